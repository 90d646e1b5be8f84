/*
 * The on-screen number pad of the payment-password dialog (custom_key_board in
 * dialog_customer_keyboard). It lays out four rows of keys, 1 to 9, then an empty cell, 0 and a
 * delete key, and builds them itself, so a layout only has to name this class. A digit key calls
 * click with its digit and the delete key calls delete on the listener set with
 * setOnCustomerKeyboardClickListener; the screen keeps the typed password itself.
 */
package com.sydavan.yunkufang.ui.dialog.zf;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CustomerKeyboard extends LinearLayout implements View.OnClickListener {

    /**
     * Key labels row by row; "" is the empty cell and DELETE the delete key.
     */
    private static final String DELETE = "删除";
    private static final String[][] KEYS = {
            {"1", "2", "3"},
            {"4", "5", "6"},
            {"7", "8", "9"},
            {"", "0", DELETE},
    };

    private CustomerKeyboardClickListener mListener;

    public CustomerKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        setOrientation(VERTICAL);
        setBackgroundColor(0xFFD1D5DB);
        int gap = dp(1);
        int keyHeight = dp(52);
        for (String[] row : KEYS) {
            LinearLayout rowLayout = new LinearLayout(context);
            rowLayout.setOrientation(HORIZONTAL);
            for (String label : row) {
                TextView key = new TextView(context);
                key.setText(label);
                key.setGravity(Gravity.CENTER);
                key.setTextColor(Color.BLACK);
                key.setTextSize(TypedValue.COMPLEX_UNIT_SP, label.length() == 1 ? 22 : 16);
                key.setBackgroundColor(label.isEmpty() || DELETE.equals(label) ? 0xFFE5E7EB : Color.WHITE);
                if (!label.isEmpty()) {
                    key.setTag(label);
                    key.setOnClickListener(this);
                }
                LayoutParams keyParams = new LayoutParams(0, keyHeight, 1f);
                keyParams.setMargins(gap, gap, gap, gap);
                rowLayout.addView(key, keyParams);
            }
            addView(rowLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void setOnCustomerKeyboardClickListener(CustomerKeyboardClickListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (mListener == null) {
            return;
        }
        String label = (String) v.getTag();
        if (DELETE.equals(label)) {
            mListener.delete();
        } else {
            mListener.click(label);
        }
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    public interface CustomerKeyboardClickListener {
        /**
         * A digit key was pressed; number is "0" to "9".
         */
        void click(String number);

        /**
         * The delete key was pressed.
         */
        void delete();
    }
}
