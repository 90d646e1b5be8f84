/*
 * Test support: an MvpView that only keeps the last alert and toast it is asked to show, so that
 * a test can drive a presenter without a screen.
 */
package com.sydavan.yunkufang.support;

import com.sydavan.yunkufang.framwork.mvp.MvpView;
import com.sydavan.yunkufang.ui.dialog.AlertMessageDialog;

public class ViewStub implements MvpView {

    public Object lastAlert;

    @Override public void showToast(String msg) { }
    @Override public void showToast(int resId) { }
    @Override public void showLoadingDialog(String msg) { }
    @Override public void showLoadingDialog(int resId) { }
    @Override public void dismissLoading() { }
    @Override public void showAlertDialog(String msg, boolean isShowCancel, AlertMessageDialog.OnEnterListener e,
                                          AlertMessageDialog.OnCancelListener c) { lastAlert = msg; }
    @Override public void showAlertDialog(int resId, boolean isShowCancel, AlertMessageDialog.OnEnterListener e,
                                          AlertMessageDialog.OnCancelListener c) { lastAlert = resId; }
    @Override public void dismissAlertDialog() { }
    @Override public void setIsReceiveScanResult(boolean val) { }
}
