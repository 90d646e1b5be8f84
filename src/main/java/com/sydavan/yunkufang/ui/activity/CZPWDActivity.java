/*
 * Screen for changing a password in one of two modes, chosen by the FLAG intent extra. Mode 0,
 * which is also the result when the extra is absent, allows up to 20 characters and changes the
 * password in two steps: it first requests a token, then sends the change. Mode 1 limits entries
 * to 6 characters and sends a single request. Views are bound in doBeforeInitView and set up in
 * initView, and every click goes through onClick, which checks the three fields. The presenter
 * reports back through getTokenInfo, getCzRes and getZfRes.
 */
package com.sydavan.yunkufang.ui.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.mvp.BaseActivity;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.framwork.utils.StringUtil;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.modle.entity.FindPwdEntity;
import com.sydavan.yunkufang.modle.entity.TokenEntity;
import com.sydavan.yunkufang.ui.contract.CZPWDContract;
import com.sydavan.yunkufang.ui.dialog.CustomProgress;
import com.sydavan.yunkufang.ui.presenter.CZPWDPstImpl;
import com.sydavan.yunkufang.ui.weiget.OneLogUi;

public class CZPWDActivity extends BaseActivity<CZPWDPstImpl> implements CZPWDContract.CZPWDView, View.OnClickListener {

    // Views are bound by CZPWDActivity$$ViewBinder
    ImageView img_back;

    EditText et_old_pwd;
    EditText et_new_pwd;
    EditText et_repead_pwd;

    CheckBox cb1;
    CheckBox cb2;
    CheckBox cb3;

    ImageView img_del;
    ImageView img_del2;
    ImageView img_del3;

    TextView tv_submit;

    LinearLayout linear;
    TextView tv_ts;

    /**
     * Preference store fetched once when the activity is constructed; getCzRes clears it and puts
     * some values back.
     */
    SharePrefHelper mSh = SharePrefHelper.getInstance();

    TokenEntity tokenEntity;
    /**
     * Stays 0 unless the intent carries FLAG; getIntExtra's default of 2 only applies when FLAG is
     * present but not stored as an int.
     */
    private int flag;
    /**
     * Trimmed field values saved by the submit click and sent later by getTokenInfo, so edits made
     * while the token request is pending are not included.
     */
    String oldpwd,newpwd;
    @Override
    protected void doBeforeInitView() {
        setContentView(R.layout.activity_czpwd);
        // Must follow setContentView so the binder can find the views in the inflated layout;
        // every view field is null until this runs.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        // The cast assumes linear's parent is a LinearLayout. The top margin of status bar height
        // moves the row below the status bar.
        LinearLayout.LayoutParams lp= (LinearLayout.LayoutParams) linear.getLayoutParams();
        lp.setMargins(0,getStatusBarHeight(this),0,0);
        linear.setLayoutParams(lp);
        if (getIntent().hasExtra("FLAG")){
            flag=getIntent().getIntExtra("FLAG",2);
        }
        // Any non-zero flag gets the 6-character cap and hides tv_ts; only 0 gets 20 characters
        // with tv_ts shown. The filters cap typed and pasted text but set no minimum, which
        // onClick checks for mode 1.
        if (flag!=0){
            et_new_pwd.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
            et_old_pwd.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
            et_repead_pwd.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
            tv_ts.setVisibility(View.GONE);
        }else {
            et_new_pwd.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
            et_old_pwd.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
            et_repead_pwd.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
            tv_ts.setVisibility(View.VISIBLE);
        }
        // Each checkbox switches its field between plain and masked text. The field's clear icon
        // is shown only while the text is revealed, so clearing is only possible in that state.
        cb1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (cb1.isChecked()){
                    img_del.setVisibility(View.VISIBLE);
                    et_old_pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }else {
                    img_del.setVisibility(View.GONE);
                    et_old_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
        cb2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (cb2.isChecked()){
                    img_del2.setVisibility(View.VISIBLE);
                    et_new_pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }else {
                    img_del2.setVisibility(View.GONE);
                    et_new_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
        cb3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (cb3.isChecked()){
                    img_del3.setVisibility(View.VISIBLE);
                    et_repead_pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }else {
                    img_del3.setVisibility(View.GONE);
                    et_repead_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
        // Only the confirmation field drives the submit button's look: any text gives the selected
        // background with white text, and empty text restores the normal one. This is visual only,
        // since onClick validates whatever the button looks like.
        et_repead_pwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length()>0){
                    tv_submit.setBackgroundResource(R.drawable.cz_btn_select_shaper);
                    tv_submit.setTextColor(getResources().getColor(R.color.white));
                }else {
                    tv_submit.setBackgroundResource(R.drawable.cz_btn_normal_shaper);
                    tv_submit.setTextColor(getResources().getColor(R.color.white80));
                }
            }
        });
    }

    @Override
    protected void doAfterInitView() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected CZPWDPstImpl createPresenter() {
        return new CZPWDPstImpl();
    }

    @Override
    public void getCzRes(int flag, FindPwdEntity findPwdEntity) {
        CustomProgress.closePD(CZPWDActivity.this);
        if (flag==0){
            // City and ZS are read before clear() and written back after it, so they survive;
            // every other stored value is dropped.
            String city =mSh.getCity();
            String data=mSh.getZS();
            mSh.clear();
            mSh.setZS(data);
            mSh.setCity(city);
            mSh.setShowCode(1);
            mSh.setFirstUpdateInto(1);
            CustomProgress.showNoBack(this,"请稍后",null);
            OneLogUi.getInstance(CZPWDActivity.this).onekeyRegistConfig(CZPWDActivity.this);
            // A main-looper Handler sends message 0 with a 1000 ms delay, so the toast, RESULT_OK
            // and finish happen one second later on the UI thread, while the progress dialog is
            // showing.
            new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    CustomProgress.closePD(CZPWDActivity.this);
                    new ToastUtil(CZPWDActivity.this, "修改成功，请重新登录").show();
                    setResult(RESULT_OK);
                    finish();
                }
            }.sendEmptyMessageDelayed(0, 1000);
        }
    }

    @Override
    public void getTokenInfo(TokenEntity enty) {
        tokenEntity=enty;
        mPresenter.reqCz(oldpwd,newpwd,enty.operate_token);
    }

    @Override
    public void getZfRes(int flag) {
        CustomProgress.closePD(CZPWDActivity.this);
        if (flag==0){
            new ToastUtil(this,"修改成功").show();
            setResult(RESULT_OK);
            finish();
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.img_back:
                setResult(RESULT_CANCELED);
                finish();
                break;
            case R.id.tv_submit:
                // The old, new and confirmation passwords are all trimmed, so a new password typed
                // as "abc " becomes "abc" and matches a confirmation typed the same way.
                oldpwd=et_old_pwd.getText().toString().trim();
                newpwd=et_new_pwd.getText().toString().trim();
                String surepwd=et_repead_pwd.getText().toString().trim();
                if (StringUtil.isNullOrEmpty(oldpwd)){
                    new ToastUtil(this,"密码不能为空").show();
                    return;
                }
                if (StringUtil.isNullOrEmpty(newpwd)){
                    new ToastUtil(this,"新密码不能为空").show();
                    return;
                }
                if (StringUtil.isNullOrEmpty(surepwd)){
                    new ToastUtil(this,"确认密码不能为空").show();
                    return;
                }
                // The mismatch message depends on the mode: flag 1 gets different wording from the
                // other modes.
                if (!newpwd.equals(surepwd)){
                    if (flag==1){
                        new ToastUtil(this, "您两次输入的操作密码不同").show();
                    }else {
                        new ToastUtil(this, "两次密码不一致").show();
                    }
                    return;
                }
                switch (flag){
                    case 0:
                        // Mode 0 rejects a new password equal to the old one, then shows the
                        // progress dialog and requests a token; the change itself is sent from
                        // getTokenInfo.
                        if (newpwd.equals(oldpwd)){
                            new ToastUtil(this, "新密码不可与旧密码相同").show();
                            return;
                        }
                        CustomProgress.showNoBack(this, "请稍后", null);
                        mPresenter.getToken();
                        break;
                    case 1:
                        // Mode 1 needs exactly 6 characters for both old and new. The filter
                        // already caps input at 6, so this rejects shorter entries such as
                        // "12345". reqZfPwd takes the new password before the old one.
                        if (newpwd.length()!=6||oldpwd.length()!=6){
                            new ToastUtil(this, "您输入的操作密码不符合要求").show();
                            return;
                        }
                        CustomProgress.showNoBack(this, "请稍后", null);
                        mPresenter.reqZfPwd(newpwd,oldpwd,"2");
                        break;
                }

                break;
            // The clear icons empty their own field and can only be tapped while visible, that is,
            // while the matching checkbox is checked.
            case R.id.img_del:
                et_old_pwd.setText("");
                break;
            case R.id.img_del2:
                et_new_pwd.setText("");
                break;
            case R.id.img_del3:
                et_repead_pwd.setText("");
                break;

        }
    }
}
