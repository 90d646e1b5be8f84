/*
 * Shows a borderless dialog with an on-screen number pad for typing an amount. The caller may
 * preset the label text and a starting amount through setInputMessage and setInputMoney before
 * showing it, and onActivityCreated copies them into the bound views. Each key press reads the
 * current text of pay_money back into money and then appends a character, so the text view, not
 * the field, holds the amount being typed. Enter dismisses the dialog, posts the text and its
 * double value on the default EventBus, then passes the double to any OnEnterListener.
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

public class ReturnGoodsPayDialog extends BaseDialogFragment {
    public static String PRICE;
    TextView pay_money;//钱数
    TextView btn_del;//清除
    TextView btn1;
    TextView btn2;
    TextView btn3;
    TextView btn4;
    TextView btn5;
    TextView btn6;
    TextView btn7;
    TextView btn8;
    TextView btn9;
    TextView btn0;
    TextView btn00;
    TextView btn_dot;//.
    TextView btn_enter;//回车
    TextView dialog_pay_tv_pay_way;//支付方式
    /**
     * Set before showing to prefill the display; after a digit, dot or double-zero key it holds
     * the text as it was before that key's character was appended.
     */
    private String money;
    private String message;
    /**
     * Root view kept from onCreateView so onActivityCreated can bind against it again and fill in
     * the preset values.
     */
    private View view;
    /**
     * Optional callback run after both EventBus posts; null means only the events are sent.
     */
    private OnEnterListener mOnEnterListener;
    public ReturnGoodsPayDialog() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ButterKnife.bind(this, view);
        dialog_pay_tv_pay_way.setText(message);
        if (money != null) {
            // Parsing and then concatenating normalises the preset, e.g. "12" shows as "12.0" and
            // "5.50" as "5.5"; a preset that is not a number makes Double.parseDouble throw here.
            pay_money.setText(Double.parseDouble(money) + "");
        }
        // Listeners are attached only after binding, since every handler dereferences a bound
        // field.
        btnclicked();
    }

    private void btnclicked() {
        btn_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the whole amount at once rather than one character; money keeps its old
                // value until the next key press.
                pay_money.setText("");
            }
        });
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every digit key follows this pattern: read the shown text, append the key's
                // character, show the result, so keys build the amount in press order, e.g. 1,
                // dot, 5 gives "1.5".
                money = pay_money.getText().toString();
                pay_money.setText(money + "1");
            }
        });
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                money = pay_money.getText().toString();
                pay_money.setText(money + "2");
            }
        });
        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                money = pay_money.getText().toString();
                pay_money.setText(money + "3");
            }
        });
        btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                money = pay_money.getText().toString();
                pay_money.setText(money + "4");
            }
        });
        btn5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                money = pay_money.getText().toString();
                pay_money.setText(money + "5");
            }
        });
        btn6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                money = pay_money.getText().toString();
                pay_money.setText(money + "6");
            }
        });
        btn7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                money = pay_money.getText().toString();
                pay_money.setText(money + "7");
            }
        });
        btn8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                money = pay_money.getText().toString();
                pay_money.setText(money + "8");
            }
        });
        btn9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                money = pay_money.getText().toString();
                pay_money.setText(money + "9");
            }
        });
        btn0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                money = pay_money.getText().toString();
                pay_money.setText(money + "0");
            }
        });
        btn00.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                money = pay_money.getText().toString();
                // Appends two zeros in one press, e.g. "12" becomes "1200".
                pay_money.setText(money + "00");
            }
        });
        btn_dot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                money = pay_money.getText().toString();
                pay_money.setText(money + ".");
            }
        });
        btn_enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                money = pay_money.getText().toString();
                // If the display still shows the literal placeholder text, the amount is taken as
                // 1.
                if (money.equals("输入数量")) {
                    money = 1 + "";
                }
                double nums;
                try {
                    nums = Double.parseDouble(money);
                } catch (NumberFormatException e) {
                    return;
                }
                // Dismissal is requested before any result goes out, so subscribers and the
                // listener run after the close has been asked for.
                dismiss();
                // Two events go to the default EventBus, the String amount and then a boxed Double
                // of the same value, so subscribers can take either type; e.g. "2.5" posts "2.5"
                // then 2.5.
                EventBus.getDefault().post(money);
                EventBus.getDefault().post(nums);
               // Parsed again for the listener; it equals nums.
               double payPrice = Double.parseDouble(money);
               if(mOnEnterListener != null){
                   mOnEnterListener.onEnter(payPrice);
               }
            }
        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container, since the dialog window becomes its parent.
        view = inflater.inflate(R.layout.dialog_return_goods_pay, container, false);
        ButterKnife.bind(this, view);
        // Relies on getDialog() being non-null, which holds when the fragment is shown as a
        // dialog.
        setWindowStyle();
        return view;
    }

    private void setWindowStyle() {
        // The no-title feature has to be requested before the dialog's content is set, which is
        // why this runs during onCreateView.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent background lets the layout's own shape show instead of the default dialog
        // frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        // Both dimensions wrap the keypad rather than using the default dialog width.
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes(params);
        // A back press can then dismiss the dialog, which posts no event and calls no listener.
        setCancelable(true);
    }


    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls every bound view field through the binder's unbind.
        ButterKnife.unbind(this);
    }

    /**
     * Read only in onActivityCreated, so it must be set before the dialog is shown.
     */
    public void setInputMessage(String message) {
        this.message = message;
    }
    /**
     * Read once in onActivityCreated to prefill the display, so it must be set before showing and
     * parse as a double.
     */
    public void setInputMoney(String money) {
        this.money = money;
    }

    public void setOnEnterListener(OnEnterListener onEnterListener) {
        mOnEnterListener = onEnterListener;
    }

    /**
     * Receives the entered amount as a double after the EventBus posts.
     */
    public interface OnEnterListener {
        void onEnter(double payPrice);
    }
}
