/*
 * Formats the current moment as text, in the device's default time zone.
 */
package com.ralbevel.ad.sdk.method;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 通用方法
 */
public class BaseMethod {

    /** 当前时间 yyyy-MM-dd HH:mm:ss */
    public static String getCurrentTime() {
        // A new formatter on each call, so threads never share SimpleDateFormat state.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    /** 当前日期 yyyy-MM-dd */
    public static String getCurrentDay() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }
}
