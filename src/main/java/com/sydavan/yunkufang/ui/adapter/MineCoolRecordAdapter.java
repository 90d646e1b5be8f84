/*
 * Renders one card per thread of forum answers, each card holding a nested vertical list of that
 * thread's posts built from a fresh MineCoolAnswerItemAdapter on every bind. Deletion starts in
 * the nested adapter, which calls back into delItem here through OnDelClickListener with both the
 * card position and the post position. delItem posts the delete request, then on a "200" status
 * removes the post from the nested list and, if that empties it, removes the whole card from this
 * adapter's list. The flag given at construction chooses which server endpoint the delete goes to,
 * and card taps are forwarded to the listener set through setOnClickListener.
 */
package com.sydavan.yunkufang.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sydavan.yunkufang.App;
import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.adapter.base.BaseRecyclerAdapter;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.framwork.utils.StringUtil;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.modle.entity.DelAskEntity;
import com.sydavan.yunkufang.modle.entity.MineCoolRecordEntity;
import com.sydavan.yunkufang.network.BaseResponse;
import com.sydavan.yunkufang.network.JsonCallback;
import com.sydavan.yunkufang.network.RequestMaker;
import com.sydavan.yunkufang.ui.dialog.CustomProgress;
import com.sydavan.yunkufang.ui.weiget.SwipeItemLayout;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MineCoolRecordAdapter extends BaseRecyclerAdapter<MineCoolRecordEntity> implements MineCoolAnswerItemAdapter.OnDelClickListener{
    private Context         mContext;
    public boolean isFlush;
    private OnClickListener click;
    /**
     * Maps a card position to the first nested adapter built for it; later binds of the same
     * position don't replace the entry.
     */
    private Map<Integer, MineCoolAnswerItemAdapter> isHasAdapter;
    /**
     * 1 sends deletes to the reply endpoint; any other value sends them to the browsing-history
     * endpoint.
     */
    private int flag;
    SharePrefHelper mSh = SharePrefHelper.getInstance();
    /**
     * Rewritten on every delItem call before the request is built, so it always holds the path for
     * the current flag.
     */
    private String url;

    public MineCoolRecordAdapter(Context mContext, int flag) {
        this.mContext = mContext;
        this.flag = flag;
        isHasAdapter = new HashMap<>();
    }
    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(mContext).inflate(R.layout.item_mine_cool_record, parent, false);
        return new ViewHolder(view);
    }



    @Override
    public void flush() {
        this.notifyDataSetChanged();
    }

    @Override
    public void onBind(RecyclerView.ViewHolder h, int RealPosition, MineCoolRecordEntity data) {
        if (h instanceof  ViewHolder){
            ViewHolder holder = (ViewHolder)h;
            if(data != null){
                holder.tvCoolAskTitle.setText(data.getTitle());
                LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
                holder.rvCoolAnswerItem.setLayoutManager(manager);
                // The nested adapter gets this class as its delete listener and RealPosition as
                // the card index it reports back in delItem's Rposition.
                MineCoolAnswerItemAdapter adapter = new MineCoolAnswerItemAdapter(mContext,this,RealPosition);
                if(isHasAdapter.get(RealPosition) == null){
                    isHasAdapter.put(RealPosition,adapter);
                }
                holder.rvCoolAnswerItem.setAdapter(adapter);
                adapter.setDatas(data.getPosts());
                adapter.setTitle(data.getTitle(),data.getThread_id());


                // The mView view is shown only when the thread has no posts, and hidden otherwise
                // so a recycled card doesn't keep it visible.
                if(adapter.getDatas().size() == 0){
                    holder.mView.setVisibility(View.VISIBLE);
                }else{
                    holder.mView.setVisibility(View.GONE);
                }

                holder.llView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // click has no null check, so setOnClickListener must be called before a
                        // card can be tapped.
                        click.OnClick(RealPosition);
                    }
                });

            }

        }
    }

    @Override
    public void delItem(int Rposition, String id, int position, MineCoolAnswerItemAdapter adapter) {
        // The progress dialog is closed in both onSuccess and onError through a cast to Activity,
        // so mContext must be an Activity.
        CustomProgress.showNoBack(mContext, "请稍后", null);
        if(flag == 1){
            //我的回复
            url = "/answer/forum-posts/del-posts";
        }else{
            //浏览足迹删除
            url = "/answer/forum-posts/delete-history";
        }

        Map<String,String> map = new HashMap<>();
        map.put("post_id",id);
        map.put("token",mSh.getUserToken());
        RequestMaker.doCoolAnswerPost(map, "https://api-forum.example"+url, this, new JsonCallback<BaseResponse<List<DelAskEntity>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<List<DelAskEntity>>> response) {
                CustomProgress.closePD((Activity) mContext);
                BaseResponse<List<DelAskEntity>> body = response.body();
                // Status is compared as a string, so only the exact text "200" counts as success;
                // any other status shows the server message if there is one and leaves both lists
                // unchanged.
                if (body.getStatus().equals("200")) {
                    // The post is removed from the nested list first, and the size check below
                    // runs on the shortened list.
                    adapter.getDatas().remove(position);
                    adapter.notifyDataSetChanged();

                    // For example, a card at position 2 with a single post: deleting post 0 leaves
                    // the nested list empty, so entry 2 is removed from this adapter's list and
                    // every card is rebound.
                    if(adapter.getDatas().size() == 0){
                        getDatas().remove(Rposition);
                        notifyDataSetChanged();
                    }

                    new ToastUtil(App.getMContext(), "删除成功").show();
                }else{
                    if (!StringUtil.isNullOrEmpty(body.message)) {
                        new ToastUtil(App.getMContext(), body.message).show();
                    }
                }

            }
            @Override
            public void onError(Response<BaseResponse<List<DelAskEntity>>> response) {
                super.onError(response);
                CustomProgress.closePD((Activity) mContext);
            }
        });
    }

    /**
     * Receives the card position that was tapped.
     */
    public interface OnClickListener{
        void OnClick (int position);
    }
    public void setOnClickListener(OnClickListener click){
        this.click = click;
    }

    public class ViewHolder extends BaseRecyclerAdapter<MineCoolRecordEntity>.Holder {

        TextView tvCoolAskTitle;
        ImageView delete;
        RecyclerView rvCoolAnswerItem;
        View mView;
        LinearLayout llView;


        public ViewHolder(View itemView) {
            super(itemView);
            tvCoolAskTitle = (TextView) itemView.findViewById(R.id.tv_CoolAskTitle);
            rvCoolAnswerItem = (RecyclerView)itemView.findViewById(R.id.rv_CoolAnswerItem);
            mView = itemView.findViewById(R.id.mView);
            llView = itemView.findViewById(R.id.ll_View);
            delete = (ImageView)itemView.findViewById(R.id.delete);


            // Lets rows in the nested list be swiped open, which is where the delete control of
            // each post lives.
            rvCoolAnswerItem.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(mContext));
        }

    }

}
