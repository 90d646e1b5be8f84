/*
 * Binds XMZZActivity's views by id. The back and search icons are stored in their fields, and each
 * gets a debounced listener that calls onClick, which tells them apart by id. The list, the
 * refresh layout, the empty-result text and the header are only stored. unbind sets the fields
 * back to null.
 */
package com.sydavan.yunkufang.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sydavan.yunkufang.R;

public class XMZZActivity$$ViewBinder<T extends XMZZActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when an id is missing, so the layout must contain all six ids; the
    // message names the field and method that needed the view.
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_search, "field 'img_search' and method 'onClick'");
    target.img_search = finder.castView(view, R.id.img_search, "field 'img_search'");
    // Both icons share one onClick; the debouncing wrapper drops rapid repeat taps, so search is
    // not opened twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recycler = finder.castView(finder.findRequiredView(source, R.id.recycler, "field 'recycler'"), R.id.recycler, "field 'recycler'");
    target.mSwipeRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'"), R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'");
    // The field tv_nosj is filled from the view whose id is tv_no_result.
    target.tv_nosj = finder.castView(finder.findRequiredView(source, R.id.tv_no_result, "field 'tv_nosj'"), R.id.tv_no_result, "field 'tv_nosj'");
    target.linear = finder.castView(finder.findRequiredView(source, R.id.linear, "field 'linear'"), R.id.linear, "field 'linear'");
  }

  /**
   * The listeners set in bind stay on the views; only the activity's field references are
   * released.
   */
  @Override public void unbind(T target) {
    target.img_back = null;
    target.img_search = null;
    target.recycler = null;
    target.mSwipeRefreshLayout = null;
    target.tv_nosj = null;
    target.linear = null;
  }
}
