/*
 * Binds OtherFragment's recycler and tv_NoData fields to the views with those ids in the given
 * source, and sets them back to null on unbind.
 */
package com.sydavan.yunkufang.ui.activity.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.sydavan.yunkufang.R;

public class OtherFragment$$ViewBinder<T extends OtherFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView reports the quoted field name when the id is missing, so both views
        // must exist in the layout.
        view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
        target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
        view = finder.findRequiredView(source, R.id.tv_NoData, "field 'tv_NoData'");
        target.tv_NoData = finder.castView(view, R.id.tv_NoData, "field 'tv_NoData'");
    }

    @Override
    public void unbind(T target) {
        // After this the fragment's view fields are null, so it must not use them until bound
        // again.
        target.recycler = null;
        target.tv_NoData = null;
    }
}
