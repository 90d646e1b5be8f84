/*
 * Drives the left-hand category list, in which one row at a time is shown as selected.
 * checkedPosition holds the selected index; it starts at 0 because int fields default to 0.
 * setCheckedPosition rebinds every row so that the old selection is cleared as well. Each bind
 * sets the icon, the indicator, the background and the text colour for both states, because row
 * views are reused.
 */
package com.sydavan.yunkufang.ui.adapter.detailadapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.utils.StringUtil;
import com.sydavan.yunkufang.modle.entity.ShopTypeHotEntity;
import com.sydavan.yunkufang.ui.listener.RvListener;

import java.util.List;

/**
 * 种类列表
 */

public class SortAdapter extends RvAdapter<ShopTypeHotEntity.CategoryOneArrayBean> {
    private int checkedPosition; // 选中位置

    // 定义点击位置
    public void setCheckedPosition(int checkedPosition) {
        this.checkedPosition = checkedPosition;

        // Without rebinding everything, the row that was selected before would keep its highlight.
        notifyDataSetChanged();
    }

    public SortAdapter(Context context, List<ShopTypeHotEntity.CategoryOneArrayBean> list, RvListener listener) {
        super(context, list, listener);
    }

    @Override
    protected int getLayoutId(int itemType) {
        return R.layout.item_sort_list;
    }

    @Override
    protected RvHolder getHolder(View view, int viewType) {
        return new SortHolder(view, viewType, listener);
    }

    private class SortHolder extends RvHolder<ShopTypeHotEntity.CategoryOneArrayBean> {
        private TextView tvName;
        private View view_left;
        private ImageView img_head;
        private View mView;

        SortHolder(View itemView, int viewHolderType, RvListener listener) {
            super(itemView, viewHolderType, listener);
            mView = itemView;
            tvName = (TextView) itemView.findViewById(R.id.tv_sort);
            img_head=(ImageView) itemView.findViewById(R.id.img_head);
            view_left = itemView.findViewById(R.id.view_left);
        }

        @Override
        public void bindHolder(ShopTypeHotEntity.CategoryOneArrayBean info, final int position) {
            tvName.setText(info.getTitle());
            // Loads the plain icon only when an icon name is present; the selection branch below
            // then loads into the same ImageView again, and that later request is the one shown.
            if (!StringUtil.isNullOrEmpty(info.getIcon())){
                Glide.with(mContext)
                        .asBitmap()
                        .load("https://images.example/icon/"+info.getIcon()+".png")
                        .into(img_head);
            }

            // Row 0 always uses the bundled wntj drawables, whatever its icon field holds; other
            // rows build a URL from the icon name.
            if (position == checkedPosition) {
                //选中状态
                if (position==0){
                    Glide.with(mContext)
                            .asBitmap()
                            .load(R.drawable.wntj_hover)
                            .into(img_head);
                }else {
                    // A selected row uses the icon name with a _s.png suffix, so icon "b2" at
                    // checkedPosition loads icon/b2_s.png, and icon/b2.png when it is not
                    // selected.
                    Glide.with(mContext)
                            .asBitmap()
                            .load("https://images.example/icon/"+info.getIcon()+"_s.png")
                            .into(img_head);

                }

                view_left.setVisibility(View.VISIBLE);
                mView.setBackgroundColor(
                        mContext.getResources().getColor(R.color.line_color));
                tvName.setTextColor(mContext.getResources().getColor(R.color.text_color_light_black));
            } else {
                if (position==0){
                    Glide.with(mContext)
                            .asBitmap()
                            .load(R.drawable.wntj)
                            .into(img_head);
                }else {
                    Glide.with(mContext)
                            .asBitmap()
                            .load("https://images.example/icon/"+info.getIcon()+".png")
                            .into(img_head);
                }
                // The unselected branch resets every property set by the selected branch, so a
                // reused row does not keep the old highlight.
                view_left.setVisibility(View.GONE);
                mView.setBackgroundColor(
                        mContext.getResources().getColor(R.color.white));
                tvName.setTextColor(mContext.getResources().getColor(R.color.fontcolor6));
            }
        }
    }
}
