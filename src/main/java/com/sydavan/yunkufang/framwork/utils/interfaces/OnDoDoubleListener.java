/*
 * Callback interface that hands a single double value to its implementer.
 */
package com.sydavan.yunkufang.framwork.utils.interfaces;

/**
 * Function：double
 */

public interface OnDoDoubleListener {

    void doSomething(double v);

}
