/*
 * Connects XMJLActivity to its layout: bind looks up each view by id, casts it into the matching
 * field, and attaches debounced click listeners that call onClick for tv_xmpub and onViewClicked
 * for iv_Back. unbind clears the fields again.
 */
package com.sydavan.yunkufang.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sydavan.yunkufang.R;

public class XMJLActivity$$ViewBinder<T extends XMJLActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the layout, so all five ids must exist in
    // the activity's layout.
    target.tlCoolTab = finder.castView(finder.findRequiredView(source, R.id.tl_CoolTab, "field 'tlCoolTab'"), R.id.tl_CoolTab, "field 'tlCoolTab'");
    target.vpCoolPager = finder.castView(finder.findRequiredView(source, R.id.vp_CoolPager, "field 'vpCoolPager'"), R.id.vp_CoolPager, "field 'vpCoolPager'");
    target.tv_title = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_xmpub, "field 'tv_xmpub' and method 'onClick'");
    target.tv_xmpub = finder.castView(view, R.id.tv_xmpub, "field 'tv_xmpub'");
    // DebouncingOnClickListener drops clicks that arrive before the previous one has finished
    // being handled, so a quick double tap opens the publish screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.linear = finder.castView(finder.findRequiredView(source, R.id.linear, "field 'linear'"), R.id.linear, "field 'linear'");
    view = finder.findRequiredView(source, R.id.iv_Back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    // Only the field references are cleared; the click listeners stay on the views.
    target.tlCoolTab = null;
    target.vpCoolPager = null;
    target.tv_title = null;
    target.tv_xmpub = null;
    target.linear = null;
  }
}
