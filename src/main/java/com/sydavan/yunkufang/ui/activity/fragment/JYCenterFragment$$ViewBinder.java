/*
 * Binds JYCenterFragment's header container, list and SwipeRefreshLayout to views looked up by id,
 * failing with the field's name if one is missing. The three amount TextViews are not bound here;
 * initView finds them in the inflated header. unbind sets the bound fields back to null.
 */
package com.sydavan.yunkufang.ui.activity.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.sydavan.yunkufang.R;

public class JYCenterFragment$$ViewBinder<T extends com.sydavan.yunkufang.ui.activity.fragment.JYCenterFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.linear_tj, "field 'linear_tj'");
    target.linear_tj = finder.<LinearLayout>castView(view, R.id.linear_tj, "field 'linear_tj'");
    view = finder.findRequiredView(source, R.id.recycler_tj, "field 'recycler_tj'");
    target.recycler_tj = finder.<RecyclerView>castView(view, R.id.recycler_tj, "field 'recycler_tj'");
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.<SwipeRefreshLayout>castView(view, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    target.linear_tj = null;
    target.recycler_tj = null;
    target.mSwipeRefreshLayout = null;
  }
}
