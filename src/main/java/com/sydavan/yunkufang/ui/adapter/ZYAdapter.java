/*
 * Lists the jobs a user can pick for the profile (ZYEntity names), one text row each. Taps go
 * through the base adapter's onItemClickListener with the row position.
 */
package com.sydavan.yunkufang.ui.adapter;

import android.content.Context;

import com.sydavan.yunkufang.modle.ZYEntity;

public class ZYAdapter extends TextRowAdapter<ZYEntity> {

    public ZYAdapter(Context context) {
        super(context);
    }

    @Override
    protected String title(ZYEntity item) {
        return item.name;
    }
}
