/*
 * A payment-complete screen: it reads the order id, name, total amount and project id from the
 * launching intent, shows the amount with a yuan sign and a message saying the dealership rights
 * for that project are paid. Tapping tv_jxrg opens the project page in X5WebViewActivity and
 * closes this screen. The ZZPAY presenter callbacks do nothing here.
 */
package com.sydavan.yunkufang.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.mvp.BaseActivity;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.modle.entity.FindPwdEntity;
import com.sydavan.yunkufang.modle.entity.OrderGJEntity;
import com.sydavan.yunkufang.modle.entity.ZFBEntity;
import com.sydavan.yunkufang.ui.contract.ZZPAYContract;
import com.sydavan.yunkufang.ui.presenter.ZZPAYPstImpl;

public class ComPayActivity extends BaseActivity<ZZPAYPstImpl> implements ZZPAYContract.ZZPAYView,
        View.OnClickListener {
    /**
     * Each field stays null when its intent extra is absent.
     */
    private String order_id, name, totalmoney, project_id;
    /**
     * Shared-preferences helper; it supplies the user token for the project page address.
     */
    SharePrefHelper mSh = SharePrefHelper.getInstance();
    // 视图由 ComPayActivity$$ViewBinder 绑定
    TextView tv_money;
    TextView tv_des;
    TextView tv_jxrg;
    RelativeLayout linear;


    @Override
    protected void doBeforeInitView() {
        setContentView(R.layout.activity_compay);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        if (getIntent().hasExtra("ID")) {
            order_id = getIntent().getStringExtra("ID");
        }
        if (getIntent().hasExtra("NAME")) {
            name = getIntent().getStringExtra("NAME");
        }
        if (getIntent().hasExtra("TOTALMONEY")) {
            totalmoney = getIntent().getStringExtra("TOTALMONEY");
        }
        if (getIntent().hasExtra("PROJECTID")) {
            project_id = getIntent().getStringExtra("PROJECTID");
        }
        // The cast assumes linear sits in a RelativeLayout; the status-bar-height top margin keeps
        // the bar below it.
        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) linear.getLayoutParams();
        linearParams.setMargins(0, getStatusBarHeight(this), 0, 0);
        linear.setLayoutParams(linearParams);

        tv_money.setText("￥" + totalmoney);
        // The message names the project and points to My, Innovation Projects, Innovation Orders
        // for the review result.
        tv_des.setText("您认购的" + name + "项目经销权已完成支付，可前往我的-创新项目-创新订单查看审核结果。");
    }

    @Override
    protected void doAfterInitView() {

    }

    @Override
    protected void initListener() {
    }

    @Override
    protected ZZPAYPstImpl createPresenter() {
        return new ZZPAYPstImpl();
    }

    /**
     * Payment callbacks required by ZZPAYView; this screen ignores them.
     */
    @Override
    public void getZfbInfo(int type, ZFBEntity entity) {

    }

    @Override
    public void getPayGJ(int type, FindPwdEntity findPwdEntity) {

    }

    @Override
    public void getOrderGJ(int type, OrderGJEntity orderEntity, int state) {

    }

    @Override
    public void getSubOrder(int type, FindPwdEntity findPwdEntity) {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_jxrg) {
            // The user token and project_id are appended as query parameters.
            String uri = "https://m.app.example/projectDetail?token=" + mSh.getUserToken() + "&project_id=" + project_id;
            X5WebViewActivity.startPAYFP(this, true, uri);
            // Finishing after the launch means going back from the web page skips this screen.
            this.finish();
        }
    }
}
