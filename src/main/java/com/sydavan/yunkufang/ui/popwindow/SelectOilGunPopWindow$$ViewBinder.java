/*
 * Binds SelectOilGunPopWindow's RecyclerView field to the view with id dialog_select_oil_gun_rv
 * found in the inflated source, and clears it on unbind. Because it writes the package-private
 * field directly, it must stay in the same package as the window.
 */
package com.sydavan.yunkufang.ui.popwindow;

import android.view.View;

import butterknife.ButterKnife;

import com.sydavan.yunkufang.R;

public class SelectOilGunPopWindow$$ViewBinder<T extends SelectOilGunPopWindow> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails with the given field description if the id is absent from the
        // layout.
        view = finder.findRequiredView(source, R.id.dialog_select_oil_gun_rv, "field 'mDialogSelectOilGunRv'");
        target.mDialogSelectOilGunRv = finder.castView(view, R.id.dialog_select_oil_gun_rv, "field 'mDialogSelectOilGunRv'");
    }

    @Override
    public void unbind(T target) {
        target.mDialogSelectOilGunRv = null;
    }
}
