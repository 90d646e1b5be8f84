/*
 * Assigns the activity's tv_goMain field from the view with that id in the source, failing if it
 * is absent.
 */
package com.sydavan.yunkufang.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sydavan.yunkufang.R;

public class DelFinishActivity$$ViewBinder<T extends DelFinishActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_goMain, "field 'tv_goMain'");
    target.tv_goMain = finder.castView(view, R.id.tv_goMain, "field 'tv_goMain'");
  }

  @Override public void unbind(T target) {
    // Releases the view reference after unbind, so the target no longer holds it.
    target.tv_goMain = null;
  }
}
