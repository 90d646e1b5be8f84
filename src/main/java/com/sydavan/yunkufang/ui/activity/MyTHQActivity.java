/*
 * "我的学分": the user's credit account. It shows the credits held (the account of operate type
 * "1", answered through MyRMBPstImpl as for the other account screens) and leads to the bill
 * (MYZDActivity) and to exchanging credits for certificates (DHZSActivity, given the credits held
 * as ZSNUM and the stock number of the account as STOCKNUM). The exchange result screen comes back
 * here with CLEAR_TOP, and the account is read again whenever the screen is shown.
 */
package com.sydavan.yunkufang.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.mvp.BaseActivity;
import com.sydavan.yunkufang.framwork.utils.StringUtil;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.modle.entity.RMBEntity;
import com.sydavan.yunkufang.ui.contract.MyRMBContract;
import com.sydavan.yunkufang.ui.presenter.MyRMBPstImpl;

public class MyTHQActivity extends BaseActivity<MyRMBPstImpl> implements MyRMBContract.MyRMBView, View.OnClickListener {
    /**
     * The account type of the credits.
     */
    private static final String CREDIT_ACCOUNT = "1";

    private TextView tv_back;
    private TextView tv_total;
    private TextView tv_bill;
    private TextView tv_exchange;

    private RMBEntity entity;

    @Override
    protected void doBeforeInitView() {
        setContentView(R.layout.activity_mythq);
        tv_back = findViewById(R.id.tv_back);
        tv_total = findViewById(R.id.tv_total);
        tv_bill = findViewById(R.id.tv_bill);
        tv_exchange = findViewById(R.id.tv_exchange);
    }

    @Override
    protected void initView() {
        fitStatusBar(findViewById(R.id.linear));
    }

    @Override
    protected void doAfterInitView() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.reqRMBCount(CREDIT_ACCOUNT);
    }

    @Override
    protected void initListener() {
        tv_back.setOnClickListener(this);
        tv_bill.setOnClickListener(this);
        tv_exchange.setOnClickListener(this);
    }

    @Override
    protected MyRMBPstImpl createPresenter() {
        return new MyRMBPstImpl();
    }

    @Override
    public void getRMBCount(int code, RMBEntity rmbEntity) {
        if (code == 0 && rmbEntity != null) {
            entity = rmbEntity;
            tv_total.setText(StringUtil.isNullOrEmpty(rmbEntity.total_num) ? "0" : rmbEntity.total_num);
        }
    }

    @Override
    public void czSuc(int code) {
    }

    @Override
    public void txSuc(int code) {
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_back) {
            finish();
        } else if (id == R.id.tv_bill) {
            startActivity(new Intent(this, MYZDActivity.class));
        } else if (id == R.id.tv_exchange) {
            if (entity == null || entity.get_stock_num <= 0) {
                new ToastUtil(this, "暂时不能兑换").show();
                return;
            }
            Intent intent = new Intent(this, DHZSActivity.class);
            intent.putExtra("ZSNUM", entity.total_num);
            intent.putExtra("STOCKNUM", entity.get_stock_num);
            startActivity(intent);
        }
    }
}
