/*
 * Binds the activity's package-visible view fields to views found by id in the inflated layout,
 * and wires the four clickable views to the activity's onClick. ButterKnife.bind in
 * doBeforeInitView calls bind. Each lookup uses findRequiredView, whose description string names
 * the field, and castView converts the view to the field's declared type. unbind clears the same
 * fields to null.
 */
package com.sydavan.yunkufang.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sydavan.yunkufang.R;

public class PERSKJLActivity$$ViewBinder<T extends PERSKJLActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Where a listener is attached, it is attached to the
    // view just assigned, so each click wiring must stay right after its own lookup.
    View view;
    view = finder.findRequiredView(source, R.id.linear_tj, "field 'linear_tj'");
    target.linear_tj = finder.castView(view, R.id.linear_tj, "field 'linear_tj'");
    view = finder.findRequiredView(source, R.id.recycler_tj, "field 'recycler_tj'");
    target.recycler_tj = finder.castView(view, R.id.recycler_tj, "field 'recycler_tj'");
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
    // DebouncingOnClickListener lets only the first of several rapid taps through before
    // forwarding to onClick. onClick then switches on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.line1_cur, "field 'line1_cur' and method 'onClick'");
    target.line1_cur = finder.castView(view, R.id.line1_cur, "field 'line1_cur'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_cur, "field 'tv_cur'");
    target.tv_cur = finder.castView(view, R.id.tv_cur, "field 'tv_cur'");
    view = finder.findRequiredView(source, R.id.view_cur, "field 'view_cur'");
    // The underline views are declared as plain View, so they are assigned without castView.
    target.view_cur = view;
    view = finder.findRequiredView(source, R.id.line1_week, "field 'line1_week' and method 'onClick'");
    target.line1_week = finder.castView(view, R.id.line1_week, "field 'line1_week'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_week, "field 'tv_week'");
    target.tv_week = finder.castView(view, R.id.tv_week, "field 'tv_week'");
    view = finder.findRequiredView(source, R.id.view_week, "field 'view_week'");
    target.view_week = view;
    view = finder.findRequiredView(source, R.id.line1_month, "field 'line1_month' and method 'onClick'");
    target.line1_month = finder.castView(view, R.id.line1_month, "field 'line1_month'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_month, "field 'tv_month'");
    target.tv_month = finder.castView(view, R.id.tv_month, "field 'tv_month'");
    view = finder.findRequiredView(source, R.id.view_month, "field 'view_month'");
    target.view_month = view;
    view = finder.findRequiredView(source, R.id.tv_nosj, "field 'tv_nosj'");
    target.tv_nosj = finder.castView(view, R.id.tv_nosj, "field 'tv_nosj'");
    // Layout id relative is bound to the field named linear. initView casts that field's layout
    // params to RelativeLayout.LayoutParams.
    view = finder.findRequiredView(source, R.id.relative, "field 'linear'");
    target.linear = finder.castView(view, R.id.relative, "field 'linear'");
  }

  @Override
  public void unbind(T target) {
    // Clears every field that bind set, so the activity no longer holds references to the views.
    target.linear_tj = null;
    target.recycler_tj = null;
    target.mSwipeRefreshLayout = null;
    target.img_back = null;
    target.line1_cur = null;
    target.tv_cur = null;
    target.view_cur = null;
    target.line1_week = null;
    target.tv_week = null;
    target.view_week = null;
    target.line1_month = null;
    target.tv_month = null;
    target.view_month = null;
    target.tv_nosj = null;
    target.linear = null;
  }
}
