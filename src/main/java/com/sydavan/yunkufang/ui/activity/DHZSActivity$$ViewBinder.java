/*
 * Connects the @Bind fields of DHZSActivity to views in its layout and routes taps on five of them
 * to the activity's onClick. bind looks up each id, casts the view to the field's type and assigns
 * it, and unbind clears the same nine fields.
 */
package com.sydavan.yunkufang.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.view.weight.LastInputEditText;

public class DHZSActivity$$ViewBinder<T extends DHZSActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is missing from the layout, and its description string names
   * the field or method in that error. A single local view variable is reused for every lookup, so
   * each listener attaches to the view found just before it.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.linear1, "field 'linear'");
    target.linear = finder.castView(view, R.id.linear1, "field 'linear'");
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
    // ButterKnife's DebouncingOnClickListener filters rapid repeat taps before forwarding to
    // onClick. The same pattern repeats for img_back, iv_Jian, iv_Jia, tv_alldh and tv_suredh.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_xfnum, "field 'tv_xfnum'");
    target.tv_xfnum = finder.castView(view, R.id.tv_xfnum, "field 'tv_xfnum'");
    view = finder.findRequiredView(source, R.id.iv_Jian, "field 'iv_Jian' and method 'onClick'");
    target.iv_Jian = finder.castView(view, R.id.iv_Jian, "field 'iv_Jian'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // tv_Count, tv_xfnum and tv_xhxfnum get no click listener; the count field is driven by typing
    // and by the activity's TextWatcher.
    view = finder.findRequiredView(source, R.id.tv_Count, "field 'tv_Count'");
    target.tv_Count = finder.castView(view, R.id.tv_Count, "field 'tv_Count'");
    view = finder.findRequiredView(source, R.id.iv_Jia, "field 'iv_Jia' and method 'onClick'");
    target.iv_Jia = finder.castView(view, R.id.iv_Jia, "field 'iv_Jia'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_xhxfnum, "field 'tv_xhxfnum'");
    target.tv_xhxfnum = finder.castView(view, R.id.tv_xhxfnum, "field 'tv_xhxfnum'");
    view = finder.findRequiredView(source, R.id.tv_alldh, "field 'tv_alldh' and method 'onClick'");
    target.tv_alldh = finder.castView(view, R.id.tv_alldh, "field 'tv_alldh'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_suredh, "field 'tv_suredh' and method 'onClick'");
    target.tv_suredh = finder.castView(view, R.id.tv_suredh, "field 'tv_suredh'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Sets every bound field to null; the listeners attached in bind stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.linear = null;
    target.img_back = null;
    target.tv_xfnum = null;
    target.iv_Jian = null;
    target.tv_Count = null;
    target.iv_Jia = null;
    target.tv_xhxfnum = null;
    target.tv_alldh = null;
    target.tv_suredh = null;
  }
}
