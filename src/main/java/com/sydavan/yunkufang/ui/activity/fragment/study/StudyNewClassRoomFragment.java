/*
 * Shows a pull-to-refresh list of videos. initView shows the cached list, then asks the presenter
 * for page 1, and getVideoList replaces or appends items when the reply arrives. Pull-down resets
 * page to 1, while pull-up adds 1 and requests with isMoreData true. Playback follows the list: a
 * recycled row releases the shared player if it owned it, and hiding the fragment pauses it.
 */
package com.sydavan.yunkufang.ui.activity.fragment.study;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.sydavan.yunkufang.App;
import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.mvp.BaseFragment;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.modle.entity.VideoEntity;
import com.sydavan.yunkufang.ui.activity.fragment.StudyFragment;
import com.sydavan.yunkufang.ui.adapter.VideoAdapter;
import com.sydavan.yunkufang.ui.contract.StudyNewClassRoomContract;
import com.sydavan.yunkufang.ui.presenter.StudyNewClassRoomImpl;
import com.sydavan.yunkufang.view.OffsetLinearLayoutManager;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;

import java.util.ArrayList;
import java.util.List;

public class StudyNewClassRoomFragment extends BaseFragment<StudyNewClassRoomImpl> implements StudyNewClassRoomContract.StudyView, VideoAdapter.OnVideoShareClickListener, BGARefreshLayout.BGARefreshLayoutDelegate {


    RecyclerView rvNewClassRoom;
    BGARefreshLayout blRefresh;
    TextView tvNoData;
    private LinearLayoutManager managerNewClassRoom;
    private VideoAdapter videoAdapter;
    /**
     * Filled only from network replies, not from the cache.
     */
    private List<VideoEntity.VideoItem> roomItems = new ArrayList<>();

    /**
     * Current page: a refresh sets it to 1 and each pull-up adds 1 before requesting; a pull-up
     * that brings no rows or fails takes it back.
     */
    private int page = 1;

    @Override
    protected void doBeforeInitView() {

    }

    @Override
    protected void initView(View rootView) {
        managerNewClassRoom = new LinearLayoutManager(App.getMContext());
        managerNewClassRoom.setOrientation(OrientationHelper.VERTICAL);
        videoAdapter = new VideoAdapter(getActivity(), this);
        rvNewClassRoom.setLayoutManager(new OffsetLinearLayoutManager(App.getMContext()));
        BGAMeiTuanRefreshViewHolder meiTuanRefreshViewHolder_video = new BGAMeiTuanRefreshViewHolder(getActivity(), true);
        meiTuanRefreshViewHolder_video.setPullDownImageResource(R.mipmap.release_k_1);
        meiTuanRefreshViewHolder_video.setChangeToReleaseRefreshAnimResId(R.drawable.bga_refresh_mt_change_to_release_refresh);
        meiTuanRefreshViewHolder_video.setRefreshingAnimResId(R.drawable.bga_refresh_mt_refreshing);
        blRefresh.setRefreshViewHolder(meiTuanRefreshViewHolder_video);
        rvNewClassRoom.setAdapter(videoAdapter);


        // The cached first page is shown at once and is overwritten when page 1 arrives from the
        // network.
        ArrayList<VideoEntity.VideoItem>  newClassRoomList =SharePrefHelper.getInstance().getNewClassRoomList();
        videoAdapter.addDatas(newClassRoomList);
        // The global player is released only when the recycled row owns it, so playback in another
        // row keeps going.
        rvNewClassRoom.setRecyclerListener(new RecyclerView.RecyclerListener() {
            @Override
            public void onViewRecycled(RecyclerView.ViewHolder holder) {
                VideoAdapter.VideoViewHolder viewHolder = (VideoAdapter.VideoViewHolder) holder;
                NiceVideoPlayer niceVideoPlayer = viewHolder.mVideoPlayer;
                if (niceVideoPlayer == NiceVideoPlayerManager.instance().getCurrentNiceVideoPlayer()) {
                    NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
                }
            }
        });
        // Arguments are page, page size 20 and two fixed codes; false makes the reply replace the
        // list.
        mPresenter.reqVideoList("" + page, "20", "2", "1", false);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (videoAdapter != null) {
            int itemCount = videoAdapter.getItemCount();
            if (videoAdapter.getItemCount() == 0) {
                Log.e("StudyRoomFragment--->>", "条目数量=" + itemCount);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            if (videoAdapter != null && videoAdapter.niceVideoPlayer != null && videoAdapter.niceVideoPlayer.isPlaying()) {
                videoAdapter.niceVideoPlayer.pause();
            }
        }
    }

    @Override
    protected void doAfterInitView() {

    }

    @Override
    protected void initListener() {
        blRefresh.setDelegate(this);
    }

    @Override
    protected StudyNewClassRoomImpl createPresenter() {
        return new StudyNewClassRoomImpl();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_study_new_class_room;
    }

    @Override
    public void setBundle(Bundle bundle) {

    }

    /**
     * Builds a share link from the tapped item's id and passes it, along with the item, to the
     * parent StudyFragment's popup; the parent must be a StudyFragment or the cast throws.
     */
    @Override
    public void shareVideo(int position) {
        ((StudyFragment) getParentFragment()).showPopueWindow("https://m.videoshare.example/video_share?id=" + videoAdapter.getDatas().get(position).id, videoAdapter.getDatas().get(position));
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        videoAdapter.isFlush = true;
        page = 1;
        mPresenter.reqVideoList("" + page, "20", "2", "1", false);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        page += 1;
        mPresenter.reqVideoList("" + page, "20", "2", "1", true);
        return false;
    }

    @Override
    public void getVideoList(int flag, VideoEntity videoEntity, boolean isMoreData) {
        if (flag == 0) {
            if (isMoreData) {
                if (videoEntity!=null&&videoEntity.list!=null&&videoEntity.list.size()>0){
                        roomItems.addAll(videoEntity.list);
                        videoAdapter.addDatas((ArrayList<VideoEntity.VideoItem>) videoEntity.list);
                        blRefresh.endLoadingMore();
                        if (page == 1) {
                            SharePrefHelper.getInstance().putNewClassRoomList((ArrayList<VideoEntity.VideoItem>) videoEntity.list);
                        }
                } else {
                    page -= 1;
                }

            } else {
                if (videoEntity!=null&&videoEntity.list!=null&& videoEntity.list.size()>0){
                    roomItems.clear();
                    roomItems.addAll(videoEntity.list);
                    videoAdapter.setDatas((ArrayList<VideoEntity.VideoItem>) videoEntity.list);
                    if (page == 1) {
                        SharePrefHelper.getInstance().putNewClassRoomList((ArrayList<VideoEntity.VideoItem>) videoEntity.list);
                    }
                }
                    // The refresh animation stops after 800 ms and isFlush is cleared after 1000
                    // ms, so the animation always ends first.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            blRefresh.endRefreshing();
                        }
                    }, 800);

                    Handler mHandler = new Handler() {
                        public void handleMessage(Message msg) {
                            super.handleMessage(msg);
                            videoAdapter.isFlush = false;
                        }
                    };
                    mHandler.sendEmptyMessageDelayed(0, 1000);

            }
        } else if (isMoreData) {
            page -= 1;
        } else {
            blRefresh.endRefreshing();
            videoAdapter.isFlush = false;
        }
    }
}
