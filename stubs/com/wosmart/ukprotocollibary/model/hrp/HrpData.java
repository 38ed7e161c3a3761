/* Stand-in for the wosmart wristband SDK (not served here): a stored heart-rate reading. */
package com.wosmart.ukprotocollibary.model.hrp;

public class HrpData {
    private final int year;
    private final int month;
    private final int day;
    private final int minutes;
    private final int value;

    public HrpData(int year, int month, int day, int minutes, int value) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.minutes = minutes;
        this.value = value;
    }

    public int getMinutes() {
        return minutes;
    }

    public int getValue() {
        return value;
    }
}
