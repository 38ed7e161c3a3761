/* Stand-in for the wosmart wristband SDK (not served here): one stored blood-pressure measurement. */
package com.wosmart.ukprotocollibary.applicationlayer;

public class ApplicationLayerBpListItemPacket {
    private final int minutes;
    private final int mHighValue;
    private final int mLowValue;

    public ApplicationLayerBpListItemPacket(int minutes, int mHighValue, int mLowValue) {
        this.minutes = minutes;
        this.mHighValue = mHighValue;
        this.mLowValue = mLowValue;
    }

    public int getMinutes() {
        return minutes;
    }

    public int getmHighValue() {
        return mHighValue;
    }

    public int getmLowValue() {
        return mLowValue;
    }
}
