/*
 * Shows the result of one payment. doBeforeInitView sets the layout and binds the view fields, so
 * it must run before initView, which uses the bound linear. initView moves the top layout below
 * the status bar, reads the order id and shop name from the STOREID and NAME extras, and asks the
 * presenter for the order's state. The answer comes back through getZFRes, which fills the amount
 * and discount views. The back arrow's click reaches onClick through the binder.
 */
package com.sydavan.yunkufang.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.mvp.BaseActivity;
import com.sydavan.yunkufang.framwork.utils.StringUtil;
import com.sydavan.yunkufang.modle.entity.ZFSUCEntity;
import com.sydavan.yunkufang.ui.contract.ZFSUCContract;
import com.sydavan.yunkufang.ui.presenter.ZFSUCPstImpl;
import com.sydavan.yunkufang.view.CircleImageView;

public class ZFSUCActivity extends BaseActivity<ZFSUCPstImpl> implements ZFSUCContract.ZFSUView, View.OnClickListener {

    CircleImageView image;
    TextView tv_money;
    TextView tv_name;
    TextView tv_shopname;
    /**
     * 实收金额
     */
    TextView tv_sk_money;
    /**
     * 订单金额
     */
    TextView tv_order_money;
    /**
     * 优惠详情
     */
    TextView tv_yh_money;
    /**
     * 返回
     */
    ImageView img_back;
    /**
     * 优惠折算
     */
    TextView tv_detail;
    private String name;

    private String store_id;
    LinearLayout linear;



    @Override
    protected void doBeforeInitView() {
        setContentView(R.layout.activity_zfsuc);
        ButterKnife.bind(ZFSUCActivity.this);
    }

    @Override
    protected void initView() {

        // The cast works only while linear sits inside a RelativeLayout. A top margin equal to the
        // status bar height keeps the content from being drawn under the bar.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) linear.getLayoutParams();
        layoutParams.setMargins(0, getStatusBarHeight(this), 0, 0);
        linear.setLayoutParams(layoutParams);

        // If the extra is absent, store_id stays null, and null is what reqZFState then receives.
        if (getIntent().hasExtra("STOREID")) {
            store_id = getIntent().getStringExtra("STOREID"); //订单号
        }
        if (getIntent().hasExtra("NAME")) {
            name = getIntent().getStringExtra("NAME");
        }
        mPresenter.reqZFState(store_id, "5");

    }

    @Override
    protected void doAfterInitView() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected ZFSUCPstImpl createPresenter() {
        return new ZFSUCPstImpl();
    }


    @Override
    public void getZFRes(int flag, ZFSUCEntity entity) {
        // Only flag 0 updates the screen. Any other flag leaves the texts the layout started with.
        if (flag != 0) {
        } else {
            // tv_money and tv_sk_money both show total_money. tv_order_money shows items_money
            // instead.
            tv_money.setText(entity.total_money);
            tv_name.setText(entity.toast);
            tv_shopname.setText(name);
            tv_sk_money.setText(entity.total_money);
            tv_order_money.setText(entity.items_money);
            // Only the first item's discount is shown. A null list, an empty list or a null first
            // element all fall back to the fixed placeholder, and tv_detail then keeps its layout
            // text.
            if (entity.items != null && entity.items.size() > 0) {
                if (entity.items.get(0) != null) {
                    tv_yh_money.setText(entity.items.get(0).reduced_price);
                    tv_detail.setText(entity.items.get(0).reduced_desc);
                } else {
                    tv_yh_money.setText("-0（店铺折扣）");
                }
            } else {
                tv_yh_money.setText("-0（店铺折扣）");
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
        }
    }

    /**
     * Treats str as a count of hundredths. "1250" returns "12.5", "100" returns "1.0", and null or
     * empty returns "0.0". Text that is not a number makes parseDouble throw.
     */
    public String getMoney(String str) {
        double money = 0.00;
        if (!StringUtil.isNullOrEmpty(str)) {
            money = Double.parseDouble(str);
        }
        return ("" + (money / 100.0));
    }
}
