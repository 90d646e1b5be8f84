/*
 * Lists projects in pages of 20 inside a pull-to-refresh layout. Pull-down reloads page 1 and
 * replaces the adapter data; pull-up asks the presenter for the next page and appends it. The
 * presenter answers through getCXList, whose isCanLoadMore flag tells which of the two requests
 * the answer belongs to. isMoreComp marks the end of the data, mIsLoadingMore and
 * mIsShowLoadingMoreView track the footer, and the empty-result text follows the adapter's item
 * count. Tapping a row opens that project's detail page in a web view, with the user's token in
 * the address.
 */
package com.sydavan.yunkufang.ui.activity;

import android.content.Intent;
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
import com.sydavan.yunkufang.modle.entity.CXEntity;
import com.sydavan.yunkufang.ui.adapter.XMZZAdapter;
import com.sydavan.yunkufang.ui.contract.XMZZContract;
import com.sydavan.yunkufang.ui.presenter.XMZZPstImpl;
import com.sydavan.yunkufang.ui.weiget.ControlScrollLayoutManager;
import com.sydavan.yunkufang.view.weight.BGARefreshScrollingUtil;

import java.util.ArrayList;

public class XMZZActivity extends BaseActivity<XMZZPstImpl> implements XMZZContract.XMZZView, BGARefreshLayout.BGARefreshLayoutDelegate, View.OnClickListener {


    ImageView img_back;
    ImageView img_search;
    RecyclerView recycler;
    BGARefreshLayout mSwipeRefreshLayout;
    TextView tv_nosj;
    RelativeLayout linear;

    private ControlScrollLayoutManager mLinearLayoutManager;
    BGAMeiTuanRefreshViewHolder meiTuanRefreshViewHolder;
    /**
     * Set once a page comes back short or empty; while it is true, a pull-up shows a completion
     * toast instead of the footer. Only a refresh response clears it.
     */
    private boolean isMoreComp = false;
    private XMZZAdapter adapter;
    View mLoadMoreFooterView;
    /**
     * True while a pull-up request is pending; mIsShowLoadingMoreView records whether the footer
     * was shown for it, so endLoadingMore knows whether to hide the footer.
     */
    private boolean mIsLoadingMore;
    private boolean mIsShowLoadingMoreView;
    /**
     * The page sent in the last request, starting at 1; a refresh resets it and every pull-up that
     * requests increments it first.
     */
    private int page = 1;
    /**
     * Page size sent to the presenter; getCXList tests for a short page against a literal 20, so a
     * short page is only detected while the two values agree.
     */
    private int count = 20;
    private int order_type = 0;
    private SharePrefHelper mSh = SharePrefHelper.getInstance();

    @Override
    protected void doBeforeInitView() {
        setContentView(R.layout.activity_xmzz);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {



        RelativeLayout.LayoutParams l=(RelativeLayout.LayoutParams)linear.getLayoutParams();
        l.setMargins(0, getStatusBarHeight(this),0,0);
        linear.setLayoutParams(l);

    }

    /**
     * Puts the holder into loading mode, shows the footer and scrolls the list to the bottom so
     * the footer is on screen.
     */
    private void showLoadingMoreView() {
        meiTuanRefreshViewHolder.changeToLoadingMore();
        mLoadMoreFooterView.setVisibility(View.VISIBLE);
        BGARefreshScrollingUtil.scrollToBottom(recycler);
    }

    /**
     * Does nothing unless a pull-up is pending, and hides the footer only if showLoadingMoreView
     * displayed it; once mIsLoadingMore is false, further calls have no effect.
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
        mLinearLayoutManager = new ControlScrollLayoutManager(this, recycler);
        //设置适配器
        adapter = new XMZZAdapter(this);
        //       打开自动滚动
        mLinearLayoutManager.setCanAutoScroll(true);
        //设置布局管理器
        recycler.setLayoutManager(mLinearLayoutManager);
        // 设置刷新视图
        meiTuanRefreshViewHolder = new BGAMeiTuanRefreshViewHolder(this, true);
        meiTuanRefreshViewHolder.setPullDownImageResource(R.mipmap.release_k_30);
        meiTuanRefreshViewHolder.setChangeToReleaseRefreshAnimResId(R.drawable.bga_refresh_mt_change_to_release_refresh);
        meiTuanRefreshViewHolder.setRefreshingAnimResId(R.drawable.bga_refresh_mt_refreshing);

        // 上拉加载更多视图
        mLoadMoreFooterView = meiTuanRefreshViewHolder.getLoadMoreFooterView();
        meiTuanRefreshViewHolder.setLoadingMoreText("加载更多数据");
        mSwipeRefreshLayout.setRefreshViewHolder(meiTuanRefreshViewHolder);

        //设置adapter
        recycler.setAdapter(adapter);

//获取数据
        mPresenter.reqCXList(page, count, order_type, false);

        // Each row's data is a CXEntity.Item; its id and the stored user token go into the
        // detail-page address that X5WebViewActivity opens. The first page, requested just above
        // with isCanLoadMore false, takes the refresh branch of getCXList.
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.onItemClickListener() {
            @Override
            public void onItemClick(int pos, Object data) {
                CXEntity.Item item = (CXEntity.Item) data;
                String url = "https://m.shop.example/projectDetail?token=" + mSh.getUserToken()+"&project_id="+item.id;
                Log.i("CoolAskWebView", "project_id=" + item.id);
                X5WebViewActivity.startMyPj(XMZZActivity.this, false, url);

            }

            @Override
            public void onItemLongClick(int pos, Object data) {

            }
        });
    }

    @Override
    protected void initListener() {
        // Sends pull-down and pull-up gestures to the two onBGARefreshLayout callbacks below.
        mSwipeRefreshLayout.setDelegate(this);
    }

    @Override
    protected XMZZPstImpl createPresenter() {
        return new XMZZPstImpl();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        endLoadingMore();
        mIsShowLoadingMoreView = false;
        mIsLoadingMore = false;
        //每次进入下拉刷新   肯定为第一页
        page = 1;
        mPresenter.reqCXList(page, count, order_type, false);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // The footer appears and the next page is requested only while more data is expected;
        // after a short page the toast appears instead. For example, if page 2 returned 12 items,
        // the next pull-up shows the toast and requests nothing. A pull-up while the last one's
        // page is still on its way asks for nothing either.
        if (mIsLoadingMore) {
            return false;
        }
        if (!isMoreComp) {
            mIsShowLoadingMoreView = true;
            mIsLoadingMore = true;
            showLoadingMoreView();
            page++;
            mPresenter.reqCXList(page, count, order_type, true);
        } else {
            new ToastUtil(this, "加载完成").show();
        }
        // Returning false keeps BGARefreshLayout out of its own loading-more state, so the footer
        // is driven only by showLoadingMoreView and endLoadingMore.
        return false;
    }


    @Override
    public void getCXList(int code, CXEntity cxEntity, boolean isCanLoadMore) {
        // Code 0 carries data. Codes 1 and 2 are handled alike here, and clear the list and close
        // the header only when they answer a refresh.
        switch (code) {
            case 0:
                if (isCanLoadMore) {
                    // A page with fewer than 20 items is the last one. For example, a pull-up for
                    // page 3 that returns 7 items appends them and sets isMoreComp.
                    if (cxEntity.list.size() < 20) {
                        isMoreComp = true;
                    }
                    endLoadingMore();
                    mIsLoadingMore = false;
                    mIsShowLoadingMoreView = false;
                    adapter.addDatas((ArrayList<CXEntity.Item>) cxEntity.list);
                    mSwipeRefreshLayout.endLoadingMore();
                } else {
                    // A refresh starts over, so isMoreComp is cleared first and set again only if
                    // this first page is already short.
                    isMoreComp = false;
                    if (cxEntity.list.size() < 20) {
                        isMoreComp = true;
                        endLoadingMore();
                        if (cxEntity.list.size() == 0) {
                            tv_nosj.setVisibility(View.VISIBLE);
                        } else {
                            tv_nosj.setVisibility(View.GONE);
                        }
                    }
                    adapter.setDatas((ArrayList<CXEntity.Item>) cxEntity.list);
                    mSwipeRefreshLayout.endRefreshing();
                }
                break;
            case 1:
                if (!isCanLoadMore) {
                    adapter.clear();
                    tv_nosj.setVisibility(View.VISIBLE);
                    mSwipeRefreshLayout.endRefreshing();
                }
                break;
            case 2:
                if (!isCanLoadMore) {
                    tv_nosj.setVisibility(View.VISIBLE);
                    adapter.clear();
                    mSwipeRefreshLayout.endRefreshing();
                }
                break;
        }
        // Whatever the code, a missing response, a missing list or an empty list means there are
        // no more pages, and any pending footer is closed.
        if (cxEntity != null) {
            if (cxEntity.list != null) {
                if (cxEntity.list.size() == 0) {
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


        // The empty-result text finally follows the adapter's total count and overrides the
        // earlier branches. After a failed pull-up, for example, the rows already shown keep it
        // hidden.
        if (adapter.getDatas().size() == 0) {
            tv_nosj.setVisibility(View.VISIBLE);
        } else {
            tv_nosj.setVisibility(View.GONE);
        }


    }

    @Override
    public void onClick(View v) {
        // Handles the two ids the binder routes here: back closes the screen and search opens
        // SearchCXSCActivity.
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;

            case R.id.img_search:
                //              搜索
                Intent intent1 = new Intent(XMZZActivity.this, SearchCXSCActivity.class);
                startActivity(intent1);
                break;


        }
    }
}
