/*
 * Declares a reduced presenter and view pair. loadUrl takes a plain View and any FragmentActivity,
 * getContext gives the presenter a Context, and the view's only callback is loadFinish.
 */
package com.sydavan.yunkufang.ui.contract;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.sydavan.yunkufang.framwork.mvp.MvpPresenter;
import com.sydavan.yunkufang.framwork.mvp.MvpView;

public interface WebViewContract {

    interface WebViewPresenter extends MvpPresenter{
        void loadUrl(String url, View webView, FragmentActivity webViewActivity);
        void getContext(Context context);
    }
    interface WebViewView extends MvpView{
        void loadFinish();
    }
}
