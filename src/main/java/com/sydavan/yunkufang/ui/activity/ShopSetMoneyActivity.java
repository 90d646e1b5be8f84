/*
 * Collects a money amount and an optional remark and hands both back to the screen that started
 * it. A DecimalFilter limits the amount field, and a text watcher trims extra decimals and leading
 * zeros. The confirm button's selected state tracks whether the amount is above zero. The remark
 * is edited in a centred popup that dims the window and resizes with the soft keyboard, and
 * submitting copies its text into tvRemark. Confirm returns result code 20200 with the extras
 * money and remark only while the button is selected; no presenter is created.
 */
package com.sydavan.yunkufang.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.mvp.BaseActivity;
import com.sydavan.yunkufang.framwork.mvp.BasePresenter;
import com.sydavan.yunkufang.framwork.utils.DecimalFilter;
import com.sydavan.yunkufang.framwork.utils.StringUtil;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.view.LimitInputTextWatcher;
import com.sydavan.yunkufang.view.SoftKeyBoardListener;

public class ShopSetMoneyActivity extends BaseActivity<BasePresenter> {


    /**
     * Scratch copy of the corrected amount, which onTextChanged writes back into etMoney.
     */
    private String money = "";

    EditText etMoney;
    TextView tvRemark;
    TextView tvAddRemark;
    TextView tvConfirm;
    RelativeLayout linear;


    /**
     * Rebuilt on every showPopupWindow call. The keyboard listener and the click handlers work on
     * the fields of the most recent popup.
     */
    private PopupWindow remarkPopup;
    private EditText etRemark;
    private LinearLayout llPopup;

    @Override
    protected void doBeforeInitView() {
        setContentView(R.layout.activity_shop_set_money);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {

        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) linear.getLayoutParams(); // 取控件linear当前的布局参数
        linearParams.setMargins(0, getStatusBarHeight(this), 0, 0);
        linear.setLayoutParams(linearParams);
    }

    @Override
    protected void doAfterInitView() {
        etMoney.setFilters(new InputFilter[]{new DecimalFilter(7, 2)});
    }

    @Override
    protected void initListener() {
        etMoney.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {

            }
        });
        etMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

                // Example: for 12.345, indexOf(".") is 2 and the length is 6, so 6 - 1 - 2 = 3
                // digits follow the point. Since 3 > 2, the text becomes substring(0, 5), which is
                // 12.34.
                if (etMoney.getText().toString().contains(".")) {
                    if (etMoney.getText().toString().length() - 1 - etMoney.getText().toString().indexOf(".") > 2) {
                        money = etMoney.getText().toString().substring(0, etMoney.getText().toString().indexOf(".") + 3);
                        etMoney.setText(money);
                    }
                    // Text that starts with the point, such as .5, is cleared completely instead
                    // of being given a leading zero.
                    if (etMoney.getText().toString().startsWith(".")) {
                        money = "";
                        etMoney.setText(money);
                    }
                }
                // Drops one leading zero when another digit follows it: 05 becomes 5, while 0.5
                // and a lone 0 are kept. Each setText here calls this watcher again, and that
                // repeat call finds nothing left to change, which ends the chain.
                if (etMoney.getText().toString().startsWith("0") && etMoney.getText().toString().length() > 1 && !etMoney.getText().toString().substring(1, 2).equals(".")) {
                    money = etMoney.getText().toString().substring(1, etMoney.getText().toString().length());
                    etMoney.setText(money);
                }
                // setText moves the cursor to the start, so it is put back at the end after any
                // correction.
                etMoney.setSelection(etMoney.getText().toString().length());
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Example: 0 and 0.00 parse to 0 and leave the button unselected, while 0.01
                // selects it. tv_Confirm checks this selected state before returning anything.
                if (StringUtil.isNullOrEmpty(etMoney.getText().toString()) || Double.parseDouble(etMoney.getText().toString()) <= 0) {
                    tvConfirm.setSelected(false);
                } else {
                    tvConfirm.setSelected(true);
                }
            }
        });
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_Back:
                finish();
                break;
            case R.id.tv_AddRemark:
                // Hides the keyboard opened for the amount before the remark popup appears. If the
                // service is unavailable, this step is skipped.
                InputMethodManager immLeft = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (immLeft != null) {
                    immLeft.hideSoftInputFromWindow(etMoney.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                showPopupWindow(R.layout.popup_set_money_remark);
                break;
            case R.id.tv_Confirm:
                if (tvConfirm.isSelected()) {
                    Intent intent = new Intent();
                    // The amount goes back as the typed text, not as a number, and the remark as
                    // tvRemark's current text.
                    intent.putExtra("money", etMoney.getText().toString());
                    intent.putExtra("remark", tvRemark.getText().toString());
                    // Callers must check for result code 20200; closing through the back arrow
                    // returns neither extra.
                    setResult(20200, intent);
                    finish();
                } else {
                    // An empty or non-positive amount gets a toast instead of a result.
                    new ToastUtil(this, "请输入金额").show();
                }
                break;
        }
    }


    /**
     * 显示popwindow
     *
     * @param LayoutId
     */
    public void showPopupWindow(int LayoutId) {
        View view = LayoutInflater.from(this).inflate(LayoutId, null, false);
        // The final true makes the popup focusable, so its EditText can take keyboard input.
        remarkPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        llPopup = (LinearLayout) view.findViewById(R.id.ll_Popup);
        etRemark = (EditText) view.findViewById(R.id.et_Remark);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_Cancel);
        TextView tvSubmit = (TextView) view.findViewById(R.id.tv_Submit);
        // Measuring with UNSPECIFIED specs gives llPopup its natural height. The keyboard listener
        // adds the keyboard height to that value or takes it off again.
        int width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int temp_height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        llPopup.measure(width, temp_height);
        // Registered after llPopup is assigned, because both listener callbacks resize llPopup.
        softInputListener(this);

        // An existing remark is copied into the popup with the cursor after it, so reopening edits
        // the remark instead of starting empty.
        if (!StringUtil.isNullOrEmpty(tvRemark.getText().toString())) {
            etRemark.setText(tvRemark.getText().toString());
            etRemark.setSelection(etRemark.getText().toString().length());
        }
        etRemark.addTextChangedListener(new LimitInputTextWatcher(etRemark));


        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remarkPopup.dismiss();
            }
        });

        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remarkPopup.dismiss();
                // An empty submission clears and hides the remark and restores the add label.
                // Otherwise the text is shown and the label switches to the modify wording.
                if (StringUtil.isNullOrEmpty(etRemark.getText().toString())) {
                    tvRemark.setText("");
                    tvRemark.setVisibility(View.GONE);
                    tvAddRemark.setText("添加备注");
                } else {
                    tvRemark.setText(etRemark.getText().toString());
                    tvRemark.setVisibility(View.VISIBLE);
                    tvAddRemark.setText("修改");
                }
            }
        });

        remarkPopup.setBackgroundDrawable(new BitmapDrawable());                //设置点击外面其他地方，popWindow自动消失
        // Every way of closing the popup, including Cancel, Submit and an outside touch, runs this
        // listener.
        remarkPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                // Restores full opacity, undoing the 0.5 dimming set before the popup was shown.
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);
            }
        });
        //实现popWindow弹出时，屏幕背景变暗
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);


        remarkPopup.showAtLocation(view, Gravity.CENTER, 0, 0);
        remarkPopup.update();
    }


    /**
     * 监听软键盘
     */
    private void softInputListener(Activity mContext) {
        SoftKeyBoardListener.setListener(mContext, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                ViewGroup.LayoutParams layoutParams = llPopup.getLayoutParams();
                // Example: a natural height of 300 px and a keyboard of 600 px give llPopup a
                // height of 900 px.
                layoutParams.height = llPopup.getMeasuredHeight() + height;
                llPopup.setLayoutParams(layoutParams);
                llPopup.invalidate();
            }


            @Override
            public void keyBoardHide(int height) {
                ViewGroup.LayoutParams layoutParams = llPopup.getLayoutParams();
                // Takes the keyboard height off the current measured height. If the grown layout
                // has been measured, 900 - 600 gives back the 300 from the example above.
                layoutParams.height = llPopup.getMeasuredHeight() - height;
                llPopup.setLayoutParams(layoutParams);
                llPopup.invalidate();
            }
        });
    }


}
