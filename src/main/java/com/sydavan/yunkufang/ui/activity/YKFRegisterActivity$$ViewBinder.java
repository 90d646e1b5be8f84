/*
 * Connects YKFRegisterActivity's view fields to the views in its layout by id. It routes clicks on
 * the three tab headers, the register button and the back arrow to onViewClicked. bind must run
 * after the layout is set, because findRequiredView searches the inflated hierarchy and fails when
 * an id is absent. unbind clears the same fields one for one, so a new bound view needs both a
 * lookup in bind and a null in unbind.
 */
package com.sydavan.yunkufang.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sydavan.yunkufang.R;

/**
 * Typed on subclasses of the activity so one binder serves them all; it assigns the activity's
 * package-visible fields directly, which requires it to live in the same package.
 */
public class YKFRegisterActivity$$ViewBinder<T extends YKFRegisterActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string is used in the error raised when the id is missing; castView
        // converts the found view to the field's declared type.
        view = finder.findRequiredView(source, R.id.iv_First, "field 'ivFirst'");
        target.ivFirst = finder.castView(view, R.id.iv_First, "field 'ivFirst'");
        view = finder.findRequiredView(source, R.id.rl_One, "field 'rlOne' and method 'onViewClicked'");
        target.rlOne = finder.castView(view, R.id.rl_One, "field 'rlOne'");
        // The debouncing listener ignores further taps until the current click has been handled,
        // so quick repeated taps on a tab run onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_Two, "field 'ivTwo'");
        target.ivTwo = finder.castView(view, R.id.iv_Two, "field 'ivTwo'");
        view = finder.findRequiredView(source, R.id.iv_TwoSuo, "field 'ivTwoSuo'");
        target.ivTwoSuo = finder.castView(view, R.id.iv_TwoSuo, "field 'ivTwoSuo'");
        // The second tab header is bound the same way as the first, including its click route.
        view = finder.findRequiredView(source, R.id.rl_Two, "field 'rlTwo' and method 'onViewClicked'");
        target.rlTwo = finder.castView(view, R.id.rl_Two, "field 'rlTwo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_Three, "field 'ivThree'");
        target.ivThree = finder.castView(view, R.id.iv_Three, "field 'ivThree'");
        view = finder.findRequiredView(source, R.id.iv_ThreeSuo, "field 'ivThreeSuo'");
        target.ivThreeSuo = finder.castView(view, R.id.iv_ThreeSuo, "field 'ivThreeSuo'");
        // The third tab header is bound the same way, including its click route.
        view = finder.findRequiredView(source, R.id.rl_Three, "field 'rlThree' and method 'onViewClicked'");
        target.rlThree = finder.castView(view, R.id.rl_Three, "field 'rlThree'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_ProgressOne, "field 'tvProgressOne'");
        target.tvProgressOne = finder.castView(view, R.id.tv_ProgressOne, "field 'tvProgressOne'");
        view = finder.findRequiredView(source, R.id.pb_Progress, "field 'pbProgress'");
        target.pbProgress = finder.castView(view, R.id.pb_Progress, "field 'pbProgress'");
        view = finder.findRequiredView(source, R.id.ll_ProgressOne, "field 'llProgressOne'");
        target.llProgressOne = finder.castView(view, R.id.ll_ProgressOne, "field 'llProgressOne'");
        view = finder.findRequiredView(source, R.id.tv_all_money, "field 'tvAllMoney'");
        target.tvAllMoney = finder.castView(view, R.id.tv_all_money, "field 'tvAllMoney'");
        view = finder.findRequiredView(source, R.id.tv_ProgressTwo, "field 'tvProgressTwo'");
        target.tvProgressTwo = finder.castView(view, R.id.tv_ProgressTwo, "field 'tvProgressTwo'");
        view = finder.findRequiredView(source, R.id.pb_ProgressTwo, "field 'pbProgressTwo'");
        target.pbProgressTwo = finder.castView(view, R.id.pb_ProgressTwo, "field 'pbProgressTwo'");
        view = finder.findRequiredView(source, R.id.ll_ProgressTwo, "field 'llProgressTwo'");
        target.llProgressTwo = finder.castView(view, R.id.ll_ProgressTwo, "field 'llProgressTwo'");
        view = finder.findRequiredView(source, R.id.tv_all_man, "field 'tvAllMan'");
        target.tvAllMan = finder.castView(view, R.id.tv_all_man, "field 'tvAllMan'");
        view = finder.findRequiredView(source, R.id.et_fs, "field 'etFs'");
        target.etFs = finder.castView(view, R.id.et_fs, "field 'etFs'");
        view = finder.findRequiredView(source, R.id.tv_fs_money, "field 'tvFsMoney'");
        target.tvFsMoney = finder.castView(view, R.id.tv_fs_money, "field 'tvFsMoney'");
        view = finder.findRequiredView(source, R.id.linear_input, "field 'linearInput'");
        target.linearInput = finder.castView(view, R.id.linear_input, "field 'linearInput'");
        // The button gets a click route here, but onViewClicked has no case for its id, and a view
        // keeps only one click listener: if initViewListener runs after bind, its listener
        // replaces this one.
        view = finder.findRequiredView(source, R.id.tv_btn_dj, "field 'tvBtnDj' and method 'onViewClicked'");
        target.tvBtnDj = finder.castView(view, R.id.tv_btn_dj, "field 'tvBtnDj'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.text1, "field 'text1'");
        target.text1 = finder.castView(view, R.id.text1, "field 'text1'");
        view = finder.findRequiredView(source, R.id.tv2, "field 'tv2'");
        target.tv2 = finder.castView(view, R.id.tv2, "field 'tv2'");
        view = finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
        target.tvNum = finder.castView(view, R.id.tv_num, "field 'tvNum'");
        view = finder.findRequiredView(source, R.id.rela_text, "field 'relaText'");
        target.relaText = finder.castView(view, R.id.rela_text, "field 'relaText'");
        view = finder.findRequiredView(source, R.id.text2, "field 'text2'");
        target.text2 = finder.castView(view, R.id.text2, "field 'text2'");
        view = finder.findRequiredView(source, R.id.tv3, "field 'tv3'");
        target.tv3 = finder.castView(view, R.id.tv3, "field 'tv3'");
        // The title bar is stored in field linear, which initView offsets by the status bar
        // height.
        view = finder.findRequiredView(source, R.id.rl_Title, "field 'linear'");
        target.linear = finder.castView(view, R.id.rl_Title, "field 'linear'");
        // The back arrow has no field; only its click route to onViewClicked, which finishes the
        // activity, is set.
        view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.ivFirst = null;
        target.rlOne = null;
        target.ivTwo = null;
        target.ivTwoSuo = null;
        target.rlTwo = null;
        target.ivThree = null;
        target.ivThreeSuo = null;
        target.rlThree = null;
        target.tvProgressOne = null;
        target.pbProgress = null;
        target.llProgressOne = null;
        target.tvAllMoney = null;
        target.tvProgressTwo = null;
        target.pbProgressTwo = null;
        target.llProgressTwo = null;
        target.tvAllMan = null;
        target.etFs = null;
        target.tvFsMoney = null;
        target.linearInput = null;
        target.tvBtnDj = null;
        target.text1 = null;
        target.tv2 = null;
        target.tvNum = null;
        target.relaText = null;
        target.text2 = null;
        target.tv3 = null;
        target.linear = null;
    }
}
