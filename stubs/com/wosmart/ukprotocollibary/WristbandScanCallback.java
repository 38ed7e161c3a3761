/* Stand-in for the wosmart wristband SDK (not served here): scan events, empty by default. */
package com.wosmart.ukprotocollibary;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanRecord;

public abstract class WristbandScanCallback {
    public void onWristbandDeviceFind(BluetoothDevice device, int rssi, byte[] scanRecord) {
    }

    public void onWristbandDeviceFind(BluetoothDevice device, int rssi, ScanRecord scanRecord) {
    }

    public void onLeScanEnable(boolean isEnable) {
    }

    public void onWristbandLoginStateChange(boolean loginPass) {
    }

    public void onStartLeScan() {
    }

    public void onStopLeScan() {
    }

    public void onCancelLeScan() {
    }
}
