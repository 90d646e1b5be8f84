/*
 * Connects SKJLActivity's package-visible view fields to the views in its layout and sends clicks
 * on four of them to the activity's onClick. bind looks up each id through the Finder with
 * findRequiredView, which fails with the given description if the id is absent, then casts the
 * view to the field's type. unbind sets the same fields back to null. bind must run before the
 * activity touches these fields; after unbind they are null again.
 */
package com.sydavan.yunkufang.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sydavan.yunkufang.R;

@SuppressWarnings("unchecked")
public class SKJLActivity$$ViewBinder<T extends SKJLActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // view is reused for every lookup, so each listener is attached right after its own
        // lookup, before view is reassigned.
        View view;
        view = finder.findRequiredView(source, R.id.linear_tj, "field 'linear_tj'");
        target.linear_tj = finder.castView(view, R.id.linear_tj, "field 'linear_tj'");
        view = finder.findRequiredView(source, R.id.recycler_tj, "field 'recycler_tj'");
        target.recycler_tj = finder.castView(view, R.id.recycler_tj, "field 'recycler_tj'");
        // The swipeRefreshLayout id fills mSwipeRefreshLayout, the layout the activity drives for
        // refresh and load-more.
        view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'");
        target.mSwipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'");
        view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
        target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
        // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, then
        // forwards to onClick, where the view id picks the action.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                }
        );
        // Same pattern as img_back: bind the field, then forward debounced clicks so onClick can
        // switch cycle_type.
        view = finder.findRequiredView(source, R.id.line1_cur, "field 'line1_cur' and method 'onClick'");
        target.line1_cur = finder.castView(view, R.id.line1_cur, "field 'line1_cur'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.tv_cur, "field 'tv_cur'");
        target.tv_cur = finder.castView(view, R.id.tv_cur, "field 'tv_cur'");
        view = finder.findRequiredView(source, R.id.view_cur, "field 'view_cur'");
        // view_cur is stored as a plain View, so it needs no cast; view_week and view_month below
        // are handled the same way.
        target.view_cur = view;
        view = finder.findRequiredView(source, R.id.line1_week, "field 'line1_week' and method 'onClick'");
        target.line1_week = finder.castView(view, R.id.line1_week, "field 'line1_week'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.tv_week, "field 'tv_week'");
        target.tv_week = finder.castView(view, R.id.tv_week, "field 'tv_week'");
        view = finder.findRequiredView(source, R.id.view_week, "field 'view_week'");
        target.view_week = view;
        view = finder.findRequiredView(source, R.id.line1_month, "field 'line1_month' and method 'onClick'");
        target.line1_month = finder.castView(view, R.id.line1_month, "field 'line1_month'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.tv_month, "field 'tv_month'");
        target.tv_month = finder.castView(view, R.id.tv_month, "field 'tv_month'");
        view = finder.findRequiredView(source, R.id.view_month, "field 'view_month'");
        target.view_month = view;
        view = finder.findRequiredView(source, R.id.tv_nosj, "field 'tv_nosj'");
        target.tv_nosj = finder.castView(view, R.id.tv_nosj, "field 'tv_nosj'");
        // The relative id is bound to the field named linear, the RelativeLayout whose top margin
        // initView adjusts.
        view = finder.findRequiredView(source, R.id.relative, "field 'linear'");
        target.linear = finder.castView(view, R.id.relative, "field 'linear'");
    }

    @Override
    public void unbind(T target) {
        // Nulls the same fifteen fields that bind set, dropping the activity's references to the
        // views; the click listeners stay on the views.
        target.linear_tj = null;
        target.recycler_tj = null;
        target.mSwipeRefreshLayout = null;
        target.img_back = null;
        target.line1_cur = null;
        target.tv_cur = null;
        target.view_cur = null;
        target.line1_week = null;
        target.tv_week = null;
        target.view_week = null;
        target.line1_month = null;
        target.tv_month = null;
        target.view_month = null;
        target.tv_nosj = null;
        target.linear = null;
    }
}
