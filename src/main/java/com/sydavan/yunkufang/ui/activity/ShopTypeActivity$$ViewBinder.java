/*
 * Connects ShopTypeActivity's view fields to the layout's views by id and routes clicks to its
 * onClick. bind looks up each required view and casts it into the matching field. For the five
 * clickable ids it installs a DebouncingOnClickListener that passes the view on to target.onClick.
 * unbind clears the same fields. cb1 and cb2 get no listener here, because the activity attaches
 * its own check-change listeners in doAfterInitView.
 */
package com.sydavan.yunkufang.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.sydavan.yunkufang.R;

/**
 * Generic over the activity type, so the same binder also serves subclasses. It writes the fields
 * directly, so they must not be private in the activity.
 */
public class ShopTypeActivity$$ViewBinder<T extends ShopTypeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is missing. Binding runs right
    // after setContentView in doBeforeInitView, so every id here must exist in that layout.
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
    // The debouncing listener collapses rapid repeated taps into a single onClick call, so a
    // double tap on back or on a header does not act twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_dw, "field 'img_dw' and method 'onClick'");
    target.img_dw = finder.castView(view, R.id.img_dw, "field 'img_dw'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cb1, "field 'cb1'");
    target.cb1 = finder.castView(view, R.id.cb1, "field 'cb1'");
    view = finder.findRequiredView(source, R.id.relative_search, "field 'relative_search' and method 'onClick'");
    target.relative_search = finder.castView(view, R.id.relative_search, "field 'relative_search'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cb2, "field 'cb2'");
    target.cb2 = finder.castView(view, R.id.cb2, "field 'cb2'");
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
    // The layout id swipeRefreshLayout differs from the field name mSwipeRefreshLayout. The
    // description strings name the field so that a failure message points at it.
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.linear_p, "field 'linear_p' and method 'onClick'");
    target.linear_p = finder.castView(view, R.id.linear_p, "field 'linear_p'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.linear_type, "field 'linear_type' and method 'onClick'");
    target.linear_type = finder.castView(view, R.id.linear_type, "field 'linear_type'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_no_result, "field 'tv_no_result'");
    target.tv_no_result = finder.castView(view, R.id.tv_no_result, "field 'tv_no_result'");
    view = finder.findRequiredView(source, R.id.linear, "field 'linear'");
    target.linear = finder.castView(view, R.id.linear, "field 'linear'");
    view = finder.findRequiredView(source, R.id.tv_b, "field 'tv_b'");
    target.tv_b = finder.castView(view, R.id.tv_b, "field 'tv_b'");
    view = finder.findRequiredView(source, R.id.tv_t, "field 'tv_t'");
    target.tv_t = finder.castView(view, R.id.tv_t, "field 'tv_t'");
  }

  @Override
  public void unbind(T target) {
    target.img_back = null;
    target.img_dw = null;
    target.cb1 = null;
    target.relative_search = null;
    target.cb2 = null;
    target.recycler = null;
    target.mSwipeRefreshLayout = null;
    target.linear_p = null;
    target.linear_type = null;
    target.tv_no_result = null;
    target.linear = null;
    target.tv_b = null;
    target.tv_t = null;
  }
}
