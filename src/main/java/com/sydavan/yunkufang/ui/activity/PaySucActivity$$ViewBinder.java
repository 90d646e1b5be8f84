/*
 * Binds PaySucActivity's four text views from its layout. It wires tv_golook and tv_submit to the
 * activity's onClick through debouncing listeners, which drop rapid repeat taps. unbind sets the
 * fields back to null.
 */
package com.sydavan.yunkufang.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sydavan.yunkufang.R;

public class PaySucActivity$$ViewBinder<T extends com.sydavan.yunkufang.ui.activity.PaySucActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_paymoney, "field 'tv_paymoney'");
    target.tv_paymoney = finder.castView(view, R.id.tv_paymoney, "field 'tv_paymoney'");
    view = finder.findRequiredView(source, R.id.tv_des, "field 'tv_des'");
    target.tv_des = finder.castView(view, R.id.tv_des, "field 'tv_des'");
    // Both click targets share one onClick, which tells them apart by view id before looking at
    // state.
    view = finder.findRequiredView(source, R.id.tv_golook, "field 'tv_golook' and method 'onClick'");
    target.tv_golook = finder.castView(view, R.id.tv_golook, "field 'tv_golook'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onClick'");
    target.tv_submit = finder.castView(view, R.id.tv_submit, "field 'tv_submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The fields stay null after this until the next bind.
    target.tv_paymoney = null;
    target.tv_des = null;
    target.tv_golook = null;
    target.tv_submit = null;
  }
}
