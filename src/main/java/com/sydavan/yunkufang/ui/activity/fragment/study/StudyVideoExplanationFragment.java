/*
 * Shows a pull-to-refresh list of explanation videos, fetched 20 per page from
 * StudyVideoExplanationImpl. initView first fills the adapter from the list cached in
 * SharePrefHelper, then asks the presenter for page 1. A pull-down goes back to page 1 and a
 * pull-up asks for the next page, and every reply comes back through getExplanationList, which
 * either replaces the rows or appends to them. explanationItems holds the rows received from the
 * presenter so shareExplanation can find an item by position, and the adapter's isFlush flag stays
 * true from the start of a pull-down until shortly after its reply is shown.
 */
package com.sydavan.yunkufang.ui.activity.fragment.study;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.sydavan.yunkufang.App;
import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.mvp.BaseFragment;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.modle.entity.VideoEntity;
import com.sydavan.yunkufang.ui.activity.fragment.StudyFragment;
import com.sydavan.yunkufang.ui.adapter.ExplanationAdapter;
import com.sydavan.yunkufang.ui.contract.StudyVideoExplanationContract;
import com.sydavan.yunkufang.ui.presenter.StudyVideoExplanationImpl;
import com.sydavan.yunkufang.view.OffsetLinearLayoutManager;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;

import java.util.ArrayList;
import java.util.List;

public class StudyVideoExplanationFragment extends BaseFragment<StudyVideoExplanationImpl> implements StudyVideoExplanationContract.StudyView, ExplanationAdapter.OnVideoShareClickListener, BGARefreshLayout.BGARefreshLayoutDelegate
{

    /**
     * Assigned directly by StudyVideoExplanationFragment$$ViewBinder, so these three fields cannot
     * be private.
     */
    RecyclerView rvVideoExplanation;
    BGARefreshLayout blRefresh;
    TextView tvNoData;

    private ExplanationAdapter explanationAdapter;
    private LinearLayoutManager managerVideoExplanation;

    /**
     * Page number sent with each request: a pull-down resets it to 1 and each pull-up adds one, so
     * after two pull-ups it is 3.
     */
    private int page = 1;


    /**
     * Rows received from the presenter, in display order. shareExplanation reads from this list,
     * not from the adapter, so the list must change together with every setDatas and addDatas
     * call.
     */
    List<VideoEntity.VideoItem> explanationItems = new ArrayList<>();

    @Override
    protected void doBeforeInitView() {

    }

    @Override
    protected void initView(View rootView) {

        managerVideoExplanation = new LinearLayoutManager(App.getMContext());
        managerVideoExplanation.setOrientation(RecyclerView.VERTICAL);//设置排列方式
        explanationAdapter = new ExplanationAdapter(getActivity(), this);

        rvVideoExplanation.setLayoutManager(new OffsetLinearLayoutManager(App.getMContext()));

        BGAMeiTuanRefreshViewHolder mt_VideoPlanation = new BGAMeiTuanRefreshViewHolder(getActivity(), true);
        mt_VideoPlanation.setPullDownImageResource(R.mipmap.release_k_1);
        mt_VideoPlanation.setChangeToReleaseRefreshAnimResId(R.drawable.bga_refresh_mt_change_to_release_refresh);
        mt_VideoPlanation.setRefreshingAnimResId(R.drawable.bga_refresh_mt_refreshing);
        blRefresh.setRefreshViewHolder(mt_VideoPlanation);


        rvVideoExplanation.setAdapter(explanationAdapter);


        // Rows cached from the last page-1 response show at once, before any network reply
        // arrives. explanationItems is filled with the same rows.
        ArrayList<VideoEntity.VideoItem> videoExplanationList = SharePrefHelper.getInstance().getVideoExplanationList();
        explanationAdapter.addDatas(videoExplanationList);
        explanationItems.addAll(videoExplanationList);
        // When a row's holder is recycled, the shared player is released only if it belongs to
        // that row, so a video playing in another row keeps playing.
        rvVideoExplanation.setRecyclerListener(new RecyclerView.RecyclerListener() {
            @Override
            public void onViewRecycled(RecyclerView.ViewHolder holder) {
                ExplanationAdapter.ExplanatiobViewHolder viewholder = (ExplanationAdapter.ExplanatiobViewHolder) holder;
                NiceVideoPlayer niceVideoPlayer = viewholder.mVideoPlayer;
                if (niceVideoPlayer == NiceVideoPlayerManager.instance().getCurrentNiceVideoPlayer()) {
                    NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
                }
            }
        });

        // The isMore value of false makes the reply replace the rows instead of being appended.
        mPresenter.reqExplanationList(page+"", "20", "2", "2", false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Asks again whenever the screen comes back with no rows, sending whatever value page
        // holds at that moment.
        if (explanationAdapter != null && explanationAdapter.getItemCount()==0){
            Log.e("StudyVideoFragment--->>","条目数量"+"="+explanationAdapter.getItemCount());
            mPresenter.reqExplanationList(page+"", "20", "2", "2", false);
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the fragment becomes hidden, pauses the adapter's current video if it is playing.
        // The null check covers calls that arrive before initView has created the adapter.
        if (!isVisibleToUser) {
            if (explanationAdapter != null && explanationAdapter.niceVideoPlayer != null) {
                if (explanationAdapter.niceVideoPlayer.isPlaying()) {
                    explanationAdapter.niceVideoPlayer.pause();
                }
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
    protected StudyVideoExplanationImpl createPresenter() {
        return new StudyVideoExplanationImpl();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_study_video_explanation;
    }

    @Override
    public void setBundle(Bundle bundle) {

    }

    @Override
    public void shareExplanation(int position) {
        // Builds the share link from the item's id and passes it, with the item, to the parent's
        // popup. The parent fragment must be a StudyFragment, or the cast fails.
        String url = "https://share.example/video_share?id=" + explanationItems.get(position).id;
        ((StudyFragment) getParentFragment()).showPopueWindow(url,explanationItems.get(position));
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // isFlush is raised here and cleared in getExplanationList about one second after the new
        // rows arrive.
        explanationAdapter.isFlush = true;
        page = 1;
        mPresenter.reqExplanationList(page+"", "20", "2", "2", false);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Moves to the next page before requesting it, with isMore set to true so the reply is
        // appended.
        page += 1;
        mPresenter.reqExplanationList(page+"", "20", "2", "2", true);
        return false;
    }

    @Override
    public void getExplanationList(int flag, VideoEntity videoEntity, boolean isMore) {
        // Only flag 0 changes the rows. Any other flag keeps the rows, and steps the page back
        // after a pull-up or closes the refresh header after a pull-down.
        if (flag == 0) {
            if (isMore) {
                // Appends to both lists. When the page brings no row, the page number steps back.
                if (videoEntity != null && videoEntity.list!=null && videoEntity.list.size() > 0) {
                    explanationItems.addAll(videoEntity.list);
                    explanationAdapter.addDatas((ArrayList<VideoEntity.VideoItem>) videoEntity.list);
                    blRefresh.endLoadingMore();

                    if (page==1)
                        SharePrefHelper.getInstance().putVideoExplanationList((ArrayList<VideoEntity.VideoItem>) videoEntity.list);
                } else {
                    page -= 1;
                }
            } else {
                // Replaces both lists and, on page 1, caches the rows for the next start. An empty
                // reply keeps the rows but still closes the refresh header.
                if (videoEntity != null && videoEntity.list!=null && videoEntity.list.size() > 0) {
                    explanationItems.clear();
                    explanationItems.addAll(videoEntity.list);
                    explanationAdapter.setDatas((ArrayList<VideoEntity.VideoItem>) videoEntity.list);
                    if (page==1)
                        SharePrefHelper.getInstance().putVideoExplanationList((ArrayList<VideoEntity.VideoItem>) videoEntity.list);
                }
                // The header closes 800 ms after the reply and isFlush drops at 1000
                // ms, so the flag is still raised while the header closes.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        blRefresh.endRefreshing();
                    }
                }, 800);
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        explanationAdapter.isFlush = false;
                    }
                }.sendEmptyMessageDelayed(0, 1000);
            }

        } else if (isMore) {
            page -= 1;
        } else {
            blRefresh.endRefreshing();
            explanationAdapter.isFlush = false;
        }
    }
}
