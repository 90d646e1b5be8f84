/*
 * Attaches DPZZActivity's layout views to its fields and routes clicks on the submit and back
 * buttons to its onClick; unbind clears those same fields. findRequiredView throws when an id is
 * missing from the layout, so every id listed here must exist.
 */
package com.sydavan.yunkufang.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.view.CustomRoundAngleImageView;

public class DPZZActivity$$ViewBinder<T extends DPZZActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is found first and then cast to the field's type, so a layout type mismatch fails
    // here rather than later.
    view = finder.findRequiredView(source, R.id.img_head, "field 'img_head'");
    target.img_head = finder.castView(view, R.id.img_head, "field 'img_head'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.et_zfmoney, "field 'et_zfmoney'");
    target.et_zfmoney = finder.castView(view, R.id.et_zfmoney, "field 'et_zfmoney'");
    view = finder.findRequiredView(source, R.id.tv_thq_ts, "field 'tv_thq_ts'");
    target.tv_thq_ts = finder.castView(view, R.id.tv_thq_ts, "field 'tv_thq_ts'");
    // The submit button is both stored and wired; DebouncingOnClickListener drops a second click
    // that arrives straight after the first.
    view = finder.findRequiredView(source, R.id.tv_sure_buy, "field 'tv_sure_buy' and method 'onClick'");
    target.tv_sure_buy = finder.castView(view, R.id.tv_sure_buy, "field 'tv_sure_buy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rela, "field 'rela'");
    target.rela = finder.castView(view, R.id.rela, "field 'rela'");
    // The back button is wired only and has no field.
    view = finder.findRequiredView(source, R.id.img_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears only the fields set in bind; the password-dialog views in DPZZActivity are not
    // touched.
    target.img_head = null;
    target.tv_name = null;
    target.et_zfmoney = null;
    target.tv_thq_ts = null;
    target.tv_sure_buy = null;
    target.rela = null;
  }
}
