/*
 * Binds the ask fragment's three view fields by id from the inflated layout and clears them on
 * unbind. findRequiredView reports the quoted field when an id is missing, and castView checks the
 * view's type.
 */
package com.sydavan.yunkufang.ui.activity.fragment.cool;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.sydavan.yunkufang.R;

public class MineCoolAskFragment$$ViewBinder<T extends com.sydavan.yunkufang.ui.activity.fragment.cool.MineCoolAskFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair looks up one view and assigns it to a package-visible field that initView
    // dereferences directly.
    view = (View) finder.findRequiredView(source, R.id.rv_CoolAsk, "field 'rvCoolAsk'");
    target.rvCoolAsk = (RecyclerView) finder.castView(view, R.id.rv_CoolAsk, "field 'rvCoolAsk'");
    view = (View) finder.findRequiredView(source, R.id.bl_Refresh, "field 'blRefresh'");
    target.blRefresh = (BGARefreshLayout) finder.castView(view, R.id.bl_Refresh, "field 'blRefresh'");
    view = (View) finder.findRequiredView(source, R.id.tv_NoData, "field 'tvNoData'");
    target.tvNoData = (TextView) finder.castView(view, R.id.tv_NoData, "field 'tvNoData'");
  }

  /**
   * Nulls the views so the fragment no longer refers to them after teardown.
   */
  @Override
  public void unbind(T target) {
    target.rvCoolAsk = null;
    target.blRefresh = null;
    target.tvNoData = null;
  }
}
