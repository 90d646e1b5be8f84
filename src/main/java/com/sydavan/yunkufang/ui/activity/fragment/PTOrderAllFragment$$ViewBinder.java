/*
 * Assigns the list, refresh layout and empty-text views to PTOrderAllFragment's fields by layout
 * id. unbind sets the same fields back to null.
 */
package com.sydavan.yunkufang.ui.activity.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.sydavan.yunkufang.R;

public class PTOrderAllFragment$$ViewBinder<T extends PTOrderAllFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is missing from the layout, and the string names the field
    // in that error.
    view = (View) finder.findRequiredView(source, R.id.rv_thqz, "field 'rvCoolAsk'");
    target.rvCoolAsk = (RecyclerView) finder.castView(view, R.id.rv_thqz, "field 'rvCoolAsk'");
    view = (View) finder.findRequiredView(source, R.id.bl_Refresh, "field 'blRefresh'");
    target.blRefresh = (BGARefreshLayout) finder.castView(view, R.id.bl_Refresh, "field 'blRefresh'");
    view = (View) finder.findRequiredView(source, R.id.tv_NoData, "field 'tvNoData'");
    target.tvNoData = (TextView) finder.castView(view, R.id.tv_NoData, "field 'tvNoData'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields means the fragment no longer holds the views after unbinding.
    target.rvCoolAsk = null;
    target.blRefresh = null;
    target.tvNoData = null;
  }
}
