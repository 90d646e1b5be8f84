/*
 * Connects OneClickRegisterActivity's fields to its layout. bind finds each view by id, casts it
 * to the field's type and assigns it. For the back arrow, login link, both eye icons and the
 * register button it also installs a click listener that forwards to onViewClicked. unbind clears
 * the same twelve fields. bind needs the content view already set, because every lookup is
 * required.
 */
package com.sydavan.yunkufang.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sydavan.yunkufang.R;

public class OneClickRegisterActivity$$ViewBinder<T extends OneClickRegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names the field and method, and appears in the error reported when the view
    // is missing or has the wrong type.
    view = (View) finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = (ImageView) finder.castView(view, R.id.img_back, "field 'imgBack'");
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick. doClick passes
    // the clicked view on, so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_ToLog, "field 'tvToLog' and method 'onViewClicked'");
    target.tvToLog = (TextView) finder.castView(view, R.id.tv_ToLog, "field 'tvToLog'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The password fields get no click listener here; their focus and text listeners are attached
    // in initView.
    view = (View) finder.findRequiredView(source, R.id.et_Psw, "field 'etPsw'");
    target.etPsw = (EditText) finder.castView(view, R.id.et_Psw, "field 'etPsw'");
    view = (View) finder.findRequiredView(source, R.id.iv_ShowPsw, "field 'ivShowPsw' and method 'onViewClicked'");
    target.ivShowPsw = (ImageView) finder.castView(view, R.id.iv_ShowPsw, "field 'ivShowPsw'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.et_ConfirmPsw, "field 'etConfirmPsw'");
    target.etConfirmPsw = (EditText) finder.castView(view, R.id.et_ConfirmPsw, "field 'etConfirmPsw'");
    view = (View) finder.findRequiredView(source, R.id.iv_ShowConfirmPsw, "field 'ivShowConfirmPsw' and method 'onViewClicked'");
    target.ivShowConfirmPsw = (ImageView) finder.castView(view, R.id.iv_ShowConfirmPsw, "field 'ivShowConfirmPsw'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvTs is bound as required, so R.id.tv_ts must exist in the layout or bind fails.
    view = (View) finder.findRequiredView(source, R.id.tv_ts, "field 'tvTs'");
    target.tvTs = (TextView) finder.castView(view, R.id.tv_ts, "field 'tvTs'");
    view = (View) finder.findRequiredView(source, R.id.ll_SuccessRegister, "field 'llSuccessRegister'");
    target.llSuccessRegister = (LinearLayout) finder.castView(view, R.id.ll_SuccessRegister, "field 'llSuccessRegister'");
    view = (View) finder.findRequiredView(source, R.id.ll_FailedRegister, "field 'llFailedRegister'");
    target.llFailedRegister = (LinearLayout) finder.castView(view, R.id.ll_FailedRegister, "field 'llFailedRegister'");
    view = (View) finder.findRequiredView(source, R.id.tv_RegisterBtn, "field 'tvRegisterBtn' and method 'onViewClicked'");
    target.tvRegisterBtn = (TextView) finder.castView(view, R.id.tv_RegisterBtn, "field 'tvRegisterBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_RegisterTip, "field 'tvRegisterTip'");
    target.tvRegisterTip = (TextView) finder.castView(view, R.id.tv_RegisterTip, "field 'tvRegisterTip'");
    // Cast to RelativeLayout, which matches the RelativeLayout.LayoutParams cast that initView
    // applies to this field.
    view = (View) finder.findRequiredView(source, R.id.linear, "field 'linear'");
    target.linear = (RelativeLayout) finder.castView(view, R.id.linear, "field 'linear'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are nulled; the click listeners set in bind remain on the views.
    target.imgBack = null;
    target.tvToLog = null;
    target.etPsw = null;
    target.ivShowPsw = null;
    target.etConfirmPsw = null;
    target.ivShowConfirmPsw = null;
    target.tvTs = null;
    target.llSuccessRegister = null;
    target.llFailedRegister = null;
    target.tvRegisterBtn = null;
    target.tvRegisterTip = null;
    target.linear = null;
  }
}
