/*
 * Shows the result screen after a pickup voucher has been gifted to another user or submitted for
 * pickup. doBeforeInitView inflates and binds the views, and initView copies the intent extras
 * into fields. doAfterInitView then relies on flag and phone, so it must run after initView.
 * Clicks on either of the two bound "bank" views reach onClick, which uses state to choose the
 * screen to go back to.
 */
package com.sydavan.yunkufang.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.mvp.BaseActivity;
import com.sydavan.yunkufang.ui.contract.PZZYSucContract;
import com.sydavan.yunkufang.ui.presenter.PZZYSucPstImpl;

/**
 * Description:转赠成功界面
 */
public class PZZYSucActivity extends BaseActivity<PZZYSucPstImpl> implements PZZYSucContract.PZZYSucView, View.OnClickListener {
    TextView tv_des;
    TextView tv_bank;
    TextView tv_state;
    RelativeLayout linear;
    RelativeLayout rela;

    RelativeLayout rela_top;
    TextView tv_des_top;
    TextView tv_bank_top;
    TextView tv_state_top;
    RelativeLayout linear3;

    private String number;
    private int flag;
    private String phone;
    private int state;

    @Override
    protected void doBeforeInitView() {
        setContentView(R.layout.activity_zysuc);
        ButterKnife.bind(this);

        // This runs after ButterKnife.bind because linear is null before it. The top margin equal
        // to the status bar height moves this block below the status bar.
        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) linear.getLayoutParams();
        linearParams.setMargins(0, getStatusBarHeight(this), 0, 0);// 通过自定义坐标来放置你的控件
        linear.setLayoutParams(linearParams);
    }

    @Override
    protected void initView() {
        // Each missing extra leaves its field at the default: null for the strings, 0 for flag and
        // state.
        if (getIntent().hasExtra("PZNUM"))
            number = getIntent().getStringExtra("PZNUM");
        if (getIntent().hasExtra("PHONE"))
            phone = getIntent().getStringExtra("PHONE");
        if (getIntent().hasExtra("FLAG"))
            flag = getIntent().getIntExtra("FLAG", 0);
        if (getIntent().hasExtra("STATE"))
            state = getIntent().getIntExtra("STATE", 0);
    }

    @Override
    protected void doAfterInitView() {
        // flag 1 shows rela_top with the gift message naming phone and hides rela and linear3.
        // flag 2 does the reverse and shows the submitted message. Any other value, such as 0 when
        // FLAG was absent, leaves visibility and text as the layout set them.
        switch (flag) {
            case 1:
                linear3.setVisibility(View.GONE);
                rela.setVisibility(View.GONE);
                rela_top.setVisibility(View.VISIBLE);
                tv_state_top.setText("赠予成功!");
                tv_des_top.setText("您已成功将提货凭证赠予" + phone + "用户。您可在我的-我的创新项目-提货凭证-已赠予记录中查看您的赠予记录。");
                break;
            case 2:
                linear3.setVisibility(View.VISIBLE);
                rela.setVisibility(View.VISIBLE);
                rela_top.setVisibility(View.GONE);
                tv_state.setText("提交成功!");
                tv_des.setText("您已成功提交提货申请，请等待项目发起人发货。您可在我的-我的创新项目-提货凭证-已使用记录中查看您的提货记录。");
                break;
        }

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected PZZYSucPstImpl createPresenter() {
        return new PZZYSucPstImpl();
    }

    @Override
    public void onClick(View v) {
        // This dispatches on state, not on the clicked view, so both click targets act the same.
        // FLAG_ACTIVITY_CLEAR_TOP removes the activities above an existing instance of the target,
        // and finish closes this screen. A state other than 1 or 2 ignores the click.
        switch (state) {
            case 1:
                Intent intentthpz = new Intent(PZZYSucActivity.this, MyTHQZActivity.class);
                intentthpz.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intentthpz);
                finish();
                break;
            case 2:
                Intent intentpzgl = new Intent(PZZYSucActivity.this, PZGLActivity.class);
                intentpzgl.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intentpzgl);
                finish();
                break;
        }
    }
}
