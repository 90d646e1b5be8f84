/*
 * Connects TypeActivity's view fields to the inflated layout. bind looks up each view by id, casts
 * it to the field's type and fails with the quoted field name if the view is missing. unbind
 * clears the fields again.
 */
package com.sydavan.yunkufang.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sydavan.yunkufang.R;

public class TypeActivity$$ViewBinder<T extends TypeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sub_listview, "field 'subListView'");
    target.subListView = finder.castView(view, R.id.sub_listview, "field 'subListView'");
    view = finder.findRequiredView(source, R.id.sub_popupwindow, "field 'subLayout'");
    target.subLayout = finder.castView(view, R.id.sub_popupwindow, "field 'subLayout'");
    view = finder.findRequiredView(source, R.id.root_listview, "field 'rootListView'");
    target.rootListView = finder.castView(view, R.id.root_listview, "field 'rootListView'");
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
    // Back-button taps pass through a debouncing listener that drops rapid repeats, then go to
    // TypeActivity.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.linear, "field 'linear'");
    target.linear = finder.castView(view, R.id.linear, "field 'linear'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the references to the views once the target is unbound.
    target.subListView = null;
    target.subLayout = null;
    target.rootListView = null;
    target.img_back = null;
    target.linear = null;
  }
}
