/*
 * Connects PTSureOrderActivity's view fields to views in its layout by id and forwards clicks on
 * the back button, the four method icons and tv_sure to the activity's onClick. bind looks up each
 * view, casts it to the field type and assigns it. unbind sets the same fields back to null.
 */
package com.sydavan.yunkufang.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sydavan.yunkufang.R;

/**
 * T is bounded by PTSureOrderActivity so bind can write its package-private fields and call
 * onClick.
 */
public class PTSureOrderActivity$$ViewBinder<T extends PTSureOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The field linear is bound to id linear1, not to an id matching its name. The description
    // string names the field in the error if the view is missing.
    view = finder.findRequiredView(source, R.id.linear1, "field 'linear'");
    target.linear = finder.castView(view, R.id.linear1, "field 'linear'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tv_money'");
    target.tv_money = finder.castView(view, R.id.tv_money, "field 'tv_money'");
    view = finder.findRequiredView(source, R.id.tv_ye, "field 'tv_ye'");
    target.tv_ye = finder.castView(view, R.id.tv_ye, "field 'tv_ye'");
    view = finder.findRequiredView(source, R.id.img_ye, "field 'img_ye' and method 'onClick'");
    target.img_ye = finder.castView(view, R.id.img_ye, "field 'img_ye'");
    // The debouncing listener drops repeated taps that arrive before the first one is handled,
    // then passes the view to onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_wx, "field 'img_wx' and method 'onClick'");
    target.img_wx = finder.castView(view, R.id.img_wx, "field 'img_wx'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_zfb, "field 'img_zfb' and method 'onClick'");
    target.img_zfb = finder.castView(view, R.id.img_zfb, "field 'img_zfb'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_zfb is bound without a click listener; getPayType only restyles it.
    view = finder.findRequiredView(source, R.id.tv_zfb, "field 'tv_zfb'");
    target.tv_zfb = finder.castView(view, R.id.tv_zfb, "field 'tv_zfb'");
    view = finder.findRequiredView(source, R.id.img_yl, "field 'img_yl' and method 'onClick'");
    target.img_yl = finder.castView(view, R.id.img_yl, "field 'img_yl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sure, "field 'tv_sure' and method 'onClick'");
    target.tv_sure = finder.castView(view, R.id.tv_sure, "field 'tv_sure'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_wx, "field 'tv_wx'");
    target.tv_wx = finder.castView(view, R.id.tv_wx, "field 'tv_wx'");
    view = finder.findRequiredView(source, R.id.tv_dec, "field 'tv_dec'");
    target.tv_dec = finder.castView(view, R.id.tv_dec, "field 'tv_dec'");
    view = finder.findRequiredView(source, R.id.tv_hh, "field 'tv_hh'");
    target.tv_hh = finder.castView(view, R.id.tv_hh, "field 'tv_hh'");
    view = finder.findRequiredView(source, R.id.tv_useyy, "field 'tv_useyy'");
    target.tv_useyy = finder.castView(view, R.id.tv_useyy, "field 'tv_useyy'");
    view = finder.findRequiredView(source, R.id.rela_ye, "field 'rela_ye'");
    target.rela_ye = finder.castView(view, R.id.rela_ye, "field 'rela_ye'");
    view = finder.findRequiredView(source, R.id.rela_hhpay, "field 'rela_hhpay'");
    target.rela_hhpay = finder.castView(view, R.id.rela_hhpay, "field 'rela_hhpay'");
    view = finder.findRequiredView(source, R.id.rela_zfb, "field 'rela_zfb'");
    target.rela_zfb = finder.castView(view, R.id.rela_zfb, "field 'rela_zfb'");
    view = finder.findRequiredView(source, R.id.kaiguan, "field 'kaiguan'");
    target.kaiguan = finder.castView(view, R.id.kaiguan, "field 'kaiguan'");
    // The back button has no field, only the click route; onClick handles it through the img_back
    // case.
    view = finder.findRequiredView(source, R.id.img_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared. The click listeners set in bind stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.linear = null;
    target.tv_money = null;
    target.tv_ye = null;
    target.img_ye = null;
    target.img_wx = null;
    target.img_zfb = null;
    target.tv_zfb = null;
    target.img_yl = null;
    target.tv_sure = null;
    target.tv_wx = null;
    target.tv_dec = null;
    target.tv_hh = null;
    target.tv_useyy = null;
    target.rela_ye = null;
    target.rela_hhpay = null;
    target.rela_zfb = null;
    target.kaiguan = null;
  }
}
