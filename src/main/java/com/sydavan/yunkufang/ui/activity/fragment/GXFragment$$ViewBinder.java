/*
 * Binds GXFragment's view fields from the inflated layout and routes clicks on two of them to its
 * onClick. bind looks up each view by id through the ButterKnife Finder, casts it to the field's
 * type and stores it. The string passed with each lookup names the field in any failure message.
 * unbind sets the same fields back to null. Because the fields are assigned directly from this
 * class, they must stay non-private and in this package.
 */
package com.sydavan.yunkufang.ui.activity.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sydavan.yunkufang.R;

public class GXFragment$$ViewBinder<T extends GXFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
        target.recycler = (RecyclerView) finder.castView(view, R.id.recycler, "field 'recycler'");
        view = (View) finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'");
        target.mSwipeRefreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'");
        // img_close and relative_search also get a DebouncingOnClickListener that forwards to
        // target.onClick, which drops rapid repeat clicks.
        view = (View) finder.findRequiredView(source, R.id.img_close, "field 'img_close' and method 'onClick'");
        target.img_close = (ImageView) finder.castView(view, R.id.img_close, "field 'img_close'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.relative, "field 'relative'");
        target.relative = (RelativeLayout) finder.castView(view, R.id.relative, "field 'relative'");
        view = (View) finder.findRequiredView(source, R.id.relative_search, "field 'relative_search' and method 'onClick'");
        target.relative_search = (RelativeLayout) finder.castView(view, R.id.relative_search, "field 'relative_search'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_bt, "field 'tv_bt'");
        target.tv_bt = (TextView) finder.castView(view, R.id.tv_bt, "field 'tv_bt'");
    }

    /**
     * Only the fields are cleared; the click listeners set in bind stay on the views.
     */
    @Override
    public void unbind(T target) {
        target.recycler = null;
        target.mSwipeRefreshLayout = null;
        target.img_close = null;
        target.relative = null;
        target.relative_search = null;
        target.tv_bt = null;
    }
}
