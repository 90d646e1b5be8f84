/*
 * Connects EditShopJJActivity's fields to its layout. bind looks up each id, casts the view to the
 * field's type and stores it on the target. Only back and save get a click listener, and both
 * forward to the activity's onClick. unbind nulls the five fields. findRequiredView makes every id
 * mandatory in the layout.
 */
package com.sydavan.yunkufang.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sydavan.yunkufang.R;

public class EditShopJJActivity$$ViewBinder<T extends EditShopJJActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
    // Repeated clicks delivered in quick succession are ignored, so a quick second tap is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tv_save' and method 'onClick'");
    target.tv_save = finder.castView(view, R.id.tv_save, "field 'tv_save'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The text field and the counter get no listener here; the activity adds the text watcher
    // itself in initView.
    view = finder.findRequiredView(source, R.id.edit_content, "field 'edit_content'");
    target.edit_content = finder.castView(view, R.id.edit_content, "field 'edit_content'");
    view = finder.findRequiredView(source, R.id.tv_font_num, "field 'tv_font_num'");
    target.tv_font_num = finder.castView(view, R.id.tv_font_num, "field 'tv_font_num'");
    view = finder.findRequiredView(source, R.id.linear, "field 'linear'");
    target.linear = finder.castView(view, R.id.linear, "field 'linear'");
  }

  @Override public void unbind(T target) {
    target.img_back = null;
    target.tv_save = null;
    target.edit_content = null;
    target.tv_font_num = null;
    target.linear = null;
  }
}
