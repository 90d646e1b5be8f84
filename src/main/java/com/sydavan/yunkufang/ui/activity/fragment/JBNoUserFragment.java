/*
 * Lists coupons fetched through JBUserPstImpl.reqKa in pages of 20 inside a BGARefreshLayout, and
 * switches to the tvNoData text when the list is empty. initView builds the adapter and refresh
 * header and asks for page 1. doAfterInitView then registers the fragment as the layout's
 * delegate, so pull-down resets to page 1 and pull-up requests the next page. getKa receives every
 * response: it fills or appends to the adapter and sets isMoreComp when a page comes back short or
 * empty. The loading-more footer is shown and hidden here through the mIsLoadingMore and
 * mIsShowLoadingMoreView flags.
 */
package com.sydavan.yunkufang.ui.activity.fragment;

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
import com.sydavan.yunkufang.framwork.adapter.base.BaseRecyclerAdapter;
import com.sydavan.yunkufang.framwork.mvp.BaseFragment;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.modle.entity.KaEntity;
import com.sydavan.yunkufang.ui.adapter.MyNoKaAdapter;
import com.sydavan.yunkufang.ui.contract.JBUserContract;
import com.sydavan.yunkufang.ui.presenter.JBUserPstImpl;
import com.sydavan.yunkufang.ui.weiget.SwipeItemLayout;
import com.sydavan.yunkufang.view.OffsetLinearLayoutManager;
import com.sydavan.yunkufang.view.weight.BGARefreshScrollingUtil;

import java.util.ArrayList;

/**
 * 失效优惠券列表
 */
public class JBNoUserFragment extends BaseFragment<JBUserPstImpl> implements JBUserContract.JBUserView, BGARefreshLayout.BGARefreshLayoutDelegate {
    RecyclerView rvCoolAsk;
    BGARefreshLayout blRefresh;
    TextView tvNoData;
    private MyNoKaAdapter adapter;
    private BGAMeiTuanRefreshViewHolder meiTuanRefreshViewHolder;


    /**
     * Footer from the refresh view holder. showLoadingMoreView shows it and endLoadingMore hides
     * it.
     */
    private View mLoadMoreFooterView;
    /**
     * Set together with mIsLoadingMore when a load-more starts and the footer is shown.
     * endLoadingMore hides the footer only while both are true.
     */
    private boolean mIsShowLoadingMoreView;
    private LinearLayoutManager manager;
    private boolean mIsLoadingMore;

    private SharePrefHelper mSh;

    private int page = 1;//页码
    private int count = 20;//数量
    /**
     * Set once a page returns fewer than count items, or an empty or null list. After that,
     * pull-up only shows a toast instead of the footer and requests nothing.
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
        adapter = new MyNoKaAdapter(getActivity());
        rvCoolAsk.setLayoutManager(new OffsetLinearLayoutManager(App.getMContext()));

        // 下拉刷新
        meiTuanRefreshViewHolder = new BGAMeiTuanRefreshViewHolder(getActivity(), true);
        meiTuanRefreshViewHolder.setPullDownImageResource(R.mipmap.release_k_1);
        meiTuanRefreshViewHolder.setChangeToReleaseRefreshAnimResId(R.drawable.bga_refresh_mt_change_to_release_refresh);
        meiTuanRefreshViewHolder.setRefreshingAnimResId(R.drawable.bga_refresh_mt_refreshing);
        // Kept so the footer can be shown and hidden directly, outside the layout's own refresh
        // calls.
        mLoadMoreFooterView = meiTuanRefreshViewHolder.getLoadMoreFooterView();

        meiTuanRefreshViewHolder.setLoadingMoreText("加载更多数据");
        blRefresh.setRefreshViewHolder(meiTuanRefreshViewHolder);
        // Lets rows built from SwipeItemLayout be swiped open by touch.
        rvCoolAsk.addOnItemTouchListener(
                new SwipeItemLayout.OnSwipeItemTouchListener(getActivity()));
        rvCoolAsk.setAdapter(adapter);


        adapter.setOnItemClickListener(new BaseRecyclerAdapter.onItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {

            }

            @Override
            public void onItemLongClick(int position, Object data) {
            }
        });
        tvNoData.setText("暂无失效优惠券");
        // First request, for page 1 of 20 items. false marks it as a fresh load, so getKa replaces
        // the adapter data.
        mPresenter.reqKa("1", count, page, false);
    }
    @Override
    public void onResume() {
        super.onResume();
        if(adapter!=null){
            if(adapter.getItemCount()==0){
                Log.e("StudyShareFragment--->>","条目数量="+adapter.getItemCount());
            }
        }
    }

    private void showLoadingMoreView() {
        meiTuanRefreshViewHolder.changeToLoadingMore();
        mLoadMoreFooterView.setVisibility(View.VISIBLE);
        // Scrolls to the end so that the footer is fully visible.
        BGARefreshScrollingUtil.scrollToBottom(rvCoolAsk);//最底部的view全部显示
    }

    public void endLoadingMore() {
        // Does nothing unless a load-more is in progress. The footer is hidden only if
        // showLoadingMoreView was used to show it.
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
        // Registered after initView, so the refresh and load-more callbacks cannot run before the
        // adapter exists.
        blRefresh.setDelegate(this);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected JBUserPstImpl createPresenter() {
        return new JBUserPstImpl();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_mine_jbnouser;
    }

    @Override
    public void setBundle(Bundle bundle) {

    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Clears the loading flags and restarts at page 1. isMoreComp keeps its value until the
        // page-1 response resets it in getKa.
        endLoadingMore();
        mIsShowLoadingMoreView = false;
        mIsLoadingMore = false;
        page = 1;
        mPresenter.reqKa("1", count, page, false);

    }
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // page is incremented and requested only while isMoreComp is unset; otherwise only the
        // toast appears. For example, if page 3 returned 7 items, the next pull-up shows the toast
        // and asks for nothing.
        if (!isMoreComp) {
            mIsShowLoadingMoreView = true;
            mIsLoadingMore = true;
            showLoadingMoreView();
            page++;
            mPresenter.reqKa("1", count, page, true);
        } else {
            new ToastUtil(getActivity(), "加载完成").show();
        }
        return false;
    }

    @Override
    public void getKa(int flag, KaEntity entity, boolean isMore) {

        // Flag 0 carries data. Flags 1 and 2 clear the list and show tvNoData on a fresh load; a
        // load-more response keeps the rows already shown.
        switch (flag) {
            case 0:

                if (isMore) {
                    // A short page, for example 7 of 20 items, means there are no further pages,
                    // so isMoreComp is set before the rows are appended.
                    if (entity.list.size() < count) {
                        isMoreComp = true;
                    }
                    endLoadingMore();
                    mIsLoadingMore = false;
                    mIsShowLoadingMoreView = false;
                    // Flag 0 reads entity.list before the null checks below, so it needs a
                    // non-null entity and list.
                    adapter.addDatas((ArrayList) entity.list);
                    blRefresh.endLoadingMore();
                } else {
                    // A fresh load re-enables load-more, unless this first page is itself short.
                    isMoreComp = false;
                    if (entity.list.size() < count) {
                        isMoreComp = true;
                        endLoadingMore();
                    }
                    adapter.setDatas((ArrayList) entity.list);
                    blRefresh.endRefreshing();
                }
                break;
            case 1:
                if (!isMore) {

                    rvCoolAsk.setVisibility(View.GONE);
                    tvNoData.setVisibility(View.VISIBLE);
                    adapter.clear();

                    blRefresh.endRefreshing();
                }
                break;
            case 2:
                if (!isMore) {

                    tvNoData.setVisibility(View.VISIBLE);
                    rvCoolAsk.setVisibility(View.GONE);
                    adapter.clear();
                    blRefresh.endRefreshing();
                }
                break;
        }

        // Runs for every flag. A null entity, a null list or an empty list each mark the list as
        // complete and end any pending load-more.
        if (entity != null) {
            if (entity.list != null) {
                if (entity.list.size() == 0) {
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
        // Visibility follows the adapter's total rows, not just this page, so an empty load-more
        // page keeps the earlier rows shown.
        if (adapter.getDatas().size() == 0) {
            tvNoData.setVisibility(View.VISIBLE);
            rvCoolAsk.setVisibility(View.GONE);
        } else {
            tvNoData.setVisibility(View.GONE);
            rvCoolAsk.setVisibility(View.VISIBLE);
        }
    }


}
