/* Stand-in for the wosmart wristband SDK (not served here): how the band shows body temperature. */
package com.wosmart.ukprotocollibary.applicationlayer;

public class ApplicationLayerTemperatureControlPacket {
    private boolean show;
    private boolean adjust;
    private boolean celsiusUnit;

    public void setShow(boolean show) {
        this.show = show;
    }

    public boolean isShow() {
        return show;
    }

    public void setAdjust(boolean adjust) {
        this.adjust = adjust;
    }

    public boolean isAdjust() {
        return adjust;
    }

    public void setCelsiusUnit(boolean celsiusUnit) {
        this.celsiusUnit = celsiusUnit;
    }

    public boolean isCelsiusUnit() {
        return celsiusUnit;
    }
}
