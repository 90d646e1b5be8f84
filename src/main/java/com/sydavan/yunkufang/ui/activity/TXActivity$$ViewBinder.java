/*
 * Connects TXActivity's view fields to the views of its layout and routes clicks to its onClick.
 * bind looks up each id through the Finder, which fails with the given description if a view is
 * missing. It then casts the view to the field's type and stores it on the target. unbind clears
 * those fields so the views can be released.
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

public class TXActivity$$ViewBinder<T extends com.sydavan.yunkufang.ui.activity.TXActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = (ImageView) finder.castView(view, R.id.img_back, "field 'img_back'");
    // DebouncingOnClickListener forwards a click to doClick but drops repeated clicks arriving
    // within the same frame, so a fast double tap on back calls finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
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
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_wxts, "field 'tv_wxts'");
    target.tv_wxts = (TextView) finder.castView(view, R.id.tv_wxts, "field 'tv_wxts'");
    view = (View) finder.findRequiredView(source, R.id.linear, "field 'linear'");
    target.linear = (RelativeLayout) finder.castView(view, R.id.linear, "field 'linear'");
  }

  /**
   * Call this only after bind; afterwards, any use of these fields by the activity would hit null.
   */
  @Override public void unbind(T target) {
    target.img_back = null;
    target.et_password = null;
    target.tv_ts = null;
    target.tv_cz_btn = null;
    target.tv_wxts = null;
    target.linear = null;
  }
}
