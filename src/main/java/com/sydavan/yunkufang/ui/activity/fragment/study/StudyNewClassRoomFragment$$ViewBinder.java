/*
 * Binds views for the video fragment: bind finds the list, the refresh layout and the no-data text
 * by id and casts each one to its field's type. The quoted field name is used in the error if a
 * view is missing. unbind sets those fields to null.
 */
package com.sydavan.yunkufang.ui.activity.fragment.study;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.sydavan.yunkufang.R;

public class StudyNewClassRoomFragment$$ViewBinder<T extends StudyNewClassRoomFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_NewClassRoom, "field 'rvNewClassRoom'");
    target.rvNewClassRoom = finder.castView(view, R.id.rv_NewClassRoom, "field 'rvNewClassRoom'");
    view = finder.findRequiredView(source, R.id.bl_Refresh, "field 'blRefresh'");
    target.blRefresh = finder.castView(view, R.id.bl_Refresh, "field 'blRefresh'");
    view = finder.findRequiredView(source, R.id.tv_NoData, "field 'tvNoData'");
    target.tvNoData = finder.castView(view, R.id.tv_NoData, "field 'tvNoData'");
  }

  @Override
  public void unbind(T target) {
    target.rvNewClassRoom = null;
    target.blRefresh = null;
    target.tvNoData = null;
  }
}
