/*
 * Connects CXSCOrderActivity's package-visible view fields to the inflated layout for ButterKnife.
 * bind looks up each view by resource id, casts it to the field's type and assigns it. For
 * clickable views it also attaches a DebouncingOnClickListener that forwards to the activity's
 * single onClick, which then switches on the view id. unbind sets every assigned field back to
 * null, so the activity must not use those views after unbinding.
 */
package com.sydavan.yunkufang.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.view.CustomRoundAngleImageView;
import com.sydavan.yunkufang.view.weight.LastInputEditText;

/**
 * Typed on T, so the same binder also serves subclasses of CXSCOrderActivity.
 */
public class CXSCOrderActivity$$ViewBinder<T extends CXSCOrderActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_xy, "field 'tv_xy' and method 'onClick'");
    target.tv_xy = finder.castView(view, R.id.tv_xy, "field 'tv_xy'");
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself on the next
    // main-thread pass, so a double tap calls onClick once. All of these listeners lead into the
    // same onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_xynr, "field 'tv_xynr' and method 'onClick'");
    target.tv_xynr = finder.castView(view, R.id.tv_xynr, "field 'tv_xynr'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_cxscsm, "field 'tv_cxscsm' and method 'onClick'");
    target.tv_cxscsm = finder.castView(view, R.id.tv_cxscsm, "field 'tv_cxscsm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_jian, "field 'img_jian' and method 'onClick'");
    target.img_jian = finder.castView(view, R.id.img_jian, "field 'img_jian'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_jia, "field 'img_jia' and method 'onClick'");
    target.img_jia = finder.castView(view, R.id.img_jia, "field 'img_jia'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_num gets no click listener; its text watcher is added in the activity's initListener
    // instead.
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tv_num'");
    target.tv_num = finder.castView(view, R.id.tv_num, "field 'tv_num'");
    view = finder.findRequiredView(source, R.id.rela_noaddr, "field 'rela_noaddr' and method 'onClick'");
    target.rela_noaddr = finder.castView(view, R.id.rela_noaddr, "field 'rela_noaddr'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rela_haswei, "field 'rela_haswei' and method 'onClick'");
    target.rela_haswei = finder.castView(view, R.id.rela_haswei, "field 'rela_haswei'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views: they are assigned but not wired to onClick, and are written only by the
    // activity's detail, total and address code.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'");
    target.tv_phone = finder.castView(view, R.id.tv_phone, "field 'tv_phone'");
    view = finder.findRequiredView(source, R.id.tv_addr, "field 'tv_addr'");
    target.tv_addr = finder.castView(view, R.id.tv_addr, "field 'tv_addr'");
    view = finder.findRequiredView(source, R.id.img_goodhead, "field 'img_goodhead'");
    target.img_goodhead = finder.castView(view, R.id.img_goodhead, "field 'img_goodhead'");
    view = finder.findRequiredView(source, R.id.tv_goodms, "field 'tv_goodms'");
    target.tv_goodms = finder.castView(view, R.id.tv_goodms, "field 'tv_goodms'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tv_money'");
    target.tv_money = finder.castView(view, R.id.tv_money, "field 'tv_money'");
    view = finder.findRequiredView(source, R.id.tv_pronum, "field 'tv_pronum'");
    target.tv_pronum = finder.castView(view, R.id.tv_pronum, "field 'tv_pronum'");
    view = finder.findRequiredView(source, R.id.tv_pznum, "field 'tv_pznum'");
    target.tv_pznum = finder.castView(view, R.id.tv_pznum, "field 'tv_pznum'");
    view = finder.findRequiredView(source, R.id.tv_totalmoney, "field 'tv_totalmoney'");
    target.tv_totalmoney = finder.castView(view, R.id.tv_totalmoney, "field 'tv_totalmoney'");
    view = finder.findRequiredView(source, R.id.tv_account, "field 'tv_account'");
    target.tv_account = finder.castView(view, R.id.tv_account, "field 'tv_account'");
    view = finder.findRequiredView(source, R.id.tv_ygq, "field 'tv_ygq'");
    target.tv_ygq = finder.castView(view, R.id.tv_ygq, "field 'tv_ygq'");
    view = finder.findRequiredView(source, R.id.tv_jgqq, "field 'tv_jgqq'");
    target.tv_jgqq = finder.castView(view, R.id.tv_jgqq, "field 'tv_jgqq'");
    // tv_submit forwards to the submit branch of onClick, where the isSub gate adds a two-second
    // block on top of this debounce.
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onClick'");
    target.tv_submit = finder.castView(view, R.id.tv_submit, "field 'tv_submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_jgqqyw, "field 'tv_jgqqyw' and method 'onClick'");
    target.tv_jgqqyw = finder.castView(view, R.id.tv_jgqqyw, "field 'tv_jgqqyw'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_ygqyw, "field 'tv_ygqyw' and method 'onClick'");
    target.tv_ygqyw = finder.castView(view, R.id.tv_ygqyw, "field 'tv_ygqyw'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field named linear is bound to R.id.linear1. initView casts its layout params to
    // RelativeLayout.LayoutParams, so this view must sit inside a RelativeLayout.
    view = finder.findRequiredView(source, R.id.linear1, "field 'linear'");
    target.linear = finder.castView(view, R.id.linear1, "field 'linear'");
    // img_back has a click handler but no field, so unbind does not clear it.
    view = finder.findRequiredView(source, R.id.img_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tv_xy = null;
    target.tv_xynr = null;
    target.tv_cxscsm = null;
    target.img_jian = null;
    target.img_jia = null;
    target.tv_num = null;
    target.rela_noaddr = null;
    target.rela_haswei = null;
    target.tv_name = null;
    target.tv_phone = null;
    target.tv_addr = null;
    target.img_goodhead = null;
    target.tv_goodms = null;
    target.tv_money = null;
    target.tv_pronum = null;
    target.tv_pznum = null;
    target.tv_totalmoney = null;
    target.tv_account = null;
    target.tv_ygq = null;
    target.tv_jgqq = null;
    target.tv_submit = null;
    target.tv_jgqqyw = null;
    target.tv_ygqyw = null;
    target.linear = null;
  }
}
