/*
 * Wires ZDActivity's views through ButterKnife. bind looks up each id in the source, casts it and
 * stores it in the matching field, and routes clicks on img_back, line1_cur, line1_week and
 * line1_month to target.onClick. unbind sets every bound field back to null. bind must run before
 * ZDActivity.initView, which reads these fields straight away.
 */
package com.sydavan.yunkufang.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.sydavan.yunkufang.R;

/**
 * The generic bound lets one binder serve ZDActivity and any subclass of it.
 */
public class ZDActivity$$ViewBinder<T extends ZDActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * findRequiredView fails with the given description if an id is absent from the source.
     * castView fails the same way if the view is not of the field's type, so a layout change
     * surfaces here and not later.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.linear_tj, "field 'linear_tj'");
        target.linear_tj = (LinearLayout) finder.castView(view, R.id.linear_tj, "field 'linear_tj'");
        view = (View) finder.findRequiredView(source, R.id.recycler_tj, "field 'recycler_tj'");
        target.recycler_tj = (RecyclerView) finder.castView(view, R.id.recycler_tj, "field 'recycler_tj'");
        // The layout id swipeRefreshLayout fills the field mSwipeRefreshLayout; the id and the
        // field name differ.
        view = (View) finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'");
        target.mSwipeRefreshLayout = (BGARefreshLayout) finder.castView(view, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'");
        view = (View) finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
        target.img_back = (ImageView) finder.castView(view, R.id.img_back, "field 'img_back'");
        // DebouncingOnClickListener ignores further clicks until the current one has been handled
        // on the main thread, so a double tap on back calls finish only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.line1_cur, "field 'line1_cur' and method 'onClick'");
        target.line1_cur = (LinearLayout) finder.castView(view, R.id.line1_cur, "field 'line1_cur'");
        // Each tab gets its own listener, and all of them call the shared onClick, which tells the
        // tabs apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_cur, "field 'tv_cur'");
        target.tv_cur = (TextView) finder.castView(view, R.id.tv_cur, "field 'tv_cur'");
        view = (View) finder.findRequiredView(source, R.id.view_cur, "field 'view_cur'");
        // The indicator views are stored as plain View with no cast, because only their visibility
        // is changed.
        target.view_cur = view;
        view = (View) finder.findRequiredView(source, R.id.line1_week, "field 'line1_week' and method 'onClick'");
        target.line1_week = (LinearLayout) finder.castView(view, R.id.line1_week, "field 'line1_week'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_week, "field 'tv_week'");
        target.tv_week = (TextView) finder.castView(view, R.id.tv_week, "field 'tv_week'");
        view = (View) finder.findRequiredView(source, R.id.view_week, "field 'view_week'");
        target.view_week = view;
        view = (View) finder.findRequiredView(source, R.id.line1_month, "field 'line1_month' and method 'onClick'");
        target.line1_month = (LinearLayout) finder.castView(view, R.id.line1_month, "field 'line1_month'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_month, "field 'tv_month'");
        target.tv_month = (TextView) finder.castView(view, R.id.tv_month, "field 'tv_month'");
        view = (View) finder.findRequiredView(source, R.id.view_month, "field 'view_month'");
        target.view_month = view;
        view = (View) finder.findRequiredView(source, R.id.tv_nosj, "field 'tv_nosj'");
        target.tv_nosj = (TextView) finder.castView(view, R.id.tv_nosj, "field 'tv_nosj'");
        // The layout id relative is stored in the field linear and cast to RelativeLayout, which
        // is the type ZDActivity declares for it.
        view = (View) finder.findRequiredView(source, R.id.relative, "field 'linear'");
        target.linear = (RelativeLayout) finder.castView(view, R.id.relative, "field 'linear'");
    }

    @Override
    public void unbind(T target) {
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
