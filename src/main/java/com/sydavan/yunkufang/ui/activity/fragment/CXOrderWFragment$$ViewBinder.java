/*
 * Binds the fragment's list, refresh layout and no-data text view from the inflated layout, and
 * clears them again on unbind. It assigns the fragment's package-private fields directly.
 */
package com.sydavan.yunkufang.ui.activity.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.sydavan.yunkufang.R;

public class CXOrderWFragment$$ViewBinder<T extends com.sydavan.yunkufang.ui.activity.fragment.CXOrderWFragment> implements butterknife.ButterKnife.ViewBinder<T> {

    /**
     * findRequiredView fails for a missing id, naming the field in the message, and castView
     * checks the view's type.
     */
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rv_thqz, "field 'rvCoolAsk'");
        target.rvCoolAsk = (RecyclerView) finder.castView(view, R.id.rv_thqz, "field 'rvCoolAsk'");
        view = finder.findRequiredView(source, R.id.bl_Refresh, "field 'blRefresh'");
        target.blRefresh = (BGARefreshLayout) finder.castView(view, R.id.bl_Refresh, "field 'blRefresh'");
        view = finder.findRequiredView(source, R.id.tv_NoData, "field 'tvNoData'");
        target.tvNoData = (TextView) finder.castView(view, R.id.tv_NoData, "field 'tvNoData'");
    }

    /**
     * Nulls the fields so the fragment stops holding on to the released views.
     */
    @Override
    public void unbind(T target) {
        target.rvCoolAsk = null;
        target.blRefresh = null;
        target.tvNoData = null;
    }
}
