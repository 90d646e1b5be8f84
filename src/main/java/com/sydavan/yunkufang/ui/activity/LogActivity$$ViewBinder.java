/*
 * Connects LogActivity's fields to views found by id in the given source and routes taps to its
 * onClick. bind looks up each required view and casts it into the matching field. For six
 * clickable views plus tv_ToRegister it also sets a DebouncingOnClickListener that forwards to
 * target.onClick, and unbind nulls the same fields. The description strings passed to
 * findRequiredView name the field and method, so a missing view can be reported by name.
 */
package com.sydavan.yunkufang.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sydavan.yunkufang.R;

public class LogActivity$$ViewBinder<T extends LogActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, and each cast targets that field's declared type.
        View view;
        view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
        target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
        // DebouncingOnClickListener filters rapid repeat taps before doClick forwards to onClick,
        // which then switches on the view id. The same pattern repeats for each clickable view
        // below.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.img_phone_del, "field 'img_phone_del' and method 'onClick'");
        target.img_phone_del = finder.castView(view, R.id.img_phone_del, "field 'img_phone_del'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.img_pwd_del, "field 'img_pwd_del' and method 'onClick'");
        target.img_pwd_del = finder.castView(view, R.id.img_pwd_del, "field 'img_pwd_del'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.img_pwd_sel, "field 'imgPwdSel' and method 'onClick'");
        target.imgPwdSel = finder.castView(view, R.id.img_pwd_sel, "field 'imgPwdSel'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_wjpwd, "field 'tv_wjpwd' and method 'onClick'");
        target.tv_wjpwd = finder.castView(view, R.id.tv_wjpwd, "field 'tv_wjpwd'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_btn, "field 'tv_btn' and method 'onClick'");
        target.tv_btn = finder.castView(view, R.id.tv_btn, "field 'tv_btn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // The fields and layouts from here on get only a field and no listener. imgLogChoice and
        // the two text fields get their listeners in initView instead.
        view = finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'");
        target.et_phone = finder.castView(view, R.id.et_phone, "field 'et_phone'");
        view = finder.findRequiredView(source, R.id.et_password, "field 'et_password'");
        target.et_password = finder.castView(view, R.id.et_password, "field 'et_password'");
        view = finder.findRequiredView(source, R.id.tv_ts, "field 'tv_ts'");
        target.tv_ts = finder.castView(view, R.id.tv_ts, "field 'tv_ts'");
        view = finder.findRequiredView(source, R.id.tv_LogTip, "field 'tvLogTip'");
        target.tvLogTip = finder.castView(view, R.id.tv_LogTip, "field 'tvLogTip'");
        view = finder.findRequiredView(source, R.id.linear_log, "field 'linear_log'");
        target.linear_log = finder.castView(view, R.id.linear_log, "field 'linear_log'");
        view = finder.findRequiredView(source, R.id.imgLogChoice, "field 'imgLogChoice'");
        target.imgLogChoice = finder.castView(view, R.id.imgLogChoice, "field 'imgLogChoice'");
        view = finder.findRequiredView(source, R.id.linear, "field 'linear'");
        target.linear = finder.castView(view, R.id.linear, "field 'linear'");
        // tv_ToRegister has no field, only a listener, so unbind has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.tv_ToRegister, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the fields bind set, so the activity stops holding these views. The
        // listeners set on the views are not removed here.
        target.img_back = null;
        target.img_phone_del = null;
        target.img_pwd_del = null;
        target.imgPwdSel = null;
        target.tv_wjpwd = null;
        target.tv_btn = null;
        target.et_phone = null;
        target.et_password = null;
        target.tv_ts = null;
        target.tvLogTip = null;
        target.linear_log = null;
        target.imgLogChoice = null;
        target.linear = null;
    }
}
