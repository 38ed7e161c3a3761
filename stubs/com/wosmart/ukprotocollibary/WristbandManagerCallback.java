/* Stand-in for the wosmart wristband SDK (not served here): band events, empty by default. */
package com.wosmart.ukprotocollibary;

import com.wosmart.ukprotocollibary.applicationlayer.ApplicationLayerBeginPacket;
import com.wosmart.ukprotocollibary.applicationlayer.ApplicationLayerBp2ControlPacket;
import com.wosmart.ukprotocollibary.applicationlayer.ApplicationLayerBpListPacket;
import com.wosmart.ukprotocollibary.applicationlayer.ApplicationLayerBpPacket;
import com.wosmart.ukprotocollibary.applicationlayer.ApplicationLayerDeviceInfoPacket;
import com.wosmart.ukprotocollibary.applicationlayer.ApplicationLayerFunctionPacket;
import com.wosmart.ukprotocollibary.applicationlayer.ApplicationLayerHrpPacket;
import com.wosmart.ukprotocollibary.applicationlayer.ApplicationLayerRateListPacket;
import com.wosmart.ukprotocollibary.applicationlayer.ApplicationLayerSleepPacket;
import com.wosmart.ukprotocollibary.applicationlayer.ApplicationLayerSportPacket;
import com.wosmart.ukprotocollibary.applicationlayer.ApplicationLayerStepPacket;
import com.wosmart.ukprotocollibary.applicationlayer.ApplicationLayerTemperatureControlPacket;
import com.wosmart.ukprotocollibary.applicationlayer.ApplicationLayerTodaySumSportPacket;

public abstract class WristbandManagerCallback {
    public void onConnectionStateChange(boolean status) {
    }

    public void onError(int error) {
    }

    /** 3 = logged in. */
    public void onLoginStateChange(int state) {
    }

    public void onDeviceInfo(ApplicationLayerDeviceInfoPacket packet) {
    }

    public void onDeviceFunction(ApplicationLayerFunctionPacket packet) {
    }

    public void onSyncDataBegin(ApplicationLayerBeginPacket packet) {
    }

    public void onStepDataReceiveIndication(ApplicationLayerStepPacket packet) {
    }

    public void onSleepDataReceiveIndication(ApplicationLayerSleepPacket packet) {
    }

    public void onHrpDataReceiveIndication(ApplicationLayerHrpPacket packet) {
    }

    public void onRateList(ApplicationLayerRateListPacket packet) {
    }

    public void onSportDataReceiveIndication(ApplicationLayerSportPacket packet) {
    }

    public void onTemperatureData(ApplicationLayerHrpPacket packet) {
    }

    public void onTemperatureList(ApplicationLayerRateListPacket packet) {
    }

    public void onSyncDataEnd(ApplicationLayerTodaySumSportPacket packet) {
    }

    public void onBpList(ApplicationLayerBpListPacket packet) {
    }

    public void onBpDataReceiveIndication(ApplicationLayerBpPacket packet) {
    }

    public void onBp2Control(ApplicationLayerBp2ControlPacket packet) {
    }

    public void onDeviceCancelSingleHrpRead() {
    }

    public void onDeviceCancelSingleBpRead() {
    }

    public void onTemperatureMeasureSetting(ApplicationLayerTemperatureControlPacket packet) {
    }

    public void onTemperatureMeasureStatus(int status) {
    }
}
