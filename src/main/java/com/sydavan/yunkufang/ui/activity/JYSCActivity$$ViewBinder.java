/*
 * Looks up JYSCActivity's views by id and assigns them to the activity's package-visible fields,
 * so those fields must not be private. ButterKnife.bind in doBeforeInitView calls bind after the
 * layout is inflated. unbind nulls the same fields.
 */
package com.sydavan.yunkufang.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.sydavan.yunkufang.R;

public class JYSCActivity$$ViewBinder<T extends com.sydavan.yunkufang.ui.activity.JYSCActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the layout lacks the id, and the description string names the
    // field and method in that error.
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = (ImageView) finder.castView(view, R.id.img_back, "field 'img_back'");
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled. Both image buttons forward to the activity's single onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.img_search, "field 'img_search' and method 'onClick'");
    target.img_search = (ImageView) finder.castView(view, R.id.img_search, "field 'img_search'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = (RecyclerView) finder.castView(view, R.id.recycler, "field 'recycler'");
    // Ids and field names differ here: swipeRefreshLayout fills mSwipeRefreshLayout, and linear1
    // fills linear.
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = (BGARefreshLayout) finder.castView(view, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.tv_no_result, "field 'tv_no_result'");
    target.tv_no_result = (TextView) finder.castView(view, R.id.tv_no_result, "field 'tv_no_result'");
    view = finder.findRequiredView(source, R.id.linear1, "field 'linear'");
    target.linear = (RelativeLayout) finder.castView(view, R.id.linear1, "field 'linear'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared. The click listeners stay attached to the views.
    target.img_back = null;
    target.img_search = null;
    target.recycler = null;
    target.mSwipeRefreshLayout = null;
    target.tv_no_result = null;
    target.linear = null;
  }
}
