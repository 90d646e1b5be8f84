/*
 * Binds THQActivity's view fields to their layout ids and sends clicks on the back and submit
 * views to THQActivity.onClick. ButterKnife.bind in doBeforeInitView invokes bind, which must run
 * after setContentView so every id can be found. findRequiredView fails when an id is absent, with
 * the quoted field name in its message. unbind clears the fields afterwards.
 */
package com.sydavan.yunkufang.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sydavan.yunkufang.R;

public class THQActivity$$ViewBinder<T extends THQActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = (ImageView) finder.castView(view, R.id.img_back, "field 'img_back'");
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = (TextView) finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = (TextView) finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = (View) finder.findRequiredView(source, R.id.et_num, "field 'et_num'");
    target.et_num = (EditText) finder.castView(view, R.id.et_num, "field 'et_num'");
    view = (View) finder.findRequiredView(source, R.id.tv_ts, "field 'tv_ts'");
    target.tv_ts = (TextView) finder.castView(view, R.id.tv_ts, "field 'tv_ts'");
    view = (View) finder.findRequiredView(source, R.id.tv_cz_btn, "field 'tv_cz_btn' and method 'onClick'");
    target.tv_cz_btn = (TextView) finder.castView(view, R.id.tv_cz_btn, "field 'tv_cz_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_wxts, "field 'tv_wxts'");
    target.tv_wxts = (TextView) finder.castView(view, R.id.tv_wxts, "field 'tv_wxts'");
    // The layout id tv_TipTitle feeds the field tvTipTitle; the binding goes by id, not by
    // matching names.
    view = (View) finder.findRequiredView(source, R.id.tv_TipTitle, "field 'tvTipTitle'");
    target.tvTipTitle = (TextView) finder.castView(view, R.id.tv_TipTitle, "field 'tvTipTitle'");
    view = (View) finder.findRequiredView(source, R.id.tv_TipContent, "field 'tvTipContent'");
    target.tvTipContent = (TextView) finder.castView(view, R.id.tv_TipContent, "field 'tvTipContent'");
    view = (View) finder.findRequiredView(source, R.id.linear, "field 'linear'");
    target.linear = (RelativeLayout) finder.castView(view, R.id.linear, "field 'linear'");
  }

  /**
   * Only the field references are cleared; the click listeners stay attached to the views.
   */
  @Override
  public void unbind(T target) {
    target.img_back = null;
    target.tv_title = null;
    target.tv_name = null;
    target.et_num = null;
    target.tv_ts = null;
    target.tv_cz_btn = null;
    target.tv_wxts = null;
    target.tvTipTitle = null;
    target.tvTipContent = null;
    target.linear = null;
  }
}
