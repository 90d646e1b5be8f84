/*
 * Generated ButterKnife binder for DHSucActivity. It assigns tv_shopname and relative_log_btn from
 * the layout and sends the button's taps to onClick through a debouncing listener. The ids must
 * exist in activity_dhsuc, or the lookup fails.
 */
package com.sydavan.yunkufang.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sydavan.yunkufang.R;

public class DHSucActivity$$ViewBinder<T extends DHSucActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_shopname, "field 'tv_shopname'");
    target.tv_shopname = (TextView) finder.castView(view, R.id.tv_shopname, "field 'tv_shopname'");
    view = (View) finder.findRequiredView(source, R.id.relative_log_btn, "field 'relative_log_btn' and method 'onClick'");
    target.relative_log_btn = (RelativeLayout) finder.castView(view, R.id.relative_log_btn, "field 'relative_log_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * unbind clears only the two field references; the listener stays on the button view.
   */
  @Override public void unbind(T target) {
    target.tv_shopname = null;
    target.relative_log_btn = null;
  }
}
