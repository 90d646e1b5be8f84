/*
 * Looks up the fragment's RecyclerView, refresh layout and no-data text by id in the inflated
 * layout, assigns them to its fields, and sets them back to null on unbind.
 */
package com.sydavan.yunkufang.ui.activity.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.sydavan.yunkufang.R;

public class PTOrderWShFragment$$ViewBinder<T extends PTOrderWShFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rv_thqz, "field 'rvCoolAsk'");
        target.rvCoolAsk = (RecyclerView) finder.castView(view, R.id.rv_thqz, "field 'rvCoolAsk'");
        view = finder.findRequiredView(source, R.id.bl_Refresh, "field 'blRefresh'");
        target.blRefresh = (BGARefreshLayout) finder.castView(view, R.id.bl_Refresh, "field 'blRefresh'");
        view = finder.findRequiredView(source, R.id.tv_NoData, "field 'tvNoData'");
        target.tvNoData = (TextView) finder.castView(view, R.id.tv_NoData, "field 'tvNoData'");
    }

    @Override
    public void unbind(T target) {
        target.rvCoolAsk = null;
        target.blRefresh = null;
        target.tvNoData = null;
    }
}
