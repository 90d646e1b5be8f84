/*
 * Callback interface that hands a single int value to its implementer.
 */
package com.sydavan.yunkufang.framwork.utils.interfaces;

/**
 * Function：int
 */

public interface OnDoIntListener {

    void doSomething(int v);

}
