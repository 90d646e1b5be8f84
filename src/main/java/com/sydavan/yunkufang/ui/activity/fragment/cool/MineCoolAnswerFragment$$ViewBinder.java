/*
 * Binds the answer fragment's four view fields to views looked up by id in the inflated layout,
 * and clears them on unbind. findRequiredView reports the quoted field description when an id is
 * missing, and castView checks that the view has the field's type.
 */
package com.sydavan.yunkufang.ui.activity.fragment.cool;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.sydavan.yunkufang.R;

public class MineCoolAnswerFragment$$ViewBinder<T extends com.sydavan.yunkufang.ui.activity.fragment.cool.MineCoolAnswerFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup-and-cast pair fills one package-visible field. All four must succeed before the
    // fragment's initView uses them.
    view = (View) finder.findRequiredView(source, R.id.tv_AskCount, "field 'tvAskCount'");
    target.tvAskCount = (TextView) finder.castView(view, R.id.tv_AskCount, "field 'tvAskCount'");
    view = (View) finder.findRequiredView(source, R.id.rv_CoolAnswer, "field 'rvCoolAnswer'");
    target.rvCoolAnswer = (RecyclerView) finder.castView(view, R.id.rv_CoolAnswer, "field 'rvCoolAnswer'");
    view = (View) finder.findRequiredView(source, R.id.bl_Refresh, "field 'blRefresh'");
    target.blRefresh = (BGARefreshLayout) finder.castView(view, R.id.bl_Refresh, "field 'blRefresh'");
    view = (View) finder.findRequiredView(source, R.id.tv_NoData, "field 'tvNoData'");
    target.tvNoData = (TextView) finder.castView(view, R.id.tv_NoData, "field 'tvNoData'");
  }

  /**
   * Nulls the references so the fragment stops holding views after teardown; the fields are
   * unusable until bind runs again.
   */
  @Override
  public void unbind(T target) {
    target.tvAskCount = null;
    target.rvCoolAnswer = null;
    target.blRefresh = null;
    target.tvNoData = null;
  }
}
