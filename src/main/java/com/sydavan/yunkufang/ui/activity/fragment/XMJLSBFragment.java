/*
 * Shows a paged, pull-to-refresh list of XMJLSBEntity items, with the same paging flags and footer
 * handling as the other list fragments. initView builds the adapter with this fragment as both
 * edit and state listener, then asks for page 1. Results come back in getPzglList, which replaces
 * or appends rows and switches to the empty text. Editing a row opens a detail screen for a
 * result, and any return from that screen reloads page 1. Tapping a row opens a web page that
 * carries the user token and the project id.
 */
package com.sydavan.yunkufang.ui.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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
import com.sydavan.yunkufang.modle.entity.XMJLSBEntity;
import com.sydavan.yunkufang.ui.activity.CXAuditFailDetailActivity;
import com.sydavan.yunkufang.ui.activity.X5WebViewActivity;
import com.sydavan.yunkufang.ui.adapter.XMJLSBAdapter;
import com.sydavan.yunkufang.ui.contract.XMJLSBFragmentContract;
import com.sydavan.yunkufang.ui.presenter.XMJLSBFragmentPstImpl;
import com.sydavan.yunkufang.ui.weiget.SwipeItemLayout;
import com.sydavan.yunkufang.view.OffsetLinearLayoutManager;
import com.sydavan.yunkufang.view.weight.BGARefreshScrollingUtil;

import java.util.ArrayList;
import java.util.List;

public class XMJLSBFragment extends BaseFragment<XMJLSBFragmentPstImpl> implements XMJLSBFragmentContract.XMJLSBFragmentView, BGARefreshLayout.BGARefreshLayoutDelegate, XMJLSBAdapter.OnEditClickListener, XMJLSBAdapter.OnStateClickListener {
    /**
     * Request code for the edit screen; onActivityResult reloads only for this code.
     */
    private static final int EDIT_CODE = 202;
    private SharePrefHelper mSh;
    private LinearLayoutManager manager;
    private XMJLSBAdapter adapter;

    private int page = 1;
    private int count = 20;

    private boolean isMoreComp = false;

    // Bound by XMJLSBFragment$$ViewBinder
    RecyclerView rvCoolAsk;
    BGARefreshLayout blRefresh;
    TextView tvNoData;

    private BGAMeiTuanRefreshViewHolder meiTuanRefreshViewHolder;

    private boolean mIsShowLoadingMoreView;
    private View mLoadMoreFooterView;
    private boolean mIsLoadingMore;

    @Override
    protected void doBeforeInitView() {

    }

    @Override
    protected void initView(View rootView) {
        // Set before any data arrives, so the text is ready whenever getPzglList shows the empty
        // view.
        tvNoData.setText("暂无审核失败项目");
        mSh = SharePrefHelper.getInstance();
        manager = new LinearLayoutManager(App.getMContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);


        // The fragment is passed as both listeners, so edit taps reach onEdit and state taps reach
        // onOperate.
        adapter = new XMJLSBAdapter(getActivity(), this, this);
        rvCoolAsk.setLayoutManager(new OffsetLinearLayoutManager(App.getMContext()));
        meiTuanRefreshViewHolder = new BGAMeiTuanRefreshViewHolder(getActivity(), true);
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

            }

            @Override
            public void onItemLongClick(int position, Object data) {

            }
        });
        // First request, with isMore false, so the result replaces the adapter data.
        mPresenter.reqPzglList(page,count,false);
    }


    /**
     * Only logs the row count; nothing is reloaded here.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (adapter!=null){
            Log.e("StudyShareFragment--->>", "条目数量=" + adapter.getItemCount());
        }

    }

    private void showLoadingMoreView() {
        meiTuanRefreshViewHolder.changeToLoadingMore();
        mLoadMoreFooterView.setVisibility(View.VISIBLE);
        BGARefreshScrollingUtil.scrollToBottom(rvCoolAsk);
    }


    /**
     * Resets mIsLoadingMore, and hides the footer only when this fragment showed it. It does
     * nothing when no load-more is running.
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
        blRefresh.setDelegate(this);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected XMJLSBFragmentPstImpl createPresenter() {
        return new XMJLSBFragmentPstImpl();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_mine_xmjlw;
    }

    @Override
    public void setBundle(Bundle bundle) {

    }

    /**
     * Same flow as the voucher list. Example: page 1 returns 20 items, so setDatas runs and the
     * list is shown; page 2 returns 0, so isMoreComp becomes true and the next pull-up only shows
     * a toast.
     */
    @Override
    public void getPzglList(int flag, XMJLSBEntity entity, boolean isMore) {
        if (entity != null){
            List<XMJLSBEntity.Item> list = entity.list != null ? entity.list : new ArrayList<XMJLSBEntity.Item>();
            switch (flag){
                case 0:
                    if (isMore){
                        if (list.size() == 0){
                            isMoreComp =true;
                        }
                        endLoadingMore();
                        mIsLoadingMore = false;
                        mIsShowLoadingMoreView = false;
                        adapter.addDatas((ArrayList<XMJLSBEntity.Item>)list);
                        blRefresh.endLoadingMore();
                    }else {
                        isMoreComp = false;
                        if (list.size() == 0){
                            isMoreComp =true;
                            endLoadingMore();
                        }
                        adapter.setDatas((ArrayList<XMJLSBEntity.Item>)list);
                        blRefresh.endRefreshing();
                    }
                    break;
                case 2:
                    if (!isMore){
                        tvNoData.setVisibility(View.VISIBLE);
                        rvCoolAsk.setVisibility(View.GONE);
                        adapter.clear();
                        // The refresh header stays visible for 800 ms before it closes. The
                        // Handler is created on the calling thread's looper, and the Runnable
                        // holds this fragment until it runs.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                blRefresh.endRefreshing();
                            }
                        },800);
                    }
                    break;
            }
            // A null or empty list marks the end of the data, whichever flag came back.
            if(entity!= null){
                if (entity.list!= null){
                    if (list.size()==0){
                        isMoreComp =true;
                        endLoadingMore();
                    }
                }else{
                    isMoreComp =true;
                    endLoadingMore();
                }
            }else{
                isMoreComp =true;
                endLoadingMore();
            }
        } else {
            if (isMore) {
                page--;
            }
            endLoadingMore();
            blRefresh.endRefreshing();
        }
        // Decided from the whole adapter after all changes, so the list shows again once earlier
        // rows remain.
        if (adapter.getDatas().size() == 0){
            tvNoData.setVisibility(View.VISIBLE);
            rvCoolAsk.setVisibility(View.GONE);
        }else {
            tvNoData.setVisibility(View.GONE);
            rvCoolAsk.setVisibility(View.VISIBLE);
        }
    }



    /**
     * Starts the detail screen for a result with EDIT_CODE, so its return leads to a reload in
     * onActivityResult.
     */
    @Override
    public void onEdit(XMJLSBEntity.Item item) {
        Intent intent = new Intent(getActivity(), CXAuditFailDetailActivity.class);
        intent.putExtra("projectId",item.id);
        startActivityForResult(intent,EDIT_CODE);
    }

    /**
     * Any result code, including a cancel, resets paging and reloads page 1, so the list reflects
     * edits made on the detail screen.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == EDIT_CODE){
            mIsShowLoadingMoreView = false;
            mIsLoadingMore = false;
            page = 1;
            mPresenter.reqPzglList(page,count,false);
        }
    }

    @Override
    public void onOperate(int flag, XMJLSBEntity.Item item) {
        // The user token from SharePrefHelper and the row id are put into the query string, and
        // the URL opens in X5WebViewActivity.
        String  url = "https://m.app.example/myProDetail?token="+ mSh.getUserToken()+"&project_id="+item.id;
        Log.i("CoolAskWebView", "project_id=" + item.id);
        X5WebViewActivity.startMyPj(getActivity(),false,url);
    }

    /**
     * Clears the loading flags and restarts at page 1; isMoreComp is cleared only when the result
     * arrives.
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        endLoadingMore();
        mIsShowLoadingMoreView = false;
        mIsLoadingMore = false;
        page = 1;
        mPresenter.reqPzglList(page,count,false);

    }

    /**
     * Shows the footer and requests the next page with isMore true only while more data is
     * expected, and returns false while the fragment drives the footer itself.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        if (!isMoreComp){
            mIsShowLoadingMoreView = true;
            mIsLoadingMore = true;
            showLoadingMoreView();
            page++;
            mPresenter.reqPzglList(page,count,true);
        }else {
            new ToastUtil(getActivity(),"加载完成").show();
        }
        return false;

    }
}
