/*
 * Result screen after a refund of pickup vouchers was submitted (SPTKActivity closes itself when
 * it opens this one). It says the refund is being processed; the button and back return to the
 * voucher list that was below.
 */
package com.sydavan.yunkufang.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.mvp.BaseActivity;
import com.sydavan.yunkufang.framwork.mvp.BasePresenter;

public class TKSUCActivity extends BaseActivity implements View.OnClickListener {
    LinearLayout linear;
    TextView tv_back;
    TextView tv_title;
    TextView tv_result;
    TextView tv_tips;
    TextView tv_first;

    @Override
    protected void doBeforeInitView() {
        setContentView(R.layout.activity_result_page);
        linear = findViewById(R.id.linear);
        tv_back = findViewById(R.id.tv_back);
        tv_title = findViewById(R.id.tv_title);
        tv_result = findViewById(R.id.tv_result);
        tv_tips = findViewById(R.id.tv_tips);
        tv_first = findViewById(R.id.tv_first);
    }

    @Override
    protected void initView() {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) linear.getLayoutParams();
        lp.setMargins(0, getStatusBarHeight(this), 0, 0);
        linear.setLayoutParams(lp);
        tv_title.setText("申请退款");
        tv_result.setText("退款申请已提交");
        tv_tips.setText("退款将原路退回到您绑定的支付宝账户，请留意到账信息");
        tv_first.setText("完成");
    }

    @Override
    protected void doAfterInitView() {
    }

    @Override
    protected void initListener() {
        tv_back.setOnClickListener(this);
        tv_first.setOnClickListener(this);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
