/*
 * A centred confirmation dialog around a layout the caller chooses, built with
 * CurrencyDialog.Builder: setContentView inflates the layout, setOnClickListener attaches a click
 * handler to a view of it by id (the handler decides whether the dialog closes), and showDialog
 * builds and shows the dialog and returns it. The search screens use it with location_dialog to
 * confirm clearing the search history.
 */
package com.sydavan.yunkufang.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class CurrencyDialog extends Dialog {

    private CurrencyDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public static class Builder {

        private final Context mContext;
        private View mContentView;

        public Builder(Context context) {
            mContext = context;
        }

        /**
         * Inflates layoutId as the dialog's content.
         */
        public Builder setContentView(int layoutId) {
            mContentView = LayoutInflater.from(mContext).inflate(layoutId, null, false);
            return this;
        }

        /**
         * Sets listener on the view with id; does nothing when the layout has no such view.
         */
        public Builder setOnClickListener(int id, View.OnClickListener listener) {
            if (mContentView != null) {
                View view = mContentView.findViewById(id);
                if (view != null) {
                    view.setOnClickListener(listener);
                }
            }
            return this;
        }

        /**
         * Builds the dialog, shows it in the middle of the screen and returns it.
         */
        public CurrencyDialog showDialog() {
            CurrencyDialog dialog = new CurrencyDialog(mContext);
            if (mContentView != null) {
                dialog.setContentView(mContentView);
            }
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.gravity = Gravity.CENTER;
                attributes.width = WindowManager.LayoutParams.WRAP_CONTENT;
                attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(attributes);
            }
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
            return dialog;
        }
    }
}
