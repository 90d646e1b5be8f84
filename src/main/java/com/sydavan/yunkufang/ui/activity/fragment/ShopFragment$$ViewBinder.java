/*
 * Binds ShopFragment's layout views to the fragment's package-visible fields by resource id.
 * Clicks on the sticky tab row, the sticky all-types text and the search bar are routed to
 * ShopFragment.onClick. initView and doAfterInitView read fields that only this class sets, such
 * as rvCoolAsk, blRefresh and relative_title1, so bind has to run before them. unbind clears
 * exactly the fields bind assigned.
 */
package com.sydavan.yunkufang.ui.activity.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.sydavan.yunkufang.R;

public class ShopFragment$$ViewBinder<T extends ShopFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent, and the quoted description names the field
        // and method in that error. castView uses the same kind of description if the view has the
        // wrong type.
        view = finder.findRequiredView(source, R.id.linear_ytjsy, "field 'linear_ytjsy' and method 'onClick'");
        target.linear_ytjsy = (LinearLayout) finder.castView(view, R.id.linear_ytjsy, "field 'linear_ytjsy'");
        // DebouncingOnClickListener suppresses repeated clicks that arrive before the first one
        // has been handled, then forwards the view to the fragment's onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.textView_tjsy, "field 'textView_tjsy'");
        target.textView_tjsy = (TextView) finder.castView(view, R.id.textView_tjsy, "field 'textView_tjsy'");
        view = finder.findRequiredView(source, R.id.view_tjsy, "field 'view_tjsy'");
        target.view_tjsy = (ImageView) finder.castView(view, R.id.view_tjsy, "field 'view_tjsy'");
        view = finder.findRequiredView(source, R.id.linear_yrlsy, "field 'linear_yrlsy' and method 'onClick'");
        target.linear_yrlsy = (LinearLayout) finder.castView(view, R.id.linear_yrlsy, "field 'linear_yrlsy'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.textView_rlsy, "field 'textView_rlsy'");
        target.textView_rlsy = (TextView) finder.castView(view, R.id.textView_rlsy, "field 'textView_rlsy'");
        view = finder.findRequiredView(source, R.id.view_rlsy, "field 'view_rlsy'");
        target.view_rlsy = (ImageView) finder.castView(view, R.id.view_rlsy, "field 'view_rlsy'");
        view = finder.findRequiredView(source, R.id.linear_lsdsy, "field 'linear_lsdsy' and method 'onClick'");
        target.linear_lsdsy = (LinearLayout) finder.castView(view, R.id.linear_lsdsy, "field 'linear_lsdsy'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.textView_lsdsy, "field 'textView_lsdsy'");
        target.textView_lsdsy = (TextView) finder.castView(view, R.id.textView_lsdsy, "field 'textView_lsdsy'");
        view = finder.findRequiredView(source, R.id.view_lsdsy, "field 'view_lsdsy'");
        target.view_lsdsy = (ImageView) finder.castView(view, R.id.view_lsdsy, "field 'view_lsdsy'");
        // The sticky all-types text is bound here with a click handler, while its header-row twin,
        // tv_alltype, is wired directly in initView.
        view = finder.findRequiredView(source, R.id.tv_alltypesy, "field 'tv_alltypesy' and method 'onClick'");
        target.tv_alltypesy = (TextView) finder.castView(view, R.id.tv_alltypesy, "field 'tv_alltypesy'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Bound without a click handler; only mHandler in the fragment changes its visibility.
        view = finder.findRequiredView(source, R.id.rela_type_sy, "field 'rela_type_sy'");
        target.rela_type_sy = (RelativeLayout) finder.castView(view, R.id.rela_type_sy, "field 'rela_type_sy'");
        view = finder.findRequiredView(source, R.id.relative_search1, "field 'relative_search1' and method 'onClick'");
        target.relative_search1 = (RelativeLayout) finder.castView(view, R.id.relative_search1, "field 'relative_search1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The field names differ from the layout ids here (recycler → rvCoolAsk, bl_Refresh →
        // blRefresh, tv_NoData → tvNoData), so renaming an id means changing both strings and the
        // R constant.
        view = finder.findRequiredView(source, R.id.recycler, "field 'rvCoolAsk'");
        target.rvCoolAsk = (RecyclerView) finder.castView(view, R.id.recycler, "field 'rvCoolAsk'");
        view = finder.findRequiredView(source, R.id.bl_Refresh, "field 'blRefresh'");
        target.blRefresh = (BGARefreshLayout) finder.castView(view, R.id.bl_Refresh, "field 'blRefresh'");
        view = finder.findRequiredView(source, R.id.tv_NoData, "field 'tvNoData'");
        target.tvNoData = (TextView) finder.castView(view, R.id.tv_NoData, "field 'tvNoData'");
        view = finder.findRequiredView(source, R.id.relative_title1, "field 'relative_title1'");
        target.relative_title1 = (RelativeLayout) finder.castView(view, R.id.relative_title1, "field 'relative_title1'");
    }

    /**
     * Nulls every field set in bind so the fragment holds no views after unbinding. The header-row
     * views found in initView are not touched.
     */
    @Override
    public void unbind(T target) {
        target.linear_ytjsy = null;
        target.textView_tjsy = null;
        target.view_tjsy = null;
        target.linear_yrlsy = null;
        target.textView_rlsy = null;
        target.view_rlsy = null;
        target.linear_lsdsy = null;
        target.textView_lsdsy = null;
        target.view_lsdsy = null;
        target.tv_alltypesy = null;
        target.rela_type_sy = null;
        target.relative_search1 = null;
        target.rvCoolAsk = null;
        target.blRefresh = null;
        target.tvNoData = null;
        target.relative_title1 = null;
    }
}
