/*
 * Lists a user's posted answers. Each row shows the description, a three-column grid of picture
 * URLs, vote, view and share counts, and a divider that is hidden on the last row. Tapping a
 * picture or the row body opens an answer-detail page in X5WebViewActivity, passing the id and
 * title stored by setTitle. Tapping delete sends the construction-time Rposition, the post id, the
 * row position and this adapter to OnDelClickListener. All three handlers resolve the post id the
 * same way into the shared postId field, preferring id over post_id.
 */
package com.sydavan.yunkufang.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.adapter.base.BaseRecyclerAdapter;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.framwork.utils.StringUtil;
import com.sydavan.yunkufang.modle.entity.MineCoolRecordEntity;
import com.sydavan.yunkufang.ui.activity.X5WebViewActivity;

public class MineCoolAnswerItemAdapter extends BaseRecyclerAdapter<MineCoolRecordEntity.PostsBean> {

    private Context mContext;
    public boolean isFlush;
    private String id;
    private String title;
    private OnDelClickListener dellistener;
    /**
     * Set once at construction and passed back unchanged in every delete callback, so all rows of
     * this adapter report the same value.
     */
    private int Rposition;
    private SharePrefHelper mSh;
    /**
     * Shared by all rows and overwritten on each tap. If both id and post_id are empty, the value
     * from the previous tap is kept, or null if there has been no tap yet.
     */
    private String postId;

    public MineCoolAnswerItemAdapter(Context mContext, OnDelClickListener dellistener, int Rposition) {
        this.mContext = mContext;
        this.dellistener = dellistener;
        this.Rposition = Rposition;
    }

    /**
     * Calls delItem at once when the listener is non-null, and does nothing otherwise.
     */
    public void callOnDelClick(int Rposition, OnDelClickListener dellistener, String postId, int RealPosition, MineCoolAnswerItemAdapter adapter) {
        if (dellistener != null) {
            dellistener.delItem(Rposition, postId, RealPosition, adapter);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_mine_cool_record_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void flush() {
        notifyDataSetChanged();
    }

    /**
     * id and title stay null until this is called, and they are passed as they are to
     * X5WebViewActivity on every tap.
     */
    public void setTitle(String title, String mId) {
        this.title = title;
        this.id = mId;
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, final int RealPosition, final MineCoolRecordEntity.PostsBean data) {
        if (viewHolder instanceof ViewHolder) {
            final ViewHolder holder = (ViewHolder) viewHolder;
            if (data != null) {
                // The token is read from this helper only inside the tap handlers, so each URL
                // carries the token stored at the moment of the tap.
                mSh = SharePrefHelper.getInstance();
                holder.tvCoolAskTitle.setText(data.getDescrip());

                // A new layout manager and image adapter are created on every bind and replace
                // those of the recycled row, so each row shows only its own pictures.
                GridLayoutManager manager = new GridLayoutManager(mContext, 3);
                holder.rvCoolAnswerItem.setLayoutManager(manager);

                MineCoolAnswerItemImgAdapter adapter = new MineCoolAnswerItemImgAdapter(mContext);
                holder.rvCoolAnswerItem.setAdapter(adapter);

                // The image adapter shows only the first three URLs. For example, five pictures
                // give three visible cells and two hidden ones.
                adapter.setDatas(data.getPic_url());

                // String concatenation turns each count into text, so setText shows the number
                // itself and never takes an int as a resource id.
                holder.tvZanCount.setText(data.getVote_count() + "");
                holder.tvSeeCount.setText(data.getView_count() + "");
                holder.tvShareCount.setText(data.getShare_count() + "");

                // This compares against the current data size. With three posts, only position 2
                // hides mView, and every other row sets it visible again, because holders are
                // recycled.
                if (RealPosition == getDatas().size() - 1) {
                    holder.mView.setVisibility(View.GONE);
                } else {
                    holder.mView.setVisibility(View.VISIBLE);
                }
                adapter.setOnItemClickListener(new onItemClickListener() {
                    @Override
                    public void onItemClick(int position, Object datas) {
                        // id wins over post_id. For example, an empty id and a post_id of 7 give a
                        // postId of 7.
                        if (StringUtil.isNullOrEmpty(data.getId()) == false) {
                            postId = data.getId();
                        } else {
                            if (StringUtil.isNullOrEmpty(data.getPost_id()) == false) {
                                postId = data.getPost_id();
                            }
                        }
                        // The detail URL is rebuilt on each tap from the stored token and the
                        // resolved postId. The row-body handler below opens the same page.
                        String url = "https://m.app.example/answerDetail?token=" + mSh.getUserToken() + "&post_id=" + postId;
                        X5WebViewActivity.startCoolAskCoolAnswer(mContext, url, id, title, false);
                    }

                    @Override
                    public void onItemLongClick(int position, Object data) {

                    }
                });
                holder.llView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (StringUtil.isNullOrEmpty(data.getId()) == false) {
                            postId = data.getId();
                        } else {
                            if (StringUtil.isNullOrEmpty(data.getPost_id()) == false) {
                                postId = data.getPost_id();
                            }
                        }
                        String url = "https://m.app.example/answerDetail?token=" + mSh.getUserToken() + "&post_id=" + postId;
                        X5WebViewActivity.startCoolAskCoolAnswer(mContext, url, id, title, false);
                    }
                });
                holder.delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (StringUtil.isNullOrEmpty(data.getId()) == false) {
                            postId = data.getId();
                        } else {
                            if (StringUtil.isNullOrEmpty(data.getPost_id()) == false) {
                                postId = data.getPost_id();
                            }
                        }
                        // Passes this adapter along with RealPosition, so the listener gets both
                        // the adapter holding the row and the row's index in it.
                        callOnDelClick(Rposition, dellistener, postId, RealPosition, MineCoolAnswerItemAdapter.this);
                    }
                });
            }
        }
    }

    private MineCoolRecordAdapter.OnClickListener click;

    public void setOnClickListener(MineCoolRecordAdapter.OnClickListener click) {
        this.click = click;
    }

    public interface OnClickListener {
        void OnClick(int position);
    }

    public class ViewHolder extends BaseRecyclerAdapter<MineCoolRecordEntity.PostsBean>.Holder {
        TextView tvCoolAskTitle;
        RecyclerView rvCoolAnswerItem;
        TextView tvZanCount;
        TextView tvSeeCount;
        TextView tvShareCount;
        View mView;
        LinearLayout llView;
        ImageView delete;

        public ViewHolder(View itemView) {
            super(itemView);
            tvCoolAskTitle = (TextView) itemView.findViewById(R.id.tv_CoolAskTitle);
            rvCoolAnswerItem = (RecyclerView) itemView.findViewById(R.id.rv_CoolAnswerItem);
            tvZanCount = (TextView) itemView.findViewById(R.id.tv_ZanCount);
            tvSeeCount = (TextView) itemView.findViewById(R.id.tv_SeeCount);
            tvShareCount = (TextView) itemView.findViewById(R.id.tv_ShareCount);
            mView = itemView.findViewById(R.id.mView);
            llView = (LinearLayout) itemView.findViewById(R.id.ll_View);
            delete = (ImageView) itemView.findViewById(R.id.delete);
        }
    }


    /**
     * Arguments arrive in this order: the outer Rposition, the resolved post id, the row position,
     * then the owning adapter.
     */
    public interface OnDelClickListener {
        void delItem(int Rposition, String postId, int position, MineCoolAnswerItemAdapter adapter);
    }

}
