/*
 * Transfers an amount to a store found by phone number, then confirms the transfer with a
 * six-digit password typed on an in-app keypad. initView reads the phone and the available balance
 * from the launching Intent and asks the presenter for the store; getShopByPhone then keeps the
 * store's id and shows its avatar and name. A watcher on the amount field keeps isHL and the
 * submit button's look in step with the text. Submitting opens a confirmation popup and then a
 * bottom dialog with the keypad. Confirming the password calls getToken; getTokenInfo sends the
 * transfer, and getRes opens the success screen and closes this one.
 */
package com.sydavan.yunkufang.ui.activity;

import android.content.Intent;
import android.os.Build;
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
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.mvp.BaseActivity;
import com.sydavan.yunkufang.framwork.utils.KeyboardUtils;
import com.sydavan.yunkufang.framwork.utils.StringUtil;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.modle.entity.ShopInfoEntity;
import com.sydavan.yunkufang.modle.entity.SignEntity;
import com.sydavan.yunkufang.modle.entity.TokenEntity;
import com.sydavan.yunkufang.modle.entity.ZZRESEntity;
import com.sydavan.yunkufang.ui.contract.DPZZContract;
import com.sydavan.yunkufang.ui.dialog.CommonDialog;
import com.sydavan.yunkufang.ui.dialog.zf.CustomerKeyboard;
import com.sydavan.yunkufang.ui.presenter.DPPstImpl;
import com.sydavan.yunkufang.view.CustomRoundAngleImageView;

import java.lang.reflect.Method;

public class DPZZActivity extends BaseActivity<DPPstImpl> implements DPZZContract.DPZZView, View.OnClickListener, CustomerKeyboard.CustomerKeyboardClickListener {

    CustomRoundAngleImageView img_head;
    TextView tv_name;
    EditText et_zfmoney;
    TextView tv_thq_ts;
    TextView tv_sure_buy;
    /**
     * Last amount the watcher parsed successfully; reqZZ sends it as a string, so text that fails
     * to parse leaves the previous value here.
     */
    private double money;
    private String phone;
    private ShopInfoEntity shopInfoEntity;
    private String operate_token;
    /**
     * Read from the password dialog when its confirm button is pressed, before getToken is called,
     * so it is set by the time getTokenInfo sends it with reqZZ.
     */
    private String operate_pass;
    private ZZRESEntity zzresEntity;
    /**
     * True when the amount field is empty or holds a number not above totalThq; onClick opens the
     * confirmation popup only while it is true.
     */
    private boolean isHL = true;
    /**
     * Limit from the "TOTALTHQ" extra, parsed as a double on every non-empty edit of the amount.
     */
    String totalThq;
    private PopupWindow mTSPopupWindow;
    /**
     * et_pwd, img_del, tv_ts and mCustomerKeyboard are assigned only when the password dialog is
     * built, so click and delete depend on that dialog already existing.
     */
    EditText et_pwd;
    /**
     * Set by getShopByPhone and sent with every reqZZ; it stays null until the store lookup
     * succeeds.
     */
    String store_id;
    RelativeLayout rela;
    TextView tv_ts;
    ImageView img_del;
    private CustomerKeyboard mCustomerKeyboard;

    @Override
    protected void doBeforeInitView() {
        setContentView(R.layout.activity_zzdp);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        // Pushes the top bar down by the status-bar height; the cast requires rela's parent to be
        // a LinearLayout.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) rela.getLayoutParams();
        linearParams.setMargins(0, getStatusBarHeight(this), 0, 0);
        rela.setLayoutParams(linearParams);
        if (getIntent().hasExtra("PHONE")) {
            phone = getIntent().getStringExtra("PHONE");
        }
        if (getIntent().hasExtra("TOTALTHQ")) {
            totalThq = getIntent().getStringExtra("TOTALTHQ");
        }
        // phone is null here when the "PHONE" extra was absent.
        mPresenter.reqPhoneShop(phone);
    }

    @Override
    protected void doAfterInitView() {
        et_zfmoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button turns highlighted for any non-empty text, even text that later fails
                // the parse or the limit check.
                if (!StringUtil.isNullOrEmpty(s.toString().trim())) {
                    tv_sure_buy.setBackgroundResource(R.drawable.zf_sure_select_shaper);
                    tv_sure_buy.setTextColor(getResources().getColor(R.color.white));
                    //删除“.”后面超过2位后的数据
                    String temp = s.toString();
                    if (temp.contains(".")) {
                        int posDot = temp.indexOf(".");
                        // Keeps at most two decimals, e.g. "12.345": posDot is 2, 6 - 2 - 1 = 3 >
                        // 2, so index 5 is deleted, giving "12.34". Editable.delete runs this
                        // watcher again, so a longer pasted tail is trimmed one character per
                        // pass.
                        if (temp.length() - posDot - 1 > 2) {
                            s.delete(posDot + 3, posDot + 4);
                        }
                    }
                    try {
                        // Parses the text after trimming, so the value sent to reqZZ matches what
                        // the field shows.
                        money = Double.parseDouble(s.toString().trim());
                    } catch (NumberFormatException e) {
                        // 输入不是合法数字（如只有“.”）
                        isHL = false;
                        // Text such as a lone "." lands here: isHL becomes false and money keeps
                        // its previous value.
                        return;
                    }
                    // For example, with totalThq "100", 120.5 shows the warning and blocks
                    // submission, while exactly 100 is allowed because only a larger amount is
                    // rejected.
                    if (money > Double.parseDouble(totalThq)) {
                        isHL = false;
                        tv_thq_ts.setVisibility(View.VISIBLE);
                    } else {
                        isHL = true;
                        tv_thq_ts.setVisibility(View.GONE);
                    }
                } else {
                    // Empty text resets isHL to true; onClick rejects empty input on its own.
                    isHL = true;
                    // img_del exists only after the password dialog has been built.
                    if (img_del != null) {
                        img_del.setVisibility(View.GONE);
                    }
                    tv_sure_buy.setBackgroundResource(R.drawable.zf_sure_shaper);
                    tv_sure_buy.setTextColor(getResources().getColor(R.color.white80));
                }
            }
        });
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected DPPstImpl createPresenter() {
        return new DPPstImpl();
    }

    @Override
    public void getTokenInfo(int flag, TokenEntity tokenEntity) {
        // Acts only when flag is 0: it keeps the token and sends the transfer, with the timestamp
        // taken at the moment of sending.
        if (flag == 0) {
            operate_token = tokenEntity.operate_token;
            mPresenter.reqZZ(store_id, "" + money, operate_token, "" + System.currentTimeMillis(), operate_pass);
        }
    }

    @Override
    public void getSign(int flag, SignEntity signEntity) {
        // Resends the transfer with the token already kept in operate_token.
        if (flag == 0) {
            mPresenter.reqZZ(store_id, "" + money, operate_token, "" + System.currentTimeMillis(), operate_pass);
        }
    }

    @Override
    public void getRes(int flag, ZZRESEntity entity) {
        // Passes money, stock_money and name on as the THQ, YGQ and NAME extras; finish removes
        // this screen, so Back from the success screen skips it.
        if (flag == 0) {
            zzresEntity = entity;
            Intent intent = new Intent(this, DPZZSucActivity.class);
            intent.putExtra("THQ", entity.money);
            intent.putExtra("YGQ", entity.stock_money);
            intent.putExtra("NAME", entity.name);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void getShopByPhone(int flag, ShopInfoEntity shopInfoEntity) {
        // Until this succeeds, shopInfoEntity and store_id are null, and showPopBtn shows
        // nothing.
        if (flag == 0) {
            this.shopInfoEntity = shopInfoEntity;
            Glide.with(this).asBitmap().load(shopInfoEntity.avatar_url).into(img_head);
            tv_name.setText(shopInfoEntity.name);
            store_id = shopInfoEntity.store_id;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_sure_buy:
                // Order of checks: empty text gives one toast, a failed isHL gives another, and
                // only then are the keyboard hidden and the popup shown with the trimmed text.
                String thqnum = et_zfmoney.getText().toString().trim();
                if (StringUtil.isNullOrEmpty(thqnum)) {
                    new ToastUtil(this, "请输入购买数量").show();
                    return;
                }
                if (isHL) {
                    KeyboardUtils.hideKeyboard(tv_sure_buy);
                    showPopBtn(thqnum);
                } else {
                    new ToastUtil(this, "请输入合理的数量").show();
                }
                break;
        }
    }

    /**
     * 禁用系统软件盘
     */
    public void disableShowSoftInput() {
        // Keeps focus on et_pwd from raising the system keyboard, so input comes only from
        // CustomerKeyboard: input type none at API 10 and below, otherwise
        // setShowSoftInputOnFocus(false) called by reflection. Any exception is swallowed, which
        // leaves the system keyboard enabled.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
            et_pwd.setInputType(InputType.TYPE_NULL);
        } else {
            Class<EditText> cls = EditText.class;
            Method setSoftInputShownOnFocus;
            try {
                setSoftInputShownOnFocus = cls.getMethod("setShowSoftInputOnFocus", boolean.class);
                setSoftInputShownOnFocus.setAccessible(true);
                setSoftInputShownOnFocus.invoke(et_pwd, false);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void click(String number) {
        // Appends one keypad digit while fewer than six are present; img_del shows once the
        // sixth is added.
        String password = et_pwd.getText().toString().trim();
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

    @Override
    public void delete() {
        // Removes the last character of the trimmed text; nothing happens when the field is empty.
        String password = et_pwd.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            return;
        }
        password = password.substring(0, password.length() - 1);
        et_pwd.setText(password);
    }

    /**
     * 转赠确认弹窗
     */
    private void showPopBtn(final String thq) {
        if (shopInfoEntity == null) {
            return;
        }
        //自定义布局
        View popupLayout = LayoutInflater.from(this).inflate(R.layout.zz_ts_layout, null, false);
        // Built focusable, then switched to not focusable before it is shown; outside touches do
        // not dismiss it.
        mTSPopupWindow = new PopupWindow(popupLayout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        TextView tv_jx = popupLayout.findViewById(R.id.tv_jx);//继续
        TextView tv_cancle = popupLayout.findViewById(R.id.tv_cancle);//取消
        TextView text3 = popupLayout.findViewById(R.id.text3);
        TextView text4 = popupLayout.findViewById(R.id.text4);
        // Shows the same amount twice, once per unit, and the store name in the question line.
        text3.setText(thq + "学分" + "+" + thq + "证书");
        text4.setText("到”" + shopInfoEntity.name + "“吗？");

        // Continue closes the popup and builds a fresh keypad dialog each time, re-pointing
        // et_pwd, img_del, tv_ts and mCustomerKeyboard at its views.
        tv_jx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTSPopupWindow.dismiss();

                CommonDialog.Builder builder = new CommonDialog.Builder(DPZZActivity.this);
                builder.setView(R.layout.dialog_customer_keyboard).fromBottom().fullWidth().create().show();
                et_pwd = (EditText) builder.getView(R.id.et_pwd);//密码
                disableShowSoftInput();
                TextView tv_sure = (TextView) builder.getView(R.id.tv_sure);//确定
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
                        // An empty password shows a toast and leaves the dialog open; otherwise
                        // the token is requested and the transfer continues in getTokenInfo.
                        operate_pass = et_pwd.getText().toString();
                        if (StringUtil.isNullOrEmpty(operate_pass)) {
                            new ToastUtil(DPZZActivity.this, "密码不能为空").show();
                            return;
                        }
                        mPresenter.getToken();
                        builder.dismiss();
                    }
                });
                TextView tv_forget_pwd = (TextView) builder.getView(R.id.tv_forget_pwd);
                tv_forget_pwd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent foIntent = new Intent(DPZZActivity.this, ForgetPwdActivity.class);
                        startActivity(foIntent);
                    }
                });

                mCustomerKeyboard = (CustomerKeyboard) builder.getView(R.id.custom_key_board);
                // Sends keypad presses to this activity's click and delete.
                mCustomerKeyboard.setOnCustomerKeyboardClickListener(DPZZActivity.this);
            }
        });
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTSPopupWindow.dismiss();
            }
        });
        mTSPopupWindow.setFocusable(false);
        // 点击弹窗外不隐藏
        mTSPopupWindow.setOutsideTouchable(false);
        // Restores full window opacity when the popup closes, undoing the 0.5 dim set just before
        // it is shown.
        mTSPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1f;
                getWindow().setAttributes(params);
            }
        });
        //设置弹窗之外的背景颜色
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.5f;
        getWindow().setAttributes(params);

        mTSPopupWindow.showAtLocation(popupLayout, Gravity.CENTER, 0, 0);
        mTSPopupWindow.update();
    }
}
