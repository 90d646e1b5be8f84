/*
 * ButterKnife binder for ComPayActivity. bind finds the amount, description, tv_jxrg and top-bar
 * views by id, casts them into the target's fields and sends tv_jxrg clicks to onClick; a missing
 * id throws during bind. unbind nulls those fields, dropping the activity's view references.
 */
package com.sydavan.yunkufang.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sydavan.yunkufang.R;

public class ComPayActivity$$ViewBinder<T extends ComPayActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tv_money'");
    target.tv_money = finder.castView(view, R.id.tv_money, "field 'tv_money'");
    view = finder.findRequiredView(source, R.id.tv_des, "field 'tv_des'");
    target.tv_des = finder.castView(view, R.id.tv_des, "field 'tv_des'");
    view = finder.findRequiredView(source, R.id.tv_jxrg, "field 'tv_jxrg' and method 'onClick'");
    target.tv_jxrg = finder.castView(view, R.id.tv_jxrg, "field 'tv_jxrg'");
    // Debouncing drops repeat taps, so the web page is opened once per quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.linear, "field 'linear'");
    target.linear = finder.castView(view, R.id.linear, "field 'linear'");
  }

  @Override
  public void unbind(T target) {
    target.tv_money = null;
    target.tv_des = null;
    target.tv_jxrg = null;
    target.linear = null;
  }
}
