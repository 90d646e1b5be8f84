/*
 * Shows a paged list of withdrawal records with pull-to-refresh and load-more, 20 items per page.
 * initView sets up the list and requests page 1. The refresh delegate resets the page to 1, and
 * the load-more delegate advances it. getTXJLList either replaces or appends the returned items,
 * depending on isMore. When a page comes back short (fewer than 20 items) or empty, isMoreComp is
 * set, and later load-more attempts show a completion toast. After every response, the empty-state
 * text or the list is shown based on how many items the adapter holds.
 */
package com.sydavan.yunkufang.ui.activity;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.sydavan.yunkufang.App;
import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.adapter.base.BaseRecyclerAdapter;
import com.sydavan.yunkufang.framwork.mvp.BaseActivity;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.modle.entity.TXJLEntity;
import com.sydavan.yunkufang.ui.adapter.TXJLAdapter;
import com.sydavan.yunkufang.ui.contract.TXJLContract;
import com.sydavan.yunkufang.ui.presenter.TXJLPstImpl;
import com.sydavan.yunkufang.view.weight.BGARefreshScrollingUtil;

import java.util.ArrayList;
import java.util.List;

public class TXJLActivity extends BaseActivity<TXJLPstImpl> implements TXJLContract.TXJLView, BGARefreshLayout.BGARefreshLayoutDelegate {

    RelativeLayout linear;
    RecyclerView recycler;
    TextView tv_nosj;
    BGARefreshLayout mSwipeRefreshLayout;
    ImageView img_back;


    private TXJLAdapter adapter;
    /**
     * Page number of the most recent request. Refresh resets it to 1, each load-more request adds
     * 1, and a failed one takes it back.
     */
    private int page = 1;
    private SharePrefHelper mSh = SharePrefHelper.getInstance();
    View mLoadMoreFooterView;
    BGAMeiTuanRefreshViewHolder meiTuanRefreshViewHolder;
    /**
     * Set while a load-more request is in flight. endLoadingMore acts only while it is true.
     */
    private boolean mIsLoadingMore;
    private boolean mIsShowLoadingMoreView;
    /**
     * True once a page returns fewer than 20 items, an empty list, or no list. A full first page
     * resets it to false.
     */
    private boolean isMoreComp = false;

    @Override
    protected void doBeforeInitView() {
        setContentView(R.layout.activity_txjl);
        ButterKnife.bind(this);
        // Unlike TXInfoActivity, the status-bar margin is applied here, right after binding.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) linear.getLayoutParams();
        lp.setMargins(0, getStatusBarHeight(this), 0, 0);
        linear.setLayoutParams(lp);
    }

    @Override
    protected void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(App.getMContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);

        adapter = new TXJLAdapter(this);

        recycler.setLayoutManager(manager);

        // The refresh header is configured with the pull-down image and animations, then passed to
        // the refresh layout.
        meiTuanRefreshViewHolder = new BGAMeiTuanRefreshViewHolder(this, true);
        meiTuanRefreshViewHolder.setPullDownImageResource(R.mipmap.release_k_1);
        meiTuanRefreshViewHolder.setChangeToReleaseRefreshAnimResId(R.drawable.bga_refresh_mt_change_to_release_refresh);
        meiTuanRefreshViewHolder.setRefreshingAnimResId(R.drawable.bga_refresh_mt_refreshing);
        mLoadMoreFooterView = meiTuanRefreshViewHolder.getLoadMoreFooterView();
        mSwipeRefreshLayout.setRefreshViewHolder(meiTuanRefreshViewHolder);

        recycler.setAdapter(adapter);

        // A tap builds a detail-page address from the stored user token and the tapped item's id,
        // then opens it in X5WebViewActivity.
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.onItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                TXJLEntity.Item item = (TXJLEntity.Item) data;
                String url = "https://m.shop.example/withdrawDetail?token=" + mSh.getUserToken() + "&id=" + item.id;
                Log.i("CoolAskWebView", "withdrawDetail id=" + item.id);
                X5WebViewActivity.startMyPj(TXJLActivity.this, false, url);
            }

            @Override
            public void onItemLongClick(int position, Object data) {

            }
        });

        // The first load asks for page 1 with isMore false, so the response replaces the adapter
        // data.
        mPresenter.reqTXJLList(page, 20, false);

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    private void showLoadingMoreView() {
        meiTuanRefreshViewHolder.changeToLoadingMore();
        mLoadMoreFooterView.setVisibility(View.VISIBLE);
        BGARefreshScrollingUtil.scrollToBottom(recycler);
    }

    /**
     * Clears mIsLoadingMore. It hides the footer and ends the header animation only if the footer
     * was shown for this load.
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

    }

    @Override
    protected void initListener() {
        mSwipeRefreshLayout.setDelegate(this);
    }

    @Override
    protected TXJLPstImpl createPresenter() {
        return new TXJLPstImpl();
    }

    /**
     * Resets the load-more flags and goes back to page 1. Because isMore is false, the response
     * replaces the list and re-evaluates isMoreComp.
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        endLoadingMore();
        mIsShowLoadingMoreView = false;
        mIsLoadingMore = false;
        page =  1;
        mPresenter.reqTXJLList(page, 20, false);
    }

    /**
     * Advances the page and requests it behind the loading footer; once isMoreComp is set, only a
     * toast is shown.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        if (!isMoreComp) {
            mIsShowLoadingMoreView = true;
            mIsLoadingMore = true;
            showLoadingMoreView();
            page = page + 1;
            mPresenter.reqTXJLList(page, 20, true);
        } else {
            new ToastUtil(TXJLActivity.this, "加载完成").show();
        }
        return false;
    }

    /**
     * Flag 0 carries data, flag 1 steps a failed load-more's page back and hides its footer or
     * closes a failed refresh's header, and flag 2 on a refresh clears the list and shows the
     * empty state. For example, if page 3 returns 7 items, they are appended and isMoreComp
     * becomes true.
     */
    @Override
    public void getTXJLList(int flag, TXJLEntity txjlEntity, boolean isMore) {
        if (txjlEntity != null) {
            List<TXJLEntity.Item> items = txjlEntity.list;
            switch (flag) {
                case 0:
                    if (isMore) {
                        if (items.size() < 20) {
                            isMoreComp = true;
                        }
                        endLoadingMore();
                        mIsLoadingMore = false;
                        mIsShowLoadingMoreView = false;
                        adapter.addDatas((ArrayList) items);
                        mSwipeRefreshLayout.endLoadingMore();
                    } else {
                        // The reset is needed so that a full first page after a refresh allows
                        // load-more again.
                        isMoreComp = false;
                        if (items.size() < 20) {
                            isMoreComp = true;
                            endLoadingMore();
                        }
                        adapter.setDatas((ArrayList) items);
                        mSwipeRefreshLayout.endRefreshing();

                    }
                    break;
                case 1:
                    break;
                case 2:

                    if (!isMore) {
                        tv_nosj.setVisibility(View.VISIBLE);
                        recycler.setVisibility(View.GONE);

                        adapter.clear();
                        mSwipeRefreshLayout.endRefreshing();
                    }
                    break;
            }

            // Runs for every flag. A null or empty list marks the end of paging regardless of
            // which branch ran above.
            if (txjlEntity != null) {
                if (txjlEntity.list != null) {
                    if (items.size() == 0) {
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

        } else if (isMore) {
            page--;
            endLoadingMore();
        } else {
            mSwipeRefreshLayout.endRefreshing();
        }
        // Visibility depends on how many items the adapter holds after this response, not on the
        // flag.
        if (adapter.getDatas().size() == 0) {
            tv_nosj.setVisibility(View.VISIBLE);
            recycler.setVisibility(View.GONE);
        } else {
            tv_nosj.setVisibility(View.GONE);
            recycler.setVisibility(View.VISIBLE);
        }
    }
}
