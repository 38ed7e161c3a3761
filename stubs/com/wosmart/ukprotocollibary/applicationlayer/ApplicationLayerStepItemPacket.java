/* Stand-in for the wosmart wristband SDK (not served here): steps of one 15-minute slot (offset = slot of the day; distance in m, calory in cal). */
package com.wosmart.ukprotocollibary.applicationlayer;

public class ApplicationLayerStepItemPacket {
    private final int offset;
    private final int stepCount;
    private final int distance;
    private final int calory;

    public ApplicationLayerStepItemPacket(int offset, int stepCount, int distance, int calory) {
        this.offset = offset;
        this.stepCount = stepCount;
        this.distance = distance;
        this.calory = calory;
    }

    public int getOffset() {
        return offset;
    }

    public int getStepCount() {
        return stepCount;
    }

    public int getDistance() {
        return distance;
    }

    public int getCalory() {
        return calory;
    }
}
