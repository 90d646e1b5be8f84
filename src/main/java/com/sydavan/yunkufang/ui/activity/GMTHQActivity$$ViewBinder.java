package com.sydavan.yunkufang.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sydavan.yunkufang.R;

/**
 * Implements Butter Knife's ViewBinder for GMTHQActivity. bind finds each required view by id in
 * source, casts it into the matching field of target, and wires img_back and tv_sure_buy to
 * target.onClick. unbind nulls every field it set. Field names and ids here must match the
 * activity's fields and its activity_gmthq layout.
 */
public class GMTHQActivity$$ViewBinder<T extends GMTHQActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the given description if the id is absent from the layout,
        // so every view bound here must exist.
        view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
        target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
        // DebouncingOnClickListener collapses rapid repeated taps before forwarding to onClick,
        // which switches on the view id to pick the action.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_shopname, "field 'tv_shopname'");
        target.tv_shopname = finder.castView(view, R.id.tv_shopname, "field 'tv_shopname'");
        view = finder.findRequiredView(source, R.id.tv_jl, "field 'tv_jl'");
        target.tv_jl = finder.castView(view, R.id.tv_jl, "field 'tv_jl'");
        view = finder.findRequiredView(source, R.id.tv_thqnum, "field 'tv_thqnum'");
        target.tv_thqnum = finder.castView(view, R.id.tv_thqnum, "field 'tv_thqnum'");
        view = finder.findRequiredView(source, R.id.et_gmmoney, "field 'et_gmmoney'");
        target.et_gmmoney = finder.castView(view, R.id.et_gmmoney, "field 'et_gmmoney'");
        view = finder.findRequiredView(source, R.id.tv_sure_buy, "field 'tv_sure_buy' and method 'onClick'");
        target.tv_sure_buy = finder.castView(view, R.id.tv_sure_buy, "field 'tv_sure_buy'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_thq_ts, "field 'tv_thq_ts'");
        target.tv_thq_ts = finder.castView(view, R.id.tv_thq_ts, "field 'tv_thq_ts'");
        view = finder.findRequiredView(source, R.id.linear, "field 'linear'");
        target.linear = finder.castView(view, R.id.linear, "field 'linear'");
    }

    @Override
    public void unbind(T target) {
        // After unbind the fields are null again, so the activity must not touch these views once
        // unbound.
        target.img_back = null;
        target.tv_shopname = null;
        target.tv_jl = null;
        target.tv_thqnum = null;
        target.et_gmmoney = null;
        target.tv_sure_buy = null;
        target.tv_thq_ts = null;
        target.linear = null;
    }
}
