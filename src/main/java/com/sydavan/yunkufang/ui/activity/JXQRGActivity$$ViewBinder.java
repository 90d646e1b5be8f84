/*
 * Connects JXQRGActivity's view fields to the views in activity_jxqrg by id. It sends taps on both
 * the back image and the search image to the activity's single onClick, which tells them apart by
 * view id. bind looks up each view with findRequiredView, which fails with the given description
 * if the id is missing from the layout, then casts the view and assigns it to the package-private
 * field. unbind sets all six fields back to null, so the activity stops holding its views.
 */
package com.sydavan.yunkufang.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sydavan.yunkufang.R;

public class JXQRGActivity$$ViewBinder<T extends JXQRGActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The search image gets its own debouncing listener but calls the same onClick as the back
    // image.
    view = finder.findRequiredView(source, R.id.img_search, "field 'img_search' and method 'onClick'");
    target.img_search = finder.castView(view, R.id.img_search, "field 'img_search'");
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
    // img_search is cleared too, matching the extra view that bind assigns.
    target.img_back = null;
    target.img_search = null;
    target.recycler = null;
    target.mSwipeRefreshLayout = null;
    target.tv_no_result = null;
    target.linear = null;
  }
}
