/*
 * Screen with a back button and an action button: the action opens DelFinishActivity and closes
 * this screen, so Back from there does not return here. initView offsets the top layout below the
 * status bar; the presenter is created but never called.
 */
package com.sydavan.yunkufang.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.mvp.BaseActivity;
import com.sydavan.yunkufang.ui.contract.PZZYSucContract;
import com.sydavan.yunkufang.ui.presenter.PZZYSucPstImpl;

public class DelAccountActivity extends BaseActivity<PZZYSucPstImpl> implements PZZYSucContract.PZZYSucView, View.OnClickListener {

    RelativeLayout linear;
    ImageView img_back;
    TextView tv_exit_login;

    @Override
    public void onClick(View v) {
        // Both buttons finish this screen; only tv_exit_login opens the next one first.
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_exit_login:
                Intent intent=new Intent(this
                        ,DelFinishActivity.class);
                startActivity(intent);
                finish();
                break;
        }
    }

    @Override
    protected void doBeforeInitView() {
        setContentView(R.layout.activity_delaccount);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        // Unlike the other screens, this cast requires linear's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) linear.getLayoutParams();
        linearParams.setMargins(0, getStatusBarHeight(this), 0, 0);
        linear.setLayoutParams(linearParams);
    }

    @Override
    protected void doAfterInitView() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected PZZYSucPstImpl createPresenter() {
        return new PZZYSucPstImpl();
    }
}
