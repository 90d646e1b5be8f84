/*
 * Assigns FHMXActivity's view fields from the inflated layout by id and routes clicks on the back
 * image to the activity's onClick. unbind drops every reference again.
 */
package com.sydavan.yunkufang.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sydavan.yunkufang.R;

public class FHMXActivity$$ViewBinder<T extends com.sydavan.yunkufang.ui.activity.FHMXActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when its id is missing from the
    // layout, so all seven ids must exist there.
    view = finder.findRequiredView(source, R.id.linear_tj, "field 'linear_tj'");
    target.linear_tj = finder.castView(view, R.id.linear_tj, "field 'linear_tj'");
    view = finder.findRequiredView(source, R.id.recycler_tj, "field 'recycler_tj'");
    target.recycler_tj = finder.castView(view, R.id.recycler_tj, "field 'recycler_tj'");
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
    // DebouncingOnClickListener collapses taps that arrive in quick succession, so a rapid double
    // tap on back normally reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_nosj, "field 'tv_nosj'");
    target.tv_nosj = finder.castView(view, R.id.tv_nosj, "field 'tv_nosj'");
    view = finder.findRequiredView(source, R.id.linear, "field 'linear'");
    target.linear = finder.castView(view, R.id.linear, "field 'linear'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared. The click listener set in bind stays attached to the back view
    // itself.
    target.linear_tj = null;
    target.recycler_tj = null;
    target.mSwipeRefreshLayout = null;
    target.img_back = null;
    target.tv_title = null;
    target.tv_nosj = null;
    target.linear = null;
  }
}
