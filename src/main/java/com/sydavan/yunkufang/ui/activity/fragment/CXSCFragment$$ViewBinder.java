/*
 * Binds the layout views that CXSCFragment declares without an initializer (the list, refresh
 * layout, empty text and pinned tab bar) into its package-private fields, and routes clicks on
 * three pinned views to its onClick. unbind nulls the same fields again.
 */
package com.sydavan.yunkufang.ui.activity.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.sydavan.yunkufang.R;

public class CXSCFragment$$ViewBinder<T extends CXSCFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails if the layout lacks the id, so fragment_cxsc must contain each of
        // these views.
        view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
        target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
        view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'");
        target.mSwipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'");
        view = finder.findRequiredView(source, R.id.tv_nosj, "field 'tv_nosj'");
        target.tv_nosj = finder.castView(view, R.id.tv_nosj, "field 'tv_nosj'");
        view = finder.findRequiredView(source, R.id.linear_head, "field 'linear_head'");
        target.linear_head = finder.castView(view, R.id.linear_head, "field 'linear_head'");
        view = finder.findRequiredView(source, R.id.tv_zxfbt, "field 'tv_zxfbt' and method 'onClick'");
        target.tv_zxfbt = finder.castView(view, R.id.tv_zxfbt, "field 'tv_zxfbt'");
        // The debouncing listener drops a click that arrives while an earlier one is still being
        // dispatched, then forwards to the fragment's shared onClick switch.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_zanmostt, "field 'tv_zanmostt' and method 'onClick'");
        target.tv_zanmostt = finder.castView(view, R.id.tv_zanmostt, "field 'tv_zanmostt'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Bound as a field only; no click listener is attached to this view here.
        view = finder.findRequiredView(source, R.id.tv_zzmostt, "field 'tv_zzmostt'");
        target.tv_zzmostt = finder.castView(view, R.id.tv_zzmostt, "field 'tv_zzmostt'");
        view = finder.findRequiredView(source, R.id.rela_searcht, "field 'rela_searcht' and method 'onClick'");
        target.rela_searcht = finder.castView(view, R.id.rela_searcht, "field 'rela_searcht'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Clears every field set in bind so the fragment holds no view references after its views are
     * destroyed.
     */
    @Override
    public void unbind(T target) {
        target.recycler = null;
        target.mSwipeRefreshLayout = null;
        target.tv_nosj = null;
        target.linear_head = null;
        target.tv_zxfbt = null;
        target.tv_zanmostt = null;
        target.tv_zzmostt = null;
        target.rela_searcht = null;
    }
}
