/*
 * Static string helpers for showing numbers: fixed decimals, thousands grouped with dots, digit
 * extraction and rounding to an int. formatTwoDecimals, formatOneDecimal and roundToInt return the
 * input unchanged when it doesn't parse.
 */
package com.pelnemex.ocean.sample.ocean.util;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class NumberUtils {
    public static String formatTwoDecimals(String str) {
        try {
            // Uses the default locale, so "3.14159" gives "3.14" or "3,14". A null input throws
            // inside the try, so null is returned.
            return String.format("%.2f", Double.valueOf(str));
        } catch (Exception e) {

        }
        return str;
    }

    public static String formatOneDecimal(String str) {
        try {
            return String.format("%.1f", Double.valueOf(str));
        } catch (Exception e) {

        }
        return str;
    }


    public static String formatWithPattern(String pattern, BigDecimal value) {
        return new DecimalFormat(pattern).format(value);
    }

    /**
     * 千位分隔，分隔符使用 .
     */
    public static String formatThousands(String moneyStr) {
        if (TextUtils.isEmpty(moneyStr)) return moneyStr;
        // Strings such as "999" need no separator and are returned as they are.
        if (moneyStr.length() <= 3) return moneyStr;
        // This parse is outside the try, so a non-numeric string of four or more characters throws
        // NumberFormatException to the caller.
        BigDecimal money = new BigDecimal(moneyStr);
        String ret = moneyStr;
        String pattern = ",###,###";
        try {
            // The pattern has no fraction digits, so "1234567" gives "1,234,567", which becomes
            // "1.234.567", and "1234.56" rounds half-even to "1.235".
            ret = formatWithPattern(pattern, money);
            ret = ret.replaceAll(",", ".");

        } catch (Exception ex) {

        }
        return ret;
    }

    public static String extractDigits(String value) {
        String digitString = "";
        //移除字符串两边的空白字符
        String trimString = value.trim();
        if (trimString == null || "".equals(trimString)) {
            return digitString;
        } else {
            //利用String类的length()方法得到字符串长度
            for (int i = 0; i < trimString.length(); i++) {
                // Only '0' to '9' are kept, so "a1-2 b3" gives "123". A null value throws at trim().
                if (trimString.charAt(i) >= '0' && trimString.charAt(i) <= '9') {
                    //charAt(int n)获取特定位置的字符
                    digitString += trimString.charAt(i);
                }
            }
        }
        return digitString;
    }


    public static String roundToInt(String str) {
        if (TextUtils.isEmpty(str)) return "";
        try {
            // Math.rint rounds halves to the even neighbour, so "2.5" gives "2" and "3.5" gives
            // "4".
            return String.valueOf((int) Math.rint(Double.parseDouble(str)));
        } catch (Exception e) {

        }
        return str;
    }
}
