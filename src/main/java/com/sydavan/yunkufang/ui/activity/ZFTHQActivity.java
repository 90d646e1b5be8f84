/*
 * Lets the user pay a chosen amount to the shop named by the CODE extra, confirmed with a
 * six-digit payment password. initView parses CODE and requests the shop detail, which
 * getShopDetail stores in entity and shows. doAfterInitView checks whether a payment password
 * exists, and getZfPwdRes opens a setup popup if it does not. The buy button requests an order,
 * and getOrderDetail then opens a bottom dialog with a custom keypad. Its confirm button fetches a
 * token, getTokenInfo submits the payment, and getZFRes opens ZFSUCActivity. isShowDialog stops a
 * second order request while one is pending.
 */
package com.sydavan.yunkufang.ui.activity;

import android.content.DialogInterface;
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
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.mvp.BaseActivity;
import com.sydavan.yunkufang.framwork.utils.DecimalFilter;
import com.sydavan.yunkufang.framwork.utils.RxKeyboardTool;
import com.sydavan.yunkufang.framwork.utils.StringUtil;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.modle.entity.FindPwdEntity;
import com.sydavan.yunkufang.modle.entity.OrderEntity;
import com.sydavan.yunkufang.modle.entity.ShopDetailEntity;
import com.sydavan.yunkufang.modle.entity.TokenEntity;
import com.sydavan.yunkufang.modle.entity.ZFSUEntity;
import com.sydavan.yunkufang.ui.contract.ZFTHQContract;
import com.sydavan.yunkufang.ui.dialog.CommonDialog;
import com.sydavan.yunkufang.ui.dialog.zf.CustomerKeyboard;
import com.sydavan.yunkufang.ui.presenter.ZFTHQPstImpl;
import com.sydavan.yunkufang.view.CustomRoundAngleImageView;

import java.lang.reflect.Method;

public class ZFTHQActivity extends BaseActivity<ZFTHQPstImpl> implements ZFTHQContract.ZFTHQView, View.OnClickListener, CustomerKeyboard.CustomerKeyboardClickListener {

    ImageView img_back;
    CustomRoundAngleImageView img_head;
    TextView tv_name;
    EditText et_zfmoney;
    TextView tv_thq_ts;
    TextView tv_sure_buy;
    TextView tv_thq_tsnew;
    LinearLayout linear;
    /**
     * The raw CODE extra, either a bare shop id or parts joined by "$$".
     */
    private String content;
    private CommonDialog.Builder builder;
    private PopupWindow mPopupWindow;
    private CustomerKeyboard mCustomerKeyboard;
    EditText et_pwd;
    ImageView img_del;
    TextView tv_ts;
    private String shopid;
    /**
     * Holds the parts of CODE split on "$$". It stays null when CODE has no "$$". With exactly
     * three parts, the amount comes from the shop detail and cannot be edited.
     */
    private String[] split;
    private String thq;


    /**
     * 是否是合理的字符串
     */
    private boolean isHL = true;

    @Override
    protected void doBeforeInitView() {
        setContentView(R.layout.activity_zfthq);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) linear.getLayoutParams();
        layoutParams.setMargins(0, getStatusBarHeight(this), 0, 0);
        linear.setLayoutParams(layoutParams);

        if (getIntent().hasExtra("CODE")) {
            content = getIntent().getStringExtra("CODE");
            // "$" is a regex metacharacter, so the pattern "[$][$]" matches a literal "$$". For
            // example, "12$$a$$b" splits into ["12","a","b"] and shopid becomes "12". If the extra
            // is missing, shopid stays null.
            if (content.contains("$$")) {
                String[] split = content.split("[$][$]");
                this.split = split;
                shopid = split[0];
                Log.e("TAG---THQ", content + "----" + split.length + "-----" + shopid);
            } else {
                shopid = content;
            }
        }
        // The third part is passed on only when there are exactly three parts. "12$$a" has two
        // parts, so null is passed in its place.
        if (split != null) {
            if (split.length == 3) {
                mPresenter.reqShopDetail(shopid, split[2], "", "");
            } else {
                mPresenter.reqShopDetail(shopid, null, "", "");
            }
        } else {
            mPresenter.reqShopDetail(shopid, null, "", "");
        }

    }

    /**
     * Set only on a successful getShopDetail. onClick refuses to order while it is null, and
     * getZFRes reads its name.
     */
    ShopDetailEntity entity;

    @Override
    protected void doAfterInitView() {
        // Asks whether a payment password is already set. The answer arrives in getZfPwdRes.
        mPresenter.reqZfPwd();
        et_zfmoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-blank text gives the buy button its active look. The code then keeps at
                // most two digits after the dot. For "3.456", posDot is 1 and 5-1-1=3>2, so the
                // character at index 4 is deleted, leaving "3.45". The deletion calls this method
                // again, and the second pass finds only two decimals. Text with no dot, or
                // starting with a dot, returns early.
                if (!StringUtil.isNullOrEmpty(s.toString().trim())) {
                    tv_sure_buy.setBackgroundResource(R.drawable.zf_sure_select_shaper);
                    tv_sure_buy.setTextColor(getResources().getColor(R.color.white));
                    String temp = s.toString();
                    int posDot = temp.indexOf(".");
                    if (posDot <= 0) return;
                    if (temp.length() - posDot - 1 > 2) {
                        s.delete(posDot + 3, posDot + 4);
                    }
                } else {
                    // A blank field resets the state. img_del is null until the password dialog
                    // has been built once, hence the null check.
                    isHL = true;
                    if (img_del != null)
                        img_del.setVisibility(View.GONE);
                    tv_thq_ts.setVisibility(View.INVISIBLE);
                    tv_sure_buy.setBackgroundResource(R.drawable.zf_sure_shaper);
                    tv_sure_buy.setTextColor(getResources().getColor(R.color.white80));
                }
            }
        });
        // DecimalFilter limits what can be typed, while the watcher above trims anything that gets
        // past it.
        et_zfmoney.setFilters(new InputFilter[]{new DecimalFilter(7, 2)});
    }

    /**
     * The password captured when the dialog's confirm button is tapped. getTokenInfo sends it with
     * the token.
     */
    String pwd;
    /**
     * The order from getOrderDetail. Its id is used both to cancel the order and to pay it.
     */
    OrderEntity orderEntity;

    @Override
    protected void initListener() {

    }

    @Override
    protected ZFTHQPstImpl createPresenter() {
        return new ZFTHQPstImpl();
    }

    /**
     * Set just before reqTHQOrder so that repeated taps on the buy button do not request another
     * order. Cleared on flag 1 from getOrderDetail and on every way the dialog closes or moves on.
     */
    boolean isShowDialog;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                // Hides the soft keyboard before leaving, so it does not stay on screen over the
                // next screen.
                RxKeyboardTool.hideSoftInput(this);
                finish();
                break;
            case R.id.tv_sure_buy: //购买
                final String thqnum = et_zfmoney.getText().toString().trim();
                if (StringUtil.isNullOrEmpty(thqnum)) {
                    new ToastUtil(this, "请输入体验数额").show();
                } else {
                    if (!isShowDialog) {
                        // No order can be made until the shop detail has arrived.
                        if (entity != null) {
                            isShowDialog = true;
                            mPresenter.reqTHQOrder(shopid, thqnum);
                        } else {
                            new ToastUtil(this, "正在获取信息。。").show();
                        }
                    }
                }
                break;
        }
    }

    /**
     * Digits come from CustomerKeyboard, so the system keyboard must not open for et_pwd. On SDK
     * 10 or lower the input type is cleared. Newer versions call setShowSoftInputOnFocus(false) by
     * reflection, and any exception is swallowed, leaving the default behaviour.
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
     * Appends the tapped digit, stopping once the text has six characters. img_del shows once the
     * sixth digit is in.
     */
    @Override
    public void click(String number) {
        String password = et_pwd.getText().toString().trim();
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

    /**
     * Removes the last character, and does nothing when the field is already empty.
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
    public void getShopDetail(int flag, ShopDetailEntity shopDetailEntity) {
        // A non-zero flag leaves entity null, which keeps the buy button from ordering.
        if (flag != 0) {

        } else {
            this.entity = shopDetailEntity;
            if (!StringUtil.isNullOrEmpty(shopDetailEntity.avatar_url))
                Glide.with(this).asBitmap().load(shopDetailEntity.avatar_url).into(img_head);
            tv_name.setText(shopDetailEntity.name);
            tv_thq_tsnew.setText(shopDetailEntity.tips);
            // A three-part code fixes the amount to the shop's money and makes the field
            // unfocusable, so the user cannot change it.
            if (split != null && split.length == 3) {
                et_zfmoney.setText(shopDetailEntity.money);
                et_zfmoney.setFocusable(false);
            }
        }
    }

    @Override
    public void getOrderDetail(int flag, final OrderEntity orderEntity) {
        // Only flag 1 releases isShowDialog. Other non-zero flags keep it set, so later taps on
        // the buy button request nothing.
        if (flag != 0) {
            if (flag == 1) {
                isShowDialog = false;
            }
        } else {
            this.orderEntity = orderEntity;
            if (isHL) {
                // The dialog's views are looked up from the builder after the dialog is created
                // from dialog_customer_keyboard. Their listeners drive the rest of the payment.
                builder = new CommonDialog.Builder(this);
                builder.setView(R.layout.dialog_customer_keyboard)
                        .fromBottom()
                        .fullWidth()
                        .create()
                        .show();
                et_pwd = (EditText) builder.getView(R.id.et_pwd);
                disableShowSoftInput();
                final TextView tv_sure = (TextView) builder.getView(R.id.tv_sure);
                img_del = (ImageView) builder.getView(R.id.img_del);
                img_del.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        et_pwd.setText("");
                        img_del.setVisibility(View.GONE);
                    }
                });
                tv_ts = (TextView) builder.getView(R.id.tv_ts);
                ImageView delete_dialog = (ImageView) builder.getView(R.id.delete_dialog);
                delete_dialog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closing the dialog cancels the order it was opened for. The result
                        // arrives in getCancelOrder.
                        if (orderEntity != null) {
                            mPresenter.cancelOrder(orderEntity.id);
                        }
                        isShowDialog = false;
                        builder.dismiss();
                    }
                });
                tv_sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // An empty password only shows a message. Otherwise a token is requested,
                        // and the payment continues in getTokenInfo.
                        isShowDialog = false;
                        pwd = et_pwd.getText().toString();
                        if (StringUtil.isNullOrEmpty(pwd)) {
                            new ToastUtil(ZFTHQActivity.this, "密码不能为空").show();
                        } else {
                            mPresenter.getToken();
                        }
                    }
                });
                TextView tv_forget_pwd = (TextView) builder.getView(R.id.tv_forget_pwd);
                tv_forget_pwd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clears the typed digits before opening ForgetPwdActivity, leaving the
                        // dialog as it is.
                        et_pwd.setText("");
                        isShowDialog = false;
                        Intent foIntent = new Intent(ZFTHQActivity.this, ForgetPwdActivity.class);
                        startActivity(foIntent);
                    }
                });
                mCustomerKeyboard = (CustomerKeyboard) builder.getView(R.id.custom_key_board);
                // Routes keypad taps to click and delete in this activity.
                mCustomerKeyboard.setOnCustomerKeyboardClickListener(this);
                builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        isShowDialog = false;
                    }
                });
                builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        isShowDialog = false;
                    }
                });
            } else {
                isShowDialog = false;
                new ToastUtil(this, "请输入合理的数量").show();
            }
        }
    }


    @Override
    public void getTokenInfo(int flag, TokenEntity tokenEntity) {
        if (flag != 0) {

        } else {
            // Needs orderEntity from getOrderDetail and pwd from the confirm tap. Both are set
            // before getToken is called.
            mPresenter.reqZF(orderEntity.id, "5", tokenEntity.operate_token, pwd);
        }
    }

    @Override
    public void getZFRes(int flag, ZFSUEntity zfsuEntity) {
        if (flag != 0) {

        } else {
            new ToastUtil(this, "成功").show();
            Intent intent = new Intent(this, ZFSUCActivity.class);
            // ZFSUCActivity reads these as its STOREID and NAME extras, showing the order and the
            // shop name.
            intent.putExtra("STOREID", zfsuEntity.order_id);
            intent.putExtra("NAME", entity.name);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void getZfPwdRes(int flag, FindPwdEntity res) {
        if (flag != 0) {

        } else {
            // parseBoolean returns true only for "true" in any case. Null or any other text counts
            // as false and opens the popup.
            boolean b = Boolean.parseBoolean(res.status);
            if (!b)
                showPopSetPwd(); //弹框设置支付密码
        }
    }

    @Override
    public void getCancelOrder(int flag, String status) {

    }


    /**
     * 弹出设置账户密码
     */
    private void showPopSetPwd() {
        // Builds a full-screen, focusable popup and dims the window to half alpha while it shows.
        // The dismiss listener restores full alpha. Cancel finishes the activity, and the update
        // button opens ZFPWDActivity with request code 256.
        View popup_layout = LayoutInflater.from(this).inflate(R.layout.popup_nor_pwd, null, false);
        mPopupWindow = new PopupWindow(popup_layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        TextView tvCancel = popup_layout.findViewById(R.id.tv_cancel);
        TextView tvUpdate = popup_layout.findViewById(R.id.tv_update);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                finish();
            }
        });
        tvUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                Intent zfIntent = new Intent(ZFTHQActivity.this, ZFPWDActivity.class);
                startActivityForResult(zfIntent, 256);
            }
        });

        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);
            }
        });
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        mPopupWindow.showAtLocation(popup_layout, Gravity.CENTER, 0, 0);
        mPopupWindow.update();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
        } else {
            showPopSetPwd(); //弹框设置支付密码
        }
    }
}
