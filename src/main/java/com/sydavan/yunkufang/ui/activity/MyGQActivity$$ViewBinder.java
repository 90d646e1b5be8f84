/*
 * ButterKnife binding for MyGQActivity. bind looks up each view by id in the source, casts it into
 * the matching field of the target, and attaches a listener that forwards to target.onClick for
 * the four clickable views; unbind sets the fields back to null. bind must run before any field is
 * read, and after unbind the fields are null while the listeners stay attached to the views.
 */
package com.sydavan.yunkufang.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sydavan.yunkufang.R;

public class MyGQActivity$$ViewBinder<T extends MyGQActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from the inflated layout, so every id here
    // must exist in activity_mygq; the text argument names the field in that error.
    view = finder.findRequiredView(source, R.id.tv_zh, "field 'tv_zh'");
    target.tv_zh = finder.castView(view, R.id.tv_zh, "field 'tv_zh'");
    view = finder.findRequiredView(source, R.id.tv_zd, "field 'tv_zd' and method 'onClick'");
    target.tv_zd = finder.castView(view, R.id.tv_zd, "field 'tv_zd'");
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // first, so a quick double tap opens one screen rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_lj, "field 'tv_lj'");
    target.tv_lj = finder.castView(view, R.id.tv_lj, "field 'tv_lj'");
    view = finder.findRequiredView(source, R.id.tv_wf, "field 'tv_wf'");
    target.tv_wf = finder.castView(view, R.id.tv_wf, "field 'tv_wf'");
    view = finder.findRequiredView(source, R.id.tv_yt, "field 'tv_yt'");
    target.tv_yt = finder.castView(view, R.id.tv_yt, "field 'tv_yt'");
    view = finder.findRequiredView(source, R.id.linear_gqmx, "field 'linear_gqmx' and method 'onClick'");
    target.linear_gqmx = finder.castView(view, R.id.linear_gqmx, "field 'linear_gqmx'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.linear_fhmx, "field 'linear_fhmx' and method 'onClick'");
    target.linear_fhmx = finder.castView(view, R.id.linear_fhmx, "field 'linear_fhmx'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field named linear is filled from R.id.linear1, not from R.id.linear.
    view = finder.findRequiredView(source, R.id.linear1, "field 'linear'");
    target.linear = finder.castView(view, R.id.linear1, "field 'linear'");
  }

  @Override public void unbind(T target) {
    target.tv_zh = null;
    target.tv_zd = null;
    target.img_back = null;
    target.tv_lj = null;
    target.tv_wf = null;
    target.tv_yt = null;
    target.linear_gqmx = null;
    target.linear_fhmx = null;
    target.linear = null;
  }
}
