/*
 * Validates Chinese ID numbers: a regex fixes the layout, a strict date parse checks the birth
 * date, and for 18-digit numbers a weighted checksum must match the last character.
 */
package com.mitaza.runpay.utils.general;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 身份证号码校验：18 位（出生日期 + 校验码）或 15 位旧号码（出生日期）
 */
public class IdCardRegexUtil {

    /**
     * 前 17 位的加权因子
     */
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    /**
     * 加权和除以 11 的余数对应的校验码
     */
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    public static boolean isIDCard(String idCard) {
        if (idCard == null) {
            return false;
        }
        // Lowercase x passes the regex and is upper-cased before it is compared with the computed
        // check code.
        if (idCard.matches("[1-9]\\d{5}(18|19|20)\\d{2}\\d{4}\\d{3}[0-9Xx]")) {
            return isDate(idCard.substring(6, 14), "yyyyMMdd") && checkCode(idCard) == Character.toUpperCase(idCard.charAt(17));
        }
        if (idCard.matches("[1-9]\\d{14}")) {
            // Old 15-digit numbers hold a two-digit year, so "19" is prefixed to form yyyyMMdd.
            return isDate("19" + idCard.substring(6, 12), "yyyyMMdd");
        }
        return false;
    }

    private static char checkCode(String idCard) {
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * WEIGHTS[i];
        }
        // The remainder is 0 to 10 and indexes CHECK_CODES; for example, remainder 2 gives 'X'.
        return CHECK_CODES[sum % 11];
    }

    private static boolean isDate(String date, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        // Strict parsing rejects dates such as 19990230 instead of rolling them into March.
        format.setLenient(false);
        try {
            format.parse(date);
            return true;
        } catch (ParseException e) {
            return false;
        }
    }
}
