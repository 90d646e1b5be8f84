/*
 * Shows a paged list of refund records with pull-to-refresh and a load-more footer. The presenter
 * is asked for pages through reqTkjl(page, count, isMore) and answers through getTkjl. getTkjl
 * either replaces or appends the adapter's data and decides whether more pages remain. The page
 * counter, the isMoreComp end flag and the two loading flags are shared between the refresh
 * callbacks, endLoadingMore and getTkjl. An empty adapter swaps the list for the no-data text.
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
import com.sydavan.yunkufang.modle.entity.TKJLEntity;
import com.sydavan.yunkufang.ui.activity.X5WebViewActivity;
import com.sydavan.yunkufang.ui.adapter.THPZTKAdapter;
import com.sydavan.yunkufang.ui.contract.TKJLContract;
import com.sydavan.yunkufang.ui.presenter.TKJLPstImpl;
import com.sydavan.yunkufang.ui.weiget.SwipeItemLayout;
import com.sydavan.yunkufang.view.OffsetLinearLayoutManager;
import com.sydavan.yunkufang.view.weight.BGARefreshScrollingUtil;

import java.util.ArrayList;
import java.util.List;

public class THPZTKFragment extends BaseFragment<TKJLPstImpl> implements TKJLContract
        .TKJLView, BGARefreshLayout.BGARefreshLayoutDelegate, THPZTKAdapter.OnStateClickListener {

    /**
     * These fields are assigned by THPZTKFragment$$ViewBinder, so they must stay non-private.
     */
    RecyclerView rvCoolAsk;
    BGARefreshLayout blRefresh;
    TextView tvNoData;


    private THPZTKAdapter adapter; //退货退款记录相关适配器
    /**
     * The page counter is 1-based. It is reset to 1 on every refresh and advanced on every
     * load-more gesture.
     */
    private int page = 1; //当前页
    private int count = 20; //每页显示条数：20条
    private LinearLayoutManager manager;
    /**
     * isMoreComp set to true blocks the load-more footer and shows a "加载完成" toast instead.
     */
    private boolean isMoreComp = false; //是否已无更多数据

    private BGAMeiTuanRefreshViewHolder meiTuanRefreshViewHolder;
    //是否正在加载更多
    private boolean mIsLoadingMore;
    //是否显示加载更多视图
    private boolean mIsShowLoadingMoreView;

    //私有View底部FooterView
    private View mLoadMoreFooterView;

    TKJLEntity.Item item;//退款记录Item

    private SharePrefHelper mSh; //用于读取用户token

    @Override
    protected void doBeforeInitView() {
        
    }

    @Override
    protected void initView(View root) {
        mSh=SharePrefHelper.getInstance();
        tvNoData.setText("暂无退款记录");
        manager = new LinearLayoutManager(App.getMContext());
        //设置vertical为布局框架的排列方向，实现从上到下、从左到右
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new THPZTKAdapter(getActivity(), this);
        rvCoolAsk.setLayoutManager(new OffsetLinearLayoutManager(App.getMContext()));
        //通过设置BGARefreshViewHolder配置下拉刷新
        meiTuanRefreshViewHolder = new BGAMeiTuanRefreshViewHolder(getActivity(), true);

        //美团风格
        meiTuanRefreshViewHolder.setPullDownImageResource(R.mipmap.release_k_1);

        meiTuanRefreshViewHolder.setChangeToReleaseRefreshAnimResId(R.drawable
                .bga_refresh_mt_change_to_release_refresh);

        meiTuanRefreshViewHolder.setRefreshingAnimResId(R.drawable.bga_refresh_mt_refreshing);
        //初始化底部FooterView
        mLoadMoreFooterView = meiTuanRefreshViewHolder.getLoadMoreFooterView();
        //加载更多文案
        meiTuanRefreshViewHolder.setLoadingMoreText("加载更多数据");
        //刷新布局绑定RefreshViewHolder
        blRefresh.setRefreshViewHolder(meiTuanRefreshViewHolder);
        // Item swipe gestures are handled through SwipeItemLayout's touch listener.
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
        //请求第一页退款记录
        mPresenter.reqTkjl(page, count, false);
    }

    @Override
    protected void doAfterInitView() {
        // Pull gestures reach this class only from this point on.
        blRefresh.setDelegate(this);
    }


    @Override
    protected TKJLPstImpl createPresenter() {
        return new TKJLPstImpl();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_mine_thqzw;
    }

    @Override
    public void setBundle(Bundle bundle) {

    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null && adapter.getItemCount() == 0) {
            Log.e("StudyShareFragment--->>", "条目数量=" + adapter.getItemCount());
        }
    }

    @Override
    public void onOperate(int flag, TKJLEntity.Item item) {
        this.item = item;
        if (flag == 1) {
            // flag 1 opens the refund detail page in X5WebViewActivity, with the stored user token
            // and the item's id added as query parameters. Other flags only remember the item.
            String url = "https://m.shop.example/refundDetail?token=" + mSh.getUserToken() + "&repay_id=" + item.id;
            X5WebViewActivity.startMyPj(getActivity(), false, url);
        }
    }

    @Override
    public void getTkjl(int flag, TKJLEntity entity, boolean isMore) {
        // flag 0 carries records and flag 2 means there are none. With isMore true the records are
        // appended, and with false they replace the list. When entity is null, the refresh or
        // load-more is ended (a load-more's page stepped back) before the visibility check.
        if (entity != null) {
            List<TKJLEntity.Item> tkjlList = entity.list != null ? entity.list : new ArrayList<TKJLEntity.Item>();
            switch (flag) {
                case 0: //退货/退款记录
                    // Example: after pages 1 and 2 have loaded 40 items, page 3 comes back empty.
                    // isMoreComp becomes true, nothing is added and the footer closes.
                    if (isMore) { //加载更多
                        if (tkjlList.size() == 0) {
                            isMoreComp = true;//没有更多
                        }
                        endLoadingMore();
                        mIsLoadingMore = false;
                        mIsShowLoadingMoreView = false;
                        // The cast requires the presenter to deliver an ArrayList.
                        adapter.addDatas((ArrayList<TKJLEntity.Item>) tkjlList);
                        blRefresh.endLoadingMore();
                    } else { //刷新
                        isMoreComp = false;//可以加载更多
                        if (tkjlList.size() == 0) {
                            isMoreComp = true;//没有更多
                            endLoadingMore();
                        }
                        adapter.setDatas((ArrayList<TKJLEntity.Item>) tkjlList);
                        blRefresh.endRefreshing();
                    }
                    break;
                case 2://暂无记录
                    // "No records" clears the list only on a refresh. During load-more it is
                    // ignored, so the rows already loaded stay on screen.
                    if (!isMore) {
                        tvNoData.setVisibility(View.VISIBLE);
                        rvCoolAsk.setVisibility(View.GONE);
                        adapter.clear();
                        blRefresh.endRefreshing();
                    }
                    break;
            }

            // This rechecks the end of data for any flag: a null or empty list marks that no more
            // pages remain.
            if (entity != null) {
                if (entity.list != null) {
                    if (tkjlList.size() == 0) {
                        isMoreComp = true;//没有更多
                        endLoadingMore();
                    }
                } else {
                    isMoreComp = true;//没有更多
                    endLoadingMore();
                }
            } else {
                isMoreComp = true;//没有更多
                endLoadingMore();
            }
        } else {
            if (isMore) {
                page--;
            }
            endLoadingMore();
            blRefresh.endRefreshing();
        }
        // Visibility follows the adapter's total data, not just the last response, so an empty
        // load-more page keeps the earlier rows visible.
        if (adapter.getDatas().size() == 0) {
            tvNoData.setVisibility(View.VISIBLE);
            rvCoolAsk.setVisibility(View.GONE);
        } else {
            tvNoData.setVisibility(View.GONE);
            rvCoolAsk.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 展示加载更多的视图
     */
    private void showLoadingMoreView() {
        // Switches the footer into its loading state and scrolls the list to the bottom so the
        // footer can be seen.
        meiTuanRefreshViewHolder.changeToLoadingMore();
        mLoadMoreFooterView.setVisibility(View.VISIBLE);

        BGARefreshScrollingUtil.scrollToBottom(rvCoolAsk);
    }

    /**
     * 结束加载更多
     */
    public void endLoadingMore() {
        // This only acts during a load-more. The footer is hidden only if showLoadingMoreView
        // displayed it.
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
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // A refresh cancels any load-more state and restarts from page 1 without the append flag.
        endLoadingMore();
        mIsShowLoadingMoreView = false;
        mIsLoadingMore = false;
        page = 1;
        mPresenter.reqTkjl(page,count, false);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // The footer is shown, and the next page requested, only while more data may exist.
        // Returning false leaves the footer to showLoadingMoreView and endLoadingMore.
        if (!isMoreComp) {
            mIsShowLoadingMoreView = true;
            mIsLoadingMore = true;
            showLoadingMoreView();
            page++;
            mPresenter.reqTkjl(page, count,true);
        } else {
            new ToastUtil(getActivity(), "加载完成").show();
        }
        return false;
    }
}
