package com.sydavan.yunkufang.framwork.utils.interfaces;

/**
 * Function：单击回调String
 */

public interface OnDoStringListener {

    /**
     * 做某事情
     */

    void doSomething(String string);

}
