/*
 * Connects ShopMovieActivity's fields to its layout views by id, and routes clicks on the back,
 * locate and search views and on both filter rows to the activity's onClick. bind must run before
 * the activity reads these fields, and doBeforeInitView makes sure of this through
 * ButterKnife.bind. unbind sets every field back to null.
 */
package com.sydavan.yunkufang.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sydavan.yunkufang.R;

public class ShopMovieActivity$$ViewBinder<T extends ShopMovieActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from the layout, and the description string
    // names the field and method in that error.
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
    // DebouncingOnClickListener drops a click that follows too closely on another, then passes the
    // view to onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_dw, "field 'img_dw' and method 'onClick'");
    target.img_dw = finder.castView(view, R.id.img_dw, "field 'img_dw'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The check boxes get no click listener here; the activity attaches change listeners to them
    // in doAfterInitView.
    view = finder.findRequiredView(source, R.id.cb1, "field 'cb1'");
    target.cb1 = finder.castView(view, R.id.cb1, "field 'cb1'");
    view = finder.findRequiredView(source, R.id.relative_search, "field 'relative_search' and method 'onClick'");
    target.relative_search = finder.castView(view, R.id.relative_search, "field 'relative_search'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cb2, "field 'cb2'");
    target.cb2 = finder.castView(view, R.id.cb2, "field 'cb2'");
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.linear_p, "field 'linear_p' and method 'onClick'");
    target.linear_p = finder.castView(view, R.id.linear_p, "field 'linear_p'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.linear_type, "field 'linear_type' and method 'onClick'");
    target.linear_type = finder.castView(view, R.id.linear_type, "field 'linear_type'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // linear has no click handler; initView only changes its top margin.
    view = finder.findRequiredView(source, R.id.linear, "field 'linear'");
    target.linear = finder.castView(view, R.id.linear, "field 'linear'");
  }

  @Override
  public void unbind(T target) {
    // After unbind every bound field is null, so the activity must not touch them again.
    target.img_back = null;
    target.img_dw = null;
    target.cb1 = null;
    target.relative_search = null;
    target.cb2 = null;
    target.recycler = null;
    target.mSwipeRefreshLayout = null;
    target.linear_p = null;
    target.linear_type = null;
    target.linear = null;
  }
}
