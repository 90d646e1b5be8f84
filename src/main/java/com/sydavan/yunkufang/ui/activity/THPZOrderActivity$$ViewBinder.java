/*
 * ButterKnife's generated binder, invoked by ButterKnife.bind in THPZOrderActivity. bind looks up
 * each view by id in source, casts it into the matching field of target, and for clickable views
 * installs a DebouncingOnClickListener that forwards to target.onClick, so all clicks meet in the
 * activity's single switch. unbind clears the same fields.
 */
package com.sydavan.yunkufang.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.view.CustomRoundAngleImageView;
import com.sydavan.yunkufang.view.weight.LastInputEditText;

/**
 * Generic over subclasses of THPZOrderActivity so the same binder fills their inherited fields
 * too.
 */
public class THPZOrderActivity$$ViewBinder<T extends THPZOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup before the cast into the typed field.
    View view;
    // findRequiredView throws if the id is absent from the layout. The description string only
    // feeds that error message.
    view = (View) finder.findRequiredView(source, R.id.tv_xy, "field 'tv_xy' and method 'onClick'");
    target.tv_xy = (TextView) finder.castView(view, R.id.tv_xy, "field 'tv_xy'");
    // DebouncingOnClickListener ignores further clicks until the current one has been handled,
    // which keeps quick double taps from running onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_xynr, "field 'tv_xynr' and method 'onClick'");
    target.tv_xynr = (TextView) finder.castView(view, R.id.tv_xynr, "field 'tv_xynr'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_cxscsm, "field 'tv_cxscsm' and method 'onClick'");
    target.tv_cxscsm = (TextView) finder.castView(view, R.id.tv_cxscsm, "field 'tv_cxscsm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onClick'");
    target.tv_submit = (TextView) finder.castView(view, R.id.tv_submit, "field 'tv_submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views are just assigned, with no listener.
    view = (View) finder.findRequiredView(source, R.id.img_head, "field 'img_head'");
    target.img_head = (CustomRoundAngleImageView) finder.castView(view, R.id.img_head, "field 'img_head'");
    view = (View) finder.findRequiredView(source, R.id.tv_xmphone, "field 'tv_xmphone'");
    target.tv_xmphone = (TextView) finder.castView(view, R.id.tv_xmphone, "field 'tv_xmphone'");
    view = (View) finder.findRequiredView(source, R.id.img_good, "field 'img_good'");
    target.img_good = (CustomRoundAngleImageView) finder.castView(view, R.id.img_good, "field 'img_good'");
    view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = (TextView) finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = (View) finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
    target.tv_price = (TextView) finder.castView(view, R.id.tv_price, "field 'tv_price'");
    view = (View) finder.findRequiredView(source, R.id.tv_goodnum, "field 'tv_goodnum'");
    target.tv_goodnum = (TextView) finder.castView(view, R.id.tv_goodnum, "field 'tv_goodnum'");
    view = (View) finder.findRequiredView(source, R.id.tv_account, "field 'tv_account'");
    target.tv_account = (TextView) finder.castView(view, R.id.tv_account, "field 'tv_account'");
    view = (View) finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = (ImageView) finder.castView(view, R.id.img_back, "field 'img_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_ygqyw, "field 'tv_ygqyw' and method 'onClick'");
    target.tv_ygqyw = (TextView) finder.castView(view, R.id.tv_ygqyw, "field 'tv_ygqyw'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_ygq, "field 'tv_ygq'");
    target.tv_ygq = (TextView) finder.castView(view, R.id.tv_ygq, "field 'tv_ygq'");
    view = (View) finder.findRequiredView(source, R.id.textview, "field 'textview'");
    target.textview = (TextView) finder.castView(view, R.id.textview, "field 'textview'");
    view = (View) finder.findRequiredView(source, R.id.linear_five, "field 'linear_five'");
    target.linear_five = (LinearLayout) finder.castView(view, R.id.linear_five, "field 'linear_five'");
    // img_jian and img_jia forward to onClick, where they change the quantity.
    view = (View) finder.findRequiredView(source, R.id.img_jian, "field 'img_jian' and method 'onClick'");
    target.img_jian = (ImageView) finder.castView(view, R.id.img_jian, "field 'img_jian'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.img_jia, "field 'img_jia' and method 'onClick'");
    target.img_jia = (ImageView) finder.castView(view, R.id.img_jia, "field 'img_jia'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_des, "field 'tv_des'");
    target.tv_des = (TextView) finder.castView(view, R.id.tv_des, "field 'tv_des'");
    // castView fails if the layout declares tv_num with another type, since the activity relies on
    // LastInputEditText here.
    view = (View) finder.findRequiredView(source, R.id.tv_num, "field 'tv_num'");
    target.tv_num = (LastInputEditText) finder.castView(view, R.id.tv_num, "field 'tv_num'");
    view = (View) finder.findRequiredView(source, R.id.tv_totalmoney, "field 'tv_totalmoney'");
    target.tv_totalmoney = (TextView) finder.castView(view, R.id.tv_totalmoney, "field 'tv_totalmoney'");
    // linear is bound last. initView later casts its layout params to RelativeLayout.LayoutParams,
    // so its parent in the layout must be a RelativeLayout.
    view = (View) finder.findRequiredView(source, R.id.linear, "field 'linear'");
    target.linear = (RelativeLayout) finder.castView(view, R.id.linear, "field 'linear'");
  }

  /**
   * Nulls every field set in bind so the activity drops its view references. Listeners already set
   * on the views are not removed.
   */
  @Override
  public void unbind(T target) {
    target.tv_xy = null;
    target.tv_xynr = null;
    target.tv_cxscsm = null;
    target.tv_submit = null;
    target.img_head = null;
    target.tv_xmphone = null;
    target.img_good = null;
    target.tv_name = null;
    target.tv_price = null;
    target.tv_goodnum = null;
    target.tv_account = null;
    target.img_back = null;
    target.tv_ygqyw = null;
    target.tv_ygq = null;
    target.textview = null;
    target.linear_five = null;
    target.img_jian = null;
    target.img_jia = null;
    target.tv_des = null;
    target.tv_num = null;
    target.tv_totalmoney = null;
    target.linear = null;
  }
}
