/*
 * Connects CXCommodityTypeActivity's view fields to the layout: bind finds each view by id, casts
 * it to the field's type and stores it, and unbind clears the fields again. findRequiredView fails
 * with the given description if an id is missing from the layout. img_back also gets a click
 * listener that passes taps on to target.onClick, where the switch on R.id.img_back closes the
 * activity.
 */
package com.sydavan.yunkufang.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sydavan.yunkufang.R;

public class CXCommodityTypeActivity$$ViewBinder<T extends CXCommodityTypeActivity> implements ButterKnife.ViewBinder<T> {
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
    // The debouncing listener turns a burst of fast taps into a single onClick, so finish runs
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.linear, "field 'linear'");
    target.linear = finder.castView(view, R.id.linear, "field 'linear'");
  }

  /**
   * Only the field references are cleared; the click listener stays attached to the view.
   */
  @Override
  public void unbind(T target) {
    target.subListView = null;
    target.subLayout = null;
    target.rootListView = null;
    target.img_back = null;
    target.linear = null;
  }
}
