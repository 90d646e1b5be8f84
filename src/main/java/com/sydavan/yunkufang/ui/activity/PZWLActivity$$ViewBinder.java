/*
 * Binds PZWLActivity's back image, list, refresh layout, empty-text view and title container
 * fields to views found by id, casting each to its field type. Debounced clicks on img_back are
 * sent to onClick, which finishes the activity for that id. bind must complete before initView
 * uses these fields. unbind nulls the fields, but the listener stays on the back view.
 */
package com.sydavan.yunkufang.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.sydavan.yunkufang.R;

public class PZWLActivity$$ViewBinder<T extends PZWLActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // One lookup serves both the img_back field and its click listener, so the failure
        // description names both uses.
        view = (View) finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
        target.img_back = (ImageView) finder.castView(view, R.id.img_back, "field 'img_back'");
        // The clicked view is passed on, so onClick can tell views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
        target.recycler = (RecyclerView) finder.castView(view, R.id.recycler, "field 'recycler'");
        // The field name differs from the layout id swipeRefreshLayout, so renaming either side
        // must keep this mapping.
        view = (View) finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'");
        target.mSwipeRefreshLayout = (BGARefreshLayout) finder.castView(view, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'");
        view = (View) finder.findRequiredView(source, R.id.tv_no_result, "field 'tv_no_result'");
        target.tv_no_result = (TextView) finder.castView(view, R.id.tv_no_result, "field 'tv_no_result'");
        view = (View) finder.findRequiredView(source, R.id.linear, "field 'linear'");
        target.linear = (RelativeLayout) finder.castView(view, R.id.linear, "field 'linear'");
    }

    @Override
    public void unbind(T target) {
        target.img_back = null;
        target.recycler = null;
        target.mSwipeRefreshLayout = null;
        target.tv_no_result = null;
        target.linear = null;
    }
}
