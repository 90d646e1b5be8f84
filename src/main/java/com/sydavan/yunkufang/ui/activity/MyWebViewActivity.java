/*
 * Hosts a web page fragment declared in the layout and tells it what to load from the intent
 * extras. When both the URL and SHOPID extras are non-empty, the two-argument loadurl is used.
 * Otherwise only the URL is logged and passed on.
 */
package com.sydavan.yunkufang.ui.activity;

import android.util.Log;

import butterknife.ButterKnife;

import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.mvp.BaseActivity;
import com.sydavan.yunkufang.framwork.utils.StringUtil;
import com.sydavan.yunkufang.ui.activity.fragment.WebViewFragment;
import com.sydavan.yunkufang.ui.contract.WebViewContract;
import com.sydavan.yunkufang.ui.presenter.WebViewPstImpl;

public class MyWebViewActivity extends BaseActivity<WebViewPstImpl> implements WebViewContract.WebViewView {
    WebViewFragment webViewFragment;
    String url, shopid;

    @Override
    protected void doBeforeInitView() {
        setContentView(R.layout.activity_webview);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        if (getIntent().hasExtra("URL")) {
            url = getIntent().getStringExtra("URL");
        }
        if (getIntent().hasExtra("SHOPID")) {
            shopid = getIntent().getStringExtra("SHOPID");
        }
        // The fragment comes from the layout, so activity_webview must declare it with id
        // fragment_demo. If it does not, webViewFragment is null and the loadurl calls below fail.
        webViewFragment = (WebViewFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_demo);
        // A shop id that is missing or empty is enough on its own to send the page down the
        // single-argument path.
        if (!StringUtil.isNullOrEmpty(url) && !StringUtil.isNullOrEmpty(shopid)) {
            webViewFragment.loadurl(url, shopid);
        } else {
            Log.e("aaaa", url);
            webViewFragment.loadurl(url);
        }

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
    public void loadFinish() {

    }
}
