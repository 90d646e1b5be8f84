/*
 * Connects EnvironShowImgActivity's view fields to the views of its layout and routes clicks on
 * the back and upload views to its onClick. bind needs the layout already set, and unbind clears
 * the same six fields.
 */
package com.sydavan.yunkufang.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sydavan.yunkufang.R;

public class EnvironShowImgActivity$$ViewBinder<T extends EnvironShowImgActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.mFeedBack_recyclerView, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.mFeedBack_recyclerView, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
        target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            // The debouncing wrapper ignores a click arriving too soon after another, then hands
            // the view to onClick, which tells the back and upload views apart by id.
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.linear_nophoto, "field 'linear_nophoto'");
        target.linear_nophoto = finder.castView(view, R.id.linear_nophoto, "field 'linear_nophoto'");
        view = finder.findRequiredView(source, R.id.tv_goupload, "field 'tv_goupload' and method 'onClick'");
        target.tv_goupload = finder.castView(view, R.id.tv_goupload, "field 'tv_goupload'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
        target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
        view = finder.findRequiredView(source, R.id.linear, "field 'linear'");
        target.linear = finder.castView(view, R.id.linear, "field 'linear'");
    }

    @Override
    public void unbind(T target) {
        target.recyclerView = null;
        target.img_back = null;
        target.linear_nophoto = null;
        target.tv_goupload = null;
        target.tv_title = null;
        target.linear = null;
    }
}
