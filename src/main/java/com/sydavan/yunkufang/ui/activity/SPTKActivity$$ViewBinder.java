/*
 * Connects SPTKActivity's view fields to its layout and routes clicks back to it. bind looks up
 * each required id and casts it into the matching field. For iv_Back, tv_zfbaccount,
 * tv_PublishProject and tv_moneysm it also attaches a debouncing listener that forwards to
 * onClick. unbind nulls every field. ButterKnife.bind runs this from doBeforeInitView, so the
 * layout must already be set.
 */
package com.sydavan.yunkufang.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sydavan.yunkufang.R;

/**
 * The target must be SPTKActivity or a subclass; the fields it writes are package-private, which
 * works because this class is in the same package.
 */
public class SPTKActivity$$ViewBinder<T extends SPTKActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws, using the quoted description, when the id is missing, so every
        // id here must exist in activity_sqtk.
        view = finder.findRequiredView(source, R.id.linear, "field 'linear'");
        target.linear = finder.castView(view, R.id.linear, "field 'linear'");
        view = finder.findRequiredView(source, R.id.iv_Back, "field 'iv_Back' and method 'onClick'");
        target.iv_Back = finder.castView(view, R.id.iv_Back, "field 'iv_Back'");
        // DebouncingOnClickListener ignores clicks that arrive before it re-enables after a click,
        // so a double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_bm, "field 'tv_bm'");
        target.tv_bm = finder.castView(view, R.id.tv_bm, "field 'tv_bm'");
        view = finder.findRequiredView(source, R.id.img_goodhead, "field 'img_goodhead'");
        target.img_goodhead = finder.castView(view, R.id.img_goodhead, "field 'img_goodhead'");
        view = finder.findRequiredView(source, R.id.tv_goodms, "field 'tv_goodms'");
        target.tv_goodms = finder.castView(view, R.id.tv_goodms, "field 'tv_goodms'");
        view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
        target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
        view = finder.findRequiredView(source, R.id.tv_num, "field 'tv_num'");
        target.tv_num = finder.castView(view, R.id.tv_num, "field 'tv_num'");
        view = finder.findRequiredView(source, R.id.tv_state, "field 'tv_state'");
        target.tv_state = finder.castView(view, R.id.tv_state, "field 'tv_state'");
        view = finder.findRequiredView(source, R.id.tv_pzknum, "field 'tv_pzknum'");
        target.tv_pzknum = finder.castView(view, R.id.tv_pzknum, "field 'tv_pzknum'");
        view = finder.findRequiredView(source, R.id.tv_tkmoney, "field 'tv_tkmoney'");
        target.tv_tkmoney = finder.castView(view, R.id.tv_tkmoney, "field 'tv_tkmoney'");
        // All four clickable views forward to the single onClick, which tells them apart by id.
        view = finder.findRequiredView(source, R.id.tv_zfbaccount, "field 'tv_zfbaccount' and method 'onClick'");
        target.tv_zfbaccount = finder.castView(view, R.id.tv_zfbaccount, "field 'tv_zfbaccount'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_PublishProject, "field 'tv_PublishProject' and method 'onClick'");
        target.tv_PublishProject = finder.castView(view, R.id.tv_PublishProject, "field 'tv_PublishProject'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_des, "field 'tv_des'");
        target.tv_des = finder.castView(view, R.id.tv_des, "field 'tv_des'");
        view = finder.findRequiredView(source, R.id.tv_moneysm, "field 'tv_moneysm' and method 'onClick'");
        target.tv_moneysm = finder.castView(view, R.id.tv_moneysm, "field 'tv_moneysm'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_pznum, "field 'tv_pznum'");
        target.tv_pznum = finder.castView(view, R.id.tv_pznum, "field 'tv_pznum'");
    }

    @Override
    public void unbind(T target) {
        // Clears every bound field so the activity no longer holds its views; the listeners
        // attached in bind are not removed.
        target.linear = null;
        target.iv_Back = null;
        target.tv_bm = null;
        target.img_goodhead = null;
        target.tv_goodms = null;
        target.tv_price = null;
        target.tv_num = null;
        target.tv_state = null;
        target.tv_pzknum = null;
        target.tv_tkmoney = null;
        target.tv_zfbaccount = null;
        target.tv_PublishProject = null;
        target.tv_des = null;
        target.tv_moneysm = null;
        target.tv_pznum = null;
    }
}
