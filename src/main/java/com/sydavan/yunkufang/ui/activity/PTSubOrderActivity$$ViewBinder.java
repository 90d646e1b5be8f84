/*
 * Binds PTSubOrderActivity's view fields by resource id and sends taps on the two address rows,
 * submit, back and the coupon row to the activity's onClick. The activity's doBeforeInitView
 * triggers bind through ButterKnife.bind after setting the content view, so every id must exist in
 * that layout. unbind clears the field references, but the click listeners stay on the views.
 */
package com.sydavan.yunkufang.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.view.CustomRoundAngleImageView;

public class PTSubOrderActivity$$ViewBinder<T extends PTSubOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The field named linear is bound to the view with id linear1. A required lookup fails with
    // the given description if the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.linear1, "field 'linear'");
    target.linear = finder.castView(view, R.id.linear1, "field 'linear'");
    view = finder.findRequiredView(source, R.id.rela_noaddr, "field 'rela_noaddr' and method 'onClick'");
    target.rela_noaddr = finder.castView(view, R.id.rela_noaddr, "field 'rela_noaddr'");
    // ButterKnife's debouncing listener drops a second tap that follows too closely, before
    // onClick runs. The submit path also has its own 3000 ms gate.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rela_haswei, "field 'rela_haswei' and method 'onClick'");
    target.rela_haswei = finder.castView(view, R.id.rela_haswei, "field 'rela_haswei'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'");
    target.tv_phone = finder.castView(view, R.id.tv_phone, "field 'tv_phone'");
    view = finder.findRequiredView(source, R.id.tv_gg, "field 'tv_gg'");
    target.tv_gg = finder.castView(view, R.id.tv_gg, "field 'tv_gg'");
    view = finder.findRequiredView(source, R.id.tv_addr, "field 'tv_addr'");
    target.tv_addr = finder.castView(view, R.id.tv_addr, "field 'tv_addr'");
    view = finder.findRequiredView(source, R.id.img_goodhead, "field 'img_goodhead'");
    target.img_goodhead = finder.castView(view, R.id.img_goodhead, "field 'img_goodhead'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tv_money'");
    target.tv_money = finder.castView(view, R.id.tv_money, "field 'tv_money'");
    view = finder.findRequiredView(source, R.id.sy_num, "field 'sy_num'");
    target.sy_num = finder.castView(view, R.id.sy_num, "field 'sy_num'");
    view = finder.findRequiredView(source, R.id.tv_order_money, "field 'tv_order_money'");
    target.tv_order_money = finder.castView(view, R.id.tv_order_money, "field 'tv_order_money'");
    view = finder.findRequiredView(source, R.id.tv_order_yf, "field 'tv_order_yf'");
    target.tv_order_yf = finder.castView(view, R.id.tv_order_yf, "field 'tv_order_yf'");
    view = finder.findRequiredView(source, R.id.tv_jlxf, "field 'tv_jlxf'");
    target.tv_jlxf = finder.castView(view, R.id.tv_jlxf, "field 'tv_jlxf'");
    view = finder.findRequiredView(source, R.id.tv_money_js, "field 'tv_money_js'");
    target.tv_money_js = finder.castView(view, R.id.tv_money_js, "field 'tv_money_js'");
    // Submit is both kept as a field and given a click listener.
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onClick'");
    target.tv_submit = finder.castView(view, R.id.tv_submit, "field 'tv_submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_order_yhj, "field 'tv_order_yhj'");
    target.tv_order_yhj = finder.castView(view, R.id.tv_order_yhj, "field 'tv_order_yhj'");
    view = finder.findRequiredView(source, R.id.tv_fhtime, "field 'tv_fhtime'");
    target.tv_fhtime = finder.castView(view, R.id.tv_fhtime, "field 'tv_fhtime'");
    view = finder.findRequiredView(source, R.id.tv_bz, "field 'tv_bz'");
    target.tv_bz = finder.castView(view, R.id.tv_bz, "field 'tv_bz'");
    // Back and the coupon row only get listeners and no fields, so unbind has nothing to clear for
    // them.
    view = finder.findRequiredView(source, R.id.img_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rela_ka, "method 'onClick'");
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
    target.rela_noaddr = null;
    target.rela_haswei = null;
    target.tv_name = null;
    target.tv_phone = null;
    target.tv_gg = null;
    target.tv_addr = null;
    target.img_goodhead = null;
    target.tv_title = null;
    target.tv_money = null;
    target.sy_num = null;
    target.tv_order_money = null;
    target.tv_order_yf = null;
    target.tv_jlxf = null;
    target.tv_money_js = null;
    target.tv_submit = null;
    target.tv_order_yhj = null;
    target.tv_fhtime = null;
    target.tv_bz = null;
  }
}
