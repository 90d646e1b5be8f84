/*
 * Binds the activity's view fields to views in its layout by id, and fails through
 * findRequiredView when one is missing. Clicks on the back button, save button, region row and
 * delete button are routed to the activity's onClick. These go through DebouncingOnClickListener,
 * so a repeat tap in quick succession is ignored. unbind clears the same ten fields.
 */
package com.sydavan.yunkufang.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sydavan.yunkufang.R;

public class EditAddrActivity$$ViewBinder<T extends EditAddrActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string goes into the error raised when the view is missing or has the
        // wrong type.
        view = (View) finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
        target.img_back = (ImageView) finder.castView(view, R.id.img_back, "field 'img_back'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_newadd, "field 'tv_newadd' and method 'onClick'");
        target.tv_newadd = (TextView) finder.castView(view, R.id.tv_newadd, "field 'tv_newadd'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.et_name, "field 'et_name'");
        target.et_name = (EditText) finder.castView(view, R.id.et_name, "field 'et_name'");
        view = (View) finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'");
        target.et_phone = (EditText) finder.castView(view, R.id.et_phone, "field 'et_phone'");
        view = (View) finder.findRequiredView(source, R.id.rela_addr, "field 'rela_addr' and method 'onClick'");
        target.rela_addr = (RelativeLayout) finder.castView(view, R.id.rela_addr, "field 'rela_addr'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_addr, "field 'tv_addr'");
        target.tv_addr = (TextView) finder.castView(view, R.id.tv_addr, "field 'tv_addr'");
        view = (View) finder.findRequiredView(source, R.id.et_xxaddr, "field 'et_xxaddr'");
        // Cast to TextView to match the field's declared type, so the layout view can be an
        // EditText or any other TextView.
        target.et_xxaddr = (TextView) finder.castView(view, R.id.et_xxaddr, "field 'et_xxaddr'");
        view = (View) finder.findRequiredView(source, R.id.switchNoTip, "field 'switchNoTip'");
        target.switchNoTip = (Switch) finder.castView(view, R.id.switchNoTip, "field 'switchNoTip'");
        view = (View) finder.findRequiredView(source, R.id.tv_del, "field 'tv_del' and method 'onClick'");
        target.tv_del = (TextView) finder.castView(view, R.id.tv_del, "field 'tv_del'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.linear, "field 'linear'");
        target.linear = (RelativeLayout) finder.castView(view, R.id.linear, "field 'linear'");
    }

    @Override
    public void unbind(T target) {
        target.img_back = null;
        target.tv_newadd = null;
        target.et_name = null;
        target.et_phone = null;
        target.rela_addr = null;
        target.tv_addr = null;
        target.et_xxaddr = null;
        target.switchNoTip = null;
        target.tv_del = null;
        target.linear = null;
    }
}
