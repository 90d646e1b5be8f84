/*
 * Copies the fragment's two views out of the inflated layout into its fields and clears them
 * again. bind looks each one up by id and casts it into place, and unbind sets both fields back to
 * null so the fragment keeps no stale views.
 */
package com.sydavan.yunkufang.ui.activity.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.ui.weiget.pinRecycler.StickyRecyclerView;

public class MainNewFragment$$ViewBinder<T extends MainNewFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView throws when the id is not in the layout, and the last argument names the
    // field in that message.
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    target.recycler = null;
    target.mSwipeRefreshLayout = null;
  }
}
