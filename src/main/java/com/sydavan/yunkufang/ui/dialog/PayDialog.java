/*
 * Presents an amount-entry dialog in which an on-screen keypad edits the amount while the system
 * soft keyboard is kept hidden. Callers pass the amount, the payment way code and its display name
 * through setData. The view shows the name and the formatted amount fully selected. Key presses
 * reach onViewClicked through the binder and route to onTextKeyClick or onDelKeyClick; the enter
 * key parses the text and hands it with the payment way code to the registered OnEnterListener.
 * isViewCreated lets setData be called before or after the view exists.
 */
package com.sydavan.yunkufang.ui.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.CashierInputFilter;
import com.sydavan.yunkufang.framwork.mvp.BaseDialogFragment;
import com.sydavan.yunkufang.framwork.utils.RxDataTool;
import com.orhanobut.logger.Logger;

import java.lang.reflect.Method;

public class PayDialog extends BaseDialogFragment {

    TextView mDialogPayTvPayWay; //支付方式
    EditText mDialogPayEdtMoney; //金额

    /**
     * Left package-private because PayDialog$$ViewBinder assigns these fields directly.
     */
    TextView mNumberKeyBtn1;
    TextView mNumberKeyBtn2;
    TextView mNumberKeyBtn3;
    TextView mNumberKeyBtnDel;
    TextView mNumberKeyBtn4;
    TextView mNumberKeyBtn5;
    TextView mNumberKeyBtn6;
    TextView mNumberKeyBtn7;
    TextView mNumberKeyBtn8;
    TextView mNumberKeyBtn9;
    TextView mNumberKeyBtnEnter;
    TextView mNumberKeyBtn0;
    TextView mNumberKeyBtn00;
    TextView mNumberKeyBtnDot;

    TextView mDialogPayBtnClose;//关闭

    private String mMoney;//金额
    private String mPayWay;//支付方式
    private String mPayWayName;//支付方式
    /**
     * True between onViewCreated and onDestroyView; setData checks it to decide whether the views
     * can be updated at once.
     */
    private boolean isViewCreated;
    private OnEnterListener mOnEnterListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_pay, container, false);
        // Fills the view fields and attaches the keypad click listeners through
        // PayDialog$$ViewBinder.
        ButterKnife.bind(this, view);
        // requestWindowFeature has to run before the dialog's content view is set, so the window
        // is styled here rather than in onViewCreated.
        setWindowStyle();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Logger.d("onViewCreated");
        isViewCreated = true;

        // A long press on delete clears the whole amount; returning true consumes the event, so
        // the ordinary single-character delete does not also run.
        mNumberKeyBtnDel.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                mDialogPayEdtMoney.setText("");

                return true;
            }
        });

        // Keypad input reaches the field through append and setText, both of which pass through
        // this filter, so it governs keypad entry as well.
        mDialogPayEdtMoney.setFilters(new InputFilter[]{new CashierInputFilter()});
        disableShowInput(mDialogPayEdtMoney);

        // Applies any values that setData stored before the view existed.
        refreshText();

    }

    private void refreshText() {
        mDialogPayTvPayWay.setText(mPayWayName);
        mDialogPayEdtMoney.setText(RxDataTool.getAmountValue(mMoney));
        // Selecting everything means the first key press replaces the preset amount instead of
        // appending to it; see onTextKeyClick.
        mDialogPayEdtMoney.selectAll();
    }

    private void setWindowStyle() {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A fully transparent window background, so only the layout's own drawing is visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        WindowManager.LayoutParams attributes = getDialog().getWindow().getAttributes();
        attributes.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes(attributes);
        // Back presses and outside touches do not dismiss the dialog; the close key does, through
        // dismiss().
        setCancelable(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewCreated = false;
        // Nulls the bound view fields through the binder's unbind, so no views are held after the
        // hierarchy is destroyed.
        ButterKnife.unbind(this);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.number_key_btn_1:
                onTextKeyClick("1");
                break;
            case R.id.number_key_btn_2:
                onTextKeyClick("2");
                break;
            case R.id.number_key_btn_3:
                onTextKeyClick("3");
                break;
            case R.id.number_key_btn_del:
                onDelKeyClick();
                break;
            case R.id.number_key_btn_4:
                onTextKeyClick("4");
                break;
            case R.id.number_key_btn_5:
                onTextKeyClick("5");
                break;
            case R.id.number_key_btn_6:
                onTextKeyClick("6");
                break;
            case R.id.number_key_btn_7:
                onTextKeyClick("7");
                break;
            case R.id.number_key_btn_8:
                onTextKeyClick("8");
                break;
            case R.id.number_key_btn_9:
                onTextKeyClick("9");
                break;
            case R.id.number_key_btn_enter:
                if (mOnEnterListener != null) {
                    // The text is trimmed before parsing, and the payment way code is passed
                    // rather than its display name; the dialog stays open afterwards.
                    double money = RxDataTool.stringToDouble(mDialogPayEdtMoney.getText().toString().trim());
                    mOnEnterListener.onEnter(money, mPayWay);
                }
                break;
            case R.id.number_key_btn_0:
                onTextKeyClick("0");
                break;
            // Two single-zero presses. With the preset amount selected, the first press replaces
            // it with 0 and the second appends, giving 00, subject to the input filter.
            case R.id.number_key_btn_00:
                onTextKeyClick("0");
                onTextKeyClick("0");
                break;
            case R.id.number_key_btn_dot:
                onTextKeyClick(".");
                break;
            case R.id.dialog_pay_btn_close:
                dismiss();
                break;
        }
    }

    /**
     * Removes the last character and moves the cursor to the end, so 12.5 becomes 12. On empty
     * text the field simply stays empty with the cursor at 0.
     */
    private void onDelKeyClick() {
        String s = mDialogPayEdtMoney.getText().toString();
        if (s.length() > 0) {
            mDialogPayEdtMoney.setText(s.substring(0, s.length() - 1));
            mDialogPayEdtMoney.setSelection(mDialogPayEdtMoney.getText().toString().length());
        } else {
            mDialogPayEdtMoney.setText("");
            mDialogPayEdtMoney.setSelection(mDialogPayEdtMoney.getText().toString().length());
        }
    }

    /**
     * With a selection, the whole text is replaced by the key, not only the selected range. For
     * example, with 100.00 preset and all selected, pressing 7 gives 7. Pressing 5 then appends,
     * giving 75, because the cursor now sits at the end with no selection.
     */
    private void onTextKeyClick(String text) {
        if (!mDialogPayEdtMoney.hasSelection()) {
            mDialogPayEdtMoney.append(text);
            mDialogPayEdtMoney.setSelection(mDialogPayEdtMoney.getText().toString().length());
        } else {
            mDialogPayEdtMoney.setText(text);
            mDialogPayEdtMoney.setSelection(mDialogPayEdtMoney.getText().toString().length());
        }
    }

    /**
     * Always stores the values, but refreshes the views immediately only while they exist;
     * otherwise onViewCreated applies them later.
     */
    public void setData(String money, String payWay, String payWayName) {
        mMoney = money;
        mPayWay = payWay;
        mPayWayName = payWayName;
        if (isViewCreated) {
            refreshText();
        }
    }

    public void setOnEnterListener(OnEnterListener onEnterListener) {
        this.mOnEnterListener = onEnterListener;
    }

    /**
     * Called with the parsed amount and the payWay code given to setData.
     */
    public interface OnEnterListener {
        void onEnter(double money, String payWay);
    }

    /**
     * 使 EditText 隐藏软键盘
     */
    public void disableShowInput(EditText editText) {
        int currentapiVersion = Build.VERSION.SDK_INT;
        // At API level 10 and below, TYPE_NULL stops the keyboard from opening for the field.
        if (currentapiVersion <= Build.VERSION_CODES.GINGERBREAD_MR1) {
            editText.setInputType(InputType.TYPE_NULL);
        } else {
            // On later levels both method names are tried independently by reflection. A missing
            // method's exception is swallowed, so the second attempt still runs after the first
            // fails.
            Class<EditText> cls = EditText.class;
            Method method;
            try {
                method = cls.getMethod("setShowSoftInputOnFocus",
                        boolean.class);
                method.setAccessible(true);
                method.invoke(editText, false);
            } catch (Exception e) {
            }

            try {
                method = cls.getMethod("setSoftInputShownOnFocus",
                        boolean.class);
                method.setAccessible(true);
                method.invoke(editText, false);
            } catch (Exception e) {
            }
        }
    }
}
