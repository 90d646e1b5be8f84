/*
 * Shows a paged list of items with pull-to-refresh and load-more, fetched through JYSCPstImpl and
 * drawn by JYSCAdapter. doBeforeInitView inflates the layout and binds views, initView moves the
 * header below the status bar, and doAfterInitView sets up the recycler and refresh holder and
 * requests page 1. The refresh layout's delegate callbacks request page 1 again or the next page,
 * and the presenter answers through getJYSCList with a flag and the isMore it was given. The
 * fields page, isMoreComp, mIsLoadingMore and mIsShowLoadingMoreView carry paging state between
 * these calls.
 */
package com.sydavan.yunkufang.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.adapter.base.BaseRecyclerAdapter;
import com.sydavan.yunkufang.framwork.mvp.BaseActivity;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.modle.entity.JYSCEntity;
import com.sydavan.yunkufang.ui.adapter.JYSCAdapter;
import com.sydavan.yunkufang.ui.contract.JYSCContract;
import com.sydavan.yunkufang.ui.presenter.JYSCPstImpl;
import com.sydavan.yunkufang.ui.weiget.ControlScrollLayoutManager;
import com.sydavan.yunkufang.view.weight.BGARefreshScrollingUtil;

import java.util.ArrayList;

public class JYSCActivity extends BaseActivity<JYSCPstImpl> implements JYSCContract.JYSCView, BGARefreshLayout.BGARefreshLayoutDelegate,View.OnClickListener {
    ImageView img_back;
    ImageView img_search;
    RecyclerView recycler;
    TextView tv_no_result;
    RelativeLayout linear;

    /**
     * Set true once a response has fewer than 20 items, an empty or null list, or a null entity.
     * Only a refresh response (isMore false) clears it.
     */
    private boolean isMoreComp = false;
    /**
     * Counts from 1. A refresh resets it to 1 and each load-more gesture adds one before
     * requesting.
     */
    private int page = 1;
    private int count = 20;
    private int order_type = 0;
    private SharePrefHelper mSh = SharePrefHelper.getInstance();

    @Override
    protected void doBeforeInitView() {
        // setContentView must run before ButterKnife.bind, because the binder looks up every view
        // by id in the inflated layout.
        setContentView(R.layout.activity_jysc);
        ButterKnife.bind(this);
    }

    /**
     * mIsLoadingMore is true while a load-more request is pending. mIsShowLoadingMoreView records
     * that the footer was shown, so endLoadingMore knows to hide it.
     */
    private boolean mIsLoadingMore;
    private boolean mIsShowLoadingMoreView;
    /**
     * mPendingLoadMore counts load-more requests not yet answered. mStaleLoadMore counts how many
     * of those were sent before the latest refresh, so their replies are dropped.
     */
    private int mPendingLoadMore;
    private int mStaleLoadMore;

    /**
     * 显示下拉加载更多控件
     */
    private void showLoadingMoreView() {
        // Switches the holder to its loading state, shows the footer and scrolls the recycler to
        // the end so the footer is on screen.
        meiTuanRefreshViewHolder.changeToLoadingMore();
        mLoadMoreFooterView.setVisibility(View.VISIBLE);
        BGARefreshScrollingUtil.scrollToBottom(recycler);
    }

    /**
     * Does nothing unless a load-more is pending. Because it clears mIsLoadingMore, repeat calls
     * after the first do nothing. It hides the footer only when mIsShowLoadingMoreView says it was
     * shown.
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
    protected void initView() {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) linear.getLayoutParams();
        // The top margin equals the status bar height, so the header content starts below the
        // status bar.
        lp.setMargins(0,getStatusBarHeight(this),0,0);
        linear.setLayoutParams(lp);
    }

    private ControlScrollLayoutManager mLinearLayoutManager;
    private JYSCAdapter adapter;
    @Override
    protected void doAfterInitView() {
        mLinearLayoutManager = new ControlScrollLayoutManager(JYSCActivity.this,recycler);
        adapter = new JYSCAdapter(this);
        mLinearLayoutManager.setCanAutoScroll(true);
        recycler.setLayoutManager(mLinearLayoutManager);

        /**
         * 设置刷新样式
         */
        meiTuanRefreshViewHolder = new BGAMeiTuanRefreshViewHolder(this, true);
        //设置下拉刷新控件图片
        meiTuanRefreshViewHolder.setPullDownImageResource(R.mipmap.release_k_30);
        //设置释放刷新刷新动画
        meiTuanRefreshViewHolder.setChangeToReleaseRefreshAnimResId(R.drawable.bga_refresh_mt_change_to_release_refresh);
        //唤醒刷新动画
        meiTuanRefreshViewHolder.setRefreshingAnimResId(R.drawable.bga_refresh_mt_refreshing);
        //加载更多界面
        mLoadMoreFooterView = meiTuanRefreshViewHolder.getLoadMoreFooterView();
        meiTuanRefreshViewHolder.setLoadingMoreText("加载更多数据");

        mSwipeRefreshLayout.setRefreshViewHolder(meiTuanRefreshViewHolder);
        recycler.setAdapter(adapter);
        // First fetch uses isMore false, so its response replaces the adapter data rather than
        // appending.
        mPresenter.reqJYSCList(page, count, false);

        adapter.setOnItemClickListener(new BaseRecyclerAdapter.onItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                JYSCEntity.Item item = (JYSCEntity.Item)data;
                // Builds the detail address from the stored user token and the clicked item's id.
                // That address and the item go to X5WebViewActivity.
                String len = "https://m.vouchers.example/voucherDetail?token="+mSh.getUserToken()+"&sale_voucher_id="+item.id;
                Log.i("CoolAskWebView","sale_voucher_id="+item.id);
                X5WebViewActivity.startTHQ(JYSCActivity.this,false,len,item);
            }

            @Override
            public void onItemLongClick(int position, Object data) {

            }
        });

    }

    /**
     * 下拉刷新
     */
    BGAMeiTuanRefreshViewHolder meiTuanRefreshViewHolder;
    /**
     * 下拉加载更多
     */
    View mLoadMoreFooterView;
    BGARefreshLayout mSwipeRefreshLayout;

    @Override
    protected void initListener() {
        // Routes the pull-down and load-more gestures to the two onBGARefreshLayout callbacks
        // below.
        mSwipeRefreshLayout.setDelegate(this);
    }

    @Override
    protected JYSCPstImpl createPresenter() {
        return new JYSCPstImpl();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // When the list is complete, a toast replaces the footer and no page is requested.
        if (!isMoreComp) {
            mIsShowLoadingMoreView = true;
            mIsLoadingMore = true;
            showLoadingMoreView();
            page++;
            mPendingLoadMore++;
            mPresenter.reqJYSCList(page, count, true);
        }else{
            ToastUtil toast = new ToastUtil(this, "加载完成");
            toast.show();
        }
        return false;
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Refresh restarts at page 1. The response with isMore false replaces the list and reopens
        // paging.
        page = 1;
        mStaleLoadMore = mPendingLoadMore;
        endLoadingMore();
        mIsShowLoadingMoreView = false;
        mSwipeRefreshLayout.endLoadingMore();
        mPresenter.reqJYSCList(page, count, false);
    }
    @Override
    public void getJYSCList(int flag, JYSCEntity jyscEntity, boolean isMore) {
        // Flag 0 carries data. Flags 1 and 2 clear the list only on refresh, where they also end
        // the refresh animation; a failed load-more keeps the rows.
        if (isMore && mPendingLoadMore > 0) {
            mPendingLoadMore--;
            if (mStaleLoadMore > 0) {
                mStaleLoadMore--;
                return;
            }
        }
        switch (flag){
            case 0:
                if(isMore) {
                    // A short page marks the end. For example, page 3 returning 12 items sets
                    // isMoreComp, so the next load-more shows the toast.
                    if (jyscEntity.list.size() < 20) {
                        isMoreComp = true;
                    }
                    // endLoadingMore leaves mIsShowLoadingMoreView set, so both flags are cleared
                    // explicitly afterwards.
                    endLoadingMore();
                    mIsLoadingMore = false;
                    mIsShowLoadingMoreView = false;
                    adapter.addDatas((ArrayList<JYSCEntity.Item>) jyscEntity.list);
                    // Also ends the refresh layout's own load-more state.
                    mSwipeRefreshLayout.endLoadingMore();
                }else{
                    // A refresh reopens paging first. A first page under 20 items closes it again
                    // at once and sets the empty text by size.
                    isMoreComp=false;
                    if(jyscEntity.list.size()<20){
                        isMoreComp=true;
                        endLoadingMore();
                        if(jyscEntity.list.size()==0){
                            tv_no_result.setVisibility(View.VISIBLE);
                        }else{
                            tv_no_result.setVisibility(View.GONE);
                        }
                    }
                    adapter.setDatas((ArrayList<JYSCEntity.Item>) jyscEntity.list);
                    // The refresh animation ends 800 ms after the data is set, so it stays visible
                    // briefly even when the response is fast.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mSwipeRefreshLayout.endRefreshing();
                        }
                    }, 800);
                }
                break;
            case 1:
                if(!isMore){
                    adapter.clear();
                    tv_no_result.setVisibility(View.VISIBLE);
                    mSwipeRefreshLayout.endRefreshing();
                }
                break;
            case 2:
                if(!isMore){
                    tv_no_result.setVisibility(View.VISIBLE);
                    adapter.clear();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mSwipeRefreshLayout.endRefreshing();
                        }
                    }, 800);
                }
                break;
        }

        // Whatever the flag, a null entity, null list or empty list marks paging complete and ends
        // any pending load-more.
        if(jyscEntity!=null) {
            if (jyscEntity.list != null) {
                if (jyscEntity.list.size() == 0) {
                    isMoreComp=true;
                    endLoadingMore();

                }
            } else {
                isMoreComp=true;
                endLoadingMore();

            }
        }else{
            isMoreComp=true;
            endLoadingMore();
        }

        // Final visibility depends only on what the adapter now holds. It overrides any
        // tv_no_result change made in the switch.
        if (adapter.getDatas().size() == 0) {
            tv_no_result.setVisibility(View.VISIBLE);
            recycler.setVisibility(View.GONE);
        } else {
            tv_no_result.setVisibility(View.GONE);
            recycler.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onClick(View v) {
            // The binder attaches this listener to both img_back and img_search.
            switch (v.getId()) {
                case R.id.img_back:
                    finish();
                    break;
                case R.id.img_search:
                    Intent intent = new Intent(JYSCActivity.this,SearchJYSCActivity.class);
                    startActivity(intent);
                    break;
            }
    }
}
