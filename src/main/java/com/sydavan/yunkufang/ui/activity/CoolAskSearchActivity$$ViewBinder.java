/*
 * Binds the search activity's views for ButterKnife. bind finds each view by id in the source,
 * casts it to its field type and stores it on the target. It also routes clicks on the back,
 * delete and search views to the target's onClick through a debouncing listener. unbind clears the
 * same eleven fields. The fields must be bound before the activity's initView runs.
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

public class CoolAskSearchActivity$$ViewBinder<T extends CoolAskSearchActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView raises an error naming the quoted field when the id is absent from the
        // layout. castView likewise reports the field when the view's type does not match.
        view = (View) finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
        target.recycler = (RecyclerView) finder.castView(view, R.id.recycler, "field 'recycler'");
        view = (View) finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'");
        target.mSwipeRefreshLayout = (BGARefreshLayout) finder.castView(view, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'");
        // The tag_history id is stored in the tagFlowLayout field, which is the container that
        // showHis fills.
        view = (View) finder.findRequiredView(source, R.id.tag_history, "field 'tagFlowLayout'");
        target.tagFlowLayout = (TagFlowLayout) finder.castView(view, R.id.tag_history, "field 'tagFlowLayout'");
        view = (View) finder.findRequiredView(source, R.id.tag_fx, "field 'tag_fx'");
        target.tag_fx = (TagFlowLayout) finder.castView(view, R.id.tag_fx, "field 'tag_fx'");
        view = (View) finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
        target.img_back = (ImageView) finder.castView(view, R.id.img_back, "field 'img_back'");
        // DebouncingOnClickListener drops rapid repeat clicks before calling doClick, which passes
        // the view on so onClick can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.img_del, "field 'img_del' and method 'onClick'");
        target.img_del = (ImageView) finder.castView(view, R.id.img_del, "field 'img_del'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.et_search_key, "field 'et_search_key'");
        target.et_search_key = (EditText) finder.castView(view, R.id.et_search_key, "field 'et_search_key'");
        view = (View) finder.findRequiredView(source, R.id.linear_search, "field 'linear_search'");
        target.linear_search = (LinearLayout) finder.castView(view, R.id.linear_search, "field 'linear_search'");
        view = (View) finder.findRequiredView(source, R.id.tv_no_result, "field 'tv_no_result'");
        target.tv_no_result = (TextView) finder.castView(view, R.id.tv_no_result, "field 'tv_no_result'");
        view = (View) finder.findRequiredView(source, R.id.tv_search, "field 'tv_search' and method 'onClick'");
        target.tv_search = (TextView) finder.castView(view, R.id.tv_search, "field 'tv_search'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // linear is read in initView for its status-bar margin, so it must be bound before that
        // call.
        view = (View) finder.findRequiredView(source, R.id.linear, "field 'linear'");
        target.linear = (LinearLayout) finder.castView(view, R.id.linear, "field 'linear'");
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared. Click listeners set during bind stay attached to their
        // views.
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
