/*
 * Looks up the three views of PTPaySucActivity by id, stores them in its package-visible fields,
 * and clears them again on unbind.
 */
package com.sydavan.yunkufang.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sydavan.yunkufang.R;

public class PTPaySucActivity$$ViewBinder<T extends PTPaySucActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is missing from the
    // layout, so the layout and these fields must stay in step.
    view = finder.findRequiredView(source, R.id.tv_paymoney, "field 'tv_paymoney'");
    target.tv_paymoney = finder.castView(view, R.id.tv_paymoney, "field 'tv_paymoney'");
    view = finder.findRequiredView(source, R.id.tv_des, "field 'tv_des'");
    target.tv_des = finder.castView(view, R.id.tv_des, "field 'tv_des'");
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tv_submit'");
    target.tv_submit = finder.castView(view, R.id.tv_submit, "field 'tv_submit'");
  }

  @Override
  public void unbind(T target) {
    target.tv_paymoney = null;
    target.tv_des = null;
    target.tv_submit = null;
  }
}
