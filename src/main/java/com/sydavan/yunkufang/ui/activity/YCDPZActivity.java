/*
 * A screen with no layout, views or listeners: every setup hook is empty, so the activity shows
 * nothing of its own and only supplies a YCDPZPstImpl presenter.
 */
package com.sydavan.yunkufang.ui.activity;

import com.sydavan.yunkufang.framwork.mvp.BaseActivity;
import com.sydavan.yunkufang.ui.contract.YCDPZContract;
import com.sydavan.yunkufang.ui.presenter.YCDPZPstImpl;

public class YCDPZActivity extends BaseActivity<YCDPZPstImpl> implements YCDPZContract.YCDPZView   {
    @Override
    protected void doBeforeInitView() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void doAfterInitView() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected YCDPZPstImpl createPresenter() {
        return new YCDPZPstImpl();
    }


}
