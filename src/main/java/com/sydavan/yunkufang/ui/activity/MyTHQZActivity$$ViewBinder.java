/*
 * Connects the activity's four view fields and its two click targets to views in the inflated
 * layout, and clears the fields again on unbind. Each lookup is required, so a missing id fails at
 * bind time. Clicks on tv_pzwl and iv_Back pass through debouncing listeners to onViewClicked.
 */
package com.sydavan.yunkufang.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sydavan.yunkufang.R;
import com.google.android.material.tabs.TabLayout;

public class MyTHQZActivity$$ViewBinder<T extends com.sydavan.yunkufang.ui.activity.MyTHQZActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tl_CoolTab, "field 'tlCoolTab'");
    target.tlCoolTab = finder.castView(view, R.id.tl_CoolTab, "field 'tlCoolTab'");
    view = finder.findRequiredView(source, R.id.vp_CoolPager, "field 'vpCoolPager'");
    target.vpCoolPager = finder.castView(view, R.id.vp_CoolPager, "field 'vpCoolPager'");
    // tv_pzwl is both stored in a field and made clickable, while iv_Back below only gets a
    // listener and no field.
    view = finder.findRequiredView(source, R.id.tv_pzwl, "field 'tv_pzwl' and method 'onViewClicked'");
    target.tv_pzwl = finder.castView(view, R.id.tv_pzwl, "field 'tv_pzwl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.linear, "field 'linear'");
    target.linear = finder.castView(view, R.id.linear, "field 'linear'");
    view = finder.findRequiredView(source, R.id.iv_Back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are nulled; the click listeners stay on the views and still call into the
    // target.
    target.tlCoolTab = null;
    target.vpCoolPager = null;
    target.tv_pzwl = null;
    target.linear = null;
  }
}
