/*
 * Stateless date helpers: fixed-width formatting of date parts and second counts, month length,
 * and parsing a date into epoch milliseconds.
 */
package com.mitaza.runpay.utils.general;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 时间转换工具类
 */
public class DateTransform {

    /**
     * 拼成 "yyyy-MM-dd HH:mm:00"，例如 (2021, 3, 31, 9, 5) 得到 "2021-03-31 09:05:00"
     */
    public static String DateToString(int year, int month, int day, int hour, int minute) {
        // Seconds are always written as 00; month is taken as given, 1–12, not as Calendar's
        // 0-based value.
        return String.format(Locale.CHINA, "%04d-%02d-%02d %02d:%02d:00", year, month, day, hour, minute);
    }

    /**
     * 某年某月的天数，month 为 1～12
     */
    public static int getMonthDay(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // clear resets the day to 1. Otherwise today's day, say 31, set against February would
        // roll into March and return 31.
        calendar.clear();
        calendar.set(Calendar.YEAR, year);
        // Calendar months are 0-based, hence month − 1.
        calendar.set(Calendar.MONTH, month - 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * 秒数转成 "m分ss秒"，例如 905 得到 "15分05秒"
     */
    public static String ToTime(int second) {
        return String.format(Locale.CHINA, "%d分%02d秒", second / 60, second % 60);
    }

    /**
     * 秒数转成 "HH:mm:ss"
     */
    public static String getTime(int second) {
        // For example, 3725 gives "01:02:05"; hours are not capped at 23.
        return String.format(Locale.CHINA, "%02d:%02d:%02d", second / 3600, second % 3600 / 60, second % 60);
    }

    /**
     * "yyyy-MM-dd" 转成毫秒时间戳字符串
     */
    public static String dateToYMDStamp(String date) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        // Parses in the device time zone, so the stamp is local midnight of that day; an
        // unparsable date throws ParseException.
        return String.valueOf(format.parse(date).getTime());
    }
}
