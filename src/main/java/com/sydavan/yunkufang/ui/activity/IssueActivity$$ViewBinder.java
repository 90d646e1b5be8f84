/*
 * Connects IssueActivity's view fields to the views of its layout and sends clicks to
 * onViewClicked. bind looks up each required view by id, casts it into the matching field, and for
 * back, save, add and collapse attaches a listener that forwards the clicked view. unbind sets
 * every field back to null. It needs the layout set first, which doBeforeInitView does before
 * calling ButterKnife.bind.
 */
package com.sydavan.yunkufang.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sydavan.yunkufang.R;

public class IssueActivity$$ViewBinder<T extends IssueActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent, so every id listed
    // here must exist in the layout.
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = finder.castView(view, R.id.img_back, "field 'imgBack'");
    // DebouncingOnClickListener suppresses rapid repeat clicks before forwarding one to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Text and list views only get fields, with no click listener.
    view = finder.findRequiredView(source, R.id.tv_AskTip, "field 'tvAskTip'");
    target.tvAskTip = finder.castView(view, R.id.tv_AskTip, "field 'tvAskTip'");
    view = finder.findRequiredView(source, R.id.tv_Add, "field 'tvAdd' and method 'onViewClicked'");
    target.tvAdd = finder.castView(view, R.id.tv_Add, "field 'tvAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rv_Img, "field 'rvImg'");
    target.rvImg = finder.castView(view, R.id.rv_Img, "field 'rvImg'");
    view = finder.findRequiredView(source, R.id.tv_Shouqi, "field 'tvShouqi' and method 'onViewClicked'");
    target.tvShouqi = finder.castView(view, R.id.tv_Shouqi, "field 'tvShouqi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_ask, "field 'etAsk'");
    target.etAsk = finder.castView(view, R.id.et_ask, "field 'etAsk'");
    view = finder.findRequiredView(source, R.id.tv_Count, "field 'tvCount'");
    target.tvCount = finder.castView(view, R.id.tv_Count, "field 'tvCount'");
    view = finder.findRequiredView(source, R.id.et_askDetail, "field 'etAskDetail'");
    target.etAskDetail = finder.castView(view, R.id.et_askDetail, "field 'etAskDetail'");
    view = finder.findRequiredView(source, R.id.ll_More, "field 'llMore'");
    target.llMore = finder.castView(view, R.id.ll_More, "field 'llMore'");
    view = finder.findRequiredView(source, R.id.linear, "field 'linear'");
    target.linear = finder.castView(view, R.id.linear, "field 'linear'");
  }

  @Override
  public void unbind(T target) {
    // Clears every reference so the activity no longer holds its views after unbinding.
    target.imgBack = null;
    target.tvSave = null;
    target.tvAskTip = null;
    target.tvAdd = null;
    target.rvImg = null;
    target.tvShouqi = null;
    target.etAsk = null;
    target.tvCount = null;
    target.etAskDetail = null;
    target.llMore = null;
    target.linear = null;
  }
}
