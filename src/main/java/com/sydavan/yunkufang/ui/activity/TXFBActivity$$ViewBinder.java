/*
 * Connects TXFBActivity's view fields to its layout and routes its click targets to
 * TXFBActivity.onClick. bind looks up each view by resource ID through the Finder, casts it to the
 * field's type and stores it on the target. Five views (back, withdraw-all, submit, bind card and
 * clear) get a DebouncingOnClickListener that calls the one shared onClick. unbind nulls the
 * stored fields again.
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

public class TXFBActivity$$ViewBinder<T extends TXFBActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The field named linear is bound to resource ID linear1. findRequiredView fails when the
    // layout lacks the view, naming the field in its message.
    view = (View) finder.findRequiredView(source, R.id.linear1, "field 'linear'");
    target.linear = (RelativeLayout) finder.castView(view, R.id.linear1, "field 'linear'");
    view = (View) finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = (ImageView) finder.castView(view, R.id.img_back, "field 'img_back'");
    // Every click listener forwards to the same target.onClick, which chooses what to do by the
    // clicked view's ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.et_Money, "field 'et_Money'");
    target.et_Money = (EditText) finder.castView(view, R.id.et_Money, "field 'et_Money'");
    view = (View) finder.findRequiredView(source, R.id.tv_account_num, "field 'tv_account_num'");
    target.tv_account_num = (TextView) finder.castView(view, R.id.tv_account_num, "field 'tv_account_num'");
    view = (View) finder.findRequiredView(source, R.id.tv_alltx, "field 'tv_alltx' and method 'onClick'");
    target.tv_alltx = (TextView) finder.castView(view, R.id.tv_alltx, "field 'tv_alltx'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = (TextView) finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = (View) finder.findRequiredView(source, R.id.et_cardnum, "field 'et_cardnum'");
    target.et_cardnum = (TextView) finder.castView(view, R.id.et_cardnum, "field 'et_cardnum'");
    view = (View) finder.findRequiredView(source, R.id.et_cardkhh, "field 'et_cardkhh'");
    target.et_cardkhh = (TextView) finder.castView(view, R.id.et_cardkhh, "field 'et_cardkhh'");
    view = (View) finder.findRequiredView(source, R.id.tv_tscon, "field 'tv_tscon'");
    target.tv_tscon = (TextView) finder.castView(view, R.id.tv_tscon, "field 'tv_tscon'");
    view = (View) finder.findRequiredView(source, R.id.tv_sure, "field 'tv_sure' and method 'onClick'");
    target.tv_sure = (TextView) finder.castView(view, R.id.tv_sure, "field 'tv_sure'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_bindbank, "field 'tv_bindbank' and method 'onClick'");
    target.tv_bindbank = (TextView) finder.castView(view, R.id.tv_bindbank, "field 'tv_bindbank'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.linear_bank, "field 'linear_bank'");
    target.linear_bank = (LinearLayout) finder.castView(view, R.id.linear_bank, "field 'linear_bank'");
    // The clear button gets only a click listener and no field. TXFBActivity's img_del field is
    // set separately from the password dialog's own view.
    view = (View) finder.findRequiredView(source, R.id.img_del, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only view references are cleared here; the click listeners set in bind are left on the views.
   */
  @Override public void unbind(T target) {
    target.linear = null;
    target.img_back = null;
    target.et_Money = null;
    target.tv_account_num = null;
    target.tv_alltx = null;
    target.tv_name = null;
    target.et_cardnum = null;
    target.et_cardkhh = null;
    target.tv_tscon = null;
    target.tv_sure = null;
    target.tv_bindbank = null;
    target.linear_bank = null;
  }
}
