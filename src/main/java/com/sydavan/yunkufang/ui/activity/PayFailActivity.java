/*
 * Result screen shown when the payment of an innovation order could not be confirmed. It says so
 * and offers to go back to the order to pay again ("重新支付" closes this screen, leaving the
 * payment screen below) or to the orders list of the web shop.
 */
package com.sydavan.yunkufang.ui.activity;

import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.ui.contract.PayFailContract;
import com.sydavan.yunkufang.ui.presenter.PayFailPstImpl;

public class PayFailActivity extends ResultPageActivity<PayFailPstImpl> implements PayFailContract.PayFailView {

    @Override
    protected void initView() {
        super.initView();
        show("支付结果", "支付失败", "订单尚未支付成功，请重新支付", "重新支付", "查看订单");
    }

    @Override
    protected PayFailPstImpl createPresenter() {
        return new PayFailPstImpl();
    }

    @Override
    protected void onButton(int id) {
        if (id == R.id.tv_second) {
            X5WebViewActivity.startOrderBack(this, false,
                    "https://m.storeapp.example/innovate/orderList?token=" + SharePrefHelper.getInstance().getUserToken(), "创新订单");
        }
    }
}
