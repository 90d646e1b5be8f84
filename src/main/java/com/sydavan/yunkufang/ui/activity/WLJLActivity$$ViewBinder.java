/*
 * Assigns WLJLActivity's recycler, refresh layout, empty-result text and header container from the
 * layout by id, failing with the quoted field name if a view is missing; unbind sets them back to
 * null. The linear field is taken from the linear1 id.
 */
package com.sydavan.yunkufang.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.sydavan.yunkufang.R;

public class WLJLActivity$$ViewBinder<T extends WLJLActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.tv_no_result, "field 'tv_no_result'");
    target.tv_no_result = finder.castView(view, R.id.tv_no_result, "field 'tv_no_result'");
    view = finder.findRequiredView(source, R.id.linear1, "field 'linear'");
    target.linear = finder.castView(view, R.id.linear1, "field 'linear'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields lets the views be released once the activity is unbound.
    target.recycler = null;
    target.mSwipeRefreshLayout = null;
    target.tv_no_result = null;
    target.linear = null;
  }
}
