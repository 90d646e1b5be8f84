/*
 * Shows the activity_dj layout with no view setup, listeners or presenter, because createPresenter
 * returns null.
 */
package com.sydavan.yunkufang.ui.activity;

import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.mvp.BaseActivity;
import com.sydavan.yunkufang.framwork.mvp.BasePresenter;

public class DJActivity extends BaseActivity {

    /**
     * Only sets the content view; the other lifecycle hooks are left empty.
     */
    @Override
    protected void doBeforeInitView() {
        setContentView(R.layout.activity_dj);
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
    protected BasePresenter createPresenter() {
        return null;
    }
}
