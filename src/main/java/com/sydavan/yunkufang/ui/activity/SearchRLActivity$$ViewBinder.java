/*
 * Binds SearchRLActivity's view fields to views looked up by id in its layout, casting each view
 * to the field's type. It also sends clicks on the back and delete icons to the activity's
 * onClick, and unbind clears the same fields again. findRequiredView fails when an id is missing
 * from the layout, and its message names the field or method involved. The activity reads these
 * fields from doBeforeInitView onward.
 */
package com.sydavan.yunkufang.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sydavan.yunkufang.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchRLActivity$$ViewBinder<T extends com.sydavan.yunkufang.ui.activity.SearchRLActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.tag_history, "field 'tagFlowLayout'");
    target.tagFlowLayout = finder.castView(view, R.id.tag_history, "field 'tagFlowLayout'");
    view = finder.findRequiredView(source, R.id.tag_fx, "field 'tag_fx'");
    target.tag_fx = finder.castView(view, R.id.tag_fx, "field 'tag_fx'");
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
    // The debouncing wrapper passes the clicked view to onClick, whose switch on the view id
    // chooses between finishing the screen and opening the delete dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.img_del, "field 'img_del' and method 'onClick'");
    target.img_del = finder.castView(view, R.id.img_del, "field 'img_del'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.et_search_key, "field 'et_search_key'");
    target.et_search_key = finder.castView(view, R.id.et_search_key, "field 'et_search_key'");
    view = finder.findRequiredView(source, R.id.linear_search, "field 'linear_search'");
    target.linear_search = finder.castView(view, R.id.linear_search, "field 'linear_search'");
    view = finder.findRequiredView(source, R.id.tv_no_result, "field 'tv_no_result'");
    target.tv_no_result = finder.castView(view, R.id.tv_no_result, "field 'tv_no_result'");
    view = finder.findRequiredView(source, R.id.linear, "field 'linear'");
    target.linear = finder.castView(view, R.id.linear, "field 'linear'");
  }

  @Override
  public void unbind(T target) {
    // Every field bound in bind is set back to null here, so any new field has to be added in both
    // methods.
    target.recycler = null;
    target.mSwipeRefreshLayout = null;
    target.tagFlowLayout = null;
    target.tag_fx = null;
    target.img_back = null;
    target.img_del = null;
    target.et_search_key = null;
    target.linear_search = null;
    target.tv_no_result = null;
    target.linear = null;
  }
}
