/*
 * Binds the views of PZChoiceAddrActivity by id into its fields and routes clicks on the back
 * image, new-address text, confirm text and notice banner to the activity's onClick, which
 * dispatches on view id. rvCoolAsk, blRefresh, tvNoData and linear are bound from ids whose names
 * differ from the field names. unbind nulls every bound field, so any later access in the activity
 * sees null views.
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

public class PZChoiceAddrActivity$$ViewBinder<T extends PZChoiceAddrActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled, so a rapid double tap does not start two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_newadd, "field 'tv_newadd' and method 'onClick'");
    target.tv_newadd = finder.castView(view, R.id.tv_newadd, "field 'tv_newadd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The list comes from rv_thqz into rvCoolAsk; renaming either side means updating both the id
    // and the quoted description used in the failure message.
    view = finder.findRequiredView(source, R.id.rv_thqz, "field 'rvCoolAsk'");
    target.rvCoolAsk = finder.castView(view, R.id.rv_thqz, "field 'rvCoolAsk'");
    view = finder.findRequiredView(source, R.id.bl_Refresh, "field 'blRefresh'");
    target.blRefresh = finder.castView(view, R.id.bl_Refresh, "field 'blRefresh'");
    view = finder.findRequiredView(source, R.id.tv_NoData, "field 'tvNoData'");
    target.tvNoData = finder.castView(view, R.id.tv_NoData, "field 'tvNoData'");
    view = finder.findRequiredView(source, R.id.tv_sure, "field 'tv_sure' and method 'onClick'");
    target.tv_sure = finder.castView(view, R.id.tv_sure, "field 'tv_sure'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // linear comes from linear1 and must be a child of a RelativeLayout, since initView casts its
    // layout params.
    view = finder.findRequiredView(source, R.id.linear1, "field 'linear'");
    target.linear = finder.castView(view, R.id.linear1, "field 'linear'");
    view = finder.findRequiredView(source, R.id.tv_gg, "field 'tv_gg'");
    target.tv_gg = finder.castView(view, R.id.tv_gg, "field 'tv_gg'");
    // The banner is both a field that getAddrList shows or hides and a click target that opens the
    // notice popup.
    view = finder.findRequiredView(source, R.id.rela_gd, "field 'rela_gd' and method 'onClick'");
    target.rela_gd = finder.castView(view, R.id.rela_gd, "field 'rela_gd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.img_back = null;
    target.tv_newadd = null;
    target.rvCoolAsk = null;
    target.blRefresh = null;
    target.tvNoData = null;
    target.tv_sure = null;
    target.linear = null;
    target.tv_gg = null;
    target.rela_gd = null;
  }
}
