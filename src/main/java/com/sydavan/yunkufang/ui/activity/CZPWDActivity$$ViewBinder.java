/*
 * Looks up each view field of CZPWDActivity by id in the inflated layout and adds click handling
 * for the back button, the three clear icons and the submit button. bind runs through
 * ButterKnife.bind, so it needs the layout already set; unbind nulls every field again.
 */
package com.sydavan.yunkufang.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sydavan.yunkufang.R;

public class CZPWDActivity$$ViewBinder<T extends CZPWDActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from the layout; the description string names
    // the field and method in that error, and castView casts the view to the field's type.
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
    // DebouncingOnClickListener drops a second click that arrives before the main thread has
    // handled the first. Every clickable view goes to the activity's single onClick, which
    // switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The edit texts, checkboxes, linear and tv_ts get no listener here; the checkbox and
    // text-watcher listeners are added in initView.
    view = finder.findRequiredView(source, R.id.et_old_pwd, "field 'et_old_pwd'");
    target.et_old_pwd = finder.castView(view, R.id.et_old_pwd, "field 'et_old_pwd'");
    view = finder.findRequiredView(source, R.id.et_new_pwd, "field 'et_new_pwd'");
    target.et_new_pwd = finder.castView(view, R.id.et_new_pwd, "field 'et_new_pwd'");
    view = finder.findRequiredView(source, R.id.et_repead_pwd, "field 'et_repead_pwd'");
    target.et_repead_pwd = finder.castView(view, R.id.et_repead_pwd, "field 'et_repead_pwd'");
    view = finder.findRequiredView(source, R.id.cb1, "field 'cb1'");
    target.cb1 = finder.castView(view, R.id.cb1, "field 'cb1'");
    view = finder.findRequiredView(source, R.id.cb2, "field 'cb2'");
    target.cb2 = finder.castView(view, R.id.cb2, "field 'cb2'");
    view = finder.findRequiredView(source, R.id.cb3, "field 'cb3'");
    target.cb3 = finder.castView(view, R.id.cb3, "field 'cb3'");
    view = finder.findRequiredView(source, R.id.img_del, "field 'img_del' and method 'onClick'");
    target.img_del = finder.castView(view, R.id.img_del, "field 'img_del'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_del2, "field 'img_del2' and method 'onClick'");
    target.img_del2 = finder.castView(view, R.id.img_del2, "field 'img_del2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_del3, "field 'img_del3' and method 'onClick'");
    target.img_del3 = finder.castView(view, R.id.img_del3, "field 'img_del3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onClick'");
    target.tv_submit = finder.castView(view, R.id.tv_submit, "field 'tv_submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.linear, "field 'linear'");
    target.linear = finder.castView(view, R.id.linear, "field 'linear'");
    view = finder.findRequiredView(source, R.id.tv_ts, "field 'tv_ts'");
    target.tv_ts = finder.castView(view, R.id.tv_ts, "field 'tv_ts'");
  }

  @Override
  public void unbind(T target) {
    target.img_back = null;
    target.et_old_pwd = null;
    target.et_new_pwd = null;
    target.et_repead_pwd = null;
    target.cb1 = null;
    target.cb2 = null;
    target.cb3 = null;
    target.img_del = null;
    target.img_del2 = null;
    target.img_del3 = null;
    target.tv_submit = null;
    target.linear = null;
    target.tv_ts = null;
  }
}
