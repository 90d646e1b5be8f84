/*
 * Binds ZFPerTHQActivity's view fields to the views of its layout and routes clicks on img_back
 * and tv_sure_buy to its onClick. ButterKnife.bind, called in doBeforeInitView after
 * setContentView, runs bind; unbind clears the fields.
 */
package com.sydavan.yunkufang.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sydavan.yunkufang.R;

public class ZFPerTHQActivity$$ViewBinder<T extends ZFPerTHQActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from source, and the description string names
    // the field in that error.
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
    // DebouncingOnClickListener ignores further clicks until the main thread resets it, so a
    // double tap runs onClick once; onClick then switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_head, "field 'img_head'");
    target.img_head = finder.castView(view, R.id.img_head, "field 'img_head'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.et_zfmoney, "field 'et_zfmoney'");
    target.et_zfmoney = finder.castView(view, R.id.et_zfmoney, "field 'et_zfmoney'");
    view = finder.findRequiredView(source, R.id.tv_thq_ts, "field 'tv_thq_ts'");
    target.tv_thq_ts = finder.castView(view, R.id.tv_thq_ts, "field 'tv_thq_ts'");
    view = finder.findRequiredView(source, R.id.tv_thq_tsnew, "field 'tv_thq_tsnew'");
    target.tv_thq_tsnew = finder.castView(view, R.id.tv_thq_tsnew, "field 'tv_thq_tsnew'");
    view = finder.findRequiredView(source, R.id.tv_sure_buy, "field 'tv_sure_buy' and method 'onClick'");
    target.tv_sure_buy = finder.castView(view, R.id.tv_sure_buy, "field 'tv_sure_buy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'");
    target.tv_phone = finder.castView(view, R.id.tv_phone, "field 'tv_phone'");
    view = finder.findRequiredView(source, R.id.linear, "field 'linear'");
    target.linear = finder.castView(view, R.id.linear, "field 'linear'");
  }

  /**
   * Only the fields are set to null; the click listeners set in bind stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.img_back = null;
    target.img_head = null;
    target.tv_name = null;
    target.et_zfmoney = null;
    target.tv_thq_ts = null;
    target.tv_thq_tsnew = null;
    target.tv_sure_buy = null;
    target.tv_phone = null;
    target.linear = null;
  }
}
