/*
 * Connects EditShopInfoActivity's fields to its layout. bind looks up each id, casts the view to
 * the field's type and stores it on the target. The back, save and clear views get a listener that
 * forwards to the activity's onClick, which tells them apart by view id. unbind nulls the same six
 * fields. findRequiredView makes every id mandatory, so the layout must contain all of them or
 * bind fails. ButterKnife.bind is therefore called right after setContentView in the activity.
 */
package com.sydavan.yunkufang.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sydavan.yunkufang.R;

public class EditShopInfoActivity$$ViewBinder<T extends EditShopInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
    // Repeated clicks delivered in quick succession are ignored, so a double tap on save does not
    // request two tokens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tv_save' and method 'onClick'");
    target.tv_save = finder.castView(view, R.id.tv_save, "field 'tv_save'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_content, "field 'edit_content'");
    target.edit_content = finder.castView(view, R.id.edit_content, "field 'edit_content'");
    // The clear icon is routed to onClick as well; its visibility is managed separately by the
    // focus listener.
    view = finder.findRequiredView(source, R.id.img_close, "field 'img_close' and method 'onClick'");
    target.img_close = finder.castView(view, R.id.img_close, "field 'img_close'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.linear, "field 'linear'");
    target.linear = finder.castView(view, R.id.linear, "field 'linear'");
  }

  /**
   * Only the field references are cleared; listeners attached in bind remain on the views.
   */
  @Override public void unbind(T target) {
    target.img_back = null;
    target.tv_title = null;
    target.tv_save = null;
    target.edit_content = null;
    target.img_close = null;
    target.linear = null;
  }
}
