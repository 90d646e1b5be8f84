/*
 * Shows a paged list of logistics records for the operate_id passed in the intent, with
 * pull-to-refresh and load-more at the bottom. A refresh resets to page 1 and asks the presenter
 * for a fresh page; a load-more increments page and asks for the next one. Both replies come back
 * through getWLInfo, which replaces or appends the adapter data and closes the matching refresh or
 * footer state. isMoreComp records that an empty page was seen, while mIsLoadingMore and
 * mIsShowLoadingMoreView track the footer, which is shown and hidden by hand. A copy action puts a
 * record's shipping number on the clipboard.
 */
package com.sydavan.yunkufang.ui.activity;

import android.content.ClipboardManager;
import android.content.Context;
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
import com.sydavan.yunkufang.framwork.mvp.BaseActivity;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.modle.entity.WLEntity;
import com.sydavan.yunkufang.ui.adapter.WLInfoAdapter;
import com.sydavan.yunkufang.ui.contract.WLContract;
import com.sydavan.yunkufang.ui.presenter.WLPstImpl;
import com.sydavan.yunkufang.view.OffsetLinearLayoutManager;
import com.sydavan.yunkufang.view.weight.BGARefreshScrollingUtil;

import java.util.ArrayList;
import java.util.List;

public class WLActivity extends BaseActivity<WLPstImpl> implements WLContract.WLView, BGARefreshLayout.BGARefreshLayoutDelegate, WLInfoAdapter.OnCopyListener, View.OnClickListener {

    RecyclerView rvCoolAsk;  //物流内容信息
    BGARefreshLayout blRefresh;//下拉刷新
    TextView tvNoData; //空布局的显示
    ImageView img_back; //返回
    RelativeLayout linear;

    /**
     * 1-based page number: reset to 1 on refresh and incremented on each load-more, so after two
     * load-mores it is 3.
     */
    private int page = 1;  //开始页数
    private int count = 20;  // 一页显示的数据的条数
    private LinearLayoutManager manager;  //线性布局
    private WLInfoAdapter adapter; //物流信息适配器
    private SharePrefHelper mSh; //数据存储
    private String operate_id;
    /**
     * Set once a page comes back empty or without a list; while it is true, load-more shows a
     * "load complete" toast instead of the footer.
     */
    private boolean isMoreComp = false;  //是否加载完成
    private boolean mIsShowLoadingMoreView;
    private boolean mIsLoadingMore;
    private View mLoadMoreFooterView;
    private BGAMeiTuanRefreshViewHolder meiTuanRefreshViewHolder;

    @Override
    protected void doBeforeInitView() {
        setContentView(R.layout.activity_wlinfo);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        // The cast requires linear's parent to be a RelativeLayout; the top margin equal to the
        // status bar height moves the header below the status bar.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) linear.getLayoutParams();
        //获取状态栏高度
        int statusHeight =  getStatusBarHeight(WLActivity.this);
        //动态设置高度
        params.setMargins(0, statusHeight, 0, 0);
        linear.setLayoutParams(params);
        if(getIntent().hasExtra("operate_id")){
            operate_id = getIntent().getStringExtra("operate_id");
        }
        manager = new LinearLayoutManager(App.getMContext());  //实例化线性布局
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new WLInfoAdapter(this,this);
        rvCoolAsk.setLayoutManager(new OffsetLinearLayoutManager(App.getMContext()));
        // The refresh holder supplies both the pull-down header animation and the load-more footer
        // kept in mLoadMoreFooterView, which showLoadingMoreView and endLoadingMore toggle
        // directly.
        meiTuanRefreshViewHolder = new BGAMeiTuanRefreshViewHolder(this, true);
        meiTuanRefreshViewHolder.setPullDownImageResource(R.mipmap.release_k_1);
        meiTuanRefreshViewHolder.setChangeToReleaseRefreshAnimResId(R.drawable.bga_refresh_mt_change_to_release_refresh);
        meiTuanRefreshViewHolder.setRefreshingAnimResId(R.drawable.bga_refresh_mt_refreshing);
        mLoadMoreFooterView = meiTuanRefreshViewHolder.getLoadMoreFooterView();
        meiTuanRefreshViewHolder.setLoadingMoreText("加载更多数据");
        blRefresh.setRefreshViewHolder(meiTuanRefreshViewHolder);
        rvCoolAsk.setAdapter(adapter);
        tvNoData.setText("暂无物流信息");
        // First load asks for page 1 as a non-load-more request, so getWLInfo will replace the
        // adapter data.
        mPresenter.reqWLInfo(operate_id,page,count,false);
    }

    /**
     * 显示加载下一页的下标
     */
    private void showLoadingMoreView() {
        meiTuanRefreshViewHolder.changeToLoadingMore();
        mLoadMoreFooterView.setVisibility(View.VISIBLE);
        // Scrolling to the bottom keeps the newly shown footer in view.
        BGARefreshScrollingUtil.scrollToBottom(rvCoolAsk);
    }

    /**
     * 结束加载下一页
     */
    public void endLoadingMore() {
        // Does nothing unless a load-more is in flight, and hides the footer only if
        // showLoadingMoreView made it visible.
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
        blRefresh.setDelegate(this);
    }

    @Override
    protected WLPstImpl createPresenter() {
        return new WLPstImpl();
    }

    @Override
    public void getWLInfo(int flag,  WLEntity entity, boolean isMore) {
        List<WLEntity.Item> list = null;
        if(entity!= null){
             list = entity.list != null ? entity.list : new ArrayList<WLEntity.Item>();
            switch (flag){
            case 0:
                // Load-more reply: an empty page marks the end, the footer is closed, both flags
                // are cleared and the rows are appended. The cast assumes the list is an
                // ArrayList.
                if (isMore){
                    if(list.size() == 0){
                        isMoreComp = true;
                    }
                    endLoadingMore();
                    mIsLoadingMore = false;
                    mIsShowLoadingMoreView = false;
                    adapter.addDatas((ArrayList<WLEntity.Item>) list);
                    blRefresh.endLoadingMore();

                }else {
                    // A page-1 reply resets the end marker so that a refreshed list can page
                    // again, then replaces all rows.
                    isMoreComp = false;
                    if (list.size() == 0) {
                        isMoreComp = true;
                        endLoadingMore();
                    }
                    adapter.setDatas((ArrayList<WLEntity.Item>) list);
                    blRefresh.endRefreshing();
                }
                break;
            case 1:
                // Flag 1 clears the rows even on a load-more reply, while flag 2 below keeps them
                // in that case.
                adapter.clear();
                if(!isMore){
                    rvCoolAsk.setVisibility(View.GONE);
                    tvNoData.setVisibility(View.VISIBLE);
                    adapter.clear();
                    blRefresh.endRefreshing();
                }
                break;
            case 2:
                if(!isMore){
                        tvNoData.setVisibility(View.VISIBLE);
                        rvCoolAsk.setVisibility(View.GONE);
                        adapter.clear();
                        blRefresh.endRefreshing();
                }
                break;
        }
            // For any flag, a null or empty list also marks the end and closes a pending
            // load-more.
            if (entity!= null) {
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
        } else {
            // A failed request ends the refresh, or closes the load-more and gives its page back.
            blRefresh.endRefreshing();
            if (isMore) {
                endLoadingMore();
                page--;
            }
        }
        // Final visibility depends only on what the adapter holds, so an empty load-more reply
        // after earlier pages keeps the list shown.
        if(adapter.getDatas().size() == 0){
            tvNoData.setVisibility(View.VISIBLE);
            rvCoolAsk.setVisibility(View.GONE);
        }else{
            tvNoData.setVisibility(View.GONE);
            rvCoolAsk.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Closes a pending load-more's footer and clears the load-more flags, then requests
        // page 1.
        endLoadingMore();
        mIsShowLoadingMoreView = false;
        mIsLoadingMore = false;
        page = 1;
        mPresenter.reqWLInfo(operate_id,page,count,false);    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // The footer is shown and the next page requested only while more pages may exist; once
        // isMoreComp is set, a toast is shown instead.
        if (!isMoreComp) {
            mIsShowLoadingMoreView = true;
            mIsLoadingMore = true;
            showLoadingMoreView();
            page++;
            mPresenter.reqWLInfo(operate_id,page,count,true);
        } else {
            ToastUtil mToast = new ToastUtil(this,"加载完成");
            mToast.show();
        }
        return false;
    }

    @Override
    public void onCopy(int position, WLEntity.Item item) {
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // Copies the record's shipping_sn as plain text through the framework ClipboardManager,
        // then confirms with a toast.
        cmb.setText(item.shipping_sn);
        ToastUtil mToast = new ToastUtil(this,"复制成功");
        mToast.show();
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.img_back) {
            finish();
        }
    }
}
