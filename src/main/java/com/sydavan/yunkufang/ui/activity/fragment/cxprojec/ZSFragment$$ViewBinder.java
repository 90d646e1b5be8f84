/*
 * Binds a ZSFragment's recycler and tv_NoData fields to their views in the inflated layout, and
 * clears both fields again on unbind.
 */
package com.sydavan.yunkufang.ui.activity.fragment.cxprojec;

import android.view.View;

import butterknife.ButterKnife;

import com.sydavan.yunkufang.R;

public class ZSFragment$$ViewBinder<T extends ZSFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent, so the layout must contain both views.
        view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
        target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
        view = finder.findRequiredView(source, R.id.tv_NoData, "field 'tv_NoData'");
        target.tv_NoData = finder.castView(view, R.id.tv_NoData, "field 'tv_NoData'");
    }

    @Override
    public void unbind(T target) {
        target.recycler = null;
        target.tv_NoData = null;
    }
}
