/*
 * Lets the user choose a whole number of units, each costing stockNum out of the total xftotal
 * received in the launching intent, keeps the chosen count within what that total allows, and
 * shows the resulting cost in tv_xhxfnum. Confirming asks the presenter for payment-password
 * status. getZfPwdRes then either offers a popup to set a password or opens a bottom dialog where
 * a six-digit password is typed on CustomerKeyboard. Submitting the password requests a token, and
 * getTokenInfo sends the cost, token, a millisecond timestamp and pwd through reqDH. getDHRes
 * opens DHSucActivity on flag 0, and on flag 1 with code 5010 clears stored preferences and
 * finishes after a second.
 */
package com.sydavan.yunkufang.ui.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.mvp.BaseActivity;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.framwork.utils.StringUtil;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.modle.entity.FindPwdEntity;
import com.sydavan.yunkufang.modle.entity.SignEntity;
import com.sydavan.yunkufang.modle.entity.TokenEntity;
import com.sydavan.yunkufang.ui.contract.DHZSContract;
import com.sydavan.yunkufang.ui.dialog.CommonDialog;
import com.sydavan.yunkufang.ui.dialog.CustomProgress;
import com.sydavan.yunkufang.ui.dialog.zf.CustomerKeyboard;
import com.sydavan.yunkufang.ui.presenter.DHZSPstImpl;
import com.sydavan.yunkufang.ui.weiget.OneLogUi;
import com.sydavan.yunkufang.ui.weiget.SoftHideKeyBoardUtil;
import com.sydavan.yunkufang.view.weight.LastInputEditText;

import java.lang.reflect.Method;
import java.util.Calendar;

public class DHZSActivity extends BaseActivity<DHZSPstImpl> implements DHZSContract.DHZSView,View.OnClickListener, CustomerKeyboard.CustomerKeyboardClickListener {

    /**
     * Minimum gap in milliseconds between two accepted taps on tv_suredh; a second tap within this
     * window does not call reqZfPwd again.
     */
    public static final int MIN_CLICK_DELAY_TIME = 1000;
    /**
     * Time of the last accepted tv_suredh tap; it starts at 0 so the first tap always passes.
     */
    private long lastClickTime = 0;
    @Bind(R.id.linear1)
    RelativeLayout linear;


    @Bind(R.id.img_back)
    ImageView img_back;
    @Bind(R.id.tv_xfnum)
    TextView tv_xfnum;

    @Bind(R.id.iv_Jian)
    ImageView iv_Jian;
    @Bind(R.id.tv_Count)
    LastInputEditText tv_Count;
    @Bind(R.id.iv_Jia)
    ImageView iv_Jia;

    @Bind(R.id.tv_xhxfnum)
    TextView tv_xhxfnum;
    @Bind(R.id.tv_alldh)
    TextView tv_alldh;
    @Bind(R.id.tv_suredh)
    TextView tv_suredh;


    private CommonDialog.Builder builder;
    /**
     * Password read from the keyboard dialog when tv_sure is tapped; it is kept until getTokenInfo
     * passes it to reqDH, because the token arrives in a later callback.
     */
    private String pwd;
    private EditText et_pwd;
    private ImageView img_del;
    private TextView tv_ts;
    /**
     * Total from the "ZSNUM" extra; it is shown as received, then stored with commas removed so
     * Double.parseDouble can read it.
     */
    private String xftotal;
    /**
     * Cost of one unit from the "STOCKNUM" extra, or 0 if the extra is absent; every cost is count
     * times this value.
     */
    private int stockNum;

    String operate_token;
    SharePrefHelper mSh = SharePrefHelper.getInstance();
    private CustomerKeyboard mCustomerKeyboard;
    private PopupWindow mPopupWindow;


    @Override
    protected void doBeforeInitView() {
        // The layout must be set before ButterKnife.bind, which looks up each bound view inside
        // it.
        setContentView(R.layout.activity_dhzs);
        ButterKnife.bind(this);
        SoftHideKeyBoardUtil.assistActivity(this);
    }

    @Override
    protected void initView() {
        //设置布局顶部距离
        RelativeLayout.LayoutParams lp= (RelativeLayout.LayoutParams) linear.getLayoutParams();
        // Uses the status bar height as the top margin so the header starts below the status bar.
        lp.setMargins(0,getStatusBarHeight(this),0,0);
        linear.setLayoutParams(lp);
        if (getIntent().hasExtra("ZSNUM")){
            xftotal=getIntent().getStringExtra("ZSNUM");
        }
        if (getIntent().hasExtra("STOCKNUM")){
            stockNum=getIntent().getIntExtra("STOCKNUM",0);
        }
        tv_xfnum.setText(xftotal);

        // The display keeps the original text, while every later parse uses this stripped copy;
        // for example "1,250" becomes "1250".
        if (xftotal.contains(",")){
            xftotal = xftotal.replace(",", "");
        }
    }


    @Override
    protected void doAfterInitView() {
        // Keeps the typed count within the affordable maximum, and keeps the tv_suredh styling and
        // tv_xhxfnum in step with it.
        tv_Count.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!StringUtil.isNullOrEmpty(s.toString())) {
                    long inputNum = Long.parseLong(s.toString());
                    long xfnum=stockNum*inputNum;
                    // Clamp: with xftotal 1250 and stockNum 100, typing 15 gives 1500 > 1250, so
                    // the text is replaced by 1250/100 cut to 12 and a toast shows that maximum.
                    // The replacement fires this watcher again, and 1200 no longer exceeds the
                    // total, so it stops there.
                    if (!StringUtil.isNullOrEmpty(xftotal) && xfnum > Double.parseDouble(xftotal)) {
                        tv_Count.setText(""+(int)(Double.parseDouble(xftotal)/stockNum));
                        new ToastUtil(DHZSActivity.this, "最多兑换" + (int) (Double.parseDouble(xftotal) / stockNum)).show();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!StringUtil.isNullOrEmpty(s.toString())) {
                    long inputNum = Long.parseLong(s.toString());
                    // A positive count shows the selected background with white text; 0 shows the
                    // normal background with dimmer text.
                    if (inputNum > 0) {
                        tv_suredh.setBackground(getResources().getDrawable(R.drawable.shape_corner_login_bg_sel));
                        tv_suredh.setTextColor(getResources().getColor(R.color.white));

                    } else {
                        tv_suredh.setBackground(getResources().getDrawable(R.drawable.shape_corner_login_bg_nor));
                        tv_suredh.setTextColor(getResources().getColor(R.color.white80));
                    }
                    long xfnum=stockNum*inputNum;
                    if (!StringUtil.isNullOrEmpty(xftotal)) {
                        // The cost shown is capped at the largest whole multiple of stockNum
                        // within the total, which with 1250 and 100 is 12 × 100 = 1200; otherwise
                        // it is count × stockNum.
                        if (xfnum > Double.parseDouble(xftotal)) {
                            tv_xhxfnum.setText(String.valueOf((int)(Double.parseDouble(xftotal)/stockNum)*stockNum));
                        } else {
                            tv_xhxfnum.setText(""+xfnum);
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected DHZSPstImpl createPresenter() {
        return new DHZSPstImpl();
    }



    @Override
    public void onClick(View v) {
        // All five views that ButterKnife wires to this method are handled here; the count field
        // and the text views have no click handler.
        switch (v.getId()){
            case R.id.img_back:
                finish();
                break;
            case R.id.iv_Jia:
                // An empty field counts as 0 so the increment starts from there.
                if (StringUtil.isNullOrEmpty(tv_Count.getText().toString())){
                    tv_Count.setText("0");
                }
                long xznum=Long.parseLong(tv_Count.getText().toString());
                long num1=stockNum*xznum;
                // Two guards: the current cost already reaching the total, or the count already at
                // floor(total/stockNum). With 1250 and 100, a count of 12 costs 1200 and passes
                // the first check but stops at the second, so 13 is never reached.
                if (num1>=Double.parseDouble(xftotal)){
                    new ToastUtil(this,"不能超过最大数量").show();
                    return;
                }
                if (xznum>=(int)(Double.parseDouble(xftotal)/stockNum)){
                    new ToastUtil(this,"不能超过最大数量").show();
                    return;
                }
                xznum++;
                tv_Count.setText(""+xznum);
                // setText already triggers the watcher, which recomputes tv_xhxfnum; this sets the
                // same count × stockNum value directly.
                changeNum(String.valueOf(stockNum*xznum));
                break;
            case R.id.iv_Jian:
                if (StringUtil.isNullOrEmpty(tv_Count.getText().toString())){
                    new ToastUtil(this,"数量不能为空").show();
                    return;
                }
                long num=Long.parseLong(tv_Count.getText().toString());
                // A count of 0 is refused, so decrementing never goes below 0.
                if (num<1){
                    new ToastUtil(this,"数量不能小于0").show();
                    return;
                }
                num--;
                tv_Count.setText(""+num);
                changeNum(String.valueOf(stockNum*num));
                break;
            case R.id.tv_alldh:
                // Fills in the maximum whole count, e.g. floor(1250/100) = 12; the watcher then
                // updates the cost and the button style.
                double maxnum=Math.floor(Double.parseDouble(xftotal)/stockNum);
                tv_Count.setText(String.valueOf((int)maxnum));
                break;
            case R.id.tv_suredh:
                if (StringUtil.isNullOrEmpty(tv_Count.getText().toString())){
                    new ToastUtil(this,"数量不能为空").show();
                    return;
                }
                // The count must be positive, and its cost must not exceed the total, before any
                // request is made.
                if(Integer.parseInt(tv_Count.getText().toString())<=0){
                    new ToastUtil(this,"数量不能为0").show();
                    return;
                }
                if(Integer.parseInt(tv_Count.getText().toString())*stockNum>Double.parseDouble(xftotal)){
                    new ToastUtil(this,"学分不足").show();
                    return;
                }
                long currentTime = Calendar.getInstance().getTimeInMillis();
                // Debounce: only a tap more than MIN_CLICK_DELAY_TIME after the last accepted one
                // records its time and asks for payment-password status with flag 0. A rejected
                // tap leaves lastClickTime unchanged.
                if (currentTime-lastClickTime>MIN_CLICK_DELAY_TIME){
                    lastClickTime = currentTime;
                    mPresenter.reqZfPwd(0);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sets the cost label; callers pass count × stockNum as text.
     */
    private void changeNum(String xhnum){
        tv_xhxfnum.setText(xhnum);
    }


    /**
     * Builds the bottom, full-width password dialog and wires its controls. The fields et_pwd,
     * img_del, tv_ts and mCustomerKeyboard are reassigned on each call, so click and delete always
     * act on the latest dialog.
     */
    public void payDialog() {
        builder = new CommonDialog.Builder(this);
        builder.setView(R.layout.dialog_customer_keyboard)
                .fromBottom()
                .fullWidth()
                .create()
                .show();
        et_pwd = (EditText) builder.getView(R.id.et_pwd);
        // Stops the system keyboard from appearing for et_pwd, so digits come only from
        // CustomerKeyboard through click and delete.
        disableShowSoftInput();
        TextView tv_sure = (TextView) builder.getView(R.id.tv_sure);
        img_del = (ImageView) builder.getView(R.id.img_del);
        img_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_pwd.setText("");
                img_del.setVisibility(View.GONE);
            }
        });
        tv_ts = (TextView) builder.getView(R.id.tv_ts);
        ImageView delete_dialog = (ImageView) builder.getView(R.id.delete_dialog);
        delete_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty password only shows a toast and keeps the dialog open; otherwise pwd is
                // stored before getToken so that getTokenInfo can send it.
                pwd = et_pwd.getText().toString();
                if (StringUtil.isNullOrEmpty(pwd)) {
                    new ToastUtil(DHZSActivity.this, "密码不能为空").show();
                } else {
                    mPresenter.getToken();
                    builder.dismiss();
                }
            }
        });
        TextView tv_forget_pwd = (TextView) builder.getView(R.id.tv_forget_pwd);

        tv_forget_pwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears any partly typed password before leaving for ForgetPwdActivity; the
                // dialog itself stays open.
                et_pwd.setText("");
                Intent foIntent = new Intent(DHZSActivity.this, ForgetPwdActivity.class);
                startActivity(foIntent);
            }
        });

        mCustomerKeyboard = (CustomerKeyboard) builder.getView(R.id.custom_key_board);
        mCustomerKeyboard.setOnCustomerKeyboardClickListener(this);
    }

    /**
     * Prevents the soft keyboard for et_pwd; payDialog must have set et_pwd first.
     */
    public void disableShowSoftInput() {
        // On API level 10 and below, clearing the input type disables the keyboard. Newer levels
        // call setShowSoftInputOnFocus(false) by reflection, and any exception is swallowed,
        // leaving the default keyboard behavior.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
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

    /**
     * Appends one keyboard digit and caps the password at six characters; once six are present,
     * further keys are ignored.
     */
    @Override
    public void click(String number) {
        String password = et_pwd.getText().toString().trim();
        // The clear icon appears once this key fills the sixth character, and hides otherwise.
        if (password.length() >= 5) {
            img_del.setVisibility(View.VISIBLE);
        } else {
            img_del.setVisibility(View.GONE);
        }

        if (password.length() >= 6) {
            return;
        }
        password = password + number;
        et_pwd.setText(password);
    }

    @Override
    public void delete() {
        // Removes the last character; an empty field is left as it is.
        String password = et_pwd.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            return;
        }
        password = password.substring(0, password.length() - 1);
        et_pwd.setText(password);
    }

    @Override
    public void getTokenInfo(TokenEntity res) {
        // A null token response is ignored, so no exchange request is sent.
        if (res != null){
            operate_token=res.operate_token;
            // The amount sent is the text of tv_xhxfnum, the cost computed by the watcher or the
            // buttons, together with the current time in milliseconds as a string.
            mPresenter.reqDH(tv_xhxfnum.getText().toString(),operate_token,""+System.currentTimeMillis(),pwd);
        }
    }

    @Override
    public void getSign(int flag, SignEntity res) {

    }

    @Override
    public void getDHRes(int flag,FindPwdEntity res, int code) {
        switch (flag) {
            // Flag 0 is success: DHSucActivity receives the comma-free total as "TOTAL" and the
            // cost as "DHNUM", then this screen closes.
            case 0:
                Intent intent=new Intent(this,DHSucActivity.class);
                intent.putExtra("TOTAL",xftotal);
                intent.putExtra("DHNUM",tv_xhxfnum.getText().toString());
                startActivity(intent);
                finish();
                break;
            case 1:
                // Only code 5010 is acted on; other failure codes leave the screen unchanged here.
                // Preferences are cleared, setFirstUpdateInto(1) is stored, a progress is shown
                // and onekeyRegistConfig is called on OneLogUi before the delayed close.
                if (code==5010){
                    mSh.clear();
                    mSh.setFirstUpdateInto(1);
                    CustomProgress.showNoBack(this,"请稍后",null);
                    OneLogUi.getInstance(this).onekeyRegistConfig(DHZSActivity.this);
                    // A main-looper Handler closes the progress and finishes the activity 1000 ms
                    // later.
                    new Handler(Looper.getMainLooper()) {
                        @Override
                        public void handleMessage(Message msg) {
                            super.handleMessage(msg);
                            CustomProgress.closePD(DHZSActivity.this);
                            finish();
                        }
                    }.sendEmptyMessageDelayed(0, 1000);
                }
                break;
        }
    }
    @Override
    public void onSucCallBack(int flag) {
        // Flag 1 closes the progress shown through CustomProgress; other flags do nothing.
        switch (flag){
            case 1:
                CustomProgress.closePD(this);
                break;
        }

    }
    @Override
    public void getZfPwdRes(int flag, FindPwdEntity res, int code) {
        if (flag==0){
            // Boolean.parseBoolean is true only for "true", ignoring case, so any other status,
            // including null, leads to the set-password popup.
            if (!Boolean.parseBoolean(res.status)){
                showPopSetPwd();
            }else{
                payDialog();
            }
        }
    }


    /**
     * 设置交易密码
     */
    private void showPopSetPwd(){
        // Shows a full-screen popup offering to set a password. The window is dimmed to alpha 0.5
        // while the popup is shown and restored to 1 by the dismiss listener.
        TextView tvCancel,tvUpdate;
        View popupLayout = LayoutInflater.from(this).inflate(R.layout.popup_nor_pwd, null, false);
        mPopupWindow = new PopupWindow(popupLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        tvCancel = (TextView) popupLayout.findViewById(R.id.tv_cancel);
        tvUpdate = (TextView) popupLayout.findViewById(R.id.tv_update);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes the whole activity, not just the popup.
                finish();
                mPopupWindow.dismiss();
            }
        });

        tvUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent zfIntent=new Intent(DHZSActivity.this,ZFPWDActivity.class);
                // Opens ZFPWDActivity with request code 256 and dismisses the popup, which also
                // restores the window alpha.
                startActivityForResult(zfIntent,256);
                mPopupWindow.dismiss();
            }
        });
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        mPopupWindow.showAtLocation(popupLayout, Gravity.CENTER, 0, 0);
        mPopupWindow.update();
    }
}
