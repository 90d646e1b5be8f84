/*
 * Generated binder that looks up this activity's views by id, assigns them to its package-visible
 * fields and wires their click handling. unbind drops the references again.
 */
package com.sydavan.yunkufang.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sydavan.yunkufang.R;

public class ZZPhoneActivity$$ViewBinder<T extends ZZPhoneActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from the inflated layout, so every field
        // set here is non-null after bind.
        view = finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'");
        target.et_phone = finder.castView(view, R.id.et_phone, "field 'et_phone'");
        view = finder.findRequiredView(source, R.id.tv_cz_btn, "field 'tv_cz_btn' and method 'onClick'");
        target.tv_cz_btn = finder.castView(view, R.id.tv_cz_btn, "field 'tv_cz_btn'");
        // Both clickable views forward to the same onClick, which tells them apart by id; this
        // debouncing wrapper sits in front of the activity's own 1000 ms guard.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
        target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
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
        // Clearing the fields lets the views be released without the activity keeping them alive.
        target.et_phone = null;
        target.tv_cz_btn = null;
        target.img_back = null;
        target.linear = null;
    }
}
