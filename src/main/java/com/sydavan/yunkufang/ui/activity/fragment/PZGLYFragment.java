/*
 * Shows a pull-to-refresh list of MyThpzEntity items that PZGLFragmentPstImpl loads page by page,
 * passing 2 as the third request argument. initView sets up the BGARefreshLayout, its
 * Meituan-style header and footer and the adapter, then requests page 1. After that, the layout
 * calls back on pull-down, which restarts at page 1, and on load-more, which asks for the next
 * page. Every result returns through getPzglList, whose isMore argument decides between appending
 * and replacing, and which ends the matching header or footer animation. page, isMoreComp and the
 * two loading flags are shared by these callbacks and must match the request in flight.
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
import com.sydavan.yunkufang.ui.adapter.PZGLYAdapter;
import com.sydavan.yunkufang.ui.contract.PZGLFragmentContract;
import com.sydavan.yunkufang.ui.presenter.PZGLFragmentPstImpl;
import com.sydavan.yunkufang.ui.weiget.SwipeItemLayout;
import com.sydavan.yunkufang.view.OffsetLinearLayoutManager;
import com.sydavan.yunkufang.view.weight.BGARefreshScrollingUtil;

import java.util.ArrayList;
import java.util.List;

public class PZGLYFragment extends BaseFragment<PZGLFragmentPstImpl> implements PZGLFragmentContract.PZGLFragmentView, BGARefreshLayout.BGARefreshLayoutDelegate {
    /**
     * These three views are package-private so the ViewBinder can assign them; they stay null
     * until it has bound them, and initView uses all three.
     */
    BGARefreshLayout blRefresh;
    RecyclerView rvCoolAsk;
    TextView tvNoData;

    private PZGLYAdapter adapter;
    private SharePrefHelper mSh;

    /**
     * Page number sent with each request: it starts at 1, pull-down resets it to 1 and each
     * load-more adds 1, so two load-mores later the request asks for page 3 at 20 items per page.
     */
    private int page = 1;
    private int count = 20;
    /**
     * True while a load-more started here is pending; endLoadingMore does nothing unless it is
     * set.
     */
    private boolean mIsLoadingMore;
    /**
     * True when the footer was shown for the pending load-more, so endLoadingMore knows to stop
     * and hide it.
     */
    private boolean mIsShowLoadingMoreView;
    private BGAMeiTuanRefreshViewHolder meiTuanRefreshViewHolder;
    private View mLoadMoreFooterView;
    private LinearLayoutManager manager;
    /**
     * Set once a result arrives with an empty list; while set, load-more shows a toast instead of
     * the footer, and a refresh result under flag 0 clears it again.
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
        adapter = new PZGLYAdapter(getActivity());
        rvCoolAsk.setLayoutManager(new OffsetLinearLayoutManager(App.getMContext()));

        // The footer view is kept in mLoadMoreFooterView so showLoadingMoreView and endLoadingMore
        // can toggle its visibility directly.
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
        // First request: page 1, 20 items, isMore false, so the result replaces the adapter data.
        mPresenter.reqPzglList(page, count, 2,AppConst.PROJECTID,false);
    }
    public void setProject_id(String project_id){
    }
    @Override
    public void onResume() {
        super.onResume();
        // Requests again with the current page whenever the adapter is empty, for example after a
        // result with no items; the null check covers onResume arriving before initView.
        if(adapter != null && adapter.getItemCount() == 0) {
            Log.e("StudyShareFragment--->>", "条目数量=" + adapter.getItemCount());
            mPresenter.reqPzglList(page, count, 2 ,AppConst.PROJECTID,false);
        }
    }

    /**
     * Switches the holder to its loading-more state, shows the footer and scrolls to the bottom so
     * the footer is in view.
     */
    private void showLoadingMoreView() {
        meiTuanRefreshViewHolder.changeToLoadingMore();
        mLoadMoreFooterView.setVisibility(View.VISIBLE);
        BGARefreshScrollingUtil.scrollToBottom(rvCoolAsk);
    }

    /**
     * Clears mIsLoadingMore and, only if the footer was shown for this load, stops its animation
     * and hides it; getPzglList calls this several times and repeated calls are harmless.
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
        // From here on the layout sends its pull-down and load-more callbacks to this fragment.
        blRefresh.setDelegate(this);
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Pull-down drops any pending load-more state and restarts at page 1 with isMore false, so
        // the list is replaced.
        endLoadingMore();
        mIsShowLoadingMoreView = false;
        mIsLoadingMore = false;
        page = 1;
        mPresenter.reqPzglList(page, count, 2,AppConst.PROJECTID,false);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // The footer is only shown while more pages may exist; otherwise the user sees a toast.
        if (!isMoreComp) {
            mIsShowLoadingMoreView = true;
            mIsLoadingMore = true;
            showLoadingMoreView();
            // Requests the next page with isMore true so getPzglList appends, e.g. from page 1 this
            // asks for page 2.
            page++;
            mPresenter.reqPzglList(page, count, 2,AppConst.PROJECTID,true);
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
        // A null entity ends the refresh or load-more (stepping a load-more's page back) and skips
        // to the empty-view check at the end.
        if (entity != null) {
            List<MyThpzEntity.Item> list = entity.list != null ? entity.list : new ArrayList<MyThpzEntity.Item>();
            // Only flags 0 and 2 change the data; any other flag just updates the empty view
            // below.
            switch (flag) {
                case 0:
                    // Load-more result: an empty list marks the last page, the footer state is
                    // reset, the items are appended and the layout's own load-more state is ended.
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
                        // Refresh result: assumes more pages until an empty first page proves
                        // otherwise, then replaces the list and ends the header animation.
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
                    // Flag 2 on a refresh empties the adapter and shows the no-data text; the
                    // header is ended 800 ms later through a Handler on the current thread's
                    // Looper.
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
        // Runs for every result, so the no-data text and list visibility always follow the
        // adapter's current size.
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
