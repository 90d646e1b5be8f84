/*
 * Drives a RecyclerView of category detail rows in three kinds: a grid header, title rows and icon
 * rows. getItemViewType chooses the kind from the position and the RightBean, and getLayoutId and
 * ClassifyHolder both switch on that same code. bindHolder fills the views for that kind. The
 * header's grid is not fed from the adapter's list but from the ShopTypeHotEntity given through
 * setEntity, so that entity must be set before position 0 is bound. Taps on grid cells are
 * forwarded to the OnGvItemClickListener passed to the constructor.
 */
package com.sydavan.yunkufang.ui.adapter.detailadapter;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.modle.entity.ShopTypeHotEntity;
import com.sydavan.yunkufang.modle.entity.sortdetailentity.RightBean;
import com.sydavan.yunkufang.ui.adapter.MyGvAdapter;
import com.sydavan.yunkufang.ui.listener.RvListener;
import com.sydavan.yunkufang.view.NoScrollGridView;

import java.util.List;

/**
 * 分类适配器
 *
 */

public class ClassifyDetailAdapter extends RvAdapter<RightBean> {

    /**
     * Receives taps on header grid cells; it may be null, in which case taps are dropped.
     */
    OnGvItemClickListener gvlistener;
    /**
     * Source of the header grid's data; only the sub list of its first category is ever read.
     */
    ShopTypeHotEntity entity;
    public void setEntity(ShopTypeHotEntity entity){
        this.entity=entity;
    }


    public ClassifyDetailAdapter(Context context, List<RightBean> list, RvListener listener, OnGvItemClickListener gvlistener) {
        super(context, list, listener);
        this.gvlistener=gvlistener;
    }

    @Override
    protected int getLayoutId(int itemType) {

        // The codes match getItemViewType: 2 is the header, 0 a title row, and anything else an
        // icon row.
        if (itemType==2) {
            return R.layout.gv_header;
        } else if (itemType ==0) {
            return R.layout.item_title;
        } else {
            return R.layout.item_classify_detail;
        }
    }


    @Override
    public int getItemViewType(int position) {
        // Position 0 is always the header, whatever list.get(0) holds, so the bean at index 0 is
        // never shown as a title or icon row.
        if (position==0){
            return 2;
        }else{
            return list.get(position).isTitle() ? 0 : 1;
        }


    }


    @Override
    protected RvHolder getHolder(View view, int viewType) {
        return new ClassifyHolder(view, viewType, listener);
    }


    /**
     * Only the views for its own type are looked up; the rest stay null, so binding must use the
     * same type code the holder was built with.
     */
    public class ClassifyHolder extends RvHolder<RightBean> {

        TextView tvTitle;
        View view;
        TextView tvCity;
        ImageView avatar;
        NoScrollGridView gv;

        public ClassifyHolder(View itemView, int viewHolderType, RvListener listener) {
            super(itemView, viewHolderType, listener);
            switch (viewHolderType) {


                case 0:
                    tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
                    view = itemView.findViewById(R.id.view);
                    break;
                case 1:

                    tvCity = (TextView) itemView.findViewById(R.id.tvCity);
                    avatar = (ImageView) itemView.findViewById(R.id.ivAvatar);
                    break;
                case 2:
                    gv= (NoScrollGridView) itemView.findViewById(R.id.scrollIndicatorDown);
                    break;

            }
        }


        @Override
        public void bindHolder(RightBean info, int position) {
            // The type is worked out again from the position rather than kept from the
            // constructor; both come from getItemViewType, so they agree.
            int itemViewType = ClassifyDetailAdapter.this.getItemViewType(position);
            switch (itemViewType) {
                case 0:
                    tvTitle.setText(info.getName());
                    break;
                case 1:
                    tvCity.setText(info.getName());
                    // The icon URL is the bean's imgsrc with a .png suffix, so imgsrc "a1" loads
                    // icon/a1.png.
                    Glide.with(mContext)
                            .asBitmap()
                            .load("https://images.example/icon/"+info.getImgsrc()+".png")
                            .into(avatar);
                    
                    break;
                case 2:

                    //设置适配器
                    MyGvAdapter adapter=new MyGvAdapter( entity.getList().get(0).getSub(),mContext);
                    gv.setAdapter(adapter);
                    gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                             // The position is the grid cell's index, and the bean handed on is
                             // the item at that index in the same sub list the grid adapter was
                             // built from.
                             callOnGvItemClick(gvlistener,entity.getList().get(0).getSub().get(position),position);
                        }
                    });


                    break;

            }

        }

    }

    /**
     * Calls the given listener only when it is non-null.
     */
    public void callOnGvItemClick(OnGvItemClickListener listener,ShopTypeHotEntity.CategoryOneArrayBean.CategoryTwoArrayBean hotType, int position ){
        if (listener!=null){
            listener.itemClick(hotType,position);
        }
    }

    public interface OnGvItemClickListener {
        void itemClick(ShopTypeHotEntity.CategoryOneArrayBean.CategoryTwoArrayBean bean, int position);
    }



}
