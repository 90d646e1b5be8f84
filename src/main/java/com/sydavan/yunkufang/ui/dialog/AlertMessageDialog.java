/*
 * Shows a modal message with an enter button and an optional cancel button. The caller sets the
 * text, the cancel visibility and the listeners before the dialog is shown. onCreateView inflates
 * and binds the views and styles the window, then onViewCreated copies the stored text and flag
 * into them. Either button runs its listener, if one is set, and then always dismisses; enter also
 * posts "revoke" on the default EventBus.
 */
package com.sydavan.yunkufang.ui.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.mvp.BaseDialogFragment;

import org.greenrobot.eventbus.EventBus;

public class AlertMessageDialog extends BaseDialogFragment {
    // 视图由 AlertMessageDialog$$ViewBinder 绑定
    TextView mDialogAlertMessageTvTitle;
    TextView mDialogAlertMessageTvMsg;
    TextView mDialogAlertMessageBtnCancel;
    TextView mDialogAlertMessageBtnEnter;

    /**
     * These values are applied only in onViewCreated, so setAlertMsg must be called before the
     * view is created; a later call does not change a dialog that is already showing.
     */
    private String mMsgContent;//事件信息
    private boolean mIsShowCancelBtn;//是否展示左边的取消按钮
    private OnEnterListener mOnEnterListener;//确定监听
    private OnCancelListener mOnCancelListener;//取消监听

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_alert_message, container,false);
        // The four TextView fields are filled here by the generated view binder and are null
        // before this call.
        ButterKnife.bind(this, view);
        // The no-title feature must be requested before the dialog window gets its content, which
        // is why styling runs while the view is still being built.
        setWindowStyle();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mDialogAlertMessageTvMsg.setText(mMsgContent);
        mDialogAlertMessageBtnCancel.setVisibility(mIsShowCancelBtn?View.VISIBLE:View.GONE);
    }

    private void setWindowStyle() {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes(params);
        // With cancel turned off, neither the back key nor an outside touch closes the dialog, so
        // onViewClicked is the only path that dismisses it.
        setCancelable(false);//手动取消，禁止返回键keyCode
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields so the fragment no longer holds the destroyed views.
        ButterKnife.unbind(this);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dialog_alert_message_btn_cancel://取消
                if(mOnCancelListener != null) mOnCancelListener.onCancel();
                break;
            case R.id.dialog_alert_message_btn_enter://确定
                if(mOnEnterListener != null) mOnEnterListener.onEnter();
                // This is posted after the enter listener has run, so that listener's work
                // finishes before String subscribers on the default bus receive "revoke".
                EventBus.getDefault().post("revoke");
                break;
        }
        // Dismissal runs for any clicked id, even when no listener is set.
        dismiss();
    }

    /* 设置提示信息 */
    public void setAlertMsg(String msg, boolean isShowCancelBtn) {
        mIsShowCancelBtn = isShowCancelBtn;
        mMsgContent = msg;
    }

    //设置监听
    public void setOnEnterListener(OnEnterListener onEnterListener) {
        this.mOnEnterListener = onEnterListener;
    }

    public void setOnCancelListener(OnCancelListener onCancelListener) {
        this.mOnCancelListener = onCancelListener;
    }

    public interface OnEnterListener {
        void onEnter();
    }

    public interface OnCancelListener {
        void onCancel();
    }
}
