/*
 * Renders the same CXEntity.Item rows and xmzz_item layout as XMZZAdapter, but on BaseQuickAdapter
 * with LoadMoreModule so the list can page in more items. The library calls convert for each row,
 * which fills the avatar, name and two current/total figures using the application-wide context
 * from App rather than one passed in.
 */
package com.sydavan.yunkufang.ui.adapter;

import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sydavan.yunkufang.App;
import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.modle.entity.CXEntity;

public class XMZZLoadMoreAdapter extends BaseQuickAdapter<CXEntity.Item, BaseViewHolder> implements LoadMoreModule {
    public XMZZLoadMoreAdapter() {
        super(R.layout.xmzz_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, CXEntity.Item data) {
        // Each cast on helper.getView must match the view type declared in xmzz_item; a mismatch
        // fails at bind time with ClassCastException.
        Glide.with(App.getMContext()).asBitmap().load(data.avatar_url).into((ImageView) helper.getView(R.id.img_head));
        ((TextView) helper.getView(R.id.tv_title)).setText(data.name);
        ((TextView) helper.getView(R.id.tv_zt)).setText(Html.fromHtml("<font color='#666666'>" + data.votes_num + "</font>/" + data.votes_num_total));
        ((TextView) helper.getView(R.id.tv_thzz)).setText(Html.fromHtml("<font color='#666666'>" + data.support_num + "</font>/" + data.support_num_total));
    }
}
