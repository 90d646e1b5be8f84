/*
 * Shows a dialog built from a layout the caller supplies, customdialog when the caller gives none.
 * That layout must hold two buttons and two text views with the fixed ids looked up in onCreate.
 * The dialog fills the texts with the title and content strings given to the constructor. Each
 * button press is forwarded to the listener stored by showChooseDialog, so that listener has to be
 * set before either button is pressed.
 */
package com.sydavan.yunkufang.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.sydavan.yunkufang.R;

public class CustomDialog extends Dialog implements android.view.View.OnClickListener {

    private Button confirmBtn;
    private Button cancelBtn;
    /**
     * Empty by default, so onCreate sets blank texts unless the five-argument constructor supplies
     * values.
     */
    private String titleMsg = "";
    private String contentMsg = "";
    private TextView title;
    private TextView content;

    Context context;
    /**
     * Passed to setContentView in onCreate; the one-argument constructor uses customdialog.
     */
    int layoutRes;

    public CustomDialog(Context context) {
        super(context);
        this.context = context;
        this.layoutRes = R.layout.customdialog;
    }

    public CustomDialog(Context context, int resLayout) {
        super(context);
        this.context = context;
        this.layoutRes = resLayout;
    }


    public CustomDialog(Context context, int theme, int resLayout, String titleMsg, String contentMsg) {
        super(context, theme);
        this.context = context;
        this.layoutRes = resLayout;
        this.titleMsg = titleMsg;
        this.contentMsg = contentMsg;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to define all four ids looked up below, since each view is used right
        // after the lookup.
        setContentView(layoutRes);

        confirmBtn = (Button) findViewById(R.id.mCustom_dialogConfrim);
        cancelBtn = (Button) findViewById(R.id.mCustom_dialogCancel);
        title = (TextView) findViewById(R.id.mCustom_dialogTitle);
        content = (TextView) findViewById(R.id.mCustom_dialogContent);

        // Both buttons get the same colour resource, read through the context kept from the
        // constructor.
        confirmBtn.setTextColor(context.getResources().getColor(R.color.mainback));
        cancelBtn.setTextColor(context.getResources().getColor(R.color.mainback));
        confirmBtn.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);

        title.setText(titleMsg);
        content.setText(contentMsg);
    }

    /**
     * Buttons are told apart by view id; any other id falls through and does nothing.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mCustom_dialogCancel:
                onBtnClickListener.onCancelClick();
                break;
            case R.id.mCustom_dialogConfrim:
                onBtnClickListener.onOkClick();
                break;

        }
    }


    public interface OnBtnClickListener {
        void onOkClick();

        void onCancelClick();
    }

    public OnBtnClickListener onBtnClickListener;

    /**
     * Only stores the listener used by onClick; the dialog itself is still shown with show().
     */
    public void showChooseDialog(final OnBtnClickListener onBtnClickListener) {
        this.onBtnClickListener = onBtnClickListener;

    }
}
