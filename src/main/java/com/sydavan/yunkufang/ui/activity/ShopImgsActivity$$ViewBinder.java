/*
 * Connects ShopImgsActivity's layout to its package-visible view fields. Each id is looked up in
 * the source, cast to the field's type, and stored on the target. The three image views also get
 * click listeners that forward to target.onClick. bind must finish before the activity touches any
 * of these fields, and unbind clears them again.
 */
package com.sydavan.yunkufang.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.view.CustomRoundAngleImageView;

public class ShopImgsActivity$$ViewBinder<T extends ShopImgsActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails instead of returning null when the id is absent, so every listed
        // id must exist in activity_shopimgs; castView likewise fails if the view is not of the
        // field's type.
        view = (View) finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
        target.img_back = (ImageView) finder.castView(view, R.id.img_back, "field 'img_back'");
        // The debouncing listener drops rapid repeat clicks, so a quick double tap is handled
        // once, e.g. a single upload-screen launch or a single finish.
        view.setOnClickListener(new DebouncingOnClickListener() {
                                  @Override
                                  public void doClick(View p0) {
                                      target.onClick(p0);
                                  }
                              });

        view = (View) finder.findRequiredView(source, R.id.img_hj, "field 'img_hj' and method 'onClick'");
        target.img_hj = (CustomRoundAngleImageView) finder.castView(view, R.id.img_hj, "field 'img_hj'");
        view.setOnClickListener(new DebouncingOnClickListener() {
                                  @Override
                                  public void doClick(View p0) {
                                      target.onClick(p0);
                                  }
                              });

        view = (View) finder.findRequiredView(source, R.id.img_sp, "field 'img_sp' and method 'onClick'");
        target.img_sp = (CustomRoundAngleImageView) finder.castView(view, R.id.img_sp, "field 'img_sp'");
        view.setOnClickListener(new DebouncingOnClickListener() {
                                  @Override
                                  public void doClick(View p0) {
                                      target.onClick(p0);
                                  }
                              });

        // The count labels and the root layout only need field references, so they get no
        // listeners.
        view = (View) finder.findRequiredView(source, R.id.tv_hj_num, "field 'tv_hj_num'");
        target.tv_hj_num = (TextView) finder.castView(view, R.id.tv_hj_num, "field 'tv_hj_num'");

        view = (View) finder.findRequiredView(source, R.id.tv_sp_num, "field 'tv_sp_num'");
        target.tv_sp_num = (TextView) finder.castView(view, R.id.tv_sp_num, "field 'tv_sp_num'");

        view = (View) finder.findRequiredView(source, R.id.linear, "field 'linear'");
        target.linear = (RelativeLayout) finder.castView(view, R.id.linear, "field 'linear'");

    }

    @Override
    public void unbind(T target) {
        // After this the fields are null, so the activity's handlers must not run against them.
        target.img_back = null;
        target.img_hj = null;
        target.img_sp = null;
        target.tv_hj_num = null;
        target.tv_sp_num = null;
        target.linear = null;
    }
}
