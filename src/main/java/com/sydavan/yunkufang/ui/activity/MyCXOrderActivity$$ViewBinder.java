/*
 * Connects MyCXOrderActivity's tab bar, pager, header views and click targets to its layout. Each
 * required view is found by id and cast into its field. Clicks on tv_pzwl and the back button are
 * sent to onViewClicked through debounced listeners, and unbind clears the fields.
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

public class MyCXOrderActivity$$ViewBinder<T extends com.sydavan.yunkufang.ui.activity.MyCXOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tl_CoolTab, "field 'tlCoolTab'");
    target.tlCoolTab = (TabLayout) finder.castView(view, R.id.tl_CoolTab, "field 'tlCoolTab'");
    view = finder.findRequiredView(source, R.id.vp_CoolPager, "field 'vpCoolPager'");
    target.vpCoolPager = (ViewPager) finder.castView(view, R.id.vp_CoolPager, "field 'vpCoolPager'");
    // tv_pzwl is both stored and given a click listener; the activity uses its id in onViewClicked
    // to start PZWLActivity.
    view = finder.findRequiredView(source, R.id.tv_pzwl, "field 'tv_pzwl' and method 'onViewClicked'");
    target.tv_pzwl = (TextView) finder.castView(view, R.id.tv_pzwl, "field 'tv_pzwl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.linear, "field 'linear'");
    target.linear = (RelativeLayout) finder.castView(view, R.id.linear, "field 'linear'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = (TextView) finder.castView(view, R.id.tv_title, "field 'tv_title'");
    // The back view has no field and only forwards its clicks, so onViewClicked must keep handling
    // R.id.iv_Back.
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
    target.tlCoolTab = null;
    target.vpCoolPager = null;
    target.tv_pzwl = null;
    target.linear = null;
    target.tv_title = null;
  }
}
