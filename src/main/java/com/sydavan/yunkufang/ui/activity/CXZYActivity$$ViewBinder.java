/*
 * Connects CXZYActivity's annotated fields to the views in its layout and routes clicks on
 * tv_submit and img_back to its onClick. bind looks up each id as a required view and casts it to
 * the field's type. unbind sets those fields back to null.
 */
package com.sydavan.yunkufang.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.view.CustomRoundAngleImageView;

public class CXZYActivity$$ViewBinder<T extends com.sydavan.yunkufang.ui.activity.CXZYActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_goodhead, "field 'img_goodhead'");
    target.img_goodhead = finder.castView(view, R.id.img_goodhead, "field 'img_goodhead'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_des, "field 'tv_des'");
    target.tv_des = finder.castView(view, R.id.tv_des, "field 'tv_des'");
    view = finder.findRequiredView(source, R.id.et_zynum, "field 'et_zynum'");
    target.et_zynum = finder.castView(view, R.id.et_zynum, "field 'et_zynum'");
    view = finder.findRequiredView(source, R.id.et_zyphone, "field 'et_zyphone'");
    target.et_zyphone = finder.castView(view, R.id.et_zyphone, "field 'et_zyphone'");
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onClick'");
    target.tv_submit = finder.castView(view, R.id.tv_submit, "field 'tv_submit'");
    // The debouncing listener passes each accepted click to the activity's single onClick, which
    // tells the views apart by id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.linear, "field 'linear'");
    target.linear = finder.castView(view, R.id.linear, "field 'linear'");
  }

  /**
   * Clears only the bound view fields; listeners already set on the views stay in place.
   */
  @Override
  public void unbind(T target) {
    target.img_goodhead = null;
    target.tv_name = null;
    target.tv_des = null;
    target.et_zynum = null;
    target.et_zyphone = null;
    target.tv_submit = null;
    target.img_back = null;
    target.linear = null;
  }
}
