/*
 * Shows a paged list of RGEntity items with pull-to-refresh and pull-up loading. Tapping a row
 * opens a project detail web page, and the search image opens SearchJXQRGActivity. Setup follows
 * the same BaseActivity order as in JXQActivity. Each request sends page, count and order_type
 * through the presenter, and the results come back through getJXQRGList. Here the list counts as
 * exhausted when a page returns fewer than count items, and the loading flags track the footer
 * between the pull-up callback and that response.
 */
package com.sydavan.yunkufang.ui.activity;

import android.content.Intent;
import android.os.Handler;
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
import com.sydavan.yunkufang.modle.entity.RGEntity;
import com.sydavan.yunkufang.ui.adapter.JXQRGAdapter;
import com.sydavan.yunkufang.ui.contract.JXQRGContract;
import com.sydavan.yunkufang.ui.presenter.JXQRGPstImpl;
import com.sydavan.yunkufang.ui.weiget.ControlScrollLayoutManager;
import com.sydavan.yunkufang.view.weight.BGARefreshScrollingUtil;

import java.util.ArrayList;

public class JXQRGActivity extends BaseActivity<JXQRGPstImpl> implements JXQRGContract.JXQRGView, BGARefreshLayout.BGARefreshLayoutDelegate, View.OnClickListener {
    ImageView img_back;
    ImageView img_search;
    RecyclerView recycler;
    BGARefreshLayout mSwipeRefreshLayout;
    TextView tv_no_result;
    RelativeLayout linear;
    private ControlScrollLayoutManager mLinearLayoutManager;
    BGAMeiTuanRefreshViewHolder meiTuanRefreshViewHolder;
    private boolean mIsLoadingMore;
    private boolean mIsShowLoadingMoreView;
    View mLoadMoreFooterView;
    private boolean isMoreComp = false;
    private JXQRGAdapter adapter;
    private int page = 1;
    private int count = 20;
    /**
     * Sent with every list request; no shown code changes it from 0.
     */
    private int order_type = 0;
    private SharePrefHelper mSh = SharePrefHelper.getInstance();

    @Override
    protected void doBeforeInitView() {
        setContentView(R.layout.activity_jxqrg);
        ButterKnife.bind(this);
    }

    /**
     * 显示上拉加载更多控件
     */
    private void showLoadingMoreView() {
        meiTuanRefreshViewHolder.changeToLoadingMore();
        mLoadMoreFooterView.setVisibility(View.VISIBLE);
        BGARefreshScrollingUtil.scrollToBottom(recycler);
    }

    /**
     * 根据具体情况是否结束上拉加载更多
     */
    public void endLoadingMore() {
        if (mIsLoadingMore) {
            if (mIsShowLoadingMoreView) {
                mIsLoadingMore = false;
                // 隐藏加载更多控件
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
        lp.setMargins(0, getStatusBarHeight(this), 0, 0);
        linear.setLayoutParams(lp);
    }

    @Override
    protected void doAfterInitView() {
        mLinearLayoutManager = new ControlScrollLayoutManager(this, recycler);
        adapter = new JXQRGAdapter(this);
        mLinearLayoutManager.setCanAutoScroll(true);
        recycler.setLayoutManager(mLinearLayoutManager);
        meiTuanRefreshViewHolder = new BGAMeiTuanRefreshViewHolder(this, true);
        meiTuanRefreshViewHolder.setPullDownImageResource(R.mipmap.release_k_30);
        meiTuanRefreshViewHolder.setChangeToReleaseRefreshAnimResId(R.drawable.bga_refresh_mt_change_to_release_refresh);
        meiTuanRefreshViewHolder.setRefreshingAnimResId(R.drawable.bga_refresh_mt_refreshing);
        mLoadMoreFooterView = meiTuanRefreshViewHolder.getLoadMoreFooterView();
        meiTuanRefreshViewHolder.setLoadingMoreText("加载更多数据");
        mSwipeRefreshLayout.setRefreshViewHolder(meiTuanRefreshViewHolder);
        recycler.setAdapter(adapter);
        // The first request asks for page 1 with isMore false, so its response replaces the
        // adapter data.
        mPresenter.reqJXQRGList(page, count, order_type, false);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.onItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                // The adapter passes the row's data as an Object, so it is cast back to the item
                // type here.
                RGEntity.Item item = (RGEntity.Item) data;
                String url = "https://m.host.example/projectDetail"
                        + "?token=" + mSh.getUserToken()
                        + "&project_id=" + item.id;

                // is_me must parse as an integer; otherwise NumberFormatException is thrown from
                // the click handler.
                X5WebViewActivity.startJXQRG(JXQRGActivity.this, false, url, Integer.parseInt(item.is_me));
            }

            @Override
            public void onItemLongClick(int position, Object data) {

            }
        });
    }

    @Override
    protected void initListener() {
        mSwipeRefreshLayout.setDelegate(this);

    }

    @Override
    protected JXQRGPstImpl createPresenter() {
        return new JXQRGPstImpl();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Pull-down ends any pending load-more, hiding its footer, and restarts at page 1;
        // isMoreComp is reset in the response.
        endLoadingMore();
        mIsShowLoadingMoreView = false;
        page = 1;
        mPresenter.reqJXQRGList(page, count, order_type, false);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        if (isMoreComp == false) {
            mIsShowLoadingMoreView = true;
            mIsLoadingMore = true;
            showLoadingMoreView();
            page++;
            mPresenter.reqJXQRGList(page, count, order_type, true);
        } else {
            new ToastUtil(this, "加载完成").show();
        }
        return false;
    }

    @Override
    public void getJXQRGList(int flag, RGEntity rgEntity, boolean isMore) {
        // A load-more reply that arrives after a pull-down reset page to 1 belongs to the old list
        // and is dropped.
        if (isMore && page == 1) {
            return;
        }
        // Flag 0 reads rgEntity.list directly, so on that path rgEntity and its list must not be
        // null.
        switch (flag) {
            case 0:
                if (isMore) {
                    // A short page means there are no more pages. With count 20, a page of 13 sets
                    // isMoreComp, while a full page of 20 leaves more pages possible.
                    if (rgEntity.list.size() < count) {
                        isMoreComp = true;
                    }
                    endLoadingMore();
                    mIsLoadingMore = false;
                    mIsShowLoadingMoreView = false;
                    adapter.addDatas((ArrayList) rgEntity.list);
                    mSwipeRefreshLayout.endLoadingMore();


                } else {
                    isMoreComp = false;
                    // A short first page ends loading and switches the no-result text by size. A
                    // full page of 20 hides that text.
                    if (rgEntity.list.size() < count) {
                        isMoreComp = true;
                        endLoadingMore();
                        if (rgEntity.list.size() == 0) {
                            tv_no_result.setVisibility(View.VISIBLE);
                        } else {
                            tv_no_result.setVisibility(View.GONE);
                        }
                    } else {
                        tv_no_result.setVisibility(View.GONE);
                    }
                    adapter.setDatas((ArrayList) rgEntity.list);
                    // The refresh header closes 800 ms after the data is set.
                    new Handler()
                            .postDelayed(new Runnable() {
                                public void run() {
                                    mSwipeRefreshLayout.endRefreshing();
                                }
                            }, 800);


                }
                break;
            case 1:
                // Flag 1 clears the rows, shows the no-result text and closes the refresh header
                // only for the first page; a failed load-more keeps the rows, ends its footer and
                // steps its page back.
                if (!isMore){
                    adapter.clear();
                    tv_no_result.setVisibility(View.VISIBLE);
                    mSwipeRefreshLayout.endRefreshing();
                } else {
                    endLoadingMore();
                    mSwipeRefreshLayout.endLoadingMore();
                    page--;
                }
                break;
            case 2:
                // Flag 2 on the first page clears the rows and closes the refresh header; on a
                // load-more it ends the footer and marks the end.
                if (!isMore) {
                    tv_no_result.setVisibility(View.VISIBLE);
                    adapter.clear();
                    mSwipeRefreshLayout.endRefreshing();
                } else {
                    isMoreComp = true;
                    endLoadingMore();
                }
                break;
            default:
                break;
        }


    }


    @Override
    public void onClick(View v) {
        // The binder sends both the back and search images here, and the view id decides the
        // action.
        switch (v.getId()){
            case R.id.img_back:
                finish();
                break;
            case R.id.img_search:
                Intent intent = new Intent(this, SearchJXQRGActivity.class);
                startActivity(intent);
                break;
        }
    }

}
