/*
 * Binds MSAllFragment's recycler and tv_NoData to views looked up by id, failing with the field's
 * name if either view is missing. unbind sets both fields back to null.
 */
package com.sydavan.yunkufang.ui.activity.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.sydavan.yunkufang.R;

public class MSAllFragment$$ViewBinder<T extends com.sydavan.yunkufang.ui.activity.fragment.MSAllFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = finder.<RecyclerView>castView(view, R.id.recycler, "field 'recycler'");
    view = finder.findRequiredView(source, R.id.tv_NoData, "field 'tv_NoData'");
    target.tv_NoData = finder.<TextView>castView(view, R.id.tv_NoData, "field 'tv_NoData'");
  }

  @Override
  public void unbind(T target) {
    target.recycler = null;
    target.tv_NoData = null;
  }
}
