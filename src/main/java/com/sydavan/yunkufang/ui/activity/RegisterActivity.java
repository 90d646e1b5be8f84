/*
 * Drives the sign-up screen: the user enters a phone number, a verification code and a password,
 * then submits them through the LogPstImpl presenter. The presenter answers through the
 * LogContract.LogView callbacks. getCode re-enables the code button and starts a 60-second
 * countdown. logCallBack saves the mobile number and sends the stored push registration id.
 * getPushRes then opens MainActivity. The view fields are filled by ButterKnife.bind in
 * doBeforeInitView, and initView reads them. getCode needs myCountDownTimer, which doAfterInitView
 * creates.
 */
package com.sydavan.yunkufang.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.sydavan.yunkufang.App;
import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.mvp.BaseActivity;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.framwork.utils.StringUtil;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.modle.entity.FindPwdEntity;
import com.sydavan.yunkufang.modle.entity.UserEntity;
import com.sydavan.yunkufang.ui.contract.LogContract;
import com.sydavan.yunkufang.ui.dialog.CustomProgress;
import com.sydavan.yunkufang.ui.presenter.LogPstImpl;
import com.sydavan.yunkufang.view.MyClickableSpan;

/**
 * 注册
 */

public class RegisterActivity extends BaseActivity<LogPstImpl> implements LogContract.LogView, View.OnClickListener {

    /**
     * Package-visible so the ViewBinder can assign them in bind and null them in unbind; they stay
     * null until ButterKnife.bind runs.
     */
    ImageView imgBack;
    TextView tvToLog;
    EditText etPhone;
    EditText etRegCode;
    TextView tvGetyzm;
    EditText etPassword;
    ImageView imgPwdSel;
    TextView tvTs;
    TextView tvRegisterBtn;
    TextView tvLogTip;
    RelativeLayout linear;


    /**
     * Shared singleton wrapper over stored preferences; it holds the push id, the phone numbers
     * and the first-start flags.
     */
    SharePrefHelper mSh = SharePrefHelper.getInstance();
    /**
     * Mirrors whether etPassword has focus, so the TextWatcher applies the same rule as the focus
     * listener: the show-password toggle is visible only while the field is focused and non-empty.
     */
    private boolean pwdFocus;

    @Override
    protected void doBeforeInitView() {
        // The layout must be set before binding, because the binder looks the views up in it and
        // fails on any required view that is missing.
        setContentView(R.layout.activity_register);
        setStatusBar();
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        // Pushes the top container down by the status bar height; the cast assumes linear sits
        // inside a RelativeLayout.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) linear.getLayoutParams();
        lp.setMargins(0, getStatusBarHeight(this), 0, 0);
        linear.setLayoutParams(lp);
        initTip();
        //获取刚刚分配好的 registerID
        String rid = JPushInterface.getRegistrationID(App.getMContext());
        // The id can still be empty if push registration has not completed, and then any
        // previously stored id is kept.
        if (!StringUtil.isNullOrEmpty(rid)) {
            mSh.setRegJpId(rid);
        }
        mSh.setFirstStartInto(1);//代表不是第一次进入
        mSh.setFirstADStartInto(1);
        etPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                pwdFocus = hasFocus;
                if (hasFocus) {
                    if (etPassword.getText().toString().length() > 0) {
                        imgPwdSel.setVisibility(View.VISIBLE);
                    } else {
                        imgPwdSel.setVisibility(View.GONE);
                    }
                } else {
                    imgPwdSel.setVisibility(View.GONE);
                }
            }
        });
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // For example, typing "a" while focused shows the toggle, and deleting back to an
                // empty field hides it again.
                if (pwdFocus) {
                    if (s.toString().length() > 0) {
                        imgPwdSel.setVisibility(View.VISIBLE);
                    } else {
                        imgPwdSel.setVisibility(View.GONE);
                    }
                } else {
                    imgPwdSel.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Created in doAfterInitView and started only from getCode on success.
     */
    private MyCountDownTimer myCountDownTimer;//倒计时类

    /**
     * Builds the agreement line from three plain pieces and three clickable titles, appended in
     * reading order.
     */
    private void initTip() {

        String content1 = "注册即表示已阅读并同意";
        String tip1 = "《云库房注册协议》";
        String content2 = "、";
        String tip2 = "《用户协议》";
        String content3 = "、";
        String tip3 = "《隐私协议》";
        SpannableString spanContent1, spanTip1, spanContent2, spanTip2, spanContent3, spanTip3;
        spanContent1 = new SpannableString(content1);
        spanTip1 = new SpannableString(tip1);
        spanContent2 = new SpannableString(content2);
        spanTip2 = new SpannableString(tip2);
        spanContent3 = new SpannableString(content3);
        spanTip3 = new SpannableString(tip3);
        ClickableSpan clickableSpan2 = new MyClickableSpan(this, tip1);
        ClickableSpan clickableSpan4 = new MyClickableSpan(this, tip2);
        ClickableSpan clickableSpan6 = new MyClickableSpan(this, tip3);
        // Each span covers its whole title, from 0 to its length, so the entire title is tappable.
        spanTip1.setSpan(clickableSpan2, 0, tip1.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spanTip2.setSpan(clickableSpan4, 0, tip2.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spanTip3.setSpan(clickableSpan6, 0, tip3.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // SpannableString pieces keep their spans when appended, so the clickable ranges survive
        // in the combined text.
        tvLogTip.append(spanContent1);
        tvLogTip.append(spanTip1);
        tvLogTip.append(spanContent2);
        tvLogTip.append(spanTip2);
        tvLogTip.append(spanContent3);
        tvLogTip.append(spanTip3);
        // Without LinkMovementMethod, taps on the ClickableSpans would not be delivered to them.
        tvLogTip.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected void doAfterInitView() {
        // Runs for 60000 ms and ticks every 1000 ms, so the code button counts down about one
        // second at a time from roughly 60s.
        myCountDownTimer = new MyCountDownTimer(60000, 1000);
    }

    @Override
    protected void onDestroy() {
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
        }
        super.onDestroy();
    }


    public void onViewClicked() {
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected LogPstImpl createPresenter() {
        return new LogPstImpl();
    }

    @Override
    public void logCallBack(int flag, UserEntity entity) {
        // Closes the progress dialog opened before the request.
        CustomProgress.closePD(this);
        // Flag 0 means success. The typed number is saved and the push id is reported, and
        // navigation happens later in getPushRes.
        if (flag == 0) {//登录成功
            mSh.setMobile(etPhone.getText().toString());

            mPresenter.reqPushId(mSh.getRegJpId());
        }
    }

    @Override
    public void regCallBack(int flag) {

    }

    @Override
    public void getCode(int flag, String type) {
        // The button is re-enabled whatever the result. During the countdown it is blocked with
        // setClickable instead, a separate flag from enabled.
        CustomProgress.closePD(this);
        tvGetyzm.setEnabled(true);
        if (flag == 0) {

            // Type "1" means the code is delivered by voice call, so the user is told to expect a
            // call.
            if (type.equals("1")) {
                new ToastUtil(this, "验证码将以语音形式电话通知您，请注意接听").show();
            }
            myCountDownTimer.start();

        } else if (flag == 1) {
            //获取验证码失败
            if (!StringUtil.isNullOrEmpty(type)) {
                // On failure, type carries the message to show. Any flag other than 0 or 1 only
                // closes the dialog and re-enables the button.
                new ToastUtil(this, type).show();
            }
        }
    }

    @Override
    public void getPushRes(int flag, FindPwdEntity entity) {
        // Navigates whatever the flag is. CLEAR_TOP together with finish removes this screen from
        // the back stack.
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public void getOneClickRegister(int flag) {

    }

    @Override
    public void onClick(View v) {
        // Receives clicks forwarded by the ViewBinder for the back image, the login link, the code
        // button, the password toggle and the register button.
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_ToLog:
                finish();
                break;
            case R.id.tv_getyzm://获取验证码
                // Only emptiness is checked. The button stays disabled until getCode answers,
                // which blocks duplicate requests.
                String mobile = etPhone.getText().toString().trim();
                if (StringUtil.isNullOrEmpty(mobile)) {
                    Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
                    return;
                }

                tvGetyzm.setEnabled(false);
                CustomProgress.showNoBack(this, "请稍后", null);
                mPresenter.getYZCode(mobile);
                break;
            case R.id.img_pwd_sel:
                // The selected state records whether the password is shown. Each branch swaps the
                // transformation and moves the cursor to the end so typing continues after the
                // last character.
                if (imgPwdSel.isSelected()) {
                    imgPwdSel.setSelected(false);
                    etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    etPassword.setSelection(etPassword.getText().length());
                } else {
                    imgPwdSel.setSelected(true);
                    etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    etPassword.setSelection(etPassword.getText().length());
                }
                break;

            case R.id.tv_RegisterBtn:
                // Checks run in order, phone, then code, then password, and the first empty one
                // stops with a toast. Unlike the code, the phone is not trimmed.
                String phone = etPhone.getText().toString();
                String code = etRegCode.getText().toString().trim();
                String pwd = etPassword.getText().toString();
                if (StringUtil.isNullOrEmpty(phone)) {
                    Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
                    return;
                } else if (StringUtil.isNullOrEmpty(code)) {
                    ToastUtil toast = new ToastUtil(RegisterActivity.this, "请输入验证码");
                    toast.show();
                    return;
                } else if (StringUtil.isNullOrEmpty(pwd)) {
                    Toast.makeText(this, "请输入登录密码", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The number is stored before the request. The outcome arrives through the
                // presenter's callbacks.
                mSh.setPhone(phone);
                CustomProgress.showNoBack(this, "请稍后", null);
                mPresenter.reg(phone, pwd, code);
                break;


        }
    }

    /*
     * 定义一个倒计时的内部类
     */
    private class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Disables clicks on every tick and shows whole seconds left, for example 42500 ms becomes
         * "42s", in grey.
         */
        @Override
        public void onTick(long millisUntilFinished) {
            tvGetyzm.setClickable(false); //防止重複點擊
            tvGetyzm.setText((millisUntilFinished / 1000) + "s");
            tvGetyzm.setTextColor(Color.parseColor("#BBBBBB"));
        }

        @Override
        public void onFinish() {
            tvGetyzm.setText("重新获取验证码");
            tvGetyzm.setClickable(true);//重新获得点击
            tvGetyzm.setTextColor(Color.parseColor("#3F7BFF"));
        }
    }
}
