/*
 * Binds ShopSetMoneyActivity's amount field, remark labels, confirm button and header to the
 * layout. Clicks on the add-remark label, the confirm button and the back arrow go to
 * onViewClicked through debouncing listeners.
 */
package com.sydavan.yunkufang.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sydavan.yunkufang.R;

public class ShopSetMoneyActivity$$ViewBinder<T extends ShopSetMoneyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_Money, "field 'etMoney'");
    target.etMoney = finder.castView(view, R.id.et_Money, "field 'etMoney'");
    view = finder.findRequiredView(source, R.id.tv_Remark, "field 'tvRemark'");
    target.tvRemark = finder.castView(view, R.id.tv_Remark, "field 'tvRemark'");
    // The quoted text names both the field and the handler, and is what a missing-view failure
    // reports.
    view = finder.findRequiredView(source, R.id.tv_AddRemark, "field 'tvAddRemark' and method 'onViewClicked'");
    target.tvAddRemark = finder.castView(view, R.id.tv_AddRemark, "field 'tvAddRemark'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_Confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = finder.castView(view, R.id.tv_Confirm, "field 'tvConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.linear, "field 'linear'");
    target.linear = finder.castView(view, R.id.linear, "field 'linear'");
    // The back arrow has no field, only a listener. It is looked up but not stored, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.iv_Back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulls the same five fields that bind assigned, leaving the activity with no view references.
    target.etMoney = null;
    target.tvRemark = null;
    target.tvAddRemark = null;
    target.tvConfirm = null;
    target.linear = null;
  }
}
