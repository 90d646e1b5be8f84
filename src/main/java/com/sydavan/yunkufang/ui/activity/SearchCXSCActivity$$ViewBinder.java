/*
 * Binds SearchCXSCActivity's views for ButterKnife. Each id is looked up in source, cast into the
 * matching field of target, and the back, delete and search views also forward clicks to
 * target.onClick. unbind nulls the same fields again.
 */
package com.sydavan.yunkufang.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sydavan.yunkufang.R;

/**
 * Typed on T so it also binds subclasses of the activity, writing its package-visible fields
 * directly.
 */
public class SearchCXSCActivity$$ViewBinder<T extends SearchCXSCActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // findRequiredView fails if the id is absent from the layout; the description string is
        // used only in that failure message.
        view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
        target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
        view = finder.findRequiredView(source,R.id.swipeRefreshLayout,"field 'mSwipeRefreshLayout'");
        target.mSwipeRefreshLayout = finder.castView(view,R.id.swipeRefreshLayout,"field 'mSwipeRefreshLayout'");

        view = finder.findRequiredView(source, R.id.tag_history, "field 'tagFlowLayout'");
        target.tagFlowLayout = finder.castView(view, R.id.tag_history, "field 'tagFlowLayout'");
        view = finder.findRequiredView(source, R.id.tag_fx, "field 'tag_fx'");
        target.tag_fx = finder.castView(view, R.id.tag_fx, "field 'tag_fx'");
        view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
        target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
        // ButterKnife's debouncing listener drops rapid repeat clicks before they reach onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.img_del, "field 'img_del' and method 'onClick'");
        target.img_del = finder.castView(view, R.id.img_del, "field 'img_del'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.et_search_key, "field 'et_search_key'");
        target.et_search_key = finder.castView(view, R.id.et_search_key, "field 'et_search_key'");
        view = finder.findRequiredView(source, R.id.linear_search, "field 'linear_search'");
        target.linear_search = finder.castView(view, R.id.linear_search, "field 'linear_search'");
        view = finder.findRequiredView(source, R.id.tv_no_result, "field 'tv_no_result'");
        target.tv_no_result = finder.castView(view, R.id.tv_no_result, "field 'tv_no_result'");
        view = finder.findRequiredView(source, R.id.tv_search, "field 'tv_search' and method 'onClick'");
        target.tv_search = finder.castView(view, R.id.tv_search, "field 'tv_search'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // linear must be bound here, because initView reads its layout params.
        view = finder.findRequiredView(source, R.id.linear, "field 'linear'");
        target.linear = finder.castView(view, R.id.linear, "field 'linear'");
    }
    @Override
    public void unbind(T target) {
        // Clears every field assigned in bind; the click listeners stay attached to the views
        // themselves.
        target.recycler = null;
        target.mSwipeRefreshLayout = null;
        target.tagFlowLayout=null;
        target.tag_fx=null;
        target.img_back=null;
        target.img_del=null;
        target.et_search_key=null;
        target.linear_search = null;
        target.tv_no_result=null;
        target.tv_search=null;
        target.linear=null;

    }
}
