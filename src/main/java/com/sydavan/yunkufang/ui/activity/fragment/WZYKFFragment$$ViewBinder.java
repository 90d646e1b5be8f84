/*
 * Binds the four views the fragment reads from its layout by id, and clears them again on unbind.
 * bind uses findRequiredView, so a layout missing any of these ids fails there instead of leaving
 * a null field. unbind sets every field back to null, which is why the fragment's delayed refresh
 * end checks mSwipeRefreshLayout for null.
 */
package com.sydavan.yunkufang.ui.activity.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.sydavan.yunkufang.R;

/**
 * Writes straight into the fragment's package-private fields; castView checks each found view
 * against the field's type.
 */
public class WZYKFFragment$$ViewBinder<T extends WZYKFFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = (RecyclerView) finder.castView(view, R.id.recycler, "field 'recycler'");
    view = (View) finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = (BGARefreshLayout) finder.castView(view, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'");
    view = (View) finder.findRequiredView(source, R.id.linear, "field 'linear'");
    target.linear = (RelativeLayout) finder.castView(view, R.id.linear, "field 'linear'");
    view = (View) finder.findRequiredView(source, R.id.img_back, "field 'img_back'");
    target.img_back = (ImageView) finder.castView(view, R.id.img_back, "field 'img_back'");
  }

  @Override
  public void unbind(T target) {
    target.recycler = null;
    target.mSwipeRefreshLayout = null;
    target.linear = null;
    target.img_back = null;
  }
}
