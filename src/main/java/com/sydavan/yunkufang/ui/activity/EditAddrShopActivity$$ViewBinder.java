/*
 * Connects EditAddrShopActivity's fields to its layout. bind looks up each id, casts the view to
 * the field's type and stores it on the target, in the order the layout ids are listed. The
 * locate, back and save views also get a listener that forwards to target.onClick, where the
 * switch on view id decides the action. unbind clears the same six fields. Because
 * findRequiredView is used, a layout missing any of these ids fails during bind. ButterKnife.bind
 * is therefore called right after setContentView in the activity.
 */
package com.sydavan.yunkufang.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sydavan.yunkufang.R;

public class EditAddrShopActivity$$ViewBinder<T extends EditAddrShopActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_location, "field 'et_location'");
    target.et_location = finder.castView(view, R.id.et_location, "field 'et_location'");
    view = finder.findRequiredView(source, R.id.img_dw, "field 'img_dw' and method 'onClick'");
    target.img_dw = finder.castView(view, R.id.img_dw, "field 'img_dw'");
    // Repeated clicks delivered in quick succession are ignored, so a double tap does not start
    // two actions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_xxlocation, "field 'et_xxlocation'");
    target.et_xxlocation = finder.castView(view, R.id.et_xxlocation, "field 'et_xxlocation'");
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Save is routed through the same onClick, which checks the detail field or the picked flag
    // before requesting a token.
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tv_save' and method 'onClick'");
    target.tv_save = finder.castView(view, R.id.tv_save, "field 'tv_save'");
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
   * Only the field references are cleared; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.et_location = null;
    target.img_dw = null;
    target.et_xxlocation = null;
    target.img_back = null;
    target.tv_save = null;
    target.linear = null;
  }
}
