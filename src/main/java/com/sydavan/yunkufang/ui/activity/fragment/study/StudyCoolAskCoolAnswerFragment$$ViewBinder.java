/*
 * Binds a StudyCoolAskCoolAnswerFragment's list, refresh layout, no-data text, submit icon and
 * search bar to their views. Clicks on the submit icon and the search bar are routed to its
 * onViewClicked method. unbind sets every bound field to null so the fragment no longer holds the
 * views.
 */
package com.sydavan.yunkufang.ui.activity.fragment.study;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sydavan.yunkufang.R;

public class StudyCoolAskCoolAnswerFragment$$ViewBinder<T extends StudyCoolAskCoolAnswerFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent, so every one of these views must exist in
        // the layout.
        view = finder.findRequiredView(source, R.id.rv_CoolAskCoolAnswer, "field 'rvCoolAskCoolAnswer'");
        target.rvCoolAskCoolAnswer = finder.castView(view, R.id.rv_CoolAskCoolAnswer, "field 'rvCoolAskCoolAnswer'");
        view = finder.findRequiredView(source, R.id.bl_Refresh, "field 'blRefresh'");
        target.blRefresh = finder.castView(view, R.id.bl_Refresh, "field 'blRefresh'");
        view = finder.findRequiredView(source, R.id.tv_NoData, "field 'tvNoData'");
        target.tvNoData = finder.castView(view, R.id.tv_NoData, "field 'tvNoData'");
        view = finder.findRequiredView(source, R.id.iv_Submit, "field 'ivSubmit' and method 'onViewClicked'");
        target.ivSubmit = finder.castView(view, R.id.iv_Submit, "field 'ivSubmit'");
        // DebouncingOnClickListener filters rapid repeat taps. The submit path also has its own
        // three-second check inside onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_Search, "field 'rlSearch' and method 'onViewClicked'");
        target.rlSearch = finder.castView(view, R.id.rl_Search, "field 'rlSearch'");
        // The search bar shares the same handler, and onViewClicked tells the two apart by view
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.rvCoolAskCoolAnswer = null;
        target.blRefresh = null;
        target.tvNoData = null;
        target.ivSubmit = null;
        target.rlSearch = null;
    }
}
