/*
 * Connects CZActivity's view fields to the inflated layout. Each id is looked up as a required
 * view, cast to the field's type and assigned. The back image and the top-up button both forward
 * clicks to the activity's onClick through a debouncing listener that ignores rapid repeat taps,
 * and unbind clears the same fields so the activity no longer holds the views.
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

public class CZActivity$$ViewBinder<T extends CZActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string goes into the error raised when this id is missing from the layout.
    view = (View) finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = (ImageView) finder.castView(view, R.id.img_back, "field 'img_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.et_password, "field 'et_password'");
    target.et_password = (EditText) finder.castView(view, R.id.et_password, "field 'et_password'");
    view = (View) finder.findRequiredView(source, R.id.tv_ts, "field 'tv_ts'");
    target.tv_ts = (TextView) finder.castView(view, R.id.tv_ts, "field 'tv_ts'");
    view = (View) finder.findRequiredView(source, R.id.tv_cz_btn, "field 'tv_cz_btn' and method 'onClick'");
    target.tv_cz_btn = (TextView) finder.castView(view, R.id.tv_cz_btn, "field 'tv_cz_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.linear, "field 'linear'");
    target.linear = (RelativeLayout) finder.castView(view, R.id.linear, "field 'linear'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners stay attached to the views.
    target.img_back = null;
    target.et_password = null;
    target.tv_ts = null;
    target.tv_cz_btn = null;
    target.linear = null;
  }
}
