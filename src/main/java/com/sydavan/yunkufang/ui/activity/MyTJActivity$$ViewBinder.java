/*
 * Connects MyTJActivity's fields to its layout for ButterKnife. bind looks up each required view
 * by id in source, casts it to the field's type and assigns it. For the six clickable views it
 * also installs a debouncing listener that forwards to target.onClick. unbind nulls the same
 * fields, and none of the header views found manually in the activity are touched here.
 */
package com.sydavan.yunkufang.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.sydavan.yunkufang.R;

/**
 * T may be MyTJActivity or a subclass. The fields it writes must not be private, since they are
 * assigned directly.
 */
public class MyTJActivity$$ViewBinder<T extends MyTJActivity>  implements ButterKnife.ViewBinder<T>{
     @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the id is missing from the layout, so
    // every id here must exist in fragment_tj.
    view = finder.findRequiredView(source, R.id.linear_rl, "field 'linear_rl'");
    target.linear_rl = finder.castView(view, R.id.linear_rl, "field 'linear_rl'");
    view = finder.findRequiredView(source, R.id.linear_tj, "field 'linear_tj'");
    target.linear_tj = finder.castView(view, R.id.linear_tj, "field 'linear_tj'");
    view = finder.findRequiredView(source, R.id.tv_NoData, "field 'tv_NoData'");
    target.tv_NoData = finder.castView(view, R.id.tv_NoData, "field 'tv_NoData'");
    view = finder.findRequiredView(source, R.id.tv_NoData1, "field 'tv_NoData1'");
    target.tv_NoData1 = finder.castView(view, R.id.tv_NoData1, "field 'tv_NoData1'");
    view = finder.findRequiredView(source, R.id.recycler_rl, "field 'recycler_rl'");
    target.recycler_rl = finder.castView(view, R.id.recycler_rl, "field 'recycler_rl'");
    view = finder.findRequiredView(source, R.id.recycler_tj, "field 'recycler_tj'");
    target.recycler_tj = finder.castView(view, R.id.recycler_tj, "field 'recycler_tj'");
    // The id is swipeRefreshLayout, but the field is mSwipeRefreshLayout; the description string
    // names the field for error messages.
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout_rl, "field 'mSwipeRefreshLayout_rl'");
    target.mSwipeRefreshLayout_rl = finder.castView(view, R.id.swipeRefreshLayout_rl, "field 'mSwipeRefreshLayout_rl'");
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been handled,
    // so onClick runs once per burst of taps.
    view = finder.findRequiredView(source, R.id.relative1, "field 'relative1' and method 'onClick'");
    target.relative1 = finder.castView(view, R.id.relative1, "field 'relative1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // view2 is a plain View field, so no cast is needed.
    view = finder.findRequiredView(source, R.id.view2, "field 'view2'");
    target.view2 = view;
    view = finder.findRequiredView(source, R.id.rela_yrl, "field 'rela_yrl' and method 'onClick'");
    target.rela_yrl = finder.castView(view, R.id.rela_yrl, "field 'rela_yrl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_yrl, "field 'tv_yrl'");
    target.tv_yrl = finder.castView(view, R.id.tv_yrl, "field 'tv_yrl'");
    view = finder.findRequiredView(source, R.id.view_yrl, "field 'view_yrl'");
    target.view_yrl = view;
    view = finder.findRequiredView(source, R.id.rela_wrl, "field 'rela_wrl' and method 'onClick'");
    target.rela_wrl = finder.castView(view, R.id.rela_wrl, "field 'rela_wrl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_wrl, "field 'tv_wrl'");
    target.tv_wrl = finder.castView(view, R.id.tv_wrl, "field 'tv_wrl'");
    view = finder.findRequiredView(source, R.id.view_wrl, "field 'view_wrl'");
    target.view_wrl = view;
    view = finder.findRequiredView(source, R.id.img_tj, "field 'img_tj' and method 'onClick'");
    target.img_tj = finder.castView(view, R.id.img_tj, "field 'img_tj'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_rl, "field 'img_rl' and method 'onClick'");
    target.img_rl = finder.castView(view, R.id.img_rl, "field 'img_rl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The id line fills the field linear. doAfterInitView casts its layout params to
    // RelativeLayout.LayoutParams.
    view = finder.findRequiredView(source, R.id.line, "field 'linear'");
    target.linear = finder.castView(view, R.id.line, "field 'linear'");
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * After unbind, every field listed here is null, so code running later must not touch them.
   */
  @Override public void unbind(T target) {
    target.linear_rl = null;
    target.linear_tj = null;
    target.tv_NoData = null;
    target.tv_NoData1 = null;
    target.recycler_rl = null;
    target.recycler_tj = null;
    target.mSwipeRefreshLayout = null;
    target.mSwipeRefreshLayout_rl = null;
    target.relative1 = null;
    target.view2 = null;
    target.rela_yrl = null;
    target.tv_yrl = null;
    target.view_yrl = null;
    target.rela_wrl = null;
    target.tv_wrl = null;
    target.view_wrl = null;
    target.img_tj = null;
    target.img_rl = null;
    target.linear = null;
    target.img_back = null;
  }
}
