package com.sydavan.yunkufang.framwork.utils.interfaces;

/**
 * Function：接口响应
 */

public interface OnSuccessAndErrorListener {

    /**
     * 成功
     */
    public void onSuccess(String data);

    /**
     * 失败
     */
    public void onError(String msg);
}
