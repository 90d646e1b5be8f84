/*
 * Connects SearchGxActivity's view fields to the inflated layout and releases them again. bind
 * looks up each view by id, failing with the given field description if one is absent, casts it
 * into the matching field, and sends clicks on the back and delete images to the activity's
 * onClick. unbind sets every field back to null.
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

public class SearchGxActivity$$ViewBinder<T extends SearchGxActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
    // The ids here differ from the field names: swipeRefreshLayout fills mSwipeRefreshLayout, and
    // tag_history fills tagFlowLayout.
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.tag_history, "field 'tagFlowLayout'");
    target.tagFlowLayout = finder.castView(view, R.id.tag_history, "field 'tagFlowLayout'");
    view = finder.findRequiredView(source, R.id.tag_fx, "field 'tag_fx'");
    target.tag_fx = finder.castView(view, R.id.tag_fx, "field 'tag_fx'");
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled, then forwards the view to onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_del, "field 'img_del' and method 'onClick'");
    target.img_del = finder.castView(view, R.id.img_del, "field 'img_del'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_search_key, "field 'et_search_key'");
    target.et_search_key = finder.castView(view, R.id.et_search_key, "field 'et_search_key'");
    view = finder.findRequiredView(source, R.id.linear_search, "field 'linear_search'");
    target.linear_search = finder.castView(view, R.id.linear_search, "field 'linear_search'");
    view = finder.findRequiredView(source, R.id.tv_fx, "field 'tv_fx'");
    target.tv_fx = finder.castView(view, R.id.tv_fx, "field 'tv_fx'");
    view = finder.findRequiredView(source, R.id.tv_no_result, "field 'tv_no_result'");
    target.tv_no_result = finder.castView(view, R.id.tv_no_result, "field 'tv_no_result'");
    view = finder.findRequiredView(source, R.id.linear, "field 'linear'");
    target.linear = finder.castView(view, R.id.linear, "field 'linear'");
  }

  @Override
  public void unbind(T target) {
    // Once these fields are null, activity code that touches them after unbind gets null.
    target.recycler = null;
    target.mSwipeRefreshLayout = null;
    target.tagFlowLayout = null;
    target.tag_fx = null;
    target.img_back = null;
    target.img_del = null;
    target.et_search_key = null;
    target.linear_search = null;
    target.tv_fx = null;
    target.tv_no_result = null;
    target.linear = null;
  }
}
