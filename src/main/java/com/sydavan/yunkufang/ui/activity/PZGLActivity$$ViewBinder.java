/*
 * Wires PZGLActivity's package-visible view fields to views found by id in the inflated layout,
 * casting each to the field's type. It also routes clicks on iv_Back to onViewClicked through a
 * debouncing listener. bind has to run before initView dereferences these fields, which is why
 * ButterKnife.bind is called right after setContentView in doBeforeInitView. unbind nulls the
 * fields but leaves the click listener on the back view.
 */
package com.sydavan.yunkufang.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sydavan.yunkufang.R;
import com.google.android.material.tabs.TabLayout;

public class PZGLActivity$$ViewBinder<T extends PZGLActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the given description when the id is absent from the layout,
        // instead of leaving the field null.
        view = (View) finder.findRequiredView(source, R.id.tl_CoolTab, "field 'tlCoolTab'");
        target.tlCoolTab = (TabLayout) finder.castView(view, R.id.tl_CoolTab, "field 'tlCoolTab'");
        view = (View) finder.findRequiredView(source, R.id.vp_CoolPager, "field 'vpCoolPager'");
        target.vpCoolPager = (ViewPager) finder.castView(view, R.id.vp_CoolPager, "field 'vpCoolPager'");
        view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
        target.tv_title = (TextView) finder.castView(view, R.id.tv_title, "field 'tv_title'");
        view = (View) finder.findRequiredView(source, R.id.tv_pzwl, "field 'tv_pzwl'");
        target.tv_pzwl = (TextView) finder.castView(view, R.id.tv_pzwl, "field 'tv_pzwl'");
        view = (View) finder.findRequiredView(source, R.id.linear, "field 'linear'");
        target.linear = (RelativeLayout) finder.castView(view, R.id.linear, "field 'linear'");
        // Only a listener is attached for iv_Back; no field holds that view, so unbind has nothing
        // to clear for it.
        view = (View) finder.findRequiredView(source, R.id.iv_Back, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.tlCoolTab = null;
        target.vpCoolPager = null;
        target.tv_title = null;
        target.tv_pzwl = null;
        target.linear = null;
    }
}
