/*
 * Attaches the RecyclerView and the no-data TextView of ZANFragment by layout id, failing with the
 * given field text if either is missing, and sets both to null on unbind so no views outlive the
 * fragment's view.
 */
package com.sydavan.yunkufang.ui.activity.fragment.cxprojec;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.sydavan.yunkufang.R;

public class ZANFragment$$ViewBinder<T extends ZANFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = (RecyclerView) finder.castView(view, R.id.recycler, "field 'recycler'");
    view = finder.findRequiredView(source, R.id.tv_NoData, "field 'tv_NoData'");
    target.tv_NoData = (TextView) finder.castView(view, R.id.tv_NoData, "field 'tv_NoData'");
  }

  @Override
  public void unbind(T target) {
    target.recycler = null;
    target.tv_NoData = null;
  }
}
