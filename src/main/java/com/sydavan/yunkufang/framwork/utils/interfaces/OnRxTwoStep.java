/*
 * Two no-argument notification callbacks, named for steps one and two.
 */
package com.sydavan.yunkufang.framwork.utils.interfaces;

/**
 * Function：两个通知
 */

public interface OnRxTwoStep {

    void onNextOne();

    void onNextTwo();

}
