/*
 * Binds video rows (title, play count, share button) in which each row embeds a NiceVideoPlayer
 * driven by its own TxVideoPlayerController. The adapter is passed to each controller as its start
 * listener, so playback events come back through the onStart overloads. On each start the adapter
 * posts the video id to "/app/video/times", marks the started position as playing in isBfMap, and
 * exposes that row's player through niceVideoPlayer. The static isBf flag carries the playing
 * state across every instance.
 */
package com.sydavan.yunkufang.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.adapter.base.BaseRecyclerAdapter;
import com.sydavan.yunkufang.modle.entity.VideoEntity;
import com.sydavan.yunkufang.network.BaseResponse;
import com.sydavan.yunkufang.network.JsonCallback;
import com.sydavan.yunkufang.network.RequestMaker;
import com.sydavan.yunkufang.videoUtil.ZQVideoPlayer;
import com.lzy.okgo.model.Response;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.TxVideoPlayerController;

import java.util.HashMap;
import java.util.Map;

public class ExplanationAdapter extends BaseRecyclerAdapter<VideoEntity.VideoItem> implements ZQVideoPlayer.OnStartClickListener, TxVideoPlayerController.OnStartClickListener {
    private Context mContext;
    private OnVideoShareClickListener listener;

    public ExplanationAdapter(Context mContext, OnVideoShareClickListener li) {
        this.mContext = mContext;
        this.listener = li;
        videoPlayerMap = new HashMap<>();
    }

    /**
     * Maps a bound position to the player last bound there. It is filled by bindData and read when
     * a start event names that position.
     */
    private Map<Integer, NiceVideoPlayer> videoPlayerMap;
    public NiceVideoPlayer niceVideoPlayer;

    /**
     * isBfMap marks which positions are playing. bfindex is the position last started, where -1
     * means none, so a new start can clear the previous position's flag.
     */
    private Map<Integer, Boolean> isBfMap = new HashMap<>();
    private int bfindex = -1;
    private Map<Integer, String> urlMap = new HashMap<>();

    public boolean isFlush;

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_video, parent, false);
        final ExplanatiobViewHolder holder = new ExplanatiobViewHolder(v);
        // Each holder gets its own controller with this adapter as listener, so the start events
        // of every row reach onStart.
        TxVideoPlayerController mController = new TxVideoPlayerController(mContext, this);
        holder.setController(mController);
        return holder;
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, final int RealPosition, final VideoEntity.VideoItem data) {
        if (viewHolder instanceof ExplanatiobViewHolder) {
            final ExplanatiobViewHolder holder = (ExplanatiobViewHolder) viewHolder;
            if (data != null) {
                // Every bind resets the position to not playing, including a rebind of the
                // position currently playing.
                isBfMap.put(RealPosition, false);
                holder.bindData(data, RealPosition, holder.tv_bfnum);
                holder.img_share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callOnVideoShareClick(RealPosition, listener);
                    }
                });

                holder.tv_bfnum.setText(data.video_times);

                holder.text_title.setText(data.title);
            }
        }
    }

    public void callOnVideoShareClick(int position, OnVideoShareClickListener listener) {
        if (listener != null) {
            listener.shareExplanation(position);
            // Rebinds every row after a share, which runs bindData again and so calls setUp on
            // each visible player and resets their isBfMap entries.
            notifyDataSetChanged();
        }
    }

    public class ExplanatiobViewHolder extends BaseRecyclerAdapter.Holder {
        public NiceVideoPlayer mVideoPlayer;
        public TxVideoPlayerController mController;
        TextView tv_bfnum;
        ImageView img_share;
        TextView text_title;

        public ExplanatiobViewHolder(View itemView) {
            super(itemView);
            mVideoPlayer = itemView.findViewById(R.id.videoplayer);
            ViewTreeObserver vto = mVideoPlayer.getViewTreeObserver();
            // keep the player at a 16:9 aspect ratio once it has been measured
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener is removed first so the resize runs only once, after the first
                    // layout pass has produced a measured width.
                    mVideoPlayer.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    int width = mVideoPlayer.getMeasuredWidth();
                    ViewGroup.LayoutParams params = mVideoPlayer.getLayoutParams();
                    // The height is width times 9/16, truncated to an int. For example, a width of
                    // 1080 gives 607.5, which becomes 607.
                    params.height = (int) (width * 9f / 16f);
                    mVideoPlayer.setLayoutParams(params);
                }
            });

            tv_bfnum = itemView.findViewById(R.id.tv_bfnum);
            img_share = itemView.findViewById(R.id.img_share);
            text_title = itemView.findViewById(R.id.text_title);
        }

        public void setController(TxVideoPlayerController controller) {
            mController = controller;
            mVideoPlayer.setController(mController);
        }

        /**
         * The view parameter is handed to the controller along with the item and position, and
         * comes back as the view argument of onStart.
         */
        public void bindData(VideoEntity.VideoItem data, int position, View view) {
            mController.setTitle(data.title);
            mController.setObj(data, position, view);//当前位置赋值
            mController.getLength().setText(data.duration);
            Glide.with(itemView.getContext()).load(data.avatar_url).centerCrop().into(mController.imageView());
            mVideoPlayer.setUp(data.video_source, null);
            // The entry is overwritten whenever another holder is bound at the same position.
            videoPlayerMap.put(position, mVideoPlayer);
        }
    }

    @Override
    public void onStart(VideoEntity.VideoItem video, int position, int itemType) {
        switch (itemType) {
            case 0://播放
                startVideo(video.id);
                isBf = true;
                flush();
                break;
            case 1://暂停
                isBf = false;
                break;
            case 2:
                isBf = true;
                break;
        }
    }

    /**
     * This flag is static, so it is shared by every ExplanationAdapter instance and visible
     * without a reference to one.
     */
    public static boolean isBf;//是否正在播放

    @Override
    public void onStart(Object obj, int position, View view) {
        // The object is the VideoItem that bindData handed to the controller through setObj, which
        // is why this cast holds.
        VideoEntity.VideoItem video = (VideoEntity.VideoItem) obj;
        startVideo(video.id);

        // The previous position is cleared before the new one is set, so at most one position that
        // this method marked stays true.
        if (bfindex != -1) {
            isBfMap.put(bfindex, false);
        }

        bfindex = position;
        isBfMap.put(bfindex, true);

        niceVideoPlayer = videoPlayerMap.get(position);
        isBf = true;
    }

    public void startVideo(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        // The adapter is passed as the request's tag.
        RequestMaker.doPost(map, "/app/video/times", ExplanationAdapter.this, new JsonCallback<BaseResponse<String>>() {
            @Override
            public void onSuccess(Response<BaseResponse<String>> response) {
                BaseResponse<String> body = response.body();
                // The status is compared as a string, so only a body status of exactly "200"
                // counts as success.
                if (body.getStatus().equals("200")) {
                    String times = body.getData();
                }
            }

            @Override
            public void onError(Response<BaseResponse<String>> response) {
                super.onError(response);
            }
        });
    }

    public interface OnVideoShareClickListener {
        void shareExplanation(int position);
    }
}
