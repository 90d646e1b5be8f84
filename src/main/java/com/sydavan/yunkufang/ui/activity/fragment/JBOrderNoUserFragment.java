/*
 * Shows a paged list of KaEntity items in a RecyclerView inside a BGARefreshLayout, and shows
 * tvNoData instead whenever the adapter is empty. The layout's pull-down and load-more events
 * reach the two delegate callbacks, which reset or advance page and set the loading flags. Results
 * arrive through getKa, whose type code decides whether the adapter is filled or cleared.
 * mIsLoadingMore, mIsShowLoadingMoreView and isMoreComp are shared by these callbacks and
 * endLoadingMore, and a page shorter than count marks the list complete, so later load-more pulls
 * only show a toast.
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
import com.sydavan.yunkufang.ui.contract.JBOrderuserContract;
import com.sydavan.yunkufang.ui.presenter.JBOrderUsePstImpl;
import com.sydavan.yunkufang.ui.weiget.SwipeItemLayout;
import com.sydavan.yunkufang.view.OffsetLinearLayoutManager;
import com.sydavan.yunkufang.view.weight.BGARefreshScrollingUtil;

import java.util.ArrayList;

public class JBOrderNoUserFragment extends BaseFragment<JBOrderUsePstImpl> implements JBOrderuserContract.JBOrderUserView
        , BGARefreshLayout.BGARefreshLayoutDelegate {
    private MyNoKaAdapter adapter;
    RecyclerView rvCoolAsk;
    BGARefreshLayout blRefresh;
    /**
     * Starts at 1, goes back to 1 on every pull-down refresh and goes up by one on every load-more
     * pull.
     */
    private int page = 1;
    private SharePrefHelper mSh;
    private BGAMeiTuanRefreshViewHolder meiTuanRefreshViewHolder;
    /**
     * Footer taken from the view holder; showLoadingMoreView shows it and endLoadingMore hides it.
     */
    private View mLoadMoreFooterView;
    private boolean mIsShowLoadingMoreView;
    private LinearLayoutManager manager;
    TextView tvNoData;

    /**
     * Full-page size: a page with fewer items than this marks the list as complete.
     */
    private int count = 20;

    private boolean mIsLoadingMore;
    /**
     * Set once a short, empty or null page arrives, after which load-more pulls show a toast
     * instead of the footer. Only a type 0 refresh result clears it again.
     */
    private boolean isMoreComp = false;

    @Override
    protected void doBeforeInitView() {

    }

    @Override
    protected void initView(View view) {
        mSh = SharePrefHelper.getInstance();
        manager = new LinearLayoutManager(App.getMContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new MyNoKaAdapter(getActivity());
        rvCoolAsk.setLayoutManager(new OffsetLinearLayoutManager(App.getMContext()));
        meiTuanRefreshViewHolder = new BGAMeiTuanRefreshViewHolder(getActivity(), true);
        meiTuanRefreshViewHolder.setPullDownImageResource(R.mipmap.release_k_1);
        meiTuanRefreshViewHolder.setChangeToReleaseRefreshAnimResId(R.drawable.bga_refresh_mt_change_to_release_refresh);
        meiTuanRefreshViewHolder.setRefreshingAnimResId(R.drawable.bga_refresh_mt_refreshing);
        // The footer is captured here so its visibility can be toggled directly, outside the
        // layout.
        mLoadMoreFooterView = meiTuanRefreshViewHolder.getLoadMoreFooterView();
        meiTuanRefreshViewHolder.setLoadingMoreText("加载更多数据");
        blRefresh.setRefreshViewHolder(meiTuanRefreshViewHolder);
        rvCoolAsk.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(
                getActivity()));
        rvCoolAsk.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.onItemClickListener() {
            @Override
            public void onItemClick(int position, Object object) {



            }

            @Override
            public void onItemLongClick(int position, Object object) {

            }
        });
        // This text appears whenever getKa ends with an empty adapter.
        tvNoData.setText("暂无可使用券");


    }

    @Override
    public void onResume() {
        super.onResume();
        // The null check covers a resume before initView has built the adapter; an empty list is
        // only logged.
        if (adapter != null) {
            if (adapter.getItemCount() == 0) {
                Log.e("StudyShareFragment--->>", "条目数量=" + adapter.getItemCount());
            }
        }
    }

    private void showLoadingMoreView() {
        meiTuanRefreshViewHolder.changeToLoadingMore();
        mLoadMoreFooterView.setVisibility(View.VISIBLE);
        // Scrolling to the bottom keeps the newly shown footer on screen.
        BGARefreshScrollingUtil.scrollToBottom(rvCoolAsk);
    }

    /**
     * Does nothing unless a load-more is in progress, so getKa can call it several times in one
     * result. Both branches clear mIsLoadingMore, but the holder and footer are reset only when
     * showLoadingMoreView was used.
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
        // From here on, pull-down and load-more gestures are routed to the two delegate callbacks
        // below.
        blRefresh.setDelegate(this);

    }

    @Override
    protected void initListener() {


    }

    @Override
    protected JBOrderUsePstImpl createPresenter() {
        return new JBOrderUsePstImpl();
    }



    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_mine_ordernouser;
    }



    @Override
    public void setBundle(Bundle bundle) {
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // isMoreComp is left unchanged here; it is cleared only when the refresh result reaches
        // getKa.
        mIsShowLoadingMoreView = false;
        mIsLoadingMore = false;
        page = 1;
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        if (!isMoreComp) {
            mIsShowLoadingMoreView = true;
            mIsLoadingMore = true;
            showLoadingMoreView();
        } else {
            ToastUtil toastUtil = new ToastUtil(getActivity(), "加载完成");
            toastUtil.show();
        }
        // page advances even when the list is already complete and only the toast was shown.
        page++;


        return false;

    }



    @Override
    public void getKa(int type, KaEntity object, boolean isMore) {
        // Type 0 appends the page (load-more) or replaces the list (refresh). Types 1 and 2 empty
        // the adapter on a refresh.
        switch (type) {
            case 0:
                if (isMore) {
                    // With count at 20, a page of 13 items sets isMoreComp; a page of 20 leaves it
                    // false, so the next pull asks for more.
                    if (object.list.size() < count) {
                        isMoreComp = true;
                    }
                    endLoadingMore();
                    mIsLoadingMore = false;
                    mIsShowLoadingMoreView = false;
                    // The cast needs object.list to be an ArrayList at runtime; any other List
                    // type throws ClassCastException.
                    adapter.addDatas((ArrayList<KaEntity.Item>) object.list);
                    blRefresh.endLoadingMore();

                } else {
                    // Cleared first so a fresh list can load more again, then set back if this
                    // first page is already short.
                    isMoreComp = false;
                    if (object.list.size() < count) {
                        isMoreComp = true;
                        endLoadingMore();
                    }
                    adapter.setDatas((ArrayList<KaEntity.Item>) object.list);
                    blRefresh.endRefreshing();
                }
                break;

            case 1:
                // Like type 2, type 1 empties the adapter, ends refreshing and switches views only
                // for a refresh.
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
        // After any type, a null object, a null list or an empty list marks the list complete and
        // ends loading-more; for example, a load-more page of 0 items lands here.
        if (object != null) {
            if (object.list != null) {
                if (object.list.size() == 0) {
                    isMoreComp = true;
                    endLoadingMore();
                }
            }else {
                isMoreComp = true;
                endLoadingMore();
            }

        }else {
            isMoreComp = true;
            endLoadingMore();
        }
        // The adapter's final contents decide visibility and override what the cases set, so a
        // type 0 refresh with no items still shows tvNoData.
        if (adapter.getDatas().size() == 0) {
            tvNoData.setVisibility(View.VISIBLE);
            rvCoolAsk.setVisibility(View.GONE);
        } else {
            tvNoData.setVisibility(View.GONE);
            rvCoolAsk.setVisibility(View.VISIBLE);
        }
    }



}
