/*
 * Parses a long, returning 0 for null, non-numeric or out-of-range text.
 */
package com.ralbevel.ad.sdk.util;

/**
 * 数字工具
 */
public class DecimalUtils {

    /** 转换失败时返回0 */
    public static long parseLongSafe(String value) {
        try {
            return Long.parseLong(value);
        } catch (Exception e) {
            return 0;
        }
    }
}
