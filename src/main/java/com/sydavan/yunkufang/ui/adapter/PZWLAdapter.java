/*
 * Binds voucher movement records into a list, and inflates an empty-state layout when the data
 * list is the single-null sentinel. Each record shows project and goods names, a signed quantity,
 * a price, a bracketed project number and a status label. The label's background drawable is
 * chosen from the record's numeric type.
 */
package com.sydavan.yunkufang.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.adapter.base.BaseRecyclerAdapter;
import com.sydavan.yunkufang.modle.entity.LWJLEntity;

public class PZWLAdapter extends BaseRecyclerAdapter<LWJLEntity.Item> {
    private Context mContext;
    public PZWLAdapter( Context context){
        this.mContext=context;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View inflate=null;
        // An empty result is represented by a list holding exactly one null element; only then is
        // item_null inflated, and every other list, including an empty one, uses pzwl_item.
        if (getDatas().size()==1&&getDatas().get(0)==null) {
             inflate = LayoutInflater.from(mContext).inflate(R.layout.item_null, parent,false);
        }else{
             inflate = LayoutInflater.from(mContext).inflate(R.layout.pzwl_item, parent,false);
        }
        return new ViewHolder(inflate);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, int RealPosition, LWJLEntity.Item data) {

        if (holder instanceof ViewHolder) {
            ViewHolder holder_item = (ViewHolder) holder;
            holder_item.tv_title.setText(data.project_name);
            holder_item.tv_des.setText(data.goods_name);
            // is_in equal to 1 marks an inflow and gets a plus sign; any other value gets a minus,
            // e.g. is_in 0 with num 4 gives "-4" followed by the unit suffix.
            holder_item.tv_count.setText(data.is_in==1?"+"+data.num+"份":"-"+data.num+"份");
            // The price is prefixed with a full-width yen sign and the project number is wrapped
            // in full-width brackets.
            holder_item.tv_price.setText("￥"+data.price);
            holder_item.tv_num.setText("（"+data.project_num+"）");
            holder_item.tv_state.setText(data.sign);
            // Types 1, 4 and 8 use pzwlnorback_shaper, and 5, 6, 7 and 9 use pzwlback_shaper.
            // Types 2 and 3 restore the layout's original background; any other value leaves the
            // background untouched, so a recycled view keeps whatever drawable it had from its previous bind.
            switch (data.type) {
                case 1:
                    holder_item.tv_state.setBackgroundResource(R.drawable.pzwlnorback_shaper);
                    break;
                case 2:
                case 3:
                    holder_item.tv_state.setBackground(holder_item.defaultStateBackground);
                    break;
                case 4:
                    holder_item.tv_state.setBackgroundResource(R.drawable.pzwlnorback_shaper);
                    break;
                case 5:
                case 6:
                case 7:
                    holder_item.tv_state.setBackgroundResource(R.drawable.pzwlback_shaper);
                    break;
                case 8:
                    holder_item.tv_state.setBackgroundResource(R.drawable.pzwlnorback_shaper);
                    break;

                case 9:
                    holder_item.tv_state.setBackgroundResource(R.drawable.pzwlback_shaper);
                    break;
            }

        }

    }

    /**
     * The same holder wraps both layouts; it caches the six text views of the record row.
     */
    public class ViewHolder extends Holder {

        TextView tv_title;
        TextView tv_num;
        TextView tv_state;
        TextView tv_des;
        TextView tv_count;
        TextView tv_price;
        Drawable defaultStateBackground;



        public ViewHolder(View itemView) {
            super(itemView);
            tv_title =  itemView.findViewById(R.id.tv_title);
            tv_num =  itemView.findViewById(R.id.tv_num);
            tv_state =  itemView.findViewById(R.id.tv_state);
            defaultStateBackground = tv_state.getBackground();
            tv_des =  itemView.findViewById(R.id.tv_des);
            tv_count =  itemView.findViewById(R.id.tv_count);
            tv_price =  itemView.findViewById(R.id.tv_price);


        }
    }
}
