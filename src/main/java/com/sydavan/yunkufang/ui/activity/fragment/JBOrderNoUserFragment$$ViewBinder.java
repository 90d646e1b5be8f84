/*
 * Butter Knife binder that fills the fragment's non-private view fields from its inflated layout.
 * bind looks up each id with findRequiredView, which fails if the id is missing, then casts the
 * view to the field's type; unbind sets all three fields back to null.
 */
package com.sydavan.yunkufang.ui.activity.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.sydavan.yunkufang.R;

public class JBOrderNoUserFragment$$ViewBinder<T extends JBOrderNoUserFragment> implements ButterKnife.ViewBinder<T> {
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
    // Clearing these stops the fragment from holding the views once they are unbound.
    target.rvCoolAsk = null;
    target.blRefresh = null;
    target.tvNoData = null;
  }
}
