/*
 * Binds YXFragment's empty-text view, title bar, main list and refresh layout from the inflated
 * layout by id, and clears them on unbind. findRequiredView fails with the quoted field name when
 * an id is absent, and castView does the same when the view is not of the field's type. The nested
 * list inside the header is not bound here; YXFragment looks it up in the header view.
 */
package com.sydavan.yunkufang.ui.activity.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.sydavan.yunkufang.R;

public class YXFragment$$ViewBinder<T extends YXFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.tv_nosj, "field 'tv_nosj'");
        target.tv_nosj = (TextView) finder.castView(view, R.id.tv_nosj, "field 'tv_nosj'");
        view = (View) finder.findRequiredView(source, R.id.relative_title1, "field 'relative_title1'");
        target.relative_title1 = (RelativeLayout) finder.castView(view, R.id.relative_title1, "field 'relative_title1'");
        view = (View) finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
        target.recycler = (RecyclerView) finder.castView(view, R.id.recycler, "field 'recycler'");
        // The layout id swipeRefreshLayout fills the field mSwipeRefreshLayout, which the fragment
        // uses as its BGARefreshLayout.
        view = (View) finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'");
        target.mSwipeRefreshLayout = (BGARefreshLayout) finder.castView(view, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'");
    }

    @Override
    public void unbind(T target) {
        target.tv_nosj = null;
        target.relative_title1 = null;
        target.recycler = null;
        target.mSwipeRefreshLayout = null;
    }
}
