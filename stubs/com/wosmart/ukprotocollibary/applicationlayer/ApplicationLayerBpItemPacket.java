/* Stand-in for the wosmart wristband SDK (not served here): one blood-pressure measurement just taken. */
package com.wosmart.ukprotocollibary.applicationlayer;

public class ApplicationLayerBpItemPacket {
    private final int mHighValue;
    private final int mLowValue;

    public ApplicationLayerBpItemPacket(int mHighValue, int mLowValue) {
        this.mHighValue = mHighValue;
        this.mLowValue = mLowValue;
    }

    public int getmHighValue() {
        return mHighValue;
    }

    public int getmLowValue() {
        return mLowValue;
    }
}
