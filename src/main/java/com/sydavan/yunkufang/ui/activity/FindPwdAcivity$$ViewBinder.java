/*
 * Assigns FindPwdAcivity's input fields, buttons and header container from the inflated layout by
 * id. The password image, code button, back image and submit button each get a debounced listener
 * that forwards to the same onClick, which tells them apart by view id. unbind clears every field.
 */
package com.sydavan.yunkufang.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sydavan.yunkufang.R;

public class FindPwdAcivity$$ViewBinder<T extends com.sydavan.yunkufang.ui.activity.FindPwdAcivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the quoted description if its id is missing, so the layout must
    // contain all eight views.
    view = finder.findRequiredView(source, R.id.et_reg_phone, "field 'et_reg_phone'");
    target.et_reg_phone = finder.castView(view, R.id.et_reg_phone, "field 'et_reg_phone'");
    view = finder.findRequiredView(source, R.id.et_reg_code, "field 'et_reg_code'");
    target.et_reg_code = finder.castView(view, R.id.et_reg_code, "field 'et_reg_code'");
    view = finder.findRequiredView(source, R.id.et_reg_pwd, "field 'et_reg_pwd'");
    target.et_reg_pwd = finder.castView(view, R.id.et_reg_pwd, "field 'et_reg_pwd'");
    view = finder.findRequiredView(source, R.id.img_pwd_sel, "field 'imgPwdSel' and method 'onClick'");
    target.imgPwdSel = finder.castView(view, R.id.img_pwd_sel, "field 'imgPwdSel'");
    // Debouncing collapses taps that arrive in quick succession into one onClick call. This keeps
    // a rapid double tap from toggling the password twice or sending two requests.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_getyzm, "field 'tv_getyzm' and method 'onClick'");
    target.tv_getyzm = finder.castView(view, R.id.tv_getyzm, "field 'tv_getyzm'");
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
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onClick'");
    target.tv_submit = finder.castView(view, R.id.tv_submit, "field 'tv_submit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // linear gets only a field and no listener; the activity uses it just to apply the status-bar
    // margin.
    view = finder.findRequiredView(source, R.id.linear, "field 'linear'");
    target.linear = finder.castView(view, R.id.linear, "field 'linear'");
  }

  @Override
  public void unbind(T target) {
    // Only the references are cleared. The listeners set in bind stay attached to the views
    // themselves.
    target.et_reg_phone = null;
    target.et_reg_code = null;
    target.et_reg_pwd = null;
    target.imgPwdSel = null;
    target.tv_getyzm = null;
    target.img_back = null;
    target.tv_submit = null;
    target.linear = null;
  }
}
