/*
 * Runs the payment screen for one order and lets the user pay by account balance with a six-digit
 * password, through a WeChat mini program, or through Alipay. Launch extras supply the order id,
 * amount, countdown and whether the order is a group-buy (state 1) or a normal order (state 2).
 * For state 2, the presenter's reqPayType reply reaches getPayType, which decides which methods
 * are enabled and preselected. A confirm click routes by the type field to a presenter token
 * request, and getTokenInfo starts the matching payment. Success from any path opens
 * PTPaySucActivity. A countdown started in doAfterInitView gates every payment path through
 * isTimeIn.
 */
package com.sydavan.yunkufang.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.mvp.BaseActivity;
import com.sydavan.yunkufang.framwork.utils.AuthResult;
import com.sydavan.yunkufang.framwork.utils.PayResult;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.framwork.utils.StringUtil;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.framwork.utils.tool.Tools;
import com.sydavan.yunkufang.modle.entity.FindPwdEntity;
import com.sydavan.yunkufang.modle.entity.PayResEntity;
import com.sydavan.yunkufang.modle.entity.PayTypeEntity;
import com.sydavan.yunkufang.modle.entity.QueryEntity;
import com.sydavan.yunkufang.modle.entity.TokenEntity;
import com.sydavan.yunkufang.ui.contract.PTSureOrderContract;
import com.sydavan.yunkufang.ui.dialog.CommonDialog;
import com.sydavan.yunkufang.ui.dialog.zf.CustomerKeyboard;
import com.sydavan.yunkufang.ui.presenter.PTSureOrderPstImpl;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * Implements the view side of PTSureOrderContract, so presenter replies arrive through the get*
 * callbacks. It also acts as the listener for the custom password keyboard, which reports each key
 * through click and delete.
 */
public class PTSureOrderActivity extends BaseActivity<PTSureOrderPstImpl> implements
        PTSureOrderContract.PTSureOrderView, View.OnClickListener, CustomerKeyboard.CustomerKeyboardClickListener {

    RelativeLayout linear; //背景
    TextView tv_money;   //支付的金额
    TextView tv_ye;     //余额
    TextView img_ye;
    TextView img_wx;
    TextView img_zfb;
    TextView tv_zfb;
    TextView img_yl;

    TextView tv_useyy; //可使用余额

    TextView tv_sure;  //确定支付

    TextView tv_wx;

    TextView tv_dec;
    TextView tv_hh;

    RelativeLayout rela_ye;
    RelativeLayout rela_hhpay;
    RelativeLayout rela_zfb;
    Switch kaiguan;

    /**
     * Holds the user token used in requests and URLs, and the stored WeChat payment result that
     * onResume reads.
     */
    SharePrefHelper mSh = SharePrefHelper.getInstance();

    /**
     * Holds the third entry of the getPayType list. When its status is 1, picking WeChat in
     * onClick shows the mixed-payment row again.
     */
    PayTypeEntity payTypeEntity;

    private IWXAPI api;
    /**
     * Holds the selected method: 1 balance, 2 WeChat, 3 Alipay, 4 img_yl. The tv_sure handler only
     * has branches for 1 to 3, so with 4 selected a confirm does nothing.
     */
    private int type = 1;
    /**
     * Filled by getWXID from the reqWxId reply and used as the mini program userName. It stays
     * null until that reply arrives.
     */
    private String wxId;
    MyCountDownTimer myCountDownTimer;

    /**
     * Besides choosing the back behaviour, this decides whether initView picks the method locally
     * (1) or asks the presenter for the allowed methods (2).
     */
    private int state; //1拼团 2普通
    private int ptState;
    private String project_id;
    /**
     * Seconds left before the order closes, from the TIME extra; doAfterInitView turns it into
     * milliseconds for the timer.
     */
    private long time;
    private String orderId;
    private String userMoney;
    private String totalMoney;
    private String hhMoney;
    /**
     * Cleared only by MyCountDownTimer.onFinish. Every payment path checks it and shows the
     * timeout toast once it is false.
     */
    private boolean isTimeIn = true;
    /**
     * Mixed-payment code sent as the type parameter in the mini program path: 8 with the switch
     * off, 9 with it on.
     */
    private int payType = 8;

    private CommonDialog.Builder builder;
    private CustomerKeyboard mCustomerKeyboard;
    private EditText et_pwd;
    private ImageView img_del;
    private TextView tv_ts;
    /**
     * The password entered in pwdDialog. It is kept here until getTokenInfo flag 2 passes it to
     * reqPay.
     */
    private String pwd;
    private PopupWindow mPopupWindow;

    private PopupWindow mTSPopupWindow;
    private PopupWindow mSurePopupWindow;
    TextView tv_tstime;

    /**
     * From the ISUSE extra, used only in state 1: 0 preselects WeChat, 1 preselects balance, and
     * any other value keeps the default type 1 with no icon selected.
     */
    private int isUse;

    /**
     * Set false only by getPayType when all four methods report status 0. Once false, tv_sure just
     * shows a toast and the timer no longer repaints the button pink.
     */
    private boolean isEnable = true;

    /**
     * The what-code used by payV2 when it posts the Alipay result to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    /**
     * Timestamp of the last accepted payment click. A click within MIN_CLICK_DELAY_TIME (1000 ms)
     * of it is ignored; for example, clicks at 5000 ms and 5800 ms send reqZfPwd only once.
     * onResume clears it, so coming back from a payment app lets the next click through.
     */
    private long lastClickTime = 0;
    public static final int MIN_CLICK_DELAY_TIME = 1000;
    private static final int PERMISSIONS_REQUEST_CODE = 1002;

    @SuppressLint("RestrictedApi")
    @Override
    protected void doBeforeInitView() {
        // ButterKnife.bind must come after setContentView because the binder looks the views up in
        // the layout just set.
        setContentView(R.layout.activity_ptsureorder);
        ButterKnife.bind(this);
        RelativeLayout.LayoutParams layout = (RelativeLayout.LayoutParams) linear.getLayoutParams();
        // Pushes the top container down by the status bar height so content starts below the
        // status bar.
        layout.setMargins(0, getStatusBarHeight(this), 0, 0);
        linear.setLayoutParams(layout);
    }

    @Override
    protected void initView() {
        // Clears the stored WeChat result first, so onResume cannot take an earlier payment's flag
        // as success for this order.
        mSh.clear("WXPayRes");
        if (getIntent().hasExtra("STATE")) {
            state = getIntent().getIntExtra("STATE", 0);
        }
        if (getIntent().hasExtra("PTSTATE")) {
            ptState = getIntent().getIntExtra("PTSTATE", 0);
        }
        if (getIntent().hasExtra("PROJECTID")) {
            project_id = getIntent().getStringExtra("PROJECTID");
        }
        if (getIntent().hasExtra("TIME")) {
            time = getIntent().getLongExtra("TIME", 0);
        }

        if (getIntent().hasExtra("GOODID")) {
            // The GOODID extra becomes the order id that every token, payment and query request
            // sends.
            orderId = getIntent().getStringExtra("GOODID");
        }
        if (getIntent().hasExtra("USERMONEY")) {
            userMoney = getIntent().getStringExtra("USERMONEY");
        }
        if (getIntent().hasExtra("TOTALMONEY")) {
            totalMoney = getIntent().getStringExtra("TOTALMONEY");
        }

        if (getIntent().hasExtra("ISUSE")) {
            isUse = getIntent().getIntExtra("ISUSE", 0);
        }


        // State 1 hides the balance and mixed rows and picks the method from isUse. State 2 leaves
        // selection to getPayType, which runs when the reqPayType reply arrives.
        switch (state) {
            case 1:
                rela_ye.setVisibility(View.GONE);
                rela_hhpay.setVisibility(View.GONE);
                tv_sure.setBackgroundResource(R.drawable.shape_corner_login_bg_sel);
                if (isUse != 0) {
                    if (isUse == 1) {
                        type = 1;
                        initDefaultIcon();
                        img_ye.setSelected(true);
                        rela_hhpay.setVisibility(View.GONE);
                    }
                } else {
                    type = 2;
                    initDefaultIcon();
                    img_wx.setBackgroundResource(R.drawable.choicecx_pay_selector);
                    img_wx.setSelected(true);
                }

                break;

            case 2:
                mPresenter.reqPayType(orderId);
                break;
        }
        // The WeChat API object is built once here; getTokenInfo registers the app id on it before
        // each mini program launch.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        tv_money.setText(totalMoney);

        // The reply reaches getWXID and fills wxId, which the WeChat path needs as the mini
        // program id.
        mPresenter.reqWxId();
    }

    @Override
    protected void doAfterInitView() {
        // Converts seconds to milliseconds and ticks once per second. For example, TIME 300 gives
        // 300000 ms, and tv_sure counts down about 300 times before onFinish.
        myCountDownTimer = new MyCountDownTimer(time * 1000, 1000, tv_sure);
        myCountDownTimer.start();

        // Turning the switch on shows the deduction of hhMoney (set by getPayType) and sets
        // payType 9. Turning it off hides the deduction and restores 8.
        kaiguan.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    tv_useyy.setVisibility(View.VISIBLE);
                    tv_useyy.setText("-￥" + hhMoney);
                    payType = 9;
                } else {
                    tv_useyy.setVisibility(View.GONE);
                    payType = 8;
                }
            }
        });
    }

    @Override
    protected void initListener() {

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A group-buy with no order id just closes. One with an order gets the continue-or-leave
        // popup, and a normal order gets the confirm-leave popup. The isShowing checks stop a
        // second copy from stacking. super is skipped for back, so the default back handling does
        // not run here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            switch (state) {
                case 1:  //拼团下单
                    if (StringUtil.isNullOrEmpty(orderId)) {
                        finish();
                    } else {
                        if (mTSPopupWindow == null || !mTSPopupWindow.isShowing()) {
                            showPopBtn();
                        }
                    }

                    break;
                case 2: //普通下单

                    if (mSurePopupWindow == null || !mSurePopupWindow.isShowing()) {
                        showSureDialog();
                    }

                    break;
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onResume() {
        super.onResume();
        lastClickTime = 0;
        // After returning from the WeChat mini program, a stored result of 1 means the payment
        // went through. The screen then forwards to the success page with the same extras that
        // getPayRes and getZFRes use.
        if (mSh.getWXPayRes() == 1) {
            Intent intent = new Intent(this, PTPaySucActivity.class);
            intent.putExtra("PAYMONEY", totalMoney);
            intent.putExtra("STATE", state);
            intent.putExtra("PTSTATE", ptState);
            intent.putExtra("PROJECTID", project_id);
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected PTSureOrderPstImpl createPresenter() {
        return new PTSureOrderPstImpl();
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            // Mirrors the back-key handling in onKeyDown so the on-screen back button behaves the
            // same way.
            case R.id.img_back:
                switch (state) {
                    case 1:  //拼团下单
                        if (StringUtil.isNullOrEmpty(orderId)) {
                            finish();
                        } else {
                            if (mTSPopupWindow == null || !mTSPopupWindow.isShowing()) {
                                showPopBtn();
                            }
                        }
                        break;
                    case 2: //普通下单

                        if (mSurePopupWindow == null || !mSurePopupWindow.isShowing()) {
                            showSureDialog();
                        }
                        break;
                }
                break;

            case R.id.img_ye:
                type = 1;
                initDefaultIcon();
                img_ye.setSelected(true);
                // Mixed payment only combines balance with WeChat, so the row is hidden for the
                // other methods.
                rela_hhpay.setVisibility(View.GONE);
                break;
            case R.id.img_wx:
                type = 2;
                initDefaultIcon();
                img_wx.setSelected(true);
                if (payTypeEntity != null && payTypeEntity.status == 1) {
                    rela_hhpay.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.img_zfb:
                type = 3;
                rela_hhpay.setVisibility(View.GONE);
                initDefaultIcon();
                img_zfb.setSelected(true);
                break;
            case R.id.img_yl:
                type = 4;
                initDefaultIcon();
                img_yl.setSelected(true);
                break;
            case R.id.tv_sure:

                // isEnable is false only when getPayType found no usable method.
                if (!isEnable) {
                    new ToastUtil(this, "当前支付不可用").show();
                } else {
                    switch (type) {
                        case 1:
                            // Balance path: after the debounce, reqZfPwd asks whether a payment
                            // password exists; getZfPwdRes then opens either the setup popup or
                            // the password dialog.
                            if (isTimeIn) {
                                long currentClickTime = Calendar.getInstance().getTimeInMillis();
                                if (currentClickTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
                                    lastClickTime = currentClickTime;
                                    mPresenter.reqZfPwd();
                                }
                            } else {
                                new ToastUtil(PTSureOrderActivity.this, "您的订单已超时关闭，请重新下单").show();
                            }
                            break;
                        case 2:
                            // WeChat path: getToken(1) returns through getTokenInfo, which
                            // launches the mini program. The result is picked up later in
                            // onResume.
                            if (Tools.isWeChatAppInstalled(PTSureOrderActivity.this)) {
                                if (isTimeIn) {
                                    long currentClickTime = Calendar.getInstance().getTimeInMillis();
                                    if (currentClickTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
                                        lastClickTime = currentClickTime;
                                        mPresenter.getToken(1);
                                    }
                                } else {
                                    new ToastUtil(PTSureOrderActivity.this, "您的订单已超时关闭，请重新下单").show();
                                }
                            } else {
                                new ToastUtil(PTSureOrderActivity.this, "您未安装此应用").show();
                            }
                            break;
                        case 3:
                            // Alipay path: getToken(3) leads to reqZfb, then getCzRes, then payV2,
                            // whose result returns through mHandler.
                            if (Tools.checkAliPayInstalled(this)) {
                                if (isTimeIn) {
                                    long currentClickTime = Calendar.getInstance().getTimeInMillis();
                                    if (currentClickTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
                                        lastClickTime = currentClickTime;
                                        mPresenter.getToken(3);
                                    }
                                } else {
                                    new ToastUtil(PTSureOrderActivity.this, "您的订单已超时关闭，请重新下单").show();
                                }
                            } else {
                                new ToastUtil(PTSureOrderActivity.this, "您未安装此应用").show();
                            }
                            break;
                    }

                }

                break;
        }

    }

    /**
     * Clears all four method icons so that, after the caller selects one, exactly one shows as
     * selected.
     */
    private void initDefaultIcon() {
        img_ye.setSelected(false);
        img_wx.setSelected(false);
        img_zfb.setSelected(false);
        img_yl.setSelected(false);
    }

    @Override
    public void getPayRes(int flag, PayResEntity entity) {
        // Reply to reqPay (balance payment). Flag 0 opens the success page, flag 2 is treated as a
        // network problem, and other flags are ignored, leaving the user on this screen.
        switch (flag) {
            case 0:
                Intent intent = new Intent(this, PTPaySucActivity.class);
                intent.putExtra("PAYMONEY", totalMoney);
                intent.putExtra("STATE", state);
                intent.putExtra("PTSTATE", ptState);
                intent.putExtra("PROJECTID", project_id);
                startActivity(intent);
                finish();
                break;
            case 2:
                new ToastUtil(this, "请检查网络环境").show();
                break;
        }

    }

    @Override
    public void getTokenInfo(TokenEntity tokenEntity, int flag) {

        // The flag echoes the getToken argument: 1 launches the WeChat mini program, 2 pays from
        // balance with the stored pwd, 3 requests the Alipay order string.
        switch (flag) {
            case 1:
                if (tokenEntity == null) {
                    break;
                }
                api.registerApp("YOUR_WX_APP_ID");

                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = wxId; // 填小程序原始id
                // Passes the order, the user token, the one-time operate_token and payType in the
                // query. For example, order A1 with the switch on ends in
                // "&order_id=A1&token=…&operate_token=…&type=9".
                req.path = "pages/index/index?query=test" + "&order_id=" + orderId + "&token=" + mSh.getUserToken() + "&operate_token=" + tokenEntity.operate_token + "&type=" + payType;// 拉起小程序页面的可带参路径，不填默认拉起小程序首页
                req.miniprogramType = 0;// 可选打开 开发版，体验版和正式版

                api.sendReq(req);

                break;
            case 2:
                if (tokenEntity != null) {
                    // Method code 6 with the entered password; the outcome arrives in getPayRes.
                    mPresenter.reqPay(orderId, 6, tokenEntity.operate_token, pwd);
                }
                break;

            case 3:
                if (tokenEntity != null) {
                    // The reply carries the Alipay order string to getCzRes.
                    mPresenter.reqZfb(orderId, "1", tokenEntity.operate_token);
                }
                break;

        }
    }

    @Override
    public void getZfPwdRes(int flag, FindPwdEntity res) {
        switch (flag) {
            case 0:
                // Boolean.parseBoolean is true only for "true" in any case. Any other status,
                // including null, is taken as no password set and opens the setup popup.
                if (!Boolean.parseBoolean(res.status)) {
                    showPopSetPwd();
                } else {
                    pwdDialog();
                }
                break;

        }
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void getPayType(int flag, List<PayTypeEntity> entity) {

        // Reads the list by fixed position: 0 balance, 1 WeChat, 2 mixed, 3 Alipay. Each enabled
        // method later in the method overwrites type, so the last match wins. With all four at
        // status 1 and is_use 0, Alipay, then WeChat, then balance are chosen in turn, ending on
        // balance. A mixed entry with is_use 1 forces WeChat at the end.
        if (flag == 0 && entity != null && entity.size() > 0) {
            PayTypeEntity rmbItem = entity.get(0);
            PayTypeEntity wxItem = entity.get(1);
            PayTypeEntity doubleItem = entity.get(2);
            PayTypeEntity zfbItem = entity.get(3);

            payTypeEntity = doubleItem;

            tv_ye.setText("余额支付（可用￥" + rmbItem.data.surplus_money + "）");

            // Replaces the USERMONEY extra with the balance the server reports.
            userMoney = rmbItem.data.surplus_money;

            // Status 0 greys out the row and disables the icon, so the method cannot be picked.
            if (zfbItem.status == 0) {
                Drawable drawableLeft = getResources().getDrawable(R.drawable.zhi_ash);
                img_zfb.setBackgroundResource(R.drawable.quan_nor);
                tv_zfb.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
                tv_zfb.setTextColor(getResources().getColor(R.color.fontcolorD));
                img_zfb.setEnabled(false);
            } else {
                if (zfbItem.status == 1) {
                    rela_zfb.setVisibility(View.VISIBLE);
                    type = 3;
                    initDefaultIcon();
                    img_zfb.setSelected(true);
                }
            }

            if (wxItem.status == 0) {
                Drawable drawableLeft = getResources().getDrawable(R.drawable.no_wei);
                img_wx.setBackgroundResource(R.drawable.quan_nor);
                tv_wx.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
                tv_wx.setTextColor(getResources().getColor(R.color.fontcolorD));
                img_wx.setEnabled(false);
            } else {
                if (wxItem.status == 1) {
                    type = 2;
                    initDefaultIcon();
                    img_wx.setSelected(true);
                }
            }

            if (doubleItem.status == 0) {
                rela_hhpay.setVisibility(View.GONE);
            } else {
                if (doubleItem.status == 1) {
                    rela_hhpay.setVisibility(View.VISIBLE);
                    type = 2;
                    hhMoney = doubleItem.data.surplus_money;
                    // is_use 1 turns mixing on and locks the switch; 0 leaves it off but lets the
                    // user toggle it.
                    if (doubleItem.is_use == 0) {
                        kaiguan.setChecked(false);
                        kaiguan.setEnabled(true);
                    } else if (doubleItem.is_use == 1) {
                        kaiguan.setChecked(true);
                        kaiguan.setEnabled(false);
                    }
                    // The label shows the balance entry's amount, while the deducted hhMoney comes
                    // from the mixed entry.
                    tv_hh.setText("余额（可用￥" + rmbItem.data.surplus_money + "）");
                }
            }


            if (rmbItem.status == 0) {
                Drawable drawableLeft = getResources().getDrawable(R.drawable.no_yue);
                img_ye.setBackgroundResource(R.drawable.quan_nor);
                tv_ye.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
                tv_ye.setTextColor(getResources().getColor(R.color.fontcolorD));
                img_ye.setEnabled(false);
            } else {
                if (rmbItem.status == 1) {
                    type = 1;
                    initDefaultIcon();
                    img_ye.setSelected(true);
                }
            }


            if (doubleItem.status == 1 && doubleItem.is_use == 1) {
                type = 2;
                initDefaultIcon();
                img_wx.setSelected(true);
            }


            // With no method available, the confirm button turns grey and isEnable blocks payment.
            if (wxItem.status == 0 && doubleItem.status == 0 && rmbItem.status == 0 && zfbItem.status == 0) {
                tv_sure.setBackgroundResource(R.drawable.pinkback66_shaper);
                isEnable = false;
            }

        }

    }

    @Override
    public void getCzRes(int flag, QueryEntity queryEntity) {

        // Flag 0 carries the signed Alipay order string, which is handed straight to the SDK.
        switch (flag) {
            case 0:
                payV2(queryEntity.query);
                break;
        }

    }

    @Override
    public void getZFRes(int code, FindPwdEntity entity) {

        // Reply to reqZFState, sent after the Alipay SDK reports success in mHandler. Code 0 opens
        // the success page.
        switch (code) {
            case 0:
                Intent intent = new Intent(this, PTPaySucActivity.class);
                intent.putExtra("PAYMONEY", totalMoney);
                intent.putExtra("STATE", state);
                intent.putExtra("PTSTATE", ptState);
                intent.putExtra("PROJECTID", project_id);
                startActivity(intent);

                finish();
                break;
            case 2:
                new ToastUtil(this, "请检查网络环境").show();
                break;

        }

    }

    @Override
    public void getWXID(int code, FindPwdEntity entity) {
        // Must arrive before a WeChat payment, because the mini program launch uses this id.
        if (code == 0) {
            wxId = entity.WX_ID;
        }
    }


    /**
     * PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread. The result map
     * is posted to mHandler so the follow-up runs on the main thread.
     */
    public void payV2(String orderInfo) {
        final String orderInfos = orderInfo;

        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(PTSureOrderActivity.this);
                Map<String, String> result = alipay.payV2(orderInfos, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    private void pwdDialog() {

        // Bottom sheet holding the password field and custom keyboard. The activity receives key
        // presses through click and delete.
        builder = new CommonDialog.Builder(this);
        builder.setView(R.layout.dialog_customer_keyboard).fromBottom().fullWidth().create().show();
        et_pwd = builder.getView(R.id.et_pwd);
        // Keeps the system keyboard from appearing, so digits come only from the custom keyboard.
        disableShowSoftInput();
        TextView tv_sure = builder.getView(R.id.tv_sure);
        img_del = builder.getView(R.id.img_del);

        img_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_pwd.setText("");
                img_del.setVisibility(View.GONE);
            }
        });
        tv_ts = builder.getView(R.id.tv_ts);

        ImageView delete_dialog = builder.getView(R.id.delete_dialog);
        delete_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
            }
        });

        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stored in the pwd field because the password is sent only later, in getTokenInfo
                // flag 2.
                pwd = et_pwd.getText().toString();
                if (StringUtil.isNullOrEmpty(pwd)) {
                    new ToastUtil(PTSureOrderActivity.this, "密码不能为空").show();
                } else {
                    builder.dismiss();
                    mPresenter.getToken(2);
                }
            }
        });


        TextView tv_forget_pwd = builder.getView(R.id.tv_forget_pwd);
        tv_forget_pwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the partly typed password before leaving to reset it.
                et_pwd.setText("");
                Intent foIntent = new Intent(PTSureOrderActivity.this, ForgetPwdActivity.class);
                startActivity(foIntent);
            }
        });


        mCustomerKeyboard = builder.getView(R.id.custom_key_board);
        mCustomerKeyboard.setOnCustomerKeyboardClickListener(this);
    }

    // 禁止软键盘弹出
    public void disableShowSoftInput() {
        // On API 10 and below, input type is set to none. Newer versions call
        // setShowSoftInputOnFocus(false) by reflection. If the lookup or call throws, the field
        // keeps its default behaviour.
        if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.GINGERBREAD_MR1) {
            et_pwd.setInputType(InputType.TYPE_NULL);
        } else {
            Class<EditText> cls = EditText.class;
            Method method;
            try {
                method = cls.getMethod("setShowSoftInputOnFocus", boolean.class);
                method.setAccessible(true);
                method.invoke(et_pwd, false);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void click(String number) {

        // Appends one digit, with a cap of six. For example, with "12345" entered, pressing 6
        // gives "123456" and further presses are ignored.
        String pwd = et_pwd.getText().toString().trim();

        if (pwd.length() >= 6) {
            return;
        }

        pwd = pwd + number;
        et_pwd.setText(pwd);

        if (pwd.length() == 6) {
            img_del.setVisibility(View.VISIBLE);
        } else {
            img_del.setVisibility(View.GONE);
        }

    }

    @Override
    public void delete() {

        // Removes the last character, so "123" becomes "12". An empty field is left alone.
        String pwd = et_pwd.getText().toString().trim();
        if (TextUtils.isEmpty(pwd)) {
            return;
        }

        pwd = pwd.substring(0, pwd.length() - 1);
        et_pwd.setText(pwd);

    }


    /**
     * 设置支付密码
     */
    private void showPopSetPwd() {
        //显示的view
        View popupWindowLayout = LayoutInflater.from(PTSureOrderActivity.this).inflate(R.layout.popup_nor_pwd, null, false);
        // Full-screen popup shown when no payment password exists. Cancel closes the whole screen,
        // and the other button opens ZFPWDActivity for a result.
        mPopupWindow = new PopupWindow(popupWindowLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        TextView tvCancel = (TextView) popupWindowLayout.findViewById(R.id.tv_cancel);
        TextView tvUpdate = (TextView) popupWindowLayout.findViewById(R.id.tv_update);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                mPopupWindow.dismiss();
            }
        });


        tvUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent zfIntent = new Intent(PTSureOrderActivity.this, ZFPWDActivity.class);
                startActivityForResult(zfIntent, 0x100);
                mPopupWindow.dismiss();
            }
        });

        //设置触摸外面时消失
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        //关闭时恢复窗口透明度
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
        //设置pop透明效果
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The dimming applies to the activity window itself, so it is undone only through the
        // onDismiss listener set above.
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);

        mPopupWindow.showAtLocation(popupWindowLayout, Gravity.CENTER, 0, 0);
        mPopupWindow.update();
    }


    /**
     * Each tick sets isTimeIn and rewrites tv_sure with the time left. If the confirm-leave popup
     * is showing, it also rewrites that popup's message through tv_tstime.
     */
    private class MyCountDownTimer extends CountDownTimer {

        TextView go;

        public MyCountDownTimer(long millisInFuture, long countDownInterval, TextView go) {
            super(millisInFuture, countDownInterval);
            this.go = go;

        }

        @Override
        public void onTick(long millisUntilFinished) {

            isTimeIn = true;
            go.setText("确认支付（" + Tools.secToTime2(millisUntilFinished) + "）");

            if (mSurePopupWindow != null && mSurePopupWindow.isShowing()) {
                tv_tstime.setText(Html.fromHtml("您的订单将在<font color=\"#EF552B\">" + Tools.secToTime3(millisUntilFinished) + "</font>后自动取消，请尽快完成支付。"));
            }


            switch (state) {
                case 1:
                    go.setBackgroundResource(R.drawable.shape_corner_login_bg_sel);
                    break;
                case 2:
                    // For normal orders, the pink background is applied only while a method is
                    // available, so a disabled button stays grey.
                    if (isEnable) {
                        go.setBackgroundResource(R.drawable.pinkback_shaper);
                    }
                    break;
            }
            go.setTextColor(Color.parseColor("#FFFFFF"));

        }

        @Override
        public void onFinish() {
            // From here on, every payment path shows the timeout toast instead of paying; the
            // label freezes at 00:00.
            isTimeIn = false;
            go.setText("确认支付（00:00）");

            if (mSurePopupWindow != null && mSurePopupWindow.isShowing()) {
                tv_tstime.setText(Html.fromHtml("您的订单将在<font color=\"#EF552B\">00分00秒</font>后自动取消，请尽快完成支付。"));
            }

            switch (state) {
                case 1:
                    go.setBackgroundResource(R.drawable.shape_corner_login_bg_sel);
                    break;
                case 2:
                    if (isEnable) {
                        go.setBackgroundResource(R.drawable.pinkback_shaper);
                    }
                    break;
            }
            go.setTextColor(Color.parseColor("#FFFFFF"));

        }
    }
    /**
     * Confirm-leave popup for normal orders. Agree retries payment with the current type, and
     * cancel abandons the screen.
     */
    private void showSureDialog() {
        //显示的view
        View popupWindowLayout = LayoutInflater.from(this).inflate(R.layout.pop_orderpay_sure, null, false);

        tv_tstime = (TextView) popupWindowLayout.findViewById(R.id.tv_tstime);
        // Shows zero until the next timer tick overwrites it through the shared tv_tstime field.
        tv_tstime.setText(Html.fromHtml("您的订单将在<font color=\"#EF552B\">00分00秒</font>后自动取消，请尽快完成支付。"));

        TextView tv_cancle = (TextView) popupWindowLayout.findViewById(R.id.tv_cancle);
        TextView tv_agree = (TextView) popupWindowLayout.findViewById(R.id.tv_agree);

        tv_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the popup, then uses the same type routing as the tv_sure handler.
                mSurePopupWindow.dismiss();
                switch (type) {
                    case 1:
                        if (isTimeIn) {
                            long currentClickTime = Calendar.getInstance().getTimeInMillis();
                            if (currentClickTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
                                lastClickTime = currentClickTime;
                                mPresenter.reqZfPwd();
                            }
                        } else {
                            new ToastUtil(PTSureOrderActivity.this, "您的订单已超时关闭，请重新下单").show();
                        }
                        break;
                    case 2:
                        if (Tools.isWeChatAppInstalled(PTSureOrderActivity.this)) {
                            if (isTimeIn) {
                                long currentClickTime = Calendar.getInstance().getTimeInMillis();
                                if (currentClickTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
                                    lastClickTime = currentClickTime;
                                    mPresenter.getToken(1);
                                }
                            } else {
                                new ToastUtil(PTSureOrderActivity.this, "您的订单已超时关闭，请重新下单").show();
                            }
                        } else {
                            new ToastUtil(PTSureOrderActivity.this, "您未安装此应用").show();
                        }
                        break;
                    case 3:
                        if (isTimeIn) {
                            long currentClickTime = Calendar.getInstance().getTimeInMillis();
                            if (currentClickTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
                                lastClickTime = currentClickTime;
                                mPresenter.getToken(3);
                            }
                        } else {
                            new ToastUtil(PTSureOrderActivity.this, "您的订单已超时关闭，请重新下单").show();
                        }
                        break;
                }
            }
        });


        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns to MainActivity with CLEAR_TOP and STATE 3, opens the group-buy order
                // list page with the user token, then closes this screen.
                mSurePopupWindow.dismiss();
                Intent intent = new Intent(PTSureOrderActivity.this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("STATE", 3);
                startActivity(intent);

                String url = "https://m.shop.example/groupBooking/orderList?token=" + mSh.getUserToken();
                X5WebViewActivity.startOrderBack(PTSureOrderActivity.this, false, url, "拼团订单");

                finish();
            }
        });
        mSurePopupWindow = new PopupWindow(popupWindowLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // The popup is made non-focusable after construction, so back presses still reach
        // onKeyDown, whose isShowing check prevents a duplicate.
        mSurePopupWindow.setFocusable(false);
        mSurePopupWindow.setOutsideTouchable(false);
        //关闭时恢复窗口透明度
        mSurePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
        //设置pop透明效果
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);

        mSurePopupWindow.showAtLocation(popupWindowLayout, Gravity.CENTER, 0, 0);
        mSurePopupWindow.update();
    }


    /**
     * Continue-or-leave popup for a group-buy order that already has an id. Cancel closes the
     * screen.
     */
    private void showPopBtn() {
        //显示的view
        View popupWindowLayout = LayoutInflater.from(this).inflate(R.layout.order_ts_layout, null, false);
        mTSPopupWindow = new PopupWindow(popupWindowLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        TextView tv_jx = (TextView) popupWindowLayout.findViewById(R.id.tv_jx);

        TextView tv_cancle = (TextView) popupWindowLayout.findViewById(R.id.tv_cancle);

        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTSPopupWindow.dismiss();
                finish();
            }
        });

        tv_jx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTSPopupWindow.dismiss();
                // Continues with the selected method after closing the popup.
                switch (type) {
                    case 1:
                        if (isTimeIn) {
                            long currentClickTime = Calendar.getInstance().getTimeInMillis();
                            if (currentClickTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
                                lastClickTime = currentClickTime;
                                mPresenter.reqZfPwd();
                            }
                        } else {
                            new ToastUtil(PTSureOrderActivity.this, "您的订单已超时关闭，请重新下单").show();
                        }
                        break;
                    case 2:
                        if (Tools.isWeChatAppInstalled(PTSureOrderActivity.this)) {
                            if (isTimeIn) {
                                long currentClickTime = Calendar.getInstance().getTimeInMillis();
                                if (currentClickTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
                                    lastClickTime = currentClickTime;
                                    mPresenter.getToken(1);
                                }
                            } else {
                                new ToastUtil(PTSureOrderActivity.this, "您的订单已超时关闭，请重新下单").show();
                            }
                        } else {
                            new ToastUtil(PTSureOrderActivity.this, "您未安装此应用").show();
                        }
                        break;
                    case 3:
                        if (Tools.checkAliPayInstalled(PTSureOrderActivity.this)) {
                            if (isTimeIn) {
                                long currentClickTime = Calendar.getInstance().getTimeInMillis();
                                if (currentClickTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
                                    lastClickTime = currentClickTime;
                                    mPresenter.getToken(3);
                                }
                            } else {
                                new ToastUtil(PTSureOrderActivity.this, "您的订单已超时关闭，请重新下单").show();
                            }
                        } else {
                            new ToastUtil(PTSureOrderActivity.this, "您未安装此应用").show();
                        }
                        break;
                }
            }
        });
        mTSPopupWindow.setFocusable(false);
        mTSPopupWindow.setOutsideTouchable(false);
        //关闭时恢复窗口透明度
        mTSPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
        //设置pop透明效果
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        mTSPopupWindow.showAtLocation(popupWindowLayout, Gravity.CENTER, 0, 0);
        mTSPopupWindow.update();
    }


    /**
     * Created on the main thread, so handleMessage runs there and can call the presenter and
     * update views.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Log.e("aaaa", "success" + payResult);
                        // A local success only triggers the server query reqZFState, whose reply
                        // in getZFRes decides whether the success page opens. A failure is only
                        // logged and the user stays on this screen.
                        mPresenter.reqZFState(orderId, "1");
                    } else {
                        Log.e("aaaa", "fail" + payResult);
                    }
                    break;
                }

                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功，具体状态码代表含义可参考授权接口文档
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Log.e("bbbb", "success" + authResult);
                        // Uses the same server confirmation as the payment branch.
                        mPresenter.reqZFState(orderId, "1");
                    } else {
                        // 其他状态值则为授权失败
                        Log.e("bbbb", "fail" + authResult);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };


}
