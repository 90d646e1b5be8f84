/*
 * Binds StudyFragment's three layout views by id to its package-private fields, and releases them
 * again on unbind.
 */
package com.sydavan.yunkufang.ui.activity.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.sydavan.yunkufang.R;
import com.google.android.material.tabs.TabLayout;

public class StudyFragment$$ViewBinder<T extends com.sydavan.yunkufang.ui.activity.fragment.StudyFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given field description when the id is not in the layout.
    // castView converts the found view to the field's type.
    view = finder.findRequiredView(source, R.id.tl_StudyTab, "field 'tlStudyTab'");
    target.tlStudyTab = finder.castView(view, R.id.tl_StudyTab, "field 'tlStudyTab'");
    view = finder.findRequiredView(source, R.id.vp_StudyPager, "field 'vpStudyPager'");
    target.vpStudyPager = finder.castView(view, R.id.vp_StudyPager, "field 'vpStudyPager'");
    view = finder.findRequiredView(source, R.id.linear_p, "field 'linear_p'");
    target.linear_p = finder.castView(view, R.id.linear_p, "field 'linear_p'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields keeps the fragment from holding the views once they are unbound.
    target.tlStudyTab = null;
    target.vpStudyPager = null;
    target.linear_p = null;
  }
}
