/*
 * Screen for transferring credits from the user's store balance to another person's account.
 * initView reads the recipient id from the USERID extra and asks the presenter for recipient and
 * balance data. getSMInfo fills the header and keeps the recipient, store id and available
 * balance, or closes the screen when no store id comes back. While the amount is typed,
 * afterTextChanged keeps isHL in step with the balance. The confirm button opens a confirmation
 * popup and then a bottom dialog with a custom numeric keyboard for the transaction password.
 * Confirming requests a token, getTokenInfo sends the transfer, and success opens ZFTHQSUCActivity
 * and closes this screen.
 */
package com.sydavan.yunkufang.ui.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.text.Editable;
import android.text.InputFilter;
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

import com.bumptech.glide.Glide;
import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.mvp.BaseActivity;
import com.sydavan.yunkufang.framwork.utils.DecimalFilter;
import com.sydavan.yunkufang.framwork.utils.KeyboardUtils;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.framwork.utils.StringUtil;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.modle.entity.FindPwdEntity;
import com.sydavan.yunkufang.modle.entity.MainEntity;
import com.sydavan.yunkufang.modle.entity.MyShopEntity;
import com.sydavan.yunkufang.modle.entity.SMEntity;
import com.sydavan.yunkufang.modle.entity.SignEntity;
import com.sydavan.yunkufang.modle.entity.TokenEntity;
import com.sydavan.yunkufang.ui.contract.ZFPerTHQContract;
import com.sydavan.yunkufang.ui.dialog.CommonDialog;
import com.sydavan.yunkufang.ui.dialog.zf.CustomerKeyboard;
import com.sydavan.yunkufang.ui.presenter.ZFPerTHQPstImpl;
import com.sydavan.yunkufang.view.CustomRoundAngleImageView;

import java.lang.reflect.Method;

/**
 * Serves as the presenter's view callback, as the click handler for views wired by
 * ZFPerTHQActivity$$ViewBinder, and as the listener for the password keyboard's key and delete
 * events.
 */
public class ZFPerTHQActivity extends BaseActivity<ZFPerTHQPstImpl> implements ZFPerTHQContract.ZFPerTHQView, View.OnClickListener, CustomerKeyboard.CustomerKeyboardClickListener {

    CustomRoundAngleImageView img_head;
    ImageView img_back;
    TextView tv_name;
    EditText et_zfmoney;
    TextView tv_thq_ts;
    TextView tv_thq_tsnew;
    TextView tv_sure_buy;
    TextView tv_phone;
    RelativeLayout linear;
    private PopupWindow mTSPopupWindow;
    /**
     * False only while the entered amount is larger than totalThq; an empty field resets it to
     * true, and onClick blocks the transfer while it is false.
     */
    private boolean isHL = true;//是不是合理的数据
    /**
     * Recipient data from getSMInfo; its mobile fills the confirmation text, so it stays null
     * until a response carries to_user_info.
     */
    private SMEntity.UserInfo smEntity;
    private String shopid;
    /**
     * Available balance as text, parsed on every amount change; because it starts at "0", any
     * positive amount counts as too large until the balance arrives.
     */
    private String totalThq = "0";
    private String operate_token;
    /**
     * Password typed in the keyboard dialog; it is read when tv_sure is pressed and kept until
     * getTokenInfo sends it with the transfer.
     */
    private String operate_pass;
    private String user_id;
    /**
     * Last amount parsed from et_zfmoney and sent to reqZZ as text, e.g. 12.5 is sent as "12.5".
     */
    private double money;
    /**
     * These keyboard-dialog views stay null until the continue button of the confirmation popup
     * builds that dialog.
     */
    TextView tv_ts;
    EditText et_pwd;
    ImageView img_del;
    private CustomerKeyboard mCustomerKeyboard;
    private PopupWindow mPopupWindow;


    SharePrefHelper mSh = SharePrefHelper.getInstance();


    @Override
    protected void doBeforeInitView() {
        // setContentView must run before bind, because binding looks the fields up in the inflated
        // layout.
        setContentView(R.layout.activity_zfperthq);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {

        // Pushes linear down by the value getStatusBarHeight returns, so its content sits below
        // the status bar.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) linear.getLayoutParams();
        lp.setMargins(0, getStatusBarHeight(this), 0, 0);
        linear.setLayoutParams(lp);

        if (getIntent().hasExtra("USERID")) {
            user_id = getIntent().getStringExtra("USERID");
        }

        // user_id stays null when the extra is missing and is passed on as it is; the answer
        // arrives in getSMInfo.
        mPresenter.reqSM(user_id);
    }

    @Override
    protected void doAfterInitView() {
        et_zfmoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // A non-empty amount gets the enabled button look and is checked against the
                // balance; an empty one restores the disabled look.
                if (!StringUtil.isNullOrEmpty(editable.toString().trim())) {
                    tv_sure_buy.setBackgroundResource(R.drawable.zf_sure_select_shaper);
                    tv_sure_buy.setTextColor(getResources().getColor(R.color.white));
                    String temp = editable.toString();
                    int posDot = temp.indexOf(".");
                    // Keeps at most two decimals by dropping the third one, e.g. for "12.345"
                    // posDot is 2 and 6 - 2 - 1 = 3 > 2, so delete(5, 6) leaves "12.34". This edit
                    // fires the watcher again, and the second pass finds only two decimals and
                    // stops.
                    if (temp.contains(".") && (temp.length() - posDot - 1) > 2) {
                        editable.delete(posDot + 3, posDot + 4);
                    }
                    // Text that is not a number (a lone ".") counts as 0.
                    try {
                        money = Double.parseDouble(editable.toString().trim());
                    } catch (NumberFormatException e) {
                        money = 0;
                    }
                    // With totalThq "100", typing "150" sets isHL false, while "100" keeps it
                    // true, because only a strictly larger amount is rejected.
                    if (money > Double.parseDouble(totalThq)) {
                        isHL = false;
                    } else {
                        isHL = true;
                    }
                } else {
                    isHL = true;
                    // img_del belongs to the keyboard dialog and is null until that dialog has
                    // been shown once.
                    if (img_del != null) {
                        img_del.setVisibility(View.GONE);
                    }
                    tv_sure_buy.setBackgroundResource(R.drawable.zf_sure_shaper);
                    tv_sure_buy.setTextColor(getResources().getColor(R.color.white80));
                }
            }
        });

        et_zfmoney.setFilters(new InputFilter[]{new DecimalFilter(7, 2)});


    }

    @Override
    protected void initListener() {

    }


    /**
     * Shows a centred confirmation popup with the amount and the recipient's mobile, and dims the
     * window to half alpha until the popup is dismissed. Continue closes it and opens the bottom
     * keyboard dialog; cancel only closes it.
     */
    private void showPopBtn(SMEntity.UserInfo smEntity, String money) {
        final View popupLayout = LayoutInflater.from(this).inflate(R.layout.zz_ts_layout, null, false);
        mTSPopupWindow = new PopupWindow(popupLayout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        TextView tv_jx = (TextView) popupLayout.findViewById(R.id.tv_jx);
        TextView tv_cancle = (TextView) popupLayout.findViewById(R.id.tv_cancle);
        TextView text2 = (TextView) popupLayout.findViewById(R.id.text2);
        TextView text3 = (TextView) popupLayout.findViewById(R.id.text3);
        TextView text4 = (TextView) popupLayout.findViewById(R.id.text4);
        text2.setText("您确定要转让" + money + "学分到“" + smEntity.mobile + "”账户吗？");
        text3.setVisibility(View.GONE);
        text4.setVisibility(View.GONE);

        tv_jx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mTSPopupWindow.dismiss();
                final CommonDialog.Builder builder = new CommonDialog.Builder(ZFPerTHQActivity.this);
                builder.setView(R.layout.dialog_customer_keyboard)
                        .fromBottom()
                        .fullWidth()
                        .create()
                        .show();

                // The dialog views go into fields because click and delete, which the keyboard
                // calls, edit et_pwd and img_del.
                et_pwd = builder.getView(R.id.et_pwd);

                // Keeps the system soft keyboard from opening on et_pwd, so digits come only from
                // the custom keyboard.
                disableShowSoftInput();

                TextView tv_sure = builder.getView(R.id.tv_sure);
                img_del = builder.getView(R.id.img_del);
                img_del.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        et_pwd.setText("");
                        img_del.setVisibility(View.GONE);
                    }
                });
                tv_ts = builder.getView(R.id.tv_ts);
                ImageView delete_dialog = builder.getView(R.id.delete_dialog);
                delete_dialog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        builder.dismiss();
                    }
                });
                // An empty password is refused with a toast. Otherwise the token request starts
                // and the dialog closes, and the transfer continues in getTokenInfo.
                tv_sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        operate_pass = et_pwd.getText().toString();
                        if (StringUtil.isNullOrEmpty(operate_pass)) {
                            new ToastUtil(ZFPerTHQActivity.this, "密码不能为空").show();
                            return;
                        }
                        mPresenter.getToken();
                        builder.dismiss();
                    }
                });
                TextView tv_forget_pwd = builder.getView(R.id.tv_forget_pwd);
                tv_forget_pwd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        et_pwd.setText("");
                        Intent foIntent = new Intent(ZFPerTHQActivity.this, ForgetPwdActivity.class);
                        startActivity(foIntent);
                    }
                });

                mCustomerKeyboard = builder.getView(R.id.custom_key_board);
                mCustomerKeyboard.setOnCustomerKeyboardClickListener(ZFPerTHQActivity.this);


            }
        });
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mTSPopupWindow.dismiss();
            }
        });
        // The popup is made non-focusable and ignores outside touches, so only continue or cancel
        // closes it.
        mTSPopupWindow.setFocusable(false);
        mTSPopupWindow.setOutsideTouchable(false);
        mTSPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //取消完全黑
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
        //设置半透明
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dims the activity to half alpha; the dismiss listener above sets it back to 1.
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        mTSPopupWindow.showAtLocation(popupLayout, Gravity.CENTER, 0, 0);
        // 更新状态
        mTSPopupWindow.update();
    }


    @Override
    protected ZFPerTHQPstImpl createPresenter() {
        return new ZFPerTHQPstImpl();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_sure_buy:
                // The checks run in order: empty amount, zero value, missing recipient, then isHL.
                // Only an amount that passes all of them hides the soft keyboard and opens the
                // confirmation popup.
                String thqnum = et_zfmoney.getText().toString().trim();
                if (StringUtil.isNullOrEmpty(thqnum)) {
                    new ToastUtil(ZFPerTHQActivity.this, "请输入转让数额").show();
                    return;
                }
                if (thqnum.equals("0") || money == 0) {
                    new ToastUtil(ZFPerTHQActivity.this, "请输入正确数额").show();
                    return;
                }
                if (smEntity == null) {
                    new ToastUtil(ZFPerTHQActivity.this, "未获取到收款人信息，请稍后再试").show();
                    return;
                }
                if (isHL) {
                    KeyboardUtils.hideKeyboard(tv_sure_buy);
                    showPopBtn(smEntity, thqnum);
                } else {
                    new ToastUtil(ZFPerTHQActivity.this, "您输入的数额已超出账户学分").show();
                }
                break;
        }
    }

    /**
     * Up to SDK 10 the input type is set to none. On later versions setShowSoftInputOnFocus(false)
     * is called by reflection, and any exception is swallowed, which leaves the field's keyboard
     * behaviour unchanged.
     */
    public void disableShowSoftInput() {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
            et_pwd.setInputType(InputType.TYPE_NULL);
        } else {
            Class<EditText> cls = EditText.class;
            Method method;
            try {
                method = cls.getMethod("setShowSoftInputOnFocus",
                        boolean.class);
                method.setAccessible(true);
                method.invoke(et_pwd, false);
            } catch (Exception e) {

            }
        }
    }

    /**
     * Appends a keyboard digit to et_pwd up to six characters; a press made when six characters
     * are already present adds nothing.
     */
    @Override
    public void click(String number) {

        String password = et_pwd.getText().toString().trim();

        // img_del is shown once this press fills the sixth character.
        if (password.length() >= 5) {
            img_del.setVisibility(View.VISIBLE);
        } else {
            img_del.setVisibility(View.GONE);
        }

        if (password.length() >= 6) {
            return;
        }

        password += number;
        et_pwd.setText(password);
    }

    /**
     * Removes the last character; an empty field is left as it is.
     */
    @Override
    public void delete() {
        String password = et_pwd.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            return;
        }
        password = password.substring(0, password.length() - 1);
        et_pwd.setText(password);
    }


    @Override
    public void getTokenInfo(int flag, TokenEntity tokenEntity) {
        if (flag == 0) {
            operate_token = tokenEntity.operate_token;
            mPresenter.reqZZ(shopid, "" + money, operate_token, "" + System.currentTimeMillis(), operate_pass, user_id);
        }
    }

    @Override
    public void getSign(int flag, SignEntity signEntity) {
        if (flag == 0) {
            mPresenter.reqZZ(shopid, "" + money, operate_token, "" + System.currentTimeMillis(), operate_pass, user_id);
        }
    }

    @Override
    public void getZZRes(int flag, MainEntity entity) {
        if (flag == 0) {
            Intent intent = new Intent(ZFPerTHQActivity.this, ZFTHQSUCActivity.class);
            intent.putExtra("NAME", entity.mobile);
            intent.putExtra("MONEY", entity.money);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void getUserInfo(int flag, MainEntity entity) {
        Log.e("TAG---AAA", entity.toString());
        if (flag == 0) {
            tv_name.setText(entity.nickname);
            tv_phone.setText(entity.mobile);
            Glide.with(this)
                    .asBitmap()
                    .load(entity.avatar_url)
                    .into(img_head);
        }
    }

    @Override
    public void getMyShopInfo(int flag, MyShopEntity entity) {
        if (flag == 0) {
            totalThq = entity.sale_thq;
            shopid = entity.store_id;
            mPresenter.reqZfPwd();
        } else if (flag == 1) {
            mPresenter.reqZfPwd();
        } else if (flag == 2) {
            new ToastUtil(ZFPerTHQActivity.this, "您尚未认领店铺， 暂不支持转让给个人哦~").show();
            finish();
        }
    }

    @Override
    public void getSMInfo(int flag, SMEntity entity) {
        if (flag == 0) {
            if (entity != null) {
                tv_thq_tsnew.setText(entity.tips);
                if (entity.to_user_info != null){
                    smEntity = entity.to_user_info;
                    tv_name.setText(entity.to_user_info.nickname);
                    tv_phone.setText(entity.to_user_info.mobile);
                    Glide.with(this)
                            .asBitmap()
                            .load(entity.to_user_info.avatar_url)
                            .into(img_head);
                }

                if (!StringUtil.isNullOrEmpty(entity.store_id)) {
                    totalThq = entity.sale_thq;
                    shopid = entity.store_id;
                } else {
                    new ToastUtil(ZFPerTHQActivity.this, "您尚未认领店铺， 暂不支持转让给个人哦~").show();
                    finish();
                }
            } else {
                new ToastUtil(ZFPerTHQActivity.this, "您尚未认领店铺， 暂不支持转让给个人哦~").show();
                finish();
            }
        }
    }

    @Override
    public void getZfPwdRes(int flag, FindPwdEntity res) {
        if (flag == 0) {
            if (!Boolean.parseBoolean(res.status)) {   //如果没有设置交易密码
                showPopSetPwd();
            }
        }
    }

    /**
     * Full-screen popup that prompts the user to set a transaction password. Cancel closes the
     * whole screen; update starts ZFPWDActivity for a result with request code 256.
     */
    private void showPopSetPwd() {
        final View popupLayout = LayoutInflater.from(this).inflate(R.layout.popup_nor_pwd, null, false);
        mPopupWindow = new PopupWindow(popupLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        TextView tvCancel = (TextView) popupLayout.findViewById(R.id.tv_cancel);
        TextView tvUpdate = (TextView) popupLayout.findViewById(R.id.tv_update);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                mPopupWindow.dismiss();
            }
        });

        tvUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent zfIntent = new Intent(ZFPerTHQActivity.this, ZFPWDActivity.class);
                startActivityForResult(zfIntent, 256);
                mPopupWindow.dismiss();
            }
        });
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //取消完全黑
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code other than 4112 shows the set-password popup again. The request code is
        // not checked, so this applies to every result this activity receives.
        if (resultCode != 4112)
            showPopSetPwd();
    }
}
