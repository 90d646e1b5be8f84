/*
 * Connects FBActivity's view fields to its layout's views and sends clicks on the back button, the
 * withdrawal row and tv_zd to its onClick. bind must run after setContentView, and unbind clears
 * all seven fields.
 */
package com.sydavan.yunkufang.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sydavan.yunkufang.R;

public class FBActivity$$ViewBinder<T extends FBActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.linear, "field 'linear'");
        target.linear = finder.castView(view, R.id.linear, "field 'linear'");
        view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
        target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            // The debouncing wrapper ignores a click that comes too soon after another, then
            // passes the view to onClick, which switches on its id to choose finishing, the status
            // request or the record screen.
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_zh, "field 'tv_zh'");
        target.tv_zh = finder.castView(view, R.id.tv_zh, "field 'tv_zh'");
        view = finder.findRequiredView(source, R.id.rela_tx, "field 'rela_tx' and method 'onClick'");
        target.rela_tx = finder.castView(view, R.id.rela_tx, "field 'rela_tx'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_smcon, "field 'tv_smcon'");
        target.tv_smcon = finder.castView(view, R.id.tv_smcon, "field 'tv_smcon'");
        view = finder.findRequiredView(source, R.id.tv_tx, "field 'tv_tx'");
        target.tv_tx = finder.castView(view, R.id.tv_tx, "field 'tv_tx'");
        view = finder.findRequiredView(source, R.id.tv_zd, "field 'tv_zd' and method 'onClick'");
        target.tv_zd = finder.castView(view, R.id.tv_zd, "field 'tv_zd'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.linear = null;
        target.img_back = null;
        target.tv_zh = null;
        target.rela_tx = null;
        target.tv_smcon = null;
        target.tv_tx = null;
        target.tv_zd = null;
    }
}
