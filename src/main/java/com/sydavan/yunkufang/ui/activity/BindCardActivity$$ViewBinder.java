/*
 * Connects BindCardActivity's view fields to views in the layout by id and sends clicks on four of
 * them to the activity's onClick. bind must run before any bound field is used; unbind clears the
 * fields again. Every lookup is required, so a missing id fails at bind time, and the description
 * string names the field or method in that failure.
 */
package com.sydavan.yunkufang.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sydavan.yunkufang.R;

public class BindCardActivity$$ViewBinder<T extends BindCardActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The view with id linear1 is stored in the field linear.
        view = finder.findRequiredView(source, R.id.linear1, "field 'linear'");
        target.linear = finder.castView(view, R.id.linear1, "field 'linear'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
        target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
        view = finder.findRequiredView(source, R.id.tv_khh, "field 'tv_khh'");
        target.tv_khh = finder.castView(view, R.id.tv_khh, "field 'tv_khh'");
        view = finder.findRequiredView(source, R.id.et_cardkhh, "field 'et_cardkhh'");
        target.et_cardkhh = finder.castView(view, R.id.et_cardkhh, "field 'et_cardkhh'");
        view = finder.findRequiredView(source, R.id.linear_addr, "field 'linear_addr' and method 'onClick'");
        target.linear_addr = finder.castView(view, R.id.linear_addr, "field 'linear_addr'");
        // DebouncingOnClickListener filters quick repeat taps before onClick runs, on top of the
        // activity's own time check for the picker rows.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.linear_bank_name, "field 'linear_bank_name' and method 'onClick'");
        target.linear_bank_name = finder.castView(view, R.id.linear_bank_name, "field 'linear_bank_name'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_bankaddr, "field 'tv_bankaddr'");
        target.tv_bankaddr = finder.castView(view, R.id.tv_bankaddr, "field 'tv_bankaddr'");
        view = finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'");
        target.et_phone = finder.castView(view, R.id.et_phone, "field 'et_phone'");
        view = finder.findRequiredView(source, R.id.tv_save, "field 'tv_save' and method 'onClick'");
        target.tv_save = finder.castView(view, R.id.tv_save, "field 'tv_save'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // img_back gets a click listener but no field; onClick finishes the activity for it.
        view = finder.findRequiredView(source, R.id.img_back, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.linear = null;
        target.tv_name = null;
        target.tv_khh = null;
        target.et_cardkhh = null;
        target.linear_addr = null;
        target.linear_bank_name = null;
        target.tv_bankaddr = null;
        target.et_phone = null;
        target.tv_save = null;
    }
}
