/*
 * ButterKnife binder for CreateAddrActivity. It looks up each required view by id in the source
 * and assigns it to the matching activity field. For img_back, tv_newadd and rela_addr it also
 * installs a click listener that forwards to the activity's onClick, which dispatches on the view
 * id. unbind clears the same fields.
 */
package com.sydavan.yunkufang.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sydavan.yunkufang.R;

public class CreateAddrActivity$$ViewBinder<T extends com.sydavan.yunkufang.ui.activity.CreateAddrActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent from the layout, so
    // every listed view must exist in activity_createaddr.
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = (ImageView) finder.castView(view, R.id.img_back, "field 'img_back'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_newadd, "field 'tv_newadd' and method 'onClick'");
    target.tv_newadd = (TextView) finder.castView(view, R.id.tv_newadd, "field 'tv_newadd'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_name, "field 'et_name'");
    target.et_name = (EditText) finder.castView(view, R.id.et_name, "field 'et_name'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'");
    target.et_phone = (EditText) finder.castView(view, R.id.et_phone, "field 'et_phone'");
    view = finder.findRequiredView(source, R.id.rela_addr, "field 'rela_addr' and method 'onClick'");
    target.rela_addr = (RelativeLayout) finder.castView(view, R.id.rela_addr, "field 'rela_addr'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_addr, "field 'tv_addr'");
    target.tv_addr = (TextView) finder.castView(view, R.id.tv_addr, "field 'tv_addr'");
    view = finder.findRequiredView(source, R.id.et_xxaddr, "field 'et_xxaddr'");
    // Cast to TextView to match the field's declared type, even though the activity only reads its
    // text.
    target.et_xxaddr = (TextView) finder.castView(view, R.id.et_xxaddr, "field 'et_xxaddr'");
    view = finder.findRequiredView(source, R.id.switchNoTip, "field 'switchNoTip'");
    target.switchNoTip = (Switch) finder.castView(view, R.id.switchNoTip, "field 'switchNoTip'");
    view = finder.findRequiredView(source, R.id.linear, "field 'linear'");
    target.linear = (RelativeLayout) finder.castView(view, R.id.linear, "field 'linear'");
  }

  /**
   * Nulls every field bound above so the activity no longer holds those views after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.img_back = null;
    target.tv_newadd = null;
    target.et_name = null;
    target.et_phone = null;
    target.rela_addr = null;
    target.tv_addr = null;
    target.et_xxaddr = null;
    target.switchNoTip = null;
    target.linear = null;
  }
}
