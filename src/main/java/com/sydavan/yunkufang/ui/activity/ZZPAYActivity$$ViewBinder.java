/*
 * Connects ZZPAYActivity's fields to the views of its content layout and routes clicks to its
 * onClick. bind looks up each required id in the source, casts the view to the field's type and
 * stores it on the target. The four clickable views, img_back, img_copy, tv_fktj and tv_submit,
 * share the activity's single onClick, which tells them apart by id. unbind clears every field
 * again.
 */
package com.sydavan.yunkufang.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sydavan.yunkufang.R;

public class ZZPAYActivity$$ViewBinder<T extends ZZPAYActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent, so every id listed here must exist in the
        // layout set before binding; the description string names the field in that failure.
        view = (View) finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
        target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
        // DebouncingOnClickListener drops a second click that arrives in quick succession, so one
        // tap on the submit button sends one request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // img1 through tv3 are only stored; they get no click handling.
        view = (View) finder.findRequiredView(source, R.id.img1, "field 'img1'");
        target.img1 = finder.castView(view, R.id.img1, "field 'img1'");
        view = (View) finder.findRequiredView(source, R.id.img2, "field 'img2'");
        target.img2 = finder.castView(view, R.id.img2, "field 'img2'");
        view = (View) finder.findRequiredView(source, R.id.img3, "field 'img3'");
        target.img3 = finder.castView(view, R.id.img3, "field 'img3'");
        view = (View) finder.findRequiredView(source, R.id.tv1, "field 'tv1'");
        target.tv1 = finder.castView(view, R.id.tv1, "field 'tv1'");
        view = (View) finder.findRequiredView(source, R.id.tv2, "field 'tv2'");
        target.tv2 = finder.castView(view, R.id.tv2, "field 'tv2'");
        view = (View) finder.findRequiredView(source, R.id.tv3, "field 'tv3'");
        target.tv3 = finder.castView(view, R.id.tv3, "field 'tv3'");
        view = (View) finder.findRequiredView(source, R.id.tv_zh, "field 'tv_zh'");
        target.tv_zh = finder.castView(view, R.id.tv_zh, "field 'tv_zh'");
        view = (View) finder.findRequiredView(source, R.id.img_copy, "field 'img_copy' and method 'onClick'");
        target.img_copy = finder.castView(view, R.id.img_copy, "field 'img_copy'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
        target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
        view = (View) finder.findRequiredView(source, R.id.tv_des, "field 'tv_des'");
        target.tv_des = finder.castView(view, R.id.tv_des, "field 'tv_des'");
        view = (View) finder.findRequiredView(source, R.id.tv_fktj, "field 'tv_fktj' and method 'onClick'");
        target.tv_fktj = finder.castView(view, R.id.tv_fktj, "field 'tv_fktj'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onClick'");
        target.tv_submit = finder.castView(view, R.id.tv_submit, "field 'tv_submit'");
        // The submit button's label decides inside onClick which presenter request this click
        // sends.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_dessm, "field 'tv_dessm'");
        target.tv_dessm = finder.castView(view, R.id.tv_dessm, "field 'tv_dessm'");
        view = (View) finder.findRequiredView(source, R.id.rela_zzbegin, "field 'rela_zzbegin'");
        target.rela_zzbegin = finder.castView(view, R.id.rela_zzbegin, "field 'rela_zzbegin'");
        view = (View) finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
        target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
        // linear is the container whose top margin initView adjusts, so it must be bound before
        // initView runs.
        view = (View) finder.findRequiredView(source, R.id.linear, "field 'linear'");
        target.linear = finder.castView(view, R.id.linear, "field 'linear'");
    }

    /**
     * After this the activity's view fields are null, so a later presenter callback or timer
     * finish that touches them would fail.
     */
    @Override
    public void unbind(T target) {
        target.img_back = null;
        target.img1 = null;
        target.img2 = null;
        target.img3 = null;
        target.tv1 = null;
        target.tv2 = null;
        target.tv3 = null;
        target.tv_zh = null;
        target.img_copy = null;
        target.tv_name = null;
        target.tv_des = null;
        target.tv_fktj = null;
        target.tv_submit = null;
        target.tv_dessm = null;
        target.rela_zzbegin = null;
        target.tv_price = null;
        target.linear = null;
    }
}
