/*
 * Attaches the three views of MineCoolRecordFragment by layout id. bind finds each view with
 * findRequiredView, which reports the given field text when the id is missing, then casts it and
 * stores it on the target; unbind sets all three to null so the fragment keeps no views after its
 * view is gone.
 */
package com.sydavan.yunkufang.ui.activity.fragment.cool;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.sydavan.yunkufang.R;

public class MineCoolRecordFragment$$ViewBinder<T extends MineCoolRecordFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_CoolRecord, "field 'rvCoolRecord'");
    target.rvCoolRecord = (RecyclerView) finder.castView(view, R.id.rv_CoolRecord, "field 'rvCoolRecord'");
    view = finder.findRequiredView(source, R.id.bl_Refresh, "field 'blRefresh'");
    target.blRefresh = (BGARefreshLayout) finder.castView(view, R.id.bl_Refresh, "field 'blRefresh'");
    view = finder.findRequiredView(source, R.id.tv_NoData, "field 'tvNoData'");
    target.tvNoData = (TextView) finder.castView(view, R.id.tv_NoData, "field 'tvNoData'");
  }

  @Override
  public void unbind(T target) {
    target.rvCoolRecord = null;
    target.blRefresh = null;
    target.tvNoData = null;
  }
}
