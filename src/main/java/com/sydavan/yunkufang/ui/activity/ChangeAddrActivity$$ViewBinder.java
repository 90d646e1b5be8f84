/*
 * Connects the activity's bound fields to views found in its layout and routes clicks on the back,
 * new-address and submit views to the activity's onClick. bind must run before any field is used,
 * and unbind clears the fields afterwards.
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

public class ChangeAddrActivity$$ViewBinder<T extends ChangeAddrActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from the layout, using the quoted text to
        // name the field or method in the error; castView then casts the view to the field's type.
        view = finder.findRequiredView(source, R.id.linear1, "field 'linear'");
        target.linear = finder.castView(view, R.id.linear1, "field 'linear'");
        view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
        target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
        // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap on submit
        // sends one request rather than two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rv_thqz, "field 'rvCoolAsk'");
        target.rvCoolAsk = finder.castView(view, R.id.rv_thqz, "field 'rvCoolAsk'");
        view = finder.findRequiredView(source, R.id.bl_Refresh, "field 'blRefresh'");
        target.blRefresh = finder.castView(view, R.id.bl_Refresh, "field 'blRefresh'");
        view = finder.findRequiredView(source, R.id.tv_NoData, "field 'tvNoData'");
        target.tvNoData = finder.castView(view, R.id.tv_NoData, "field 'tvNoData'");
        view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
        target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");
        // tv_newadd and tv_submit only get listeners; no field keeps them, which is why unbind
        // does not touch them.
        view = finder.findRequiredView(source, R.id.tv_newadd, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the click listeners stay on the views.
        target.linear = null;
        target.img_back = null;
        target.rvCoolAsk = null;
        target.blRefresh = null;
        target.tvNoData = null;
        target.tv_content = null;
    }
}
