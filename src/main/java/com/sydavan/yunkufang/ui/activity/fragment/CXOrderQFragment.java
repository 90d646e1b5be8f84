/*
 * Shows a paged list of orders of list type 3, with pull-to-refresh and load-more. Every request
 * goes through the presenter's reqCreatOrderList with the current page and page size. Every answer
 * comes back to getCreateOrderList, whose isMore argument tells a refresh from a load-more. The
 * fields page, isMoreComp, mIsLoadingMore and mIsShowLoadingMoreView are shared between the
 * refresh delegate callbacks and that response handler. initView sends the first request for page
 * 1, and doAfterInitView then hooks the refresh layout to this fragment.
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
import com.sydavan.yunkufang.modle.entity.CXORDEREntity;
import com.sydavan.yunkufang.modle.entity.FindPwdEntity;
import com.sydavan.yunkufang.ui.activity.X5WebViewActivity;
import com.sydavan.yunkufang.ui.adapter.CXOrderQAdapter;
import com.sydavan.yunkufang.ui.contract.CXOrderWFragmentContract;
import com.sydavan.yunkufang.ui.presenter.CXOrderWFragmentPstImpl;
import com.sydavan.yunkufang.ui.weiget.SwipeItemLayout;
import com.sydavan.yunkufang.view.OffsetLinearLayoutManager;
import com.sydavan.yunkufang.view.weight.BGARefreshScrollingUtil;

import java.util.ArrayList;
import java.util.List;

public class CXOrderQFragment extends BaseFragment<CXOrderWFragmentPstImpl> implements CXOrderWFragmentContract.CXOrderWFragmentView, BGARefreshLayout
        .BGARefreshLayoutDelegate, CXOrderQAdapter.OnStateClickListener {
    BGARefreshLayout blRefresh;
    RecyclerView rvCoolAsk;
    private CXOrderQAdapter adapter;
    private SharePrefHelper mSh;
    /**
     * True from a load-more request until its response is handled; endLoadingMore does nothing
     * unless it is set.
     */
    private boolean mIsLoadingMore;
    /**
     * Set only when the footer was actually shown, so endLoadingMore knows whether it has to hide
     * it.
     */
    private boolean mIsShowLoadingMoreView;
    /**
     * Page number sent to the presenter; starts at 1, is reset to 1 on refresh and is raised by
     * one on each load-more.
     */
    private int page = 1;
    private int count = 20;
    private View mLoadMoreFooterView;
    private BGAMeiTuanRefreshViewHolder meiTuanRefreshViewHolder;
    private LinearLayoutManager manager;
    /**
     * Becomes true once a response brings an empty or missing list. Load-more then shows a toast
     * instead of the footer, and a refresh answer clears it again when rows arrive.
     */
    private boolean isMoreComp = false;
    TextView tvNoData;


    @Override
    protected void doBeforeInitView() {

    }

    @Override
    public void setBundle(Bundle bundle) {

    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_mine_payq;
    }

    @Override
    protected void initView(View rootView) {
        mSh = SharePrefHelper.getInstance();
        manager = new LinearLayoutManager(App.getMContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new CXOrderQAdapter(getActivity(), this);
        rvCoolAsk.setLayoutManager(new OffsetLinearLayoutManager(App.getMContext()));
        meiTuanRefreshViewHolder = new BGAMeiTuanRefreshViewHolder(getActivity(), true);
        meiTuanRefreshViewHolder.setPullDownImageResource(R.mipmap.release_k_1);
        meiTuanRefreshViewHolder.setChangeToReleaseRefreshAnimResId(R.drawable.bga_refresh_mt_change_to_release_refresh);
        meiTuanRefreshViewHolder.setRefreshingAnimResId(R.drawable.bga_refresh_mt_refreshing);
        // 设置下拉刷新和上拉加载更多的风格
        mLoadMoreFooterView = meiTuanRefreshViewHolder.getLoadMoreFooterView();
        meiTuanRefreshViewHolder.setLoadingMoreText("加载更多数据");
        blRefresh.setRefreshViewHolder(meiTuanRefreshViewHolder);

        rvCoolAsk.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(getActivity()));
        rvCoolAsk.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.onItemClickListener() {
            @Override
            public void onItemClick(int position, final Object data) {
                CXORDEREntity.Item item = (CXORDEREntity.Item) data;

                String url = "https://m.shop.example/order-detail?token=" + mSh.getUserToken() + "&order_id=" + item.order_id;
                Log.i("CoolAskWebView", "order_id=" + item.order_id);
                X5WebViewActivity.startMyPj(getActivity(), false, url);
            }

            @Override
            public void onItemLongClick(int position, Object data) {
            }
        });


        tvNoData.setText("暂无已取消订单");
        // First load: list type 3, page 1, sent as a refresh (isMore false), so the response
        // replaces the adapter contents.
        mPresenter.reqCreatOrderList(3, page, count, false);

    }


    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null) {
            if (adapter.getItemCount() == 0) {
                Log.e("StudyShareFragment--->>", "条目数量=" + adapter.getItemCount());
            }
        }
    }

    /**
     * Switches the footer to its loading state, shows it and scrolls to the end so it is in view.
     */
    private void showLoadingMoreView() {
        meiTuanRefreshViewHolder.changeToLoadingMore();
        mLoadMoreFooterView.setVisibility(View.VISIBLE);
        BGARefreshScrollingUtil.scrollToBottom(rvCoolAsk);
    }

    /**
     * Hides the footer only when the current load-more had shown it; in every branch the loading
     * flag ends up false.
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
        // From here on, pulls and bottom scrolls call the two delegate methods below.
        blRefresh.setDelegate(this);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected CXOrderWFragmentPstImpl createPresenter() {
        return new CXOrderWFragmentPstImpl();
    }

    @Override
    public void getCreateOrderList(int flag, CXORDEREntity entity, boolean isMore) {
        // A null entity (a failed request) skips all list handling; it only ends the refresh or
        // load-more, whose page is stepped back, before the visibility check at the end.
        if (entity != null) {
            List<CXORDEREntity.Item> resultUserArrayList = entity.list;
            switch (flag) {
                case 0:
                    // Load-more answer: an empty page marks the end, the rows are appended, and
                    // both the footer and the layout's own loading state are closed.
                    if (isMore) {
                        if (resultUserArrayList.size() == 0) {
                            isMoreComp = true;
                        }
                        endLoadingMore();
                        mIsLoadingMore = false;
                        mIsShowLoadingMoreView = false;
                        adapter.addDatas((ArrayList<CXORDEREntity.Item>) resultUserArrayList);
                        blRefresh.endLoadingMore();
                    } else {
                        // Refresh answer: the end flag is cleared first, so only an empty first
                        // page sets it; the adapter is replaced, not appended to.
                        isMoreComp = false;
                        if (resultUserArrayList.size() == 0) {
                            isMoreComp = true;
                            endLoadingMore();
                        }
                        adapter.setDatas((ArrayList<CXORDEREntity.Item>) resultUserArrayList);
                        blRefresh.endRefreshing();
                    }
                    break;
                // Flags 1 and 2 both switch to the empty view on a refresh; a load-more keeps the
                // rows already shown.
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

            // Repeats the end check for every flag: a null or empty list sets isMoreComp and
            // closes any pending load-more.
            if (entity != null) {
                if (entity.list != null) {
                    if (resultUserArrayList.size() == 0) {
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
        } else {
            if (isMore) {
                page--;
            }
            endLoadingMore();
            blRefresh.endRefreshing();
        }

        // Final visibility follows the adapter, not the response: a load-more that brings nothing
        // still shows the earlier rows.
        if (adapter.getDatas().size() == 0) {
            tvNoData.setVisibility(View.VISIBLE);
            rvCoolAsk.setVisibility(View.GONE);
        } else {
            tvNoData.setVisibility(View.GONE);
            rvCoolAsk.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getCancelOrder(int flag, String status) {

    }

    @Override
    public void getOrderGJ(int flag, FindPwdEntity entity, int state) {

    }


    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        //在此处不要使用adapter.getItemCount()去算page加一处理，这样会导致有些时候在过滤时可能返回数量为0的情况。
        //这里只对page进行重置为1，页大小也就是count不变
        endLoadingMore();
        mIsShowLoadingMoreView = false;
        mIsLoadingMore = false;
        page = 1;
        mPresenter.reqCreatOrderList(3, page, count, false);
    }

    /**
     * Example: after the first page of 20, two load-mores request pages 2 and 3 with the same
     * count of 20.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // 在此处要对page进行加一，才能正确的进行获取下一页的数据。
        if (!isMoreComp) {
            mIsShowLoadingMoreView = true;
            mIsLoadingMore = true;
            showLoadingMoreView();
            page++;
            mPresenter.reqCreatOrderList(3, page, count, true);
        } else {
            new ToastUtil(getActivity(), "加载完成").show();
        }
        // Returning false keeps BGARefreshLayout out of its own loading state, so the footer is
        // driven only by showLoadingMoreView and endLoadingMore.
        return false;
    }


    /**
     * Called by the adapter for a row action; every flag opens the project detail page for the
     * row's project id, with the user token, through startJXQRG.
     */
    @Override
    public void onOperate(int flag, CXORDEREntity.Item item) {
        String url = "https://m.shop.example/projectDetail?token=" + mSh.getUserToken() + "&project_id=" + item.project_id;
        Log.i("CoolAskWebView", "project_id=" + item.project_id);
        X5WebViewActivity.startJXQRG(getActivity(), false, url,0);
    }
}
