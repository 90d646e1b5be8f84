/*
 * Connects the fragment's inflated layout to its fields and click handler. bind looks up each view
 * by resource id and casts it into the matching field of the target. For the three clickable ids
 * it also attaches a listener that passes the tapped view to the target's onClick, which then
 * switches on that id. unbind only nulls the seven fields, so the listeners stay on the views.
 */
package com.sydavan.yunkufang.ui.activity.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.ui.weiget.FloatButton;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when source has no view with this id, and the quoted text names the
    // field or method in that error, so every id bound here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.tv_location, "field 'tv_location'");
    target.tv_location = finder.castView(view, R.id.tv_location, "field 'tv_location'");
    view = finder.findRequiredView(source, R.id.tv_nosj, "field 'tv_nosj'");
    target.tv_nosj = finder.castView(view, R.id.tv_nosj, "field 'tv_nosj'");
    view = finder.findRequiredView(source, R.id.img_gif, "field 'img_gif' and method 'onClick'");
    target.img_gif = finder.castView(view, R.id.img_gif, "field 'img_gif'");
    // The debouncing listener ignores further clicks on any debounced view until it re-enables
    // itself on the next main-thread pass, so a double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.relative_title1, "field 'relative_title1'");
    target.relative_title1 = finder.castView(view, R.id.relative_title1, "field 'relative_title1'");
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
    view = finder.findRequiredView(source, R.id.img_hd, "field 'img_hd' and method 'onClick'");
    target.img_hd = finder.castView(view, R.id.img_hd, "field 'img_hd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'");
    // relative_city gets only a click binding and no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.relative_city, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tv_location = null;
    target.tv_nosj = null;
    target.img_gif = null;
    target.relative_title1 = null;
    target.recycler = null;
    target.img_hd = null;
    target.mSwipeRefreshLayout = null;
  }
}
