/*
 * Connects PZZYSucActivity's view fields to the views in its inflated layout, and detaches them
 * again. bind looks up each id and casts the view into the matching field. It also gives the two
 * "bank" views click listeners that forward to the activity's onClick. unbind clears every field
 * so the activity no longer holds views.
 */
package com.sydavan.yunkufang.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sydavan.yunkufang.R;

public class PZZYSucActivity$$ViewBinder<T extends com.sydavan.yunkufang.ui.activity.PZZYSucActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the layout; the description string names
    // the field in that error.
    view = finder.findRequiredView(source, R.id.tv_des, "field 'tv_des'");
    target.tv_des = finder.castView(view, R.id.tv_des, "field 'tv_des'");
    view = finder.findRequiredView(source, R.id.tv_bank, "field 'tv_bank' and method 'onClick'");
    target.tv_bank = finder.castView(view, R.id.tv_bank, "field 'tv_bank'");
    // DebouncingOnClickListener drops further clicks until the current one has been handled, so a
    // quick double tap does not start two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_state, "field 'tv_state'");
    target.tv_state = finder.castView(view, R.id.tv_state, "field 'tv_state'");
    // The field named linear is filled from the view whose id is linear4.
    view = finder.findRequiredView(source, R.id.linear4, "field 'linear'");
    target.linear = finder.castView(view, R.id.linear4, "field 'linear'");
    view = finder.findRequiredView(source, R.id.rela, "field 'rela'");
    target.rela = finder.castView(view, R.id.rela, "field 'rela'");
    view = finder.findRequiredView(source, R.id.rela_top, "field 'rela_top'");
    target.rela_top = finder.castView(view, R.id.rela_top, "field 'rela_top'");
    view = finder.findRequiredView(source, R.id.tv_des_top, "field 'tv_des_top'");
    target.tv_des_top = finder.castView(view, R.id.tv_des_top, "field 'tv_des_top'");
    view = finder.findRequiredView(source, R.id.tv_bank_top, "field 'tv_bank_top' and method 'onClick'");
    target.tv_bank_top = finder.castView(view, R.id.tv_bank_top, "field 'tv_bank_top'");
    // This is the second listener on the same onClick. Since onClick ignores which view was
    // tapped, tv_bank and tv_bank_top lead to the same place.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_state_top, "field 'tv_state_top'");
    target.tv_state_top = finder.castView(view, R.id.tv_state_top, "field 'tv_state_top'");
    view = finder.findRequiredView(source, R.id.linear3, "field 'linear3'");
    target.linear3 = finder.castView(view, R.id.linear3, "field 'linear3'");
  }

  @Override
  public void unbind(T target) {
    // After this every field is null, so the activity must not touch them until bind runs again.
    target.tv_des = null;
    target.tv_bank = null;
    target.tv_state = null;
    target.linear = null;
    target.rela = null;
    target.rela_top = null;
    target.tv_des_top = null;
    target.tv_bank_top = null;
    target.tv_state_top = null;
    target.linear3 = null;
  }
}
