/*
 * Shows a paged, pull-to-refresh list of orders and lets the user cancel or pay for each one.
 * Requests go out through the presenter, which reports results back via getCreateOrderList,
 * getCancelOrder and getOrderGJ. Each callback takes a state code, and only 0 is treated as
 * success. The fields page, isMoreComp and the two loading flags are shared between the refresh
 * and load-more callbacks and the list result. The item field carries the order a user acted on
 * from onOperate to the later cancel click or the getOrderGJ result.
 */
package com.sydavan.yunkufang.ui.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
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
import com.sydavan.yunkufang.ui.activity.PTSureOrderActivity;
import com.sydavan.yunkufang.ui.activity.SubInfoActivity;
import com.sydavan.yunkufang.ui.activity.ZZPAYActivity;
import com.sydavan.yunkufang.ui.adapter.CXOrderWAdapter;
import com.sydavan.yunkufang.ui.contract.CXOrderWFragmentContract;
import com.sydavan.yunkufang.ui.presenter.CXOrderWFragmentPstImpl;
import com.sydavan.yunkufang.ui.weiget.SwipeItemLayout;
import com.sydavan.yunkufang.view.OffsetLinearLayoutManager;
import com.sydavan.yunkufang.view.weight.BGARefreshScrollingUtil;

import java.util.ArrayList;
import java.util.List;

public class CXOrderWFragment extends BaseFragment<CXOrderWFragmentPstImpl> implements CXOrderWFragmentContract.CXOrderWFragmentView, BGARefreshLayout.BGARefreshLayoutDelegate,CXOrderWAdapter.OnStateClickListener{
    private BGAMeiTuanRefreshViewHolder meiTuanRefreshViewHolder;
    private boolean mIsShowLoadingMoreView;
    private View mLoadMoreFooterView;
    private boolean mIsLoadingMore;
    private CXOrderWAdapter adapter;
    /**
     * One-based page index. A refresh resets it to 1 and each load-more adds 1.
     */
    private int page=1;
    /**
     * Page size passed on every list request.
     */
    private int count=20;
    private SharePrefHelper mSh;
    /**
     * Set when a response carries an empty or null list, so that later load-more gestures show a
     * toast instead of the footer. A successful refresh clears it.
     */
    private boolean isMoreComp=false;
    @Override
    protected CXOrderWFragmentPstImpl createPresenter() {
        return new CXOrderWFragmentPstImpl();
    }

    @Override
    protected void doBeforeInitView() {

    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_mine_payw;
    }
    /**
     * Package-private so CXOrderWFragment$$ViewBinder can assign these three views. They must
     * already be bound when initView runs.
     */
    RecyclerView rvCoolAsk;
    BGARefreshLayout blRefresh;
    TextView tvNoData;
    private LinearLayoutManager manager;
    @Override
    protected void initView(View rootView) {
        mSh=SharePrefHelper.getInstance();
        manager=new LinearLayoutManager(App.getMContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        // The fragment itself is passed as the adapter's OnStateClickListener, so row buttons call
        // onOperate.
        adapter=new CXOrderWAdapter(getActivity(),this);
        rvCoolAsk.setLayoutManager(new OffsetLinearLayoutManager(App.getMContext()));
        meiTuanRefreshViewHolder =new BGAMeiTuanRefreshViewHolder(getActivity(), true);

        meiTuanRefreshViewHolder.setPullDownImageResource(R.mipmap.release_k_1);
        meiTuanRefreshViewHolder.setChangeToReleaseRefreshAnimResId(R.drawable.bga_refresh_mt_change_to_release_refresh);
        meiTuanRefreshViewHolder.setRefreshingAnimResId(R.drawable.bga_refresh_mt_refreshing);

        //加载更多
        mLoadMoreFooterView=meiTuanRefreshViewHolder.getLoadMoreFooterView();
        meiTuanRefreshViewHolder.setLoadingMoreText("加载更多数据");
        blRefresh.setRefreshViewHolder(meiTuanRefreshViewHolder);

        // Lets rows be swiped open as SwipeItemLayout items inside the list.
        rvCoolAsk.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(getActivity()));
        rvCoolAsk.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.onItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
            }

            @Override
            public void onItemLongClick(int position, Object data) {

            }
        });
        tvNoData.setText("暂无待支付订单");
        // Loads the first page straight away. isNext=false makes the result replace the adapter
        // data rather than append to it.
        mPresenter.reqCreatOrderList(1,page,count,false);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null && adapter.getItemCount() == 0) {
            Log.e("StudyShareFragment--->>", "条目数量=" + adapter.getItemCount());
        }
    }

    /**
     * Switches the header holder into its loading-more state, shows the footer and scrolls to the
     * bottom so the footer is visible.
     */
    private void showLoadingMoreView() {
        meiTuanRefreshViewHolder.changeToLoadingMore();
        mLoadMoreFooterView.setVisibility(View.VISIBLE);
        BGARefreshScrollingUtil.scrollToBottom(rvCoolAsk);
    }

    /**
     * Does nothing unless a load-more is in progress. The footer is hidden only if
     * showLoadingMoreView made it visible, so the flags and the footer stay in step.
     */
    public void endLoadingMore() {
        if (mIsLoadingMore) {
            if (mIsShowLoadingMoreView) {
                mIsLoadingMore = false;meiTuanRefreshViewHolder.onEndLoadingMore();
                mLoadMoreFooterView.setVisibility(View.GONE);
            } else {
                mIsLoadingMore = false;
            }
        }
    }
    @Override
    protected void doAfterInitView() {
        // The delegate is attached after the first request, so pull and load-more gestures only
        // start from here.
        blRefresh.setDelegate(this);
    }

    @Override
    protected void initListener() {

    }
    @Override
    public void setBundle(Bundle bundle) {

    }
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        // Closes a pending load-more's footer before both flags are cleared for the refresh.
        endLoadingMore();
        mIsShowLoadingMoreView = false;
        mIsLoadingMore = false;
        page=1;
        mPresenter.reqCreatOrderList(1,page,count,false);

    }

    /**
     * The footer appears only while more data is expected. Once isMoreComp is set, a toast shows
     * instead, and no further page is requested.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        if (!isMoreComp){
            mIsShowLoadingMoreView = true;
            mIsLoadingMore = true;
            showLoadingMoreView();
            page++;
            mPresenter.reqCreatOrderList(1,page,count,true);
        }else {new ToastUtil(getActivity(),"加载完成").show();}

        return false;
    }

    private PopupWindow mTSPopupWindow;

    @Override
    public void getCreateOrderList(int state, CXORDEREntity entity, boolean isNext) {
        if (entity!=null) {
            List<CXORDEREntity.Item> list=entity.list!=null?entity.list:new ArrayList<CXORDEREntity.Item>();
            switch (state){
                case  0:
                    if (!isNext) {
                        isMoreComp=false;
                        // A first page with no items marks paging as complete at once.
                        if (list.size()==0){
                            isMoreComp=true;
                            endLoadingMore();
                        }
                        adapter.setDatas((ArrayList<CXORDEREntity.Item>) list);
                        blRefresh.endRefreshing();
                    }else {
                        if (list.size()==0){
                            isMoreComp=true;
                        }
                        // The flags are cleared again after endLoadingMore, so a load-more that
                        // never showed the footer is also reset.
                        endLoadingMore();
                        mIsLoadingMore = false;
                        mIsShowLoadingMoreView = false;
                        adapter.addDatas((ArrayList<CXORDEREntity.Item>) list);
                        blRefresh.endLoadingMore();
                    }
                    break;
                case  1:
                    if (!isNext) {
                        rvCoolAsk.setVisibility(View.GONE);
                        tvNoData.setVisibility(View.VISIBLE);
                        adapter.clear();
                        blRefresh.endRefreshing();
                    }
                    break;
                case  2:
                    if (!isNext) {
                        tvNoData.setVisibility(View.VISIBLE);
                        rvCoolAsk.setVisibility(View.GONE);
                        adapter.clear();
                        blRefresh.endRefreshing();
                    }
                    break;
            }


            // After every state, an empty or null list marks paging complete and ends any
            // load-more in progress.
            if (entity!=null){
                if (entity.list!=null){
                    if (list.size()==0){
                        isMoreComp=true;
                        endLoadingMore();
                    }
                }else {
                    isMoreComp=true;
                    endLoadingMore();
                }
            }else{
                isMoreComp=true;
                endLoadingMore();
            }
        }else{
            if (isNext) {
                page--;
            }
            endLoadingMore();
            blRefresh.endRefreshing();
        }
        // Runs even when entity is null, so the empty view always matches the adapter's current
        // row count.
        if (adapter.getDatas().size()==0){
            tvNoData.setVisibility(View.VISIBLE);
            rvCoolAsk.setVisibility(View.GONE);
        }else{
            tvNoData.setVisibility(View.GONE);
            rvCoolAsk.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getCancelOrder(int state, String entity) {
        if (state==0){
            new ToastUtil(getActivity(),"取消成功").show();
            // The Handler is created on the calling thread's looper, so the delayed reload runs on
            // that thread.
            new Handler(){
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    mIsShowLoadingMoreView = false;
                    mIsLoadingMore = false;
                    page=1;
                    mPresenter.reqCreatOrderList(1,page,count,false);
                }
            }.sendEmptyMessageDelayed(0,1000);
        }
    }

    /**
     * The order most recently passed to onOperate. The cancel popup and getOrderGJ read it later,
     * so onOperate must run first.
     */
    CXORDEREntity.Item item;
    @Override
    public void getOrderGJ(int state, FindPwdEntity entity, int anInt) {
        if (state==0){
            int flag=Integer.parseInt(entity.status);
            switch (flag){
                case 1:
                case 2:
                case 3:
                case 5:
                    //跳转支付
                    Intent intent=new Intent(getActivity(), ZZPAYActivity.class);
                    intent.putExtra("ORDERID",item.order_id);
                    intent.putExtra("PROJECTID",item.project_id);
                    intent.putExtra("NAME",item.project_name);
                    intent.putExtra("TOTALMONEY",item.sum_money);
                    getActivity().startActivity(intent);

                    break;
                case 6:
                    Intent intent1=new Intent(getActivity(), SubInfoActivity.class);
                    intent1.putExtra("ID",item.order_id);
                    intent1.putExtra("PROJECTID",item.project_id);
                    intent1.putExtra("NAME",item.project_name);
                    intent1.putExtra("TOTALMONEY",item.sum_money);
                    startActivity(intent1);
                    break;
            }
        }
    }

    @Override
    public void onOperate(int i, CXORDEREntity.Item item1) {
        item=item1;
        switch (i){
            case 1:
                showPopBtn();
                break;
            case  2://去支付
                switch (item1.payment_type){
                    case 0:
                        mPresenter.reqOrderGJ(item1.order_id,1);
                        break;
                    case 8:
                        Intent intent=new Intent(getActivity(), PTSureOrderActivity.class);
                        // count_down_s is parsed with Long.parseLong, so it must be a numeric
                        // string or this throws.
                        intent.putExtra("TIME",Long.parseLong(item1.count_down_s));
                        intent.putExtra("TOTALMONEY",item1.sum_money);
                        intent.putExtra("ISUSE",0);
                        intent.putExtra("GOODID",item1.order_id);//订单ID
                        intent.putExtra("STATE",1);//订单状态
                        intent.putExtra("PROJECTID",item1.project_id);//项目
                        startActivity(intent);
                        break;
                }

                break;
        }
    }

    /**
     * Both buttons dismiss the popup, so the dismiss listener always puts the window alpha back to
     * 1.0 after the 0.5 dimming set below.
     */
    private void showPopBtn() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.order_canclets_layout, null ,false);
        mTSPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        TextView tv_jx = (TextView) view.findViewById(R.id.tv_jx);
        TextView text2 = (TextView) view.findViewById(R.id.text2);
        TextView tv_cancle = (TextView) view.findViewById(R.id.tv_cancle);
        text2.setText("经销权火爆认购中，确定要去取消订单吗？");
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTSPopupWindow.dismiss();
            }
        });
        tv_jx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTSPopupWindow.dismiss();
                //取消
                mPresenter.cancelOrder(item.order_id);
            }
        });
        mTSPopupWindow.setFocusable(false);
        mTSPopupWindow.setOutsideTouchable(false);
        mTSPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams windowManager = getActivity().getWindow().getAttributes();
                windowManager.alpha = 1.0f;
                getActivity().getWindow().setAttributes(windowManager);
            }
        });
        WindowManager.LayoutParams windowManager = getActivity().getWindow().getAttributes();
        windowManager.alpha = 0.5f;
        getActivity().getWindow().setAttributes(windowManager);
        mTSPopupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        mTSPopupWindow.update();
    }
}
