/*
 * Result screen after a refund of pickup vouchers was submitted (SPTKActivity closes itself when
 * it opens this one). It says the refund is being processed; the button and back return to the
 * voucher list that was below.
 */
package com.sydavan.yunkufang.ui.activity;

import com.sydavan.yunkufang.framwork.mvp.BasePresenter;

public class TKSUCActivity extends ResultPageActivity<BasePresenter> {

    @Override
    protected void initView() {
        super.initView();
        show("申请退款", "退款申请已提交", "退款将原路退回到您绑定的支付宝账户，请留意到账信息", "完成", null);
    }
}
