/*
 * Lets the user list an integer quantity against the count passed in the launching intent. A
 * confirm click opens a bottom dialog with a custom keypad for a six-digit password. Confirming
 * the password dismisses the dialog and asks the presenter for a token. The token callback then
 * sends reqZY with the project id, quantity and password. On success the screen returns RESULT_OK
 * to its caller and closes. gsnum and pwd carry the entered values from the click handlers to that
 * callback.
 */
package com.sydavan.yunkufang.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.mvp.BaseActivity;
import com.sydavan.yunkufang.framwork.utils.StringUtil;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.modle.entity.FindPwdEntity;
import com.sydavan.yunkufang.modle.entity.TokenEntity;
import com.sydavan.yunkufang.ui.contract.GSTHQContract;
import com.sydavan.yunkufang.ui.dialog.CommonDialog;
import com.sydavan.yunkufang.ui.dialog.zf.CustomerKeyboard;
import com.sydavan.yunkufang.ui.presenter.GSTHQPstImpl;

import java.lang.reflect.Method;

public class GSTHQActivity extends BaseActivity<GSTHQPstImpl> implements GSTHQContract.GSTHQView, View.OnClickListener,CustomerKeyboard.CustomerKeyboardClickListener {
    @Bind(R.id.tv_sure)
    TextView tv_sure;
    @Bind(R.id.tv_kgsnum)
    TextView tv_kgsnum;
    @Bind(R.id.et_gsnum)
    EditText et_gsnum;
    @Bind(R.id.img_back)
    ImageView img_back;
    @Bind(R.id.linear)
    RelativeLayout linear;

    private CustomerKeyboard mCustomerKeyboard;
    private String project_id;
    /**
     * Raw COUNT extra shown in tv_kgsnum; if the extra is absent, string concatenation prints
     * "null" there.
     */
    private String count;
    private CommonDialog.Builder builder;
    /**
     * Trimmed quantity from the confirm click, reused by getTokenInfo for the request.
     */
    String gsnum;
    private String pwd;

    @Override
    protected void doBeforeInitView() {
        setContentView(R.layout.activity_gsthq);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        // Pushes the content down by getStatusBarHeight so it starts below the status bar; the
        // cast requires linear's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) linear.getLayoutParams();
        lp.setMargins(0, getStatusBarHeight(this), 0, 0);
        linear.setLayoutParams(lp);
        if (getIntent().hasExtra("PRO_ID")) {
            project_id = getIntent().getStringExtra("PRO_ID");
        }
        if (getIntent().hasExtra("COUNT")) {
            count = getIntent().getStringExtra("COUNT");
        }
        tv_kgsnum.setText("可售提货凭证：" + count + "份");
    }

    @Override
    protected void doAfterInitView() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected GSTHQPstImpl createPresenter() {
        return new GSTHQPstImpl();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_sure:
                // gsnum must be an integer string, since parseInt throws on other text; "0" is
                // rejected with a toast before any dialog opens.
                gsnum = et_gsnum.getText().toString().trim();
                if (StringUtil.isNullOrEmpty(gsnum)) {
                    new ToastUtil(this, "请输入挂售数量").show();
                } else {
                    if(Integer.parseInt(gsnum)==0){
                        new ToastUtil(this, "挂售数量不能为0").show();
                        return;
                    }
                    // A new dialog is built on each accepted click, and et_pwd, img_del and tv_ts
                    // are reassigned to its views, so click and delete act on the latest dialog.
                    builder = new CommonDialog.Builder(GSTHQActivity.this);
                    builder
                            .setView(R.layout.dialog_customer_keyboard)
                            .fromBottom()
                            .fullWidth()
                            .create()
                            .show();

                    et_pwd = builder.getView(R.id.et_pwd);
                    disableShowSoftInput();
                    TextView tv_sure = (TextView) builder.getView(R.id.tv_sure);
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
                            // A non-empty password requests a token and dismisses the dialog at
                            // once, with no progress dialog; the listing request goes out from
                            // getTokenInfo.
                            pwd = et_pwd.getText().toString();
                            if (StringUtil.isNullOrEmpty(pwd)) {
                                new ToastUtil(GSTHQActivity.this, "密码不能为空").show();
                                return;
                            }else{
                                mPresenter.getToken();
                                builder.dismiss();
                            }

                        }
                    });
                    TextView tv_forget_pwd = builder.getView(R.id.tv_forget_pwd);
                    tv_forget_pwd.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Clears the typed password before opening ForgetPwdActivity.
                            et_pwd.setText("");
                            Intent foIntent = new Intent(GSTHQActivity.this, ForgetPwdActivity.class);

                            startActivity(foIntent);
                        }
                    });
                    mCustomerKeyboard = builder.getView(R.id.custom_key_board);
                    //设置自定义输入法的按键点击监听事件
                    mCustomerKeyboard.setOnCustomerKeyboardClickListener(this);

                }
                break;
        }
    }
    /**
     * At API level 10 and below, TYPE_NULL stops the system keyboard; later levels call
     * setShowSoftInputOnFocus(false) by reflection, ignoring failures, so input comes from the
     * custom keypad.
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
    public void click(String number) {
        // The press that fills the sixth digit shows img_del; a further press appends nothing, so
        // at most six characters are kept.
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
        // An empty field is a no-op; otherwise the last character is dropped.
        String password = et_pwd.getText().toString().trim();
        if (TextUtils.isEmpty(password)) return;
        password = password.substring(0, password.length() - 1);
        et_pwd.setText(password);
    }
    private EditText et_pwd;
    private TextView tv_ts;
    private ImageView img_del;


    @Override
    public void getTokenInfo(TokenEntity tokenEntity) {
        // A null token stops the flow with no message. Otherwise reqZY gets project_id, gsnum, the
        // constant 3, an empty string, the operate token and pwd.
        if(tokenEntity!=null){
            mPresenter.reqZY(project_id, gsnum,3,"", tokenEntity.operate_token, pwd);
        }
    }

    @Override
    public void getZYRes(int flag, FindPwdEntity entity) {
        // Only flag 0 is handled: it shows a toast, sets RESULT_OK for the caller and finishes.
        // Other flags leave the screen as it is.
        if(flag==0){

            new ToastUtil(this, "挂售成功").show();
            setResult(RESULT_OK);
            finish();

        }
    }
}
