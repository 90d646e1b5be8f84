/*
 * Amount text helpers for the payment keypad: getAmountValue shows an amount with two decimals
 * ("12.5" as "12.50"), stringToDouble reads typed text as a number (0 when it is not one).
 */
package com.sydavan.yunkufang.framwork.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class RxDataTool {

    private RxDataTool() {
    }

    /**
     * Rounds half up to two decimals; empty for null or text that is not a number.
     */
    public static String getAmountValue(String value) {
        if (value == null || value.trim().isEmpty()) {
            return "";
        }
        try {
            return new BigDecimal(value.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return "";
        }
    }

    public static double stringToDouble(String value) {
        if (value == null || value.trim().isEmpty()) {
            return 0;
        }
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
