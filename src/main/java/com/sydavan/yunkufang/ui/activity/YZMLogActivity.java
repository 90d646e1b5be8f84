/*
 * Runs a login screen where the user enters a phone number, asks for a verification code, ticks
 * the agreement checkbox and logs in with that code. Taps go through onClick, which checks the
 * input and calls the presenter. The presenter answers through getCode, getLogRes and getPushRes.
 * A successful code request starts a 60-second countdown on the get-code button. A successful
 * login sends the stored JPush registration id, and only the reply to that call opens
 * MainActivity. Preferences in mSh carry the phone number and the push id between these steps.
 */
package com.sydavan.yunkufang.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.sydavan.yunkufang.ui.contract.YZMLogContract;
import com.sydavan.yunkufang.ui.dialog.CustomProgress;
import com.sydavan.yunkufang.ui.presenter.YZMLogPstImpl;
import com.sydavan.yunkufang.view.MyClickableSpan;

/**
 * 验证码登录页面
 */
public class YZMLogActivity extends BaseActivity<YZMLogPstImpl> implements YZMLogContract.YZMLogView, View.OnClickListener {

    /**
     * These package-private view fields are set by YZMLogActivity$$ViewBinder during bind and set
     * to null by its unbind.
     */
    ImageView img_back;

    ImageView img_phone_del;

    TextView tv_wjpwd;

    TextView tv_btn;

    EditText et_phone;

    EditText etRegCode;

    TextView tvGetyzm;

    TextView tv_ts;

    TextView tvLogTip;

    LinearLayout linear_log;

    ImageView imgLogChoice;

    RelativeLayout linear;

    SharePrefHelper mSh = SharePrefHelper.getInstance();

    /**
     * Set only by the phone field's focus listener, so the text watcher can tell whether the field
     * has focus.
     */
    private boolean phoneFocus;
    private boolean pwdFocus;

    /**
     * Created in doAfterInitView and started only from getCode after a successful code request.
     */
    MyCountDownTimer myCountDownTimer;

    @Override
    protected void doBeforeInitView() {
        setContentView(R.layout.activity_log_yzm);
        setStatusBar();
        // initView reads the bound fields, so binding has to happen before it runs.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) linear.getLayoutParams();
        // Pushes the top container down by the status bar height so content does not sit under the
        // status bar.
        lp.setMargins(0, getStatusBarHeight(this), 0, 0);
        linear.setLayoutParams(lp);

        initTip();
        String rid = JPushInterface.getRegistrationID(App.getMContext());
        Log.e("REGJPID", rid);
        // The id is saved only when non-empty, so a blank result does not overwrite an id stored
        // earlier; getLogRes later reads it back to send to the presenter.
        if (!StringUtil.isNullOrEmpty(rid)) {
            mSh.setRegJpId(rid);
        }
        mSh.setFirstStartInto(1);
        mSh.setFirstADStartInto(1);

        et_phone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                phoneFocus = hasFocus;
                // The focus listener and the text watcher apply the same rule: the clear icon
                // shows only while the field is focused and non-empty.
                if (hasFocus && et_phone.getText().toString().length() > 0) {
                    img_phone_del.setVisibility(View.VISIBLE);
                } else {
                    img_phone_del.setVisibility(View.GONE);
                }
            }
        });


        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // phoneFocus is checked here because text can change without focus, and the icon
                // must stay hidden then.
                if (phoneFocus && s.toString().length() > 0) {
                    img_phone_del.setVisibility(View.VISIBLE);
                } else {
                    img_phone_del.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Builds the agreement line from four pieces, where only the second and fourth get a
     * MyClickableSpan over their whole length.
     */
    private void initTip() {
        String tip1 = "我已认真阅读并同意";
        String tip2 = "《云库房隐私政策》";
        String tip3 = "及";
        String tip4 = "《云库房用户服务协议》";

        SpannableString spanableInfo1 = new SpannableString(tip1);
        SpannableString spanableInfo2 = new SpannableString(tip2);
        SpannableString spanableInfo3 = new SpannableString(tip3);
        SpannableString spanableInfo4 = new SpannableString(tip4);

        ClickableSpan myclick1 = new MyClickableSpan(this, tip2);
        ClickableSpan myclick2 = new MyClickableSpan(this, tip4);

        spanableInfo2.setSpan(myclick1, 0, tip2.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spanableInfo4.setSpan(myclick2, 0, tip4.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);


        tvLogTip.append(spanableInfo1);
        tvLogTip.append(spanableInfo2);
        tvLogTip.append(spanableInfo3);
        tvLogTip.append(spanableInfo4);
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpans, so the
        // two links would not respond.
        tvLogTip.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected void doAfterInitView() {
        // 60000 ms total with one tick per 1000 ms, which gives about 60 ticks of the countdown
        // label.
        myCountDownTimer = new MyCountDownTimer(60000, 1000);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected YZMLogPstImpl createPresenter() {
        return new YZMLogPstImpl();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;

            case R.id.img_phone_del:

                et_phone.setText("");
                break;

            case R.id.tv_wjpwd://忘记密码
                Intent findpwdIntent = new Intent(this, FindPwdAcivity.class);
                startActivity(findpwdIntent);
                break;

            case R.id.tv_btn://提交登录
                String phone = et_phone.getText().toString();
                String code = etRegCode.getText().toString();
                // Checks run in this order: phone, then code, then the agreement box; the first
                // failure shows a toast and returns before any request.
                if (StringUtil.isNullOrEmpty(phone)) {
                    Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (StringUtil.isNullOrEmpty(code)) {
                    Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (!imgLogChoice.isSelected()) {
                    Toast.makeText(this, "请先阅读并勾选隐私政策及服务协议", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The phone is saved to preferences before the server answers, so it is stored
                // even if the login then fails.
                mSh.setPhone(phone);
                CustomProgress.showNoBack(this, "请稍后", null);
                mPresenter.reqCodeLog(phone, code);
                break;

            case R.id.tv_getyzm://获取验证码
                // Unlike the login branch, the number is trimmed here, so whitespace alone counts
                // as empty.
                String mobile = et_phone.getText().toString().trim();
                if (StringUtil.isNullOrEmpty(mobile)) {
                    Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Disabled until getCode re-enables it, which blocks a second request while one is
                // in flight.
                tvGetyzm.setEnabled(false);
                CustomProgress.showNoBack(this, "请稍后", null);
                mPresenter.getYZCode(mobile);
                break;


            case R.id.imgLogChoice://选择协议
                imgLogChoice.setSelected(!imgLogChoice.isSelected());
                break;
        }
    }

    @Override
    public void getPushRes(int flag, FindPwdEntity entity) {
        // CLEAR_TOP together with finish() removes this screen, so Back from MainActivity does not
        // return here.
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public void getCode(int flag, String type) {
        CustomProgress.closePD(this);
        // Re-enabled on every result; during the countdown, onTick keeps the button unclickable.
        tvGetyzm.setEnabled(true);
        switch (flag) {
            case 0:
                // On success, type "1" only adds a voice-call notice; the countdown starts for any
                // success.
                if (type.equals("1")) {
                    new ToastUtil(this, "验证码将以语音形式电话通知您，请注意接听").show();
                }
                myCountDownTimer.start();
                break;

            case 1:
                // On failure, type holds the server message, which is shown only if it is
                // non-empty.
                if (!StringUtil.isNullOrEmpty(type)) {
                    new ToastUtil(this, type).show();
                }
                break;
        }
    }

    @Override
    public void getLogRes(int flag, UserEntity entity) {
        CustomProgress.closePD(this);
        // Only flag 0 goes on to the next step; any other flag just closes the progress dialog,
        // and the user stays on this screen.
        switch (flag) {
            case 0:
                mSh.setMobile(et_phone.getText().toString());
                String regJpId = mSh.getRegJpId();
                Log.e("REGJPID", regJpId);
                // Login finishes in two steps: this push-id request has to answer through
                // getPushRes before the screen moves on.
                mPresenter.reqPushId(regJpId);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * 自定义倒计时类，继承了抽象类CountDownTimer
     */
    private class MyCountDownTimer extends CountDownTimer {
        /**
         * @param millisInFuture    表示以「 毫秒 」为单位倒计时的总数
         *                          例如 millisInFuture = 1000 表示1秒
         * @param countDownInterval 表示 间隔 多少毫秒 调用一次 onTick()
         *                          例如: countDownInterval = 1000 ; 表示每 1000 毫秒调用一次 onTick()
         */
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            tvGetyzm.setClickable(false);
            // Integer division floors the seconds, e.g. 59400 ms remaining shows "59s".
            tvGetyzm.setText(millisUntilFinished / 1000 + "s");
            tvGetyzm.setTextColor(Color.parseColor("#BBBBBB"));
        }

        @Override
        public void onFinish() {
            // Restores the label, clickability and colour, so a new code can be requested.
            tvGetyzm.setText("重新获取验证码");
            tvGetyzm.setClickable(true);
            tvGetyzm.setTextColor(Color.parseColor("#3F7BFF"));
        }
    }

}
