/*
 * Connects the login activity's fields to the views in its layout and sends their clicks to its
 * onClick. bind looks up each view by id in source and stores it in the matching field. Clickable
 * views get a listener that forwards to target.onClick, which chooses its action by view id.
 * unbind sets the fields back to null.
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

public class YZMLogActivity$$ViewBinder<T extends YZMLogActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = (ImageView) finder.castView(view, R.id.img_back, "field 'img_back'");
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding, which limits double
    // submission of login or code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_phone_del, "field 'img_phone_del' and method 'onClick'");
    target.img_phone_del = (ImageView) finder.castView(view, R.id.img_phone_del, "field 'img_phone_del'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_wjpwd, "field 'tv_wjpwd' and method 'onClick'");
    target.tv_wjpwd = (TextView) finder.castView(view, R.id.tv_wjpwd, "field 'tv_wjpwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_btn, "field 'tv_btn' and method 'onClick'");
    target.tv_btn = (TextView) finder.castView(view, R.id.tv_btn, "field 'tv_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The input fields and plain containers get no click listener. The activity adds its own focus
    // and text listeners to et_phone in initView.
    view = finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'");
    target.et_phone = (EditText) finder.castView(view, R.id.et_phone, "field 'et_phone'");
    view = finder.findRequiredView(source, R.id.et_reg_code, "field 'etRegCode'");
    target.etRegCode = (EditText) finder.castView(view, R.id.et_reg_code, "field 'etRegCode'");
    view = finder.findRequiredView(source, R.id.tv_getyzm, "field 'tvGetyzm' and method 'onClick'");
    target.tvGetyzm = (TextView) finder.castView(view, R.id.tv_getyzm, "field 'tvGetyzm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_ts, "field 'tv_ts'");
    target.tv_ts = (TextView) finder.castView(view, R.id.tv_ts, "field 'tv_ts'");
    view = finder.findRequiredView(source, R.id.tv_LogTip, "field 'tvLogTip'");
    target.tvLogTip = (TextView) finder.castView(view, R.id.tv_LogTip, "field 'tvLogTip'");
    view = finder.findRequiredView(source, R.id.linear_log, "field 'linear_log'");
    target.linear_log = (LinearLayout) finder.castView(view, R.id.linear_log, "field 'linear_log'");
    view = finder.findRequiredView(source, R.id.imgLogChoice, "field 'imgLogChoice' and method 'onClick'");
    target.imgLogChoice = (ImageView) finder.castView(view, R.id.imgLogChoice, "field 'imgLogChoice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.linear, "field 'linear'");
    target.linear = (RelativeLayout) finder.castView(view, R.id.linear, "field 'linear'");
    // This view gets a click listener but no field, so the activity can react to it only through
    // its id in onClick.
    view = finder.findRequiredView(source, R.id.tv_ToRegister, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.img_back = null;
    target.img_phone_del = null;
    target.tv_wjpwd = null;
    target.tv_btn = null;
    target.et_phone = null;
    target.etRegCode = null;
    target.tvGetyzm = null;
    target.tv_ts = null;
    target.tvLogTip = null;
    target.linear_log = null;
    target.imgLogChoice = null;
    target.linear = null;
  }
}
