/*
 * Shows a paged, single-choice list of KaEntity items in a pull-to-refresh RecyclerView, with
 * tvNoData shown whenever the adapter is empty. Gestures reach the two BGARefreshLayout delegate
 * callbacks, which reset or advance page and the loading flags. Results arrive through getKa, and
 * a page shorter than count marks the list complete. The adapter is built with this fragment as
 * its OnStateClickListener, so onOperate runs from the adapter and keeps one selection across the
 * adapter's idMap, isChoice and imageViewMap.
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
import com.sydavan.yunkufang.framwork.utils.StringUtil;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.modle.entity.KaEntity;
import com.sydavan.yunkufang.ui.adapter.MyKaOrderAdapter;
import com.sydavan.yunkufang.ui.contract.JBOrderuserContract;
import com.sydavan.yunkufang.ui.presenter.JBOrderUsePstImpl;
import com.sydavan.yunkufang.ui.weiget.SwipeItemLayout;
import com.sydavan.yunkufang.view.OffsetLinearLayoutManager;
import com.sydavan.yunkufang.view.weight.BGARefreshScrollingUtil;

import java.util.ArrayList;

public class JBOrderUserFragment extends BaseFragment<JBOrderUsePstImpl> implements JBOrderuserContract.JBOrderUserView
        , BGARefreshLayout.BGARefreshLayoutDelegate, MyKaOrderAdapter.OnStateClickListener {
    private MyKaOrderAdapter adapter;
    RecyclerView rvCoolAsk;
    BGARefreshLayout blRefresh;
    /**
     * Starts at 1, goes back to 1 on refresh and goes up by one on each load-more pull.
     */
    private int page = 1;
    private SharePrefHelper mSh;
    private BGAMeiTuanRefreshViewHolder meiTuanRefreshViewHolder;
    /**
     * Load-more footer from the view holder; its visibility is toggled directly by
     * showLoadingMoreView and endLoadingMore.
     */
    private View mLoadMoreFooterView;
    private boolean mIsShowLoadingMoreView;
    private LinearLayoutManager manager;
    TextView tvNoData;

    /**
     * Full-page size: fewer items than this in a page marks the list as complete.
     */
    private int count = 20;

    private boolean mIsLoadingMore;
    /**
     * Once set, load-more pulls show a toast instead of the footer; only a type 0 refresh result
     * clears it.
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
        // Passing this wires onOperate as the adapter's state-click callback.
        adapter = new MyKaOrderAdapter(getActivity(), null, this);
        rvCoolAsk.setLayoutManager(new OffsetLinearLayoutManager(App.getMContext()));
        meiTuanRefreshViewHolder = new BGAMeiTuanRefreshViewHolder(getActivity(), true);
        meiTuanRefreshViewHolder.setPullDownImageResource(R.mipmap.release_k_1);
        meiTuanRefreshViewHolder.setChangeToReleaseRefreshAnimResId(R.drawable.bga_refresh_mt_change_to_release_refresh);
        meiTuanRefreshViewHolder.setRefreshingAnimResId(R.drawable.bga_refresh_mt_refreshing);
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
        // Guards against a resume before initView has created the adapter; an empty list is only
        // logged.
        if (adapter != null) {
            if (adapter.getItemCount() == 0) {
                Log.e("StudyShareFragment--->>", "条目数量=" + adapter.getItemCount());
            }
        }
    }

    private void showLoadingMoreView() {
        meiTuanRefreshViewHolder.changeToLoadingMore();
        mLoadMoreFooterView.setVisibility(View.VISIBLE);
        // Scrolling to the bottom keeps the newly shown footer visible.
        BGARefreshScrollingUtil.scrollToBottom(rvCoolAsk);
    }

    /**
     * Does nothing unless a load-more is in progress, so repeated calls are harmless. The holder
     * and footer are reset only when the footer was actually shown.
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
        // Routes pull-down and load-more gestures to the delegate callbacks below.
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
        return R.layout.fragment_mine_orderuser;
    }



    @Override
    public void setBundle(Bundle bundle) {
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // isMoreComp stays set here; it is cleared only when the refresh result reaches getKa.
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
        // page advances even when only the completion toast was shown.
        page++;


        return false;

    }


    @Override
    public void onOperate(int position, KaEntity.Item item) {
        // deselect the previously chosen coupon before selecting this one
        if (!StringUtil.isNullOrEmpty(adapter.idMap.get("ID"))) {
            if (adapter.imageViewMap.get(adapter.idMap.get("ID")) != null) {
                adapter.imageViewMap.get(adapter.idMap.get("ID")).setSelected(false);
            }
            adapter.isChoice.put(adapter.idMap.get("ID"), false);

        }
        // Example: with "A" chosen, tapping "B" unselects A's view, sets A false, stores B under
        // "ID", sets B true and selects B's view. Tapping A again clears A and then sets it back,
        // so it stays selected.
        adapter.idMap.put("ID", item.coupon_id);
        adapter.isChoice.put(item.coupon_id, true);
        // There is no null check on this lookup, so the tapped item's coupon_id must already have
        // an image view in imageViewMap.
        adapter.imageViewMap.get(item.coupon_id).setSelected(true);
    }

    @Override
    public void getKa(int type, KaEntity object, boolean isMore) {
        // Type 0 appends the page (load-more) or replaces the list (refresh). Types 1 and 2 empty
        // the adapter on a refresh.
        switch (type) {
            case 0:
                if (isMore) {
                    // With count at 20, 13 items set isMoreComp, while exactly 20 leaves room for
                    // another pull.
                    if (object.list.size() < count) {
                        isMoreComp = true;
                    }
                    endLoadingMore();
                    mIsLoadingMore = false;
                    mIsShowLoadingMoreView = false;
                    // The cast needs object.list to be an ArrayList at runtime, or
                    // ClassCastException is thrown.
                    adapter.addDatas((ArrayList<KaEntity.Item>) object.list);
                    blRefresh.endLoadingMore();

                } else {
                    // Cleared before the size check so a new first page can load more again unless
                    // it is already short.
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
                // Type 1 empties the adapter, ends refreshing and switches views only for a
                // refresh; a load-more keeps the rows already shown.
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
        // ends loading-more.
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
        // Visibility is finally set from the adapter's contents, overriding the cases above, so an
        // empty type 0 refresh still shows tvNoData.
        if (adapter.getDatas().size() == 0) {
            tvNoData.setVisibility(View.VISIBLE);
            rvCoolAsk.setVisibility(View.GONE);
        } else {
            tvNoData.setVisibility(View.GONE);
            rvCoolAsk.setVisibility(View.VISIBLE);
        }
    }



}
