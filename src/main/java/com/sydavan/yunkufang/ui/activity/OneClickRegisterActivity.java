/*
 * Drives a registration screen whose mode comes from a "status" extra. With status 1 it shows
 * llFailedRegister and lets the user retry carrier one-tap login through JVerificationInterface.
 * With status 6000 it shows llSuccessRegister, keeps the passed-in token and asks for a password
 * twice. initIntent sets the mode, initView attaches listeners that show the eye icons and select
 * the register button when both passwords match, and onViewClicked dispatches clicks by view id
 * according to status. A valid submission goes to the presenter's regOneClick, then logCallBack
 * requests push-id registration and getPushRes opens MainActivity.
 */
package com.sydavan.yunkufang.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.jiguang.verifysdk.api.AuthPageEventListener;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIClickCallback;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.LoginSettings;
import cn.jiguang.verifysdk.api.RequestCallback;
import cn.jiguang.verifysdk.api.VerifyListener;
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
 * Acts as the LogContract.LogView for LogPstImpl; of its callbacks, only logCallBack and
 * getPushRes do anything here.
 */
public class OneClickRegisterActivity extends BaseActivity<LogPstImpl> implements LogContract.LogView {


    /**
     * Stores the push registration id and start flags in initView, and supplies that id again in
     * logCallBack.
     */
    SharePrefHelper mSh = SharePrefHelper.getInstance();

    @Override
    protected void doBeforeInitView() {
        // The layout must be set before ButterKnife.bind, because the binder looks up every view
        // id as required and fails if one is missing.
        setContentView(R.layout.activity_one_click_register);
        setStatusBar();
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        //标题栏顶部留出状态栏高度
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) linear.getLayoutParams();
        lp.setMargins(0, getStatusBarHeight(this), 0, 0);
        linear.setLayoutParams(lp);
        // initIntent runs after binding because it toggles bound views and may build the tip text.
        initIntent();
        // The JPush registration id is stored only when non-empty, so a blank id never replaces a
        // value already held in mSh.
        String rid = JPushInterface.getRegistrationID(App.getMContext());
        if (!StringUtil.isNullOrEmpty(rid)) {
            mSh.setRegJpId(rid);
        }
        mSh.setFirstStartInto(1);
        mSh.setFirstADStartInto(1);
        //输入密码控件发生变化的监听
        etPsw.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Kept so the text watcher can tell whether the edit happened in the focused
                // field.
                pwdFocus = hasFocus;
                // The eye icon shows only while the field is focused and non-empty, so losing
                // focus hides it even when text is present.
                if (hasFocus && etPsw.getText().toString().length() > 0) {
                    ivShowPsw.setVisibility(View.VISIBLE);
                } else {
                    ivShowPsw.setVisibility(View.GONE);
                }
            }
        });
        //输入密码框中的实时变化监听
        etPsw.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only an edit in the focused, non-empty password field can select the register
                // button, and only when it equals the confirm field exactly. For example, "123"
                // against a confirmation of "123" selects it, and deleting one character deselects
                // it. An edit without focus, or one that empties the field, hides the icon and
                // deselects the button.
                if (pwdFocus && s.toString().length() > 0) {
                    ivShowPsw.setVisibility(View.VISIBLE);
                    if (etPsw.getText().toString().equals(etConfirmPsw.getText().toString())) {
                        tvRegisterBtn.setSelected(true);
                    } else {
                        tvRegisterBtn.setSelected(false);
                    }
                } else {
                    ivShowPsw.setVisibility(View.GONE);
                    tvRegisterBtn.setSelected(false);
                }
            }
        });
        //确认输入密码控件发生变化的监听
        etConfirmPsw.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Mirrors the password field: it records focus for the watcher below and shows its
                // own eye icon only when focused and non-empty.
                confirmPswFocus = hasFocus;
                if (hasFocus && etConfirmPsw.getText().toString().length() > 0) {
                    ivShowConfirmPsw.setVisibility(View.VISIBLE);
                } else {
                    ivShowConfirmPsw.setVisibility(View.GONE);
                }
            }
        });
        //确认输入密码框中的实时变化监听
        etConfirmPsw.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rule as the password watcher, with the comparison reversed. The button's
                // selected state reflects whichever field was edited last, so both watchers must
                // keep the same equality test.
                if (confirmPswFocus && s.toString().length() > 0) {
                    ivShowConfirmPsw.setVisibility(View.VISIBLE);
                    if (etConfirmPsw.getText().toString().equals(etPsw.getText().toString())) {
                        tvRegisterBtn.setSelected(true);
                    } else {
                        tvRegisterBtn.setSelected(false);
                    }
                } else {
                    ivShowConfirmPsw.setVisibility(View.GONE);
                    tvRegisterBtn.setSelected(false);
                }
            }
        });
    }

    /**
     * 密码焦点状态
     */
    private boolean pwdFocus;
    /**
     * 确认密码焦点状态
     */
    private boolean confirmPswFocus;
    /**
     * 注册状态
     */
    private int status;
    /**
     * Assigned by the view binder from R.id.tv_ts.
     */
    TextView tvTs;

    /**
     * Reads the status extra and uses 1 when it is absent. Status 1 shows the failed layout with a
     * "retry" button and hides the login link. Status 6000 shows the success layout, the agreement
     * tip and a "register" button, and takes loginToken from the "token" extra. Any other value
     * leaves the layout as inflated, and onViewClicked then ignores register clicks.
     */
    private void initIntent() {
        Intent intent = getIntent();
        status = intent.getIntExtra("status", 1);
        if (status == 1) {
            tvToLog.setVisibility(View.GONE);
            llFailedRegister.setVisibility(View.VISIBLE);
            llSuccessRegister.setVisibility(View.GONE);
            initTip(1);
            tvRegisterBtn.setText("再试一次");
        } else if (status == 6000) {
            tvToLog.setVisibility(View.VISIBLE);
            llFailedRegister.setVisibility(View.GONE);
            llSuccessRegister.setVisibility(View.VISIBLE);
            initTip(6000);
            tvRegisterBtn.setText("注册");
            loginToken = intent.getStringExtra("token");
        }
    }

    /**
     * 一键登录令牌
     */
    private String loginToken;

    /**
     * 初始化注册提示内容
     */
    private void initTip(int tag) {
        // Tag 1 hides the tip. Tag 6000 builds it from six pieces: a plain lead-in, three
        // agreement titles each wrapped in a MyClickableSpan, and two separators. The pieces are
        // appended to whatever the view already holds, so each call with 6000 adds another copy.
        if (tag == 1) {
            tvRegisterTip.setVisibility(View.GONE);
        } else if (tag == 6000) {
            tvRegisterTip.setVisibility(View.VISIBLE);
            String str = "注册即表示已阅读并同意";
            String str1 = "《云库房注册协议》";
            String str2 = "、";
            String str3 = "《用户协议》";
            String str4 = "、";
            String str5 = "《隐私协议》";
            SpannableString store = new SpannableString(str);
            SpannableString def = new SpannableString(str1);
            SpannableString gw = new SpannableString(str2);
            SpannableString qx = new SpannableString(str3);
            SpannableString nh = new SpannableString(str4);
            SpannableString zs = new SpannableString(str5);
            MyClickableSpan foregroundColorSpanHead = new MyClickableSpan(this, str1);
            MyClickableSpan foregroundColorSpanTail = new MyClickableSpan(this, str3);
            MyClickableSpan foregroundColorSpanHday = new MyClickableSpan(this, str5);

            //int start:起始位置   int end:终点位置
            def.setSpan(foregroundColorSpanHead, 0, str1.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            qx.setSpan(foregroundColorSpanTail, 0, str3.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            zs.setSpan(foregroundColorSpanHday, 0, str5.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);


            tvRegisterTip.append(store);
            tvRegisterTip.append(def);
            tvRegisterTip.append(gw);
            tvRegisterTip.append(qx);
            tvRegisterTip.append(nh);
            tvRegisterTip.append(zs);
            // Without LinkMovementMethod the TextView does not pass taps on to the clickable
            // spans.
            tvRegisterTip.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    @Override
    protected void doAfterInitView() {

    }

    /**
     * Receives clicks from the back arrow, login link, both eye icons and the register button, as
     * wired by the view binder.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The login link and the back arrow share one branch, and both close this screen.
            case R.id.tv_ToLog:
            case R.id.img_back:
                finish();
                break;
            case R.id.iv_ShowPsw:
                // The icon's selected state records plain-text mode: selected shows the text
                // through HideReturnsTransformationMethod, and unselected masks it. Moving the
                // selection to the text length keeps the cursor at the end after the
                // transformation changes.
                if (ivShowPsw.isSelected()) {
                    ivShowPsw.setSelected(false);
                    etPsw.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    etPsw.setSelection(etPsw.getText().length());
                } else {
                    ivShowPsw.setSelected(true);
                    etPsw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    etPsw.setSelection(etPsw.getText().length());
                }
                break;
            case R.id.iv_ShowConfirmPsw:
                // Same toggle for the confirm field, kept independent of the password field's
                // icon.
                if (ivShowConfirmPsw.isSelected()) {
                    ivShowConfirmPsw.setSelected(false);
                    etConfirmPsw.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    etConfirmPsw.setSelection(etConfirmPsw.getText().length());
                } else {
                    ivShowConfirmPsw.setSelected(true);
                    etConfirmPsw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    etConfirmPsw.setSelection(etConfirmPsw.getText().length());
                }
                break;
            case R.id.tv_RegisterBtn:
                String psw, confirmPsw;
                // status decides what the register button does; any value other than 1 or 6000
                // matches no case and nothing happens.
                switch (status) {
                    case 1:
                        // This local view is a separate "old user login" link placed in the auth
                        // page's navigation bar, not the tvToLog field. Its rules place it at the
                        // right edge, vertically centred, with a 15 px right margin.
                        TextView tvToLog = new TextView(this);
                        tvToLog.setText("老用户登录");
                        tvToLog.setTextColor(Color.parseColor("#565B6B"));
                        RelativeLayout.LayoutParams tvToLogParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        tvToLogParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                        tvToLogParam.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
                        tvToLogParam.rightMargin = 15;
                        tvToLog.setLayoutParams(tvToLogParam);
                        //自定义授权布局
                        JVerifyUIConfig uiConfig = new JVerifyUIConfig.Builder()
                                .setNavColor(Color.parseColor("#ffffff"))
                                .setNavReturnImgPath("close_black")
                                .setLogoHidden(false)
                                .setLogoImgPath("logo")
                                .setLogoWidth(60)
                                .setLogoHeight(60)
                                .setLogBtnOffsetY(50)
                                .setNumberColor(0xff333B55)
                                .setNumberSize(30)
                                .setNumberTextBold(true)
                                .setNumFieldOffsetY(204)
                                .setSloganTextColor(0xff888888)
                                .setSloganTextSize(15)
                                .setSloganOffsetY(244)
                                .setLogBtnText("本机号码一键注册")
                                .setLogBtnHeight(50)
                                .setLogBtnOffsetY(309)
                                .setLogBtnImgPath("login_btn")
                                .setLogBtnTextColor(0xffffffff)
                                .setLogBtnTextSize(15)
                                .setPrivacyText("使用本机号码注册即表示同意", "", "", "并授权云库房获取本机号码")
                                .setAppPrivacyColor(0xffAAAAAA, 0xff3F7BFF)
                                .setPrivacyTextSize(13)
                                .setPrivacyCheckboxHidden(true)
                                .setPrivacyState(true)
                                .addNavControlView(tvToLog, new JVerifyUIClickCallback() {
                                    @Override
                                    public void onClicked(Context context, View view) {
                                        // Tapping that navigation link closes the SDK's
                                        // authorization page.
                                        JVerificationInterface.dismissLoginAuthActivity();
                                    }
                                })
                                .build();
                        // The custom UI is applied before loginAuth, so the page that loginAuth
                        // opens uses this configuration.
                        JVerificationInterface.setCustomUIWithConfig(uiConfig);
                        LoginSettings settings = new LoginSettings();
                        //设置授权页面自动关闭
                        settings.setAutoFinish(true);
                        settings.setTimeout(15 * 1000);//设置超时时间
                        // Auth page events are received but ignored.
                        settings.setAuthPageEventListener(new AuthPageEventListener() {
                            @Override
                            public void onEvent(int cmd, String msg) {

                            }
                        });
                        // Only result code 6000 is acted on. It switches status to 6000 so the
                        // next click takes the password path, keeps content as loginToken for
                        // regOneClick, builds the agreement tip and shows the success layout
                        // with the "register" button. Any other code dismisses the
                        // auth page and only logs the dismissal result.
                        JVerificationInterface.loginAuth(this, settings, new VerifyListener() {
                            @Override
                            public void onResult(int code, String content, String operator) {
                                if (code == 6000) {
                                    status = code;
                                    loginToken = content;
                                    OneClickRegisterActivity.this.tvToLog.setVisibility(View.VISIBLE);
                                    llFailedRegister.setVisibility(View.GONE);
                                    llSuccessRegister.setVisibility(View.VISIBLE);
                                    initTip(status);
                                    tvRegisterBtn.setText("注册");
                                } else {
                                    JVerificationInterface.dismissLoginAuthActivity(true, new RequestCallback<String>() {
                                        @Override
                                        public void onResult(int code, String desc) {
                                            Log.d("TAG--ONE_CLICK_REGISTER", "code=" + code + ", desc=" + desc);
                                        }
                                    });
                                }
                            }
                        });
                        break;
                    case 6000:
                        // The password and the confirmation are both taken as typed, matching the
                        // comparison made by the text watchers.
                        // Empty password, empty confirmation and mismatch are checked in that
                        // order, and each shows a message and returns before any request is sent.
                        psw = etPsw.getText().toString();
                        confirmPsw = etConfirmPsw.getText().toString();
                        if (StringUtil.isNullOrEmpty(psw)) {
                            Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
                            return;
                        } else if (StringUtil.isNullOrEmpty(confirmPsw)) {
                            ToastUtil toast = new ToastUtil(this, "请输入确认密码");
                            toast.show();
                            return;
                        } else if (!psw.equals(confirmPsw)) {
                            Toast.makeText(this, "您输入的两次密码不一致", Toast.LENGTH_SHORT).show();
                            return;
                        } else {
                            // The progress dialog opened here is closed in logCallBack.
                            CustomProgress.showNoBack(this, "请稍后", null);
                            // loginToken comes either from the intent extra or from a 6000 result
                            // of loginAuth, and it is sent with the untrimmed password.
                            mPresenter.regOneClick(loginToken, psw);
                        }
                }
                break;
        }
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
        // Closes the progress dialog whatever the flag. Only flag 0 continues, sending the
        // registration id held in mSh; any other flag leaves the user on this screen.
        CustomProgress.closePD(this);
        if (flag == 0) {
            mPresenter.reqPushId(mSh.getRegJpId());
        }
    }

    @Override
    public void regCallBack(int flag) {

    }

    @Override
    public void getCode(int flag, String type) {

    }

    @Override
    public void getPushRes(int flag, FindPwdEntity entity) {
        // Opens MainActivity for any flag and closes this screen; FLAG_ACTIVITY_CLEAR_TOP closes
        // any activities above an existing MainActivity in the task.
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public void getOneClickRegister(int flag) {

    }

    /**
     * 返回按钮
     */
    ImageView imgBack;
    /**
     * 登录
     */
    TextView tvToLog;
    /**
     * 密码输入框
     */
    EditText etPsw;
    /**
     * 显示密码
     */
    ImageView ivShowPsw;
    /**
     * 确认密码输入框
     */
    EditText etConfirmPsw;
    /**
     * 确认显示密码
     */
    ImageView ivShowConfirmPsw;
    /**
     * 注册成功视图
     */
    LinearLayout llSuccessRegister;
    /**
     * 注册失败视图
     */
    LinearLayout llFailedRegister;
    /**
     * 注册按钮
     */
    TextView tvRegisterBtn;
    /**
     * 注册提示
     */
    TextView tvRegisterTip;
    /**
     * Title bar container; initView sets its top margin to the status bar height.
     */
    RelativeLayout linear;
}
