/*
 * Connects ForgetPwdActivity's view fields to the views found by id, and sends taps on back,
 * get-code and submit to its single onClick, which then switches on the view id. unbind clears the
 * same fields.
 */
package com.sydavan.yunkufang.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sydavan.yunkufang.R;

public class ForgetPwdActivity$$ViewBinder<T extends com.sydavan.yunkufang.ui.activity.ForgetPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field and method for the error raised when the layout has
    // no view with this id.
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two input fields get no listener, because onClick only reads them when submit is tapped.
    view = finder.findRequiredView(source, R.id.et_reg_code, "field 'et_reg_code'");
    target.et_reg_code = finder.castView(view, R.id.et_reg_code, "field 'et_reg_code'");
    view = finder.findRequiredView(source, R.id.tv_getyzm, "field 'tv_getyzm' and method 'onClick'");
    target.tv_getyzm = finder.castView(view, R.id.tv_getyzm, "field 'tv_getyzm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_reg_pwd, "field 'et_reg_pwd'");
    target.et_reg_pwd = finder.castView(view, R.id.et_reg_pwd, "field 'et_reg_pwd'");
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onClick'");
    target.tv_submit = finder.castView(view, R.id.tv_submit, "field 'tv_submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // initView casts linear's layout params, so this lookup must have succeeded before initView
    // runs.
    view = finder.findRequiredView(source, R.id.linear, "field 'linear'");
    target.linear = finder.castView(view, R.id.linear, "field 'linear'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the activity's references to its views. Code that uses them after
    // unbind will get null.
    target.img_back = null;
    target.et_reg_code = null;
    target.tv_getyzm = null;
    target.et_reg_pwd = null;
    target.tv_submit = null;
    target.linear = null;
  }
}
