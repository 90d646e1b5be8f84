/*
 * Binds the view fields of SearchActivity to views found by id in its layout, and sends clicks on
 * the back, delete and search views to the activity's onClick. Each lookup uses findRequiredView,
 * so a missing id makes bind fail with a message naming the field. castView then converts the view
 * to the field's type. unbind sets all twelve fields back to null so the activity stops holding
 * its views after teardown.
 */
package com.sydavan.yunkufang.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.sydavan.yunkufang.R;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * The generic bound lets this binder fill the fields of SearchActivity or of any subclass.
 */
public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local holds each looked-up view before it is cast and stored, and it is reused for
    // every id.
    View view;
    view = (View) finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = (RecyclerView) finder.castView(view, R.id.recycler, "field 'recycler'");
    view = (View) finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = (BGARefreshLayout) finder.castView(view, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'");
    view = (View) finder.findRequiredView(source, R.id.tag_history, "field 'tagFlowLayout'");
    target.tagFlowLayout = (TagFlowLayout) finder.castView(view, R.id.tag_history, "field 'tagFlowLayout'");
    view = (View) finder.findRequiredView(source, R.id.tv_fx, "field 'tv_fx'");
    target.tv_fx = (TextView) finder.castView(view, R.id.tv_fx, "field 'tv_fx'");
    view = (View) finder.findRequiredView(source, R.id.tag_fx, "field 'tag_fx'");
    target.tag_fx = (TagFlowLayout) finder.castView(view, R.id.tag_fx, "field 'tag_fx'");
    view = (View) finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = (ImageView) finder.castView(view, R.id.img_back, "field 'img_back'");
    // The debouncing listener filters out rapid repeat clicks before forwarding to onClick, so a
    // quick double tap on back does not run finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.img_del, "field 'img_del' and method 'onClick'");
    target.img_del = (ImageView) finder.castView(view, R.id.img_del, "field 'img_del'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.et_search_key, "field 'et_search_key'");
    target.et_search_key = (EditText) finder.castView(view, R.id.et_search_key, "field 'et_search_key'");
    view = (View) finder.findRequiredView(source, R.id.linear_search, "field 'linear_search'");
    target.linear_search = (LinearLayout) finder.castView(view, R.id.linear_search, "field 'linear_search'");
    // The search view gets both its field and a click listener; onClick tells it apart from the
    // others by id.
    view = (View) finder.findRequiredView(source, R.id.tv_search, "field 'tv_search' and method 'onClick'");
    target.tv_search = (TextView) finder.castView(view, R.id.tv_search, "field 'tv_search'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_no_result, "field 'tv_no_result'");
    target.tv_no_result = (TextView) finder.castView(view, R.id.tv_no_result, "field 'tv_no_result'");
    view = (View) finder.findRequiredView(source, R.id.linear, "field 'linear'");
    target.linear = (LinearLayout) finder.castView(view, R.id.linear, "field 'linear'");
  }

  /**
   * Only the field references are cleared; the click listeners stay attached to the views
   * themselves.
   */
  @Override
  public void unbind(T target) {
    target.recycler = null;
    target.mSwipeRefreshLayout = null;
    target.tagFlowLayout = null;
    target.tv_fx = null;
    target.tag_fx = null;
    target.img_back = null;
    target.img_del = null;
    target.et_search_key = null;
    target.linear_search = null;
    target.tv_search = null;
    target.tv_no_result = null;
    target.linear = null;
  }
}
