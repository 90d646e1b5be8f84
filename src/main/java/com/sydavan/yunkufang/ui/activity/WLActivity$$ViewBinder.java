/*
 * Wires WLActivity's view fields to the layout. bind finds each view by id, casts it and assigns
 * it, using the quoted field name in the error when a view is absent; unbind sets the fields back
 * to null. rvCoolAsk comes from the rv_thqz id and blRefresh from bl_Refresh.
 */
package com.sydavan.yunkufang.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sydavan.yunkufang.R;

public class WLActivity$$ViewBinder<T extends WLActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_thqz, "field 'rvCoolAsk'");
    target.rvCoolAsk = finder.castView(view, R.id.rv_thqz, "field 'rvCoolAsk'");
    view = finder.findRequiredView(source, R.id.bl_Refresh, "field 'blRefresh'");
    target.blRefresh = finder.castView(view, R.id.bl_Refresh, "field 'blRefresh'");
    view = finder.findRequiredView(source, R.id.tv_NoData, "field 'tvNoData'");
    target.tvNoData = finder.castView(view, R.id.tv_NoData, "field 'tvNoData'");
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
    // A debouncing listener drops rapid repeated taps before handing the click to
    // WLActivity.onClick, whose only case is the back button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.linear, "field 'linear'");
    target.linear = finder.castView(view, R.id.linear, "field 'linear'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields lets the views be released once the activity is unbound.
    target.rvCoolAsk = null;
    target.blRefresh = null;
    target.tvNoData = null;
    target.img_back = null;
    target.linear = null;
  }
}
