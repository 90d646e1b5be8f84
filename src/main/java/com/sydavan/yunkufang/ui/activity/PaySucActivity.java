/*
 * Confirms a finished payment by showing the amount and a message chosen by state: 1 for buying
 * distribution rights to a project, 2 for buying a pickup voucher. initView reads the extras and
 * fills in the texts. onClick first checks which button was tapped, then state, to decide where to
 * go next.
 */
package com.sydavan.yunkufang.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.mvp.BaseActivity;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.ui.contract.PaySucContract;
import com.sydavan.yunkufang.ui.presenter.PaySucPstImpl;

/**
 * Description:支付成功界面   state 1:创新项目经销权支付  2：提货凭证支付
 */
public class PaySucActivity extends BaseActivity<PaySucPstImpl> implements PaySucContract.PaySucView, View.OnClickListener {
    TextView tv_paymoney;
    TextView tv_des;
    TextView tv_golook;
    TextView tv_submit;

    private String money;
    private String name;
    private int state;
    /**
     * This is a shared singleton, used here only to read the user token for the order list page.
     */
    SharePrefHelper mSh = SharePrefHelper.getInstance();

    @Override
    protected void doBeforeInitView() {
        setContentView(R.layout.activity_paysuc);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        // Missing extras leave money and name null and state 0.
        if (getIntent().hasExtra("MONEY"))
            money = getIntent().getStringExtra("MONEY");
        if (getIntent().hasExtra("STATE"))
            state = getIntent().getIntExtra("STATE", 0);
        if (getIntent().hasExtra("NAME"))
            name = getIntent().getStringExtra("NAME");

        // The amount gets a yuan sign in front, so a MONEY of "99.00" shows as ¥99.00.
        tv_paymoney.setText("¥" + money);
        // A state other than 1 or 2 leaves tv_des with the text the layout gives it.
        switch (state) {
            case 1:
                tv_des.setText("您已成功认购项目名称" + name + "的经销权，可前往我的-我的创新项目-创新订单查看。");
                break;
            case 2:
                tv_des.setText("您已成功认购商品名称" + name + "的提货凭证，可前往我的-创新项目-提货凭证查看。");
                break;
        }
    }

    @Override
    protected void doAfterInitView() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected PaySucPstImpl createPresenter() {
        return new PaySucPstImpl();
    }

    @Override
    public void onClick(View v) {
        Intent intent1;
        String url;
        switch (v.getId()) {
            case R.id.tv_golook:
                switch (state) {
                    case 1:
                        // The main screen starts first with STATE 3 and the activities above it
                        // cleared. The order list web page then opens with the user token as its
                        // token query parameter and the title 创新订单. Finally this screen finishes.
                        intent1 = new Intent(PaySucActivity.this, MainActivity.class);
                        intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent1.putExtra("STATE", 3);
                        startActivity(intent1);
                        url = "https://m.shop.example/innovate/orderList?token=" + mSh.getUserToken();
                        X5WebViewActivity.startOrderBack(PaySucActivity.this, false, url, "创新订单");
                        finish();
                        break;
                    case 2:
                        // The voucher list opens without flags and without finish, so this screen
                        // stays on the back stack beneath it.
                        intent1 = new Intent(PaySucActivity.this, MyTHQZActivity.class);
                        startActivity(intent1);
                        break;
                }
                break;
            case R.id.tv_submit:
                switch (state) {
                    case 1:
                        // Goes back to the main screen with STATE 4 and clears the activities
                        // above it.
                        intent1 = new Intent(PaySucActivity.this, MainActivity.class);
                        intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent1.putExtra("STATE", 4);
                        startActivity(intent1);
                        finish();
                        break;
                    case 2:
                        // JYSCActivity is raised with CLEAR_TOP, then this screen closes. A state
                        // other than 1 or 2 makes either button do nothing.
                        intent1 = new Intent(PaySucActivity.this, JYSCActivity.class);
                        intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent1);
                        finish();
                        break;
                }
                break;
        }
    }
}
