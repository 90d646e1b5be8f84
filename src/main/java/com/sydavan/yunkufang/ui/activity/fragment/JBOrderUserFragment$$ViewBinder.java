/*
 * Butter Knife binder that assigns the fragment's non-private view fields from the inflated
 * layout. findRequiredView fails on a missing id before castView converts the view to the field's
 * type; unbind nulls the same three fields.
 */
package com.sydavan.yunkufang.ui.activity.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.sydavan.yunkufang.R;

public class JBOrderUserFragment$$ViewBinder<T extends JBOrderUserFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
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
    // Clearing these stops the fragment from keeping the views after unbinding.
    target.rvCoolAsk = null;
    target.blRefresh = null;
    target.tvNoData = null;
  }
}
