/*
 * Sets up a refreshable list screen that shows a WLJLAdapter under a pull-down header, with a
 * load-more footer from a BGAMeiTuanRefreshViewHolder. The activity acts as the refresh delegate:
 * pulling down resets page to 1, and reaching the bottom shows the footer unless isMoreComp is
 * set, in which case a "load complete" toast appears. endLoadingMore is the counterpart that
 * clears the in-flight flag and hides the footer if it was shown.
 */
package com.sydavan.yunkufang.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import butterknife.ButterKnife;

import com.sydavan.yunkufang.App;
import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.mvp.BaseActivity;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.ui.adapter.WLJLAdapter;
import com.sydavan.yunkufang.ui.contract.WLJLContract;
import com.sydavan.yunkufang.ui.presenter.WLJLPstImpl;
import com.sydavan.yunkufang.view.weight.BGARefreshScrollingUtil;

public class WLJLActivity extends BaseActivity<WLJLPstImpl> implements WLJLContract.WLJLView, BGARefreshLayout.BGARefreshLayoutDelegate {

    RecyclerView recycler;
    BGARefreshLayout mSwipeRefreshLayout;
    TextView tv_no_result;
    LinearLayout linear;
    WLJLAdapter adapter;
    private boolean isMoreComp = false;
    /**
     * page starts at 1, and count is the page size of 20.
     */
    private int page = 1 , count = 20;
    private boolean mIsShowLoadingMoreView;
    private boolean mIsLoadingMore;
    BGAMeiTuanRefreshViewHolder meiTuanRefreshViewHolder;
    View mLoadMoreFooterView;
    ImageView img_back;
    @Override
    protected void doBeforeInitView() {
        setContentView(R.layout.activity_wljl);
        ButterKnife.bind(this);

    }

    @Override
    protected void initView() {
        // A top margin equal to the status bar height moves the header below the status bar;
        // linear's parent must be a RelativeLayout for this cast.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) linear.getLayoutParams();
        //获取状态栏高度
        int statusHeight =  getStatusBarHeight(this);
        //动态设置高度
        params.setMargins(0, statusHeight, 0, 0);
        linear.setLayoutParams(params);
        LinearLayoutManager manager = new LinearLayoutManager(App.getMContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new WLJLAdapter(this);
        recycler.setLayoutManager(manager);
        meiTuanRefreshViewHolder = new BGAMeiTuanRefreshViewHolder(this, true);
        meiTuanRefreshViewHolder.setPullDownImageResource(R.mipmap.release_k_30);
        meiTuanRefreshViewHolder.setChangeToReleaseRefreshAnimResId(R.drawable.bga_refresh_mt_change_to_release_refresh);
        meiTuanRefreshViewHolder.setRefreshingAnimResId(R.drawable.bga_refresh_mt_refreshing);
        // The footer view is kept so that showLoadingMoreView and endLoadingMore can show and hide
        // it directly.
        mLoadMoreFooterView = meiTuanRefreshViewHolder.getLoadMoreFooterView();
        meiTuanRefreshViewHolder.setLoadingMoreText("加载更多数据");
        mSwipeRefreshLayout.setRefreshViewHolder(meiTuanRefreshViewHolder);
        recycler.setAdapter(adapter);
    }
    /**
     * 显示加载下一页的下标
     */
    private void showLoadingMoreView() {
        meiTuanRefreshViewHolder.changeToLoadingMore();
        mLoadMoreFooterView.setVisibility(View.VISIBLE);
        BGARefreshScrollingUtil.scrollToBottom(recycler);
    }

    /**
     * 结束加载下一页
     */
    public void endLoadingMore() {
        // Acts only while mIsLoadingMore is true and clears it, so a second call does nothing; the
        // footer is hidden only if it was shown.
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
    protected WLJLPstImpl createPresenter() {
        return new WLJLPstImpl();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Only the page counter is reset here.
        page = 1;
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // The footer is shown and both flags are set only while isMoreComp is false.
        if (!isMoreComp) {
            mIsShowLoadingMoreView = true;
            mIsLoadingMore = true;
            showLoadingMoreView();
        } else {
            ToastUtil mToast = new ToastUtil(this,"加载完成");
            mToast.show();
        }
        return false;
    }
}
