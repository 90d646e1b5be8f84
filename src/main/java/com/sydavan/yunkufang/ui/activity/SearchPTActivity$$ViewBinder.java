/*
 * ButterKnife binder for SearchPTActivity. bind looks each view up by id, casts it into the
 * activity's matching package-private field and attaches debounced click listeners to img_back,
 * tv_search and img_del, all routed to the activity's onClick. unbind clears the fields again.
 */
package com.sydavan.yunkufang.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sydavan.yunkufang.R;

/**
 * The type parameter lets the same binder serve SearchPTActivity and any subclass of it.
 */
public class SearchPTActivity$$ViewBinder<T extends SearchPTActivity> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the layout; the description string names
    // the field in that error.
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
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0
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
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.linear, "field 'linear'");
    target.linear = finder.castView(view, R.id.linear, "field 'linear'");
    // This id is bound only for its click, so the activity's own img_del field stays free for the
    // password dialog's view.
    view = finder.findRequiredView(source, R.id.img_del, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override 
  public void unbind(T target) {
    // Nulls the ten bound fields; the click listeners attached in bind are not removed here.
    target.recycler = null;
    target.mSwipeRefreshLayout = null;
    target.tagFlowLayout = null;
    target.tag_fx = null;
    target.img_back = null;
    target.et_search_key = null;
    target.linear_search = null;
    target.tv_no_result = null;
    target.tv_search = null;
    target.linear = null;
  }
}
