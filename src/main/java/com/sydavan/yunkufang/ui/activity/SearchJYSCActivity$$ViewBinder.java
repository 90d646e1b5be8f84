/*
 * Looks up each of the activity's view fields by id in the given source and assigns them. The
 * back, delete and search controls are connected to the activity's onClick through debouncing
 * listeners. Every lookup is required, so a missing id fails at bind time with the field name in
 * the message. unbind nulls the same fields so the activity stops holding the views.
 */
package com.sydavan.yunkufang.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.sydavan.yunkufang.R;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * The type bound keeps the target's fields and onClick reachable from this package.
 */
public class SearchJYSCActivity$$ViewBinder<T extends SearchJYSCActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the id is absent from the source.
        view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
        target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
        view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'");
        target.mSwipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'");
        // The history tags use the id tag_history but are stored in tagFlowLayout.
        view = finder.findRequiredView(source, R.id.tag_history, "field 'tagFlowLayout'");
        target.tagFlowLayout = finder.castView(view, R.id.tag_history, "field 'tagFlowLayout'");
        view = finder.findRequiredView(source, R.id.tag_fx, "field 'tag_fx'");
        target.tag_fx = finder.castView(view, R.id.tag_fx, "field 'tag_fx'");
        view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
        target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
        // The debouncing listener drops a click that comes too soon after the previous one, then
        // hands the view to the activity, which switches on its id.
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
        view = finder.findRequiredView(source, R.id.linear, "field 'linear'");
        target.linear = finder.castView(view, R.id.linear, "field 'linear'");
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the fields set in bind; the listeners stay on the views.
        target.recycler = null;
        target.mSwipeRefreshLayout = null;
        target.tagFlowLayout = null;
        target.tag_fx = null;
        target.img_back = null;
        target.img_del = null;
        target.et_search_key = null;
        target.linear_search = null;
        target.tv_no_result = null;
        target.tv_search = null;
        target.linear = null;
    }
}
