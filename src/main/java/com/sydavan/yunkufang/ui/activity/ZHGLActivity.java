/*
 * Shows an account screen. On start it asks the presenter for the user's profile and for the
 * status of a second password, then fills in the phone number and a "修改"/"设置" label from the
 * callbacks. Row clicks launch CZPWDActivity, ZFPWDActivity or DelAccountActivity, and the entity
 * cached by getZfPwdRes decides which one relative3 opens. onActivityResult ties the password
 * flows back in: a successful relative3 flow reloads the status, and a successful relative2 flow
 * closes this screen with RESULT_OK.
 */
package com.sydavan.yunkufang.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.mvp.BaseActivity;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.modle.entity.FindPwdEntity;
import com.sydavan.yunkufang.modle.entity.UserInfoEntity;
import com.sydavan.yunkufang.ui.contract.ZHGLContract;
import com.sydavan.yunkufang.ui.presenter.ZHGLPstImpl;

public class ZHGLActivity extends BaseActivity<ZHGLPstImpl> implements ZHGLContract.ZHGLView, View.OnClickListener {

    ImageView img_back;
    TextView tv_phone;
    RelativeLayout relative1;
    RelativeLayout relative2;
    RelativeLayout relative3;
    TextView tv_pwdset;
    LinearLayout linear;


    SharePrefHelper mSh;

    /**
     * Request code shared by both relative3 flows. onActivityResult reloads the password status
     * only for this code.
     */
    private static final int PWDCODE = 0x15;
    /**
     * Null until getZfPwdRes reports success with flag 0. onClick treats null as still loading and
     * only shows a toast.
     */
    private FindPwdEntity findPwdEntity;

    @Override
    protected void doBeforeInitView() {
        setContentView(R.layout.activity_zhgl);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        //设置沉浸
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) linear.getLayoutParams();
        lp.setMargins(0, getStatusBarHeight(this), 0, 0);
        linear.setLayoutParams(lp);
        mSh = SharePrefHelper.getInstance();
    }

    @Override
    protected void doAfterInitView() {
        mPresenter.getPersionInfo();
        mPresenter.reqZfPwd();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected ZHGLPstImpl createPresenter() {
        return new ZHGLPstImpl();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.relative2:
                Intent pwdIntent = new Intent(this, CZPWDActivity.class);
                pwdIntent.putExtra("FLAG", 0);
                // This flow has its own request code, 8208, which onActivityResult checks. A
                // RESULT_OK back from it finishes this screen as well.
                startActivityForResult(pwdIntent, 8208);
                break;
            case R.id.relative3:

                if (findPwdEntity != null) {
                    // parseBoolean is true only for the text "true", in any case. Anything else,
                    // null included, takes the ZFPWDActivity branch.
                    if (Boolean.parseBoolean(findPwdEntity.status)) {
                        Intent czIntent = new Intent(this, CZPWDActivity.class);
                        czIntent.putExtra("FLAG", 1);
                        startActivityForResult(czIntent, PWDCODE);
                    } else {
                        Intent zfIntent = new Intent(ZHGLActivity.this, ZFPWDActivity.class);
                        startActivityForResult(zfIntent, PWDCODE);
                    }
                } else {
                    new ToastUtil(this, "请稍后。。").show();
                }


                break;
            case R.id.relativeDel:
                Intent delIntent = new Intent(ZHGLActivity.this, DelAccountActivity.class);
                startActivity(delIntent);
                break;
        }
    }


    @Override
    public void showPersionInfo(int flag, UserInfoEntity userInfoEntity) {
        // Callbacks use flag 0 for success. Any other flag leaves the view unchanged.
        if (flag == 0) {
            tv_phone.setText(userInfoEntity.mobile);
        }
    }

    @Override
    public void getZfPwdRes(int flag, FindPwdEntity entity) {
        if (flag == 0) {

            findPwdEntity = entity;
            // Uses the same test as onClick, so the label matches the activity that relative3 will
            // open.
            if (Boolean.parseBoolean(entity.status)) {

                tv_pwdset.setText("修改");
            } else {
                tv_pwdset.setText("设置");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PWDCODE) {
            if (resultCode == RESULT_OK) {
                mPresenter.reqZfPwd();
            }
        } else if (requestCode == 8208) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
                finish();
            }
        }
    }
}
