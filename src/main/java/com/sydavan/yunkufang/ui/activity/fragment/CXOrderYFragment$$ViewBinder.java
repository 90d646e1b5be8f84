/*
 * Binds the three views of CXOrderYFragment from its layout by ID, failing if any of them is
 * missing. unbind clears them so the fragment drops its view references.
 */
package com.sydavan.yunkufang.ui.activity.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.sydavan.yunkufang.R;

public class CXOrderYFragment$$ViewBinder<T extends CXOrderYFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // rv_thqz backs the order list field rvCoolAsk.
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
