/*
 * The app's "please wait" dialog: a spinner with an optional message in a dark rounded box over a
 * dimmed screen. showNoBack shows it for an activity; neither the back key nor a touch outside
 * closes it, so the screen closes it with closePD once its request has answered. One dialog is
 * shown at a time: a new showNoBack replaces the one still open. closePD only closes the dialog
 * that was shown for the activity it is given, so a screen being destroyed cannot close the
 * dialog of the screen in front.
 */
package com.sydavan.yunkufang.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class CustomProgress extends Dialog {

    /**
     * The dialog on screen, or null.
     */
    private static CustomProgress sDialog;

    private final Activity mOwner;

    private CustomProgress(Activity owner, CharSequence message) {
        super(owner);
        mOwner = owner;
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        int pad = dp(owner, 18);
        LinearLayout box = new LinearLayout(owner);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(pad, pad, pad, pad);
        box.setMinimumWidth(dp(owner, 110));
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(dp(owner, 8));
        box.setBackground(background);

        ProgressBar spinner = new ProgressBar(owner);
        spinner.setIndeterminate(true);
        box.addView(spinner, new LinearLayout.LayoutParams(dp(owner, 40), dp(owner, 40)));

        TextView text = new TextView(owner);
        text.setTextColor(Color.WHITE);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        text.setGravity(Gravity.CENTER);
        if (TextUtils.isEmpty(message)) {
            text.setVisibility(View.GONE);
        } else {
            text.setText(message);
        }
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textParams.topMargin = dp(owner, 10);
        box.addView(text, textParams);

        setContentView(box);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.gravity = Gravity.CENTER;
            attributes.dimAmount = 0.2f;
            window.setAttributes(attributes);
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }

    /**
     * Shows the dialog for context (an activity) with message, which may be null for a bare
     * spinner. The back key and outside touches do not close it. Returns the dialog, or null
     * when context is not a running activity.
     */
    public static CustomProgress showNoBack(Context context, CharSequence message,
                                            DialogInterface.OnCancelListener cancelListener) {
        Activity activity = findActivity(context);
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return null;
        }
        dismissCurrent();
        CustomProgress dialog = new CustomProgress(activity, message);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(cancelListener);
        sDialog = dialog;
        dialog.show();
        return dialog;
    }

    /**
     * Closes the dialog if it was shown for activity; otherwise does nothing.
     */
    public static void closePD(Activity activity) {
        if (sDialog != null && sDialog.mOwner == activity) {
            dismissCurrent();
        }
    }

    private static void dismissCurrent() {
        CustomProgress dialog = sDialog;
        sDialog = null;
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException e) {
                // The owner's window is already gone; nothing is left on screen.
            }
        }
    }

    private static Activity findActivity(Context context) {
        while (context != null) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            if (!(context instanceof ContextWrapper)) {
                return null;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private static int dp(Context context, int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }
}
