/*
 * Password-recovery screen: the user enters a phone number, SMS code and new password, requests a
 * code, and submits. onClick checks the input and calls the presenter's reqGetCode or reqFindPwd.
 * The presenter answers through getCodeResult, which starts a 60-second countdown on the code
 * button, and through findPwdCode, which toasts and closes the screen on success. A focus listener
 * and a text watcher share pwdFocus, so the show-password image appears only while the password
 * field has focus and text.
 */
package com.sydavan.yunkufang.ui.activity;

import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.mvp.BaseActivity;
import com.sydavan.yunkufang.framwork.utils.StringUtil;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.modle.entity.CodeEntity;
import com.sydavan.yunkufang.ui.contract.FindPwdContract;
import com.sydavan.yunkufang.ui.presenter.FindPwdPstImpl;

public class FindPwdAcivity extends BaseActivity<FindPwdPstImpl> implements FindPwdContract.FindPwdView, View.OnClickListener {

    EditText et_reg_phone;

    EditText et_reg_code;

    EditText et_reg_pwd;


    //是否选中密码
    ImageView imgPwdSel;

    TextView tv_getyzm;

    ImageView img_back;

    TextView tv_submit;

    RelativeLayout linear;

    String msgCode;
    /**
     * Last focus state of the password field. The focus listener writes it, and the text watcher
     * reads it because it receives no focus information of its own.
     */
    private boolean pwdFocus;

    MyCountDownTimer myCountDownTimer;

    @Override
    protected void doBeforeInitView() {
        setContentView(R.layout.activity_findpwd);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) linear.getLayoutParams();
        params.setMargins(0, getStatusBarHeight(this), 0, 0);
        linear.setLayoutParams(params);

        et_reg_pwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                pwdFocus = b;
                // Both listeners apply one rule: the image is visible only when the field is
                // focused and non-empty. It hides on blur and when the text is emptied.
                if (b && et_reg_pwd.getText().toString().length() > 0) {
                    imgPwdSel.setVisibility(View.VISIBLE);
                } else {
                    imgPwdSel.setVisibility(View.GONE);
                }
            }
        });

        et_reg_pwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (pwdFocus && editable.toString().length() > 0) {
                    imgPwdSel.setVisibility(View.VISIBLE);
                } else {
                    imgPwdSel.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void doAfterInitView() {
        // 60,000 ms total with a tick every 1,000 ms. It is built here so getCodeResult can start
        // it once a code request succeeds.
        myCountDownTimer = new MyCountDownTimer(60000, 1000);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected FindPwdPstImpl createPresenter() {
        return new FindPwdPstImpl();
    }

    @Override
    protected void onDestroy() {
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void findPwdCode(int type, String result) {
        switch (type) {
            case 0://成功
                new ToastUtil(FindPwdAcivity.this, "密码找回成功").show();
                finish();
                break;
            case 1: //失败
                new ToastUtil(FindPwdAcivity.this, "密码找回失败").show();
                break;
        }
    }

    @Override
    public void getCodeResult(int type, CodeEntity codeEntity) {
        switch (type) {
            case 0:
                // Only result type 0 starts the countdown. Any other type leaves the button
                // untouched, so the user can ask again at once.
                myCountDownTimer.start();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_pwd_sel:
                // The image's selected state records whether the password is shown: selected means
                // plain text via HideReturnsTransformationMethod, unselected means masked.
                if (imgPwdSel.isSelected()) {
                    imgPwdSel.setSelected(false);
                    et_reg_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    // Changing the transformation re-renders the text, so the cursor is put back
                    // at its end.
                    et_reg_pwd.setSelection(et_reg_pwd.getText().length());
                } else {
                    imgPwdSel.setSelected(true);
                    et_reg_pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    et_reg_pwd.setSelection(et_reg_pwd.getText().length());
                }
                break;

            case R.id.tv_getyzm:
                String phone = et_reg_phone.getText().toString();
                // A code request needs only the phone number; an empty one toasts and returns
                // before the presenter is called.
                if (StringUtil.isNullOrEmpty(phone)) {
                    new ToastUtil(FindPwdAcivity.this, "手机号不能为空").show();
                    return;
                }
                mPresenter.reqGetCode(phone);

                break;
            case R.id.tv_submit:
                String phoneT = et_reg_phone.getText().toString().trim();
                String phoneC = et_reg_code.getText().toString().trim();
                String pwd = et_reg_pwd.getText().toString().trim();
                // Fields are trimmed and checked in the order phone, code, password. The first
                // empty one toasts and returns, so at most one message shows per tap.
                if (StringUtil.isNullOrEmpty(phoneT)) {
                    new ToastUtil(FindPwdAcivity.this, "手机号不能为空").show();
                    return;
                }
                if (StringUtil.isNullOrEmpty(phoneC)) {
                    new ToastUtil(FindPwdAcivity.this, "验证码不能为空").show();
                    return;
                }
                if (StringUtil.isNullOrEmpty(pwd)) {
                    new ToastUtil(FindPwdAcivity.this, "密码不能为空").show();
                    return;
                }
                // The presenter takes phone, password, then code, which differs from the order the
                // fields were read.
                mPresenter.reqFindPwd(phoneT, pwd, phoneC);
                break;
        }
    }

    /**
     * Inner class so its callbacks can reach tv_getyzm. It keeps the button unclickable while
     * counting and restores it at the end.
     */
    class MyCountDownTimer extends CountDownTimer {
        /**
         * @param millisInFuture    总时间
         * @param countDownInterval 回调间隔
         */
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {
            tv_getyzm.setClickable(false);
            // Integer division truncates, so 59,400 ms remaining shows "59s".
            tv_getyzm.setText(l / 1000 + "s");
        }

        @Override
        public void onFinish() {
            tv_getyzm.setText("重新获取");
            tv_getyzm.setClickable(true);
        }
    }
}
