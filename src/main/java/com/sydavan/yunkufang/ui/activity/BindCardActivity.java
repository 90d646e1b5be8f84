/*
 * Runs the bank-card binding screen. The user picks the bank's province and city and the bank name
 * from pickers filled by the presenter, then types the card number and phone and taps save. Saving
 * checks the fields in order and asks the presenter whether a payment password exists. getZfPwdRes
 * then opens either a popup that leads to password setup, or a bottom dialog where a six-digit
 * password is typed on a custom keyboard. Confirming that dialog sends every collected field plus
 * the password to reqBindCard, and a successful getBindCard returns RESULT_OK.
 */
package com.sydavan.yunkufang.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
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

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.mvp.BaseActivity;
import com.sydavan.yunkufang.framwork.utils.RxKeyboardTool;
import com.sydavan.yunkufang.framwork.utils.StringUtil;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.modle.entity.BankCardInfoEntity;
import com.sydavan.yunkufang.modle.entity.FindPwdEntity;
import com.sydavan.yunkufang.ui.contract.BindCardContract;
import com.sydavan.yunkufang.ui.dialog.CommonDialog;
import com.sydavan.yunkufang.ui.dialog.CustomProgress;
import com.sydavan.yunkufang.ui.dialog.zf.CustomerKeyboard;
import com.sydavan.yunkufang.ui.presenter.BindCardPstImpl;
import com.sydavan.yunkufang.ui.weiget.XEditText;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Serves as the presenter's view, the click target for the bound views, and the listener for the
 * custom keyboard inside the password dialog.
 */
public class BindCardActivity extends BaseActivity<BindCardPstImpl> implements BindCardContract.BindCardView, View.OnClickListener,
        CustomerKeyboard.CustomerKeyboardClickListener {
    RelativeLayout linear;
    TextView tv_name;
    TextView tv_khh;
    XEditText et_cardkhh;
    LinearLayout linear_addr;
    LinearLayout linear_bank_name;
    TextView tv_bankaddr;
    EditText et_phone;
    TextView tv_save;
    String pickTitle;
    /**
     * Time in milliseconds of the last accepted tap on either picker row. Both rows share it, so a
     * tap on one within MIN_CLICK_DELAY_TIME of the other is ignored.
     */
    private long lastClickTime = 0;
    public final static int MIN_CLICK_DELAY_TIME = 1000;
    private String realName;
    /**
     * Values for the bind request. The picker callback fills bank_name, bank_code and the province
     * and area pair with their codes; the save handler fills bank_account and tel.
     */
    private String bank_account, bank_name, bank_code, prov_code, province, area, area_code, tel;
    private String pwd;
    OptionsPickerView pvOptions;
    /**
     * First picker level in the address picker: provinces, each with a title, a value used as
     * prov_code, and its cities.
     */
    private List<BankCardInfoEntity.AreaEntity> options1Items = new ArrayList<>();
    /**
     * Banks for the single-level bank picker; the selected item supplies bank_name and bank_code.
     */
    private List<BankCardInfoEntity.BandItem> options3Items = new ArrayList<>();
    /**
     * Second picker level. onOptionsSelect reads entry i as the city list of the province at index
     * i of options1Items.
     */
    private ArrayList<List<BankCardInfoEntity.AreaEntity.AreaItem>> options2Items = new ArrayList<>();
    private String bankAddr;
    private CommonDialog.Builder builder;
    private CustomerKeyboard mCustomerKeyboard;
    private EditText et_pwd;
    private ImageView img_del;
    private TextView tv_ts;
    private PopupWindow mPopupWindow;

    @Override
    protected void doBeforeInitView() {
        setContentView(R.layout.activity_bindcard);
        ButterKnife.bind(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);//设置软件盘弹出的时候不改变布局
        // linear is only set once ButterKnife.bind has run, so this step must follow the bind; its
        // top margin is set to getStatusBarHeight.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) linear.getLayoutParams();
        params.setMargins(0, getStatusBarHeight(this), 0, 0);
        linear.setLayoutParams(params);
    }

    @Override
    protected void initView() {
        // Without a NAME extra, realName stays null and the save handler stops at the name check.
        if (getIntent().hasExtra("NAME"))
            realName = getIntent().getStringExtra("NAME");
        tv_name.setText("您好，" + realName);
    }

    @Override
    protected void doAfterInitView() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected BindCardPstImpl createPresenter() {
        return new BindCardPstImpl();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.img_back:
                finish();
                break;
            case R.id.linear_addr:
                RxKeyboardTool.hideSoftInput(this);//点击隐藏软键盘
                // Example: an accepted tap at 5000 ms and a second tap at 5800 ms give 800, which
                // is not above 1000, so the second tap opens nothing.
                long currentTime =Calendar.getInstance().getTimeInMillis();
                if(currentTime-lastClickTime >MIN_CLICK_DELAY_TIME){
                    lastClickTime = currentTime;
                    // The progress shown here is closed at the start of getBankInfo.
                    CustomProgress.showNoBack(BindCardActivity.this,"请稍后",null);
                    mPresenter.reqBankInfo(1);
                }
                break;
            case R.id.linear_bank_name:
                RxKeyboardTool.hideSoftInput(this);//点击隐藏软键盘
                long currentTime1 =Calendar.getInstance().getTimeInMillis();
                if(currentTime1 -lastClickTime >MIN_CLICK_DELAY_TIME){
                    lastClickTime = currentTime1;
                    CustomProgress.showNoBack(BindCardActivity.this,"请稍后",null);
                    mPresenter.reqBankInfo(2);
                }
                break;
            case R.id.tv_save:
                // The checks run in this order and stop at the first empty value, showing a single
                // toast.
                if (StringUtil.isNullOrEmpty(realName)) {
                    new ToastUtil(BindCardActivity.this,"名字不能为空").show();
                    return;
                }
                // Spaces inside the card number are removed, so "1234 5678" is sent as "12345678".
                bank_account = et_cardkhh.getText().toString().trim().replace(" ","");
                if (StringUtil.isNullOrEmpty(bank_account)) {
                    new ToastUtil(BindCardActivity.this,"银行卡号不能为空").show();
                    return;
                }
                if (StringUtil.isNullOrEmpty(bank_name)) {
                    new ToastUtil(BindCardActivity.this,"银行名称不能为空").show();
                    return;
                }
                if (StringUtil.isNullOrEmpty(province)) {
                    new ToastUtil(BindCardActivity.this,"开户行省份不能为空").show();
                    return;
                }
                if (StringUtil.isNullOrEmpty(area)) {
                    new ToastUtil(BindCardActivity.this,"开户行城市不能为空").show();
                    return;
                }
                tel = et_phone.getText().toString().trim();
                if (StringUtil.isNullOrEmpty(tel)) {
                    new ToastUtil(BindCardActivity.this,"预留手机号不能为空").show();
                    return;
                }
                // Binding continues in getZfPwdRes once the presenter answers.
                mPresenter.reqZfPwd();//校验是否设置过支付密码
                break;
        }
    }

    /**
     * Builds a new picker on every call. Flag 1 gives a two-level province and city picker, and
     * flag 2 a one-level bank list.
     */
    private void showPickerView(final int flag) {// 弹出选择器
        switch (flag) {
            case 1:
                // pickTitle is kept in a field because the custom layout callback below sets the
                // visible title from it.
                pickTitle = "请选择银行所在地";
                break;
            case 2:
                pickTitle = "请选择银行名称";
                break;
        }
        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options11, int options2, int options3, View v) {
                switch (flag){
                    case 1:
                        // The label joins the province title and the city title with no separator,
                        // so titles "A" and "B" show as "AB".
                        bankAddr = options1Items.get(options11).title
                                + options2Items.get(options11).get(options2).title;
                        prov_code = options1Items.get(options11).value;
                        province = options1Items.get(options11).title;
                        area = options2Items.get(options11).get(options2).title;
                        area_code = options2Items.get(options11).get(options2).value;
                        tv_bankaddr.setText(bankAddr);
                        break;
                    case 2:
                        bank_name = options3Items.get(options11).name;
                        bank_code = options3Items.get(options11).code;
                        tv_khh.setText(options3Items.get(options11).name);
                        break;
                }
            }
        }).setLayoutRes(R.layout.addr_layout, new CustomListener() {
            @Override
            public void customLayout(View v) {
                TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                TextView tv_title= (TextView) v.findViewById(R.id.tv_title);
                tv_title.setText(pickTitle);//因为用一个公用的pickerview，所以将title提取出来，在自定义view中重新设置
                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The built-in buttons are replaced by this layout, and outside taps don't
                        // cancel the picker. So this button is what delivers the choice:
                        // returnData calls onOptionsSelect with the current positions before the
                        // picker closes.
                        pvOptions.returnData();
                        pvOptions.dismiss();
                    }
                });
            }
        }).setOutSideCancelable(false)
                .setDividerColor(getResources().getColor(R.color.white))
                .setTitleText(pickTitle)
                .setDividerColor(Color.WHITE)
                .setTextColorCenter(Color.BLACK)//设置选中项的文字颜色
                .setContentTextSize(20)
                .build();
        switch (flag){
            case 1:
                pvOptions.setPicker(options1Items, options2Items);//加载一级、二级数据
                break;
            case 2:
                pvOptions.setPicker(options3Items);//加载一级数据
                break;
        }
        pvOptions.show();
    }

    @Override
    public void getBankInfo(int state1, BankCardInfoEntity res,int state2) {
        CustomProgress.closePD(BindCardActivity.this); //关闭等待框
        // A nonzero state1 only closes the progress; the lists keep their old contents and no
        // picker appears.
        if (state1 == 0) {
            options3Items = res.bank;
            options1Items = res.area;
            options2Items.clear();
            // Copies each province's cities into a new list appended to options2Items, giving the
            // nested shape setPicker takes for its second level.
            for (int i = 0; i < options1Items.size(); i++) {//遍历省份
                ArrayList<BankCardInfoEntity.AreaEntity.AreaItem> cityList = new ArrayList<>();//该省的城市列表（第二级）
                for (int c = 0; c < options1Items.get(i).cities.size(); c++) {//遍历该省份的所有城市
                    BankCardInfoEntity.AreaEntity.AreaItem cityName = options1Items.get(i).cities.get(c);
                    cityList.add(cityName);//添加城市
                }
                options2Items.add(cityList);//添加城市列表
            }
            //在主线程弹出选择器
            new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    showPickerView(state2);
                }
            }.sendEmptyMessage(0);
        }
    }

    @Override
    public void getBindCard(int state, FindPwdEntity res) {
        if (state == 0) {//绑卡成功
            // Any other state leaves the screen open with no message.
            setResult((RESULT_OK));
            finish();
        }
    }

    @Override
    public void getZfPwdRes(int state2, FindPwdEntity res) {
        if (state2 == 0) {
            if (!Boolean.parseBoolean(res.status)) {//false，未设置
                showPopSetPwd();
            } else {//true 已经设置
                pwdDialog(realName,bank_account, bank_name, bank_code, prov_code, province, area, area_code, tel);
            }
        }
    }

    /**
     * 验证支付密码
     */
    private void pwdDialog(String real_name,String bank_account, String bank_name, String bank_code, String prov_code, String province, String area, String area_code, String tel) {
        builder = new CommonDialog.Builder(this);
        builder.setView(R.layout.dialog_customer_keyboard)
                .fromBottom()
                .fullWidth()
                .create()
                .show();


        et_pwd = builder.getView(R.id.et_pwd);
        // Stops the system keyboard from appearing for et_pwd, so digits come only from the custom
        // keyboard wired at the end of this method.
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
        // This listener captures the parameters, which shadow the fields of the same names;
        // realName is still the field.
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pwd = et_pwd.getText().toString();
                if (StringUtil.isNullOrEmpty(pwd)) {
                    new ToastUtil(BindCardActivity.this,"密码不能为空").show();
                    return;
                } else {
                    // The dialog is closed before the request is sent. A later failure therefore
                    // needs a new save tap to enter the password again.
                    builder.dismiss();//销毁dialog
                    mPresenter.reqBindCard(realName,bank_account, bank_name, bank_code, prov_code, province, area, area_code, tel, pwd);
                }
            }
        });

        TextView tv_forget_pwd = builder.getView(R.id.tv_forget_pwd);
        tv_forget_pwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the typed digits before leaving for ForgetPwdActivity; the dialog stays
                // open underneath.
                et_pwd.setText("");//并清空
                Intent foIntent = new Intent(BindCardActivity.this, ForgetPwdActivity.class);
                startActivity(foIntent);
            }
        });

        mCustomerKeyboard = builder.getView(R.id.custom_key_board);
        mCustomerKeyboard.setOnCustomerKeyboardClickListener(this);
    }

    /**
     * On API 10 and below this removes the input type. Later versions call
     * setShowSoftInputOnFocus(false) by reflection, and any exception leaves the field as it was.
     */
    public void disableShowSoftInput() {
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
        String password = et_pwd.getText().toString().trim();
        if (password.length() >= 5) {
            img_del.setVisibility(View.VISIBLE);
        } else {
            img_del.setVisibility(View.GONE);
        }
        if (password.length() >= 6) {
            return;
        }
        password = String.format("%s%s", password, number);
        et_pwd.setText(password);
    }

    @Override
    public void delete() {
        String password = et_pwd.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            return;
        }
        password = password.substring(0, password.length() - 1);
        et_pwd.setText(password);
    }

    /**
     * 设置支付密码提示
     */
    private void showPopSetPwd() {
        View popupLayout = LayoutInflater.from(this).inflate(R.layout.popup_nor_pwd, null, false);
        mPopupWindow = new PopupWindow(popupLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        TextView tvCancel = (TextView) popupLayout.findViewById(R.id.tv_cancel);
        TextView tvUpdate = (TextView) popupLayout.findViewById(R.id.tv_update);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes the whole screen, since a card can't be bound without a payment
                // password.
                finish();
                mPopupWindow.dismiss();
            }
        });
        tvUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent zfIntent = new Intent(BindCardActivity.this, ZFPWDActivity.class);
                // Opens ZFPWDActivity for a result with request code 256.
                startActivityForResult(zfIntent, 256);
                mPopupWindow.dismiss();
            }
        });
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Restores full window opacity however the popup is closed, undoing the dimming set just
        // below.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Halves the window's alpha to dim the screen behind the popup.
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        mPopupWindow.showAtLocation(popupLayout, Gravity.CENTER, 0, 0);
        mPopupWindow.update();
    }
}
