/*
 * Connects JXQActivity's view fields to the views in activity_jxq by id, and sends taps on the
 * back image to its onClick. bind looks up each view with findRequiredView, which fails with the
 * given description if the id is missing from the layout, then casts the view and stores it in the
 * target's field. The fields are package-private so this binder, in the same package, can assign
 * them. unbind sets the same fields back to null.
 */
package com.sydavan.yunkufang.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sydavan.yunkufang.R;

public class JXQActivity$$ViewBinder<T extends JXQActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
    // The debouncing listener ignores a second tap that arrives before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.tv_no_result, "field 'tv_no_result'");
    target.tv_no_result = finder.castView(view, R.id.tv_no_result, "field 'tv_no_result'");
    view = finder.findRequiredView(source, R.id.linear, "field 'linear'");
    target.linear = finder.castView(view, R.id.linear, "field 'linear'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the references means the activity no longer holds its views once it is unbound.
    target.img_back = null;
    target.recycler = null;
    target.mSwipeRefreshLayout = null;
    target.tv_no_result = null;
    target.linear = null;
  }
}
