/*
 * Binds MsgListActivity's views after setContentView. The list container, list, empty text,
 * refresh layout, back button, title and header are looked up by id and cast into their fields,
 * and only the back button gets a click handler. If an id is missing, findRequiredView throws with
 * the field name in its message.
 */
package com.sydavan.yunkufang.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.sydavan.yunkufang.R;

public class MsgListActivity$$ViewBinder<T extends MsgListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.linear_tj, "field 'linear_tj'");

    target.linear_tj = finder.castView(view, R.id.linear_tj, "field 'linear_tj'");
    view = finder.findRequiredView(source, R.id.recycler_tj, "field 'recycler_tj'");

    target.recycler_tj = finder.castView(view, R.id.recycler_tj, "field 'recycler_tj'");
    view = finder.findRequiredView(source, R.id.tv_nosj, "field 'tv_nosj'");

    target.tv_nosj = finder.castView(view, R.id.tv_nosj, "field 'tv_nosj'");
    // The refresh layout has the id rl_listview_refresh but is stored in mRefreshLayout, which
    // initListener and the refresh callbacks use.
    view = finder.findRequiredView(source, R.id.rl_listview_refresh, "field 'mRefreshLayout'");

    target.mRefreshLayout = finder.castView(view, R.id.rl_listview_refresh, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");

    target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
    // Back clicks go through DebouncingOnClickListener, so one tap calls onClick and finishes the
    // activity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");

    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.linear, "field 'linear'");

    target.linear = finder.castView(view, R.id.linear, "field 'linear'");
  }

  @Override
  public void unbind(T target) {

    // Nulls every bound field, so none of these views can be used through the activity after
    // unbind.
    target.linear_tj = null;    target.recycler_tj = null;    target.tv_nosj = null;    target.mRefreshLayout = null;    target.img_back = null;    target.tv_title = null;    target.linear = null;  }
}
