/*
 * Shows a paged list of LWJLEntity items with pull-to-refresh and load-more driven by a
 * BGARefreshLayout. The presenter is asked for page 1 in initView and on every refresh, and for
 * the next page on each pull-up. Its replies arrive in getLwjlList, where the isMore marker
 * decides whether adapter data is replaced or appended. isMoreComp records that an empty or
 * missing list was seen. mIsLoadingMore and mIsShowLoadingMoreView track the load-more footer, so
 * endLoadingMore hides it only after showLoadingMoreView made it visible. Tapping an item opens a
 * detail page in X5WebViewActivity.
 */
package com.sydavan.yunkufang.ui.activity;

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
import com.sydavan.yunkufang.modle.entity.LWJLEntity;
import com.sydavan.yunkufang.ui.adapter.PZWLAdapter;
import com.sydavan.yunkufang.ui.contract.PZWLContract;
import com.sydavan.yunkufang.ui.presenter.PZWLPstImpl;
import com.sydavan.yunkufang.ui.weiget.ControlScrollLayoutManager;
import com.sydavan.yunkufang.view.weight.BGARefreshScrollingUtil;

import java.util.ArrayList;
import java.util.List;

public class PZWLActivity extends BaseActivity<PZWLPstImpl> implements PZWLContract.PZWLView, BGARefreshLayout.BGARefreshLayoutDelegate, View.OnClickListener {
    BGARefreshLayout mSwipeRefreshLayout;
    RecyclerView recycler;
    ImageView img_back;
    TextView tv_no_result;
    RelativeLayout linear;

    private PZWLAdapter adapter;
    BGAMeiTuanRefreshViewHolder meiTuanRefreshViewHolder;
    private ControlScrollLayoutManager mLinearLayoutManager;
    private boolean mIsLoadingMore; //判断是否在加载更多
    private boolean mIsShowLoadingMoreView; //判断是否展示加载更多的View
    View mLoadMoreFooterView;   //加载更多的View

    /**
     * Set whenever a reply carries no list or an empty one; it only decides whether a pull-up
     * shows the footer or a toast.
     */
    private boolean isMoreComp = false;
    /**
     * page starts at 1, is reset to 1 on refresh and is incremented on each pull-up that sends a
     * request; count is the page size sent with every request.
     */
    private int page = 1;
    private int count = 20;
    /**
     * Supplies the user token placed into item detail URLs.
     */
    private SharePrefHelper mSh = SharePrefHelper.getInstance();

    @Override
    protected void doBeforeInitView() {
        setContentView(R.layout.activity_pzwl);
        ButterKnife.bind(this);
    }

    /**
     * 展示加载更多的View
     */
    private void showLoadingMoreView() {
        // Switches the holder's footer to its loading state, shows it and scrolls the list to the
        // bottom so the footer is in view.
        meiTuanRefreshViewHolder.changeToLoadingMore();
        mLoadMoreFooterView.setVisibility(View.VISIBLE);
        BGARefreshScrollingUtil.scrollToBottom(recycler);
    }

    /**
     * 结束加载更多
     */
    public void endLoadingMore() {
        // Does nothing unless a load-more is in progress. The footer is hidden only if it was
        // shown; otherwise only the flag is cleared.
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
        tv_no_result.setText("暂无数据");
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) linear.getLayoutParams();
        lp.setMargins(0,getStatusBarHeight(this),0,0);
        linear.setLayoutParams(lp);
        // Auto-scroll is enabled so that the scrollToBottom call in showLoadingMoreView can move
        // the list.
        mLinearLayoutManager = new ControlScrollLayoutManager(this, recycler);
        adapter = new PZWLAdapter(this);
        mLinearLayoutManager.setCanAutoScroll(true);
        recycler.setLayoutManager(mLinearLayoutManager);


        meiTuanRefreshViewHolder = new BGAMeiTuanRefreshViewHolder(this,true);
        meiTuanRefreshViewHolder.setPullDownImageResource(R.mipmap.release_k_30);
        meiTuanRefreshViewHolder.setChangeToReleaseRefreshAnimResId(R.drawable.bga_refresh_mt_change_to_release_refresh);
        meiTuanRefreshViewHolder.setRefreshingAnimResId(R.drawable.bga_refresh_mt_refreshing);
        // The footer is taken from the holder here, so showLoadingMoreView and endLoadingMore must
        // not run before initView.
        mLoadMoreFooterView = meiTuanRefreshViewHolder.getLoadMoreFooterView();
        meiTuanRefreshViewHolder.setLoadingMoreText("加载更多数据");
        mSwipeRefreshLayout.setRefreshViewHolder(meiTuanRefreshViewHolder);
        recycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.onItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                // Rows with null data are ignored; any other data must be an LWJLEntity.Item or
                // the cast fails.
                LWJLEntity.Item lwjl = (LWJLEntity.Item) data;
                if (lwjl != null) {
                    // The detail URL carries the item type, the current user token and the operate
                    // id as query parameters.
                    String url = "https://m.records.example/recordDetail?type=" + lwjl.type + "&token=" + mSh.getUserToken()+"&operate_id="+lwjl.operate_id;
                    // 日志中不输出token
                    Log.i("CoolAskWebView", "recordDetail type=" + lwjl.type + " operate_id=" + lwjl.operate_id);
                    X5WebViewActivity.startMyPj(PZWLActivity.this, false, url);
                }
            }

            @Override
            public void onItemLongClick(int position, Object data) {

            }
        });
        // The first request passes isMore false, so its reply replaces adapter data rather than
        // appending.
        mPresenter.reqLwjl(page,count, false);
    }

    @Override
    protected void doAfterInitView() {

    }

    @Override
    protected void initListener() {
        mSwipeRefreshLayout.setDelegate(this);
    }

    @Override
    protected PZWLPstImpl createPresenter() {
        return new PZWLPstImpl();
    }

    @Override
    public void getLwjlList(int flag, LWJLEntity entity, boolean isMore) {
        // Flag 0 fills the list. Flags 1 and 2 clear it and show the empty text only for a
        // first-page reply, and change nothing here for a load-more reply.
        switch (flag) {
            case 0:
                List<LWJLEntity.Item> list = entity.list != null ? entity.list : new ArrayList<LWJLEntity.Item>();
                if (isMore) {
                    // An empty extra page marks the end. endLoadingMore runs before the flags are
                    // cleared because it reads them to decide whether to hide the footer.
                    if (list.size() == 0) {
                        isMoreComp = true;
                    }
                    endLoadingMore();
                    mIsLoadingMore = false;
                    mIsShowLoadingMoreView = false;
                    // Appends to the current rows; the cast requires the presenter to deliver an
                    // ArrayList.
                    adapter.addDatas((ArrayList<LWJLEntity.Item>) list);
                    mSwipeRefreshLayout.endLoadingMore();
                } else {
                    // A first-page reply resets the end marker, so after a refresh more pages can
                    // be loaded again unless this first page is itself empty.
                    isMoreComp = false;
                    if (list.size() == 0) {
                        isMoreComp = true;
                        endLoadingMore();
                    }
                    adapter.setDatas((ArrayList<LWJLEntity.Item>) list);
                    mSwipeRefreshLayout.endRefreshing();
                }
                break;
            case 1:
                if(!isMore){
                    adapter.clear();
                    recycler.setVisibility(View.GONE);
                    tv_no_result.setVisibility(View.VISIBLE);
                    mSwipeRefreshLayout.endRefreshing();
                }
                break;
            case 2:
                if (!isMore) {
                    tv_no_result.setVisibility(View.VISIBLE);
                    recycler.setVisibility(View.GONE);
                    adapter.clear();
                    mSwipeRefreshLayout.endRefreshing();
                }
                break;
        }
        // Runs for every flag. A null entity, a null list or an empty list marks the end and
        // closes any open footer. For example, a refresh that returns 0 items sets isMoreComp, so
        // the next pull-up shows the toast instead of the footer.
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

        // Visibility is decided last, from what the adapter actually holds, and overrides whatever
        // the branches above set.
        if(adapter.getDatas().size() == 0){
            tv_no_result.setVisibility(View.VISIBLE);
            recycler.setVisibility(View.GONE);
        }else {
            tv_no_result.setVisibility(View.GONE);
            recycler.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Closes a pending load-more's footer and clears both load-more flags, then restarts at
        // page 1 with isMore false.
        endLoadingMore();
        mIsShowLoadingMoreView = false;
        mIsLoadingMore = false;
        page = 1;
        mPresenter.reqLwjl(page,count, false);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false keeps the layout from entering its own loading-more state, so the footer
        // shown here is the one that gets hidden later.
        if (!isMoreComp) {
            mIsShowLoadingMoreView = true;
            mIsLoadingMore = true;
            showLoadingMoreView();
            page++;
            mPresenter.reqLwjl(page,count, true);
        } else {
            new ToastUtil(this, "加载完成").show();
        }
        // The page advances and a request is sent only while more pages may exist. For example,
        // after page 3 a pull-up asks for page 4 with isMore true. A failed page marks the end, so
        // no later pull-up skips past it; a refresh starts again at page 1.
        return false;
    }

    @Override
    public void onClick(View view) {
        // img_back is routed here by the view binder; other ids are ignored.
        if (view.getId() == R.id.img_back) {
            this.finish();
        }
    }
}
