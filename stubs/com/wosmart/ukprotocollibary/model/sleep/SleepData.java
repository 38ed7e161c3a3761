/* Stand-in for the wosmart wristband SDK (not served here): a stored change of sleep state. A
 * night is stored under the date it ends on; its records before midnight carry the day before. */
package com.wosmart.ukprotocollibary.model.sleep;

public class SleepData {
    private long id;
    private final int year;
    private final int month;
    private final int day;
    private final int minutes;
    private final int mode;

    public SleepData(int year, int month, int day, int minutes, int mode) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.minutes = minutes;
        this.mode = mode;
    }

    /** Set when stored; later records have larger ids. */
    public void setId(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    /** Day of the month the record falls on. */
    public int getDay() {
        return day;
    }

    /** Minute of the day. */
    public int getMinutes() {
        return minutes;
    }

    /** 1 deep, 2 light, 3 awake. */
    public int getMode() {
        return mode;
    }
}
