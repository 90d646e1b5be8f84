/*
 * Connects ZCGLActivity's view fields to the inflated layout and routes clicks back to it. bind
 * runs from ButterKnife.bind in doBeforeInitView: it looks up each id, casts the view to the
 * field's type and, for clickable views, attaches a listener that hands the clicked view to the
 * activity's onClick. unbind clears the same fields, so no view is used after that without binding
 * again.
 */
package com.sydavan.yunkufang.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sydavan.yunkufang.R;

/**
 * Typed on T so the fields can be assigned on ZCGLActivity or any subclass of it.
 */
public class ZCGLActivity$$ViewBinder<T extends ZCGLActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is not in the layout, so a
    // renamed or removed view shows up as an error at bind time rather than as a null field later.
    view = (View) finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = (ImageView) finder.castView(view, R.id.img_back, "field 'img_back'");
    // The debouncing listener ignores further clicks until the main thread has re-enabled it, so a
    // quick double tap starts only one child screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Every clickable view forwards to the same onClick, which tells them apart by view id.
    view = (View) finder.findRequiredView(source, R.id.rela_thq, "field 'rela_thq' and method 'onClick'");
    target.rela_thq = (RelativeLayout) finder.castView(view, R.id.rela_thq, "field 'rela_thq'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are only looked up and cast.
    view = (View) finder.findRequiredView(source, R.id.text1, "field 'text1'");
    target.text1 = (TextView) finder.castView(view, R.id.text1, "field 'text1'");
    view = (View) finder.findRequiredView(source, R.id.view1, "field 'view1'");
    // view1 and view2 are declared as plain View, so no cast is needed.
    target.view1 = view;
    view = (View) finder.findRequiredView(source, R.id.rela_ygq, "field 'rela_ygq' and method 'onClick'");
    target.rela_ygq = (RelativeLayout) finder.castView(view, R.id.rela_ygq, "field 'rela_ygq'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.text2, "field 'text2'");
    target.text2 = (TextView) finder.castView(view, R.id.text2, "field 'text2'");
    view = (View) finder.findRequiredView(source, R.id.view2, "field 'view2'");
    target.view2 = view;
    view = (View) finder.findRequiredView(source, R.id.tv_thqnum, "field 'tv_thqnum'");
    target.tv_thqnum = (TextView) finder.castView(view, R.id.tv_thqnum, "field 'tv_thqnum'");
    view = (View) finder.findRequiredView(source, R.id.progress_money, "field 'progress_money'");
    target.progress_money = (ProgressBar) finder.castView(view, R.id.progress_money, "field 'progress_money'");
    view = (View) finder.findRequiredView(source, R.id.text_ky, "field 'text_ky'");
    target.text_ky = (TextView) finder.castView(view, R.id.text_ky, "field 'text_ky'");
    view = (View) finder.findRequiredView(source, R.id.text_zs, "field 'text_zs'");
    target.text_zs = (TextView) finder.castView(view, R.id.text_zs, "field 'text_zs'");
    view = (View) finder.findRequiredView(source, R.id.tv_gs, "field 'tv_gs' and method 'onClick'");
    target.tv_gs = (TextView) finder.castView(view, R.id.tv_gs, "field 'tv_gs'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_cz, "field 'tv_cz' and method 'onClick'");
    target.tv_cz = (TextView) finder.castView(view, R.id.tv_cz, "field 'tv_cz'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_tq, "field 'tv_tq' and method 'onClick'");
    target.tv_tq = (TextView) finder.castView(view, R.id.tv_tq, "field 'tv_tq'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_zz, "field 'tv_zz' and method 'onClick'");
    target.tv_zz = (TextView) finder.castView(view, R.id.tv_zz, "field 'tv_zz'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_gqtq, "field 'tv_gqtq' and method 'onClick'");
    target.tv_gqtq = (TextView) finder.castView(view, R.id.tv_gqtq, "field 'tv_gqtq'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.text_ygq, "field 'text_ygq'");
    target.text_ygq = (TextView) finder.castView(view, R.id.text_ygq, "field 'text_ygq'");
    // The field named linear is bound to the id relative1 and must be a RelativeLayout, because
    // initView casts its layout params to RelativeLayout.LayoutParams.
    view = (View) finder.findRequiredView(source, R.id.relative1, "field 'linear'");
    target.linear = (RelativeLayout) finder.castView(view, R.id.relative1, "field 'linear'");
    view = (View) finder.findRequiredView(source, R.id.lin_title, "field 'lin_title' and method 'onClick'");
    target.lin_title = (LinearLayout) finder.castView(view, R.id.lin_title, "field 'lin_title'");
    // Clicks on the title bar reach onClick, whose switch has no case for lin_title, so they
    // change nothing.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.img_back = null;
    target.rela_thq = null;
    target.text1 = null;
    target.view1 = null;
    target.rela_ygq = null;
    target.text2 = null;
    target.view2 = null;
    target.tv_thqnum = null;
    target.progress_money = null;
    target.text_ky = null;
    target.text_zs = null;
    target.tv_gs = null;
    target.tv_cz = null;
    target.tv_tq = null;
    target.tv_zz = null;
    target.tv_gqtq = null;
    target.text_ygq = null;
    target.linear = null;
    target.lin_title = null;
  }
}
