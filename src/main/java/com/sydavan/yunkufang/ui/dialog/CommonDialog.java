/*
 * A dialog around a layout the caller chooses, built with CommonDialog.Builder: setView inflates
 * the layout, fromBottom docks the dialog at the bottom of the screen, fullWidth stretches it
 * across the screen, and create builds the dialog, which the caller then shows. The builder
 * stays the handle to the dialog: getView finds a view of the layout by id, dismiss closes the
 * dialog, and the dismiss and cancel listeners may be set before or after create. The back key
 * and a touch outside cancel it. The payment-password screens use it for the
 * dialog_customer_keyboard layout.
 */
package com.sydavan.yunkufang.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public class CommonDialog extends Dialog {

    private CommonDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public static class Builder {

        private final Context mContext;
        private View mContentView;
        private boolean mFromBottom;
        private boolean mFullWidth;
        private CommonDialog mDialog;
        private DialogInterface.OnDismissListener mOnDismissListener;
        private DialogInterface.OnCancelListener mOnCancelListener;

        public Builder(Context context) {
            mContext = context;
        }

        /**
         * Inflates layoutId as the dialog's content.
         */
        public Builder setView(int layoutId) {
            mContentView = LayoutInflater.from(mContext).inflate(layoutId, null, false);
            return this;
        }

        /**
         * Docks the dialog at the bottom of the screen.
         */
        public Builder fromBottom() {
            mFromBottom = true;
            return this;
        }

        /**
         * Makes the dialog as wide as the screen.
         */
        public Builder fullWidth() {
            mFullWidth = true;
            return this;
        }

        /**
         * Builds the dialog from the settings so far; show it with show().
         */
        public CommonDialog create() {
            CommonDialog dialog = new CommonDialog(mContext);
            if (mContentView != null) {
                if (mContentView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) mContentView.getParent()).removeView(mContentView);
                }
                dialog.setContentView(mContentView);
            }
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.gravity = mFromBottom ? Gravity.BOTTOM : Gravity.CENTER;
                attributes.width = mFullWidth ? WindowManager.LayoutParams.MATCH_PARENT
                        : WindowManager.LayoutParams.WRAP_CONTENT;
                attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(attributes);
            }
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setOnDismissListener(mOnDismissListener);
            dialog.setOnCancelListener(mOnCancelListener);
            mDialog = dialog;
            return dialog;
        }

        /**
         * The view with id in the dialog's layout, or null when the layout has none.
         */
        @SuppressWarnings("unchecked")
        public <T extends View> T getView(int id) {
            return mContentView == null ? null : (T) mContentView.findViewById(id);
        }

        /**
         * Closes the dialog if it is showing.
         */
        public void dismiss() {
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            mOnDismissListener = listener;
            if (mDialog != null) {
                mDialog.setOnDismissListener(listener);
            }
            return this;
        }

        public Builder setOnCancelListener(DialogInterface.OnCancelListener listener) {
            mOnCancelListener = listener;
            if (mDialog != null) {
                mDialog.setOnCancelListener(listener);
            }
            return this;
        }
    }
}
