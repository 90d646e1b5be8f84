/*
 * Fills the three view fields of PTOrderTCFragment from the inflated layout by resource id, and
 * sets them back to null on unbind. Binding must run before the fragment's initView uses them. A
 * view missing from the layout makes findRequiredView fail.
 */
package com.sydavan.yunkufang.ui.activity.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.sydavan.yunkufang.R;

public class PTOrderTCFragment$$ViewBinder<T extends PTOrderTCFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The string argument only names the field in ButterKnife's error message when the view is
    // missing or has the wrong type.
    view = finder.findRequiredView(source, R.id.rv_thqz, "field 'rvCoolAsk'");
    target.rvCoolAsk = finder.castView(view, R.id.rv_thqz, "field 'rvCoolAsk'");
    view = finder.findRequiredView(source, R.id.bl_Refresh, "field 'blRefresh'");
    target.blRefresh = finder.castView(view, R.id.bl_Refresh, "field 'blRefresh'");
    view = finder.findRequiredView(source, R.id.tv_NoData, "field 'tvNoData'");
    target.tvNoData = finder.castView(view, R.id.tv_NoData, "field 'tvNoData'");
  }

  @Override
  public void unbind(T target) {
    target.rvCoolAsk = null;
    target.blRefresh = null;
    target.tvNoData = null;
  }
}
