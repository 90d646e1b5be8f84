/*
 * Connects ZFSUCActivity's view fields to its layout. bind finds each view by id in source, casts
 * it to the field's type and stores it on target; the fields are package-private so they can be
 * assigned here directly. The string passed with each lookup names the field in the error raised
 * when a required view is missing. img_back also gets a listener that forwards clicks to
 * target.onClick, which is how the back arrow finishes the screen. unbind sets every field back to
 * null.
 */
package com.sydavan.yunkufang.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sydavan.yunkufang.R;

public class ZFSUCActivity$$ViewBinder<T extends ZFSUCActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tv_money'");
    target.tv_money = finder.castView(view, R.id.tv_money, "field 'tv_money'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_shopname, "field 'tv_shopname'");
    target.tv_shopname = finder.castView(view, R.id.tv_shopname, "field 'tv_shopname'");
    view = finder.findRequiredView(source, R.id.tv_sk_money, "field 'tv_sk_money'");
    target.tv_sk_money = finder.castView(view, R.id.tv_sk_money, "field 'tv_sk_money'");
    view = finder.findRequiredView(source, R.id.tv_order_money, "field 'tv_order_money'");
    target.tv_order_money = finder.castView(view, R.id.tv_order_money, "field 'tv_order_money'");
    view = finder.findRequiredView(source, R.id.tv_yh_money, "field 'tv_yh_money'");
    target.tv_yh_money = finder.castView(view, R.id.tv_yh_money, "field 'tv_yh_money'");
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
    // DebouncingOnClickListener drops a click that comes right after another one, so a double tap
    // does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0
        );
      }
    });
    view = finder.findRequiredView(source, R.id.tv_detail, "field 'tv_detail'");
    target.tv_detail = finder.castView(view, R.id.tv_detail, "field 'tv_detail'");
    // The field linear is filled from the view with id linear1.
    view = finder.findRequiredView(source, R.id.linear1, "field 'linear'");
    target.linear = finder.castView(view, R.id.linear1, "field 'linear'");
  }

  @Override
  public void unbind(T target) {
    target.image = null;
    target.tv_money = null;
    target.tv_name = null;
    target.tv_shopname = null;
    target.tv_sk_money = null;
    target.tv_order_money = null;
    target.tv_yh_money = null;
    target.img_back = null;
    target.tv_detail = null;
    target.linear = null;
  }
}
