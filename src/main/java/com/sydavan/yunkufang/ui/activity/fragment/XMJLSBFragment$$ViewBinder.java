/*
 * Links the list, refresh layout and empty-text views in the XMJLSBFragment layout to its
 * package-visible fields through ButterKnife. bind finds each view by id and casts it to the
 * field's type; unbind sets the fields to null. findRequiredView fails when any of the three ids
 * is missing, so the layout has to declare all of them.
 */
package com.sydavan.yunkufang.ui.activity.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.sydavan.yunkufang.R;

public class XMJLSBFragment$$ViewBinder<T extends com.sydavan.yunkufang.ui.activity.fragment.XMJLSBFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted field names only appear in the error raised for a missing or mistyped view.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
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
