/*
 * The view side of every screen's contract (the Mvp "V" layer). Besides its own callbacks, each
 * view can show a toast, a loading dialog and an alert dialog, each with a plain text or a string
 * resource id, and can turn the delivery of scan-gun results on or off. BasePresenter shows the
 * connection error through showAlertDialog(int, false, null, null), so null listeners must be
 * accepted: the dialog then only closes.
 */
package com.sydavan.yunkufang.framwork.mvp;

import com.sydavan.yunkufang.ui.dialog.AlertMessageDialog;

public interface MvpView {

    void showToast(String msg);

    void showToast(int resId);

    void showLoadingDialog(String msg);

    void showLoadingDialog(int resId);

    void dismissLoading();

    /**
     * isShowCancel shows the cancel button beside the enter button; either listener may be null.
     */
    void showAlertDialog(String msg, boolean isShowCancel, AlertMessageDialog.OnEnterListener onEnterListener,
                         AlertMessageDialog.OnCancelListener onCancelListener);

    void showAlertDialog(int resId, boolean isShowCancel, AlertMessageDialog.OnEnterListener onEnterListener,
                         AlertMessageDialog.OnCancelListener onCancelListener);

    void dismissAlertDialog();

    /**
     * true lets scan-gun results reach this view, false holds them back.
     */
    void setIsReceiveScanResult(boolean val);

    /**
     * Receives the raw status of an answer (StudyCoolAskCoolAnswerImpl reports it for every list
     * answer). No screen acts on it, so by default it is ignored; a view that does overrides it.
     */
    default void netCode(String status) {
    }
}
