/*
 * Binds shop entries to rows of the demo_item layout for a BaseQuickAdapter, and mixes in
 * LoadMoreModule so the list can append further pages. The base adapter calls convert once per
 * bound row. convert loads the avatar with Glide, fills the name, discount and category texts, and
 * hides the review count. It also shows one icon only for a given front_type and draws a five-star
 * rating from the item's score. The layout passed in the constructor is the only state, so every
 * id looked up in convert must exist in demo_item.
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
import com.sydavan.yunkufang.modle.entity.ShopEntity;

public class ShopLoadMoreAdapter extends BaseQuickAdapter<ShopEntity.ShopItemEntity, BaseViewHolder> implements LoadMoreModule {

    public ShopLoadMoreAdapter() {
        // Every row is inflated from this layout by the base adapter, and convert relies on it
        // containing all the ids it looks up.
        super (R.layout.demo_item);
    }
    @Override
    protected void convert(BaseViewHolder helper, ShopEntity.ShopItemEntity item) {
        // The image is loaded through the application-wide context from App rather than the row's
        // context, with zw_logo shown while the avatar is loading.
        Glide.with(App.getMContext()).asBitmap().load(item.avatar_url)                   .placeholder(R.drawable.zw_logo).into((ImageView) helper.getView(R.id.img_head));
        ((TextView)helper.getView(R.id.tv_name)).setText(item.name);
        ((TextView)helper.getView(R.id.tv_zk)).setText(item.sale+"折");
        ((TextView)helper.getView(R.id.tv_plnum)).setText(item.review_num+"条");
        ((TextView)helper.getView(R.id.tv_plnum)).setVisibility(View.GONE);
        ((TextView)helper.getView(R.id.tv_type)).setText(item.category);
        ((ImageView)helper.getView(R.id.img_rllogo1)).setVisibility(Integer.parseInt(item.front_type)==2? View.VISIBLE:View.GONE);

        // star rating: one filled star per score point
        switch (Integer.parseInt(item.score)){
            // Every case sets all five images, because a recycled row still shows the stars of the
            // item it held before. Each case gives the first score images the filled drawable and
            // the rest the empty one. Integer.parseInt throws NumberFormatException on a
            // non-numeric score. A score outside 0 to 5 matches no case, so no star image is set.
            case 0:
                ((ImageView)helper.getView(R.id.img1)).setImageResource(R.drawable.stare_normal);
                ((ImageView)helper.getView(R.id.img2)).setImageResource(R.drawable.stare_normal);
                ((ImageView)helper.getView(R.id.img3)).setImageResource(R.drawable.stare_normal);
                ((ImageView)helper.getView(R.id.img4)).setImageResource(R.drawable.stare_normal);
                ((ImageView)helper.getView(R.id.img5)).setImageResource(R.drawable.stare_normal);
                break;
            case 1:
                ((ImageView)helper.getView(R.id.img1)).setImageResource(R.drawable.stare);
                ((ImageView)helper.getView(R.id.img2)).setImageResource(R.drawable.stare_normal);
                ((ImageView)helper.getView(R.id.img3)).setImageResource(R.drawable.stare_normal);
                ((ImageView)helper.getView(R.id.img4)).setImageResource(R.drawable.stare_normal);
                ((ImageView)helper.getView(R.id.img5)).setImageResource(R.drawable.stare_normal);
                break;
            case 2:
                ((ImageView)helper.getView(R.id.img1)).setImageResource(R.drawable.stare);
                ((ImageView)helper.getView(R.id.img2)).setImageResource(R.drawable.stare);
                ((ImageView)helper.getView(R.id.img3)).setImageResource(R.drawable.stare_normal);
                ((ImageView)helper.getView(R.id.img4)).setImageResource(R.drawable.stare_normal);
                ((ImageView)helper.getView(R.id.img5)).setImageResource(R.drawable.stare_normal);
                break;
            // For example, a score of "3" fills img1 to img3 with stare and leaves img4 and img5
            // as stare_normal.
            case 3:
                ((ImageView)helper.getView(R.id.img1)).setImageResource(R.drawable.stare);
                ((ImageView)helper.getView(R.id.img2)).setImageResource(R.drawable.stare);
                ((ImageView)helper.getView(R.id.img3)).setImageResource(R.drawable.stare);
                ((ImageView)helper.getView(R.id.img4)).setImageResource(R.drawable.stare_normal);
                ((ImageView)helper.getView(R.id.img5)).setImageResource(R.drawable.stare_normal);
                break;
            case 4:
                ((ImageView)helper.getView(R.id.img1)).setImageResource(R.drawable.stare);
                ((ImageView)helper.getView(R.id.img2)).setImageResource(R.drawable.stare);
                ((ImageView)helper.getView(R.id.img3)).setImageResource(R.drawable.stare);
                ((ImageView)helper.getView(R.id.img4)).setImageResource(R.drawable.stare);
                ((ImageView)helper.getView(R.id.img5)).setImageResource(R.drawable.stare_normal);
                break;
            case 5:
                ((ImageView)helper.getView(R.id.img1)).setImageResource(R.drawable.stare);
                ((ImageView)helper.getView(R.id.img2)).setImageResource(R.drawable.stare);
                ((ImageView)helper.getView(R.id.img3)).setImageResource(R.drawable.stare);
                ((ImageView)helper.getView(R.id.img4)).setImageResource(R.drawable.stare);
                ((ImageView)helper.getView(R.id.img5)).setImageResource(R.drawable.stare);
                break;
        }
    }
}
