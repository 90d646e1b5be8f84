/*
 * Attaches MineCoolAnswerActivity's tab bar, pager and linear container to its fields and routes
 * clicks on iv_Back to onViewClicked. unbind nulls the three fields but leaves the listener in
 * place.
 */
package com.sydavan.yunkufang.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sydavan.yunkufang.R;

public class MineCoolAnswerActivity$$ViewBinder<T extends MineCoolAnswerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tl_CoolTab, "field 'tlCoolTab'");
    target.tlCoolTab = finder.castView(view, R.id.tl_CoolTab, "field 'tlCoolTab'");
    view = finder.findRequiredView(source, R.id.vp_CoolPager, "field 'vpCoolPager'");
    target.vpCoolPager = finder.castView(view, R.id.vp_CoolPager, "field 'vpCoolPager'");
    view = finder.findRequiredView(source, R.id.linear, "field 'linear'");
    target.linear = finder.castView(view, R.id.linear, "field 'linear'");
    // iv_Back gets only a listener and no field, so it must still exist in the layout but has
    // nothing to clear in unbind.
    view = finder.findRequiredView(source, R.id.iv_Back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tlCoolTab = null;
    target.vpCoolPager = null;
    target.linear = null;
  }
}
