/*
 * An input filter for money amounts: only digits and one decimal point, at most two digits after
 * the point, no second leading zero ("00", "05"), and a point typed first becomes "0.". Typing that
 * would break these rules is refused; deleting is always allowed.
 */
package com.sydavan.yunkufang.filter;

import android.text.InputFilter;
import android.text.Spanned;

public class CashierInputFilter implements InputFilter {

    private static final int DECIMAL_DIGITS = 2;

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String input = source.subSequence(start, end).toString();
        if (input.isEmpty()) {
            return null;
        }
        for (int i = 0; i < input.length(); i++) {
            char c = input.charAt(i);
            if (c != '.' && (c < '0' || c > '9')) {
                return "";
            }
        }
        String result = dest.subSequence(0, dstart) + input + dest.subSequence(dend, dest.length());
        if (".".equals(input) && result.equals(".")) {
            return "0.";
        }
        int dot = result.indexOf('.');
        if (dot != result.lastIndexOf('.')) {
            return "";
        }
        if (dot == 0) {
            return "";
        }
        if (dot > 0 && result.length() - dot - 1 > DECIMAL_DIGITS) {
            return "";
        }
        String integer = dot >= 0 ? result.substring(0, dot) : result;
        if (integer.length() > 1 && integer.charAt(0) == '0') {
            return "";
        }
        return null;
    }
}
