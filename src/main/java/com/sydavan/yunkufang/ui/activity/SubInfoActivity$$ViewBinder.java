/*
 * Connects SubInfoActivity to its layout. bind finds each view by id in source, casts it and
 * stores it in the matching field of target, and unbind clears those fields again. Three of the
 * views, img_back, tv_submit2 and tv_copysm, also get click listeners that forward to
 * target.onClick, where the view id picks the action.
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

public class SubInfoActivity$$ViewBinder<T extends SubInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a layout missing any of these ids makes bind throw, and
   * the quoted text names the field in the error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
    // DebouncingOnClickListener drops further clicks until it is re-enabled on a later main-thread
    // pass, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views are only assigned to fields; no listener is attached to them.
    view = finder.findRequiredView(source, R.id.rela_zzsubmit, "field 'rela_zzsubmit'");
    target.rela_zzsubmit = finder.castView(view, R.id.rela_zzsubmit, "field 'rela_zzsubmit'");
    view = finder.findRequiredView(source, R.id.img21, "field 'img21'");
    target.img21 = finder.castView(view, R.id.img21, "field 'img21'");
    view = finder.findRequiredView(source, R.id.img22, "field 'img22'");
    target.img22 = finder.castView(view, R.id.img22, "field 'img22'");
    view = finder.findRequiredView(source, R.id.img23, "field 'img23'");
    target.img23 = finder.castView(view, R.id.img23, "field 'img23'");
    view = finder.findRequiredView(source, R.id.tv21, "field 'tv21'");
    target.tv21 = finder.castView(view, R.id.tv21, "field 'tv21'");
    view = finder.findRequiredView(source, R.id.tv22, "field 'tv22'");
    target.tv22 = finder.castView(view, R.id.tv22, "field 'tv22'");
    view = finder.findRequiredView(source, R.id.tv23, "field 'tv23'");
    target.tv23 = finder.castView(view, R.id.tv23, "field 'tv23'");
    view = finder.findRequiredView(source, R.id.tv_surezh, "field 'tv_surezh'");
    target.tv_surezh = finder.castView(view, R.id.tv_surezh, "field 'tv_surezh'");
    view = finder.findRequiredView(source, R.id.tv_surename, "field 'tv_surename'");
    target.tv_surename = finder.castView(view, R.id.tv_surename, "field 'tv_surename'");
    view = finder.findRequiredView(source, R.id.tv_rgzh, "field 'tv_rgzh'");
    target.tv_rgzh = finder.castView(view, R.id.tv_rgzh, "field 'tv_rgzh'");
    view = finder.findRequiredView(source, R.id.et_ordernum, "field 'et_ordernum'");
    target.et_ordernum = finder.castView(view, R.id.et_ordernum, "field 'et_ordernum'");
    view = finder.findRequiredView(source, R.id.et_opezfbaccount, "field 'et_opezfbaccount'");
    target.et_opezfbaccount = finder.castView(view, R.id.et_opezfbaccount, "field 'et_opezfbaccount'");
    view = finder.findRequiredView(source, R.id.tv_submit2, "field 'tv_submit2' and method 'onClick'");
    target.tv_submit2 = finder.castView(view, R.id.tv_submit2, "field 'tv_submit2'");
    // Debouncing here keeps a quick double tap on submit from calling reqSubOrder twice in one
    // burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_copysm, "field 'tv_copysm' and method 'onClick'");
    target.tv_copysm = finder.castView(view, R.id.tv_copysm, "field 'tv_copysm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // linear must be bound because initView reads and rewrites its layout params.
    view = finder.findRequiredView(source, R.id.linear, "field 'linear'");
    target.linear = finder.castView(view, R.id.linear, "field 'linear'");
  }

  /**
   * Sets every view field back to null so target no longer holds the views; the listeners set in
   * bind stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.img_back = null;
    target.rela_zzsubmit = null;
    target.img21 = null;
    target.img22 = null;
    target.img23 = null;
    target.tv21 = null;
    target.tv22 = null;
    target.tv23 = null;
    target.tv_surezh = null;
    target.tv_surename = null;
    target.tv_rgzh = null;
    target.et_ordernum = null;
    target.et_opezfbaccount = null;
    target.tv_submit2 = null;
    target.tv_copysm = null;
    target.linear = null;
  }
}
