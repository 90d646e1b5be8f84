/*
 * Binds MsgActivity's views after setContentView. Each required view is looked up by id and cast
 * into its field, and the back and "all read" views send their clicks to MsgActivity.onClick. If a
 * view is missing, findRequiredView throws with the field name in its message.
 */
package com.sydavan.yunkufang.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sydavan.yunkufang.R;

public class MsgActivity$$ViewBinder<T extends MsgActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");

    target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");

    target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so one tap triggers one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.linear, "field 'linear'");

    target.linear = finder.castView(view, R.id.linear, "field 'linear'");
    // tv_AllRead gets only a click handler and no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tv_AllRead, "method 'onClick'");

    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {

    // Clears the bound fields so the activity no longer holds the views.
    target.recycler = null;    target.img_back = null;    target.linear = null;  }
}
