/*
 * Runs the password login screen. After the views are bound, initView wires listeners on the
 * fields and builds a tappable agreement line, and every tap goes through one onClick switch. A
 * login tap is throttled and checked for an empty phone, an empty password and the agreement tick.
 * It then saves the phone and asks the presenter to log in. On flag 0, logCallBack sends the
 * stored push registration id, and getPushRes opens MainActivity and closes this screen.
 * getOneClickRegister either opens RegisterActivity or styles and launches the JVerification
 * authorization page, and that page's result decides how OneClickRegisterActivity is started. The
 * focus listeners write the focus flags, and the text watchers read them to decide when the icons
 * show.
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

import cn.jiguang.verifysdk.api.AuthPageEventListener;
import cn.jiguang.verifysdk.api.JVerificationInterface;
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
import com.sydavan.yunkufang.modle.entity.FindPwdEntity;
import com.sydavan.yunkufang.modle.entity.UserEntity;
import com.sydavan.yunkufang.ui.contract.LogContract;
import com.sydavan.yunkufang.ui.dialog.CustomProgress;
import com.sydavan.yunkufang.ui.presenter.LogPstImpl;
import com.sydavan.yunkufang.view.MyClickableSpan;

import java.util.Calendar;

public class LogActivity extends BaseActivity<LogPstImpl> implements LogContract.LogView,View.OnClickListener {
    ImageView img_back;
    ImageView img_phone_del;
    ImageView img_pwd_del;
    ImageView imgPwdSel;
    TextView tv_wjpwd;
    TextView tv_btn;
    EditText et_phone;
    EditText et_password;
    TextView tv_ts;
    TextView tvLogTip;
    LinearLayout linear_log;
    ImageView imgLogChoice;
    RelativeLayout linear;

    /**
     * Focus state of each field. Its focus listener writes it and its text watcher reads it, so
     * the icons appear only while that field has focus and holds text.
     */
    private boolean phoneFocus;
    private boolean pwdFocus;

    /**
     * Preference helper that stores the push registration id, the first-start markers and the
     * entered phone and mobile values.
     */
    SharePrefHelper mSh = SharePrefHelper.getInstance();
    // 防止重复点击的最小时间间隔（毫秒）
    public static final int MIN_CLICK_DELAY_TIME = 1000;

    // 上次点击的时间（记得一开始要初始化为0）
    private long lastClickTime = 0;

    @Override
    protected void doBeforeInitView() {
        // The layout must be set before ButterKnife.bind, because binding looks up the views by id
        // in that content and attaches the onClick listeners.
        setContentView(R.layout.activity_log);
        setStatusBar();
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        // Pushes the top container down by the status bar height so the content starts below it.
        // The cast requires linear's parent to be a LinearLayout.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) linear.getLayoutParams();
        lp.setMargins(0, getStatusBarHeight(this), 0, 0);
        linear.setLayoutParams(lp);
        initTip();
        // The id is saved only when non-empty, so an empty result never overwrites a saved id that
        // logCallBack later sends.
        String rid = JPushInterface.getRegistrationID(App.getMContext());
        Log.e("REGJPID", rid);
        if (!StringUtil.isNullOrEmpty(rid)) {
            mSh.setRegJpId(rid);
        }
        // Both first-start markers are set to 1 every time this screen initializes.
        mSh.setFirstStartInto(1);
        mSh.setFirstADStartInto(1);

        //设置手机号焦点变化监听
        et_phone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                phoneFocus = hasFocus;
                // The clear icon shows only when the field gains focus while it already holds
                // text; losing focus always hides it.
                if (hasFocus && et_phone.getText().toString().length() > 0) {
                    img_phone_del.setVisibility(View.VISIBLE);
                }else {
                    img_phone_del.setVisibility(View.GONE);
                }
            }
        });
        //切换隐私政策勾选状态
        imgLogChoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the selected state that onClick checks before it allows a login.
                imgLogChoice.setSelected(!imgLogChoice.isSelected());
            }
        });

        //手机号输入框监听
        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Applies the focus listener's rule on every edit. Typing the first character
                // shows the icon and clearing the text hides it, but only while the field has
                // focus.
                if (phoneFocus && s.toString().length() > 0) {
                    img_phone_del.setVisibility(View.VISIBLE);
                } else {
                    img_phone_del.setVisibility(View.GONE);
                }
            }
        });

        //设置密码焦点变化监听
        et_password.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                pwdFocus = hasFocus;
                // The reveal icon always shares the clear icon's visibility, so the two show and
                // hide together.
                if (hasFocus && et_password.getText().toString().length() > 0) {
                    img_pwd_del.setVisibility(View.VISIBLE);
                    imgPwdSel.setVisibility(View.VISIBLE);
                }else {
                    img_pwd_del.setVisibility(View.GONE);
                    imgPwdSel.setVisibility(View.GONE);
                }
            }
        });

        et_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }


            @Override
            public void afterTextChanged(Editable s) {

                // Same rule as the phone watcher, applied to both password icons.
                if (pwdFocus && s.toString().length() > 0) {
                    img_pwd_del.setVisibility(View.VISIBLE);
                    imgPwdSel.setVisibility(View.VISIBLE);
                }else {
                    img_pwd_del.setVisibility(View.GONE);
                    imgPwdSel.setVisibility(View.GONE);
                }
            }
        });

    }

    /**
     * Builds the agreement sentence from four pieces appended in order. Only the two titles carry
     * a MyClickableSpan over their full length, and LinkMovementMethod is set so that taps on
     * those spans reach them.
     */
    private void initTip() {
        String content1 = "我已认真阅读并同意";
        String tip1 = "《云库房隐私政策》";
        String content2 = "及";
        String tip2 = "《云库房用户服务协议》";
        final SpannableString span_content1 = new SpannableString(content1);
        final SpannableString span_tip1 = new SpannableString(tip1);
        final SpannableString span_content2 = new SpannableString(content2);
        final SpannableString span_tip2 = new SpannableString(tip2);
        ClickableSpan clickableSpan2 = new MyClickableSpan(LogActivity.this, tip1);
        ClickableSpan clickableSpan4 = new MyClickableSpan(LogActivity.this, tip2);
        span_tip1.setSpan(clickableSpan2, 0, tip1.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        span_tip2.setSpan(clickableSpan4, 0, tip2.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvLogTip.append(span_content1);
        tvLogTip.append(span_tip1);
        tvLogTip.append(span_content2);
        tvLogTip.append(span_tip2);
        tvLogTip.setMovementMethod(LinkMovementMethod.getInstance());

    }

    @Override
    protected void doAfterInitView() {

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
        // Closes the progress dialog opened by the login tap, whatever the flag. Only flag 0 goes
        // on to save the mobile value and send the stored registration id, and the reply to that
        // arrives in getPushRes.
        CustomProgress.closePD(this);
        if (flag == 0) {
            mSh.setMobile(et_phone.getText().toString());
            String regJpId = mSh.getRegJpId();
            Log.e("REGJPID", regJpId);
            mPresenter.reqPushId(regJpId);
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
        // Opens MainActivity whatever the flag or entity. CLEAR_TOP clears activities above an
        // existing MainActivity, and finish removes this screen from the back stack.
        Intent intent = new Intent(LogActivity.this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public void getOneClickRegister(int flag) {
        // Flag 0 opens the ordinary register screen and flag 1 launches the authorization page.
        // Any other flag only closes the progress dialog.
        CustomProgress.closePD(this);
        if (flag == 0){
            Intent noOneClickRegisterIntent = new Intent(LogActivity.this, RegisterActivity.class);
            startActivity(noOneClickRegisterIntent);
        }else if (flag == 1){
                // Offsets and sizes are passed to the SDK as plain numbers. The logo, return and
                // button images are named here by their resource names.
                JVerifyUIConfig uiConfig = new JVerifyUIConfig.Builder()
                        .setNavColor(Color.WHITE) //状态栏颜色
                        .setNavReturnImgPath("close_black") //返回按钮图标
                        .setLogoHidden(false) //显示logo
                        .setLogoImgPath("logo")  //logo路径
                        .setLogoWidth(60) //logo宽
                        .setLogoHeight(60)  //logo高
                        .setLogBtnOffsetY(50) //登录按钮y位置
                        .setNumberColor(0xff333b55) //号码栏字体颜色
                        .setNumberSize(30) //号码栏字体大小
                        .setNumberTextBold(true)  //号码栏字体样式加粗
                        .setNumFieldOffsetY(204)  //设置号码栏Y偏移
                        .setSloganTextColor(0xff888888) //slogan字体颜色
                        .setSloganTextSize(15)
                        .setSloganOffsetY(244)
                        .setLogBtnText("使用本机号码登录")  //按钮文字
                        .setLogBtnHeight(50)  //按钮高度
                        .setLogBtnOffsetY(309) //按钮y位置
                        .setLogBtnImgPath("login_btn") //按钮背景图片路径
                        .setLogBtnTextColor(Color.WHITE)  //按钮字体颜色
                        .setLogBtnTextSize(15)
                        .setPrivacyText("使用本机号码注册即表示同意", "", "", "并授权云库房获取本机号码")
                        .setAppPrivacyColor(0xffaaaaaa,0xff3f7bff)
                        .setPrivacyTextSize(13)
                        .setPrivacyCheckboxHidden(true)  // 设置隐私条款前的复选框隐藏
                        .setPrivacyState(true)  //隐私条款默认选中
                        .build();
                // The config is set before loginAuth so the page opens with this styling.
                JVerificationInterface.setCustomUIWithConfig(uiConfig);
                LoginSettings settings = new LoginSettings();
                settings.setAutoFinish(true);//授权页会被自动关闭
                // 15 * 1000 gives a timeout of 15000 milliseconds.
                settings.setTimeout(15 * 1000);//设置超时时间
                // Page events are received and ignored.
                AuthPageEventListener listener = new AuthPageEventListener() {
                    @Override
                    public void onEvent(int i, String s) {
                    }
                };
                settings.setAuthPageEventListener(listener);
                JVerificationInterface.loginAuth(LogActivity.this, settings, new VerifyListener() {
                    @Override
                    public void onResult(int code, String content, String operator) {
                        // Code 6000 passes that code as status and the returned content as token,
                        // and 6002 only dismisses the page. Any other code opens the register
                        // screen with status 1 and no token, then dismisses the page and logs the
                        // dismissal result.
                        if (code == 6000) {
                            Log.d("TAG--ONE_CLICK_REGISTER", "code=" + code + " ,operator=" + operator);
                            Intent OneClickRegisterIntent = new Intent(LogActivity.this, OneClickRegisterActivity.class);
                            OneClickRegisterIntent.putExtra("status", code);
                            OneClickRegisterIntent.putExtra("token", content);
                            startActivity(OneClickRegisterIntent);
                        } else if (code == 6002) {
                            JVerificationInterface.dismissLoginAuthActivity();
                        } else {
                            Log.d("TAG--ONE_CLICK_REGISTER", "code=" + code + ", message=" + content);
                            Intent OneClickRegisterIntent = new Intent(LogActivity.this, OneClickRegisterActivity.class);
                            OneClickRegisterIntent.putExtra("status", 1);
                            startActivity(OneClickRegisterIntent);
                            JVerificationInterface.dismissLoginAuthActivity(false, new RequestCallback<String>() {
                                @Override
                                public void onResult(int code, String desc) {
                                    Log.d("TAG--ONE_CLICK_REGISTER", "code=" + code + ", desc=" + desc);
                                }
                            });
                        }
                    }

                });
        }
    }

    @Override
    public void onClick(View v) {
        // Single dispatcher for every view the binder routes to onClick, selected by view id.
        switch (v.getId()) {
            case R.id.tv_ToRegister:
                // Opening YZMLogActivity finishes this screen. FindPwdAcivity below is stacked on
                // top instead, so back returns here.
                Intent intent = new Intent(this, YZMLogActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.tv_wjpwd:
                Intent findpwdIntent = new Intent(this, FindPwdAcivity.class);
                startActivity(findpwdIntent);
                break;
            case R.id.tv_btn:
                long currentTime = Calendar.getInstance().getTimeInMillis();
                // Ignores taps within 1000 ms of the last accepted tap. For example, a tap at
                // t=1500 after one accepted at t=1000 gives 500, which is not over 1000, so it is
                // dropped. lastClickTime updates before validation, so a tap rejected for an empty
                // field still starts the window.
                if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
                    lastClickTime = currentTime;
                    String phone = et_phone.getText().toString();
                    String pwd = et_password.getText().toString();
                    if (StringUtil.isNullOrEmpty(phone)) {
                        Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (StringUtil.isNullOrEmpty(pwd)) {
                        Toast.makeText(this, "请输入登录密码", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The checks run in order (phone, password, agreement tick), and each one
                    // shows its own toast and stops.
                    if (!imgLogChoice.isSelected()){
                        Toast.makeText(this, "请先阅读并勾选隐私政策及服务协议", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The phone is saved before the request, while the mobile value is written
                    // only after logCallBack reports flag 0.
                    mSh.setPhone(phone);
                    // This dialog stays open until logCallBack closes it.
                    CustomProgress.showNoBack(this, "请稍后", null);
                    mPresenter.login(phone, pwd);
                }

                break;
            case R.id.img_phone_del:
                et_phone.setText("");
                break;
            case R.id.img_pwd_del:
                et_password.setText("");
                break;
            case R.id.img_pwd_sel:
                // Selected means the password shows as plain text. Each switch puts the cursor
                // back at the end of the text after the transformation changes.
                if (imgPwdSel.isSelected()) {
                    imgPwdSel.setSelected(false);
                    et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    et_password.setSelection(et_password.getText().length());
                }else  {
                    imgPwdSel.setSelected(true);
                    et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    et_password.setSelection(et_password.getText().length());
                }
            break;
            // 顶部返回按钮
            case R.id.img_back:
                finish();
                break;
        }
    }


    /**
     * Converts dp to pixels by display density, adding 0.5 before truncating to round. For
     * example, 25 dp at density 1.5 gives 37.5 + 0.5 = 38. On any exception it returns dp
     * truncated.
     */
    private int dp2Pix(Context context, float dp) {

        try {

            float scale = context.getResources().getDisplayMetrics().density;

            return (int) (dp * scale + 0.5f);

        } catch (Exception e) {

            return (int) dp;

        }

    }

}
