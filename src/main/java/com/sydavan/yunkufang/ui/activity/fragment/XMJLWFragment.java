/*
 * Lists one category of the user's projects (request type 2) in a pull-to-refresh RecyclerView,
 * and opens a project's detail page in a web view when its row reports an operation. initView
 * builds the adapter and the refresh header and asks the presenter for page 1. doAfterInitView
 * registers this fragment as the layout delegate, so pull-down and pull-up call back here and send
 * further requests. The presenter answers through getPzglList, which replaces or appends rows and
 * then settles the header, the footer and the empty text. The callbacks and the response handler
 * share page, isMoreComp, mIsLoadingMore and mIsShowLoadingMoreView, so each response is read
 * against the flags set by the request before it.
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
import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.adapter.base.BaseRecyclerAdapter;
import com.sydavan.yunkufang.framwork.mvp.BaseFragment;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.modle.entity.XMJLEntity;
import com.sydavan.yunkufang.ui.activity.X5WebViewActivity;
import com.sydavan.yunkufang.ui.adapter.XMJLWAdapter;
import com.sydavan.yunkufang.ui.contract.XMJLFragmentContract;
import com.sydavan.yunkufang.ui.presenter.XMJLFragmentPstImpl;
import com.sydavan.yunkufang.ui.weiget.SwipeItemLayout;
import com.sydavan.yunkufang.view.OffsetLinearLayoutManager;
import com.sydavan.yunkufang.view.weight.BGARefreshScrollingUtil;

import java.util.ArrayList;
import java.util.List;

//赞助中项目
public class XMJLWFragment extends BaseFragment<XMJLFragmentPstImpl> implements
        XMJLFragmentContract.XMJLFragmentView, BGARefreshLayout.BGARefreshLayoutDelegate, XMJLWAdapter.OnStateClickListener {
    private SharePrefHelper mSh;
    /**
     * These are package-visible so the view binder can assign them after inflation; they are null
     * before bind and after unbind.
     */
    RecyclerView rvCoolAsk;
    BGARefreshLayout blRefresh;

    TextView tvNoData;

    private LinearLayoutManager manager;
    private XMJLWAdapter adapter;
    /**
     * page starts at 1 and returns to 1 on refresh, and every pull-up that requests adds one. With count 20, the
     * third request asks for page 3 of 20 rows.
     */
    private int page = 1;
    private int count = 20;
    /**
     * This is set when a response brings an empty or missing list, meaning no further rows. The
     * refresh path clears it before checking the new first page.
     */
    private boolean isMoreComp=false;
    private View mLoadMoreFooterView;
    /**
     * mIsLoadingMore marks a pull-up in flight. mIsShowLoadingMoreView marks that this fragment
     * made the footer visible, so endLoadingMore knows whether to hide it.
     */
    private boolean mIsShowLoadingMoreView;
    private boolean mIsLoadingMore;
    private BGAMeiTuanRefreshViewHolder meiTuanRefreshViewHolder;

    @Override
    protected void doBeforeInitView() {

    }

    @Override
    protected void initView(View rootView) {
        tvNoData.setText("暂无赞助中项目");
        mSh = SharePrefHelper.getInstance();
        manager = new LinearLayoutManager(App.getMContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        // The fragment itself receives row operations through onOperate.
        adapter = new XMJLWAdapter(getActivity(),this);
        rvCoolAsk.setLayoutManager(new OffsetLinearLayoutManager(App.getMContext()));

        meiTuanRefreshViewHolder = new BGAMeiTuanRefreshViewHolder(getActivity(), true);

        meiTuanRefreshViewHolder.setPullDownImageResource(R.mipmap.release_k_1);
        meiTuanRefreshViewHolder.setChangeToReleaseRefreshAnimResId(R.drawable.bga_refresh_mt_change_to_release_refresh);
        meiTuanRefreshViewHolder.setRefreshingAnimResId(R.drawable.bga_refresh_mt_refreshing);

        // The footer is kept so this fragment can show and hide it directly.
        mLoadMoreFooterView = meiTuanRefreshViewHolder.getLoadMoreFooterView();
        meiTuanRefreshViewHolder.setLoadingMoreText("加载更多数据");
        blRefresh.setRefreshViewHolder(meiTuanRefreshViewHolder);
        rvCoolAsk.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(getActivity()));
        rvCoolAsk.setAdapter(adapter);

        // Row taps and long presses do nothing here; detail pages open only through onOperate.
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.onItemClickListener() {
            @Override
            public void onItemClick(int position, Object item) {

            }

            @Override
            public void onItemLongClick(int position, Object item) {

            }
        });

        // The first load asks for page 1, 20 rows, list type 2, not load-more, so the response
        // replaces the adapter data.
        mPresenter.reqPzglList(page,count,2,false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // This only logs when the list is empty; it does not trigger a reload.
        if (adapter != null && adapter.getItemCount() == 0) {
            Log.e("StudyShareFragment--->>", "条目数量="+this.adapter.getItemCount());
        }
    }

    /**
     * Puts the holder into loading-more state, shows the footer, then scrolls to the bottom so the
     * footer is on screen.
     */
    private void showLoadingMoreView() {
        meiTuanRefreshViewHolder.changeToLoadingMore();
        mLoadMoreFooterView.setVisibility(View.VISIBLE);
        BGARefreshScrollingUtil.scrollToBottom(rvCoolAsk); // 滚动到底部
    }

    /**
     * This acts only while a pull-up is in flight. Both branches clear mIsLoadingMore, but the
     * footer is hidden only when showLoadingMoreView revealed it, so a second call does nothing.
     */
    public void endLoadingMore() {
        //boolean mIsLoadingMore 正在加载更多中
        //boolean mIsShowLoadingMoreView 是否显示加载更多视图
        if (mIsLoadingMore) {
            if (mIsShowLoadingMoreView) {
                mIsLoadingMore = false;
                meiTuanRefreshViewHolder.onEndLoadingMore(); //立刻停止加载
                mLoadMoreFooterView.setVisibility(View.GONE);
            } else {
                mIsLoadingMore = false;
            }
        }
    }

    @Override
    protected void doAfterInitView() {
        // Without this delegate, pull-down and pull-up never reach this fragment.
        blRefresh.setDelegate(this);
    }
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Both flags are cleared so the response is not taken for a load-more, and page goes back
        // to 1 so the response replaces the list.
        endLoadingMore();
        mIsShowLoadingMoreView = false;
        mIsLoadingMore = false;
        page = 1;
        mPresenter.reqPzglList(page,count,2,false);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // When the last response was empty, only a toast is shown and no further page is asked
        // for.
        if (!isMoreComp) {
            mIsShowLoadingMoreView = true;
            mIsLoadingMore = true;
            showLoadingMoreView();
            page++;
            mPresenter.reqPzglList(page,count,2,true);
        } else {
            new ToastUtil(getActivity(), "加载完成").show();
        }
        return false;
    }


    @Override
    protected void initListener() {

    }

    @Override
    protected XMJLFragmentPstImpl createPresenter() {
        return new XMJLFragmentPstImpl();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_mine_xmjlw;
    }

    @Override
    public void setBundle(Bundle bundle) {

    }

    @Override
    public void getPzglList(int flag, XMJLEntity entity, boolean isMore) {
        if (entity != null) {
            List<XMJLEntity.Item> list = entity.list != null ? entity.list : new ArrayList<XMJLEntity.Item>();
            switch (flag){
                case 0:
                    // Load-more path: an empty page sets isMoreComp, the footer is closed, the
                    // flags are reset, and the rows are appended. Example: 20 rows on page 1 and 0
                    // on page 2 leaves 20 rows and isMoreComp true.
                    if (isMore) {
                        if (list.size() == 0) {
                            //已经没有更多数据了
                            isMoreComp = true;
                        }
                        endLoadingMore();
                        mIsLoadingMore = false;
                        mIsShowLoadingMoreView = false;
                        adapter.addDatas((ArrayList<XMJLEntity.Item>) list);
                        blRefresh.endLoadingMore();
                    }else {
                        // Refresh path: isMoreComp is reset and set again only if the first page
                        // is empty. The rows replace the old ones and the header stops.
                        isMoreComp=false;
                        if (list.size() == 0) {
                            //已经没有更多数据了
                            isMoreComp = true;
                            endLoadingMore();
                        }
                        adapter.setDatas((ArrayList<XMJLEntity.Item>) list);
                        blRefresh.endRefreshing();
                    }

                    break;
                case 2:

                        // Only a refresh clears the list and shows the empty text. The header is
                        // stopped 800 ms later through a Handler on this thread's looper.
                        if (!isMore) {
                            tvNoData.setVisibility(View.VISIBLE);
                            rvCoolAsk.setVisibility(View.GONE);
                            adapter.clear();
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    blRefresh.endRefreshing();
                                }
                            }, 800);
                        }

                    break;
            }

            // Whatever the flag, an empty or missing list marks the end of data and closes any
            // footer in flight.
            if (entity != null) {
                if (entity.list != null) {
                    if (list.size()==0) {
                        //已经没有更多数据了
                        isMoreComp = true;
                        endLoadingMore();

                    }
                }else {
                    isMoreComp=true;
                    endLoadingMore();
                }
            }else {
                isMoreComp=true;
                endLoadingMore();
            }
        } else {
            if (isMore) {
                page--;
            }
            endLoadingMore();
            blRefresh.endRefreshing();
        }

        // This runs even when entity is null: the empty text shows exactly when the adapter holds
        // no rows.
        if (adapter.getDatas().size() == 0) {
            tvNoData.setVisibility(View.VISIBLE);
            rvCoolAsk.setVisibility(View.GONE);
        } else {
            tvNoData.setVisibility(View.GONE);
            rvCoolAsk.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onOperate(int flag, XMJLEntity.Item item) {
        // The detail URL carries the user token and the row's id, while the log line leaves the
        // token out.
        String url="https://m.crowdfund-app.example/myProDetail?token="+mSh.getUserToken()+"&project_id="+item.id;
        Log.i("CoolAskWebView", "/myProDetail?project_id="+item.id);
        X5WebViewActivity.startMyPj(getActivity(), false, url);
    }
}
