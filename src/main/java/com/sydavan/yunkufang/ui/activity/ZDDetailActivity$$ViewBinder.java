/*
 * Wires ZDDetailActivity's views through ButterKnife. bind finds each id in the source, casts it
 * to the field's type and stores it in the target. Clicks on img_back and rela_ckjl both go to
 * target.onClick. unbind sets every field back to null. bind must run before initView, which reads
 * linear straight away.
 */
package com.sydavan.yunkufang.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sydavan.yunkufang.R;

/**
 * The generic bound lets this binder fill the fields of ZDDetailActivity or of any subclass.
 */
public class ZDDetailActivity$$ViewBinder<T extends ZDDetailActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * Each lookup fails with its description if the id is missing, and each cast fails if the view
     * has a different type, so layout mismatches show up at bind time.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
        target.img_back = (ImageView) finder.castView(view, R.id.img_back, "field 'img_back'");
        // The debouncing listener drops repeat taps until the first has been handled on the main
        // thread, so finish is not called twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The text fields that follow are only looked up and stored; bind sets no content or
        // listener on them.
        view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
        target.tv_name = (TextView) finder.castView(view, R.id.tv_name, "field 'tv_name'");
        view = (View) finder.findRequiredView(source, R.id.tv_money, "field 'tv_money'");
        target.tv_money = (TextView) finder.castView(view, R.id.tv_money, "field 'tv_money'");
        view = (View) finder.findRequiredView(source, R.id.tv_jyzt, "field 'tv_jyzt'");
        target.tv_jyzt = (TextView) finder.castView(view, R.id.tv_jyzt, "field 'tv_jyzt'");
        view = (View) finder.findRequiredView(source, R.id.tv_order_money, "field 'tv_order_money'");
        target.tv_order_money = (TextView) finder.castView(view, R.id.tv_order_money, "field 'tv_order_money'");
        view = (View) finder.findRequiredView(source, R.id.tv_shop_zk, "field 'tv_shop_zk'");
        target.tv_shop_zk = (TextView) finder.castView(view, R.id.tv_shop_zk, "field 'tv_shop_zk'");
        view = (View) finder.findRequiredView(source, R.id.tv_sx_money, "field 'tv_sx_money'");
        target.tv_sx_money = (TextView) finder.castView(view, R.id.tv_sx_money, "field 'tv_sx_money'");
        view = (View) finder.findRequiredView(source, R.id.tv_zf_count, "field 'tv_zf_count'");
        target.tv_zf_count = (TextView) finder.castView(view, R.id.tv_zf_count, "field 'tv_zf_count'");
        view = (View) finder.findRequiredView(source, R.id.tv_zd_type, "field 'tv_zd_type'");
        target.tv_zd_type = (TextView) finder.castView(view, R.id.tv_zd_type, "field 'tv_zd_type'");
        view = (View) finder.findRequiredView(source, R.id.tv_create_ts, "field 'tv_create_ts'");
        target.tv_create_ts = (TextView) finder.castView(view, R.id.tv_create_ts, "field 'tv_create_ts'");
        view = (View) finder.findRequiredView(source, R.id.tv_zd_bh, "field 'tv_zd_bh'");
        target.tv_zd_bh = (TextView) finder.castView(view, R.id.tv_zd_bh, "field 'tv_zd_bh'");
        view = (View) finder.findRequiredView(source, R.id.rela_ckjl, "field 'rela_ckjl' and method 'onClick'");
        target.rela_ckjl = (RelativeLayout) finder.castView(view, R.id.rela_ckjl, "field 'rela_ckjl'");
        // rela_ckjl gets the same debounced route into onClick as the back image.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // linear is cast to LinearLayout here, while ZDDetailActivity casts its layout params to
        // RelativeLayout.LayoutParams, so both types must match the layout.
        view = (View) finder.findRequiredView(source, R.id.linear, "field 'linear'");
        target.linear = (LinearLayout) finder.castView(view, R.id.linear, "field 'linear'");
    }

    @Override
    public void unbind(T target) {
        target.img_back = null;
        target.tv_name = null;
        target.tv_money = null;
        target.tv_jyzt = null;
        target.tv_order_money = null;
        target.tv_shop_zk = null;
        target.tv_sx_money = null;
        target.tv_zf_count = null;
        target.tv_zd_type = null;
        target.tv_create_ts = null;
        target.tv_zd_bh = null;
        target.rela_ckjl = null;
        target.linear = null;
    }
}
