/*
 * Binds TXSucActivity's title and description views and routes submit clicks to its onClick
 * through a debouncing listener. The submit view gets no field, only the listener.
 */
package com.sydavan.yunkufang.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sydavan.yunkufang.R;

public class TXSucActivity$$ViewBinder<T extends TXSucActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
        target.tv_title = finder.<TextView>castView(view, R.id.tv_title, "field 'tv_title'");
        view = finder.findRequiredView(source, R.id.tv_des, "field 'tv_des'");
        target.tv_des = finder.<TextView>castView(view, R.id.tv_des, "field 'tv_des'");
        // The description mentions only the method, so this view is looked up solely to attach the
        // click handler.
        view = finder.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Only the two text fields are cleared. There is no field for the submit view.
     */
    @Override
    public void unbind(T target) {
        target.tv_title = null;
        target.tv_des = null;
    }
}
