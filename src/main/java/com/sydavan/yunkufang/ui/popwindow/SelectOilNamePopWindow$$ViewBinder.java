/*
 * Binds SelectOilNamePopWindow's RecyclerView field to the dialog_select_oil_gun_rv view of the
 * inflated layout and nulls it on unbind. It assigns the package-private field directly, so it
 * relies on sharing the window's package.
 */
package com.sydavan.yunkufang.ui.popwindow;

import android.view.View;

import butterknife.ButterKnife;

import com.sydavan.yunkufang.R;

public class SelectOilNamePopWindow$$ViewBinder<T extends SelectOilNamePopWindow> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // The view with this id must exist in the oil-name layout, or findRequiredView fails
        // naming the field.
        view = finder.findRequiredView(source, R.id.dialog_select_oil_gun_rv, "field 'mDialogSelectOilGunRv'");
        target.mDialogSelectOilGunRv = finder.castView(view, R.id.dialog_select_oil_gun_rv, "field 'mDialogSelectOilGunRv'");
    }

    @Override
    public void unbind(T target) {
        target.mDialogSelectOilGunRv = null;
    }
}
