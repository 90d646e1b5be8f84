/*
 * Connects ShopNewFragment's view fields to views in its layout by resource id and sends clicks on
 * four of them to its onClick. bind looks each view up with findRequiredView, which fails at bind
 * time if the id is absent, then casts it to the field's type. Clicks pass through ButterKnife's
 * DebouncingOnClickListener before reaching the fragment's own one-second throttle. unbind clears
 * the fields so the fragment holds no views afterwards.
 */
package com.sydavan.yunkufang.ui.activity.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sydavan.yunkufang.R;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ShopNewFragment$$ViewBinder<T extends ShopNewFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field text is used only in the error message raised when a view is missing or of
    // the wrong type.
    view = finder.findRequiredView(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'");
    target.smartRefreshLayout = finder.castView(view, R.id.smartRefreshLayout, "field 'smartRefreshLayout'");
    view = finder.findRequiredView(source, R.id.tabs, "field 'tlCoolTab'");
    target.tlCoolTab = finder.castView(view, R.id.tabs, "field 'tlCoolTab'");
    view = finder.findRequiredView(source, R.id.vp_MainPager, "field 'vpCoolPager'");
    target.vpCoolPager = finder.castView(view, R.id.vp_MainPager, "field 'vpCoolPager'");
    view = finder.findRequiredView(source, R.id.relative_title1, "field 'relative_title1'");
    target.relative_title1 = finder.castView(view, R.id.relative_title1, "field 'relative_title1'");
    // The same view object gets both the field assignment and the click listener, so the listener
    // is attached to the bound search bar.
    view = finder.findRequiredView(source, R.id.relative_search1, "field 'relative_search1' and method 'onClick'");
    target.relative_search1 = finder.castView(view, R.id.relative_search1, "field 'relative_search1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_djhy, "field 'img_djhy' and method 'onClick'");
    target.img_djhy = finder.castView(view, R.id.img_djhy, "field 'img_djhy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_dprl, "field 'img_dprl' and method 'onClick'");
    target.img_dprl = finder.castView(view, R.id.img_dprl, "field 'img_dprl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_alltypesy, "field 'tv_alltypesy' and method 'onClick'");
    target.tv_alltypesy = finder.castView(view, R.id.tv_alltypesy, "field 'tv_alltypesy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears only the field references; the click listeners set in bind stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.smartRefreshLayout = null;
    target.tlCoolTab = null;
    target.vpCoolPager = null;
    target.relative_title1 = null;
    target.relative_search1 = null;
    target.img_djhy = null;
    target.img_dprl = null;
    target.tv_alltypesy = null;
  }
}
