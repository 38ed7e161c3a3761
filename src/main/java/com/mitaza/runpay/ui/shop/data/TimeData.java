/*
 * Read-only holder for one business-hours entry. The class never assigns its three strings, so
 * they are filled from outside, and timeSlotTwo reads null when nothing sets it.
 */
package com.mitaza.runpay.ui.shop.data;

/**
 * 商家营业时间（一段）：day 为周一至周日七个 "1"/"0" 标记，逗号分隔，如 "1,1,1,1,1,0,0"；
 * timeSlotOne 为第一个营业时段，timeSlotTwo 为可选的第二个时段。
 */
public class TimeData {
    private String day;
    private String timeSlotOne;
    private String timeSlotTwo;

    public String getDay() {
        return day;
    }

    public String getTimeSlotOne() {
        return timeSlotOne;
    }

    public String getTimeSlotTwo() {
        return timeSlotTwo;
    }
}
