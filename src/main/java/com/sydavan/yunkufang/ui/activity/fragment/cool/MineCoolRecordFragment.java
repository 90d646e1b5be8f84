/*
 * Shows the user's browsing records as a paged list inside a BGARefreshLayout, asking the
 * presenter for pages of 20 and drawing each result in getCoolRecordList. initView sets up the
 * adapter and refresh header and requests page 1. A pull-down resets to page 1 and replaces the
 * rows; a pull-up advances the page and appends. The fields page, isMoreComp, mIsLoadingMore and
 * mIsShowLoadingMoreView are shared between the refresh delegate callbacks and the result
 * callback, so each result must follow the request that set them. After every result, visibility
 * is chosen only from whether the adapter holds rows.
 */
package com.sydavan.yunkufang.ui.activity.fragment.cool;

import android.os.Bundle;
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
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.modle.entity.MineCoolRecordEntity;
import com.sydavan.yunkufang.ui.adapter.MineCoolRecordAdapter;
import com.sydavan.yunkufang.ui.contract.MineCoolRecordContract;
import com.sydavan.yunkufang.ui.presenter.MineCoolRecordImpl;
import com.sydavan.yunkufang.view.OffsetLinearLayoutManager;
import com.sydavan.yunkufang.view.weight.BGARefreshScrollingUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的浏览历史
 */

public class MineCoolRecordFragment extends BaseFragment<MineCoolRecordImpl> implements MineCoolRecordContract.MineCoolRecordView, BGARefreshLayout.BGARefreshLayoutDelegate {
    /**
     * Written by MineCoolRecordFragment$$ViewBinder from ids rv_CoolRecord, bl_Refresh and
     * tv_NoData and set back to null on unbind, which is why these three fields are not private.
     */
    RecyclerView rvCoolRecord;
    BGARefreshLayout blRefresh;
    TextView tvNoData;
    /**
     * 1-based page of the latest request, sent as a string along with the fixed page size "20".
     */
    private int page = 1;
    private MineCoolRecordAdapter adapter;
    private LinearLayoutManager manager;
    private BGAMeiTuanRefreshViewHolder meiTuanRefreshViewHolder;
    private View mLoadMoreFooterView;
    /**
     * True while the footer opened by showLoadingMoreView is visible; endLoadingMore hides the
     * footer only when this is set.
     */
    private boolean mIsShowLoadingMoreView;
    /**
     * True while a load-more request is in flight; endLoadingMore does nothing unless it is set.
     */
    private boolean mIsLoadingMore;
    /**
     * Set once a response brings no rows; a pull-up then shows a "加载完成" toast instead of the
     * loading footer.
     */
    private boolean isMoreComp = false;
    private SharePrefHelper mSh;

    @Override
    protected void doBeforeInitView() {

    }

    @Override
    protected void initView(View rootView) {
        // Only the text is set here; getCoolRecordList decides when the text is visible.
        tvNoData.setText("暂无浏览记录~");
        mSh = SharePrefHelper.getInstance();
        manager = new LinearLayoutManager(App.getMContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new MineCoolRecordAdapter(getActivity(), 2);
        rvCoolRecord.setLayoutManager(new OffsetLinearLayoutManager(App.getMContext()));
        // Header with custom pull and refresh animations; its footer view is kept so
        // showLoadingMoreView and endLoadingMore can show and hide it directly.
        meiTuanRefreshViewHolder = new BGAMeiTuanRefreshViewHolder(getActivity(), true);
        meiTuanRefreshViewHolder.setPullDownImageResource(R.mipmap.release_k_1);
        meiTuanRefreshViewHolder.setChangeToReleaseRefreshAnimResId(R.drawable.bga_refresh_mt_change_to_release_refresh);
        meiTuanRefreshViewHolder.setRefreshingAnimResId(R.drawable.bga_refresh_mt_refreshing);
        mLoadMoreFooterView = meiTuanRefreshViewHolder.getLoadMoreFooterView();
        meiTuanRefreshViewHolder.setLoadingMoreText("加载更多数据");
        blRefresh.setRefreshViewHolder(meiTuanRefreshViewHolder);
        rvCoolRecord.setAdapter(adapter);
        adapter.setOnClickListener(new MineCoolRecordAdapter.OnClickListener() {
            @Override
            public void OnClick(int position) {

            }
        });

        // First load: page 1, 20 rows, isMore false, so the result replaces the adapter content.
        mPresenter.reqCoolRecordList(page + "", "20", false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // adapter is null until initView has run; an empty list, for instance after an empty or
        // failed first page, is requested again from page 1 each time the fragment resumes, with
        // isMore false so the result replaces the rows.
        if (adapter != null) {
            if (adapter.getItemCount() == 0) {
                Log.e("StudyShareFragment--->>", "条目数量=" + adapter.getItemCount());
                page = 1;
                mPresenter.reqCoolRecordList(page + "", "20", false);
            }
        }

    }

    /**
     * Puts the footer into its loading state, makes it visible, then scrolls to the bottom so the
     * footer is on screen.
     */
    private void showLoadingMoreView() {
        meiTuanRefreshViewHolder.changeToLoadingMore();
        mLoadMoreFooterView.setVisibility(View.VISIBLE);
        BGARefreshScrollingUtil.scrollToBottom(rvCoolRecord);
    }

    /**
     * 结束加载更多
     */
    public void endLoadingMore() {
        // A second call is harmless because the first one clears mIsLoadingMore; the footer is
        // hidden only if showLoadingMoreView opened it.
        if (mIsLoadingMore) {
            if (mIsShowLoadingMoreView) {
                mIsLoadingMore = false;
                meiTuanRefreshViewHolder.onEndLoadingMore();
                mLoadMoreFooterView.setVisibility(View.GONE);
            } else {
                mIsLoadingMore = false;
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
    protected MineCoolRecordImpl createPresenter() {
        return new MineCoolRecordImpl();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_mine_cool_record;
    }

    @Override
    public void setBundle(Bundle bundle) {

    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Pull-down closes a pending load-more's footer, clears the load-more flags and restarts at
        // page 1 with isMore false; isMoreComp is reset only when the result arrives.
        adapter.isFlush = true;
        endLoadingMore();
        mIsShowLoadingMoreView = false;
        mIsLoadingMore = false;
        page = 1;
        mPresenter.reqCoolRecordList(page + "", "20", false);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Only while more pages may exist does a pull-up show the footer and ask for the next
        // page; after the end is reached it only shows the toast.
        if (!isMoreComp) {
            mIsShowLoadingMoreView = true;
            mIsLoadingMore = true;
            showLoadingMoreView();
            page++;
            mPresenter.reqCoolRecordList(page + "", "20", true);
        } else {
            new ToastUtil(getActivity(), "加载完成").show();
        }
        return false;
    }

    @Override
    public void getCoolRecordList(int flag, List<MineCoolRecordEntity> coolRecordEntity, boolean isMore) {
        switch (flag) {
            case 0://正确
                if (isMore) {
                    // An empty appended page marks the end of the data, e.g. page 3 returning 0
                    // rows makes the next pull-up show the toast.
                    if (coolRecordEntity.size() == 0) {
                        isMoreComp = true;
                    }
                    // Closes the footer first, then blRefresh.endLoadingMore takes the layout out
                    // of its loading-more state after the rows are added.
                    endLoadingMore();
                    mIsLoadingMore = false;
                    mIsShowLoadingMoreView = false;
                    adapter.addDatas((ArrayList<MineCoolRecordEntity>) coolRecordEntity);
                    blRefresh.endLoadingMore();
                } else {
                    // A refresh clears the end marker, so load-more works again unless the new
                    // page 1 is itself empty.
                    isMoreComp = false;
                    if (coolRecordEntity.size() == 0) {
                        isMoreComp = true;
                        endLoadingMore();
                    }
                    adapter.setDatas((ArrayList<MineCoolRecordEntity>) coolRecordEntity);
                    blRefresh.endRefreshing();
                }
                break;
            case 1://错误
                // A failed load-more keeps the rows already shown; only a failed first page clears
                // the list.
                if (!isMore) {
                    adapter.clear();
                    rvCoolRecord.setVisibility(View.GONE);
                    tvNoData.setVisibility(View.VISIBLE);
                    blRefresh.endRefreshing();
                }
                break;
            case 2://暂无数据
                if (!isMore) {
                    tvNoData.setVisibility(View.VISIBLE);
                    rvCoolRecord.setVisibility(View.GONE);
                    adapter.clear();
                    blRefresh.endRefreshing();
                }
                break;
        }
        // Runs for every flag: a null or empty list marks the end of the data and closes any open
        // footer, which also covers error and no-data results.
        if (coolRecordEntity != null) {
            if (coolRecordEntity.size() == 0) {
                isMoreComp = true;
                endLoadingMore();
            }
        } else {
            isMoreComp = true;
            endLoadingMore();
        }
        // Overrides any visibility set in the switch, e.g. a load-more error while 40 rows are
        // shown leaves the list visible and hides the no-data text.
        if (adapter.getDatas().size() == 0) {
            tvNoData.setVisibility(View.VISIBLE);
            rvCoolRecord.setVisibility(View.GONE);
        } else {
            tvNoData.setVisibility(View.GONE);
            rvCoolRecord.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getDelQuestion(int flag, int position) {
        // On success the row at position is removed from the adapter's data and the whole list is
        // redrawn; position must be within that data. On error nothing changes.
        switch (flag) {
            case 0://正确
                adapter.getDatas().remove(position);
                adapter.notifyDataSetChanged();
                new ToastUtil(getActivity(), "删除成功").show();
                break;
            case 1://错误
                break;
        }
    }
}
