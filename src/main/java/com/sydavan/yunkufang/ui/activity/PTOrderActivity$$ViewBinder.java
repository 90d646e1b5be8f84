/*
 * Connects PTOrderActivity's views for ButterKnife. bind finds each required view by id and casts
 * it into the matching field, and it attaches debounced click listeners to the search and back
 * icons, which both call onViewClicked. unbind nulls the view fields.
 */
package com.sydavan.yunkufang.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sydavan.yunkufang.R;
import com.google.android.material.tabs.TabLayout;

public class PTOrderActivity$$ViewBinder<T extends PTOrderActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is absent from the layout; the text passed in names
        // the field in that error.
        view = finder.findRequiredView(source, R.id.tl_CoolTab, "field 'tlCoolTab'");
        target.tlCoolTab = finder.castView(view, R.id.tl_CoolTab, "field 'tlCoolTab'");
        view = finder.findRequiredView(source, R.id.vp_CoolPager, "field 'vpCoolPager'");
        target.vpCoolPager = finder.castView(view, R.id.vp_CoolPager, "field 'vpCoolPager'");
        view = finder.findRequiredView(source, R.id.img_search, "field 'img_search' and method 'onViewClicked'");
        target.img_search = finder.castView(view, R.id.img_search, "field 'img_search'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.linear, "field 'linear'");
        target.linear = finder.castView(view, R.id.linear, "field 'linear'");
        // The back icon gets only a click listener and no field, so unbind has nothing to clear
        // for it.
        view = finder.findRequiredView(source, R.id.iv_Back, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.tlCoolTab = null;
        target.vpCoolPager = null;
        target.img_search = null;
        target.linear = null;
    }
}
