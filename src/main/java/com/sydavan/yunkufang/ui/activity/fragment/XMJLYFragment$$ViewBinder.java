/*
 * Connects the fragment's three view fields to the inflated layout. bind finds each view by id and
 * casts it to the field's type, and unbind clears the fields again.
 */
package com.sydavan.yunkufang.ui.activity.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.sydavan.yunkufang.R;

public class XMJLYFragment$$ViewBinder<T extends com.sydavan.yunkufang.ui.activity.fragment.XMJLYFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent and castView fails on a wrong view type. The
    // string names the field in that error.
    view = (View) finder.findRequiredView(source, R.id.rv_thqz, "field 'rvCoolAsk'");
    target.rvCoolAsk = (RecyclerView) finder.castView(view, R.id.rv_thqz, "field 'rvCoolAsk'");
    view = (View) finder.findRequiredView(source, R.id.bl_Refresh, "field 'blRefresh'");
    target.blRefresh = (BGARefreshLayout) finder.castView(view, R.id.bl_Refresh, "field 'blRefresh'");
    view = (View) finder.findRequiredView(source, R.id.tv_NoData, "field 'tvNoData'");
    target.tvNoData = (TextView) finder.castView(view, R.id.tv_NoData, "field 'tvNoData'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields keeps the fragment from holding views once its layout is gone.
    target.rvCoolAsk = null;
    target.blRefresh = null;
    target.tvNoData = null;
  }
}
