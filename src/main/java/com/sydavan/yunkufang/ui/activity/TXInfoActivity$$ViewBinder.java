/*
 * Binds TXInfoActivity's view fields by resource id and attaches its click handlers. bind looks up
 * each required view, casts it and stores it in the matching field. The back image and the submit
 * text get a DebouncingOnClickListener that forwards to the activity's onClick. unbind clears the
 * fields again.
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

public class TXInfoActivity$$ViewBinder<T extends TXInfoActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the given description when the id is missing from the
        // layout, so every view listed here must exist in activity_cxtx.
        view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
        target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
        // The debouncing listener drops clicks that arrive before the previous one has been
        // handled. This keeps a double tap on submit from opening two popups.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_money, "field 'tv_money'");
        target.tv_money = finder.castView(view, R.id.tv_money, "field 'tv_money'");
        view = finder.findRequiredView(source, R.id.et_zfbname, "field 'et_zfbname'");
        target.et_zfbname = finder.castView(view, R.id.et_zfbname, "field 'et_zfbname'");
        view = finder.findRequiredView(source, R.id.et_zfbzh, "field 'et_zfbzh'");
        target.et_zfbzh = finder.castView(view, R.id.et_zfbzh, "field 'et_zfbzh'");
        view = finder.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onClick'");
        target.tv_submit = finder.castView(view, R.id.tv_submit, "field 'tv_submit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.linear, "field 'linear'");
        target.linear = finder.castView(view, R.id.linear, "field 'linear'");
    }

    /**
     * Only the field references are cleared. The listeners set in bind stay on the views.
     */
    @Override
    public void unbind(T target) {
        target.img_back = null;
        target.tv_money = null;
        target.et_zfbname = null;
        target.et_zfbzh = null;
        target.tv_submit = null;
        target.linear = null;
    }
}
