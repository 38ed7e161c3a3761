/*
 * Holds the day text stored for a once-a-day report.
 */
package com.ralbevel.ad.sdk.model.response;

/**
 * 每日只上报一次的记录
 */
public class DailyRecord {
    private String day;

    public DailyRecord(String day) {
        this.day = day;
    }

    public String getDay() {
        return day;
    }
}
