/*
 * Connects ZFPWDActivity's annotated fields to views in its inflated layout. bind looks up each id
 * as a required view, casts it into the matching field, and for the four clickable ids attaches a
 * listener that forwards to the activity's onClick. unbind clears every field so the activity no
 * longer holds the views.
 */
package com.sydavan.yunkufang.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sydavan.yunkufang.R;

public class ZFPWDActivity$$ViewBinder<T extends ZFPWDActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description text names the field and method, and it is used in the error raised when the
    // id is absent from the layout.
    view = (View) finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
    // The debouncing listener drops rapid repeat clicks, so a quick double tap on submit doesn't
    // reach onClick twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The EditTexts and CheckBoxes get no click listener here; the activity attaches its own text
    // and check listeners after binding.
    view = (View) finder.findRequiredView(source, R.id.et_pwd, "field 'et_pwd'");
    target.et_pwd = finder.castView(view, R.id.et_pwd, "field 'et_pwd'");
    view = (View) finder.findRequiredView(source, R.id.img_del, "field 'img_del' and method 'onClick'");
    target.img_del = finder.castView(view, R.id.img_del, "field 'img_del'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.cb1, "field 'cb1'");
    target.cb1 = finder.castView(view, R.id.cb1, "field 'cb1'");
    view = (View) finder.findRequiredView(source, R.id.et_sure_pwd, "field 'et_sure_pwd'");
    target.et_sure_pwd = finder.castView(view, R.id.et_sure_pwd, "field 'et_sure_pwd'");
    view = (View) finder.findRequiredView(source, R.id.img_del2, "field 'img_del2' and method 'onClick'");
    target.img_del2 = finder.castView(view, R.id.img_del2, "field 'img_del2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.cb2, "field 'cb2'");
    target.cb2 = finder.castView(view, R.id.cb2, "field 'cb2'");
    view = (View) finder.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onClick'");
    target.tv_submit = finder.castView(view, R.id.tv_submit, "field 'tv_submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.linear, "field 'linear'");
    target.linear = finder.castView(view, R.id.linear, "field 'linear'");
  }

  /**
   * After this, any later access to these fields, for example a late presenter callback reaching
   * getZfRes, would find null views.
   */
  @Override public void unbind(T target) {
    target.img_back = null;
    target.et_pwd = null;
    target.img_del = null;
    target.cb1 = null;
    target.et_sure_pwd = null;
    target.img_del2 = null;
    target.cb2 = null;
    target.tv_submit = null;
    target.linear = null;
  }
}
