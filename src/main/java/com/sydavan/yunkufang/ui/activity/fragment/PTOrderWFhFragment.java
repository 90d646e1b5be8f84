/*
 * Shows one tab of the order list inside PTOrderActivity, fetching pages of 20 orders through the
 * presenter into a RecyclerView wrapped in a pull-to-refresh layout. Becoming visible or pulling
 * down resets to page 1 and requests a fresh list, and scrolling to the bottom raises the page and
 * requests more. The presenter answers through getOrderList, which replaces or appends adapter
 * data, ends the refresh or load-more animation and switches between the list and the empty text.
 * The fields rvCoolAsk, blRefresh and tvNoData are assigned by the companion ViewBinder, and
 * initView dereferences them, so binding has to happen first.
 */
package com.sydavan.yunkufang.ui.activity.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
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
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.modle.entity.FBEntity;
import com.sydavan.yunkufang.modle.entity.FindPwdEntity;
import com.sydavan.yunkufang.modle.entity.PTOrderEntity;
import com.sydavan.yunkufang.modle.entity.TipNumEntity;
import com.sydavan.yunkufang.ui.activity.PTOrderActivity;
import com.sydavan.yunkufang.ui.activity.X5WebViewActivity;
import com.sydavan.yunkufang.ui.adapter.OrderAllAdapter;
import com.sydavan.yunkufang.ui.contract.PTOrderContract;
import com.sydavan.yunkufang.ui.presenter.PTOrderPstImpl;
import com.sydavan.yunkufang.ui.weiget.SwipeItemLayout;
import com.sydavan.yunkufang.view.OffsetLinearLayoutManager;
import com.sydavan.yunkufang.view.weight.BGARefreshScrollingUtil;

import java.util.ArrayList;
import java.util.List;

public class PTOrderWFhFragment extends BaseFragment<PTOrderPstImpl> implements BGARefreshLayout.BGARefreshLayoutDelegate, PTOrderContract.PTOrderView, OrderAllAdapter.OnStateClickListener {
    RecyclerView rvCoolAsk;
    BGARefreshLayout blRefresh;
    private LinearLayoutManager manager;
    private OrderAllAdapter adapter;
    private BGAMeiTuanRefreshViewHolder meiTuanRefreshViewHolder;
    private boolean mIsShowLoadingMoreView;//是否已经显示了正在加载更多布局
    private boolean mIsLoadingMore;//是否正在加载
    private View mLoadMoreFooterView;
    PTOrderActivity ptOrderActivity;

    /**
     * Page sent to the presenter: reset to 1 on every refresh and raised by one on every
     * load-more, so two load-more pulls after a refresh ask for page 3.
     */
    private int page = 1;
    private int count = 20;
    /**
     * Set whenever a response carries an empty or null list. While it is true, load-more shows a
     * toast instead of the footer. Only a non-appending response in case 0 clears it.
     */
    private boolean isMoreComp = false;
    TextView tvNoData;

    private SharePrefHelper mSh;
    @Override
    protected void doBeforeInitView() {
    }

    @Override
    protected void initView(View rootView) {
        mSh = SharePrefHelper.getInstance();
        manager = new LinearLayoutManager(App.getMContext());
        manager.setOrientation(RecyclerView.VERTICAL);
        adapter = new OrderAllAdapter(getActivity(),this);
        rvCoolAsk.setLayoutManager(new OffsetLinearLayoutManager(App.getMContext()));
        meiTuanRefreshViewHolder = new BGAMeiTuanRefreshViewHolder(getActivity(), true);
        meiTuanRefreshViewHolder.setPullDownImageResource(R.mipmap.release_k_1);
        meiTuanRefreshViewHolder.setChangeToReleaseRefreshAnimResId(R.drawable.bga_refresh_mt_change_to_release_refresh);
        meiTuanRefreshViewHolder.setRefreshingAnimResId(R.drawable.bga_refresh_mt_refreshing);
        // Cached so that showLoadingMoreView and endLoadingMore can toggle the footer's visibility
        // directly.
        mLoadMoreFooterView = meiTuanRefreshViewHolder.getLoadMoreFooterView();
        meiTuanRefreshViewHolder.setLoadingMoreText("加载更多数据");
        blRefresh.setRefreshViewHolder(meiTuanRefreshViewHolder);
        rvCoolAsk.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(getActivity()));
        // The cast requires the host activity to be PTOrderActivity, because pushNum is called on
        // it later.
        ptOrderActivity = ((PTOrderActivity) getActivity());
        rvCoolAsk.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.onItemClickListener() {
            @Override
            public void onItemClick(int position, Object o) {
                // The cast requires every adapter item to be a PTOrderEntity.Item. The detail page
                // is built from the stored user token and this item's order_id and opened in
                // X5WebViewActivity.
                PTOrderEntity.Item item = (PTOrderEntity.Item) o;
                String url = "https://m.shop.example/goods_order_detail?token=" +
                        mSh.getUserToken()+"&order_id="+item.order_id;
                Log.i("CoolAskWebView", "order_id=" + item.order_id);
                X5WebViewActivity.startMyPj(PTOrderWFhFragment.this.getActivity(), false, url);
            }

            @Override
            public void onItemLongClick(int position, Object o) {

            }
        });
        tvNoData.setText("暂无待发货订单");

    }

    @Override
    protected void doAfterInitView() {
        blRefresh.setDelegate(this);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected PTOrderPstImpl createPresenter() {
        return new PTOrderPstImpl();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_mine_payq;
    }

    @Override
    public void setBundle(Bundle bundle) {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the tab becomes visible a refresh is started. The null checks matter because
        // this callback can arrive before initView has run and before the views are bound.
        if (isVisibleToUser) {
            if (blRefresh!=null){
                blRefresh.beginRefreshing();
            }
            if(ptOrderActivity!=null){
                ptOrderActivity.pushNum(1);
            }
        }
    }
    /**
     * 显示正在加载更多
     */
    private void showLoadingMoreView() {
        // Puts the holder into its loading-more state, shows the footer and scrolls to the bottom
        // so the footer is in view.
        meiTuanRefreshViewHolder.changeToLoadingMore();
        mLoadMoreFooterView.setVisibility(View.VISIBLE);
        BGARefreshScrollingUtil.scrollToBottom(rvCoolAsk);
    }

    /**
     * 结束加载更多
     */
    public void endLoadingMore() {
        // Acts only while a load-more is marked active. The footer is hidden only if it was shown
        // by showLoadingMoreView; otherwise only the flag is reset. A second call does nothing
        // because the first one clears mIsLoadingMore.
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
    public void getOrderNum(int code, TipNumEntity entity,int isOk,int num) {

    }

    @Override
    public void getOrderList(int code, PTOrderEntity entity, boolean isOk) {
        // With a null entity (a failed request) all list handling is skipped; the refresh or
        // load-more is ended, a load-more's page is stepped back, and the final empty-state switch
        // runs.
        if (entity != null){
            List<PTOrderEntity.Item> list = entity.list != null ? entity.list : new ArrayList<PTOrderEntity.Item>();
            switch (code){
                // In code 0, isOk true appends the page and ends the load-more footer. isOk false
                // replaces the adapter data, as a refresh does, and ends the pull-down animation.
                // An empty page sets isMoreComp in both branches.
                case 0:
                    if(isOk){
                        if(list.size()==0){
                            isMoreComp = true;
                        }
                        endLoadingMore();
                        mIsLoadingMore = false;
                        mIsShowLoadingMoreView = false;
                        adapter.addDatas((ArrayList) list);
                        blRefresh.endLoadingMore();
                    }else {
                        isMoreComp = false;
                        if (list.size()==0){
                            isMoreComp = true;
                            endLoadingMore();
                        }
                        adapter.setDatas((ArrayList) list);
                        blRefresh.endRefreshing();
                    }
                    break;
                case 1:
                    // Code 1 always empties the adapter. Only when isOk is false does it also show
                    // the empty text and end refreshing.
                    adapter.clear();
                    if(!isOk){
                        rvCoolAsk.setVisibility(View.GONE);
                        tvNoData.setVisibility(View.VISIBLE);
                        adapter.clear();
                        blRefresh.endRefreshing();
                    }
                    break;
                case 2:
                    // Code 2 changes nothing when isOk is true. Otherwise it shows the empty state
                    // and ends refreshing.
                    if(!isOk){
                        tvNoData.setVisibility(View.VISIBLE);
                        rvCoolAsk.setVisibility(View.GONE);
                        adapter.clear();
                        blRefresh.endRefreshing();
                    }
                    break;
            }
            // Whatever the code, a null or empty list marks the data as exhausted and ends
            // load-more. For example, an empty page 3 stops the footer and makes later pulls show
            // the toast.
            if (entity != null){
                if (entity.list != null){
                    if (list.size()==0){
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
        } else {
            if (isOk) {
                page--;
            }
            endLoadingMore();
            blRefresh.endRefreshing();
        }
        // The final visibility depends only on how many items the adapter holds, so it overrides
        // the view toggles made in the cases above.
        if(adapter.getDatas().size()==0){
            tvNoData.setVisibility(View.VISIBLE);
            rvCoolAsk.setVisibility(View.GONE);
        }else {
            tvNoData.setVisibility(View.GONE);
            rvCoolAsk.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getFBAccount(int code, FBEntity entity) {

    }

    @Override
    public void getCancleOrder(int code, String entity) {

    }

    @Override
    public void getSureSh(int code, FindPwdEntity entity) {

    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Clears both load-more flags and requests page 1 of 20 with the last argument false.
        // isMoreComp is left unchanged until the response arrives.
        endLoadingMore();
        mIsShowLoadingMoreView = false;
        mIsLoadingMore = false;
        page = 1;
        ptOrderActivity.pushNum(1);
        mPresenter.reqOrderList(""+page,""+count,"1",false);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // The next page is requested only while more is expected, behind the loading footer; once
        // isMoreComp is set a "加载完成" toast is shown instead.
        if(!isMoreComp){
            mIsShowLoadingMoreView = true;
            mIsLoadingMore = true;
            showLoadingMoreView();
            page+=1;
            mPresenter.reqOrderList(""+page,""+count,"1",true);
        }else {
            new ToastUtil(getActivity(), "加载完成").show();
        }
        return false;
    }

    @Override
    public void onOperate(int code, PTOrderEntity.Item item, String s) {
        // Only code 3 has an effect: it copies s to the clipboard as unlabeled plain text and
        // confirms with a toast.
        switch (code){
            case 1:
                if(s.equals("取消")){

                }else if(s.equals("查看物流")){

                }
                break;
            case 2:
                if(s.equals("付款")){

                }else if(s.equals("确认收货")){

                }else if(s.equals("退差额")){

                }else if(s.equals("重新下单")){

                }
                break;
            case 3://复制
                ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(getActivity().CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText(null, s);
                cmb.setPrimaryClip(clipData);
                new ToastUtil(getActivity(), "复制成功").show();
                break;
        }
    }
}
