/*
 * Binds views for SearchJXQRGActivity: bind finds each required view in source by id, casts it
 * into the matching package-visible field of the target, and gives the back, delete and search
 * views click listeners that forward to target.onClick. unbind sets the same fields back to null.
 * ButterKnife.bind in the activity's doBeforeInitView triggers bind after setContentView, so every
 * id must exist in that layout.
 */
package com.sydavan.yunkufang.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sydavan.yunkufang.R;

public class SearchJXQRGActivity$$ViewBinder<T extends SearchJXQRGActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and the description string names the field in
    // that failure.
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'");
    // Field names and ids differ in places: tagFlowLayout comes from tag_history, and
    // mSwipeRefreshLayout comes from swipeRefreshLayout.
    view = finder.findRequiredView(source, R.id.tag_history, "field 'tagFlowLayout'");
    target.tagFlowLayout = finder.castView(view, R.id.tag_history, "field 'tagFlowLayout'");
    view = finder.findRequiredView(source, R.id.tag_fx, "field 'tag_fx'");
    target.tag_fx = finder.castView(view, R.id.tag_fx, "field 'tag_fx'");
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
    // DebouncingOnClickListener drops rapid repeat clicks; all three clickable views share the
    // activity's single onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v
        );
      }
    });
    view = finder.findRequiredView(source, R.id.img_del, "field 'img_del' and method 'onClick'");
    target.img_del = finder.castView(view, R.id.img_del, "field 'img_del'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v
        );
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
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v
        );
      }
    });
    view = finder.findRequiredView(source, R.id.linear, "field 'linear'");
    target.linear = finder.castView(view, R.id.linear, "field 'linear'");
  }

  @Override
  public void unbind(T target) {
    // Clears every field that bind set; the click listeners stay attached to the views.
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
