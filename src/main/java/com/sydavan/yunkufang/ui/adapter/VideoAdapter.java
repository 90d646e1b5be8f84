/*
 * Shows video items in a RecyclerView where every row holds a NiceVideoPlayer driven by its own
 * TxVideoPlayerController, and that controller reports start clicks back to this adapter. onCreate
 * builds the holder and attaches a fresh controller. onBind fills the title, the count text, the
 * cover and the player source, and records the player in videoPlayerMap by position. On a start
 * click, startVideo posts the item id to "/app/video/times", and the adapter updates the static
 * isBf flag and isBfMap so that only the last started position is marked true. Share taps are
 * passed by position to the OnVideoShareClickListener.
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

public class VideoAdapter extends BaseRecyclerAdapter<VideoEntity.VideoItem> implements ZQVideoPlayer.OnStartClickListener,  TxVideoPlayerController.OnStartClickListener{
    /**
     * This is static, so one flag is shared by every VideoAdapter instance. The start events set
     * it true, and onStart with btn 1 sets it false.
     */
    public static boolean isBf = false;
    private Context mContext;
    /**
     * Maps position to flag. onBind resets a position to false every time it binds it, and the
     * Object onStart keeps at most one true entry, at bfindex.
     */
    private Map<Integer, Boolean> isBfMap = new HashMap<>();
    /**
     * -1 means no position has been started yet. Otherwise it holds the position last passed to
     * the Object onStart.
     */
    private int bfindex = -1;
    public NiceVideoPlayer niceVideoPlayer;
    /**
     * bindData puts the holder's player under each position it binds, and entries are never
     * removed here.
     */
    private   Map<Integer, NiceVideoPlayer> videoPlayerMap;
    private Map<Integer,String> urlMap = new HashMap<>();
    private OnVideoShareClickListener listener;
    public  boolean isFlush;
    public VideoAdapter(Context msContext,OnVideoShareClickListener listeners){
        this.mContext = msContext;
        this.listener = listeners;
        videoPlayerMap = new HashMap<>();
    }
    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_video,parent,false);
        VideoViewHolder viewHolder = new VideoViewHolder(view);
        // Each holder gets its own controller with this adapter as the start listener, so clicks
        // in any row reach the onStart overloads below.
        TxVideoPlayerController controller = new TxVideoPlayerController(mContext,this);
        viewHolder.setController(controller);
        return viewHolder;

    }

    @Override
    public void onBind(RecyclerView.ViewHolder mholder, final int RealPosition, final VideoEntity.VideoItem data) {
        if(mholder instanceof VideoViewHolder){
           final VideoViewHolder holder = (VideoViewHolder)mholder;
            if(data != null) {
                // Rebinding a row always clears its started flag, even if that row is the current
                // bfindex.
                isBfMap.put(RealPosition,false);
                holder.bindData(data, RealPosition,holder.tv_bfnum);
                 // The click handler captures RealPosition from this bind, so a recycled holder
                 // reports the position it was last bound to.
                 holder.img_share.setOnClickListener(new View.OnClickListener() {
                     @Override
                     public void onClick(View v) {
                         callOnVideoShareClick(RealPosition,listener);
                     }
                 });
                holder.tv_bfnum.setText(data.video_times);
             holder.text_title.setText(data.title);
            }



        }

    }


    public class VideoViewHolder  extends Holder{
        public NiceVideoPlayer mVideoPlayer;
        public TxVideoPlayerController mController;
        TextView tv_bfnum;
        ImageView img_share;
        TextView text_title;
        public VideoViewHolder(View itemView){
            super(itemView);
            mVideoPlayer = (NiceVideoPlayer) itemView.findViewById(R.id.videoplayer);
            ViewTreeObserver vto2 = mVideoPlayer.getViewTreeObserver();
            vto2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself on the first layout pass, so the height is set
                    // once from the width measured then. For example, a width of 1080 gives
                    // 1080*9/16 = 607.5, and the int cast makes it 607.
                    mVideoPlayer.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    int width = mVideoPlayer.getMeasuredWidth();
                    ViewGroup.LayoutParams params = mVideoPlayer.getLayoutParams();
                    //获取当前控件的布局对象
                    params.height = (int) (((float) width * 9.0f) / 16.0f);//按16:9设置高度
                    mVideoPlayer.setLayoutParams(params);
                }
            });
           tv_bfnum = (TextView)itemView.findViewById(R.id.tv_bfnum);
           img_share = (ImageView)itemView.findViewById(R.id.img_share);
           text_title = (TextView)itemView.findViewById(R.id.text_title);
        }
        public void setController(TxVideoPlayerController controller) {
            mController = controller;
            mVideoPlayer.setController(mController);
        }
        /**
         * Called from onBind with the row's tv_bfnum as the view. It hands the item, the position
         * and that view to the controller through setObj, then loads the avatar into the
         * controller's image.
         */
        public void bindData(VideoEntity.VideoItem video,int position,View view) {
            mController.setTitle(video.title);
            mController.setObj(video,position,view);
            mController.getLength().setText(video.duration);
            Glide.with(itemView.getContext()).load(video.avatar_url).centerCrop().into(mController.imageView());
            mVideoPlayer.setUp(video.video_source,null);
            videoPlayerMap.put(position,mVideoPlayer);

        }
    }

    /**
     * btn 0 posts the view count for the item, sets isBf and calls flush(). btn 1 clears isBf and
     * btn 2 sets it. Any other value leaves isBf unchanged.
     */
    @Override
    public void onStart(VideoEntity.VideoItem o,int RealPosition,int btn) {
        switch (btn){
            case 0:
                startVideo(o.id);
                isBf = true;
                flush();
                break;
            case 1:
                isBf = false;
                break;
            case 2:
                isBf = true;
                break;
        }
    }

    /**
     * o is cast to VideoEntity.VideoItem, so the controller must pass the bound item. The method
     * records the play, moves the single true flag in isBfMap from the previous bfindex to
     * RealPosition, and exposes that row's player in niceVideoPlayer. For example, starting 2 then
     * 5 leaves {2=false, 5=true}.
     */
    @Override
    public void onStart(Object o,int RealPosition,View v) {
        VideoEntity.VideoItem videoMedia = (VideoEntity.VideoItem) o;
        startVideo(videoMedia.id);
        if(bfindex != -1){
            isBfMap.put(bfindex,false);
        }
        bfindex = RealPosition;
        isBfMap.put(bfindex,true);
        niceVideoPlayer = videoPlayerMap.get(RealPosition);
        isBf = true;
    }
        /**
         * Adding 0.5 before the int cast rounds to the nearest pixel. For example, 10dp at density
         * 2.75 gives 27.5 + 0.5 = 28.
         */
        public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
    /**
     * Posts the item id with this adapter passed to RequestMaker.doPost. The success handler only
     * compares the status with "200", and onError defers to JsonCallback.
     */
    public void startVideo(String id){
        Map<String,String> params = new HashMap<>();
        params.put("id",id);
        RequestMaker.doPost(params, "/app/video/times", this,new JsonCallback<BaseResponse<String>>() {
            @Override
            public void onSuccess(Response<BaseResponse<String>> response) {
                BaseResponse<String> resbody = response.body();
                if(resbody.getStatus().equals("200")){
                    String item = resbody.getData();
                }
            }
            @Override
            public void onError(Response<BaseResponse<String>> response) {
                super.onError(response);
            }
        });
    }
    /**
     * This calls shareVideo right away and then redraws every row with notifyDataSetChanged. With
     * a null listener nothing happens, not even the refresh.
     */
    public void callOnVideoShareClick(int RealPosition,OnVideoShareClickListener listener){
        if(listener != null){
            listener.shareVideo(RealPosition);
            notifyDataSetChanged();
        }
    }
    public interface OnVideoShareClickListener{
        public void shareVideo(int RealPosition);
    }
}
