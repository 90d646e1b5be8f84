/*
 * Binds the views of RLSubActivity's layout to the activity's fields and routes their clicks to
 * RLSubActivity.onClick; ButterKnife.bind in doBeforeInitView uses this class. bind looks up each
 * id and casts it to the field type, failing with the quoted field description when a required
 * view is missing. Clickable views get a DebouncingOnClickListener, which drops repeated taps in
 * quick succession before forwarding. unbind nulls every field again, so the activity must not
 * touch them afterwards.
 */
package com.sydavan.yunkufang.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sydavan.yunkufang.R;

public class RLSubActivity$$ViewBinder<T extends RLSubActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Run once after setContentView; source is the object searched for views, so every id bound
     * here must exist in that layout.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is missing, and castView checks that the view matches
        // the field type; the description string names the field in that failure.
        view = finder.findRequiredView(source, R.id.et_shopname, "field 'et_shopname'");
        target.et_shopname = finder.castView(view, R.id.et_shopname, "field 'et_shopname'");
        view = finder.findRequiredView(source, R.id.tv_shoptype, "field 'tv_shoptype' and method 'onClick'");
        target.tv_shoptype = finder.castView(view, R.id.tv_shoptype, "field 'tv_shoptype'");
        // Tapping the category field, the location icon, the image tiles, submit, back and the
        // agreement line all go to RLSubActivity.onClick, which tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onClick(p0);
          }
        });
        view = finder.findRequiredView(source, R.id.et_frname, "field 'et_frname'");
        target.et_frname = finder.castView(view, R.id.et_frname, "field 'et_frname'");
        view = finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'");
        target.et_phone = finder.castView(view, R.id.et_phone, "field 'et_phone'");
        view = finder.findRequiredView(source, R.id.et_dpphone, "field 'et_dpphone'");
        target.et_dpphone = finder.castView(view, R.id.et_dpphone, "field 'et_dpphone'");
        view = finder.findRequiredView(source, R.id.img_dw, "field 'img_dw' and method 'onClick'");
        target.img_dw = finder.castView(view, R.id.img_dw, "field 'img_dw'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onClick(p0);
          }
        });
        view = finder.findRequiredView(source, R.id.tv_loca, "field 'tv_loca'");
        target.tv_loca = finder.castView(view, R.id.tv_loca, "field 'tv_loca'");
        view = finder.findRequiredView(source, R.id.et_xxlocation, "field 'et_xxlocation'");
        target.et_xxlocation = finder.castView(view, R.id.et_xxlocation, "field 'et_xxlocation'");
        view = finder.findRequiredView(source, R.id.img_head, "field 'img_head' and method 'onClick'");
        target.img_head = finder.castView(view, R.id.img_head, "field 'img_head'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onClick(p0);
          }
        });
        view = finder.findRequiredView(source, R.id.img_yy, "field 'img_yy' and method 'onClick'");
        target.img_yy = finder.castView(view, R.id.img_yy, "field 'img_yy'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onClick(p0);
          }
        });
        view = finder.findRequiredView(source, R.id.img_card_z, "field 'img_card_z' and method 'onClick'");
        target.img_card_z = finder.castView(view, R.id.img_card_z, "field 'img_card_z'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onClick(p0);
          }
        });
        view = finder.findRequiredView(source, R.id.img_card_f, "field 'img_card_f' and method 'onClick'");
        target.img_card_f = finder.castView(view, R.id.img_card_f, "field 'img_card_f'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onClick(p0);
          }
        });
        view = finder.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onClick'");
        target.tv_submit = finder.castView(view, R.id.tv_submit, "field 'tv_submit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onClick(p0);
          }
        });
        view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
        target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onClick(p0);
          }
        });
        view = finder.findRequiredView(source, R.id.et_cardnum, "field 'et_cardnum'");
        target.et_cardnum = finder.castView(view, R.id.et_cardnum, "field 'et_cardnum'");
        view = finder.findRequiredView(source, R.id.tv_tszz, "field 'tv_tszz'");
        target.tv_tszz = finder.castView(view, R.id.tv_tszz, "field 'tv_tszz'");
        view = finder.findRequiredView(source, R.id.tv_tsfm, "field 'tv_tsfm'");
        target.tv_tsfm = finder.castView(view, R.id.tv_tsfm, "field 'tv_tsfm'");
        view = finder.findRequiredView(source, R.id.tv_tszm, "field 'tv_tszm'");
        target.tv_tszm = finder.castView(view, R.id.tv_tszm, "field 'tv_tszm'");
        view = finder.findRequiredView(source, R.id.tv_head, "field 'tv_head'");
        target.tv_head = finder.castView(view, R.id.tv_head, "field 'tv_head'");
        view = finder.findRequiredView(source, R.id.et_zzbm, "field 'et_zzbm'");
        target.et_zzbm = finder.castView(view, R.id.et_zzbm, "field 'et_zzbm'");
        // The linear field is bound to R.id.lin, so the margin set in initView applies to that
        // view.
        view = finder.findRequiredView(source, R.id.lin, "field 'linear'");
        target.linear = finder.castView(view, R.id.lin, "field 'linear'");
        view = finder.findRequiredView(source, R.id.tv_xy, "field 'tv_xy' and method 'onClick'");
        target.tv_xy = finder.castView(view, R.id.tv_xy, "field 'tv_xy'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onClick(p0);
          }
        });
        view = finder.findRequiredView(source, R.id.tv_logo, "field 'tv_logo'");
        target.tv_logo = finder.castView(view, R.id.tv_logo, "field 'tv_logo'");
      }

  /**
   * Clears all bound fields but leaves click listeners attached to the views.
   */
  @Override public void unbind(T target) {
    target.et_shopname = null;
    target.tv_shoptype = null;
    target.et_frname = null;
    target.et_phone = null;
    target.et_dpphone = null;
    target.img_dw = null;
    target.tv_loca = null;
    target.et_xxlocation = null;
    target.img_head = null;
    target.img_yy = null;
    target.img_card_z = null;
    target.img_card_f = null;
    target.tv_submit = null;
    target.img_back = null;
    target.et_cardnum = null;
    target.tv_tszz = null;
    target.tv_tsfm = null;
    target.tv_tszm = null;
    target.tv_head = null;
    target.et_zzbm = null;
    target.linear = null;
    target.tv_xy = null;
    target.tv_logo = null;
  }
}
