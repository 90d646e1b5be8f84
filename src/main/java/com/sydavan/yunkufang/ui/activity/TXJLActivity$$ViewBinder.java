/*
 * Binds TXJLActivity's views by resource id into its package-private fields, and unbind clears
 * them. The top layout field linear is read from R.id.linear1. No click handlers are attached
 * here; the back image gets its listener in the activity's initView. Every id must be present in
 * activity_txjl, because findRequiredView fails when one is missing.
 */
package com.sydavan.yunkufang.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.sydavan.yunkufang.R;

public class TXJLActivity$$ViewBinder<T extends TXJLActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // The field is named linear, but the view comes from R.id.linear1. Changing either side
        // breaks the lookup.
        view = finder.findRequiredView(source, R.id.linear1, "field 'linear'");
        target.linear = finder.<RelativeLayout>castView(view, R.id.linear1, "field 'linear'");
        view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
        target.recycler = finder.<RecyclerView>castView(view, R.id.recycler, "field 'recycler'");
        view = finder.findRequiredView(source, R.id.tv_nosj, "field 'tv_nosj'");
        target.tv_nosj = finder.<TextView>castView(view, R.id.tv_nosj, "field 'tv_nosj'");
        view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'");
        target.mSwipeRefreshLayout = finder.<BGARefreshLayout>castView(view, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'");
        view = finder.findRequiredView(source, R.id.img_back, "field 'img_back'");
        target.img_back = finder.<ImageView>castView(view, R.id.img_back, "field 'img_back'");
    }

    /**
     * Only the references are cleared. The refresh delegate set in initListener stays on the
     * layout.
     */
    @Override
    public void unbind(T target) {
        target.linear = null;
        target.recycler = null;
        target.tv_nosj = null;
        target.mSwipeRefreshLayout = null;
        target.img_back = null;
    }
}
