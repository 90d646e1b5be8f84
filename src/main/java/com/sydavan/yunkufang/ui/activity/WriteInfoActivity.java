/*
 * Screen that shows the activity_writeinfo layout and shifts its top container down by the status
 * bar height. initView reads linear, so doBeforeInitView must first set the content view and bind
 * it.
 */
package com.sydavan.yunkufang.ui.activity;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.mvp.BaseActivity;
import com.sydavan.yunkufang.ui.contract.WriteInfoContract;
import com.sydavan.yunkufang.ui.presenter.WriteInfoPstImpl;

public class WriteInfoActivity extends BaseActivity<WriteInfoPstImpl> implements WriteInfoContract.WriteInfoView {


    RelativeLayout linear;

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        ViewGroup.LayoutParams layoutParams = linear.getLayoutParams();
        // The cast requires linear's parent to be a RelativeLayout, since the parent decides the
        // params type; any other parent throws ClassCastException.
        RelativeLayout.LayoutParams LayoutParam
                = (RelativeLayout.LayoutParams) layoutParams;
        //顶部留出状态栏的高度
        LayoutParam.setMargins(0, getStatusBarHeight(WriteInfoActivity.this), 0, 0);
        // Setting the params again makes the new top margin take effect in the next layout pass.
        linear.setLayoutParams(LayoutParam);
    }

    @Override
    protected void doAfterInitView() {

    }

    @Override
    protected WriteInfoPstImpl createPresenter() {
        return null;
    }

    @Override
    protected void doBeforeInitView() {
        setContentView(R.layout.activity_writeinfo);
        // Binding comes after setContentView, because the views it looks up only exist once the
        // layout is inflated.
        ButterKnife.bind(this);
    }


}
