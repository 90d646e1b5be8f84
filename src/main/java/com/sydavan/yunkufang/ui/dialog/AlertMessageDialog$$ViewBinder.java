/*
 * Connects the dialog's layout to its fields. bind looks up each view by id, casts it to TextView,
 * stores it in the target, and routes both buttons to onViewClicked; unbind clears those fields
 * again. The binder writes the fields directly, so they must stay non-private and in the same
 * package.
 */
package com.sydavan.yunkufang.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sydavan.yunkufang.R;

public class AlertMessageDialog$$ViewBinder<T extends AlertMessageDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description when the id is missing from the
        // inflated layout, so every id used here must exist in dialog_alert_message.
        view = (View) finder.findRequiredView(source, R.id.dialog_alert_message_tv_title, "field 'mDialogAlertMessageTvTitle'");
        target.mDialogAlertMessageTvTitle = (TextView) finder.castView(view, R.id.dialog_alert_message_tv_title, "field 'mDialogAlertMessageTvTitle'");
        view = (View) finder.findRequiredView(source, R.id.dialog_alert_message_tv_msg, "field 'mDialogAlertMessageTvMsg'");
        target.mDialogAlertMessageTvMsg = (TextView) finder.castView(view, R.id.dialog_alert_message_tv_msg, "field 'mDialogAlertMessageTvMsg'");
        view = (View) finder.findRequiredView(source, R.id.dialog_alert_message_btn_cancel, "field 'mDialogAlertMessageBtnCancel' and method 'onViewClicked'");
        target.mDialogAlertMessageBtnCancel = (TextView) finder.castView(view, R.id.dialog_alert_message_btn_cancel, "field 'mDialogAlertMessageBtnCancel'");
        // DebouncingOnClickListener ignores a click that arrives before the previous one has been
        // released on the main thread, so a quick double tap reaches onViewClicked, and with it
        // dismiss, only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.dialog_alert_message_btn_enter, "field 'mDialogAlertMessageBtnEnter' and method 'onViewClicked'");
        target.mDialogAlertMessageBtnEnter = (TextView) finder.castView(view, R.id.dialog_alert_message_btn_enter, "field 'mDialogAlertMessageBtnEnter'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the click listeners stay attached to views that the dialog
        // no longer references.
        target.mDialogAlertMessageTvTitle = null;
        target.mDialogAlertMessageTvMsg = null;
        target.mDialogAlertMessageBtnCancel = null;
        target.mDialogAlertMessageBtnEnter = null;
    }
}
