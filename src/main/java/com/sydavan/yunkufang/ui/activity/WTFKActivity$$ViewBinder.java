/*
 * Connects WTFKActivity's fields to views in its layout for ButterKnife. bind looks up each
 * required view by id, casts it to the field's type and assigns it. The submit and back views are
 * routed to the activity's onClick, and unbind clears every field so the views can be released.
 */
package com.sydavan.yunkufang.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sydavan.yunkufang.R;

public class WTFKActivity$$ViewBinder<T extends WTFKActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field if the id is missing from the layout,
    // so every listed view must exist.
    view = finder.findRequiredView(source, R.id.mFeedBack_funtion, "field 'mFeedBackFuntion'");
    target.mFeedBackFuntion = finder.castView(view, R.id.mFeedBack_funtion, "field 'mFeedBackFuntion'");
    view = finder.findRequiredView(source, R.id.mFeedBack_product, "field 'mFeedBackProduct'");
    target.mFeedBackProduct = finder.castView(view, R.id.mFeedBack_product, "field 'mFeedBackProduct'");
    view = finder.findRequiredView(source, R.id.mFeedBack_other, "field 'mFeedBackOther'");
    target.mFeedBackOther = finder.castView(view, R.id.mFeedBack_other, "field 'mFeedBackOther'");
    view = finder.findRequiredView(source, R.id.mFeedBack_content, "field 'mFeedBackContent'");
    target.mFeedBackContent = finder.castView(view, R.id.mFeedBack_content, "field 'mFeedBackContent'");
    view = finder.findRequiredView(source, R.id.mFeedBack_content_num, "field 'mFeedBackContentNum'");
    target.mFeedBackContentNum = finder.castView(view, R.id.mFeedBack_content_num, "field 'mFeedBackContentNum'");
    view = finder.findRequiredView(source, R.id.mFeedBack_contracts, "field 'mFeedBackContracts'");
    target.mFeedBackContracts = finder.castView(view, R.id.mFeedBack_contracts, "field 'mFeedBackContracts'");
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onClick'");
    target.tv_submit = finder.castView(view, R.id.tv_submit, "field 'tv_submit'");
    // The debouncing listener drops extra clicks that arrive before the previous one has been
    // handled, which keeps a double tap from submitting twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mFeedBack_recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.mFeedBack_recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
    // The back view shares onClick with submit; onClick tells the two apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.linear, "field 'linear'");
    target.linear = finder.castView(view, R.id.linear, "field 'linear'");
  }

  /**
   * Nulls every bound view so the activity keeps no references to them after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.mFeedBackFuntion = null;
    target.mFeedBackProduct = null;
    target.mFeedBackOther = null;
    target.mFeedBackContent = null;
    target.mFeedBackContentNum = null;
    target.mFeedBackContracts = null;
    target.tv_submit = null;
    target.recyclerView = null;
    target.img_back = null;
    target.linear = null;
  }
}
