/*
 * Binds the register screen's views from the layout into RegisterActivity's fields and routes
 * their clicks back to the activity. For each id, bind finds the required view, casts it into the
 * matching field and, for clickable ones, attaches a DebouncingOnClickListener that forwards to
 * onClick. The register button first calls onViewClicked and then onClick. unbind nulls every
 * field again, so the activity must not touch its views after that.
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

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field and method and is used in the error if the view is
    // missing from the layout.
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = finder.castView(view, R.id.img_back, "field 'imgBack'");
    // Debouncing drops a second tap that arrives before the first one has been handled, so a
    // double tap does not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_ToLog, "field 'tvToLog' and method 'onClick'");
    target.tvToLog = finder.castView(view, R.id.tv_ToLog, "field 'tvToLog'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Text fields and labels are only assigned. Their listeners are set in the activity itself.
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.et_reg_code, "field 'etRegCode'");
    target.etRegCode = finder.castView(view, R.id.et_reg_code, "field 'etRegCode'");
    view = finder.findRequiredView(source, R.id.tv_getyzm, "field 'tvGetyzm' and method 'onClick'");
    target.tvGetyzm = finder.castView(view, R.id.tv_getyzm, "field 'tvGetyzm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.et_password, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.img_pwd_sel, "field 'imgPwdSel' and method 'onClick'");
    target.imgPwdSel = finder.castView(view, R.id.img_pwd_sel, "field 'imgPwdSel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_ts, "field 'tvTs'");
    target.tvTs = finder.castView(view, R.id.tv_ts, "field 'tvTs'");
    // Both methods run for one tap, with onViewClicked first, so onClick's validation and request
    // always follow it.
    view = finder.findRequiredView(source, R.id.tv_RegisterBtn, "field 'tvRegisterBtn', method 'onViewClicked', and method 'onClick'");
    target.tvRegisterBtn = finder.castView(view, R.id.tv_RegisterBtn, "field 'tvRegisterBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_LogTip, "field 'tvLogTip'");
    target.tvLogTip = finder.castView(view, R.id.tv_LogTip, "field 'tvLogTip'");
    view = finder.findRequiredView(source, R.id.linear, "field 'linear'");
    target.linear = finder.castView(view, R.id.linear, "field 'linear'");
  }

  @Override
  public void unbind(T target) {
    // Clears every view reference; after this, a click or callback that reads these fields would
    // find null.
    target.imgBack = null;
    target.tvToLog = null;
    target.etPhone = null;
    target.etRegCode = null;
    target.tvGetyzm = null;
    target.etPassword = null;
    target.imgPwdSel = null;
    target.tvTs = null;
    target.tvRegisterBtn = null;
    target.tvLogTip = null;
    target.linear = null;
  }
}
