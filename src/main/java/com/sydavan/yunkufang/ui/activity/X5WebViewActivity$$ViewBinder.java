/*
 * Binds the two views of X5WebViewActivity after its layout is set. bind looks up the web view and
 * the progress bar by ID as required views and casts them into the activity's fields. unbind sets
 * both fields back to null.
 */
package com.sydavan.yunkufang.ui.activity;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.sydavan.yunkufang.R;
import com.tencent.smtt.sdk.WebView;

public class X5WebViewActivity$$ViewBinder<T extends X5WebViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wv, "field 'wv'");
    target.wv = finder.castView(view, R.id.wv, "field 'wv'");
    view = finder.findRequiredView(source, R.id.progressBar1, "field 'pg1'");
    target.pg1 = finder.castView(view, R.id.progressBar1, "field 'pg1'");
  }

  @Override public void unbind(T target) {
    target.wv = null;
    target.pg1 = null;
  }
}
