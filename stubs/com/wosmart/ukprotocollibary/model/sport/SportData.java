/* Stand-in for the wosmart wristband SDK (not served here): a stored 15-minute step slot. */
package com.wosmart.ukprotocollibary.model.sport;

public class SportData {
    private final int year;
    private final int month;
    private final int day;
    private final int offset;
    private final int stepCount;
    private final int distance;
    private final int calory;

    public SportData(int year, int month, int day, int offset, int stepCount, int distance, int calory) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.offset = offset;
        this.stepCount = stepCount;
        this.distance = distance;
        this.calory = calory;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    /** The slot of the day, 0..95. */
    public int getOffset() {
        return offset;
    }

    public int getStepCount() {
        return stepCount;
    }

    /** Metres. */
    public int getDistance() {
        return distance;
    }

    /** Calories (cal, not kcal). */
    public int getCalory() {
        return calory;
    }
}
