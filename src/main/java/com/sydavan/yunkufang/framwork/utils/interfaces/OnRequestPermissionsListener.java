/*
 * Callback pair for code to run before and after a permission request.
 */
package com.sydavan.yunkufang.framwork.utils.interfaces;

public interface OnRequestPermissionsListener {

    void onRequestBefore();

    void onRequestLater();
}
