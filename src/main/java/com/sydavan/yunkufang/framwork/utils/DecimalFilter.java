/*
 * An input filter for decimal numbers with a limit on both parts: new DecimalFilter(7, 2) lets
 * through up to 7 digits before the point and 2 after it. Only digits and one point are accepted,
 * a point typed first becomes "0.", and an edit that would break a limit is refused. Subclasses
 * may add rules in accepts.
 */
package com.sydavan.yunkufang.framwork.utils;

import android.text.InputFilter;
import android.text.Spanned;

public class DecimalFilter implements InputFilter {

    private final int integerDigits;
    private final int decimalDigits;

    public DecimalFilter(int integerDigits, int decimalDigits) {
        this.integerDigits = integerDigits;
        this.decimalDigits = decimalDigits;
    }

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
        if (".".equals(result)) {
            return "0.";
        }
        int dot = result.indexOf('.');
        if (dot != result.lastIndexOf('.') || dot == 0) {
            return "";
        }
        String integer = dot >= 0 ? result.substring(0, dot) : result;
        String decimals = dot >= 0 ? result.substring(dot + 1) : "";
        return accepts(integer, decimals) ? null : "";
    }

    /**
     * Whether the text after the edit, split at its point, may stand.
     */
    protected boolean accepts(String integer, String decimals) {
        return integer.length() <= integerDigits && decimals.length() <= decimalDigits;
    }
}
