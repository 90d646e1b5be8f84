/*
 * Assigns SearchDemoActivity's inputText and buttonDelete from the ids search_edit_text and
 * search_edit_delete when ButterKnife.bind runs, and nulls both on unbind. Unlike the
 * SearchCityActivity binder, it installs no listeners; initView sets those up itself.
 */
package com.sydavan.yunkufang.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.sydavan.yunkufang.R;

public class SearchDemoActivity$$ViewBinder<T extends SearchDemoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search_edit_text, "field 'inputText'");
    target.inputText = finder.castView(view, R.id.search_edit_text, "field 'inputText'");
    view = finder.findRequiredView(source, R.id.search_edit_delete, "field 'buttonDelete'");
    target.buttonDelete = finder.castView(view, R.id.search_edit_delete, "field 'buttonDelete'");
  }

  @Override public void unbind(T target) {
    target.inputText = null;
    target.buttonDelete = null;
  }
}
