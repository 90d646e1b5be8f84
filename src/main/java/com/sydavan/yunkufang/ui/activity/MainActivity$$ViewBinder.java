/*
 * Wires MainActivity's layout views into its fields and clears them again. bind looks up each id
 * in source through the Finder, which fails when a required view is absent, then casts the view to
 * the field's type and stores it on the target; the description string only names the field in
 * that failure. unbind nulls the same eight fields, so the activity must not use those views after
 * unbinding.
 */
package com.sydavan.yunkufang.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.ui.weiget.FloatButton;

public class MainActivity$$ViewBinder<T extends com.sydavan.yunkufang.ui.activity.MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.main_framlayout, "field 'main_framlayout'");
    target.main_framlayout = finder.castView(view, R.id.main_framlayout, "field 'main_framlayout'");
    view = finder.findRequiredView(source, R.id.floatButton, "field 'floatButton' and method 'onClick'");
    target.floatButton = finder.castView(view, R.id.floatButton, "field 'floatButton'");
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, then forwards the view to MainActivity.onClick, so a fast double tap on the
    // float button acts only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.main_bottom_rg, "field 'main_bottom_rg'");
    target.main_bottom_rg = finder.castView(view, R.id.main_bottom_rg, "field 'main_bottom_rg'");
    view = finder.findRequiredView(source, R.id.but1, "field 'but1'");
    target.but1 = finder.castView(view, R.id.but1, "field 'but1'");
    view = finder.findRequiredView(source, R.id.but2, "field 'but2'");
    target.but2 = finder.castView(view, R.id.but2, "field 'but2'");
    view = finder.findRequiredView(source, R.id.but3, "field 'but3'");
    target.but3 = finder.castView(view, R.id.but3, "field 'but3'");
    view = finder.findRequiredView(source, R.id.but4, "field 'but4'");
    target.but4 = finder.castView(view, R.id.but4, "field 'but4'");
    view = finder.findRequiredView(source, R.id.but5, "field 'but5'");
    target.but5 = finder.castView(view, R.id.but5, "field 'but5'");
  }

  @Override
  public void unbind(T target) {
    target.main_framlayout = null;
    target.floatButton = null;
    target.main_bottom_rg = null;
    target.but1 = null;
    target.but2 = null;
    target.but3 = null;
    target.but4 = null;
    target.but5 = null;
  }
}
