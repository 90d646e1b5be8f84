/*
 * Connects MyAddrGLActivity's view fields and click handling to its layout. bind looks up each
 * required view by resource id, casts it into the matching field, and routes clicks on the back
 * button, the notice banner and the add button to the activity's single onClick. unbind clears the
 * fields afterwards.
 */
package com.sydavan.yunkufang.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.view.weight.MarqueeTextView;

public class MyAddrGLActivity$$ViewBinder<T extends com.sydavan.yunkufang.ui.activity.MyAddrGLActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The field linear is bound to resource id linear1, unlike MyCXOrderActivity, which uses
    // linear.
    view = finder.findRequiredView(source, R.id.linear1, "field 'linear'");
    target.linear = (RelativeLayout) finder.castView(view, R.id.linear1, "field 'linear'");
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = (ImageView) finder.castView(view, R.id.img_back, "field 'img_back'");
    // A debouncing listener ignores rapid repeated clicks before they reach onClick, which
    // switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rela_gd, "field 'rela_gd' and method 'onClick'");
    target.rela_gd = (RelativeLayout) finder.castView(view, R.id.rela_gd, "field 'rela_gd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_gg, "field 'tv_gg'");
    target.tv_gg = (MarqueeTextView) finder.castView(view, R.id.tv_gg, "field 'tv_gg'");
    view = finder.findRequiredView(source, R.id.rv_thqz, "field 'rvCoolAsk'");
    target.rvCoolAsk = (RecyclerView) finder.castView(view, R.id.rv_thqz, "field 'rvCoolAsk'");
    view = finder.findRequiredView(source, R.id.bl_Refresh, "field 'blRefresh'");
    target.blRefresh = (BGARefreshLayout) finder.castView(view, R.id.bl_Refresh, "field 'blRefresh'");
    view = finder.findRequiredView(source, R.id.tv_NoData, "field 'tvNoData'");
    target.tvNoData = (TextView) finder.castView(view, R.id.tv_NoData, "field 'tvNoData'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // tv_newadd only gets a click listener and has no field, so unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.tv_newadd, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.linear = null;
    target.img_back = null;
    target.rela_gd = null;
    target.tv_gg = null;
    target.rvCoolAsk = null;
    target.blRefresh = null;
    target.tvNoData = null;
    target.tvTitle = null;
  }
}
