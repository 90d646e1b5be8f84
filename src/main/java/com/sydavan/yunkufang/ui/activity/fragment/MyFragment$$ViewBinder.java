/*
 * Connects MyFragment to its layout for ButterKnife. bind looks up each view by id, casts it into
 * the matching MyFragment field, and attaches a DebouncingOnClickListener that sends taps to
 * MyFragment.onClick. unbind undoes only the field assignments. MyFragment.onCreateView calls
 * ButterKnife.bind, which runs bind, and onDestroyView calls ButterKnife.unbind, which runs
 * unbind. Because this class writes the fields directly from outside MyFragment, those fields must
 * not be private.
 */
package com.sydavan.yunkufang.ui.activity.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.ui.weiget.MLImageView;

/**
 * The bound T extends MyFragment, so subclasses are bound the same way through their inherited
 * fields.
 */
public class MyFragment$$ViewBinder<T extends MyFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root view given to ButterKnife.bind. findRequiredView fails when an id is
   * missing and uses the description string in its error. castView checks the type, so if a view's
   * class changes in fragment_my, the field type must change to match.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each block below replaces it before using it.
    View view;
    // Bound as a field only, with no listener, so taps on this view never reach onClick.
    view = finder.findRequiredView(source, R.id.relativeLayout1, "field 'relativeLayout1'");
    target.relativeLayout1 = (RelativeLayout) finder.castView(view, R.id.relativeLayout1, "field 'relativeLayout1'");
    // This view gets a listener, but onClick has no case for R.id.relative61, so its taps match no
    // case and do nothing.
    view = finder.findRequiredView(source, R.id.relative61, "field 'relative61' and method 'onClick'");
    target.relative61 = (RelativeLayout) finder.castView(view, R.id.relative61, "field 'relative61'");
    // On each tap doClick passes the tapped view to onClick, and the view's id picks the case
    // there.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Field relativeLayout3 maps to id relative3. onClick switches on the id, so R.id.relative3 is
    // what must match.
    view = finder.findRequiredView(source, R.id.relative3, "field 'relativeLayout3' and method 'onClick'");
    target.relativeLayout3 = (RelativeLayout) finder.castView(view, R.id.relative3, "field 'relativeLayout3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Taps here reach the relative4 case, which sends SHOPID, STORESTATUS and FLAG 1 to
    // MyZSAActivity.
    view = finder.findRequiredView(source, R.id.relative4, "field 'relativeLayout4' and method 'onClick'");
    target.relativeLayout4 = (RelativeLayout) finder.castView(view, R.id.relative4, "field 'relativeLayout4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Taps here reach the relative5 case.
    view = finder.findRequiredView(source, R.id.relative5, "field 'relativeLayout5' and method 'onClick'");
    target.relativeLayout5 = (RelativeLayout) finder.castView(view, R.id.relative5, "field 'relativeLayout5'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // onClick has no case for R.id.relative6, so taps on this view do nothing.
    view = finder.findRequiredView(source, R.id.relative6, "field 'relativeLayout6' and method 'onClick'");
    target.relativeLayout6 = (RelativeLayout) finder.castView(view, R.id.relative6, "field 'relativeLayout6'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Taps reach the relative7 case, which acts only when the user is logged out.
    view = finder.findRequiredView(source, R.id.relative7, "field 'relativeLayout7' and method 'onClick'");
    target.relativeLayout7 = (RelativeLayout) finder.castView(view, R.id.relative7, "field 'relativeLayout7'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Taps reach the relative8 case behind the both-empty login gate.
    view = finder.findRequiredView(source, R.id.relative8, "field 'relative8' and method 'onClick'");
    target.relative8 = (RelativeLayout) finder.castView(view, R.id.relative8, "field 'relative8'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Taps reach the relative_dp_sk case, which sends the store id under STOREID.
    view = finder.findRequiredView(source, R.id.relative_dp_sk, "field 'relative_dp_sk' and method 'onClick'");
    target.relative_dp_sk = (RelativeLayout) finder.castView(view, R.id.relative_dp_sk, "field 'relative_dp_sk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Taps reach the help case, the only one with no login check.
    view = finder.findRequiredView(source, R.id.relative81, "field 'relative81' and method 'onClick'");
    target.relative81 = (RelativeLayout) finder.castView(view, R.id.relative81, "field 'relative81'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Taps reach the rela_yqyj case, which does nothing until a profile has loaded.
    view = finder.findRequiredView(source, R.id.rela_yqyj, "field 'rela_yqyj' and method 'onClick'");
    target.rela_yqyj = (RelativeLayout) finder.castView(view, R.id.rela_yqyj, "field 'rela_yqyj'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Taps reach the rela_wdkd case.
    view = finder.findRequiredView(source, R.id.rela_wdkd, "field 'rela_wdkd' and method 'onClick'");
    target.rela_wdkd = (RelativeLayout) finder.castView(view, R.id.rela_wdkd, "field 'rela_wdkd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The icon of this same view is also swapped by getAppUpdateInfo.
    view = finder.findRequiredView(source, R.id.img_setting, "field 'img_setting' and method 'onClick'");
    target.img_setting = (ImageView) finder.castView(view, R.id.img_setting, "field 'img_setting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Cast to MLImageView; this is the view Glide loads avatars into.
    view = finder.findRequiredView(source, R.id.image, "field 'image' and method 'onClick'");
    target.image = (MLImageView) finder.castView(view, R.id.image, "field 'image'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The login hint is both clicked and shown or hidden by MyFragment.
    view = finder.findRequiredView(source, R.id.tv_log_ts, "field 'tv_log_ts' and method 'onClick'");
    target.tv_log_ts = (TextView) finder.castView(view, R.id.tv_log_ts, "field 'tv_log_ts'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views are only written by MyFragment and never clicked, so they get no listener:
    // img_news, rela_log_info, tv_name, tv_phone.
    view = finder.findRequiredView(source, R.id.img_news, "field 'img_news'");
    target.img_news = (ImageView) finder.castView(view, R.id.img_news, "field 'img_news'");
    view = finder.findRequiredView(source, R.id.rela_log_info, "field 'rela_log_info'");
    target.rela_log_info = (RelativeLayout) finder.castView(view, R.id.rela_log_info, "field 'rela_log_info'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = (TextView) finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'");
    target.tv_phone = (TextView) finder.castView(view, R.id.tv_phone, "field 'tv_phone'");
    // Taps reach the rela_msg case, which starts MsgActivity with request code 1000.
    view = finder.findRequiredView(source, R.id.rela_msg, "field 'rela_msg' and method 'onClick'");
    target.rela_msg = (RelativeLayout) finder.castView(view, R.id.rela_msg, "field 'rela_msg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Taps reach the rela_zcgl case, which also sends bans_status.
    view = finder.findRequiredView(source, R.id.rela_zcgl, "field 'rela_zcgl' and method 'onClick'");
    target.rela_zcgl = (RelativeLayout) finder.castView(view, R.id.rela_zcgl, "field 'rela_zcgl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Taps reach the rela_jyjl case.
    view = finder.findRequiredView(source, R.id.rela_jyjl, "field 'rela_jyjl' and method 'onClick'");
    target.rela_jyjl = (RelativeLayout) finder.castView(view, R.id.rela_jyjl, "field 'rela_jyjl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Taps reach the rela_myhy case, which has no network check.
    view = finder.findRequiredView(source, R.id.rela_myhy, "field 'rela_myhy' and method 'onClick'");
    target.rela_myhy = (RelativeLayout) finder.castView(view, R.id.rela_myhy, "field 'rela_myhy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound without listeners; MyFragment only keeps these references.
    view = finder.findRequiredView(source, R.id.ll_InnovationViewTwo, "field 'll_InnovationViewTwo'");
    target.ll_InnovationViewTwo = (LinearLayout) finder.castView(view, R.id.ll_InnovationViewTwo, "field 'll_InnovationViewTwo'");
    view = finder.findRequiredView(source, R.id.rl_Innovation, "field 'rlInnovation'");
    target.rlInnovation = (RelativeLayout) finder.castView(view, R.id.rl_Innovation, "field 'rlInnovation'");
    // Taps reach the rl_InnovationProjectRecord case.
    view = finder.findRequiredView(source, R.id.rl_InnovationProjectRecord, "field 'rlInnovationProjectRecord' and method 'onClick'");
    target.rlInnovationProjectRecord = (RelativeLayout) finder.castView(view, R.id.rl_InnovationProjectRecord, "field 'rlInnovationProjectRecord'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Taps reach the rl_cxdd case, which opens a web page.
    view = finder.findRequiredView(source, R.id.rl_cxdd, "field 'rl_cxdd' and method 'onClick'");
    target.rl_cxdd = (RelativeLayout) finder.castView(view, R.id.rl_cxdd, "field 'rl_cxdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Taps reach the rl_cxzh case.
    view = finder.findRequiredView(source, R.id.rl_cxzh, "field 'rl_cxzh' and method 'onClick'");
    target.rl_cxzh = (RelativeLayout) finder.castView(view, R.id.rl_cxzh, "field 'rl_cxzh'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Text views with no listener; MyFragment only keeps the references.
    view = finder.findRequiredView(source, R.id.tv_cxdd, "field 'tv_cxdd'");
    target.tv_cxdd = (TextView) finder.castView(view, R.id.tv_cxdd, "field 'tv_cxdd'");
    view = finder.findRequiredView(source, R.id.tv_cxzh, "field 'tv_cxzh'");
    target.tv_cxzh = (TextView) finder.castView(view, R.id.tv_cxzh, "field 'tv_cxzh'");
    // Taps reach the rl_InnovationDist case.
    view = finder.findRequiredView(source, R.id.rl_InnovationDist, "field 'rlInnovationDist' and method 'onClick'");
    target.rlInnovationDist = (RelativeLayout) finder.castView(view, R.id.rl_InnovationDist, "field 'rlInnovationDist'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Taps reach the rl_InnovationVoucher case, behind the both-present login gate.
    view = finder.findRequiredView(source, R.id.rl_InnovationVoucher, "field 'rlInnovationVoucher' and method 'onClick'");
    target.rlInnovationVoucher = (RelativeLayout) finder.castView(view, R.id.rl_InnovationVoucher, "field 'rlInnovationVoucher'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Id rl_InnovationAccount2 fills field rlInnovationAccount; onClick matches on
    // R.id.rl_InnovationAccount2.
    view = finder.findRequiredView(source, R.id.rl_InnovationAccount2, "field 'rlInnovationAccount' and method 'onClick'");
    target.rlInnovationAccount = (RelativeLayout) finder.castView(view, R.id.rl_InnovationAccount2, "field 'rlInnovationAccount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound without listeners; MyFragment only keeps these references.
    view = finder.findRequiredView(source, R.id.tv_InnovationProjectRecord, "field 'tvInnovationProjectRecord'");
    target.tvInnovationProjectRecord = (TextView) finder.castView(view, R.id.tv_InnovationProjectRecord, "field 'tvInnovationProjectRecord'");
    view = finder.findRequiredView(source, R.id.tv_InnovationDist, "field 'tvInnovationDist'");
    target.tvInnovationDist = (TextView) finder.castView(view, R.id.tv_InnovationDist, "field 'tvInnovationDist'");
    view = finder.findRequiredView(source, R.id.tv_InnovationVoucher, "field 'tvInnovationVoucher'");
    target.tvInnovationVoucher = (TextView) finder.castView(view, R.id.tv_InnovationVoucher, "field 'tvInnovationVoucher'");
    view = finder.findRequiredView(source, R.id.tv_InnovationAccount2, "field 'tvInnovationAccount'");
    target.tvInnovationAccount = (TextView) finder.castView(view, R.id.tv_InnovationAccount2, "field 'tvInnovationAccount'");
    // initView reads this field's layout params, so it must be bound before initView runs.
    view = finder.findRequiredView(source, R.id.linear, "field 'linear'");
    target.linear = (LinearLayout) finder.castView(view, R.id.linear, "field 'linear'");
    // Taps pass through ButterKnife's debounce and then through onClick's own 1000 ms check.
    view = finder.findRequiredView(source, R.id.img_sign, "field 'img_sign' and method 'onClick'");
    target.img_sign = (ImageView) finder.castView(view, R.id.img_sign, "field 'img_sign'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining ids get a listener but no field, because MyFragment only needs their clicks;
    // their description names only the method.
    view = finder.findRequiredView(source, R.id.relative65, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Taps reach the relative612 case.
    view = finder.findRequiredView(source, R.id.relative612, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Taps reach the rela_wdkd1 case.
    view = finder.findRequiredView(source, R.id.rela_wdkd1, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Taps reach the relative_ptorder case.
    view = finder.findRequiredView(source, R.id.relative_ptorder, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Taps reach the rela_addrgl case, which sends FLAG 2.
    view = finder.findRequiredView(source, R.id.rela_addrgl, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Taps reach the relativefb case.
    view = finder.findRequiredView(source, R.id.relativefb, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Taps reach the relative1 case, which opens a web page.
    view = finder.findRequiredView(source, R.id.relative1, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Taps reach the relative2 case.
    view = finder.findRequiredView(source, R.id.relative2, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears every field that bind assigned. Listeners stay on the views, and the field-less views
   * from the end of bind are not touched.
   */
  @Override public void unbind(T target) {
    target.relativeLayout1 = null;
    target.relative61 = null;
    target.relativeLayout3 = null;
    target.relativeLayout4 = null;
    target.relativeLayout5 = null;
    target.relativeLayout6 = null;
    target.relativeLayout7 = null;
    target.relative8 = null;
    target.relative_dp_sk = null;
    target.relative81 = null;
    target.rela_yqyj = null;
    target.rela_wdkd = null;
    target.img_setting = null;
    target.image = null;
    target.tv_log_ts = null;
    target.img_news = null;
    target.rela_log_info = null;
    target.tv_name = null;
    target.tv_phone = null;
    target.rela_msg = null;
    target.rela_zcgl = null;
    target.rela_jyjl = null;
    target.rela_myhy = null;
    target.ll_InnovationViewTwo = null;
    target.rlInnovation = null;
    target.rlInnovationProjectRecord = null;
    target.rl_cxdd = null;
    target.rl_cxzh = null;
    target.tv_cxdd = null;
    target.tv_cxzh = null;
    target.rlInnovationDist = null;
    target.rlInnovationVoucher = null;
    target.rlInnovationAccount = null;
    target.tvInnovationProjectRecord = null;
    target.tvInnovationDist = null;
    target.tvInnovationVoucher = null;
    target.tvInnovationAccount = null;
    target.linear = null;
    target.img_sign = null;
  }
}
