/*
 * Shows a paged order list in a pull-to-refresh RecyclerView and opens web pages for an order's
 * details or its invoice. initView sets up the refresh header, the footer and the adapter, then
 * requests page 1. Pull-down refresh resets the page to 1 and load-more advances it; both go
 * through the presenter's reqCreatOrderList. The presenter answers through getCreateOrderList with
 * a flag and with isMore, which picks between appending and replacing rows. Flag 0 carries rows,
 * and flags 1 and 2 show the empty text on refresh. The fields page, isMoreComp, mIsLoadingMore
 * and mIsShowLoadingMoreView carry the paging state between these callbacks.
 */
package com.sydavan.yunkufang.ui.activity.fragment;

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
import com.sydavan.yunkufang.modle.entity.CXORDEREntity;
import com.sydavan.yunkufang.modle.entity.FindPwdEntity;
import com.sydavan.yunkufang.ui.activity.X5WebViewActivity;
import com.sydavan.yunkufang.ui.adapter.CXOrderYAdapter;
import com.sydavan.yunkufang.ui.contract.CXOrderWFragmentContract;
import com.sydavan.yunkufang.ui.presenter.CXOrderWFragmentPstImpl;
import com.sydavan.yunkufang.ui.weiget.SwipeItemLayout;
import com.sydavan.yunkufang.view.OffsetLinearLayoutManager;
import com.sydavan.yunkufang.view.weight.BGARefreshScrollingUtil;

import java.util.ArrayList;
import java.util.List;

public class CXOrderYFragment extends BaseFragment<CXOrderWFragmentPstImpl> implements CXOrderWFragmentContract.CXOrderWFragmentView, BGARefreshLayout.BGARefreshLayoutDelegate, CXOrderYAdapter.OnFPClickListener {
    RecyclerView rvCoolAsk;

    BGARefreshLayout blRefresh;

    TextView tvNoData;


    /**
     * Page number sent with each request; it starts at 1, pull-down refresh resets it to 1, and
     * every load-more advances it by one.
     */
    private int page = 1;
    /**
     * Page size passed with every request.
     */
    private int count = 20;

    private LinearLayoutManager manager;

    /**
     * Set once a reply brings an empty or null list. While it is set, load-more shows a toast
     * instead of the footer. A refresh reply that has rows clears it again.
     */
    private boolean isMoreComp =false;

    private SharePrefHelper mSh;

    private BGAMeiTuanRefreshViewHolder meiTuanRefreshViewHolder;
    /**
     * This flag and mIsShowLoadingMoreView are raised together by
     * onBGARefreshLayoutBeginLoadingMore. endLoadingMore hides the footer only when both are set.
     */
    private boolean mIsLoadingMore;
    private View mLoadMoreFooterView;
    private boolean mIsShowLoadingMoreView;
    private CXOrderYAdapter adapter;

    @Override
    protected void doBeforeInitView() {

    }

    @Override
    protected void initView(View rootView) {
        mSh = SharePrefHelper.getInstance();
        manager = new LinearLayoutManager(App.getMContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new CXOrderYAdapter(getActivity(), this);
        rvCoolAsk.setLayoutManager(new OffsetLinearLayoutManager(App.getMContext()));


        //上拉加载更多的控件
        meiTuanRefreshViewHolder = new BGAMeiTuanRefreshViewHolder(getActivity(), true);
        // Pull-down artwork and animations for the refresh header; the same holder also supplies
        // the load-more footer read just below.
        meiTuanRefreshViewHolder.setPullDownImageResource(R.mipmap.release_k_1);
        meiTuanRefreshViewHolder.setChangeToReleaseRefreshAnimResId(R.drawable.bga_refresh_mt_change_to_release_refresh);
        meiTuanRefreshViewHolder.setRefreshingAnimResId(R.drawable.bga_refresh_mt_refreshing);
        mLoadMoreFooterView = meiTuanRefreshViewHolder.getLoadMoreFooterView();
        meiTuanRefreshViewHolder.setLoadingMoreText("加载更多数据");
        blRefresh.setRefreshViewHolder(meiTuanRefreshViewHolder);

        rvCoolAsk.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(getActivity()));

        rvCoolAsk.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.onItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                // The adapter hands over the row's item as data, so the cast expects a
                // CXORDEREntity.Item. The stored token and that item's order_id go into the detail
                // page URL.
                CXORDEREntity.Item entity1 = (CXORDEREntity.Item)data;
                String url = "https://m.shop.example/order-detail?token=" + mSh.getUserToken()+"&order_id="+entity1.order_id;
                Log.i("CoolAskWebView","order-detail order_id="+entity1.order_id);
                X5WebViewActivity.startMyPj(getActivity(), false, url);
            }

            @Override
            public void onItemLongClick(int position, Object data) {

            }
        });

        tvNoData.setText("暂无已支付订单");
        // First load asks for page 1 with isMore false, so the reply takes the replace branch of
        // getCreateOrderList. Refresh and load-more pass the same leading 2, so every request asks
        // for the same list.
        mPresenter.reqCreatOrderList(2,page,count,false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only logs an empty list; reloading happens through pull-down refresh, not here.
        if(adapter!=null){
            if(adapter.getItemCount()==0){
                Log.e("StudyShareFragment--->>", "条目数量=" + adapter.getItemCount());
            }
        }
    }

    /**
     * Puts the holder into its loading state, shows the footer and scrolls to the last row so the
     * footer is in view.
     */
    private void showLoadingMoreView() {
        meiTuanRefreshViewHolder.changeToLoadingMore();

        mLoadMoreFooterView.setVisibility(View.VISIBLE);

        // 把最后一个条目显示出来，从而能看到正在加载更多
        BGARefreshScrollingUtil.scrollToBottom(rvCoolAsk);
    }
    /**
     * Does nothing unless a load-more is in progress; the footer is reset and hidden only if
     * showLoadingMoreView made it visible.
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
        // Refresh and load-more callbacks reach this fragment only after this delegate is set.
        blRefresh.setDelegate(this);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected CXOrderWFragmentPstImpl createPresenter() {
        return new CXOrderWFragmentPstImpl();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_mine_payy;
    }

    @Override
    public void setBundle(Bundle bundle) {

    }

    @Override
    public void getCreateOrderList(int flag, CXORDEREntity orderlist, boolean isMore) {

        // A null reply (a failed request) skips all of this; it only ends the refresh or load-more,
        // whose page is stepped back, before the visibility check at the end.
        if(null!=orderlist){
            // Alias of orderlist.list; the ArrayList casts below require the presenter to deliver
            // that list type.
            List<CXORDEREntity.Item> orderentity = orderlist.list;
            switch (flag){
                case 0:
                    // Appending: an empty page marks paging complete. The footer is closed, the
                    // flags are cleared and the layout's own load-more state is ended.
                    if(isMore){

                        if(orderlist.list.size()==0){
                            isMoreComp = true;
                        }
                        endLoadingMore();
                        mIsLoadingMore = false;
                        mIsShowLoadingMoreView = false;
                        adapter.addDatas((ArrayList<CXORDEREntity.Item>) orderentity);
                        blRefresh.endLoadingMore();
                    } else {
                        // Replacing: completion is reset, then set again if the first page is
                        // empty. setDatas swaps in the new rows and the spinner stops.
                        isMoreComp = false;
                        if(orderlist.list.size()==0){
                            isMoreComp = true;
                            endLoadingMore();
                        }
                        adapter.setDatas((ArrayList<CXORDEREntity.Item>) orderentity);

                        blRefresh.endRefreshing();
                    }
                    break;
                // Flag 1 on a refresh empties the adapter, shows the empty text and stops the
                // spinner; a load-more keeps the rows already shown.
                case 1:
                    if(!isMore){
                        rvCoolAsk.setVisibility(View.GONE);
                        tvNoData.setVisibility(View.VISIBLE);
                        adapter.clear();
                        blRefresh.endRefreshing();
                    }
                    break;
                case 2:
                    // Flag 2 changes nothing during load-more; on refresh it shows the empty text,
                    // clears the rows and stops the spinner.
                    if(!isMore){
                        tvNoData.setVisibility(View.VISIBLE);
                        rvCoolAsk.setVisibility(View.GONE);
                        adapter.clear();
                        blRefresh.endRefreshing();
                    }
                    break;
            }

            // Any reply whose list is null or empty marks paging complete and closes the footer,
            // whatever the flag.
            if(null!=orderlist){
                if(orderlist.list!=null){
                    if(orderentity.size()==0){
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
            if (isMore) {
                page--;
            }
            endLoadingMore();
            blRefresh.endRefreshing();
        }
        // Final visibility follows the adapter's contents, not the flag. For example, a refresh
        // returning 0 items under flag 0 leaves 0 rows and shows the empty text.
        if(adapter.getDatas().size()==0){
            tvNoData.setVisibility(View.VISIBLE);
            rvCoolAsk.setVisibility(View.GONE);
        } else {
            tvNoData.setVisibility(View.GONE);
            rvCoolAsk.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void getCancelOrder(int flag, String message) {

    }

    @Override
    public void getOrderGJ(int flag, FindPwdEntity message, int status) {

    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // A refresh drops any load-more state and restarts at page 1 with isMore false.
        endLoadingMore();
        mIsShowLoadingMoreView = false;
        mIsLoadingMore = false;
        page = 1;
        mPresenter.reqCreatOrderList(2,page,count,false);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // The footer is shown and the next page requested only while paging is not complete; for
        // example, after page 1 the first load-more asks for page 2.
        if (!isMoreComp) {

            mIsShowLoadingMoreView = true;
            mIsLoadingMore = true;
            showLoadingMoreView();
            page = page+1;
            mPresenter.reqCreatOrderList(2,page,count,true);

        }else{
            new ToastUtil(getActivity(), "加载完成").show();
        }


        // Returning false leaves the layout's own loading-more state unset; the footer is driven
        // by showLoadingMoreView and endLoadingMore instead.
        return false;
    }

    @Override
    public void onFPClick(CXORDEREntity.Item data) {

        // invoice_status -1 opens the invoice request page through startSQFP, and 0, 1 and 2 open
        // the invoice detail page. Any other value does nothing.
        switch (data.invoice_status){
            case -1:
                String url = "https://m.shop.example/invoice?token=" + mSh.getUserToken()+"&order_id="+data.order_id;
                X5WebViewActivity.startSQFP(getActivity(), true, url);
                break;
            case 0:
            case 1:
            case 2:
                String urldetail = "https://m.shop.example/invoiceDetail?token=" + mSh.getUserToken()+"&order_id="+data.order_id;
                X5WebViewActivity.startMyPj(getActivity(), false, urldetail);
                break;
        }

    }
}
