/*
 * Holds a web page whose loading is done entirely by WebViewPstImpl. Before the views are built,
 * the presenter receives the activity as its context; initView then keeps the root view. loadurl
 * passes the URL, that root view and the activity on to the presenter. rootView stays null until
 * initView has run, so loadurl has to be called after it.
 */
package com.sydavan.yunkufang.ui.activity.fragment;

import android.os.Bundle;
import android.view.View;

import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.mvp.BaseFragment;
import com.sydavan.yunkufang.ui.contract.WebViewContract;
import com.sydavan.yunkufang.ui.presenter.WebViewPstImpl;

public class WebViewFragment extends BaseFragment<WebViewPstImpl> implements WebViewContract.WebViewView {
    View rootView;
    String shopid;
    @Override
    protected void doBeforeInitView() {
        mPresenter.getContext(getActivity());
    }


    @Override
    protected void initView( View rootView) {
        this.rootView = rootView;

    }

    /**
     * Hands the shop id to the presenter before loading, so the id is already set when the page
     * starts to load; the one-argument form leaves any earlier id in place.
     */
    public void loadurl(String url,String shopid){
        this.shopid = shopid;
        mPresenter.getId(shopid);
        mPresenter.loadUrl(url,rootView,getActivity());
    }

    public void loadurl(String url){
        mPresenter.loadUrl(url,rootView,getActivity());
    }

    @Override
    public void loadFinish() {
    }

    @Override
    protected void doAfterInitView() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected WebViewPstImpl createPresenter() {
        return new WebViewPstImpl();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_webview;
    }

    @Override
    public void setBundle(Bundle bundle) {

    }
}
