/*
 * Runs one of five balance operations, chosen by the "TYPE" extra, on an entered amount. It checks
 * the amount against a balance as the user types, takes a six-digit password on an in-app keypad
 * and sends the request through the presenter. initView reads the store id, type and the "THQ"
 * balance from the launching Intent and sets the labels; doAfterInitView asks whether a payment
 * password exists and attaches the input watcher. Submitting chains callbacks: the dialog's
 * confirm button stores money and operate_pass and calls getToken, getTokenInfo passes the token
 * to reqThq, and getRes finishes with RESULT_OK on success. isHL is the flag the watcher writes
 * and onClick reads.
 */
package com.sydavan.yunkufang.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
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

import butterknife.ButterKnife;

import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.mvp.BaseActivity;
import com.sydavan.yunkufang.framwork.utils.StringUtil;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.modle.entity.FindPwdEntity;
import com.sydavan.yunkufang.modle.entity.RMBEntity;
import com.sydavan.yunkufang.modle.entity.SignEntity;
import com.sydavan.yunkufang.modle.entity.TokenEntity;
import com.sydavan.yunkufang.ui.contract.THQContract;
import com.sydavan.yunkufang.ui.dialog.CommonDialog;
import com.sydavan.yunkufang.ui.dialog.CustomProgress;
import com.sydavan.yunkufang.ui.dialog.zf.CustomerKeyboard;
import com.sydavan.yunkufang.ui.presenter.THQPstImpl;

import java.lang.reflect.Method;

public class THQActivity extends BaseActivity<THQPstImpl> implements THQContract.THQView, View.OnClickListener, CustomerKeyboard.CustomerKeyboardClickListener {
    ImageView img_back;
    TextView tv_title;
    TextView tv_name;
    EditText et_num;
    TextView tv_ts;
    TextView tv_cz_btn;
    TextView tv_wxts;
    TextView tvTipTitle;
    TextView tvTipContent;
    RelativeLayout linear;

    private PopupWindow mPopupWindow;

    EditText et_pwd;
    ImageView img_del;
    private CustomerKeyboard mCustomerKeyboard;
    /**
     * Kept as the Intent string and parsed with Integer.parseInt at every switch, so the values 1
     * to 5 select labels, balance source and messages.
     */
    String operate_type;
    /**
     * True when the field is empty or the amount does not exceed the balance; it starts true, so
     * the confirm path is open before any typing.
     */
    boolean isHL = true;

    String store_id; //门店id
    /**
     * money and operate_pass are filled only after the dialog's confirm validation passes, and are
     * read later by getTokenInfo and getSign when calling reqThq.
     */
    String money; //挂售数量
    String operate_pass; //操作密码
    /**
     * Holds the "THQ" extra with commas removed so Double.parseDouble can read it; it is the limit
     * for types 1, 3, 4 and 5.
     */
    private String totalthq;//总的提出券余额
    /**
     * Set only by getRMBCount, which answers the request made for type 2; it is the limit for type
     * 2.
     */
    private String mytotalthq;//我的提出券余额
    /**
     * Saved on a successful token response so getSign can reuse operate_token.
     */
    TokenEntity tokenEntity;
    SignEntity signEntity;

    @Override
    protected THQPstImpl createPresenter() {
        return new THQPstImpl();
    }

    @Override
    protected void doBeforeInitView() {
        setContentView(R.layout.activity_thq);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        // Adds a top margin equal to the status bar height so the content starts below the status
        // bar.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) linear.getLayoutParams();
        lp.setMargins(0, getStatusBarHeight(this), 0, 0);
        linear.setLayoutParams(lp);

        if (getIntent().hasExtra("STOREID")) {
            this.store_id = getIntent().getStringExtra("STOREID");
        }
        if (getIntent().hasExtra("TYPE")) {
            this.operate_type = getIntent().getStringExtra("TYPE");
        }
        if (getIntent().hasExtra("THQ")) {
            totalthq = getIntent().getStringExtra("THQ");
            // Thousands separators would make parseDouble fail in the watcher, so "1,200.50" is
            // stored as "1200.50".
            if(totalthq.contains(",")){
                totalthq = totalthq.replace(",", "");
            }
        }

        // With no type, the layout keeps its defaults; each case sets the title, hint,
        // over-balance message and tip texts, and only type 1 shows tv_wxts.
        if (!StringUtil.isNullOrEmpty(operate_type))
            switch (Integer.parseInt(operate_type)) {
                case 1:
                    tv_title.setText("出让学分");
                    tv_name.setText("出让学分");
                    et_num.setHint("请输入要出让的数额");
                    tv_ts.setText("店铺账户余额不足，请重新输入");
                    tvTipTitle.setText("学分出让说明");
                    tvTipContent.setText("出让学分是将您店铺账户中的学分出让，用户可通过线下体验的方式购买您店铺中在出让的学分。");
                    tv_wxts.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    // Type 2 is limited by the personal balance, which is not passed in, so it is
                    // fetched here and arrives in getRMBCount.
                    mPresenter.reqRMBCount("1");
                    tv_title.setText("学分充入");
                    tv_name.setText("学分充入");
                    et_num.setHint("请输入要充入的数额");
                    tv_ts.setText("个人账户学分不足，请重新输入");
                    tvTipTitle.setText("学分充入说明");
                    tvTipContent.setText("学分充入是将您个人账户中的学分充入您的店铺账户中。");
                    tv_wxts.setVisibility(View.GONE);
                    break;
                case 3:
                    tv_title.setText("学分提取");
                    tv_name.setText("学分提取");
                    et_num.setHint("请输入要提取的数额");
                    tv_ts.setText("店铺账户余额不足，请重新输入");
                    // Only type 3 switches the field to whole-number input; the other types keep
                    // the layout's input type.
                    et_num.setInputType(InputType.TYPE_CLASS_NUMBER);
                    tvTipTitle.setText("学分提取说明");
                    tvTipContent.setText("学分提取是将您店铺账户中的学分提取到您的个人账户中。");
                    tv_wxts.setVisibility(View.GONE);
                    break;
                case 4:
                    tv_title.setText("RMB提取");
                    tv_name.setText("RMB提取");
                    et_num.setHint("请输入要提取的RMB");
                    tv_ts.setText("RMB账户余额不足，请重新输入");
                    tvTipTitle.setVisibility(View.GONE);
                    tvTipContent.setVisibility(View.GONE);
                    tv_wxts.setVisibility(View.GONE);
                    break;
                case 5:
                    tv_title.setText("证书提取");
                    tv_name.setText("证书提取");
                    et_num.setHint("请输入要提取的数额");
                    tv_ts.setText("证书账户余额不足，请重新输入");
                    tvTipTitle.setText("证书提取说明");
                    tvTipContent.setText("证书提取是将您店铺账户中的证书提取到您的个人账户中。");
                    tv_wxts.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
    }

    @Override
    protected void doAfterInitView() {
        // getZfPwdRes shows the set-password popup if this reports no password.
        mPresenter.reqZfPwd();
        et_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                double czthq;
                // Non-empty input highlights the button and compares the number with the balance
                // for the current type.
                if(!StringUtil.isNullOrEmpty(et_num.getText().toString().trim())){
                    tv_cz_btn.setBackgroundResource(R.drawable.cz_btn_select_shaper);
                    tv_cz_btn.setTextColor(getResources().getColor(R.color.white));

                    switch (Integer.parseInt(operate_type)){
                        case 1:
                        case 3:
                        case 4:
                        case 5:
                            double money;

                            money = Double.parseDouble(et_num.getText().toString().trim());
                            // Example: with "THQ" of "1,000" stored as "1000", typing 1500 sets
                            // isHL false and shows tv_ts, while 800 sets it true and hides the
                            // message.
                            if (money>Double.parseDouble(totalthq)){
                                isHL = false;
                                tv_ts.setVisibility(View.VISIBLE);
                            }else {
                                isHL = true;
                                tv_ts.setVisibility(View.INVISIBLE);
                            }
                            break;

                        case 2:
                            // Type 2 compares against mytotalthq from getRMBCount instead of
                            // totalthq; until that balance has arrived nothing is compared.
                            czthq = Double.parseDouble(et_num.getText().toString().trim());
                            if (mytotalthq != null && czthq>Double.parseDouble(mytotalthq)){
                                isHL = false;
                                tv_ts.setVisibility(View.VISIBLE);
                            }else {
                                isHL = true;
                                tv_ts.setVisibility(View.INVISIBLE);
                            }
                            break;
                    }

                }else{
                    // Clearing the field resets isHL, hides the message and greys the button
                    // again.
                    isHL = true;
                    tv_ts.setVisibility(View.INVISIBLE);
                    tv_cz_btn.setBackgroundResource(R.drawable.cz_btn_normal_shaper);
                    tv_cz_btn.setTextColor(getResources().getColor(R.color.white80));
                }
            }
        });
    }

    @Override
    protected void initListener() {
    }

    /**
     * The view binder routes clicks from img_back and tv_cz_btn here.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_cz_btn:
                // Checks run in order: non-empty, non-zero, within balance; only then does the
                // password dialog open, and each failed check shows a toast chosen by type.
                if (StringUtil.isNotNull(et_num.getText().toString())) {
                    // An entry of "0" goes to the "amount is wrong" toast branch.
                    double et_numInt = Double.valueOf(et_num.getText().toString());
                    if (et_numInt != 0) {
                        if (isHL) {

                            // The password dialog slides up from the bottom at full width; its
                            // digits come only from the CustomerKeyboard callbacks click and
                            // delete.
                            final CommonDialog.Builder builder = new CommonDialog.Builder(this);
                            builder.setView(R.layout.dialog_customer_keyboard).fromBottom().fullWidth().create().show();
                            et_pwd = (EditText) builder.getView(R.id.et_pwd);
                            // Stops the system keyboard from opening on et_pwd so only the custom
                            // keypad enters digits.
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
                            ImageView delete_dialog = (ImageView) builder.getView(R.id.delete_dialog);
                            delete_dialog.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    builder.dismiss();
                                }
                            });
                            // Validates the amount, then the password's presence and length,
                            // returning early so the dialog stays open on any failure; on success
                            // it shows a progress dialog without back-cancel, starts the token
                            // request and closes the dialog.
                            tv_sure.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    operate_pass = et_pwd.getText().toString();
                                    money = et_num.getText().toString();

                                    if (StringUtil.isNullOrEmpty(money)) {
                                        new ToastUtil(THQActivity.this, "挂售数量不能为空").show();
                                        return;
                                    }
                                    if (StringUtil.isNullOrEmpty(operate_pass)) {
                                        new ToastUtil(THQActivity.this, "密码不能为空").show();
                                        return;
                                    }
                                    // click never appends past six characters, so passing this
                                    // check means exactly six.
                                    if (operate_pass.length() < 6) {
                                        new ToastUtil(THQActivity.this, "密码为6位数").show();
                                        return;
                                    }
                                    CustomProgress.showNoBack(THQActivity.this, "请稍后", null);
                                    mPresenter.getToken();

                                    builder.dismiss();
                                }
                            });
                            TextView tv_forget_pwd = (TextView) builder.getView(R.id.tv_forget_pwd);
                            // Clears the typed password and opens ForgetPwdActivity while the
                            // dialog stays open.
                            tv_forget_pwd.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    et_pwd.setText("");
                                    Intent foIntent = new Intent(THQActivity.this, ForgetPwdActivity.class);
                                    startActivity(foIntent);
                                }
                            });
                            mCustomerKeyboard = (CustomerKeyboard) builder.getView(R.id.custom_key_board);

                            // Keypad presses come back to this activity through click and delete.
                            mCustomerKeyboard.setOnCustomerKeyboardClickListener(this);

                        } else {
                            // When the amount exceeds the balance, only types 2 and 3 show a
                            // toast; the other types do nothing.
                            switch (Integer.parseInt(operate_type)) {
                                case 2:
                                    new ToastUtil(THQActivity.this, "请输入合理的要充入的学分").show();
                                    break;
                                case 3:
                                    new ToastUtil(THQActivity.this, "请输入合理的要提取的学分").show();
                                    break;
                            }

                        }
                    } else {
                        // Types 4 and 5 show no message for a zero amount or, below, for an empty
                        // one.
                        switch (Integer.valueOf(operate_type)) {
                            case 1:
                                new ToastUtil(THQActivity.this, "您输入的挂售金额有误").show();
                                break;
                            case 2:
                                new ToastUtil(THQActivity.this, "您输入的充值金额有误").show();
                                break;
                            case 3:
                                new ToastUtil(THQActivity.this, "您输入的提取金额有误").show();
                                break;
                            case 4:
                                break;
                            case 5:
                                break;
                        }
                    }
                } else {
                    switch (Integer.valueOf(operate_type)) {
                        case 1:
                            new ToastUtil(THQActivity.this, "请输入要挂售的金额").show();
                            break;
                        case 2:
                            new ToastUtil(THQActivity.this, "请输入要充值的金额").show();
                            break;
                        case 3:
                            new ToastUtil(THQActivity.this, "请输入要提取的金额").show();
                            break;
                        case 4:
                            break;
                        case 5:
                            break;
                    }
                }
                break;
        }
    }

    /**
     * At API level 10 or lower the field gets no input type; on newer levels
     * setShowSoftInputOnFocus(false) is called through reflection, and any exception is swallowed,
     * leaving the field's default behaviour.
     */
    public void disableShowSoftInput() {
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
     * Result 0 stores total_num without commas, so "2,500" becomes "2500"; other results leave
     * mytotalthq as it was.
     */
    @Override
    public void getRMBCount(int result, RMBEntity resp) {
        if (result == 0) {
            mytotalthq = resp.total_num;
            if (mytotalthq.contains(",")) {
                mytotalthq = mytotalthq.replace(",", "");
            }
        }
    }

    /**
     * On 0 it keeps the token and sends the operation with the current time in milliseconds as a
     * string; on 1 it only closes the progress dialog, and other values do nothing.
     */
    @Override
    public void getTokenInfo(int resultType, TokenEntity resp) {
        switch (resultType) {
            case 0:
                tokenEntity = resp;
                mPresenter.reqThq(store_id, money, operate_pass, operate_type, resp.operate_token, System.currentTimeMillis() + "");
                break;
            case 1:
                CustomProgress.closePD(this);
                break;
        }
    }

    /**
     * On 0 it stores the signature and sends reqThq again using the token saved in getTokenInfo,
     * so it depends on that callback having run first.
     */
    @Override
    public void getSign(int resultType, SignEntity resp) {
        switch (resultType) {
            case 0:
                signEntity = resp;
                mPresenter.reqThq(store_id, money, operate_pass, operate_type, tokenEntity.operate_token, System.currentTimeMillis() + "");
                break;
            case 1:
                CustomProgress.closePD(this);
                break;
        }
    }

    /**
     * The progress dialog always closes; every type shows the same success toast, then the screen
     * returns RESULT_OK and finishes, while a non-zero result leaves it open.
     */
    @Override
    public void getRes(int resultType, FindPwdEntity resp) {
        CustomProgress.closePD(this);
        if (resultType == 0) {
            switch (Integer.parseInt(operate_type)) {
                case 1: //挂售
                    new ToastUtil(THQActivity.this, "操作成功").show();
                    break;
                case 2:
                    new ToastUtil(THQActivity.this, "操作成功").show();
                    break;
                case 3:
                    new ToastUtil(THQActivity.this, "操作成功").show();
                    break;
                case 4:
                    new ToastUtil(THQActivity.this, "操作成功").show();
                    break;
                case 5:
                    new ToastUtil(THQActivity.this, "操作成功").show();
                    break;
            }
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    public void getZfPwdRes(int resultType, FindPwdEntity resp) {
        if (resultType == 0) {
            // Boolean.parseBoolean treats anything other than "true", ignoring case, as false, so
            // a null or unexpected status also shows the popup.
            if (!Boolean.parseBoolean(resp.status)) {
                showPopSetPwd();
            }
        }
    }

    //支付密码
    private void showPopSetPwd() {
        View popupLayout = LayoutInflater.from(this).inflate(R.layout.popup_nor_pwd, null, false);
        mPopupWindow = new PopupWindow(popupLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

        TextView tvCancel = (TextView) popupLayout.findViewById(R.id.tv_cancel);
        TextView tvUpdate = (TextView) popupLayout.findViewById(R.id.tv_update);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The activity finishes first, and dismissing afterwards still runs the
                // opacity-restoring listener.
                finish();
                mPopupWindow.dismiss();
            }
        });
        tvUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupWindow.dismiss();

                Intent zfIntent = new Intent(THQActivity.this, ZFPWDActivity.class);
                startActivityForResult(zfIntent, 256);
            }
        });
        // A background drawable lets a focusable PopupWindow close on back press or an outside
        // touch on older platform versions.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //popwindow消失监听方法
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
        //窗口半透明
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);

        mPopupWindow.showAtLocation(popupLayout, Gravity.CENTER, 0, 0);
        mPopupWindow.update();
    }

    /**
     * Any request code counts; every result code except 0x001010 asks the server again, so
     * returning from ZFPWDActivity re-checks and reshows the popup if no password is set yet.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case 0x001010:
                break;
            default:
                mPresenter.reqZfPwd();
                break;
        }
    }

    @Override
    public void click(String number) {
        String s_pwd = et_pwd.getText().toString().trim();
        // The clear icon shows once this press fills the sixth digit.
        if (s_pwd.length() >= 5) {
            img_del.setVisibility(View.VISIBLE);
        } else {
            img_del.setVisibility(View.GONE);
        }
        // Appends the digit only while fewer than six are present, so a press at six digits is
        // logged and ignored.
        if (s_pwd.length() < 6) {
            s_pwd = s_pwd + number;
            et_pwd.setText(s_pwd);
        } else {
            Log.e("aaaa", s_pwd.length() + "===");
        }
    }

    @Override
    public void delete() {
        String s_pwd = et_pwd.getText().toString().trim();
        // An empty field is left alone; otherwise the last character is dropped, e.g. "1234"
        // becomes "123".
        if (TextUtils.isEmpty(s_pwd)) return;
        s_pwd = s_pwd.substring(0, s_pwd.length() - 1);
        et_pwd.setText(s_pwd);
    }
}
