/*
 * Attaches AddrGLActivity's view fields to their views by id and sends clicks on the back icon,
 * notice bar and new-address button to the activity's onClick, which tells them apart by view id.
 * bind must run after the layout is set; unbind clears the same fields.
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
import com.sydavan.yunkufang.view.weight.MarqueeTextView;

/**
 * T is limited to AddrGLActivity and its subclasses, so fields and onClick are reached directly.
 */
public class AddrGLActivity$$ViewBinder<T extends AddrGLActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the given description when the id is absent, and castView
        // checks the view's type before the assignment.
        view = (View) finder.findRequiredView(source, R.id.linear1, "field 'linear'");
        target.linear = (RelativeLayout) finder.castView(view, R.id.linear1, "field 'linear'");
        view = (View) finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
        target.img_back = (ImageView) finder.castView(view, R.id.img_back, "field 'img_back'");
        // The debouncing listener drops a click that comes right after another one, then forwards
        // it to the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.rela_gd, "field 'rela_gd' and method 'onClick'");
        target.rela_gd = (RelativeLayout) finder.castView(view, R.id.rela_gd, "field 'rela_gd'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_gg, "field 'tv_gg'");
        target.tv_gg = (MarqueeTextView) finder.castView(view, R.id.tv_gg, "field 'tv_gg'");
        // The id rv_thqz feeds the field rvCoolAsk. The id, not the field name, decides which view
        // is bound.
        view = (View) finder.findRequiredView(source, R.id.rv_thqz, "field 'rvCoolAsk'");
        target.rvCoolAsk = (RecyclerView) finder.castView(view, R.id.rv_thqz, "field 'rvCoolAsk'");
        view = (View) finder.findRequiredView(source, R.id.bl_Refresh, "field 'blRefresh'");
        target.blRefresh = (BGARefreshLayout) finder.castView(view, R.id.bl_Refresh, "field 'blRefresh'");
        view = (View) finder.findRequiredView(source, R.id.tv_NoData, "field 'tvNoData'");
        target.tvNoData = (TextView) finder.castView(view, R.id.tv_NoData, "field 'tvNoData'");
        view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        // tv_newadd gets only a click listener; no field holds it.
        view = (View) finder.findRequiredView(source, R.id.tv_newadd, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only fields are set to null; the click listeners stay on their views.
        target.linear = null;
        target.img_back = null;
        target.rela_gd = null;
        target.tv_gg = null;
        target.rvCoolAsk = null;
        target.blRefresh = null;
        target.tvNoData = null;
        target.tvTitle = null;
    }
}
