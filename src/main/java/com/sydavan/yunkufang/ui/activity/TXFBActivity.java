/*
 * Runs a withdrawal form for a balance, with amount, fee and bank card shown together. initView
 * reads the balance, cap, fee rate and notice from the launching Intent. It also attaches a
 * watcher that keeps the amount at two decimals, at most maxMoney, and comma-grouped. The
 * presenter loads the bound card into the form, or shows a bind prompt that opens BindCardActivity
 * and reloads on return. Submitting passes through validation, a confirmation popup and a
 * six-digit password dialog fed by a custom keyboard before mPresenter.reqTX. A success result
 * opens TXSucActivity.
 */
package com.sydavan.yunkufang.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.text.Editable;
import android.text.Html;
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

import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.mvp.BaseActivity;
import com.sydavan.yunkufang.framwork.utils.StringUtil;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.framwork.utils.tool.Tools;
import com.sydavan.yunkufang.modle.entity.BankInfoEntity;
import com.sydavan.yunkufang.modle.entity.FindPwdEntity;
import com.sydavan.yunkufang.ui.contract.TXFBContract;
import com.sydavan.yunkufang.ui.dialog.CommonDialog;
import com.sydavan.yunkufang.ui.dialog.zf.CustomerKeyboard;
import com.sydavan.yunkufang.ui.presenter.TXFBPstImpl;

import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.StringTokenizer;

public class TXFBActivity extends BaseActivity<TXFBPstImpl> implements TXFBContract.TXFBView,View.OnClickListener, CustomerKeyboard.CustomerKeyboardClickListener{

    /**
     * Request code used to recognise the result coming back from BindCardActivity in
     * onActivityResult.
     */
    private static final int BINDCARD = 20123;

    RelativeLayout linear;
    ImageView img_back;
    EditText et_Money;
    TextView tv_account_num;
    TextView tv_alltx;
    TextView tv_name;
    TextView et_cardnum;
    TextView et_cardkhh;
    TextView tv_tscon;
    TextView tv_sure;
    TextView tv_bindbank;
    LinearLayout linear_bank;
    private PopupWindow mSurePopupWindow;
    /**
     * Maximum digits kept after the decimal point; onTextChanged cuts anything longer.
     */
    private int digits = 2;//设置小数位数控制
    private String money;
    /**
     * Upper limit for the amount; both the watcher and the withdraw-all button replace a larger
     * value with this whole number.
     */
    private long maxMoney;
    /**
     * Fee rate: the fee shown is amount * txbfs and the arrival figure is amount * (1 - txbfs).
     */
    private double txbfs;
    private String name;
    private String content;
    private String bankCard;
    private EditText et_pwd;
    private CustomerKeyboard mCustomerKeyboard;
    private ImageView img_del;
    private String pwd;
    private TextView tv_ts;
    private CommonDialog.Builder builder;
    private String realName;
    private String tsInfo;

    @Override
    protected void doBeforeInitView() {
        // ButterKnife.bind must follow setContentView, because the bound views (including linear)
        // only exist once the layout is inflated.
        setContentView(R.layout.activity_txfb);
        ButterKnife.bind(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        //顶部布局下移状态栏高度
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) linear.getLayoutParams();
        // Pushes the top bar down by getStatusBarHeight so it does not sit under the status bar.
        params.setMargins(0, getStatusBarHeight(this), 0, 0);
        linear.setLayoutParams(params);

    }

    @Override
    protected void initView() {

        //初始化信息展示
        if (getIntent().hasExtra("MAXMONEY")) {
            // Each extra is read only when present; a missing extra leaves the field at its
            // default (0 or null).
            maxMoney = getIntent().getLongExtra("MAXMONEY", 0l);
        }
        if (getIntent().hasExtra("TXBFS")) {
            txbfs = getIntent().getDoubleExtra("TXBFS", 0);
        }
        if (getIntent().hasExtra("NAME")) {
            name = getIntent().getStringExtra("NAME");
        }
        if (getIntent().hasExtra("TOTALMONEY")) {//提现账户余额
            money = getIntent().getStringExtra("TOTALMONEY");
        }
        if (getIntent().hasExtra("MS")) {//提醒内容
            content = getIntent().getStringExtra("MS");
        }
        tv_tscon.setText(Html.fromHtml(content));
        tv_account_num.setText("账户余额￥" + money);
        tv_name.setText(name);
        //金额输入框限制两位小数
        et_Money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Truncates surplus decimals: with digits = 2, "12.345" becomes "12.34" and the
                // cursor moves to the end.
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > digits) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + digits + 1);
                        et_Money.setText(s);
                        et_Money.setSelection(s.length());
                    }
                }
                // A lone "." becomes "0." with the cursor after it.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    et_Money.setText(s);
                    et_Money.setSelection(2);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!StringUtil.isNullOrEmpty(s.toString())) {
                    if (s.toString().startsWith(".")) {
                        s.insert(0, "0");
                    }
                    // Commas from earlier grouping are stripped before parsing; e.g. maxMoney 5000
                    // and input "6,000" gives 6000 > 5000, so the text is reset to "5000". Text
                    // that is not a number (a lone "-") counts as 0.
                    double lastMoney;//当前输入金额
                    try {
                        lastMoney = Double.parseDouble(s.toString().replace(",", ""));
                    } catch (NumberFormatException e) {
                        lastMoney = 0;
                    }
                    if (lastMoney > maxMoney) {
                        et_Money.setText(maxMoney + "");
                    }
                }
                try {
                    // The listener is removed while it rewrites the text, so its own setText calls
                    // do not re-enter afterTextChanged; it is re-added on both the normal and the
                    // exception path.
                    et_Money.removeTextChangedListener(this);
                    String etMoney = et_Money.getText().toString();
                    if (etMoney != null && !etMoney.equals("")) {
                        if (etMoney.startsWith(".")) {
                            et_Money.setText("0.");
                        }
                        String v = et_Money.getText().toString().replaceAll(",", "");
                        if (!etMoney.equals("")) {
                            // Regroups the comma-free value, e.g. "5000" becomes "5,000", then the
                            // cursor is put at the end.
                            et_Money.setText(getDecimalFormattedString(v));
                        }
                        et_Money.setSelection(et_Money.getText().toString().length());
                    }
                    et_Money.addTextChangedListener(this);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    et_Money.addTextChangedListener(this);
                }
            }
        });

    }

    /**
     * Inserts a comma every three integer digits, working right to left, and keeps the fraction.
     * E.g. "1234567.89" splits into "1234567" and "89": the loop prepends digits, adds a comma
     * whenever i reaches 3, and returns "1,234,567.89". A trailing point survives: "12." is one
     * token, so str3 starts as "." and the result is "12.".
     */
    public static String getDecimalFormattedString(String value) {
        StringTokenizer lst = new StringTokenizer(value, ".");
        String str1 = value;
        String str2 = "";
        if (lst.countTokens() > 1) {
            str1 = lst.nextToken();
            str2 = lst.nextToken();
        }
        String str3 = "";
        int i = 0;
        int j = -1 + str1.length();
        if (str1.charAt(-1 + str1.length()) == '.') {
            j--;
            str3 = ".";
        }
        for (int k = j; ; k--) {
            if (k < 0) {
                if (str2.length() > 0)
                    str3 = str3 + "." + str2;
                return str3;
            }
            // i counts digits placed since the last comma; a comma is added before the fourth one,
            // not after the last.
            if (i == 3) {
                str3 = "," + str3;
                i = 0;
            }
            str3 = str1.charAt(k) + str3;
            i++;
        }
    }

    @Override
    protected void doAfterInitView() {
        // 获取银行卡信息
        mPresenter.reqCardInfo();
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected TXFBPstImpl createPresenter() {
        return new TXFBPstImpl();
    }

    /**
     * Minimum gap in milliseconds between accepted taps. lastClickTime is shared by the submit
     * button and the popup's agree button, so a tap on either within a second of the other is
     * ignored.
     */
    public static final int MIN_CLICK_DELAY_TIME = 1000;
    private long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back://返回
                finish();
                break;
            case R.id.tv_alltx://全部提现
                // Withdraw-all fills in the balance, or maxMoney when the balance (commas removed)
                // is larger.
                if (Double.parseDouble(money.replace(",", "")) > maxMoney) {
                    et_Money.setText(maxMoney + "");
                } else {
                    et_Money.setText(money);
                }
                break;
            case R.id.tv_bindbank://绑定银行卡
                Intent intent = new Intent(this, BindCardActivity.class);
                intent.putExtra("NAME", name);
                startActivityForResult(intent, BINDCARD);
                break;
            case R.id.img_del://清空几面框
                et_Money.setText("");
                break;
            case R.id.tv_sure://确定，提交提现信息
                // A visible bind prompt means getCardInfo found no card, so submission stops
                // there.
                if (tv_bindbank.getVisibility() == View.VISIBLE) {
                    new ToastUtil(this, "请绑定银行卡").show();
                    return;
                }
                String money = et_Money.getText().toString().trim().replace(",", "");
                String bankCard = et_cardnum.getText().toString().trim();
                String bankName = et_cardkhh.getText().toString().trim();
                String deposit_name = tv_name.getText().toString().trim();
                if (StringUtil.isNullOrEmpty(money)) {
                    new ToastUtil(this, "请输入提现金额").show();
                    return;
                }
                // Fee = amount * txbfs, passed through Tools.twoDecimal. E.g. amount 1000 and
                // txbfs 0.006 gives 6.0 before formatting. Text that is not a number counts as 0.
                double amount;
                try {
                    amount = Double.parseDouble(money);
                } catch (NumberFormatException e) {
                    amount = 0;
                }
                String sxmoney = Tools.twoDecimal(amount * txbfs);
                String yjdzmoney = money.replace(",", "");
                // Amounts under 100 are rejected; exactly 100 is accepted.
                if (amount < 100) {
                    new ToastUtil(this, "提现金额需大于100元").show();
                    return;
                }
                if (StringUtil.isNullOrEmpty(bankCard)) {
                    new ToastUtil(this, "请输入银行卡账号").show();
                    return;
                }
                if (StringUtil.isNullOrEmpty(bankName)) {
                    new ToastUtil(this, "请输入所属银行").show();
                    return;
                }

                // The confirmation popup opens only if more than MIN_CLICK_DELAY_TIME has passed
                // since the last accepted tap.
                long currentTime = Calendar.getInstance().getTimeInMillis();
                if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
                    lastClickTime = currentTime;
                    showSureDialog(money, sxmoney, yjdzmoney, bankCard, bankName, deposit_name);

                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case BINDCARD://从绑定银行卡页返回
                // The card is reloaded only when BindCardActivity reports RESULT_OK; a cancelled
                // bind leaves the form as it was.
                if (resultCode == RESULT_OK) {
                    //获取银行卡信息，刷新页面
                    mPresenter.reqCardInfo();

                }
                break;
        }
    }

    /**
     * yjdzmoney arrives as the typed amount without commas; the popup shows amount * (1 - txbfs)
     * from it, and the same raw amount is later passed on to pwdDialog.
     */
    private void showSureDialog(final String money, final String sxmoney, final String yjdzmoney, final String bankCard,
                                final String bankName, final String deposit_name) {

        View mSureView = LayoutInflater.from(this).inflate(R.layout.pop_tx_sure, null, false);
        TextView tv_money = (TextView) mSureView.findViewById(R.id.tv_money);
        TextView tv_sxmoney = (TextView) mSureView.findViewById(R.id.tv_sxmoney);
        TextView tv_yjdzmoney = (TextView) mSureView.findViewById(R.id.tv_yjdzmoney);
        TextView tv_cardnum = (TextView) mSureView.findViewById(R.id.tv_cardnum);
        TextView tv_bankname = (TextView) mSureView.findViewById(R.id.tv_bankname);
        TextView tv_name = (TextView) mSureView.findViewById(R.id.tv_name);
        tv_money.setText(money);
        tv_sxmoney.setText(sxmoney);
        // E.g. 1000 with txbfs 0.006 shows 1000 * 0.994 = 994.0 before Tools.twoDecimal
        // formatting.
        tv_yjdzmoney.setText(Tools.twoDecimal(Double.parseDouble(yjdzmoney) * (1 - txbfs)));
        tv_cardnum.setText(bankCard);
        tv_bankname.setText(bankName);
        tv_name.setText(deposit_name);
        TextView tv_cancle = (TextView) mSureView.findViewById(R.id.tv_cancle);
        TextView tv_agree = (TextView) mSureView.findViewById(R.id.tv_agree);
        tv_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long currentTime = Calendar.getInstance().getTimeInMillis();
                if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
                    // Agree closes this popup and opens the password dialog, again guarded by the
                    // shared lastClickTime.
                    mSurePopupWindow.dismiss();
                    lastClickTime = currentTime;
                    pwdDialog(bankName, deposit_name, bankCard, yjdzmoney);

                }

            }
        });
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSurePopupWindow.dismiss();
            }
        });
        mSurePopupWindow = new PopupWindow(mSureView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        mSurePopupWindow.setFocusable(false);
        mSurePopupWindow.setOutsideTouchable(false);
        // Restores full window opacity on any dismissal, undoing the 0.5 dimming applied just
        // before the popup is shown.
        mSurePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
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
        mSurePopupWindow.showAtLocation(mSureView, Gravity.CENTER, 0, 0);
        mSurePopupWindow.update();
    }

    /**
     * 输入框 密码弹框
     *
     * @param draw_bank    开户行
     * @param draw_name    姓名
     * @param draw_account 账号
     * @param draw_money   提现金额
     */
    private void pwdDialog(final String draw_bank, final String draw_name, final String draw_account, final String draw_money) {
        builder = new CommonDialog.Builder(this);
        builder.setView(R.layout.dialog_customer_keyboard)
                .fromBottom().fullWidth()
                .create().show();

        // et_pwd and img_del are reassigned each time the dialog is built; click and delete use
        // whichever dialog was built last.
        et_pwd = (EditText) builder.getView(R.id.et_pwd);
        // Stops the system keyboard from opening, so digits come only from the CustomerKeyboard
        // callbacks.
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
                pwd = et_pwd.getText().toString();
                if (StringUtil.isNullOrEmpty(pwd)) {
                    new ToastUtil(TXFBActivity.this, "密码不能为空").show();
                    return;
                }
                // The dialog is dismissed before the request; the card number has its grouping
                // spaces removed first.
                builder.dismiss();
                //提交提现接口，获取成功则跳转成功页面
                mPresenter.reqTX(draw_bank, draw_name, draw_account.replace(" ", ""), draw_money, pwd);
            }
        });
        TextView tv_forget_pwd = (TextView) builder.getView(R.id.tv_forget_pwd);
        tv_forget_pwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the typed password before opening ForgetPwdActivity; the dialog itself
                // stays open.
                et_pwd.setText("");
                Intent foIntent = new Intent(TXFBActivity.this, ForgetPwdActivity.class);
                startActivity(foIntent);
            }
        });
        mCustomerKeyboard = (CustomerKeyboard) builder.getView(R.id.custom_key_board);
        mCustomerKeyboard.setOnCustomerKeyboardClickListener(this);

    }

    /**
     * On API 10 and below the input type is set to TYPE_NULL. Newer versions call
     * setShowSoftInputOnFocus(false) through reflection, and any failure there is silently
     * swallowed.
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

    @Override
    public void click(String text) {
        String input = et_pwd.getText().toString().trim();
        // The delete icon appears once this key adds the sixth digit.
        if (input.length() >= 5) {
            img_del.setVisibility(View.VISIBLE);
        } else {
            img_del.setVisibility(View.GONE);
        }
        // Input is capped at six characters; further keys are ignored.
        if (input.length() >= 6) {
            return;
        }
        input = input + text;
        et_pwd.setText(input);
    }

    @Override
    public void delete() {
        String input = et_pwd.getText().toString().trim();

        // Backspace on an empty field does nothing; otherwise the last character is dropped.
        if (TextUtils.isEmpty(input)) {
            return;
        }
        input = input.substring(0, input.length() - 1);
        et_pwd.setText(input);
    }

    @Override
    public void getTXRes(int msg_status, FindPwdEntity rs) {

        // Only status 0 is handled here: it opens the success page with TYPE 2 and the server
        // tips, and closes this form.
        if (msg_status == 0) {//提交成功，跳转提现成功页面
            Intent intent = new Intent(this, TXSucActivity.class);
            intent.putExtra("TYPE", 2);
            intent.putExtra("TXTS", rs.tips);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void getCardInfo(int msg_status, BankInfoEntity rs) {
        if (msg_status == 0 && rs != null) {
            // An empty bank_account counts as no card and shows the bind prompt instead of the
            // card row.
            if (!StringUtil.isNullOrEmpty(rs.bank_account)) {
                linear_bank.setVisibility(View.VISIBLE);
                tv_bindbank.setVisibility(View.GONE);
                bankCard = rs.bank_account;
                // Adds a space after every four characters, e.g. "6222020012345678" becomes "6222
                // 0200 1234 5678 " with a trailing space. Submission trims that space and reqTX
                // gets the number with all spaces removed.
                String cBank = bankCard = bankCard.replaceAll("(.{4})", "$1 ");
                et_cardnum.setText(cBank);
                et_cardkhh.setText(rs.bank_name);
            } else {
                linear_bank.setVisibility(View.GONE);
                tv_bindbank.setVisibility(View.VISIBLE);
            }

        }

    }

}
