/*
 * Binds GWFragment's list and empty-text views by ID, failing if either is missing; unbind sets
 * both fields back to null.
 */
package com.sydavan.yunkufang.ui.activity.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.sydavan.yunkufang.R;

public class GWFragment$$ViewBinder<T extends GWFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // R.id.recycler fills the shop list field that GWFragment attaches its adapter to.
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
