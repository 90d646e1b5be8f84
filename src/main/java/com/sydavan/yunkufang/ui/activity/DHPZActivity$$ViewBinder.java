/*
 * Generated ButterKnife binder for DHPZActivity. bind looks up each view by id in the source,
 * casts it to the field's type, and assigns it directly to the activity's package-visible fields.
 * Every clickable view is wired to the activity's single onClick switch through a debouncing
 * listener. unbind clears the same fields again. Field names, ids and listener wiring must stay in
 * step with the activity's declarations and its layout.
 */
package com.sydavan.yunkufang.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.view.CustomRoundAngleImageView;
import com.sydavan.yunkufang.view.weight.LastInputEditText;

public class DHPZActivity$$ViewBinder<T extends DHPZActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the given description text when the id is missing from the layout,
   * so every id listed here must exist in activity_dhpz.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = (ImageView) finder.castView(view, R.id.img_back, "field 'img_back'");
    // DebouncingOnClickListener drops a further click that arrives before the main thread's next
    // pass, which guards against double taps firing onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_goodnum, "field 'tv_goodnum'");
    target.tv_goodnum = (TextView) finder.castView(view, R.id.tv_goodnum, "field 'tv_goodnum'");
    view = (View) finder.findRequiredView(source, R.id.img_good, "field 'img_good'");
    target.img_good = (CustomRoundAngleImageView) finder.castView(view, R.id.img_good, "field 'img_good'");
    view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = (TextView) finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = (View) finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
    target.tv_price = (TextView) finder.castView(view, R.id.tv_price, "field 'tv_price'");
    view = (View) finder.findRequiredView(source, R.id.tv_gooddes, "field 'tv_gooddes'");
    target.tv_gooddes = (TextView) finder.castView(view, R.id.tv_gooddes, "field 'tv_gooddes'");
    view = (View) finder.findRequiredView(source, R.id.tv_sjname, "field 'tv_sjname'");
    target.tv_sjname = (TextView) finder.castView(view, R.id.tv_sjname, "field 'tv_sjname'");
    view = (View) finder.findRequiredView(source, R.id.tv_sjphone, "field 'tv_sjphone'");
    target.tv_sjphone = (TextView) finder.castView(view, R.id.tv_sjphone, "field 'tv_sjphone'");
    view = (View) finder.findRequiredView(source, R.id.tv_direct, "field 'tv_direct'");
    target.tv_direct = (TextView) finder.castView(view, R.id.tv_direct, "field 'tv_direct'");
    view = (View) finder.findRequiredView(source, R.id.tv_xxdirect, "field 'tv_xxdirect'");
    target.tv_xxdirect = (TextView) finder.castView(view, R.id.tv_xxdirect, "field 'tv_xxdirect'");
    view = (View) finder.findRequiredView(source, R.id.img_jian, "field 'img_jian' and method 'onClick'");
    target.img_jian = (ImageView) finder.castView(view, R.id.img_jian, "field 'img_jian'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_num gets no click listener; its input is handled by the text watcher added in showDetail.
    view = (View) finder.findRequiredView(source, R.id.tv_num, "field 'tv_num'");
    target.tv_num = (LastInputEditText) finder.castView(view, R.id.tv_num, "field 'tv_num'");
    view = (View) finder.findRequiredView(source, R.id.img_jia, "field 'img_jia' and method 'onClick'");
    target.img_jia = (ImageView) finder.castView(view, R.id.img_jia, "field 'img_jia'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_pzbh, "field 'tv_pzbh'");
    target.tv_pzbh = (TextView) finder.castView(view, R.id.tv_pzbh, "field 'tv_pzbh'");
    view = (View) finder.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onClick'");
    target.tv_submit = (TextView) finder.castView(view, R.id.tv_submit, "field 'tv_submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The layout id linear1 is bound to the field rela, whose top margin initView sets from the
    // status bar height.
    view = (View) finder.findRequiredView(source, R.id.linear1, "field 'rela'");
    target.rela = (RelativeLayout) finder.castView(view, R.id.linear1, "field 'rela'");
    view = (View) finder.findRequiredView(source, R.id.tv_syb, "field 'tv_syb' and method 'onClick'");
    target.tv_syb = (TextView) finder.castView(view, R.id.tv_syb, "field 'tv_syb'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared. The click listeners stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.img_back = null;
    target.tv_goodnum = null;
    target.img_good = null;
    target.tv_name = null;
    target.tv_price = null;
    target.tv_gooddes = null;
    target.tv_sjname = null;
    target.tv_sjphone = null;
    target.tv_direct = null;
    target.tv_xxdirect = null;
    target.img_jian = null;
    target.tv_num = null;
    target.img_jia = null;
    target.tv_pzbh = null;
    target.tv_submit = null;
    target.rela = null;
    target.tv_syb = null;
  }
}
