/*
 * Shows a screen whose list header holds a nested list from YXPTAdapter and three shortcut
 * controls. Pull-to-refresh reloads everything through YXFragmentPstImpl.reqYXList, and getYXList
 * fills the nested list. Every click handler shares lastClickTime, so any click within 1000 ms of
 * the last accepted one, on any control, is ignored. Web destinations open in X5WebViewActivity
 * with the user's token in the query. The paging fields mirror the project-list fragment, but
 * reqYXList takes no page, so load-more only changes the footer and the page counter.
 */
package com.sydavan.yunkufang.ui.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.sydavan.yunkufang.App;
import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.adapter.base.BaseRecyclerAdapter;
import com.sydavan.yunkufang.framwork.mvp.BaseFragment;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.framwork.utils.tool.Tools;
import com.sydavan.yunkufang.modle.entity.YXEntity;
import com.sydavan.yunkufang.ui.activity.CXNewActivity;
import com.sydavan.yunkufang.ui.activity.X5WebViewActivity;
import com.sydavan.yunkufang.ui.adapter.YXAdapter;
import com.sydavan.yunkufang.ui.adapter.YXPTAdapter;
import com.sydavan.yunkufang.ui.contract.YXFragmentContract;
import com.sydavan.yunkufang.ui.dialog.CustomProgress;
import com.sydavan.yunkufang.ui.presenter.YXFragmentPstImpl;
import com.sydavan.yunkufang.ui.weiget.OneLogUi;
import com.sydavan.yunkufang.view.OffsetLinearLayoutManager;
import com.sydavan.yunkufang.view.weight.BGARefreshScrollingUtil;

import java.util.ArrayList;
import java.util.Calendar;

public class YXFragment extends BaseFragment<YXFragmentPstImpl> implements YXFragmentContract.YXFragmentView, OneLogUi.OnOneLogListener, BGARefreshLayout.BGARefreshLayoutDelegate {

    TextView tv_nosj;

    RelativeLayout relative_title1;

    RecyclerView recycler;

    private YXAdapter adapter;

    View header,mLoadMoreFooterView;

    BGARefreshLayout mSwipeRefreshLayout;

    private YXPTAdapter yxptAdapter;

    /**
     * isMoreComp is assigned only here. mIsShowLoadingMoreView and mIsLoadingMore track the footer
     * as endLoadingMore expects.
     */
    private boolean isMoreComp = false,mIsShowLoadingMoreView,mIsLoadingMore;

    private int page = 1;
    private int count = 20;
    /**
     * Supplies the user token appended to the web URLs built in the click handlers.
     */
    private SharePrefHelper mSh = SharePrefHelper.getInstance();

    BGAMeiTuanRefreshViewHolder meiTuanRefreshViewHolder;

    /**
     * Minimum gap between accepted clicks, compared with a strict greater-than. With clicks at
     * 5000 ms and 6000 ms, only the first is accepted; a click at 6001 ms would pass.
     */
    public static final int MIN_CLICK_DELAY_TIME = 1000;
    /**
     * Shared by every click handler in this fragment; starting at 0 lets the first click pass.
     */
    private long lastClickTime = 0;

    @Override
    protected void doBeforeInitView() {


    }
    @Override
    protected void initView(View rootView) {


        adapter = new YXAdapter(getActivity());
        recycler.setLayoutManager(new OffsetLinearLayoutManager(App.getMContext()));

        // Inflated with the list as parent but not attached, so the adapter can place the header
        // and footer as rows of its own.
        header = LayoutInflater.from(getActivity()).inflate(R.layout.header_yx, recycler, false);
        View footer = LayoutInflater.from(getActivity()).inflate(R.layout.footer_layout, recycler, false);

        // Looked up inside the header, so this is a nested list and not the fragment's own
        // recycler that has the same id.
        RecyclerView recyclerView = header.findViewById(R.id.recycler);
        yxptAdapter = new YXPTAdapter(getActivity(), new YXPTAdapter.OnItemClickListener() {
            @Override
            public void onEntry(YXEntity.Bonus.YXItem item) {
                long currentTime = Calendar.getInstance().getTimeInMillis();
                if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
                    // 从上次点击时间到现在已经超过一秒
                    lastClickTime = currentTime;
                    String urljg = "https://m.app.example/groupBooking/goodsDetail?token="+
                            mSh.getUserToken()+"&id="+item.id;
                    // The last argument differs per entry point (2 here, 3 for the list link) and
                    // is passed through to X5WebViewActivity.
                    X5WebViewActivity.startMyPTEntry(getActivity(),false,urljg,2);
                }
            }
        });
        recyclerView.setLayoutManager(new OffsetLinearLayoutManager(App.getMContext()));
        recyclerView.setAdapter(yxptAdapter);
        TextView tv_gopt = header.findViewById(R.id.tv_gopt);
        tv_gopt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long currentTime = Calendar.getInstance().getTimeInMillis();
                if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
                    // 从上次点击时间到现在已经超过一秒
                    lastClickTime = currentTime;
                    String urljg = "https://m.app.example/groupBooking/goods?token="+
                            mSh.getUserToken();
                    X5WebViewActivity.startMyPTEntry(getActivity(),false,urljg,3);
                }
            }
        });
        ImageView img_dprl = header.findViewById(R.id.img_dprl);
        img_dprl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long currentTime = Calendar.getInstance().getTimeInMillis();
                if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
                    // 从上次点击时间到现在已经超过一秒
                    lastClickTime = currentTime;
                    String urlYx = "https://m.app.example/groupBooking_zhaom";
                    X5WebViewActivity.startMyPj(getActivity(),false,urlYx);
                }
            }
        });

        TextView tv_gorg = header.findViewById(R.id.tv_gorg);
        tv_gorg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long currentTime = Calendar.getInstance().getTimeInMillis();
                if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
                    // 从上次点击时间到现在已经超过一秒
                    lastClickTime = currentTime;
                    Intent intent = new Intent(getActivity(), CXNewActivity.class);
                    getActivity().startActivity(intent);
                }
            }
        });
        adapter.setHeader(header);
        adapter.setFooter(footer);
        // false disables the library's load-more footer, and setIsShowLoadingMoreView(false) below
        // keeps the layout from showing it as well.
        meiTuanRefreshViewHolder = new BGAMeiTuanRefreshViewHolder(getActivity(), false);
        meiTuanRefreshViewHolder.setPullDownImageResource(R.mipmap.release_k_1);
        meiTuanRefreshViewHolder.setChangeToReleaseRefreshAnimResId(R.drawable.bga_refresh_mt_change_to_release_refresh);
        meiTuanRefreshViewHolder.setRefreshingAnimResId(R.drawable.bga_refresh_mt_refreshing);
        mSwipeRefreshLayout.setIsShowLoadingMoreView(false);
        mLoadMoreFooterView = meiTuanRefreshViewHolder.getLoadMoreFooterView();
        meiTuanRefreshViewHolder.setLoadingMoreText("加载更多数据");
        mSwipeRefreshLayout.setRefreshViewHolder(meiTuanRefreshViewHolder);
        recycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.onItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                // The network is checked first. An offline tap shows a toast and leaves
                // lastClickTime unchanged.
                if (Tools.isNetWork(getActivity())){
                    YXEntity.YXRGEntity.Item item = (YXEntity.YXRGEntity.Item) data;
                    if (item!=null){
                        long currentTime = Calendar.getInstance().getTimeInMillis();
                        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
                            // 从上次点击时间到现在已经超过一秒
                            lastClickTime = currentTime;
                            String url = "https://m.app.example/projectDetail?token="+
                                    mSh.getUserToken()+"&project_id="+item.id;
                            // is_me must be an integer string; otherwise Integer.parseInt throws
                            // NumberFormatException.
                            X5WebViewActivity.startJXQRGCX(getActivity(),false,url,Integer.parseInt(item.is_me));
                        }
                    }
                }else {
                    new ToastUtil(getActivity(),"呃，网络信号不佳，请检查网络设置").show();
                }
            }
            @Override
            public void onItemLongClick(int position, Object data) {

            }
        });
        // Initial load, answered through getYXList.
        mPresenter.reqYXList();
    }

    /**
     * Switches the footer to its loading state, shows it and scrolls the list to the bottom.
     */
    private void showLoadingMoreView() {
        meiTuanRefreshViewHolder.changeToLoadingMore();
        mLoadMoreFooterView.setVisibility(View.VISIBLE);
        BGARefreshScrollingUtil.scrollToBottom(recycler);
    }

    //加载更多结束
    public void endLoadingMore() {
        // Clears the load-more flag, and hides the footer only if it was shown.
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
        // Moves the title bar below the status bar by setting its top margin to the status bar
        // height.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) relative_title1.getLayoutParams();
        lp.setMargins(0,getStatusBarHeight(getActivity()),0,0);
        relative_title1.setLayoutParams(lp);
    }

    @Override
    protected void initListener() {
        // Registered here so that refresh and load-more gestures reach the callbacks below.
        mSwipeRefreshLayout.setDelegate(this);
    }

    @Override
    protected YXFragmentPstImpl createPresenter() {
        return new YXFragmentPstImpl();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_yx;
    }

    @Override
    public void setBundle(Bundle bundle) {

    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Resets paging and requests the whole screen again. reqYXList takes no page, so page only
        // records the reset.
        mIsShowLoadingMoreView = false;
        mIsLoadingMore = false;
        page = 1;
        mPresenter.reqYXList();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // No request is sent here; only the footer state and the page counter change.
        if (!isMoreComp){
            mIsShowLoadingMoreView = true;
            mIsLoadingMore = true;
            showLoadingMoreView();
        }else {
            new ToastUtil(getActivity(),"加载完成").show();
        }
        page++;
        return false;
    }

    @Override
    public void getYXList(int flag, YXEntity entity) {
        // Only flag 0 is handled: it replaces the header's nested list with entity.bonus_data.list,
        // the project rows with entity.project_data.list, and closes the refresh header. Other
        // flags change nothing.
        switch (flag){
            case 0:
               yxptAdapter.setDatas((ArrayList) entity.bonus_data.list);
               adapter.setDatas((ArrayList) entity.project_data.list);
               mSwipeRefreshLayout.endRefreshing();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the nested adapter after the fragment's own teardown.
        yxptAdapter.destroy();
    }

    @Override
    public void onSucCallBack(int flag) {
        // Flag 1 closes the progress dialog; other flags are ignored.
        if (flag == 1){
            CustomProgress.closePD(getActivity());
        }
    }
}
