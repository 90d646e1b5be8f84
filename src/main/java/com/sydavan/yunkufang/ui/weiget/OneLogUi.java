/*
 * Runs a one-tap phone-number login through the JVerification SDK. onekeyRegistConfig stores the
 * push registration ID, builds an authorization page with two links to other login screens, and
 * starts loginAuth. On success the SDK's token goes to oneLog, which posts it to the server and
 * caches the returned profile in SharePrefHelper; oneLog then calls JG to upload the push token
 * and open MainActivity. Auth page events, cancellations and failures reach the OnOneLogListener
 * as flag 1 or 2. JG starts MainActivity from the Context saved by onekeyRegistConfig, so that
 * method must run first.
 */
package com.sydavan.yunkufang.ui.weiget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.framwork.utils.StringUtil;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.modle.entity.FindPwdEntity;
import com.sydavan.yunkufang.modle.entity.UserEntity;
import com.sydavan.yunkufang.network.BaseResponse;
import com.sydavan.yunkufang.network.JsonCallback;
import com.sydavan.yunkufang.network.RequestMaker;
import com.sydavan.yunkufang.ui.activity.LogActivity;
import com.sydavan.yunkufang.ui.activity.MainActivity;
import com.sydavan.yunkufang.ui.activity.YZMLogActivity;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class OneLogUi {
    /**
     * Process-wide singleton. getInstance fills it on the first call and never replaces it
     * afterwards.
     */
    private static OneLogUi oneLogUi;
    private OnOneLogListener listener;
    /**
     * Static, so every instance and every callback below reads and writes the same stored
     * preferences.
     */
    private static SharePrefHelper mSh = SharePrefHelper.getInstance();
    /**
     * Set on each onekeyRegistConfig call and read later by JG, after two network round trips, to
     * start MainActivity.
     */
    private Context context;

    public OneLogUi(OnOneLogListener listener) {
        this.listener = listener;
    }

    /**
     * Later calls return the existing instance with the caller's listener, so the screen that
     * starts a login gets its outcome.
     */
    public static synchronized OneLogUi getInstance(OnOneLogListener listener) {
        if (oneLogUi == null) {
            oneLogUi = new OneLogUi(listener);
        }
        oneLogUi.listener = listener;
        return oneLogUi;
    }

    public void onekeyRegistConfig(final Context context) {
        this.context = context;
        // The ID is stored only when it is non-empty, so an empty result leaves any earlier stored
        // ID in place. oneLog reads that stored value back after login.
        String rid = JPushInterface.getRegistrationID(App.getMContext());
        Log.e("REGJPID", rid + "=========");
        if (!StringUtil.isNullOrEmpty(rid)) {
            mSh.setRegJpId(rid);
        }
        // Title text block, placed by its margin 101dp below the top of the authorization page.
        RelativeLayout relativeLayout1 = new RelativeLayout(context);
        TextView mTv = new TextView(context);
        mTv.setText("欢迎登录星河仓");
        mTv.setTextColor(context.getResources().getColor(R.color.color_ff333b55));
        mTv.setTextSize(dp2Pix(context, 6.0f));
        mTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        relativeLayout1.addView(mTv);
        RelativeLayout.LayoutParams mLayoutParams1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        mLayoutParams1.addRule(RelativeLayout.CENTER_HORIZONTAL);
        mLayoutParams1.setMargins(0, dp2Pix(context, 101), 0, 0);
        relativeLayout1.setLayoutParams(mLayoutParams1);
        // Bottom bar holding two text buttons with icons above them. Opposite 120dp margins pull
        // one button to the left and the other to the right.
        RelativeLayout relativeLayout = new RelativeLayout(context);
        TextView mBtn = new TextView(context);
        Drawable top = context.getResources().getDrawable(R.drawable.yzm_log_icon);
        top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
        mBtn.setCompoundDrawables(null, top, null, null);
        mBtn.setText("验证码登录");
        mBtn.setCompoundDrawablePadding(15);
        mBtn.setTextSize(13.0f);
        mBtn.setId(R.id.one_log_yzmid);
        mBtn.setTextColor(context.getResources().getColor(R.color.gry));
        RelativeLayout.LayoutParams mLayoutBtnParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        mLayoutBtnParams.setMargins(0, 0, dp2Pix(context, 120), 0);
        mBtn.setLayoutParams(mLayoutBtnParams);
        relativeLayout.addView(mBtn);
        TextView mBtn1 = new TextView(context);
        Drawable top1 = context.getResources().getDrawable(R.drawable.zhmm_log_icon);
        top1.setBounds(0, 0, top1.getMinimumWidth(), top1.getMinimumHeight());
        mBtn1.setCompoundDrawables(null, top1, null, null);
        mBtn1.setText("账号密码登录");
        mBtn1.setCompoundDrawablePadding(15);
        mBtn1.setTextSize(13.0f);
        mBtn1.setId(R.id.one_log_zhmmid);
        mBtn1.setTextColor(context.getResources().getColor(R.color.gry));
        RelativeLayout.LayoutParams mLayoutBtn1Params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        mLayoutBtn1Params.setMargins(dp2Pix(context, 120), 0, 0, 0);
        mBtn1.setLayoutParams(mLayoutBtn1Params);
        RelativeLayout.LayoutParams mLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        mLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        mLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        relativeLayout.addView(mBtn1);
        // Each button first closes the SDK's authorization page, then opens its own login screen
        // from the same context.
        mBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                JVerificationInterface.dismissLoginAuthActivity();
                context.startActivity(new Intent(context, YZMLogActivity.class));
            }
        });
        mBtn1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                JVerificationInterface.dismissLoginAuthActivity();
                context.startActivity(new Intent(context, LogActivity.class));
            }
        });
        mLayoutParams.setMargins(0, 0, 0, dp2Pix(context, 50));
        relativeLayout.setLayoutParams(mLayoutParams);
        // The privacy checkbox starts unchecked, so the login button shows the hint toast until
        // the user ticks it. Both custom views use empty click callbacks because their buttons
        // carry their own listeners.
        JVerifyUIConfig uiConfig = new JVerifyUIConfig.Builder().setNavColor(Color.WHITE).setNavReturnImgPath("close_black").setLogoHidden(false).setLogoImgPath("logo").setLogoWidth(60).setLogoHeight(60).setLogoOffsetY(dp2Pix(context, 10.0f)).setLogBtnOffsetY(50).setNumberColor(0xff333b55).setNumberSize(30).setNumberTextBold(true).setNumFieldOffsetY(154).setSloganTextColor(0xff888888).setSloganTextSize(15).setSloganOffsetY(194).setLogBtnText("使用本机号码登录").setLogBtnHeight(50).setLogBtnOffsetY(259).setLogBtnImgPath("login_btn").setLogBtnTextColor(Color.WHITE).setLogBtnTextSize(15).setAppPrivacyOne("星河仓用户服务协议", "https://m.service.example/userAgree?client=1").setAppPrivacyTwo("星河仓隐私政策", "https://m.service.example/privacy?unbind=0").setPrivacyText("使用手机号码一键登录即代表您同意《", "》、《", "》、《", "》并授权星河仓获取本机号码").setAppPrivacyColor(0xffaaaaaa, 0xff3f7bff).setPrivacyTopOffsetY(339).setPrivacyTextSize(13).setPrivacyCheckboxHidden(false).setPrivacyState(false).setCheckedImgPath("go_hover").setUncheckedImgPath("go").enableHintToast(true, Toast.makeText(context, "请先阅读并勾选隐私政策及服务协议", Toast.LENGTH_SHORT)).setPrivacyCheckboxSize(15).setPrivacyTextWidth(294).setPrivacyTextCenterGravity(true).addCustomView(relativeLayout1, true, new JVerifyUIClickCallback() {
            public void onClicked(Context context, View view) {
            }
        }).addCustomView(relativeLayout, true, new JVerifyUIClickCallback() {
            public void onClicked(Context context, View view) {
            }
        }).build();
        JVerificationInterface.setCustomUIWithConfig(uiConfig);
        // Automatic finishing is turned off, so the success, cancel and failure branches below
        // close the page themselves. The timeout is 15000 ms, i.e. 15 seconds.
        LoginSettings settings = new LoginSettings();
        settings.setAutoFinish(false);
        settings.setTimeout(15000);
        // Page events are mapped to listener flags: cmd 1 becomes flag 2, and cmd 2 becomes flag
        // 1. Other cmd values are ignored.
        settings.setAuthPageEventListener(new AuthPageEventListener() {
            public void onEvent(int cmd, String msg) {
                if (cmd == 1) {
                    callOnOneLog(listener, 2);
                } else if (cmd == 2) {
                    callOnOneLog(listener, 1);
                }
            }
        });
        JVerificationInterface.loginAuth(context, settings, new VerifyListener() {
            // Three outcomes. 6000 passes content, the login token, to oneLog. 6002 closes the
            // page and reports flag 2. Any other code reports flag 1 and falls back to password
            // login.
            public void onResult(int code, String content, String operator) {
                Log.e("TAG--ONE_CLICK_REGISTER", "code=" + code + " ,operator=" + operator);
                if (code == 6000) {
                    Log.e("TAG--ONE_CLICK_REGISTER", "code=" + code + " ,operator=" + operator);
                    JVerificationInterface.dismissLoginAuthActivity();
                    oneLog(content);
                } else if (code == 6002) {
                    JVerificationInterface.dismissLoginAuthActivity();
                    callOnOneLog(listener, 2);
                } else {
                    callOnOneLog(listener, 1);
                    Log.e("TAG--ONE_CLICK_REGISTER", "code=" + code + ", message=" + content);
                    // LogActivity is started before the authorization page is dismissed. Dismissal
                    // uses the callback overload, which only logs the result.
                    Intent intent = new Intent(context, LogActivity.class);
                    context.startActivity(intent);
                    JVerificationInterface.dismissLoginAuthActivity(false, new RequestCallback<String>() {
                        public void onResult(int code, String content) {
                            Log.d("TAG--ONE_CLICK_REGISTER", "code=" + code + ", desc=" + content);
                        }
                    });
                }
            }
        });
    }

    /**
     * Calls the given listener, not the stored field, with the flag. A null listener makes this a
     * no-op.
     */
    public void callOnOneLog(OnOneLogListener listener, int flag) {
        if (listener != null) {
            listener.onSucCallBack(flag);
        }
    }

    /**
     * Converts dp to pixels rounded to the nearest integer: at density 2.75, 50dp gives 137.5 +
     * 0.5 = 138. If reading the display metrics throws, the dp value is returned truncated and
     * unscaled.
     */
    private static int dp2Pix(Context context, float dp) {
        try {
            return (int) ((context.getResources().getDisplayMetrics().density * dp) + 0.5f);
        } catch (Exception e) {
            return (int) dp;
        }
    }

    /**
     * Exchanges the SDK login token for a user session. Only a "200" status continues the chain to
     * JG. Other statuses toast the server message when one is present. Errors use JsonCallback's
     * default handling.
     */
    public void oneLog(String loginToken) {
        Map<String, String> map = new HashMap<>();
        map.put("loginToken", loginToken);
        RequestMaker.doPost(map, "/app/user/jg-login", this, new JsonCallback<BaseResponse<UserEntity>>() {
            public void onSuccess(Response<BaseResponse<UserEntity>> response) {
                BaseResponse<UserEntity> resp = response.body();
                if (resp.getStatus().equals("200")) {
                    // Caches the whole profile before JG runs, because JG reads the user token
                    // back from these preferences. The mobile number is written to both the mobile
                    // and the phone keys.
                    UserEntity data = resp.getData();
                    mSh.setUserId(data.user_id);
                    mSh.setUserName(data.nickname);
                    mSh.setUserUrl(data.avatar_url);
                    mSh.setSignature(data.signature);
                    mSh.setUserToken(data.token);
                    mSh.setMobile(data.mobile);
                    mSh.setPhone(data.mobile);
                    mSh.setHbYqm(data.code);
                    mSh.setSignKey(data.sign_key);
                    mSh.setFirstADStartInto(0);
                    mSh.setShowOrNoAct(1);
                    // This is the registration ID stored at the start of onekeyRegistConfig. It
                    // may be absent if no non-empty ID was ever received.
                    String pushToken = mSh.getRegJpId();
                    Log.e("REGJPID", pushToken);
                    JG(pushToken);
                } else if (!StringUtil.isNullOrEmpty(resp.message)) {
                    new ToastUtil(App.getMContext(), resp.message).show();
                }
            }

            public void onError(Response<BaseResponse<UserEntity>> response) {
                super.onError(response);
            }
        });
    }

    /**
     * Registers the push token with the server, together with the user token that oneLog has just
     * stored. MainActivity opens only after a "200" status; otherwise the message is toasted if
     * present.
     */
    public void JG(String push_token) {
        Map<String, String> map = new HashMap<>();
        map.put("token", mSh.getUserToken());
        map.put("push_token", push_token);
        RequestMaker.doPost(map, "/app/user/pushtoken", this, new JsonCallback<BaseResponse<FindPwdEntity>>() {
            public void onSuccess(Response<BaseResponse<FindPwdEntity>> response) {
                BaseResponse<FindPwdEntity> resp = response.body();
                if (resp.getStatus().equals("200")) {
                    // The intent is built from the application context but started from the
                    // context saved by onekeyRegistConfig. The response data is not used.
                    Intent intent = new Intent(App.getMContext(), MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent);
                } else if (!StringUtil.isNullOrEmpty(resp.message)) {
                    new ToastUtil(App.getMContext(), resp.message).show();
                }
            }

            public void onError(Response<BaseResponse<FindPwdEntity>> response) {
                super.onError(response);
            }
        });
    }

    /**
     * Receives 1 or 2 from the auth page event listener and from the loginAuth result branches,
     * always through callOnOneLog.
     */
    public interface OnOneLogListener {
        void onSucCallBack(int i);
    }
}
