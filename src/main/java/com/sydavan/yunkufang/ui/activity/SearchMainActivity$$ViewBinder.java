/*
 * Binds SearchMainActivity's view fields to their layout ids and routes the back, delete and
 * search views to the activity's onClick. bind runs through ButterKnife.bind in doBeforeInitView,
 * and unbind releases the references.
 */
package com.sydavan.yunkufang.ui.activity;

import android.view.View;

import com.sydavan.yunkufang.R;

public class SearchMainActivity$$ViewBinder<T extends com.sydavan.yunkufang.ui.activity.SearchMainActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a missing id makes binding fail. The quoted text names
   * the field in that failure message.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.tag_history, "field 'tagFlowLayout'");
    target.tagFlowLayout = finder.castView(view, R.id.tag_history, "field 'tagFlowLayout'");
    view = finder.findRequiredView(source, R.id.tag_fx, "field 'tag_fx'");
    target.tag_fx = finder.castView(view, R.id.tag_fx, "field 'tag_fx'");
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
    // ButterKnife's debouncing listener drops rapid repeat clicks before it forwards a click to
    // onClick.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.img_del, "field 'img_del' and method 'onClick'");
    target.img_del = finder.castView(view, R.id.img_del, "field 'img_del'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_search_key, "field 'et_search_key'");
    target.et_search_key = finder.castView(view, R.id.et_search_key, "field 'et_search_key'");
    view = finder.findRequiredView(source, R.id.linear_search, "field 'linear_search'");
    target.linear_search = finder.castView(view, R.id.linear_search, "field 'linear_search'");
    view = finder.findRequiredView(source, R.id.tv_no_result, "field 'tv_no_result'");
    target.tv_no_result = finder.castView(view, R.id.tv_no_result, "field 'tv_no_result'");
    view = finder.findRequiredView(source, R.id.tv_search, "field 'tv_search' and method 'onClick'");
    target.tv_search = finder.castView(view, R.id.tv_search, "field 'tv_search'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.linear, "field 'linear'");
    target.linear = finder.castView(view, R.id.linear, "field 'linear'");
  }

  /**
   * Nulls every bound field so the views are no longer referenced. The activity must not touch
   * them after this.
   */
  @Override public void unbind(T target) {
    target.recycler = null;
    target.mSwipeRefreshLayout = null;
    target.tagFlowLayout = null;
    target.tag_fx = null;
    target.img_back = null;
    target.img_del = null;
    target.et_search_key = null;
    target.linear_search = null;
    target.tv_no_result = null;
    target.tv_search = null;
    target.linear = null;
  }
}
