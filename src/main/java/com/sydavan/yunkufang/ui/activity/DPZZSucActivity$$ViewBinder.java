/*
 * Attaches DPZZSucActivity's five result text views, back button and top bar to its fields and
 * sends back-button clicks to its onClick. Every id is looked up with findRequiredView, so a
 * missing view throws during binding. unbind nulls each field that bind set.
 */
package com.sydavan.yunkufang.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sydavan.yunkufang.R;

public class DPZZSucActivity$$ViewBinder<T extends DPZZSucActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each result view is found and then cast to TextView for the matching field.
    view = finder.findRequiredView(source, R.id.tv_thqnum, "field 'tv_thqnum'");
    target.tv_thqnum = finder.castView(view, R.id.tv_thqnum, "field 'tv_thqnum'");
    view = finder.findRequiredView(source, R.id.tv_ygqnum, "field 'tv_ygqnum'");
    target.tv_ygqnum = finder.castView(view, R.id.tv_ygqnum, "field 'tv_ygqnum'");
    view = finder.findRequiredView(source, R.id.tv_shopname, "field 'tv_shopname'");
    target.tv_shopname = finder.castView(view, R.id.tv_shopname, "field 'tv_shopname'");
    view = finder.findRequiredView(source, R.id.tv_sk_money, "field 'tv_sk_money'");
    target.tv_sk_money = finder.castView(view, R.id.tv_sk_money, "field 'tv_sk_money'");
    view = finder.findRequiredView(source, R.id.tv_order_money, "field 'tv_order_money'");
    target.tv_order_money = finder.castView(view, R.id.tv_order_money, "field 'tv_order_money'");
    // The back button is both stored and wired; DebouncingOnClickListener ignores a click that
    // comes straight after another.
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rela is bound so initView can shift it below the status bar.
    view = finder.findRequiredView(source, R.id.rela, "field 'rela'");
    target.rela = finder.castView(view, R.id.rela, "field 'rela'");
  }

  @Override
  public void unbind(T target) {
    // Nulls exactly the seven fields set in bind.
    target.tv_thqnum = null;
    target.tv_ygqnum = null;
    target.tv_shopname = null;
    target.tv_sk_money = null;
    target.tv_order_money = null;
    target.img_back = null;
    target.rela = null;
  }
}
