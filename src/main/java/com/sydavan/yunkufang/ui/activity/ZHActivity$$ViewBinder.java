/*
 * Connects the views of ZHActivity's layout to its package-private fields by id, and routes three
 * of them to its onClick. bind looks each view up in the given source, casts it to the field's
 * type and assigns it. img_back, tv_btn and linear_zhpz also get debounced click listeners that
 * forward the clicked view to target.onClick. unbind nulls every field set here, so the activity
 * must not use those views after it.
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

/**
 * T is ZHActivity or a subclass, so the binder can write its fields directly; the shared package
 * gives it access to the fields, which have no access modifier.
 */
public class ZHActivity$$ViewBinder<T extends ZHActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is missing from the inflated layout, so binding stops at
   * the first absent view. The description string names the field so a failure message points at
   * it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_zhaccount, "field 'tv_zhaccount'");
    target.tv_zhaccount = finder.castView(view, R.id.tv_zhaccount, "field 'tv_zhaccount'");
    view = finder.findRequiredView(source, R.id.tv_xmnum, "field 'tv_xmnum'");
    target.tv_xmnum = finder.castView(view, R.id.tv_xmnum, "field 'tv_xmnum'");
    view = finder.findRequiredView(source, R.id.img_good, "field 'img_good'");
    target.img_good = finder.castView(view, R.id.img_good, "field 'img_good'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
    target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
    view = finder.findRequiredView(source, R.id.tv_gooddes, "field 'tv_gooddes'");
    target.tv_gooddes = finder.castView(view, R.id.tv_gooddes, "field 'tv_gooddes'");
    view = finder.findRequiredView(source, R.id.tv_synum, "field 'tv_synum'");
    target.tv_synum = finder.castView(view, R.id.tv_synum, "field 'tv_synum'");
    // The description also names onClick because this view is a click source as well as a field.
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
    ((View) view)
        .setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onClick(p0);
          }
        });
    view = finder.findRequiredView(source, R.id.tv_zhxmnum, "field 'tv_zhxmnum'");
    target.tv_zhxmnum = finder.castView(view, R.id.tv_zhxmnum, "field 'tv_zhxmnum'");
    view = finder.findRequiredView(source, R.id.img_zhgood, "field 'img_zhgood'");
    target.img_zhgood = finder.castView(view, R.id.img_zhgood, "field 'img_zhgood'");
    view = finder.findRequiredView(source, R.id.tv_zhname, "field 'tv_zhname'");
    target.tv_zhname = finder.castView(view, R.id.tv_zhname, "field 'tv_zhname'");
    view = finder.findRequiredView(source, R.id.tv_zhprice, "field 'tv_zhprice'");
    target.tv_zhprice = finder.castView(view, R.id.tv_zhprice, "field 'tv_zhprice'");
    view = finder.findRequiredView(source, R.id.tv_zhgooddes, "field 'tv_zhgooddes'");
    target.tv_zhgooddes = finder.castView(view, R.id.tv_zhgooddes, "field 'tv_zhgooddes'");
    view = finder.findRequiredView(source, R.id.tv_zhsynum, "field 'tv_zhsynum'");
    target.tv_zhsynum = finder.castView(view, R.id.tv_zhsynum, "field 'tv_zhsynum'");
    view = finder.findRequiredView(source, R.id.tv_btn, "field 'tv_btn' and method 'onClick'");
    target.tv_btn = finder.castView(view, R.id.tv_btn, "field 'tv_btn'");
    ((View) view)
        .setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onClick(p0);
          }
        });
    view = finder.findRequiredView(source, R.id.linear_zhpz, "field 'linear_zhpz' and method 'onClick'");
    target.linear_zhpz = finder.castView(view, R.id.linear_zhpz, "field 'linear_zhpz'");
    ((View) view)
        .setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onClick(p0);
          }
        });
    // linear is bound only so that initView can adjust its top margin, and it gets no click
    // listener.
    view = finder.findRequiredView(source, R.id.linear, "field 'linear'");
    target.linear = finder.castView(view, R.id.linear, "field 'linear'");
  }

  /**
   * Clears the same seventeen fields that bind set. The click listeners stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.tv_zhaccount = null;
    target.tv_xmnum = null;
    target.img_good = null;
    target.tv_name = null;
    target.tv_price = null;
    target.tv_gooddes = null;
    target.tv_synum = null;
    target.img_back = null;
    target.tv_zhxmnum = null;
    target.img_zhgood = null;
    target.tv_zhname = null;
    target.tv_zhprice = null;
    target.tv_zhgooddes = null;
    target.tv_zhsynum = null;
    target.tv_btn = null;
    target.linear_zhpz = null;
    target.linear = null;
  }
}
