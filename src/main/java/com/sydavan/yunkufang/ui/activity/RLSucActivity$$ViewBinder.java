/*
 * ButterKnife binder for RLSucActivity. bind finds tv_shopname and relative_log_btn by id, casts
 * them into the activity's fields, and gives the button a debouncing click listener that calls the
 * activity's onClick, which finishes the screen. unbind nulls both fields so the views are no
 * longer referenced.
 */
package com.sydavan.yunkufang.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sydavan.yunkufang.R;

public class RLSucActivity$$ViewBinder<T extends RLSucActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_shopname, "field 'tv_shopname'");
        target.tv_shopname = finder.castView(view, R.id.tv_shopname, "field 'tv_shopname'");
        // The description string names the field and the onClick method, and appears in the error
        // raised if the id is missing from activity_rlsuc.
        view = finder.findRequiredView(source, R.id.relative_log_btn, "field 'relative_log_btn' and method 'onClick'");
        target.relative_log_btn = finder.castView(view, R.id.relative_log_btn, "field 'relative_log_btn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.tv_shopname = null;
        target.relative_log_btn = null;
    }
}
