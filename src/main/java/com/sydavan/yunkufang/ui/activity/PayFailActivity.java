/*
 * Result screen shown when the payment of an innovation order could not be confirmed. It says so
 * and offers to go back to the order to pay again ("重新支付" closes this screen, leaving the
 * payment screen below) or to the orders list of the web shop.
 */
package com.sydavan.yunkufang.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.mvp.BaseActivity;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.ui.contract.PayFailContract;
import com.sydavan.yunkufang.ui.presenter.PayFailPstImpl;

public class PayFailActivity extends BaseActivity<PayFailPstImpl> implements PayFailContract.PayFailView, View.OnClickListener {
    LinearLayout linear;
    TextView tv_back;
    TextView tv_title;
    TextView tv_result;
    TextView tv_tips;
    TextView tv_first;
    TextView tv_second;

    @Override
    protected void doBeforeInitView() {
        setContentView(R.layout.activity_result_page);
        linear = findViewById(R.id.linear);
        tv_back = findViewById(R.id.tv_back);
        tv_title = findViewById(R.id.tv_title);
        tv_result = findViewById(R.id.tv_result);
        tv_tips = findViewById(R.id.tv_tips);
        tv_first = findViewById(R.id.tv_first);
        tv_second = findViewById(R.id.tv_second);
    }

    @Override
    protected void initView() {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) linear.getLayoutParams();
        lp.setMargins(0, getStatusBarHeight(this), 0, 0);
        linear.setLayoutParams(lp);
        tv_title.setText("支付结果");
        tv_result.setText("支付失败");
        tv_tips.setText("订单尚未支付成功，请重新支付");
        tv_first.setText("重新支付");
        tv_second.setText("查看订单");
        tv_second.setVisibility(View.VISIBLE);
    }

    @Override
    protected void doAfterInitView() {
    }

    @Override
    protected void initListener() {
        tv_back.setOnClickListener(this);
        tv_first.setOnClickListener(this);
        tv_second.setOnClickListener(this);
    }

    @Override
    protected PayFailPstImpl createPresenter() {
        return new PayFailPstImpl();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_second) {
            X5WebViewActivity.startOrderBack(this, false,
                    "https://m.storeapp.example/innovate/orderList?token=" + SharePrefHelper.getInstance().getUserToken(), "创新订单");
        }
        finish();
    }
}
