/*
 * Connects the activity's view fields and click handling to the inflated layout. bind looks up
 * each required id, casts it into the matching field and routes clicks of seven views to the
 * activity's onClick; unbind clears the fields again.
 */
package com.sydavan.yunkufang.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.amap.api.maps.MapView;
import com.sydavan.yunkufang.R;

// Generated code from Butter Knife. Do not modify!
public class TJAddressActivity$$ViewBinder<T extends com.sydavan.yunkufang.ui.activity.TJAddressActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView fails with the quoted description if the layout has no view with that
   * id. Ids can differ from field names: mEnterPriseMap_map fills mapView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mEnterPriseMap_map, "field 'mapView'");
    target.mapView = finder.castView(view, R.id.mEnterPriseMap_map, "field 'mapView'");
    view = finder.findRequiredView(source, R.id.mAttendanceAddress_listView, "field 'mAttendanceAddressListView'");
    target.mAttendanceAddressListView = finder.castView(view, R.id.mAttendanceAddress_listView, "field 'mAttendanceAddressListView'");
    view = finder.findRequiredView(source, R.id.tv_search, "field 'tv_search' and method 'onClick'");
    target.tv_search = finder.castView(view, R.id.tv_search, "field 'tv_search'");
    // The debouncing wrapper ignores further clicks until its posted reset has run, so a double
    // tap does not run onClick twice.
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
    view = finder.findRequiredView(source, R.id.mEnterPriseMap_location, "field 'mEnterPriseMap_location' and method 'onClick'");
    target.mEnterPriseMap_location = finder.castView(view, R.id.mEnterPriseMap_location, "field 'mEnterPriseMap_location'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.linear, "field 'linear'");
    target.linear = finder.castView(view, R.id.linear, "field 'linear'");
    view = finder.findRequiredView(source, R.id.tv_locwz, "field 'tv_locwz'");
    target.tv_locwz = finder.castView(view, R.id.tv_locwz, "field 'tv_locwz'");
    view = finder.findRequiredView(source, R.id.img_cur, "field 'img_cur' and method 'onClick'");
    target.img_cur = finder.castView(view, R.id.img_cur, "field 'img_cur'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rela_loc, img_min and img_max have no field; they are looked up only to attach the listener,
    // and onClick tells them apart by id.
    view = finder.findRequiredView(source, R.id.rela_loc, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_min, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_max, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners stay on the views, and the activity's view
   * fields read null afterwards.
   */
  @Override public void unbind(T target) {
    target.mapView = null;
    target.mAttendanceAddressListView = null;
    target.tv_search = null;
    target.img_back = null;
    target.mEnterPriseMap_location = null;
    target.linear = null;
    target.tv_locwz = null;
    target.img_cur = null;
  }
}
