/*
 * The first-level category column of the shop list screens' category drop-down. It is the same
 * list as RootListViewAdapter (CategoryOneArrayBean titles, own list, append-only setItems,
 * clear, setSelectedPosition), under the name the shop list screens use.
 */
package com.sydavan.yunkufang.ui.adapter;

import android.content.Context;

import com.sydavan.yunkufang.modle.entity.ShopTypeEntity;

import java.util.List;

public class ShopTypeRootListViewAdapter extends RootListViewAdapter {

    public ShopTypeRootListViewAdapter(Context context, List<ShopTypeEntity.CategoryOneArrayBean> items) {
        super(context, items);
    }
}
