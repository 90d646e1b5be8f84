/*
 * Four no-argument notification callbacks, named for steps one to four.
 */
package com.sydavan.yunkufang.framwork.utils.interfaces;

/**
 * Function：四个通知
 */

public interface OnRxFourStep {

    void onNextOne();

    void onNextTwo();

    void onNextThree();

    void onNextFour();

}
