/*
 * ButterKnife binder for PublishAnswerActivity. bind finds each required view by id in source,
 * casts it and stores it in the activity's package-visible fields. It also attaches click
 * listeners to img_back and tv_save that forward to onViewClicked, which switches on the view id.
 * unbind nulls the same fields. ButterKnife.bind in doBeforeInitView runs it right after
 * setContentView, so the layout must hold every listed id.
 */
package com.sydavan.yunkufang.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sydavan.yunkufang.R;

public class PublishAnswerActivity$$ViewBinder<T extends PublishAnswerActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string names the field and method, and appears in the error raised when
        // the id is missing from the layout.
        view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
        target.imgBack = finder.castView(view, R.id.img_back, "field 'imgBack'");
        // The debouncing listener calls doClick, which passes the clicked view on to
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
        target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_AnswerTip, "field 'tvAnswerTip'");
        target.tvAnswerTip = finder.castView(view, R.id.tv_AnswerTip, "field 'tvAnswerTip'");
        view = finder.findRequiredView(source, R.id.tv_Title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_Title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.rv_Img, "field 'rvImg'");
        target.rvImg = finder.castView(view, R.id.rv_Img, "field 'rvImg'");
        view = finder.findRequiredView(source, R.id.tv_Count, "field 'tvCount'");
        target.tvCount = finder.castView(view, R.id.tv_Count, "field 'tvCount'");
        view = finder.findRequiredView(source, R.id.et_askDetail, "field 'etAskDetail'");
        target.etAskDetail = finder.castView(view, R.id.et_askDetail, "field 'etAskDetail'");
        view = finder.findRequiredView(source, R.id.ll_More, "field 'llMore'");
        target.llMore = finder.castView(view, R.id.ll_More, "field 'llMore'");
        // linear is the view whose margin initView adjusts.
        view = finder.findRequiredView(source, R.id.linear, "field 'linear'");
        target.linear = finder.castView(view, R.id.linear, "field 'linear'");
    }

    @Override
    public void unbind(T target) {
        // Nulls every bound field so the activity holds no view references after unbinding.
        target.imgBack = null;
        target.tvSave = null;
        target.tvAnswerTip = null;
        target.tvTitle = null;
        target.rvImg = null;
        target.tvCount = null;
        target.etAskDetail = null;
        target.llMore = null;
        target.linear = null;
    }
}
