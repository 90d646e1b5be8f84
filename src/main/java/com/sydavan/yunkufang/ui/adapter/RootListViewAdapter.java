/*
 * Lists the first-level shop categories (CategoryOneArrayBean titles) in the left column of a
 * two-column category picker. The list keeping (setItems appends, clear empties, the caller's
 * list is never changed) and the selected row are RootColumnAdapter's.
 */
package com.sydavan.yunkufang.ui.adapter;

import android.content.Context;

import com.sydavan.yunkufang.modle.entity.ShopTypeEntity;

import java.util.List;

public class RootListViewAdapter extends RootColumnAdapter<ShopTypeEntity.CategoryOneArrayBean> {

    public RootListViewAdapter(Context context, List<ShopTypeEntity.CategoryOneArrayBean> items) {
        super(context, items);
    }

    @Override
    protected String label(ShopTypeEntity.CategoryOneArrayBean item) {
        return item.getTitle();
    }
}
