/*
 * Binds PJActivity's layout views to its fields and sends clicks on the back button, the save text
 * and the five stars to its onClick. unbind sets the same fields back to null.
 */
package com.sydavan.yunkufang.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sydavan.yunkufang.R;

/**
 * Type parameter T lets the same binder fill any subclass of PJActivity.
 */
public class PJActivity$$ViewBinder<T extends PJActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The layout id differs from the field name: the grid is bound from mFeedBack_recyclerView.
    view = finder.findRequiredView(source, R.id.mFeedBack_recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.mFeedBack_recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
    // DebouncingOnClickListener forwards each click to onClick, which then tells the views apart
    // by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tv_save' and method 'onClick'");
    target.tv_save = finder.castView(view, R.id.tv_save, "field 'tv_save'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img1, "field 'img1' and method 'onClick'");
    target.img1 = finder.castView(view, R.id.img1, "field 'img1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img2, "field 'img2' and method 'onClick'");
    target.img2 = finder.castView(view, R.id.img2, "field 'img2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img3, "field 'img3' and method 'onClick'");
    target.img3 = finder.castView(view, R.id.img3, "field 'img3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img4, "field 'img4' and method 'onClick'");
    target.img4 = finder.castView(view, R.id.img4, "field 'img4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img5, "field 'img5' and method 'onClick'");
    target.img5 = finder.castView(view, R.id.img5, "field 'img5'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The rating icons, the text box and the counter are bound as fields only; they get no click
    // listener.
    view = finder.findRequiredView(source, R.id.img_hp, "field 'img_hp'");
    target.img_hp = finder.castView(view, R.id.img_hp, "field 'img_hp'");
    view = finder.findRequiredView(source, R.id.img_yb, "field 'img_yb'");
    target.img_yb = finder.castView(view, R.id.img_yb, "field 'img_yb'");
    view = finder.findRequiredView(source, R.id.img_cp, "field 'img_cp'");
    target.img_cp = finder.castView(view, R.id.img_cp, "field 'img_cp'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'et_content'");
    target.et_content = finder.castView(view, R.id.et_content, "field 'et_content'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tv_num'");
    target.tv_num = finder.castView(view, R.id.tv_num, "field 'tv_num'");
    // The field named linear is bound from the rela layout, whose top margin initView adjusts.
    view = finder.findRequiredView(source, R.id.rela, "field 'linear'");
    target.linear = finder.castView(view, R.id.rela, "field 'linear'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.img_back = null;
    target.tv_save = null;
    target.img1 = null;
    target.img2 = null;
    target.img3 = null;
    target.img4 = null;
    target.img5 = null;
    target.img_hp = null;
    target.img_yb = null;
    target.img_cp = null;
    target.et_content = null;
    target.tv_num = null;
    target.linear = null;
  }
}
