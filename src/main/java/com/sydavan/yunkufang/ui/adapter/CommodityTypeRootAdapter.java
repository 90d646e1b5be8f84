/*
 * Lists the first-level commodity categories (CommodityTypeBean.DataBean cat_name) in the left
 * column of the project category picker; CommodityTypeSubAdapter shows the children of the tapped
 * one. The list keeping and the selected row are RootColumnAdapter's.
 */
package com.sydavan.yunkufang.ui.adapter;

import android.content.Context;

import com.sydavan.yunkufang.modle.entity.CommodityTypeBean;

import java.util.List;

public class CommodityTypeRootAdapter extends RootColumnAdapter<CommodityTypeBean.DataBean> {

    public CommodityTypeRootAdapter(Context context, List<CommodityTypeBean.DataBean> items) {
        super(context, items);
    }

    @Override
    protected String label(CommodityTypeBean.DataBean item) {
        return item.getCat_name();
    }
}
