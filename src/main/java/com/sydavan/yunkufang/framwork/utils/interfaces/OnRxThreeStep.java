/*
 * Three no-argument notification callbacks, named for steps one to three.
 */
package com.sydavan.yunkufang.framwork.utils.interfaces;

/**
 * Function：三个通知
 */

public interface OnRxThreeStep {

    void onNextOne();

    void onNextTwo();

    void onNextThree();

}
