/*
 * Binds JBUserFragment's list, refresh layout and empty-text fields to views looked up by id,
 * failing with the field's name if a required view is missing. unbind sets all three back to null,
 * so the fragment holds no views once they are released.
 */
package com.sydavan.yunkufang.ui.activity.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.sydavan.yunkufang.R;

public class JBUserFragment$$ViewBinder<T extends com.sydavan.yunkufang.ui.activity.fragment.JBUserFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The view with id rv_thqz goes into rvCoolAsk; the id and field names differ.
    view = finder.findRequiredView(source, R.id.rv_thqz, "field 'rvCoolAsk'");
    target.rvCoolAsk = finder.<RecyclerView>castView(view, R.id.rv_thqz, "field 'rvCoolAsk'");
    view = finder.findRequiredView(source, R.id.bl_Refresh, "field 'blRefresh'");
    target.blRefresh = finder.<BGARefreshLayout>castView(view, R.id.bl_Refresh, "field 'blRefresh'");
    view = finder.findRequiredView(source, R.id.tv_NoData, "field 'tvNoData'");
    target.tvNoData = finder.<TextView>castView(view, R.id.tv_NoData, "field 'tvNoData'");
  }

  @Override
  public void unbind(T target) {
    target.rvCoolAsk = null;
    target.blRefresh = null;
    target.tvNoData = null;
  }
}
