/*
 * Connects ZFTHQActivity's view fields to its layout. bind finds each view by id in source, casts
 * it and stores it on target. img_back and tv_sure_buy also get listeners that forward clicks to
 * target.onClick, where the ids are told apart. et_pwd, img_del and tv_ts are not set here,
 * because getOrderDetail looks them up in the password dialog. unbind clears only the fields that
 * bind set.
 */
package com.sydavan.yunkufang.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sydavan.yunkufang.R;

public class ZFTHQActivity$$ViewBinder<T extends ZFTHQActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
    // The debouncing listener drops a click that follows right after another, which, together with
    // isShowDialog, guards against double submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0
        );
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
    view = finder.findRequiredView(source, R.id.tv_sure_buy, "field 'tv_sure_buy' and method 'onClick'");
    target.tv_sure_buy = finder.castView(view, R.id.tv_sure_buy, "field 'tv_sure_buy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0
        );
      }
    });
    view = finder.findRequiredView(source, R.id.tv_thq_tsnew, "field 'tv_thq_tsnew'");
    target.tv_thq_tsnew = finder.castView(view, R.id.tv_thq_tsnew, "field 'tv_thq_tsnew'");
    // Unlike the result screen's binder, linear here comes from the id linear.
    view = finder.findRequiredView(source, R.id.linear, "field 'linear'");
    target.linear = finder.castView(view, R.id.linear, "field 'linear'");
  }

  @Override
  public void unbind(T target) {
    target.img_back = null;
    target.img_head = null;
    target.tv_name = null;
    target.et_zfmoney = null;
    target.tv_thq_ts = null;
    target.tv_sure_buy = null;
    target.tv_thq_tsnew = null;
    target.linear = null;
  }
}
