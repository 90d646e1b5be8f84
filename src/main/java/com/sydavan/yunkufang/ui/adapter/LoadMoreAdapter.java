/*
 * Binds RGEntity.Item records into jxqrg_item rows for a BaseQuickAdapter list, and implementing
 * LoadMoreModule turns on that library's load-more support for it. Each row gets an avatar loaded
 * by Glide, the name, the sale price, a sold count and a project number. A price block is then
 * switched by is_sold_out.
 */
package com.sydavan.yunkufang.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sydavan.yunkufang.App;
import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.modle.entity.RGEntity;

public class LoadMoreAdapter extends BaseQuickAdapter<RGEntity.Item, BaseViewHolder> implements LoadMoreModule {
    public LoadMoreAdapter() {
        super(R.layout.jxqrg_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, RGEntity.Item data) {

        // Glide is given the application context from App rather than the row's own, and decodes
        // the avatar as a bitmap.
        Glide.with(App.getMContext()).asBitmap().load(data.avatar_url).into((ImageView) helper.getView(R.id.img_head));
        ((TextView) helper.getView(R.id.tv_title)).setText(data.name);
        ((TextView) helper.getView(R.id.tv_money)).setText(data.sale_price);
        ((TextView) helper.getView(R.id.tv_ysnum)).setText("已售" + data.pay_num + "份");
        ((TextView) helper.getView(R.id.tv_number)).setText("项目编号：" + data.number);

        // is_sold_out is turned into text and then parsed, so a non-numeric value throws
        // NumberFormatException. A value of 0 shows the price with the unit label at size 12, 1
        // hides the price and shows the sold-out label at size 16, and any other value changes
        // none of these views.
        int i = Integer.parseInt(data.is_sold_out + "");

        switch (i) {
            case 0:
                ((TextView) helper.getView(R.id.tv_money)).setVisibility(View.VISIBLE);
                ((TextView) helper.getView(R.id.tv)).setVisibility(View.VISIBLE);
                ((TextView) helper.getView(R.id.tv_bj)).setText("元/份");
                ((TextView) helper.getView(R.id.tv_bj)).setTextSize(12);
                break;
            case 1:
                ((TextView) helper.getView(R.id.tv_money)).setVisibility(View.GONE);
                ((TextView) helper.getView(R.id.tv)).setVisibility(View.GONE);
                ((TextView) helper.getView(R.id.tv_bj)).setText("售罄");
                ((TextView) helper.getView(R.id.tv_bj)).setTextSize(16);
                break;
        }
    }
}
