/*
 * Connects CXNewActivity's layout views to its fields: bind finds each view by id, casts it to the
 * field's type and stores it, and unbind clears the fields. findRequiredView fails with the given
 * description when an id is missing. Four views get debounced click listeners: relative_search1,
 * img_newyd, tv_myorder and tv_back. All of them forward to the single target.onClick, where a
 * switch on the view id chooses the action. Adding a clickable view therefore takes both a
 * listener here and a matching case in onClick.
 */
package com.sydavan.yunkufang.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.ui.weiget.FloatButton;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class CXNewActivity$$ViewBinder<T extends CXNewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is found first and then cast, so a view of the wrong type fails at castView, with
    // the field named in the message.
    view = finder.findRequiredView(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'");
    target.smartRefreshLayout = finder.castView(view, R.id.smartRefreshLayout, "field 'smartRefreshLayout'");
    view = finder.findRequiredView(source, R.id.tabs, "field 'tlCoolTab'");
    target.tlCoolTab = finder.castView(view, R.id.tabs, "field 'tlCoolTab'");
    view = finder.findRequiredView(source, R.id.vp_MainPager, "field 'vpCoolPager'");
    target.vpCoolPager = finder.castView(view, R.id.vp_MainPager, "field 'vpCoolPager'");
    view = finder.findRequiredView(source, R.id.relative_title1, "field 'relative_title1'");
    target.relative_title1 = finder.castView(view, R.id.relative_title1, "field 'relative_title1'");
    view = finder.findRequiredView(source, R.id.relative_search1, "field 'relative_search1' and method 'onClick'");
    target.relative_search1 = finder.castView(view, R.id.relative_search1, "field 'relative_search1'");
    // Each clickable view gets its own debouncing listener instance, so a fast double tap on one
    // view yields one onClick. All of them still end in the same onClick method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_jxsnum, "field 'tv_jxsnum'");
    target.tv_jxsnum = finder.castView(view, R.id.tv_jxsnum, "field 'tv_jxsnum'");
    view = finder.findRequiredView(source, R.id.tv_sucnum, "field 'tv_sucnum'");
    target.tv_sucnum = finder.castView(view, R.id.tv_sucnum, "field 'tv_sucnum'");
    // The layout must declare the custom FloatButton at this id, because initView calls
    // setScreenHeight and setScreenWidth on it.
    view = finder.findRequiredView(source, R.id.floatButton, "field 'floatButton'");
    target.floatButton = finder.castView(view, R.id.floatButton, "field 'floatButton'");
    // img_newyd, tv_myorder and tv_back only receive listeners and have no fields, so unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.img_newyd, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_myorder, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the eight field references so the activity no longer holds its views; the listeners set
   * in bind stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.smartRefreshLayout = null;
    target.tlCoolTab = null;
    target.vpCoolPager = null;
    target.relative_title1 = null;
    target.relative_search1 = null;
    target.tv_jxsnum = null;
    target.tv_sucnum = null;
    target.floatButton = null;
  }
}
