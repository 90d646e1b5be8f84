/*
 * Connects ZHSucActivity's three text views to their fields by id and routes clicks on tv_bank to
 * target.onClick. unbind clears the fields again.
 */
package com.sydavan.yunkufang.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sydavan.yunkufang.R;

public class ZHSucActivity$$ViewBinder<T extends ZHSucActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_des, "field 'tv_des'");
    target.tv_des = finder.castView(view, R.id.tv_des, "field 'tv_des'");
    view = finder.findRequiredView(source, R.id.tv_bank, "field 'tv_bank' and method 'onClick'");
    target.tv_bank = finder.castView(view, R.id.tv_bank, "field 'tv_bank'");
    // onClick in the activity does not check the view id. This listener is the only one that leads
    // to MyTHQZActivity, and any listener added here would trigger the same navigation.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_state, "field 'tv_state'");
    target.tv_state = finder.castView(view, R.id.tv_state, "field 'tv_state'");
  }

  @Override
  public void unbind(T target) {
    target.tv_des = null;
    target.tv_bank = null;
    target.tv_state = null;
  }
}
