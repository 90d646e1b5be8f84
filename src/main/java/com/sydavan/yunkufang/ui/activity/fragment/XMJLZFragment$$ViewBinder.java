/*
 * Binds XMJLZFragment's list, refresh layout and empty-text view from the inflated layout by id,
 * and clears them on unbind. bind casts each view to the type of its field. When a required view
 * is missing or has the wrong type, the quoted field name appears in ButterKnife's error message.
 */
package com.sydavan.yunkufang.ui.activity.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.sydavan.yunkufang.R;

public class XMJLZFragment$$ViewBinder<T extends XMJLZFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.rv_thqz, "field 'rvCoolAsk'");
        target.rvCoolAsk = (RecyclerView) finder.castView(view, R.id.rv_thqz, "field 'rvCoolAsk'");
        view = (View) finder.findRequiredView(source, R.id.bl_Refresh, "field 'blRefresh'");
        target.blRefresh = (BGARefreshLayout) finder.castView(view, R.id.bl_Refresh, "field 'blRefresh'");
        view = (View) finder.findRequiredView(source, R.id.tv_NoData, "field 'tvNoData'");
        target.tvNoData = (TextView) finder.castView(view, R.id.tv_NoData, "field 'tvNoData'");
    }

    /**
     * Nulling the fields drops the fragment's references to views that belonged to the unbound
     * layout.
     */
    @Override
    public void unbind(T target) {
        target.rvCoolAsk = null;
        target.blRefresh = null;
        target.tvNoData = null;
    }
}
