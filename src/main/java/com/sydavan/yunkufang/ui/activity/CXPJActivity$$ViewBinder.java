/*
 * Binds CXPJActivity's package-private view fields by resource id for ButterKnife. It finds each
 * required view in the source and casts it to the field's type. The back, save and five star views
 * get debounced click listeners, all forwarding to the activity's single onClick, which switches
 * on the view id. unbind nulls every bound field.
 */
package com.sydavan.yunkufang.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sydavan.yunkufang.R;

public class CXPJActivity$$ViewBinder<T extends CXPJActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The grid field is bound from the mFeedBack_recyclerView id, not from an id matching the
    // field name.
    view = finder.findRequiredView(source, R.id.mFeedBack_recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.mFeedBack_recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
    // DebouncingOnClickListener drops rapid repeat taps. This works alongside the activity's issub
    // flag, which guards against double submission.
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
    // These views are bound as fields only, with no click listener. The activity changes their
    // images and colours when a star is tapped.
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
    view = finder.findRequiredView(source, R.id.tv_cp, "field 'tv_cp'");
    target.tv_cp = finder.castView(view, R.id.tv_cp, "field 'tv_cp'");
    view = finder.findRequiredView(source, R.id.tv_yb, "field 'tv_yb'");
    target.tv_yb = finder.castView(view, R.id.tv_yb, "field 'tv_yb'");
    view = finder.findRequiredView(source, R.id.tv_hp, "field 'tv_hp'");
    target.tv_hp = finder.castView(view, R.id.tv_hp, "field 'tv_hp'");
    // rela is the header whose top margin the activity sets to the status-bar height.
    view = finder.findRequiredView(source, R.id.rela, "field 'rela'");
    target.rela = finder.castView(view, R.id.rela, "field 'rela'");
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
    target.tv_cp = null;
    target.tv_yb = null;
    target.tv_hp = null;
    target.rela = null;
  }
}
