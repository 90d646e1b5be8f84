/*
 * Lists help-centre questions in a paged RecyclerView with pull-to-refresh and load-more provided
 * by BGARefreshLayout. Page 1 is requested in initView and again on every pull-down; each
 * load-more before the last page raises page and asks for the next one with isMore set. getHelp receives each page,
 * either replacing the list or appending to it. The adapter and the items list are always updated
 * together, because item clicks look up items by position. The flags mIsLoadingMore,
 * mIsShowLoadingMoreView and isMoreComp track the footer state and whether the last page has
 * arrived.
 */
package com.sydavan.yunkufang.ui.activity;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.sydavan.yunkufang.App;
import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.adapter.base.BaseRecyclerAdapter;
import com.sydavan.yunkufang.framwork.mvp.BaseActivity;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.modle.entity.HelpEntity;
import com.sydavan.yunkufang.ui.adapter.HelpAdapter;
import com.sydavan.yunkufang.ui.contract.HelpCenterContract;
import com.sydavan.yunkufang.ui.presenter.HelpPstImpl;
import com.sydavan.yunkufang.view.weight.BGARefreshScrollingUtil;

import java.util.ArrayList;
import java.util.List;

public class HelpCenterActivity extends BaseActivity<HelpPstImpl> implements HelpCenterContract.HelpCenterView, BGARefreshLayout.BGARefreshLayoutDelegate, View.OnClickListener{
    RecyclerView recycler;
    BGARefreshLayout mSwipeRefreshLayout;
    ImageView img_back;
    RelativeLayout linear;
    private HelpAdapter adapter;
    BGAMeiTuanRefreshViewHolder meiTuanRefreshViewHolder;
    View mLoadMoreFooterView;
    /**
     * One-based page number sent to the presenter; a refresh resets it to 1.
     */
    private int page = 1;
    /**
     * Page size for requests; getHelp treats any page with fewer than 15 entries as the last one.
     */
    private int count = 15;
    private boolean mIsLoadingMore;
    private boolean mIsShowLoadingMoreView;
    /**
     * Set once a short, empty or missing page arrives; while it is set, load-more shows a toast
     * instead of the footer.
     */
    private boolean isMoreComp = false;

    /**
     * Mirrors the adapter's data so the click handler can read the item at a position.
     */
    private List<HelpEntity.HelpItem> items = new ArrayList<>();
    @Override
    protected void doBeforeInitView() {
        setContentView(R.layout.activity_help);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) linear.getLayoutParams();
        layoutParams.setMargins(0,getStatusBarHeight(this),0,0);
        linear.setLayoutParams(layoutParams);
        LinearLayoutManager manager = new LinearLayoutManager(App.getMContext());
        manager.setOrientation(RecyclerView.VERTICAL);
        adapter = new HelpAdapter(this);
        recycler.setLayoutManager(manager);
        // The second argument enables the load-more footer, whose view is kept in
        // mLoadMoreFooterView so it can be shown and hidden by hand.
        meiTuanRefreshViewHolder = new BGAMeiTuanRefreshViewHolder(this, true);
        meiTuanRefreshViewHolder.setPullDownImageResource(R.mipmap.release_k_1);
        meiTuanRefreshViewHolder.setChangeToReleaseRefreshAnimResId(R.drawable.bga_refresh_mt_change_to_release_refresh);
        meiTuanRefreshViewHolder.setRefreshingAnimResId(R.drawable.bga_refresh_mt_refreshing);
        mLoadMoreFooterView = meiTuanRefreshViewHolder.getLoadMoreFooterView();
        meiTuanRefreshViewHolder.setLoadingMoreText("加载更多数据");
        mSwipeRefreshLayout.setRefreshViewHolder(meiTuanRefreshViewHolder);
        recycler.setAdapter(adapter);
        // The first page is requested as a refresh (isMore false), so its reply replaces the list.
        mPresenter.reqHelp(page,count,false);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.onItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                // The question id from items is appended to the page address, and the whole item
                // is passed on as well.
                X5WebViewActivity.startHelp(HelpCenterActivity.this,true,"https://m.shopapp.example/question?unbind=0&id="+items.get(position).id,items.get(position));
            }

            @Override
            public void onItemLongClick(int position, Object data) {

            }
        });
    }

    /**
     * Switches the footer into its loading state, makes it visible and scrolls the list to the end
     * so the footer can be seen.
     */
    private void showLoadingMoreView() {
        meiTuanRefreshViewHolder.changeToLoadingMore();
        mLoadMoreFooterView.setVisibility(View.VISIBLE);
        BGARefreshScrollingUtil.scrollToBottom(recycler);
    }
    /**
     * Does nothing unless a load-more is in progress; it hides the footer only if
     * showLoadingMoreView was used for that load.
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
    protected HelpPstImpl createPresenter() {
        return new HelpPstImpl();
    }

    @Override
    public void getHelp(int flag, HelpEntity helpEntity,boolean isMore) {
        switch (flag){
            // Flag 0 carries a page of results; isMore tells whether it follows a load-more or a
            // refresh.
            case 0:
                if (isMore){
                    // Example: a load-more page of 7 items is under 15, so isMoreComp becomes true
                    // and the next load-more only shows the toast.
                    if (helpEntity.list.size()<15){
                        isMoreComp = true;
                    }
                    endLoadingMore();
                    mIsLoadingMore = false;
                    mIsShowLoadingMoreView = false;
                    items.addAll(helpEntity.list);
                    // Appends to both items and the adapter so positions stay aligned.
                    adapter.addDatas((ArrayList<HelpEntity.HelpItem>)helpEntity.list);
                    mSwipeRefreshLayout.endLoadingMore();
                }else {
                    isMoreComp = false;
                    if (helpEntity.list.size()<15){
                        isMoreComp = true;
                        endLoadingMore();
                    }
                    // A refresh replaces the contents of both items and the adapter.
                    items.clear();
                    items.addAll(helpEntity.list);
                    adapter.setDatas((ArrayList<HelpEntity.HelpItem>)helpEntity.list);
                    // The Handler is bound to the calling thread's looper, and the refresh header
                    // closes 800 ms after the new data is set.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            mSwipeRefreshLayout.endRefreshing();

                        }
                    }, 800);
                }

                break;
            // Flag 1, a failed request, closes the refresh header.
            case 1:
                if (!isMore){
                    mSwipeRefreshLayout.endRefreshing();
                }
                break;
            // Flag 2 on a refresh empties both lists and closes the header; on a load-more nothing
            // changes here.
            case 2:
                if (!isMore){
                    if (items!=null&&items.size()>0){
                        items.clear();
                    }
                    adapter.clear();
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            mSwipeRefreshLayout.endRefreshing();
                        }
                    }, 800);
                }
                break;
        }


        // This runs for every flag: a null entity, a null list or a list under 15 marks the end of
        // the data and ends any load-more in progress.
        if (helpEntity!=null){
            if (helpEntity.list!=null) {
                if (helpEntity.list.size() < 15) {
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

    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Clears the load-more flags before restarting at page 1, so a reply for an older
        // load-more is not treated as still pending.
        endLoadingMore();
        mIsShowLoadingMoreView = false;
        mIsLoadingMore = false;
        page = 1;
        mPresenter.reqHelp(page,count,false);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        if (!isMoreComp){
            mIsShowLoadingMoreView = true;
            mIsLoadingMore = true;
            showLoadingMoreView();
            page++;
            mPresenter.reqHelp(page,count,true);
        }else {
            new ToastUtil(this,"加载完成").show();
        }
        // Returning false leaves the footer under this class's control through showLoadingMoreView
        // and endLoadingMore.
        return false;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.img_back) {
            finish();
        }
    }
}
