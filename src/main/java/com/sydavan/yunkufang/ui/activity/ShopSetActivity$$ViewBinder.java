/*
 * Connects ShopSetActivity's view fields and click handler to its inflated layout. bind looks up
 * each view by id as a required view, casts it to the field's type and stores it on the activity.
 * The seven rows and the back arrow also get a debouncing listener that forwards to the activity's
 * onClick. unbind sets every field back to null. Because fields are assigned directly, a renamed,
 * retyped or private field in the activity stops this class from compiling.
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

/**
 * Declared with a type parameter bounded by ShopSetActivity, so it also binds subclasses, but only
 * touches fields declared in ShopSetActivity.
 */
public class ShopSetActivity$$ViewBinder<T extends ShopSetActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail with the quoted description, which names the field
    // and the method that needed the view.
    view = finder.findRequiredView(source, R.id.relative1, "field 'relative1' and method 'onClick'");
    // castView checks the view against the field's type, so a layout that holds a different widget
    // under relative1 fails here instead of at first use.
    target.relative1 = finder.castView(view, R.id.relative1, "field 'relative1'");
    // DebouncingOnClickListener drops clicks that arrive right after an accepted one, which keeps
    // a quick double tap from opening an editor twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.relative2, "field 'relative2' and method 'onClick'");
    target.relative2 = finder.castView(view, R.id.relative2, "field 'relative2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.relative3, "field 'relative3' and method 'onClick'");
    target.relative3 = finder.castView(view, R.id.relative3, "field 'relative3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.relative4, "field 'relative4' and method 'onClick'");
    target.relative4 = finder.castView(view, R.id.relative4, "field 'relative4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.relative5, "field 'relative5' and method 'onClick'");
    target.relative5 = finder.castView(view, R.id.relative5, "field 'relative5'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.relative6, "field 'relative6' and method 'onClick'");
    target.relative6 = finder.castView(view, R.id.relative6, "field 'relative6'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.relative7, "field 'relative7' and method 'onClick'");
    target.relative7 = finder.castView(view, R.id.relative7, "field 'relative7'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The avatar and the five text fields are display-only, so they are assigned without a
    // listener.
    view = finder.findRequiredView(source, R.id.img_head, "field 'img_head'");
    target.img_head = finder.castView(view, R.id.img_head, "field 'img_head'");
    view = finder.findRequiredView(source, R.id.shop_type, "field 'shop_type'");
    target.shop_type = finder.castView(view, R.id.shop_type, "field 'shop_type'");
    view = finder.findRequiredView(source, R.id.yy_time, "field 'yy_time'");
    target.yy_time = finder.castView(view, R.id.yy_time, "field 'yy_time'");
    view = finder.findRequiredView(source, R.id.shop_addr, "field 'shop_addr'");
    target.shop_addr = finder.castView(view, R.id.shop_addr, "field 'shop_addr'");
    view = finder.findRequiredView(source, R.id.shop_phone, "field 'shop_phone'");
    target.shop_phone = finder.castView(view, R.id.shop_phone, "field 'shop_phone'");
    view = finder.findRequiredView(source, R.id.shop_jj, "field 'shop_jj'");
    target.shop_jj = finder.castView(view, R.id.shop_jj, "field 'shop_jj'");
    // The back arrow is both a field and a click source; onClick finishes the activity for it.
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // initView reads linear's layout params, so this field must already be set when initView runs.
    view = finder.findRequiredView(source, R.id.linear, "field 'linear'");
    target.linear = finder.castView(view, R.id.linear, "field 'linear'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields that bind assigns, listeners' owners included; a field added to
    // bind needs a matching line here.
    target.relative1 = null;
    target.relative2 = null;
    target.relative3 = null;
    target.relative4 = null;
    target.relative5 = null;
    target.relative6 = null;
    target.relative7 = null;
    target.img_head = null;
    target.shop_type = null;
    target.yy_time = null;
    target.shop_addr = null;
    target.shop_phone = null;
    target.shop_jj = null;
    target.img_back = null;
    target.linear = null;
  }
}
