/*
 * The money-amount input filter under the name the payment dialog imports; it is the same filter
 * as com.sydavan.yunkufang.filter.CashierInputFilter (digits, one point, two decimals).
 */
package com.sydavan.yunkufang.framwork;

public class CashierInputFilter extends com.sydavan.yunkufang.filter.CashierInputFilter {
}
