/*
 * Runs a transfer screen: the user enters a quantity and a recipient phone number, and the
 * activity sends that quantity of a project to the account found for that phone. Submit validates
 * both fields, then asks the presenter whether a payment password exists. If none exists, a popup
 * offers to set one. Otherwise the recipient is looked up and shown in a confirmation popup, and a
 * six-digit password is typed on a custom keyboard. Confirming requests a token, and getTokenInfo
 * sends the transfer with it. These presenter callbacks must arrive in this order, because each
 * step relies on fields that the step before it stored.
 */
package com.sydavan.yunkufang.ui.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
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

import com.bumptech.glide.Glide;
import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.mvp.BaseActivity;
import com.sydavan.yunkufang.framwork.utils.StringUtil;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.modle.entity.FindPwdEntity;
import com.sydavan.yunkufang.modle.entity.TokenEntity;
import com.sydavan.yunkufang.modle.entity.UserPhoneEntity;
import com.sydavan.yunkufang.ui.contract.CXZYContract;
import com.sydavan.yunkufang.ui.dialog.CommonDialog;
import com.sydavan.yunkufang.ui.dialog.CustomProgress;
import com.sydavan.yunkufang.ui.dialog.zf.CustomerKeyboard;
import com.sydavan.yunkufang.ui.presenter.CXZYPstImpl;
import com.sydavan.yunkufang.view.CustomRoundAngleImageView;

import java.lang.reflect.Method;

public class CXZYActivity extends BaseActivity<CXZYPstImpl> implements CXZYContract.CXZYView, View.OnClickListener, CustomerKeyboard.CustomerKeyboardClickListener {
    @Bind(R.id.img_back)
    ImageView img_back;
    @Bind(R.id.img_goodhead)
    CustomRoundAngleImageView img_goodhead;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_des)
    TextView tv_des;
    @Bind(R.id.et_zynum)
    EditText et_zynum;
    @Bind(R.id.et_zyphone)
    EditText et_zyphone;
    @Bind(R.id.tv_submit)
    TextView tv_submit;
    @Bind(R.id.linear)
    RelativeLayout linear;
    private String des;
    private String pic;
    private String name;
    /**
     * Upper bound for the quantity field; the quantity watcher clamps any larger input down to it.
     */
    private int can_give;
    private String projectId;
    /**
     * Not used on this screen except to pass it on to the success screen.
     */
    private int state;
    private PopupWindow mPopupWindow;
    /**
     * Taken from the looked-up recipient entity in showBuyPopueWindow rather than from the typed
     * text; it is used in the transfer request and on the success screen.
     */
    private String mobile;
    /**
     * Snapshot of the quantity taken when the confirmation popup opens, so edits made after that
     * do not change what is sent.
     */
    private String zynum;
    private String projectSn;
    /**
     * Set only when the keyboard dialog is confirmed, and read later in getTokenInfo.
     */
    private String pwd;

    @Override
    protected void initListener() {

    }

    @Override
    protected void doBeforeInitView() {
        setContentView(R.layout.activity_cxzy);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        // Each extra is optional; a missing one leaves the field null or 0. With CANGIVE missing,
        // can_give stays 0, so any positive quantity is clamped to "0".
        if (getIntent().hasExtra("ID")) {
            projectId = getIntent().getStringExtra("ID");
        }
        if (getIntent().hasExtra("CANGIVE")) {
            can_give = getIntent().getIntExtra("CANGIVE", 0);
        }
        if (getIntent().hasExtra("STATE")) {
            state = getIntent().getIntExtra("STATE", 0);
        }
        if (getIntent().hasExtra("PROJECTSN")) {
            projectSn = getIntent().getStringExtra("PROJECTSN");
        }
        if (getIntent().hasExtra("NAME")) {
            name = getIntent().getStringExtra("NAME");
        }
        if (getIntent().hasExtra("GOODPIC")) {
            pic = getIntent().getStringExtra("GOODPIC");
        }
        if (getIntent().hasExtra("DES")) {
            des = getIntent().getStringExtra("DES");
        }
        // Pushes the layout down by the value getStatusBarHeight returns, so it is not drawn under
        // the status bar.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) linear.getLayoutParams();
        lp.setMargins(0, getStatusBarHeight(this), 0, 0);
        linear.setLayoutParams(lp);
        tv_des.setText(des);
    }

    @Override
    protected void doAfterInitView() {
        Glide.with(this).asBitmap().load(pic).into(img_goodhead);
        //待赠送数量监听
        et_zynum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // matches() must match the whole text, so only a lone "0" is cleared; "05" is left
                // as it is.
                if (s.toString().matches("^0")) {
                    et_zynum.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The submit background turns to the selected style only when both the quantity
                // and the phone are non-empty; the phone watcher below applies the same rule.
                if (!StringUtil.isNullOrEmpty(s.toString())) {
                    if (!StringUtil.isNullOrEmpty(et_zyphone.getText().toString())) {
                        tv_submit.setBackgroundResource(R.drawable.shape_corner_login_bg_sel);
                    } else {
                        tv_submit.setBackgroundResource(R.drawable.shape_corner_login_bg_nor);
                    }
                    int inputNum;
                    try {
                        inputNum = Integer.parseInt(s.toString());
                    } catch (NumberFormatException e) {
                        inputNum = Integer.MAX_VALUE;
                    }
                    // Example: can_give 5, user types 8 → the text becomes "5", the watcher runs
                    // again, and since 5 is not greater than 5 it stops there.
                    if (inputNum > can_give){
                        et_zynum.setText(can_give+"");
                    }
                } else {
                    tv_submit.setBackgroundResource(R.drawable.shape_corner_login_bg_nor);
                }
            }
        });
        //手机号监听
        et_zyphone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!StringUtil.isNullOrEmpty(s.toString())) {
                    if (!StringUtil.isNullOrEmpty(et_zynum.getText().toString())) {
                        tv_submit.setBackgroundResource(R.drawable.shape_corner_login_bg_sel);
                    } else {
                        tv_submit.setBackgroundResource(R.drawable.shape_corner_login_bg_nor);
                    }
                } else {
                    tv_submit.setBackgroundResource(R.drawable.shape_corner_login_bg_nor);
                }
            }
        });
    }

    @Override
    protected CXZYPstImpl createPresenter() {
        return new CXZYPstImpl();
    }

    @Override
    public void getZfPwdRes(int flag, FindPwdEntity res) {
        CustomProgress.closePD(this);
        if (flag == 0) {
            if (!Boolean.parseBoolean(res.status)) {
                CXZYActivity.this.showPopSetPwd();
            } else {
                // Looks the recipient up by the typed phone text; getUserInfo receives the result.
                mPresenter.reqUserInfo(et_zyphone.getText().toString().trim());
            }
        }
    }

    @Override
    public void getTokenInfo(TokenEntity tokenEntity) {
        if (tokenEntity!=null){
            // Reached after tv_sure calls getToken. It relies on zynum and mobile from
            // showBuyPopueWindow and pwd from the keyboard dialog. A null token means no request
            // is sent.
            mPresenter.reqZY(projectId, zynum, 1, mobile, tokenEntity.operate_token, pwd);
        }
    }

    @Override
    public void getZYRes(int flag, FindPwdEntity entity) {
        if (flag == 0) {
            // On success, opens the result screen with the project number, the forwarded state and
            // the recipient mobile, then closes this screen.
            if (buyPopup != null && buyPopup.isShowing()) {
                buyPopup.dismiss();
            }
            Intent intent = new Intent(this, PZZYSucActivity.class);
            intent.putExtra("PZNUM", projectSn);
            intent.putExtra("FLAG", 1);
            intent.putExtra("STATE", state);
            intent.putExtra("PHONE", mobile);
            this.startActivity(intent);
            finish();
        }
    }

    @Override
    public void getUserInfo(int flag, UserPhoneEntity entity) {
        CustomProgress.closePD(this);
        if (flag == 0) {
            // Opens the confirmation popup only when the lookup reports flag 0.
            showBuyPopueWindow(entity);
        }
    }

    @Override
    public void onClick(View v) {
        // Wired to img_back and tv_submit by the view binder, not in initListener.
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_submit:
                if (StringUtil.isNullOrEmpty(et_zynum.getText().toString())) {
                    new ToastUtil(this, "数量不能为空").show();
                    return;
                }
                //手机号
                if (StringUtil.isNullOrEmpty(et_zyphone.getText().toString())) {
                    new ToastUtil(this, "手机号不能为空").show();
                    return;
                }
                // The trimmed phone must have exactly 11 characters; the trimmed text is what
                // reqUserInfo later receives.
                if (et_zyphone.getText().toString().trim().length() != 11) {
                    new ToastUtil(this, "手机号格式不正确").show();
                    return;
                }
                // This progress dialog is closed in getZfPwdRes or getUserInfo.
                CustomProgress.showNoBack(this, "请稍后", null);
                mPresenter.reqZfPwd();
        }
    }

    //设置支付密码Pw
    private void showPopSetPwd() {
        // A full-screen, focusable popup with two choices. While it shows, the activity window
        // alpha is set to 0.5, and the dismiss listener restores it to 1.
        final View popupLayout = LayoutInflater.from(this).inflate(R.layout.popup_nor_pwd, null, false);
        mPopupWindow = new PopupWindow(popupLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        TextView tvCancel = ((TextView) popupLayout.findViewById(R.id.tv_cancel));
        TextView tvUpdate = ((TextView) popupLayout.findViewById(R.id.tv_update));
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        tvUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent zfIntent = new Intent(CXZYActivity.this, ZFPWDActivity.class);
                // Opens the password-setup screen with request code 0x100, then closes the popup,
                // which restores the window alpha.
                startActivityForResult(zfIntent, 0x100);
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
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.alpha = 0.5f;
        this.getWindow().setAttributes(lp);
        mPopupWindow.showAtLocation(popupLayout, Gravity.CENTER, 0, 0);
        mPopupWindow.update();
    }
    //支付密码
    PopupWindow buyPopup;
    private EditText et_pwd;
    private ImageView img_del;
    private TextView tv_ts;
    private CustomerKeyboard mCustomerKeyboard;
    private CommonDialog.Builder builder;
    /**
     * Fills the popup with the recipient's head image, mobile and nickname, plus the item name and
     * quantity. It also fixes zynum and mobile here for the later transfer request.
     */
    private void showBuyPopueWindow(UserPhoneEntity entity) {
        View popViewBuy = View.inflate(this, R.layout.popup_sure, null);
        buyPopup = new PopupWindow(popViewBuy, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        CustomRoundAngleImageView img_goodhead = (CustomRoundAngleImageView) popViewBuy.findViewById(R.id.img_goodhead);
        Glide.with(this).asBitmap().load(entity.head_icon).into(img_goodhead);
        TextView tv_phone = (TextView) popViewBuy.findViewById(R.id.tv_phone);
        tv_phone.setText(entity.mobile);
        TextView tv_nickName = (TextView) popViewBuy.findViewById(R.id.tv_nickName);
        tv_nickName.setText(entity.nickname);
        TextView tv_good = (TextView) popViewBuy.findViewById(R.id.tv_good);
        tv_good.setText(name);
        TextView tv_num = (TextView) popViewBuy.findViewById(R.id.tv_num);
        tv_num.setText(et_zynum.getText().toString()+"份");
        zynum = et_zynum.getText().toString();
        mobile = entity.mobile;
        TextView tv_cancel = (TextView) popViewBuy.findViewById(R.id.tv_cancel);
        TextView tv_update = (TextView) popViewBuy.findViewById(R.id.tv_update);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buyPopup.dismiss();
            }
        });
        tv_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming opens a bottom, full-width dialog holding the password field and
                // custom keyboard; the views below are looked up only after show().
                builder = new CommonDialog.Builder(CXZYActivity.this);
                builder.setView(R.layout.dialog_customer_keyboard)
                        .fromBottom()
                        .fullWidth()
                        .create()
                        .show();
                et_pwd = (EditText) builder.getView(R.id.et_pwd);
                // Must run after et_pwd is assigned, so that focusing the field does not bring up
                // the system keyboard.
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
                        // Stores the password and asks for a token; the transfer itself is sent
                        // from getTokenInfo once the token arrives.
                        pwd = et_pwd.getText().toString();
                        if (StringUtil.isNullOrEmpty(pwd)) {
                            new ToastUtil(CXZYActivity.this, "密码不能为空").show();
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
                        et_pwd.setText("");
                        Intent foIntent = new Intent(CXZYActivity.this, ForgetPwdActivity.class);
                        startActivity(foIntent);
                    }
                });
                mCustomerKeyboard = (CustomerKeyboard) builder.getView(R.id.custom_key_board);
                // Routes keyboard digit and delete presses to click() and delete() on this
                // activity.
                mCustomerKeyboard.setOnCustomerKeyboardClickListener(CXZYActivity.this);
            }
        });
        // The content view is made focusable so that its key listener receives the back key and
        // dismisses the popup.
        buyPopup.setFocusable(true);
        buyPopup.setOutsideTouchable(true);
        buyPopup.setBackgroundDrawable(null);
        buyPopup.getContentView().setFocusable(true);
        buyPopup.getContentView().setFocusableInTouchMode(true);
        buyPopup.getContentView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    buyPopup.dismiss();
                    return true;
                }
                return false;
            }
        });
        buyPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
                layoutParams.alpha = 1.0f;
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(layoutParams);
            }
        });
        // Dims the activity to half alpha while the popup is up; the dismiss listener sets it back
        // to 1.
        WindowManager.LayoutParams lp = CXZYActivity.this.getWindow().getAttributes();
        lp.alpha = 0.5f;
        CXZYActivity.this.getWindow().setAttributes(lp);
        buyPopup.showAtLocation(popViewBuy, Gravity.CENTER, 0, 0);
    }
    /**
     * 密码框数字点击事件
     */
    @Override
    public void click(String number) {
        // Visibility is decided from the length after appending. Example: at 5 digits, a press
        // appends a sixth digit and shows img_del; the next press finds 6 and returns without
        // appending.
        String password = et_pwd.getText().toString().trim();
        if (password.length() >= 6) {
            return;
        }
        password += number;
        et_pwd.setText(password);
        if (password.length() == 6) {
            img_del.setVisibility(View.VISIBLE);
        } else {
            img_del.setVisibility(View.GONE);
        }
    }


    /**
     * 密码框删除事件
     */
    @Override
    public void delete() {
        String oldNum = et_pwd.getText().toString().trim();
        if (TextUtils.isEmpty(oldNum)) {
            return;
        }
        // Drops the last character of the trimmed text; an empty field is left unchanged.
        String afterNum = oldNum.substring(0, oldNum.length() - 1);
        et_pwd.setText(afterNum);
    }
    /**
     * 禁掉系统键盘
     */
    public void disableShowSoftInput() {
        // On API level 10 and below, the input type is set to TYPE_NULL. Above that,
        // setShowSoftInputOnFocus(false) is invoked by reflection, and any exception is ignored,
        // which leaves the field unchanged.
        if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.GINGERBREAD_MR1) {
            et_pwd.setInputType(InputType.TYPE_NULL);
        } else {
            Class<EditText> cls = EditText.class;
            Method setSoftShownOnFocus;
            try {
                setSoftShownOnFocus = cls.getMethod("setShowSoftInputOnFocus", boolean.class);
                setSoftShownOnFocus.setAccessible(true);
                setSoftShownOnFocus.invoke(et_pwd, false);
            } catch (Exception e) {
            }
        }
    }
}
