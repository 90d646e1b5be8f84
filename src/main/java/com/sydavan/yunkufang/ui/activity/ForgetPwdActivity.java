/*
 * Lets the user reset a password using a verification code. A tap on the get-code text asks the
 * presenter for a code, and a tap on submit checks the code and new password locally before
 * handing them to the presenter. The presenter reports back through getCodeResult and
 * getCodePwdRes. An error code of zero starts a 60-second countdown on the get-code text, or
 * closes the screen with a success toast. Views are bound in doBeforeInitView, and initView reads
 * linear, so binding must have happened first.
 */
package com.sydavan.yunkufang.ui.activity;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sydavan.yunkufang.App;
import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.mvp.BaseActivity;
import com.sydavan.yunkufang.framwork.utils.StringUtil;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.modle.entity.CodeEntity;
import com.sydavan.yunkufang.modle.entity.FindPwdEntity;
import com.sydavan.yunkufang.ui.contract.ForgetPwdContract;
import com.sydavan.yunkufang.ui.presenter.ForgetPwdPstImpl;

public class ForgetPwdActivity extends BaseActivity<ForgetPwdPstImpl> implements ForgetPwdContract.ForgetPwdView, View.OnClickListener {


    ImageView img_back;

    EditText et_reg_code;

    TextView tv_getyzm;

    EditText et_reg_pwd;

    TextView tv_submit;

    LinearLayout linear;

    String msgCode;

    MyCountDownTimer myCountDownTimer;

    @Override
    protected void doBeforeInitView() {
        setContentView(R.layout.activity_forgetpwd);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        //设置头部布局填充状态栏高度
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) linear.getLayoutParams();
        // Pushes the header down by the status bar height so it is not drawn under the bar. The
        // cast assumes linear's parent is a RelativeLayout.
        lp.setMargins(0, getStatusBarHeight(this), 0, 0);
        linear.setLayoutParams(lp);

        // Runs for 60000 ms in total and ticks every 1000 ms. The countdown is only created here
        // and is started once a code request succeeds.
        myCountDownTimer = new MyCountDownTimer(60000, 1000);
    }

    @Override
    protected void onDestroy() {
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void doAfterInitView() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected ForgetPwdPstImpl createPresenter() {
        return new ForgetPwdPstImpl();
    }

    /**
     * 获取验证码返回结果
     */
    @Override
    public void getCodeResult(int errcode, CodeEntity codeEntity) {
        // Only 0 counts as success. Any other code leaves the timer idle, so the get-code text
        // stays tappable.
        if(errcode == 0){
            myCountDownTimer.start();
        }
    }

    /**
     * 修改密码返回结果
     */
    @Override
    public void getCodePwdRes(int errcode, FindPwdEntity pwdEntity) {
        if(errcode == 0){
            // The toast is built with the application context, so it can still show after this
            // activity finishes.
            this.finish();
            new ToastUtil(App.getMContext(), "密码修改成功").show();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.img_back:
                this.finish();
                break;
            case R.id.tv_getyzm:
                mPresenter.reqGetCode();
                break;
            case R.id.tv_submit:
                // Both inputs are trimmed, so text made only of spaces is treated as empty.
                String code = et_reg_code.getText().toString().trim();
                String newPwd = et_reg_pwd.getText().toString().trim();
                if(StringUtil.isNullOrEmpty(code)){
                    new ToastUtil(this, "验证码不能为空").show();
                    return;
                }
                if(StringUtil.isNullOrEmpty(newPwd)){
                    new ToastUtil(this, "操作密码不能为空").show();
                    return;
                }
                // Checks only the length after trimming: "12345" is rejected and "123456" passes.
                // The checks run in order, so only the first failing message is shown.
                if(newPwd.length() !=6){
                    new ToastUtil(this, "请输入6位数字").show();
                    return;
                }
                // The new password is passed before the code.
                mPresenter.editPwd(newPwd, code);
                break;
        }
    }

    /** 计时器 */
    class MyCountDownTimer extends CountDownTimer {
        /**
         * @param millisInFuture   倒计时总时间（如60S，120s等）
         * @param countDownInterval 渐变时间（每次倒计1s）
         */
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Disabling taps on every tick keeps a second code from being requested until onFinish
            // turns them back on.
            tv_getyzm.setClickable(false);
            // Integer division drops the remainder, so 45300 ms left shows as "45s".
            tv_getyzm.setText(millisUntilFinished / 1000 + "s");
        }

        @Override
        public void onFinish() {
            // Resets the label and allows a new request once the countdown ends.
            tv_getyzm.setText("重新获取");
            tv_getyzm.setClickable(true);
        }
    }

}
