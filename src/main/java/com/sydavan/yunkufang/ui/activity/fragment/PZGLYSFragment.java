/*
 * Shows a pull-to-refresh list of MyThpzEntity items loaded page by page through
 * PZGLFragmentPstImpl, sending 3 as the third request argument where PZGLYFragment sends 2.
 * initView configures the refresh layout, its header and footer and the adapter, then requests
 * page 1. Pull-down restarts at page 1 and load-more fetches the next page. All results come back
 * through getPzglList, which appends or replaces according to isMore and ends the matching
 * animation. page, isMoreComp and the loading flags are shared by these callbacks and must stay in
 * step with the pending request.
 */
package com.sydavan.yunkufang.ui.activity.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.sydavan.yunkufang.App;
import com.sydavan.yunkufang.AppConst;
import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.adapter.base.BaseRecyclerAdapter;
import com.sydavan.yunkufang.framwork.mvp.BaseFragment;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.modle.entity.AddrEntity;
import com.sydavan.yunkufang.modle.entity.FindPwdEntity;
import com.sydavan.yunkufang.modle.entity.MyThpzEntity;
import com.sydavan.yunkufang.modle.entity.TokenEntity;
import com.sydavan.yunkufang.ui.adapter.PZGLYSAdapter;
import com.sydavan.yunkufang.ui.contract.PZGLFragmentContract;
import com.sydavan.yunkufang.ui.presenter.PZGLFragmentPstImpl;
import com.sydavan.yunkufang.ui.weiget.SwipeItemLayout;
import com.sydavan.yunkufang.view.OffsetLinearLayoutManager;
import com.sydavan.yunkufang.view.weight.BGARefreshScrollingUtil;

import java.util.ArrayList;
import java.util.List;

public class PZGLYSFragment extends BaseFragment<PZGLFragmentPstImpl> implements PZGLFragmentContract.PZGLFragmentView, BGARefreshLayout.BGARefreshLayoutDelegate {
    /**
     * These views are filled in by the ViewBinder and remain null until it runs; initView depends
     * on all three.
     */
    BGARefreshLayout blRefresh;
    RecyclerView rvCoolAsk;
    TextView tvNoData;

    private PZGLYSAdapter adapter;
    private SharePrefHelper mSh;

    /**
     * Requested page: 1 at start and after pull-down, plus 1 per load-more, so the second
     * load-more asks for page 3 with 20 items.
     */
    private int page = 1;
    private int count = 20;
    /**
     * True while a load-more from this fragment is pending; endLoadingMore only acts while it is
     * set.
     */
    private boolean mIsLoadingMore;
    /**
     * Records that the footer was shown, so endLoadingMore also stops and hides it.
     */
    private boolean mIsShowLoadingMoreView;
    private BGAMeiTuanRefreshViewHolder meiTuanRefreshViewHolder;
    private View mLoadMoreFooterView;
    private LinearLayoutManager manager;
    /**
     * Set after an empty result; load-more then shows a toast instead of the footer until a flag-0
     * refresh result clears it.
     */
    private boolean isMoreComp = false;

    @Override
    protected void doBeforeInitView() {
    }

    @Override
    protected void initView(View rootView) {
        mSh = SharePrefHelper.getInstance();
        manager = new LinearLayoutManager(App.getMContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new PZGLYSAdapter(getActivity());
        rvCoolAsk.setLayoutManager(new OffsetLinearLayoutManager(App.getMContext()));

        // The footer view is saved in mLoadMoreFooterView so its visibility can be switched
        // without going through the layout.
        meiTuanRefreshViewHolder = new BGAMeiTuanRefreshViewHolder(getActivity(), true);
        meiTuanRefreshViewHolder.setPullDownImageResource(R.mipmap.release_k_1);
        meiTuanRefreshViewHolder.setChangeToReleaseRefreshAnimResId(R.drawable.bga_refresh_mt_change_to_release_refresh);
        meiTuanRefreshViewHolder.setRefreshingAnimResId(R.drawable.bga_refresh_mt_refreshing);
        mLoadMoreFooterView = meiTuanRefreshViewHolder.getLoadMoreFooterView();
        meiTuanRefreshViewHolder.setLoadingMoreText("加载更多数据");
        blRefresh.setRefreshViewHolder(meiTuanRefreshViewHolder);
        rvCoolAsk.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(getActivity()));
        rvCoolAsk.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseRecyclerAdapter.onItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
            }

            @Override
            public void onItemLongClick(int position, Object data) {
            }
        });
        // Initial request for page 1 of 20 items with isMore false, so the result replaces the
        // list.
        mPresenter.reqPzglList(page, count, 3,AppConst.PROJECTID,false);
    }
    public void setProject_id(String project_id){
    }
    @Override
    public void onResume() {
        super.onResume();
        // Refetches the current page while the adapter has no items; the null check covers
        // onResume before initView.
        if(adapter != null && adapter.getItemCount() == 0) {
            Log.e("StudyShareFragment--->>", "条目数量=" + adapter.getItemCount());
            mPresenter.reqPzglList(page, count, 3,AppConst.PROJECTID,false);
        }
    }

    /**
     * Puts the holder into loading-more, shows the footer and scrolls to the bottom so it is
     * visible.
     */
    private void showLoadingMoreView() {
        meiTuanRefreshViewHolder.changeToLoadingMore();
        mLoadMoreFooterView.setVisibility(View.VISIBLE);
        BGARefreshScrollingUtil.scrollToBottom(rvCoolAsk);
    }

    /**
     * Resets mIsLoadingMore and hides the footer only when it was shown; with nothing pending it
     * does nothing, so repeated calls are harmless.
     */
    public void endLoadingMore() {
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
        // Makes this fragment the layout's delegate so the two callbacks below begin to fire.
        blRefresh.setDelegate(this);
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Clears pending load-more state and refetches page 1 as a replacement.
        endLoadingMore();
        mIsShowLoadingMoreView = false;
        mIsLoadingMore = false;
        page = 1;
        mPresenter.reqPzglList(page, count, 3,AppConst.PROJECTID,false);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Shows the footer only while more pages may exist; after an empty result a toast appears
        // instead.
        if (!isMoreComp) {
            mIsShowLoadingMoreView = true;
            mIsLoadingMore = true;
            showLoadingMoreView();
            // Moves to the next page and requests it as an append, e.g. from page 2 this asks for
            // page 3.
            page++;
            mPresenter.reqPzglList(page, count, 3,AppConst.PROJECTID,true);
        } else {
            new ToastUtil(getActivity(), "加载完成").show();
        }
        return false;
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected PZGLFragmentPstImpl createPresenter() {
        return new PZGLFragmentPstImpl();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_mine_thqzw;
    }

    @Override
    public void setBundle(Bundle bundle) {
    }

    @Override
    public void getZYRes(int flag, FindPwdEntity entity) {

    }

    @Override
    public void getAddrList(int flag, List<AddrEntity> list) {

    }

    @Override
    public void getPzglList(int flag, MyThpzEntity entity, boolean isMore) {
        // A null entity ends the pending animation and steps a failed load-more's page back; then
        // the final empty-view check runs.
        if (entity != null) {
            List<MyThpzEntity.Item> list = entity.list != null ? entity.list : new ArrayList<MyThpzEntity.Item>();
            // Flags 0 and 2 change the data; any other value only updates the empty view.
            switch (flag) {
                case 0:
                    // Append path: an empty list marks the end of pages, loading flags and footer
                    // are reset, then items are added and the layout's load-more state ends.
                    if (isMore) {
                        if (list.size() == 0) {
                            isMoreComp = true;
                        }
                        endLoadingMore();
                        mIsLoadingMore = false;
                        mIsShowLoadingMoreView = false;

                        adapter.addDatas((ArrayList) list);
                        blRefresh.endLoadingMore();
                    } else {
                        // Replace path: more pages are assumed unless this first page is empty;
                        // the list is replaced and the header animation ends.
                        isMoreComp = false;
                        if (list.size() == 0) {
                            isMoreComp = true;
                            endLoadingMore();
                        }
                        adapter.setDatas((ArrayList) list);
                        blRefresh.endRefreshing();
                    }
                    if (entity != null) {
                        if (entity.list != null) {
                            if (list.size() == 0) {
                                isMoreComp = true;
                                endLoadingMore();
                            }
                        } else {
                            isMoreComp = true;
                            endLoadingMore();
                        }
                    } else {
                        isMoreComp = true;
                        endLoadingMore();
                    }
                    break;
                case 2:
                    // On a refresh with flag 2 the adapter is cleared, the no-data text shown, and
                    // the header ended after 800 ms via a Handler on the current Looper.
                    if (!isMore) {
                        tvNoData.setVisibility(View.VISIBLE);
                        rvCoolAsk.setVisibility(View.GONE);
                        adapter.clear();
                        new Handler().postDelayed(new Runnable() {
                                                      @Override
                                                      public void run() {
                                                          blRefresh.endRefreshing();
                                                      }
                                                  }
                                , 800);
                    }

                    break;
            }
        } else {
            if (isMore) {
                page--;
            }
            endLoadingMore();
            blRefresh.endRefreshing();
        }
        // Applied after every result, so visibility always reflects how many items the adapter now
        // holds.
        if (adapter.getDatas().size() == 0) {
            tvNoData.setVisibility(View.VISIBLE);
            rvCoolAsk.setVisibility(View.GONE);
        } else {
            tvNoData.setVisibility(View.GONE);
            rvCoolAsk.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getZfPwdRes(int flag, FindPwdEntity res) {

    }

    @Override
    public void getTokenInfo(TokenEntity tokenEntity) {

    }
}
