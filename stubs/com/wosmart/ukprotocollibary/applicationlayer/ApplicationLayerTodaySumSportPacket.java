/* Stand-in for the wosmart wristband SDK (not served here): today's totals, sent at the end of a sync (distance in m, calory in cal). */
package com.wosmart.ukprotocollibary.applicationlayer;

public class ApplicationLayerTodaySumSportPacket {
    private final int stepCount;
    private final int distance;
    private final int calory;

    public ApplicationLayerTodaySumSportPacket(int stepCount, int distance, int calory) {
        this.stepCount = stepCount;
        this.distance = distance;
        this.calory = calory;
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
