/*
 * An input filter for money amounts: the DecimalFilter rules (only digits and one decimal point,
 * a point typed first becomes "0.") with no limit before the point, at most two digits after it,
 * and no second leading zero ("00", "05"). Typing that would break these rules is refused;
 * deleting is always allowed.
 */
package com.sydavan.yunkufang.filter;

import com.sydavan.yunkufang.framwork.utils.DecimalFilter;

public class CashierInputFilter extends DecimalFilter {

    private static final int DECIMAL_DIGITS = 2;

    public CashierInputFilter() {
        super(Integer.MAX_VALUE, DECIMAL_DIGITS);
    }

    @Override
    protected boolean accepts(String integer, String decimals) {
        return super.accepts(integer, decimals) && !(integer.length() > 1 && integer.charAt(0) == '0');
    }
}
