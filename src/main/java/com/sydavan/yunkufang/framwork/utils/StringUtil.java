/*
 * Small string helpers: isNullOrEmpty and isNotNull test for text (whitespace counts as text,
 * callers trim first where they mean to), doubleToString formats an amount with two decimals, and
 * phoneNum hides the middle four digits of an 11-digit mobile number.
 */
package com.sydavan.yunkufang.framwork.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class StringUtil {

    /** True when s is null or has no characters. */
    public static boolean isNullOrEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /** True when s holds at least one character; the opposite of isNullOrEmpty. */
    public static boolean isNotNull(String s) {
        return !isNullOrEmpty(s);
    }

    /** The amount rounded half-up to two decimals, e.g. 37.5 gives "37.50" and 20 gives "20.00". */
    public static String doubleToString(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * An 11-digit mobile number with its middle four digits replaced by '*', e.g. "13812345678"
     * gives "138****5678". Other text is returned as it is, null as "".
     */
    public static String phoneNum(String phone) {
        if (phone == null) {
            return "";
        }
        if (phone.length() != 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }
}
