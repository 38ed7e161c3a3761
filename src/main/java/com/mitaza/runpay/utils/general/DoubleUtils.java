package com.mitaza.runpay.utils.general;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 小数格式化：四舍五入到固定位数，例如 to2Double(2.5) 为 "2.50"，to2Double(1.005) 为 "1.01"
 */
public class DoubleUtils {

    public static String to0Double(double value) {
        return scale(value, 0);
    }

    public static String to1Double(double value) {
        return scale(value, 1);
    }

    public static String to2Double(double value) {
        return scale(value, 2);
    }

    public static String to4Double(double value) {
        return scale(value, 4);
    }

    private static String scale(double value, int digits) {
        // valueOf goes through the shortest decimal form of the double, so 1.005 rounds as written.
        return BigDecimal.valueOf(value).setScale(digits, RoundingMode.HALF_UP).toPlainString();
    }
}
