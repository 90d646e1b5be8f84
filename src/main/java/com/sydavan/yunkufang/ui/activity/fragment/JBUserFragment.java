/*
 * Shows a paged list of KaEntity items with pull-to-refresh and load-more from a BGARefreshLayout,
 * fetching each page through the presenter's reqKa with a fixed first argument "0" and a page size
 * of 20. initView sets up the list and refresh header and asks for page 1. A refresh resets page
 * to 1 and load-more increments it, and each request carries an isMore flag that comes back to
 * getKa. getKa uses the result flag and isMore to replace or append adapter data, end the matching
 * refresh or load-more animation, and set isMoreComp once a page comes back short or empty. After
 * every result it picks between the empty text and the list from the adapter's contents.
 */
package com.sydavan.yunkufang.ui.activity.fragment;

import android.os.Bundle;
import android.util.DisplayMetrics;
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
import com.sydavan.yunkufang.ui.activity.X5WebViewActivity;
import com.sydavan.yunkufang.ui.adapter.MyKaAdapter;
import com.sydavan.yunkufang.ui.contract.JBUserContract;
import com.sydavan.yunkufang.ui.presenter.JBUserPstImpl;
import com.sydavan.yunkufang.ui.weiget.SwipeItemLayout;
import com.sydavan.yunkufang.view.OffsetLinearLayoutManager;
import com.sydavan.yunkufang.view.weight.BGARefreshScrollingUtil;

import java.util.ArrayList;

public class JBUserFragment extends BaseFragment<JBUserPstImpl> implements JBUserContract.JBUserView,
        BGARefreshLayout.BGARefreshLayoutDelegate, MyKaAdapter.OnStateClickListener {
    RecyclerView rvCoolAsk;
    private MyKaAdapter adapter;
    BGARefreshLayout blRefresh;
    TextView tvNoData;

    private LinearLayoutManager manager;
    private boolean mIsShowLoadingMoreView;
    private boolean mIsLoadingMore;
    private View mLoadMoreFooterView;
    private BGAMeiTuanRefreshViewHolder meiTuanRefreshViewHolder;
    private int page = 1;
    private int count = 20;
    private SharePrefHelper mSh;
    private boolean isMoreComp = false;
    String s;

    @Override
    protected void doBeforeInitView() {
        // Reads the display size in pixels into s as "width*height", e.g. "1080*1920"; this runs
        // before initView.
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        s = width + "*" + height;
    }

    @Override
    protected void initView(View rootView) {
        mSh = SharePrefHelper.getInstance();
        manager = new LinearLayoutManager(App.getMContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new MyKaAdapter(getActivity(), this);
        rvCoolAsk.setLayoutManager(new OffsetLinearLayoutManager(App.getMContext()));
        meiTuanRefreshViewHolder = new BGAMeiTuanRefreshViewHolder(getActivity(), true);
        // 设置下拉的图片
        meiTuanRefreshViewHolder.setPullDownImageResource(R.mipmap.release_k_1);
        // 正在刷新和释放刷新的动画交替
        meiTuanRefreshViewHolder.setChangeToReleaseRefreshAnimResId(R.drawable.bga_refresh_mt_change_to_release_refresh);
        meiTuanRefreshViewHolder.setRefreshingAnimResId(R.drawable.bga_refresh_mt_refreshing);
        // Keeps the footer view so showLoadingMoreView and endLoadingMore can switch its
        // visibility directly.
        mLoadMoreFooterView = meiTuanRefreshViewHolder.getLoadMoreFooterView();
        //设置加载
        meiTuanRefreshViewHolder.setLoadingMoreText("加载更多数据");
        blRefresh.setRefreshViewHolder(meiTuanRefreshViewHolder);
        //设置侧滑事件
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
        tvNoData.setText("暂无可使用券");
        // First page; isMore false makes getKa replace the adapter contents and end the refresh
        // animation.
        mPresenter.reqKa("0", count, page, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null && adapter.getItemCount() == 0) {
            Log.e("StudyShareFragment--->>", "条目数量=" + adapter.getItemCount());
        }
    }

    /**
     * Puts the holder into its loading-more state, shows the footer and scrolls down so the footer
     * is in view while the next page loads.
     */
    private void showLoadingMoreView() {
        meiTuanRefreshViewHolder.changeToLoadingMore();
        mLoadMoreFooterView.setVisibility(View.VISIBLE);
        BGARefreshScrollingUtil.scrollToBottom(rvCoolAsk); //滑动到底部
    }

    /**
     * Clears mIsLoadingMore, but hides the footer only if mIsShowLoadingMoreView says
     * showLoadingMoreView put it up; when nothing is loading it does nothing.
     */
    public void endLoadingMore() {
        if (mIsLoadingMore) {
            //显示更多时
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
        // The delegate is set only after initView, so refresh and load-more callbacks arrive once
        // the views, adapter and presenter exist.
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
        return R.layout.fragment_mine_jbuser;
    }

    @Override
    public void setBundle(Bundle bundle) {

    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Clears any load-more state and goes back to page 1; isMore false makes getKa replace the
        // list.
        endLoadingMore();
        mIsShowLoadingMoreView = false;
        mIsLoadingMore = false;
        page = 1;
        mPresenter.reqKa("0", count, page, false);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // The footer is shown and the next page requested only while more pages are expected;
        // once isMoreComp is set a toast appears instead.
        if (!isMoreComp) {
            mIsShowLoadingMoreView = true;
            mIsLoadingMore = true;
            showLoadingMoreView();
            page++;
            mPresenter.reqKa("0", count, page, true);
        } else {
            new ToastUtil(getActivity(), "加载完成").show();
        }
        // Returning false keeps the layout out of its own loading-more state; the footer is
        // handled by showLoadingMoreView and endLoadingMore instead.
        return false;
    }

    @Override
    public void onOperate(int flag, KaEntity.Item item) {
        // Only flag 1 does anything: it opens a web page in X5WebViewActivity with the saved user
        // token added as a query parameter.
        if (flag == 1) {
            String url = "https://m.shop.example/groupBooking/goods?token=" + mSh.getUserToken();
            X5WebViewActivity.startSQFP(getActivity(), false, url);
        }
    }

    @Override
    public void getKa(int flag, KaEntity entity, boolean isMore) {
        // Flag 0 carries a page of data; flags 1 and 2 both switch to the empty text on a non-more
        // request.
        switch (flag) {
            case 2:
                if (!isMore) {
                    tvNoData.setVisibility(View.VISIBLE);
                    rvCoolAsk.setVisibility(View.GONE);
                    adapter.clear();
                    blRefresh.endRefreshing();
                }
                break;
            case 1:
                if (!isMore) {
                    adapter.clear();
                    tvNoData.setVisibility(View.VISIBLE);
                    rvCoolAsk.setVisibility(View.GONE);
                    blRefresh.endRefreshing();
                }
                break;
            case 0:
                if (isMore) {
                    // A page shorter than count marks the end, e.g. 13 items of 20 sets
                    // isMoreComp, so the next load-more shows the toast.
                    if (entity.list.size() < count) {
                        isMoreComp = true;
                    }

                    // The footer is ended and the flags cleared before the items are appended;
                    // blRefresh.endLoadingMore then resets the layout itself.
                    endLoadingMore();
                    mIsLoadingMore = false;
                    mIsShowLoadingMoreView = false;
                    adapter.addDatas((ArrayList<KaEntity.Item>) entity.list);
                    blRefresh.endLoadingMore();
                } else {
                    // A fresh first page allows loading more again, unless that page is itself
                    // short.
                    isMoreComp = false;
                    if (entity.list.size() < count) {
                        isMoreComp = true;
                        endLoadingMore();
                    }
                    adapter.setDatas((ArrayList<KaEntity.Item>) entity.list);
                    blRefresh.endRefreshing();
                }
                break;
        }

        // An empty or missing result means there are no further pages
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

        // Visibility follows the adapter's whole data set, so an empty load-more page after a full
        // list keeps the list visible.
        if (adapter.getDatas().size() == 0) {
            tvNoData.setVisibility(View.VISIBLE);
            rvCoolAsk.setVisibility(View.GONE);
        } else {
            tvNoData.setVisibility(View.GONE);
            rvCoolAsk.setVisibility(View.VISIBLE);
        }
    }
}
