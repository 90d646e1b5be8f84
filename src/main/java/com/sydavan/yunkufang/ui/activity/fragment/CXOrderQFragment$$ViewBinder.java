/*
 * Generated binder that finds the fragment's list, refresh layout and empty-state text by id and
 * stores them in its fields; unbind clears them.
 */
package com.sydavan.yunkufang.ui.activity.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.sydavan.yunkufang.R;

public class CXOrderQFragment$$ViewBinder<T extends CXOrderQFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The field rvCoolAsk is bound to the rv_thqz view. Each lookup fails if its id is missing
        // from the layout, so all three fields are non-null after bind.
        view = finder.findRequiredView(source, R.id.rv_thqz, "field 'rvCoolAsk'");
        target.rvCoolAsk = finder.castView(view, R.id.rv_thqz, "field 'rvCoolAsk'");
        view = finder.findRequiredView(source, R.id.bl_Refresh, "field 'blRefresh'");
        target.blRefresh = finder.castView(view, R.id.bl_Refresh, "field 'blRefresh'");

        view = finder.findRequiredView(source, R.id.tv_NoData, "field 'tvNoData'");
        target.tvNoData = finder.castView(view, R.id.tv_NoData, "field 'tvNoData'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the fragment's references to the destroyed view tree.
        target.rvCoolAsk = null;
        target.blRefresh = null;
        target.tvNoData = null;

    }
}
