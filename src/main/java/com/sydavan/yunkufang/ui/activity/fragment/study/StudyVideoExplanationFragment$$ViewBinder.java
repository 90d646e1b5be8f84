/*
 * Generated binder that finds the fragment's list, refresh layout and empty-text views by id,
 * writes them into its fields, and clears them again on unbind.
 */
package com.sydavan.yunkufang.ui.activity.fragment.study;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.sydavan.yunkufang.R;

public class StudyVideoExplanationFragment$$ViewBinder<T extends StudyVideoExplanationFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every view is required: findRequiredView fails, naming the given field, when an id is missing
   * from the layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_VideoExplanation, "field 'rvVideoExplanation'");
    target.rvVideoExplanation = finder.castView(view, R.id.rv_VideoExplanation, "field 'rvVideoExplanation'");
    view = finder.findRequiredView(source, R.id.bl_Refresh, "field 'blRefresh'");
    target.blRefresh = finder.castView(view, R.id.bl_Refresh, "field 'blRefresh'");
    view = finder.findRequiredView(source, R.id.tv_NoData, "field 'tvNoData'");
    target.tvNoData = finder.castView(view, R.id.tv_NoData, "field 'tvNoData'");
  }

  /**
   * Drops the references so the fragment no longer points into the old view hierarchy.
   */
  @Override public void unbind(T target) {
    target.rvVideoExplanation = null;
    target.blRefresh = null;
    target.tvNoData = null;
  }
}
