/*
 * Fills the fragment's three view fields by id from its inflated layout and clears them again on
 * unbind. findRequiredView reports the quoted field description when an id is absent, and castView
 * converts the found view to each field's type. After unbind the fields are null;
 * setUserVisibleHint null-checks blRefresh, so it still works in that state.
 */
package com.sydavan.yunkufang.ui.activity.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.sydavan.yunkufang.R;

public class PTOrderWFhFragment$$ViewBinder<T extends PTOrderWFhFragment> implements ButterKnife.ViewBinder<T> {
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
