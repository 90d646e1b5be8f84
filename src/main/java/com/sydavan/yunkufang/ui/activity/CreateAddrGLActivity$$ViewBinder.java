/*
 * Looks up CreateAddrGLActivity's views by id and stores them in its package-private fields.
 * Clicks on the back button, the submit button and the region row go to the activity's onClick.
 */
package com.sydavan.yunkufang.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sydavan.yunkufang.R;

public class CreateAddrGLActivity$$ViewBinder<T extends com.sydavan.yunkufang.ui.activity.CreateAddrGLActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is missing from the layout, and the message text
        // names the field and method involved. The click handler is a DebouncingOnClickListener,
        // so quick repeat taps are filtered before onClick runs.
        view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
        target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_newadd, "field 'tv_newadd' and method 'onClick'");
        target.tv_newadd = finder.castView(view, R.id.tv_newadd, "field 'tv_newadd'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The name, phone, address text, switch and container views are only looked up; they get
        // no click handler, so taps on them never reach onClick.
        view = finder.findRequiredView(source, R.id.et_name, "field 'et_name'");
        target.et_name = finder.castView(view, R.id.et_name, "field 'et_name'");
        view = finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'");
        target.et_phone = finder.castView(view, R.id.et_phone, "field 'et_phone'");
        view = finder.findRequiredView(source, R.id.rela_addr, "field 'rela_addr' and method 'onClick'");
        target.rela_addr = finder.castView(view, R.id.rela_addr, "field 'rela_addr'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_addr, "field 'tv_addr'");
        target.tv_addr = finder.castView(view, R.id.tv_addr, "field 'tv_addr'");
        view = finder.findRequiredView(source, R.id.et_xxaddr, "field 'et_xxaddr'");
        target.et_xxaddr = finder.castView(view, R.id.et_xxaddr, "field 'et_xxaddr'");
        view = finder.findRequiredView(source, R.id.switchNoTip, "field 'switchNoTip'");
        target.switchNoTip = finder.castView(view, R.id.switchNoTip, "field 'switchNoTip'");
        view = finder.findRequiredView(source, R.id.linear, "field 'linear'");
        target.linear = finder.castView(view, R.id.linear, "field 'linear'");
    }

    /**
     * Clears every bound field so the activity keeps no view references after unbinding. Click
     * listeners remain on the views themselves.
     */
    @Override public void unbind(T target) {
        target.img_back = null;
        target.tv_newadd = null;
        target.et_name = null;
        target.et_phone = null;
        target.rela_addr = null;
        target.tv_addr = null;
        target.et_xxaddr = null;
        target.switchNoTip = null;
        target.linear = null;
    }
}
