package com.sydavan.yunkufang.framwork.utils.interfaces;

/**
 * Function：单击回调
 */

public interface OnSimpleListener {

    /**
     * 做某事情
     */

    void doSomething();
}
