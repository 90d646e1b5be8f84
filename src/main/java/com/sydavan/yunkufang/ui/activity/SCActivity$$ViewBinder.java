/*
 * ButterKnife binder for SCActivity that copies each required view from the inflated layout into
 * its field and links the back image to onClick. bind must run after the layout is set. unbind
 * clears the same fields.
 */
package com.sydavan.yunkufang.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sydavan.yunkufang.R;

public class SCActivity$$ViewBinder<T extends com.sydavan.yunkufang.ui.activity.SCActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup throws if the id is missing from the layout, naming the field in the message, and
   * castView checks the view's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
    view = finder.findRequiredView(source, R.id.tv_nosj, "field 'tv_nosj'");
    target.tv_nosj = finder.castView(view, R.id.tv_nosj, "field 'tv_nosj'");
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
    // The debouncing listener drops rapid repeat taps before forwarding to SCActivity.onClick,
    // which finishes on img_back.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.linear, "field 'linear'");
    target.linear = finder.castView(view, R.id.linear, "field 'linear'");
  }

  @Override public void unbind(T target) {
    // Nulls every bound field so the activity no longer holds its views.
    target.recycler = null;
    target.tv_nosj = null;
    target.mSwipeRefreshLayout = null;
    target.img_back = null;
    target.linear = null;
  }
}
