/*
 * ButterKnife binding for MyJBActivity. bind fills the tab layout, pager, header and title fields
 * from the view tree, and each lookup throws if its id is absent. Clicks on iv_Back go to
 * onViewClicked, and unbind sets the four fields back to null.
 */
package com.sydavan.yunkufang.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sydavan.yunkufang.R;

public class MyJBActivity$$ViewBinder<T extends MyJBActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tl_CoolTab, "field 'tlCoolTab'");
    target.tlCoolTab = finder.castView(view, R.id.tl_CoolTab, "field 'tlCoolTab'");
    view = finder.findRequiredView(source, R.id.vp_CoolPager, "field 'vpCoolPager'");
    target.vpCoolPager = finder.castView(view, R.id.vp_CoolPager, "field 'vpCoolPager'");
    view = finder.findRequiredView(source, R.id.linear, "field 'linear'");
    target.linear = finder.castView(view, R.id.linear, "field 'linear'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    // iv_Back is looked up only to attach its listener, so it has no field and unbind has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.iv_Back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tlCoolTab = null;
    target.vpCoolPager = null;
    target.linear = null;
    target.tv_title = null;
  }
}
