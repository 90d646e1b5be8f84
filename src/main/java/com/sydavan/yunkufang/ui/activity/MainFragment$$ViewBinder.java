/*
 * Connects a MainFragment instance to its inflated layout: bind looks up every required view by
 * resource id in source, casts it to the type of the matching field on target and stores it. For
 * the clickable views it also installs a listener that forwards the tap to target.onClick(View).
 * All of those listeners call that same method, so the fragment tells the views apart by id there.
 * unbind clears the same fields afterwards, so the fragment no longer holds the views.
 */
package com.sydavan.yunkufang.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sydavan.yunkufang.R;

/**
 * The type parameter T lets the same binder serve MainFragment and any subclass, since every field
 * and onClick it touches is reached through the MainFragment type.
 */
public class MainFragment$$ViewBinder<T extends MainFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Must run after the layout exists in source. findRequiredView throws as soon as one id is
   * absent, so a layout missing any of these ids fails the whole bind at that point, with the
   * fields assigned earlier already set and the later ones still null. The quoted strings only
   * feed that error message, naming the field and method involved.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each block reads it right after assigning it, so order
    // matters inside a block, but the blocks are independent of each other.
    View view;
    view = finder.findRequiredView(source, R.id.floatButton, "field 'floatButton' and method 'onClick'");
    // castView checks the view against the field's declared type, so a layout that uses a
    // different widget class for this id fails here rather than later at a use site.
    target.floatButton = finder.castView(view, R.id.floatButton, "field 'floatButton'");
    // ButterKnife's DebouncingOnClickListener shares one enabled flag across all its instances.
    // Two taps landing in the same frame, even on different views below, therefore produce a
    // single onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view p0 itself, so onClick can branch on its id; every clickable view
        // in this method routes to this same method.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.linear_ytjsy, "field 'linear_ytjsy' and method 'onClick'");
    target.linear_ytjsy = finder.castView(view, R.id.linear_ytjsy, "field 'linear_ytjsy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a listener are looked up only for the field, and the description string drops
    // the method part accordingly.
    view = finder.findRequiredView(source, R.id.textView_tjsy, "field 'textView_tjsy'");
    target.textView_tjsy = finder.castView(view, R.id.textView_tjsy, "field 'textView_tjsy'");
    view = finder.findRequiredView(source, R.id.view_tjsy, "field 'view_tjsy'");
    target.view_tjsy = finder.castView(view, R.id.view_tjsy, "field 'view_tjsy'");
    view = finder.findRequiredView(source, R.id.linear_yrlsy, "field 'linear_yrlsy' and method 'onClick'");
    target.linear_yrlsy = finder.castView(view, R.id.linear_yrlsy, "field 'linear_yrlsy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.textView_rlsy, "field 'textView_rlsy'");
    target.textView_rlsy = finder.castView(view, R.id.textView_rlsy, "field 'textView_rlsy'");
    view = finder.findRequiredView(source, R.id.view_rlsy, "field 'view_rlsy'");
    target.view_rlsy = finder.castView(view, R.id.view_rlsy, "field 'view_rlsy'");
    view = finder.findRequiredView(source, R.id.linear_lsdsy, "field 'linear_lsdsy' and method 'onClick'");
    target.linear_lsdsy = finder.castView(view, R.id.linear_lsdsy, "field 'linear_lsdsy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.textView_lsdsy, "field 'textView_lsdsy'");
    target.textView_lsdsy = finder.castView(view, R.id.textView_lsdsy, "field 'textView_lsdsy'");
    view = finder.findRequiredView(source, R.id.view_lsdsy, "field 'view_lsdsy'");
    target.view_lsdsy = finder.castView(view, R.id.view_lsdsy, "field 'view_lsdsy'");
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
    // The field name differs from the id here (mSwipeRefreshLayout versus swipeRefreshLayout).
    // Renaming either one means changing this lookup, this assignment and the matching line in
    // unbind.
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.relative_city, "field 'relative_city' and method 'onClick'");
    target.relative_city = finder.castView(view, R.id.relative_city, "field 'relative_city'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_location, "field 'tv_location'");
    target.tv_location = finder.castView(view, R.id.tv_location, "field 'tv_location'");
    view = finder.findRequiredView(source, R.id.relative_normal, "field 'relative_normal'");
    target.relative_normal = finder.castView(view, R.id.relative_normal, "field 'relative_normal'");
    view = finder.findRequiredView(source, R.id.relative_sy, "field 'relative_sy'");
    target.relative_sy = finder.castView(view, R.id.relative_sy, "field 'relative_sy'");
    view = finder.findRequiredView(source, R.id.rela_type_sy, "field 'rela_type_sy'");
    target.rela_type_sy = finder.castView(view, R.id.rela_type_sy, "field 'rela_type_sy'");
    view = finder.findRequiredView(source, R.id.img_sm, "field 'img_sm' and method 'onClick'");
    target.img_sm = finder.castView(view, R.id.img_sm, "field 'img_sm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_mytwoma, "field 'img_mytwoma' and method 'onClick'");
    target.img_mytwoma = finder.castView(view, R.id.img_mytwoma, "field 'img_mytwoma'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_message, "field 'img_message' and method 'onClick'");
    target.img_message = finder.castView(view, R.id.img_message, "field 'img_message'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // relative_search1 is both a field and a click source, and it is a different id from
    // relative_search, which is bound at the end of this method.
    view = finder.findRequiredView(source, R.id.relative_search1, "field 'relative_search1' and method 'onClick'");
    target.relative_search1 = finder.castView(view, R.id.relative_search1, "field 'relative_search1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_messagesy, "field 'img_messagesy' and method 'onClick'");
    target.img_messagesy = finder.castView(view, R.id.img_messagesy, "field 'img_messagesy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_gouwu, "field 'tv_gouwu' and method 'onClick'");
    target.tv_gouwu = finder.castView(view, R.id.tv_gouwu, "field 'tv_gouwu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_meishi, "field 'tv_meishi' and method 'onClick'");
    target.tv_meishi = finder.castView(view, R.id.tv_meishi, "field 'tv_meishi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_xiuxian, "field 'tv_xiuxian' and method 'onClick'");
    target.tv_xiuxian = finder.castView(view, R.id.tv_xiuxian, "field 'tv_xiuxian'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_meifa, "field 'tv_meifa' and method 'onClick'");
    target.tv_meifa = finder.castView(view, R.id.tv_meifa, "field 'tv_meifa'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_all, "field 'tv_all' and method 'onClick'");
    target.tv_all = finder.castView(view, R.id.tv_all, "field 'tv_all'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_smsy, "field 'img_smsy' and method 'onClick'");
    target.img_smsy = finder.castView(view, R.id.img_smsy, "field 'img_smsy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_mytwomasy, "field 'img_mytwomasy' and method 'onClick'");
    target.img_mytwomasy = finder.castView(view, R.id.img_mytwomasy, "field 'img_mytwomasy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Stored only; the binder installs no listener on relative_title1.
    view = finder.findRequiredView(source, R.id.relative_title1, "field 'relative_title1'");
    target.relative_title1 = finder.castView(view, R.id.relative_title1, "field 'relative_title1'");
    view = finder.findRequiredView(source, R.id.img_gif, "field 'img_gif' and method 'onClick'");
    target.img_gif = finder.castView(view, R.id.img_gif, "field 'img_gif'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // relative_search gets a click handler but no field, so unbind has nothing to clear for it. It
    // is still required, so its absence fails the bind.
    view = finder.findRequiredView(source, R.id.relative_search, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the fields that bind assigned, in the same order. The listeners stay on the views and
   * keep a reference to target through their closures until the views themselves are released.
   */
  @Override
  public void unbind(T target) {
    target.floatButton = null;
    target.linear_ytjsy = null;
    target.textView_tjsy = null;
    target.view_tjsy = null;
    target.linear_yrlsy = null;
    target.textView_rlsy = null;
    target.view_rlsy = null;
    target.linear_lsdsy = null;
    target.textView_lsdsy = null;
    target.view_lsdsy = null;
    target.recycler = null;
    target.mSwipeRefreshLayout = null;
    target.relative_city = null;
    target.tv_location = null;
    target.relative_normal = null;
    target.relative_sy = null;
    target.rela_type_sy = null;
    target.img_sm = null;
    target.img_mytwoma = null;
    target.img_message = null;
    target.relative_search1 = null;
    target.img_messagesy = null;
    target.tv_gouwu = null;
    target.tv_meishi = null;
    target.tv_xiuxian = null;
    target.tv_meifa = null;
    target.tv_all = null;
    target.img_smsy = null;
    target.img_mytwomasy = null;
    target.relative_title1 = null;
    target.img_gif = null;
  }
}
