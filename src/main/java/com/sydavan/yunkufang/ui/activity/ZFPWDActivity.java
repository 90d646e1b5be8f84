/*
 * Lets the user set a six-digit password entered twice, with each field able to be revealed,
 * cleared and checked for a match before the presenter is asked to save it. The two text watchers
 * cache each field's text in fields and restyle the submit button whenever both are non-empty.
 * Submit reads the fields again, validates them, and calls the presenter. The presenter reports
 * back through getZfRes, which closes the screen with RESULT_OK; the back button closes it with
 * RESULT_CANCELED.
 */
package com.sydavan.yunkufang.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.mvp.BaseActivity;
import com.sydavan.yunkufang.framwork.utils.StringUtil;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.ui.contract.ZFPWDContract;
import com.sydavan.yunkufang.ui.presenter.ZFPWDPstImpl;

public class ZFPWDActivity extends BaseActivity<ZFPWDPstImpl> implements ZFPWDContract.ZFPWDView, View.OnClickListener {

    @Bind(R.id.img_back)
    ImageView img_back;
    @Bind(R.id.et_pwd)
    EditText et_pwd;
    @Bind(R.id.img_del)
    ImageView img_del;
    @Bind(R.id.cb1)
    CheckBox cb1;
    @Bind(R.id.et_sure_pwd)
    EditText et_sure_pwd;
    @Bind(R.id.img_del2)
    ImageView img_del2;
    @Bind(R.id.cb2)
    CheckBox cb2;
    @Bind(R.id.tv_submit)
    TextView tv_submit;
    @Bind(R.id.linear)
    LinearLayout linear;
    /**
     * Last text seen by each field's watcher; each starts null until its field is first edited.
     * onClick declares locals with the same names and reads the EditTexts directly instead.
     */
    String pwd;
    String surePwd;


    @Override
    protected void doBeforeInitView() {
        // The layout must be inflated before binding, because the binder looks up every bound id
        // in it and fails on a missing one.
        setContentView(R.layout.activity_zfpwd);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        // The cast assumes linear's parent is a RelativeLayout. The top margin equal to the
        // status-bar height pushes the content below the status bar.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) linear.getLayoutParams();
        lp.setMargins(0, getStatusBarHeight(this), 0, 0);
        linear.setLayoutParams(lp);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void doAfterInitView() {
        // Checking the box shows the password as plain text and reveals the clear icon. Unchecking
        // masks it again and hides the icon, so the field can only be cleared while its text is
        // visible.
        cb1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (cb1.isChecked()) {
                    img_del.setVisibility(View.VISIBLE);
                    et_pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    img_del.setVisibility(View.GONE);
                    et_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
        cb2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (cb2.isChecked()) {
                    img_del2.setVisibility(View.VISIBLE);
                    et_sure_pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    img_del2.setVisibility(View.GONE);
                    et_sure_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
        // The watcher updates the cache and the button's look only; submit stays clickable
        // whatever style is shown.
        et_pwd.addTextChangedListener(new TextWatcher() {//输入框变化监听

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                pwd = s.toString();
                // The check uses this field's new text plus the other field's cached value. For
                // example, typing "1" here while the confirm field was never edited leaves surePwd
                // null, so the normal style is kept.
                if (!StringUtil.isNullOrEmpty(s.toString()) && !StringUtil.isNullOrEmpty(surePwd)) {
                    tv_submit.setBackgroundResource(R.drawable.cz_btn_select_shaper);
                    tv_submit.setTextColor(getResources().getColor(R.color.white));

                } else {
                    tv_submit.setBackgroundResource(R.drawable.cz_btn_normal_shaper);
                    tv_submit.setTextColor(getResources().getColor(R.color.white80));
                }
            }
        });
        et_sure_pwd.addTextChangedListener(new TextWatcher() {//输入框变化监听

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                surePwd = s.toString();
                // This mirrors the first watcher with the roles swapped, so the highlight comes on
                // only once both fields hold text, whichever field is edited last.
                if (!StringUtil.isNullOrEmpty(s.toString()) && !StringUtil.isNullOrEmpty(pwd)) {
                    tv_submit.setBackgroundResource(R.drawable.cz_btn_select_shaper);
                    tv_submit.setTextColor(getResources().getColor(R.color.white));

                } else {
                    tv_submit.setBackgroundResource(R.drawable.cz_btn_normal_shaper);
                    tv_submit.setTextColor(getResources().getColor(R.color.white80));
                }
            }
        });

    }

    @Override
    protected ZFPWDPstImpl createPresenter() {
        return new ZFPWDPstImpl();
    }

    @Override
    public void getZfRes(int flag) {
        // Only flag 0 is handled; any other flag leaves the screen open with no message.
        if (flag == 0) {
            new ToastUtil(this, "设置成功").show();
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    @OnClick({R.id.img_back, R.id.img_del, R.id.img_del2, R.id.tv_submit})
    public void onClick(View v) {
        // Reached through the binder's click listeners for the four ids listed in @OnClick.
        switch (v.getId()) {
            case R.id.img_back:
                setResult(RESULT_CANCELED);
                finish();
                break;

            case R.id.img_del:
                et_pwd.setText("");
                break;
            case R.id.img_del2:
                et_sure_pwd.setText("");
                break;
            case R.id.tv_submit:
                String pwd = et_pwd.getText().toString();
                String surePwd = et_sure_pwd.getText().toString();

                // The length check runs first. Both entries must be exactly 6 characters,
                // otherwise a format toast is shown and nothing is sent.
                if (et_pwd.length() != 6 || surePwd.length() != 6) {
                    new ToastUtil(ZFPWDActivity.this, "密码格式不正确").show();
                    return;
                }
                if (StringUtil.isNullOrEmpty(pwd)) {
                    new ToastUtil(ZFPWDActivity.this, "密码不能为空").show();
                    return;
                }
                if (StringUtil.isNullOrEmpty(surePwd)) {
                    new ToastUtil(ZFPWDActivity.this, "确认密码不能为空").show();
                    return;
                }

                // Equal lengths are not enough. For example, "123456" and "123465" pass the length
                // check but stop here.
                if (!pwd.equals(surePwd)) {
                    new ToastUtil(ZFPWDActivity.this, "两次密码不一致").show();
                    return;
                }
                // The request goes to the presenter, and its outcome arrives later in getZfRes,
                // not as a return value.
                mPresenter.reqZfPwd(pwd, "", "1");
                break;
        }
    }


}
