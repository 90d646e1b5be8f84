/*
 * Wires EditTJActivity's views: it finds each one by id, stores it in the matching field, and
 * routes clicks on img_dw, img_head, tv_shoptype, tv_tjbtn and img_back to the activity's onClick.
 * bind runs from ButterKnife.bind in doBeforeInitView after setContentView, so the layout must
 * already hold every id; unbind sets the fields back to null.
 */
package com.sydavan.yunkufang.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sydavan.yunkufang.R;

public class EditTJActivity$$ViewBinder<T extends EditTJActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing, so every one of
    // these views must exist in the layout.
    view = finder.findRequiredView(source, R.id.et_shopname, "field 'et_shopname'");
    target.et_shopname = finder.castView(view, R.id.et_shopname, "field 'et_shopname'");
    view = finder.findRequiredView(source, R.id.et_location, "field 'et_location'");
    target.et_location = finder.castView(view, R.id.et_location, "field 'et_location'");
    view = finder.findRequiredView(source, R.id.img_dw, "field 'img_dw' and method 'onClick'");
    target.img_dw = finder.castView(view, R.id.img_dw, "field 'img_dw'");
    // DebouncingOnClickListener ignores further clicks until the main thread has moved on, so a
    // fast double tap does not open the location picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_xxlocation, "field 'et_xxlocation'");
    target.et_xxlocation = finder.castView(view, R.id.et_xxlocation, "field 'et_xxlocation'");
    view = finder.findRequiredView(source, R.id.img_head, "field 'img_head' and method 'onClick'");
    target.img_head = finder.castView(view, R.id.img_head, "field 'img_head'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_head, "field 'tv_head'");
    target.tv_head = finder.castView(view, R.id.tv_head, "field 'tv_head'");
    view = finder.findRequiredView(source, R.id.tv_shoptype, "field 'tv_shoptype' and method 'onClick'");
    target.tv_shoptype = finder.castView(view, R.id.tv_shoptype, "field 'tv_shoptype'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rela, "field 'rela'");
    target.rela = finder.castView(view, R.id.rela, "field 'rela'");
    view = finder.findRequiredView(source, R.id.tv_tjbtn, "field 'tv_tjbtn' and method 'onClick'");
    target.tv_tjbtn = finder.castView(view, R.id.tv_tjbtn, "field 'tv_tjbtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // img_back has only a click route and no field, which is why unbind does not touch it.
    view = finder.findRequiredView(source, R.id.img_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.et_shopname = null;
    target.et_location = null;
    target.img_dw = null;
    target.et_xxlocation = null;
    target.img_head = null;
    target.tv_head = null;
    target.tv_shoptype = null;
    target.rela = null;
    target.tv_tjbtn = null;
  }
}
