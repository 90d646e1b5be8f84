/*
 * Connects MYZDActivity's view fields to the views in its layout by id and clears them again on
 * unbind. Each findRequiredView puts the quoted field description in its error if the id is
 * missing. The back button and the two filter bars also get click listeners that forward to the
 * activity's onClick, where the view id picks the action.
 */
package com.sydavan.yunkufang.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sydavan.yunkufang.R;

/**
 * Generic over subclasses of MYZDActivity so they can use this binder too; bind must run after the
 * layout is set, because views are looked up from source.
 */
public class MYZDActivity$$ViewBinder<T extends MYZDActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
    // DebouncingOnClickListener drops a repeat click that arrives right after the first, so one
    // tap runs onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.linear_p, "field 'linear_p' and method 'onClick'");
    target.linear_p = finder.castView(view, R.id.linear_p, "field 'linear_p'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.linear_type, "field 'linear_type' and method 'onClick'");
    target.linear_type = finder.castView(view, R.id.linear_type, "field 'linear_type'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views only need their fields set; their behaviour is wired up in the activity itself.
    view = finder.findRequiredView(source, R.id.cb1, "field 'cb1'");
    target.cb1 = finder.castView(view, R.id.cb1, "field 'cb1'");
    view = finder.findRequiredView(source, R.id.cb2, "field 'cb2'");
    target.cb2 = finder.castView(view, R.id.cb2, "field 'cb2'");
    view = finder.findRequiredView(source, R.id.linear_tj, "field 'linear_tj'");
    target.linear_tj = finder.castView(view, R.id.linear_tj, "field 'linear_tj'");
    view = finder.findRequiredView(source, R.id.recycler_tj, "field 'recycler_tj'");
    target.recycler_tj = finder.castView(view, R.id.recycler_tj, "field 'recycler_tj'");
    view = finder.findRequiredView(source, R.id.tv_NoData, "field 'tvNoData'");
    target.tvNoData = finder.castView(view, R.id.tv_NoData, "field 'tvNoData'");
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.tv_b, "field 'tv_b'");
    target.tv_b = finder.castView(view, R.id.tv_b, "field 'tv_b'");
    view = finder.findRequiredView(source, R.id.tv_t, "field 'tv_t'");
    target.tv_t = finder.castView(view, R.id.tv_t, "field 'tv_t'");
    view = finder.findRequiredView(source, R.id.linear, "field 'linear'");
    target.linear = finder.castView(view, R.id.linear, "field 'linear'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the activity's references to the views, so the activity must not
    // touch them after unbind.
    target.img_back = null;
    target.linear_p = null;
    target.linear_type = null;
    target.cb1 = null;
    target.cb2 = null;
    target.linear_tj = null;
    target.recycler_tj = null;
    target.tvNoData = null;
    target.mSwipeRefreshLayout = null;
    target.tv_b = null;
    target.tv_t = null;
    target.linear = null;
  }
}
