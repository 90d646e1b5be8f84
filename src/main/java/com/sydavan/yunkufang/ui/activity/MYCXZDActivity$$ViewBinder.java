/*
 * Wires MYCXZDActivity's fields to views in its layout: bind looks up each id, throws through
 * findRequiredView when one is absent, casts the view to the field's type and stores it. For
 * img_back, linear_p and linear_type it also routes clicks to the activity's onClick through a
 * listener that drops rapid repeat taps. unbind clears every field bind set.
 */
package com.sydavan.yunkufang.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.sydavan.yunkufang.R;

/**
 * T is limited to MYCXZDActivity or a subclass so bind can write its package-visible fields and
 * call its onClick directly.
 */
public class MYCXZDActivity$$ViewBinder<T extends MYCXZDActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field and method only for the error raised when the view is
    // missing.
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = (ImageView) finder.castView(view, R.id.img_back, "field 'img_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.linear_p, "field 'linear_p' and method 'onClick'");
    target.linear_p = (LinearLayout) finder.castView(view, R.id.linear_p, "field 'linear_p'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.linear_type, "field 'linear_type' and method 'onClick'");
    target.linear_type = (LinearLayout) finder.castView(view, R.id.linear_type, "field 'linear_type'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // cb1 and cb2 get no click listener here; their behaviour comes from the check-change
    // listeners the activity adds in doAfterInitView.
    view = finder.findRequiredView(source, R.id.cb1, "field 'cb1'");
    target.cb1 = (CheckBox) finder.castView(view, R.id.cb1, "field 'cb1'");
    view = finder.findRequiredView(source, R.id.cb2, "field 'cb2'");
    target.cb2 = (CheckBox) finder.castView(view, R.id.cb2, "field 'cb2'");
    view = finder.findRequiredView(source, R.id.linear_tj, "field 'linear_tj'");
    target.linear_tj = (RelativeLayout) finder.castView(view, R.id.linear_tj, "field 'linear_tj'");
    view = finder.findRequiredView(source, R.id.recycler_tj, "field 'recycler_tj'");
    target.recycler_tj = (RecyclerView) finder.castView(view, R.id.recycler_tj, "field 'recycler_tj'");
    view = finder.findRequiredView(source, R.id.tv_NoData, "field 'tvNoData'");
    target.tvNoData = (TextView) finder.castView(view, R.id.tv_NoData, "field 'tvNoData'");
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = (BGARefreshLayout) finder.castView(view, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.tv_b, "field 'tv_b'");
    target.tv_b = (TextView) finder.castView(view, R.id.tv_b, "field 'tv_b'");
    view = finder.findRequiredView(source, R.id.tv_t, "field 'tv_t'");
    target.tv_t = (TextView) finder.castView(view, R.id.tv_t, "field 'tv_t'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = (TextView) finder.castView(view, R.id.tv_title, "field 'tv_title'");
    // linear is the view whose top margin initView sets to the status bar height, so it must be
    // bound before initView runs.
    view = finder.findRequiredView(source, R.id.linear, "field 'linear'");
    target.linear = (RelativeLayout) finder.castView(view, R.id.linear, "field 'linear'");
  }

  @Override
  public void unbind(T target) {
    target.img_back = null;
    target.linear_p = null;
    target.linear_type = null;
    target.cb1 = null;
    target.cb2 = null;
    target.linear_tj = null;
    target.recycler_tj = null;
    target.tvNoData = null;
    target.mSwipeRefreshLayout = null;
    target.tv_b = null;
    target.tv_t = null;
    target.tv_title = null;
    target.linear = null;
  }
}
