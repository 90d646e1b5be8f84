/*
 * Finds each SetActivity view by id in the given source, stores it in the matching field, and
 * attaches click forwarding for the back button and the five rows. bind fills the fields and
 * unbind sets them all back to null, so the activity may only touch them between the two calls.
 * findRequiredView throws when an id is missing from the inflated layout, so these ids and
 * activity_setting must stay in step.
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

public class SetActivity$$ViewBinder<T extends SetActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_outLog, "field 'tv_outLog'");
    target.tv_outLog = finder.castView(view, R.id.tv_outLog, "field 'tv_outLog'");
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // released on the next frame, so a fast double tap reaches onClick once.
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // All six listeners call the same onClick, which picks its action by the view's id.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.relative1, "field 'relative1' and method 'onClick'");
    target.relative1 = finder.castView(view, R.id.relative1, "field 'relative1'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.relative2, "field 'relative2' and method 'onClick'");
    target.relative2 = finder.castView(view, R.id.relative2, "field 'relative2'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.relative3, "field 'relative3' and method 'onClick'");
    target.relative3 = finder.castView(view, R.id.relative3, "field 'relative3'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.relative4, "field 'relative4' and method 'onClick'");
    target.relative4 = finder.castView(view, R.id.relative4, "field 'relative4'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.relative5, "field 'relative5' and method 'onClick'");
    target.relative5 = finder.castView(view, R.id.relative5, "field 'relative5'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // These last four views get no listener; they are only read and updated by the activity.
    view = finder.findRequiredView(source, R.id.tv_nc, "field 'tv_nc'");
    target.tv_nc = finder.castView(view, R.id.tv_nc, "field 'tv_nc'");
    view = finder.findRequiredView(source, R.id.linear, "field 'linear'");
    target.linear = finder.castView(view, R.id.linear, "field 'linear'");
    view = finder.findRequiredView(source, R.id.tv_version_update, "field 'tv_version_update'");
    target.tv_version_update = finder.castView(view, R.id.tv_version_update, "field 'tv_version_update'");
    view = finder.findRequiredView(source, R.id.img_red, "field 'img_red'");
    target.img_red = finder.castView(view, R.id.img_red, "field 'img_red'");
  }

  /**
   * Nulls every field so the activity stops holding its views; code that reads them after this
   * sees null.
   */
  @Override public void unbind(T target) {
    target.tv_outLog = null;
    target.img_back = null;
    target.relative1 = null;
    target.relative2 = null;
    target.relative3 = null;
    target.relative4 = null;
    target.relative5 = null;
    target.tv_nc = null;
    target.linear = null;
    target.tv_version_update = null;
    target.img_red = null;
  }
}
