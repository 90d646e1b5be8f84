/*
 * Binds JYJLActivity's view fields to the views found by id in the given source, and
 * findRequiredView fails on any view that is absent. img_back, linear_p and linear_type also get
 * debounced click listeners that forward to the activity's onClick, which switches on the view id.
 * unbind only nulls the fields bound here.
 */
package com.sydavan.yunkufang.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sydavan.yunkufang.R;

public class JYJLActivity$$ViewBinder<T extends JYJLActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string goes into the error raised when the view is missing.
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
    // ButterKnife's debouncing listener ignores further clicks that arrive in quick succession
    // before handing the view to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.linear_p, "field 'linear_p' and method 'onClick'");
    target.linear_p = finder.castView(view, R.id.linear_p, "field 'linear_p'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.linear_type, "field 'linear_type' and method 'onClick'");
    target.linear_type = finder.castView(view, R.id.linear_type, "field 'linear_type'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // cb1 and cb2 get no click listener here, because the activity sets their check listeners in
    // doAfterInitView.
    view = finder.findRequiredView(source, R.id.cb1, "field 'cb1'");
    target.cb1 = finder.castView(view, R.id.cb1, "field 'cb1'");
    view = finder.findRequiredView(source, R.id.cb2, "field 'cb2'");
    target.cb2 = finder.castView(view, R.id.cb2, "field 'cb2'");
    view = finder.findRequiredView(source, R.id.linear_tj, "field 'linear_tj'");
    target.linear_tj = finder.castView(view, R.id.linear_tj, "field 'linear_tj'");
    view = finder.findRequiredView(source, R.id.recycler_tj, "field 'recycler_tj'");
    target.recycler_tj = finder.castView(view, R.id.recycler_tj, "field 'recycler_tj'");
    // The field mSwipeRefreshLayout is bound from the id swipeRefreshLayout, so the field name and
    // the id differ.
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.tv_b, "field 'tv_b'");
    target.tv_b = finder.castView(view, R.id.tv_b, "field 'tv_b'");
    view = finder.findRequiredView(source, R.id.tv_t, "field 'tv_t'");
    target.tv_t = finder.castView(view, R.id.tv_t, "field 'tv_t'");
    view = finder.findRequiredView(source, R.id.tv_nosj, "field 'tv_nosj'");
    target.tv_nosj = finder.castView(view, R.id.tv_nosj, "field 'tv_nosj'");
    view = finder.findRequiredView(source, R.id.linear, "field 'linear'");
    target.linear = finder.castView(view, R.id.linear, "field 'linear'");
  }

  /**
   * Only the fields are cleared here; the click listeners set in bind stay attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.img_back = null;
    target.linear_p = null;
    target.linear_type = null;
    target.cb1 = null;
    target.cb2 = null;
    target.linear_tj = null;
    target.recycler_tj = null;
    target.mSwipeRefreshLayout = null;
    target.tv_b = null;
    target.tv_t = null;
    target.tv_nosj = null;
    target.linear = null;
  }
}
