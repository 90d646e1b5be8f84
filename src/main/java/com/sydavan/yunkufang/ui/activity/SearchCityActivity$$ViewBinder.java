/*
 * Wires SearchCityActivity's annotated fields to views in its layout when ButterKnife.bind runs,
 * and clears them on unbind. Each findRequiredView looks up one id in source, and the description
 * string names the field for the error raised if that view is missing. The back view also gets a
 * DebouncingOnClickListener, which forwards clicks to the activity's onClick while debouncing
 * repeated taps.
 */
package com.sydavan.yunkufang.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sydavan.yunkufang.R;

public class SearchCityActivity$$ViewBinder<T extends SearchCityActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_search, "field 'tv_search'");
    target.tv_search = finder.castView(view, R.id.tv_search, "field 'tv_search'");
    view = finder.findRequiredView(source, R.id.mAttendanceAddress_listView, "field 'mAttendanceAddress_listView'");
    target.mAttendanceAddress_listView = finder.castView(view, R.id.mAttendanceAddress_listView, "field 'mAttendanceAddress_listView'");
    view = finder.findRequiredView(source, R.id.linear, "field 'linear'");
    target.linear = finder.castView(view, R.id.linear, "field 'linear'");
  }

  /**
   * Nulling the fields drops the activity's references to the views once unbind runs.
   */
  @Override public void unbind(T target) {
    target.img_back = null;
    target.tv_search = null;
    target.mAttendanceAddress_listView = null;
    target.linear = null;
  }
}
