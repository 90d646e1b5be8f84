/*
 * Shows a store's name, its distance and an available figure taken from the launching intent, and
 * lets the user type an amount that is checked against that figure on every edit. A valid buy
 * click opens a bottom dialog with a custom keypad for a six-digit password. Confirming shows a
 * blocking progress dialog and asks the presenter for a token. The token callback then sends the
 * purchase with the store id, amount, token, current time and password. The fields money, isHL and
 * pwd, plus the dialog views, carry state between the text watcher, the click handlers and the
 * presenter callbacks.
 */
package com.sydavan.yunkufang.ui.activity;

import android.os.Build;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.mvp.BaseActivity;
import com.sydavan.yunkufang.framwork.utils.StringUtil;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.modle.entity.FindPwdEntity;
import com.sydavan.yunkufang.modle.entity.SignEntity;
import com.sydavan.yunkufang.modle.entity.TokenEntity;
import com.sydavan.yunkufang.ui.contract.GMTHQContract;
import com.sydavan.yunkufang.ui.dialog.CommonDialog;
import com.sydavan.yunkufang.ui.dialog.CustomProgress;
import com.sydavan.yunkufang.ui.dialog.zf.CustomerKeyboard;
import com.sydavan.yunkufang.ui.dialog.zf.PasswordEditText;
import com.sydavan.yunkufang.ui.presenter.GMTHQPstImpl;

import java.lang.reflect.Method;

public class GMTHQActivity extends BaseActivity<GMTHQPstImpl> implements GMTHQContract.GMTHQView, View.OnClickListener,CustomerKeyboard.CustomerKeyboardClickListener, PasswordEditText.PasswordFullListener {
    @Bind(R.id.img_back)
    ImageView img_back;
    @Bind(R.id.tv_shopname)
    TextView tv_shopname;
    @Bind(R.id.tv_jl)
    TextView tv_jl;
    @Bind(R.id.tv_thqnum)
    TextView tv_thqnum;
    @Bind(R.id.et_gmmoney)
    EditText et_gmmoney;
    @Bind(R.id.tv_sure_buy)
    TextView tv_sure_buy;
    @Bind(R.id.tv_thq_ts)
    TextView tv_thq_ts;
    @Bind(R.id.linear)
    LinearLayout linear;

    private PasswordEditText mPasswordEt;
    private CustomerKeyboard mCustomerKeyboard;
    /**
     * Available figure from the THQ extra with commas stripped; it is parsed as a double on every
     * edit to bound the typed amount.
     */
    private String thq;
    private String distance;
    private String name;
    private String store_id;
    CommonDialog.Builder builder;
    /**
     * False only while the typed amount exceeds thq, and reset to true when the field is empty;
     * the buy click opens the password dialog only when it is true.
     */
    private boolean isHL = true;
    /**
     * Last parsed amount, refreshed on each edit and again on the buy click. It is sent as money +
     * "", so a typed 50 goes out as "50.0".
     */
    double money;
    /**
     * Kept from getTokenInfo so getSign can resend the purchase with the same operate_token.
     */
    TokenEntity tokenEntity;
    String pwd;

    @Override
    protected void doBeforeInitView() {
        setContentView(R.layout.activity_gmthq);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        // Pushes the content down by getStatusBarHeight so it starts below the status bar; the
        // cast requires linear's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) linear.getLayoutParams();
        lp.setMargins(0, getStatusBarHeight(this), 0, 0);
        linear.setLayoutParams(lp);

        if (getIntent().hasExtra("THQ")) {
            thq = getIntent().getStringExtra("THQ");
            // Commas are removed so later parseDouble calls accept the value, e.g. "1,200.50"
            // becomes "1200.50".
            if (thq.contains(",")) {
                thq = thq.replace(",", "");
            }
        }
        if (getIntent().hasExtra("NAME")) {
            name = getIntent().getStringExtra("NAME");
        }
        if (getIntent().hasExtra("DISTANCE")) {
            distance = getIntent().getStringExtra("DISTANCE");
        }
        if (getIntent().hasExtra("ID")) {
            store_id = getIntent().getStringExtra("ID");
        }
    }

    /***************
     * 展示距离
     ****************/
    public String setJL(String jl) {
        String result;
        // Treats jl as metres. If floor(jl)/1000 is at least 1, whole kilometres are shown, so
        // "2500" gives 2.5 and then "2.0km". Values from 100 to just under 1000 show floored
        // metres, so "350.7" gives "350.0m". Anything lower gives "<100m". jl must be a numeric
        // string, since parseDouble throws otherwise.
        double djl = Double.parseDouble(jl);
        double zdjl = Math.floor(djl) / 1000;
        if (zdjl >= 1) {
            zdjl = Math.floor(zdjl);
            result = zdjl + "km";
        } else {
            if (djl >= 100 && djl < 1000) {
                result = Math.floor(djl) + "m";
            } else {

                result = "<100m";
            }
        }
        return result;
    }

    @Override
    protected void doAfterInitView() {
        // Runs after initView has read the extras, so name, distance and thq are set by now; a
        // missing DISTANCE extra makes setJL fail on null.
        tv_shopname.setText(name);
        tv_jl.setText(setJL(distance));
        tv_thqnum.setText(thq);
    }

    @Override
    protected void initListener() {
        et_gmmoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // For non-empty input, text that is not a number (a lone "." or "-") counts as 0.
                // The button switches to its active style and the amount is compared with thq: for
                // example, thq "100" and input "150" set isHL false and show the tv_thq_ts hint.
                if (!StringUtil.isNullOrEmpty(s.toString().trim())) {
                    try {
                        money = Double.parseDouble(s.toString().trim());
                    } catch (NumberFormatException e) {
                        money = 0;
                    }
                    tv_sure_buy.setBackgroundResource(R.drawable.thqgmselect_shaper);
                    tv_sure_buy.setTextColor(getResources().getColor(R.color.white));
                    if (money > Double.parseDouble(thq)) {
                        isHL = false;
                        tv_thq_ts.setVisibility(View.VISIBLE);
                    } else {
                        isHL = true;
                        tv_thq_ts.setVisibility(View.INVISIBLE);
                    }
                } else {
                    isHL = true;
                    // img_del belongs to the password dialog and stays null until the buy button
                    // opens that dialog for the first time.
                    if (img_del != null) {
                        img_del.setVisibility(View.GONE);
                    }
                    tv_thq_ts.setVisibility(View.INVISIBLE);
                    tv_sure_buy.setBackgroundResource(R.drawable.thqgm_shaper);
                    tv_sure_buy.setTextColor(getResources().getColor(R.color.white80));
                }
            }
        });
    }

    @Override
    protected GMTHQPstImpl createPresenter() {
        return new GMTHQPstImpl();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_sure_buy:
                // Reparses the amount so money matches the field, 0 for text that is not a
                // number; isHL, set by the last edit, decides whether the dialog opens.
                String thqnum = et_gmmoney.getText().toString().trim();
                if (StringUtil.isNullOrEmpty(thqnum)) {
                    new ToastUtil(this, "请输入购买数量").show();
                } else {
                    try {
                        money = Double.parseDouble(thqnum);
                    } catch (NumberFormatException e) {
                        money = 0;
                    }
                    if (isHL) {
                        // A new dialog is built on each valid click, and et_pwd, img_del and tv_ts
                        // are reassigned to its views, so click, delete and getBuyThq always act
                        // on the latest dialog.
                        builder = new CommonDialog.Builder(this);
                        builder
                                .setView(R.layout.dialog_customer_keyboard)
                                .fromBottom()
                                .fullWidth()
                                .create()
                                .show();

                        et_pwd = builder.getView(R.id.et_pwd);
                        disableShowSoftInput();
                        TextView tv_sure = builder.getView(R.id.tv_sure);
                        img_del = builder.getView(R.id.img_del);
                        img_del.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                img_del.setVisibility(View.GONE);
                                et_pwd.setText("");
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
                                // Checks that a password was entered and the amount is positive,
                                // then blocks the screen and asks for a token; the purchase
                                // request itself goes out from getTokenInfo.
                                pwd = et_pwd.getText().toString();
                                if (StringUtil.isNullOrEmpty(pwd)) {
                                    new ToastUtil(GMTHQActivity.this, "密码不能为空").show();
                                    return;
                                }
                                if (money <= 0) {
                                    new ToastUtil(GMTHQActivity.this, "请输入金额").show();
                                    return;
                                }
                                if (StringUtil.isNullOrEmpty(pwd)) {
                                    new ToastUtil(GMTHQActivity.this, "请输入操作密码").show();
                                    return;
                                }
                                CustomProgress.showNoBack(GMTHQActivity.this, "请稍后", null);
                                mPresenter.getToken();

                            }
                        });
                        TextView tv_forget_pwd = builder.getView(R.id.tv_forget_pwd);
                        tv_forget_pwd.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                        // Routes keypad presses to click and delete on this activity, which edit
                        // et_pwd.
                        mCustomerKeyboard = builder.getView(R.id.custom_key_board);
                        //设置自定义输入法的按键点击监听事件
                        mCustomerKeyboard.setOnCustomerKeyboardClickListener(this);

                    } else {
                        new ToastUtil(this, "请输入合理的数量").show();
                    }
                }
                break;
        }
    }

    @Override
    public void click(String number) {
        // The sixth press fills the field and shows img_del; a further press returns without
        // appending, so the password never exceeds six characters.
        String password = et_pwd.getText().toString().trim();
        if (password.length() >= 5) {
            img_del.setVisibility(View.VISIBLE);
        } else {
            img_del.setVisibility(View.GONE);
        }
        if (password.length() >= 6) {
            Log.e("aaaa", password.length() + "===");
            return;
        }
        password += number;
        et_pwd.setText(password);
    }

    @Override
    public void delete() {
        String password = et_pwd.getText().toString().trim();
        // An empty field is a no-op; otherwise the last character is dropped, e.g. "1234" becomes
        // "123".
        if (TextUtils.isEmpty(password)) return;
        password = password.substring(0, password.length() - 1);
        et_pwd.setText(password);
    }

    @Override
    public void passwordFull(String password) {
        Toast.makeText(GMTHQActivity.this, "密码输入完毕->" + password, Toast.LENGTH_LONG).show();
    }

    /**
     * Views of the current password dialog; they stay null until the first dialog is built.
     */
    EditText et_pwd;
    TextView tv_ts;
    ImageView img_del;

    public void disableShowSoftInput() {
        // At API level 10 and below, TYPE_NULL stops the system keyboard. Later levels call
        // setShowSoftInputOnFocus(false) through reflection, and any failure there is ignored,
        // leaving the default behaviour. Either way, input is meant to come from the custom
        // keypad.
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

    @Override
    public void getTokenInfo(int flag, TokenEntity tokenEntity) {
        // Only flag 0 proceeds: the token is stored for getSign, and the purchase is sent with the
        // store id, amount, token, current time in milliseconds as text, and the password.
        if (flag == 0) {
            this.tokenEntity = tokenEntity;
            mPresenter.reqBuyThq(store_id, money + "", tokenEntity.operate_token, System.currentTimeMillis() + "", pwd);
        } else {
            CustomProgress.closePD(this);
        }
    }

    @Override
    public void getSign(int flag, SignEntity signEntity) {
        // Flag 0 resends the purchase using tokenEntity, so getTokenInfo must have succeeded
        // first; flag 1 only closes the progress dialog.
        if (flag == 0) {
            mPresenter.reqBuyThq(store_id, money + "", tokenEntity.operate_token, System.currentTimeMillis() + "", pwd);
        } else if (flag == 1) {
            CustomProgress.closePD(this);
        }
    }

    @Override
    public void getBuyThq(int flag, FindPwdEntity entity) {
        // Closes the progress dialog opened on confirm whatever the result. Success clears the
        // amount, dismisses the dialog and finishes the screen; flag 1 clears the password for
        // another try.
        CustomProgress.closePD(this);
        if (flag == 0) {
            et_gmmoney.setText("");
            builder.dismiss();
            finish();
        } else if (flag == 1) {
            et_pwd.setText("");
        }
    }
}
