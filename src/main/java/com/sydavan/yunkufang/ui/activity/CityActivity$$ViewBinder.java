/*
 * Connects CityActivity's view fields to their layout views when ButterKnife.bind runs. Each view
 * is looked up as required, which throws with the given field description if the id is missing.
 * The back button's clicks go through a debouncing listener to the activity's onClick. unbind
 * clears all the fields again.
 */
package com.sydavan.yunkufang.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.view.weight.IndexableLayout;

public class CityActivity$$ViewBinder<T extends CityActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.indexableLayout, "field 'indexableLayout'");
    target.indexableLayout = finder.castView(view, R.id.indexableLayout, "field 'indexableLayout'");
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
    // A debouncing listener drops rapid repeated taps before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.searchview, "field 'searchview'");
    target.searchview = finder.castView(view, R.id.searchview, "field 'searchview'");
    view = finder.findRequiredView(source, R.id.progress, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.progress, "field 'mProgressBar'");
    view = finder.findRequiredView(source, R.id.relative_title1, "field 'relative_title1'");
    target.relative_title1 = finder.castView(view, R.id.relative_title1, "field 'relative_title1'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the back button listener stays on the view.
    target.indexableLayout = null;
    target.img_back = null;
    target.searchview = null;
    target.mProgressBar = null;
    target.relative_title1 = null;
  }
}
