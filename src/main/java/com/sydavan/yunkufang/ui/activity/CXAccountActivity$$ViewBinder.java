/*
 * Links CXAccountActivity's view fields to their layout views by id and sends clicks on the back,
 * record and withdraw views to the activity's onClick. bind assigns each field from the given
 * source, failing when a required view is missing, and unbind clears the same fields.
 * DebouncingOnClickListener lies between each tap and onClick.
 */
package com.sydavan.yunkufang.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sydavan.yunkufang.R;

public class CXAccountActivity$$ViewBinder<T extends com.sydavan.yunkufang.ui.activity.CXAccountActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field and method for the error raised when this id is
    // absent from the layout.
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_zd, "field 'tv_zd' and method 'onClick'");
    target.tv_zd = finder.castView(view, R.id.tv_zd, "field 'tv_zd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_money, tv_ljjk and linear only display or position content, so they get no click
    // listener.
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tv_money'");
    target.tv_money = finder.castView(view, R.id.tv_money, "field 'tv_money'");
    view = finder.findRequiredView(source, R.id.tv_tx, "field 'tv_tx' and method 'onClick'");
    target.tv_tx = finder.castView(view, R.id.tv_tx, "field 'tv_tx'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_ljjk, "field 'tv_ljjk'");
    target.tv_ljjk = finder.castView(view, R.id.tv_ljjk, "field 'tv_ljjk'");
    view = finder.findRequiredView(source, R.id.linear, "field 'linear'");
    target.linear = finder.castView(view, R.id.linear, "field 'linear'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the references means any later use of these fields in the activity gets null.
    target.img_back = null;
    target.tv_zd = null;
    target.tv_money = null;
    target.tv_tx = null;
    target.tv_ljjk = null;
    target.linear = null;
  }
}
