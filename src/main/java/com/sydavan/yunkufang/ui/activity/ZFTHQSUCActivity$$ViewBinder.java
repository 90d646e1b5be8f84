/*
 * ButterKnife view binder for ZFTHQSUCActivity: bind looks up each required view by id in source,
 * casts it to the field's type and stores it on the target, and unbind nulls the same fields. Only
 * img_back also gets a click listener, which forwards to the activity's onClick.
 */
package com.sydavan.yunkufang.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.view.CircleImageView;

public class ZFTHQSUCActivity$$ViewBinder<T extends ZFTHQSUCActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent, and castView fails
    // if the view is not of the field's type.
    view = (View) finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = (CircleImageView) finder.castView(view, R.id.image, "field 'image'");
    view = (View) finder.findRequiredView(source, R.id.tv_money, "field 'tv_money'");
    target.tv_money = (TextView) finder.castView(view, R.id.tv_money, "field 'tv_money'");
    view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = (TextView) finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = (View) finder.findRequiredView(source, R.id.tv_shopname, "field 'tv_shopname'");
    target.tv_shopname = (TextView) finder.castView(view, R.id.tv_shopname, "field 'tv_shopname'");
    view = (View) finder.findRequiredView(source, R.id.tv_sk_money, "field 'tv_sk_money'");
    target.tv_sk_money = (TextView) finder.castView(view, R.id.tv_sk_money, "field 'tv_sk_money'");
    view = (View) finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = (ImageView) finder.castView(view, R.id.img_back, "field 'img_back'");
    // DebouncingOnClickListener ignores clicks that follow too quickly on an earlier one, so a
    // double tap calls onClick and finish only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.tv_detail, "field 'tv_detail'");
    target.tv_detail = (TextView) finder.castView(view, R.id.tv_detail, "field 'tv_detail'");
    // The field named linear is bound to the id linear1, not to an id called linear.
    view = (View) finder.findRequiredView(source, R.id.linear1, "field 'linear'");
    target.linear = (RelativeLayout) finder.castView(view, R.id.linear1, "field 'linear'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listener set during bind stays on the
    // img_back view.
    target.image = null;
    target.tv_money = null;
    target.tv_name = null;
    target.tv_shopname = null;
    target.tv_sk_money = null;
    target.img_back = null;
    target.tv_detail = null;
    target.linear = null;
  }
}
