/*
 * Binds TJFragment's layout views to its package-visible fields by resource id, using
 * ButterKnife's Finder, which fails when a required view is missing. The search row and both tab
 * icons send their clicks through DebouncingOnClickListener to the fragment's onClick, which
 * switches on the view id. initView and onClick read these fields, so bind has to run first, and
 * unbind sets every bound field back to null.
 */
package com.sydavan.yunkufang.ui.activity.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sydavan.yunkufang.R;

public class TJFragment$$ViewBinder<T extends com.sydavan.yunkufang.ui.activity.fragment.TJFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent, and castView then
    // converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.linear_rl, "field 'linear_rl'");
    target.linear_rl = finder.castView(view, R.id.linear_rl, "field 'linear_rl'");
    view = finder.findRequiredView(source, R.id.linear_tj, "field 'linear_tj'");
    target.linear_tj = finder.castView(view, R.id.linear_tj, "field 'linear_tj'");
    view = finder.findRequiredView(source, R.id.recycler_rl, "field 'recycler_rl'");
    target.recycler_rl = finder.castView(view, R.id.recycler_rl, "field 'recycler_rl'");
    view = finder.findRequiredView(source, R.id.recycler_tj, "field 'recycler_tj'");
    target.recycler_tj = finder.castView(view, R.id.recycler_tj, "field 'recycler_tj'");
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout_rl, "field 'mSwipeRefreshLayout_rl'");
    target.mSwipeRefreshLayout_rl = finder.castView(view, R.id.swipeRefreshLayout_rl, "field 'mSwipeRefreshLayout_rl'");
    view = finder.findRequiredView(source, R.id.relative1, "field 'relative1' and method 'onClick'");
    target.relative1 = finder.castView(view, R.id.relative1, "field 'relative1'");
    // The debouncing wrapper passes the click to onClick, where the relative1 case opens the
    // search screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // view2 is only toggled between shown and hidden, so it stays a plain View with no cast.
    target.view2 = finder.findRequiredView(source, R.id.view2, "field 'view2'");
    view = finder.findRequiredView(source, R.id.img_tj, "field 'img_tj' and method 'onClick'");
    target.img_tj = finder.castView(view, R.id.img_tj, "field 'img_tj'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_rl, "field 'img_rl' and method 'onClick'");
    target.img_rl = finder.castView(view, R.id.img_rl, "field 'img_rl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field named linear is bound from the id line; initView sets its top margin.
    view = finder.findRequiredView(source, R.id.line, "field 'linear'");
    target.linear = finder.castView(view, R.id.line, "field 'linear'");
  }

  @Override
  public void unbind(T target) {
    target.linear_rl = null;
    target.linear_tj = null;
    target.recycler_rl = null;
    target.recycler_tj = null;
    target.mSwipeRefreshLayout = null;
    target.mSwipeRefreshLayout_rl = null;
    target.relative1 = null;
    target.view2 = null;
    target.img_tj = null;
    target.img_rl = null;
    target.linear = null;
  }
}
