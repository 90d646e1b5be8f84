/*
 * Connects the views of GYActivity's layout to its fields and sends clicks on the clickable rows
 * and the back icon to GYActivity.onClick. bind looks up each id in the given source, casts it
 * into the matching target field and, for clickable ids, attaches a listener that calls onClick
 * with the clicked view. onClick then dispatches on the view id. unbind clears the same fields
 * again so the views can be released after the screen is gone.
 */
package com.sydavan.yunkufang.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sydavan.yunkufang.R;

public class GYActivity$$ViewBinder<T extends GYActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the id is missing from the layout, so
    // every id listed here must exist in activity_gy.
    view = finder.findRequiredView(source, R.id.relative1, "field 'relative1' and method 'onClick'");
    target.relative1 = finder.castView(view, R.id.relative1, "field 'relative1'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0
        );
      }
    });
    view = finder.findRequiredView(source, R.id.relative2, "field 'relative2' and method 'onClick'");
    target.relative2 = finder.castView(view, R.id.relative2, "field 'relative2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0
        );
      }
    });
    view = finder.findRequiredView(source, R.id.relative3, "field 'relative3' and method 'onClick'");
    target.relative3 = finder.castView(view, R.id.relative3, "field 'relative3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0
        );
      }
    });
    view = finder.findRequiredView(source, R.id.relative_yszc, "field 'relative_yszc' and method 'onClick'");
    target.relative_yszc = finder.castView(view, R.id.relative_yszc, "field 'relative_yszc'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0
        );
      }
    });
    // tv_version is display-only and gets no listener.
    view = finder.findRequiredView(source, R.id.tv_version, "field 'tv_version'");
    target.tv_version = finder.castView(view, R.id.tv_version, "field 'tv_version'");
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0
        );
      }
    });
    view = finder.findRequiredView(source, R.id.tv_version_update, "field 'tv_version_update'");
    target.tv_version_update = finder.castView(view, R.id.tv_version_update, "field 'tv_version_update'");
    view = finder.findRequiredView(source, R.id.img_red, "field 'img_red'");
    target.img_red = finder.castView(view, R.id.img_red, "field 'img_red'");
    // The field named linear is bound to the id linear1; renaming either one requires changing
    // this line.
    view = finder.findRequiredView(source, R.id.linear1, "field 'linear'");
    target.linear = finder.castView(view, R.id.linear1, "field 'linear'");
    view = finder.findRequiredView(source, R.id.img_twocode, "field 'img_twocode'");
    target.img_twocode = finder.castView(view, R.id.img_twocode, "field 'img_twocode'");
    // relative4 gets a click listener but no field, which is why unbind does not clear it.
    view = finder.findRequiredView(source, R.id.relative4, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0
        );
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners set in bind remain on the views.
   */
  @Override
  public void unbind(T target) {
    target.relative1 = null;
    target.relative2 = null;
    target.relative3 = null;
    target.relative_yszc = null;
    target.tv_version = null;
    target.img_back = null;
    target.tv_version_update = null;
    target.img_red = null;
    target.linear = null;
    target.img_twocode = null;
  }
}
