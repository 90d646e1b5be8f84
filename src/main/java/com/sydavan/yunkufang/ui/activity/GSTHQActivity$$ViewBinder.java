package com.sydavan.yunkufang.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sydavan.yunkufang.R;

/**
 * Implements Butter Knife's ViewBinder for GSTHQActivity. bind finds each required view by id,
 * casts it into the matching target field, and wires tv_sure and img_back to target.onClick.
 * unbind nulls those fields again.
 */
public class GSTHQActivity$$ViewBinder<T extends GSTHQActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with this description if the id is missing from the layout. The
        // debounced listener collapses rapid repeated taps before onClick picks the action by view
        // id.
        view = finder.findRequiredView(source, R.id.tv_sure, "field 'tv_sure' and method 'onClick'");
        target.tv_sure = finder.castView(view, R.id.tv_sure, "field 'tv_sure'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_kgsnum, "field 'tv_kgsnum'");
        target.tv_kgsnum = finder.castView(view, R.id.tv_kgsnum, "field 'tv_kgsnum'");
        view = finder.findRequiredView(source, R.id.et_gsnum, "field 'et_gsnum'");
        target.et_gsnum = finder.castView(view, R.id.et_gsnum, "field 'et_gsnum'");
        view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
        target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.linear, "field 'linear'");
        target.linear = finder.castView(view, R.id.linear, "field 'linear'");
    }

    @Override
    public void unbind(T target) {
        // Once unbound, the activity must not use these views, since every field is null.
        target.tv_sure = null;
        target.tv_kgsnum = null;
        target.et_gsnum = null;
        target.img_back = null;
        target.linear = null;
    }
}
