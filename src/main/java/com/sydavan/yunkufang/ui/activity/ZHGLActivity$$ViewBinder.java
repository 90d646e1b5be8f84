/*
 * Connects ZHGLActivity's layout to its fields. bind looks up each view by id, stores it in the
 * matching field and sends clicks on img_back, relative2, relative3 and relativeDel to
 * target.onClick. unbind clears the fields again. The activity's ButterKnife.bind(this) call is
 * what runs bind.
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

public class ZHGLActivity$$ViewBinder<T extends ZHGLActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the layout. A layout edit that drops one
    // of these views therefore fails here at bind time, rather than later with a null field.
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
    // DebouncingOnClickListener ignores a second click that arrives right after the first, so a
    // double tap does not start the same activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'");
    target.tv_phone = finder.castView(view, R.id.tv_phone, "field 'tv_phone'");
    view = finder.findRequiredView(source, R.id.relative1, "field 'relative1'");
    target.relative1 = finder.castView(view, R.id.relative1, "field 'relative1'");
    view = finder.findRequiredView(source, R.id.relative2, "field 'relative2' and method 'onClick'");
    target.relative2 = finder.castView(view, R.id.relative2, "field 'relative2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.relative3, "field 'relative3' and method 'onClick'");
    target.relative3 = finder.castView(view, R.id.relative3, "field 'relative3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_pwdset, "field 'tv_pwdset'");
    target.tv_pwdset = finder.castView(view, R.id.tv_pwdset, "field 'tv_pwdset'");
    view = finder.findRequiredView(source, R.id.linear, "field 'linear'");
    target.linear = finder.castView(view, R.id.linear, "field 'linear'");
    // relativeDel gets only a click listener and no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.relativeDel, "method 'onClick'");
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
    target.tv_phone = null;
    target.relative1 = null;
    target.relative2 = null;
    target.relative3 = null;
    target.tv_pwdset = null;
    target.linear = null;
  }
}
