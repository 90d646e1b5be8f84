/*
 * Does the loading for the simple web page screen (MyWebViewActivity and its WebViewFragment):
 * the about/agreement pages and the claim page of a store. loadUrl puts a Tencent X5 WebView into
 * the fragment's root view (or reuses the one already there), turns on JavaScript and DOM storage
 * and opens the address. Links load in place. When a page of the start address's site has
 * loaded, the user token is written into its localStorage and the view hears loadFinish. The page
 * can call window.AndroidWebView: back() closes the screen, call(tel) opens the dialer and rl()
 * opens the claim form for the store whose id was given through getId (or, without one, the
 * store_id of the page address). Nothing is requested from the server here.
 */
package com.sydavan.yunkufang.ui.presenter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.sydavan.yunkufang.framwork.mvp.BasePresenter;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.framwork.utils.StringUtil;
import com.sydavan.yunkufang.ui.activity.RLSubActivity;
import com.sydavan.yunkufang.ui.contract.WebViewContract;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class WebViewPstImpl extends BasePresenter<WebViewContract.WebViewView> implements WebViewContract.WebViewPresenter {

    private SharePrefHelper mSh = SharePrefHelper.getInstance();
    private Context context;
    /**
     * The store the page is about, for the page's claim call; null for the plain pages.
     */
    private String shopId;

    @Override
    public void getContext(Context context) {
        this.context = context;
    }

    public void getId(String id) {
        this.shopId = id;
    }

    @Override
    public void loadUrl(final String url, View view, final FragmentActivity activity) {
        if (StringUtil.isNullOrEmpty(url) || !(view instanceof ViewGroup)) {
            Log.e("WebViewPstImpl", "nothing to load into");
            return;
        }
        ViewGroup root = (ViewGroup) view;
        WebView webView = findWebView(root);
        if (webView == null) {
            webView = new WebView(activity != null ? activity : context);
            root.addView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        final WebView wv = webView;
        wv.getSettings().setJavaScriptEnabled(true);
        wv.getSettings().setDomStorageEnabled(true);
        wv.getSettings().setDefaultTextEncodingName("utf-8");
        if (StringUtil.isNullOrEmpty(shopId)) {
            shopId = Uri.parse(url).getQueryParameter("store_id");
        }
        wv.addJavascriptInterface(new Bridge(activity), "AndroidWebView");
        wv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView v, String link) {
                return false;
            }

            @Override
            public void onPageFinished(WebView v, String pageUrl) {
                super.onPageFinished(v, pageUrl);
                if (sameSite(url, pageUrl)) {
                    String token = mSh.getUserToken();
                    wv.evaluateJavascript("localStorage.setItem('token'," + new Gson().toJson(token == null ? "" : token) + ");", null);
                }
                if (isViewAttached()) {
                    getView().loadFinish();
                }
            }
        });
        wv.loadUrl(url);
    }

    private static WebView findWebView(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof WebView) {
                return (WebView) child;
            }
        }
        return null;
    }

    private static boolean sameSite(String expected, String actual) {
        if (expected == null || actual == null) {
            return false;
        }
        Uri a = Uri.parse(expected);
        Uri b = Uri.parse(actual);
        return a.getHost() != null && a.getHost().equalsIgnoreCase(b.getHost())
                && a.getScheme() != null && a.getScheme().equalsIgnoreCase(b.getScheme())
                && a.getPort() == b.getPort();
    }

    /**
     * What the page can call as window.AndroidWebView.x().
     */
    public class Bridge {
        private final FragmentActivity activity;

        private Bridge(FragmentActivity activity) {
            this.activity = activity;
        }

        @JavascriptInterface
        public void back() {
            if (activity != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity.finish();
                    }
                });
            }
        }

        @JavascriptInterface
        public void call(final String phone) {
            if (activity != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
                    }
                });
            }
        }

        @JavascriptInterface
        public void rl() {
            if (activity != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(activity, RLSubActivity.class);
                        if (!StringUtil.isNullOrEmpty(shopId)) {
                            intent.putExtra("SHOPID", shopId);
                        }
                        activity.startActivity(intent);
                    }
                });
            }
        }
    }
}
