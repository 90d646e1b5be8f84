/*
 * Links the four view fields of the account screen to the inflated layout. Clicks on the back
 * image and the detail row go to onClick through debouncing listeners. Every lookup is required,
 * so a layout missing any of these ids fails at bind time.
 */
package com.sydavan.yunkufang.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sydavan.yunkufang.R;

public class MyZSAActivity$$ViewBinder<T extends com.sydavan.yunkufang.ui.activity.MyZSAActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_zh, "field 'tv_zh'");
    target.tv_zh = finder.castView(view, R.id.tv_zh, "field 'tv_zh'");
    view = finder.findRequiredView(source, R.id.rela_mx, "field 'rela_mx' and method 'onClick'");
    target.rela_mx = finder.castView(view, R.id.rela_mx, "field 'rela_mx'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The view with id linear is stored in the field named linear1, which the activity uses for
    // its status bar margin.
    view = finder.findRequiredView(source, R.id.linear, "field 'linear1'");
    target.linear1 = finder.castView(view, R.id.linear, "field 'linear1'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields leaves the click listeners attached to the views.
    target.img_back = null;
    target.tv_zh = null;
    target.rela_mx = null;
    target.linear1 = null;
  }
}
