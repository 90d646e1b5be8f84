/*
 * Assigns MSFragment's recycler and tv_NoData fields from the views with those ids in the given
 * source, and clears them on unbind.
 */
package com.sydavan.yunkufang.ui.activity.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.sydavan.yunkufang.R;

public class MSFragment$$ViewBinder<T extends MSFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView reports the quoted field name when the id is missing, so the layout
        // must contain both views.
        view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
        target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
        view = finder.findRequiredView(source, R.id.tv_NoData, "field 'tv_NoData'");
        target.tv_NoData = finder.castView(view, R.id.tv_NoData, "field 'tv_NoData'");
    }

    @Override
    public void unbind(T target) {
        // Once unbound, the fragment's view fields are null and must not be used.
        target.recycler = null;
        target.tv_NoData = null;
    }
}
