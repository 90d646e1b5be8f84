/*
 * Shows a paged, pull-to-refresh list of project entries backed by XMJLFragmentPstImpl, whose
 * reqPzglList requests are answered through getPzglList. page and count drive each request:
 * initView, pull-down refresh and any returning activity ask for page 1, and each load-more
 * gesture asks for the next page with isMore set. isMoreComp, mIsLoadingMore and
 * mIsShowLoadingMoreView are shared by the load-more callback, getPzglList and endLoadingMore to
 * keep the footer in step with the data. Row callbacks open a web detail page or an edit screen,
 * and the edit screen's result triggers a full reload.
 */
package com.sydavan.yunkufang.ui.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.sydavan.yunkufang.modle.entity.XMJLEntity;
import com.sydavan.yunkufang.ui.activity.CXAuditFailDetailActivity;
import com.sydavan.yunkufang.ui.activity.X5WebViewActivity;
import com.sydavan.yunkufang.ui.adapter.XMJLZAdapter;
import com.sydavan.yunkufang.ui.contract.XMJLFragmentContract;
import com.sydavan.yunkufang.ui.dialog.CommonDialog;
import com.sydavan.yunkufang.ui.dialog.zf.CustomerKeyboard;
import com.sydavan.yunkufang.ui.presenter.XMJLFragmentPstImpl;
import com.sydavan.yunkufang.ui.weiget.SwipeItemLayout;
import com.sydavan.yunkufang.view.OffsetLinearLayoutManager;
import com.sydavan.yunkufang.view.weight.BGARefreshScrollingUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the adapter's edit and state listener and as the refresh layout's delegate, so all of
 * these roles share the same paging fields.
 */
public class XMJLZFragment extends BaseFragment<XMJLFragmentPstImpl> implements XMJLFragmentContract.XMJLFragmentView, BGARefreshLayout.BGARefreshLayoutDelegate,XMJLZAdapter.OnEditClickListener, XMJLZAdapter.OnStateClickListener {

    private CommonDialog.Builder builder;
    private ImageView img_del;
    private TextView tv_ts;
    private EditText et_pwd;
    private String pwd;
    private CustomerKeyboard mCustomerKeyboard;

    /**
     * Assigned by XMJLZFragment$$ViewBinder, so these view fields stay package-visible; unbind
     * sets them back to null.
     */
    RecyclerView rvCoolAsk;

    BGARefreshLayout blRefresh;

    TextView tvNoData;

    private SharePrefHelper mSh;

    /**
     * 1-based page index. Every full reload resets it to 1 and each load-more gesture increments
     * it, so after two gestures the request is for page 3 with 20 items per page.
     */
    private int page = 1;
    private int count = 20;
    private XMJLZAdapter adapter;
    private LinearLayoutManager manager;

    /**
     * Set once a response brings no items or no list; after that, load-more gestures also show a
     * toast. A non-more flag-0 response clears it before checking again.
     */
    private boolean isMoreComp = false;

    /**
     * mIsShowLoadingMoreView records that the footer was made visible, and mIsLoadingMore records
     * an outstanding load-more; endLoadingMore consults both.
     */
    private boolean mIsShowLoadingMoreView;
    private boolean mIsLoadingMore;
    private View mLoadMoreFooterView;
    private BGAMeiTuanRefreshViewHolder meiTuanRefreshViewHolder;

    private static final int ZYSUC_CODE = 101;

    /**
     * Request code for the edit screen, although onActivityResult reloads whatever code comes
     * back.
     */
    private static final int EDIT_CODE = 202;

    @Override
    protected void doBeforeInitView() {

    }

    @Override
    protected void initView(View rootView) {
        tvNoData.setText("暂无审核中项目");
        mSh = SharePrefHelper.getInstance();
        manager = new LinearLayoutManager(App.getMContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new XMJLZAdapter(getActivity(),this,this);
        rvCoolAsk.setLayoutManager(new OffsetLinearLayoutManager(App.getMContext()));
        // The second argument enables the library's load-more footer, which showLoadingMoreView
        // and endLoadingMore then show and hide by hand.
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
       // Initial load asks for page 1 with 20 items and isMore false, so getPzglList replaces the
       // adapter contents.
       mPresenter.reqPzglList(page,count,1,false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only logs the empty state; nothing is reloaded here.
        if (adapter!=null&&adapter.getItemCount()==0){
            Log.e("StudyShareFragment--->>", "条目数量=" + adapter.getItemCount());
        }
    }


    /**
     * Switches the footer to its loading state, makes it visible and scrolls the list to the
     * bottom so the footer can be seen.
     */
    private void showLoadingMoreView() {
        meiTuanRefreshViewHolder.changeToLoadingMore();
        mLoadMoreFooterView.setVisibility(View.VISIBLE);
        BGARefreshScrollingUtil.scrollToBottom(rvCoolAsk);
    }

    //加载更多结束
    public void endLoadingMore() {
        // Acts only while a load-more is outstanding. The footer is hidden only if
        // showLoadingMoreView made it visible; otherwise just the flag is cleared.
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
        // Set after the views are initialised so that refresh and load-more gestures reach the
        // callbacks below.
        blRefresh.setDelegate(this);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected XMJLFragmentPstImpl createPresenter() {
        return new XMJLFragmentPstImpl();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_mine_xmjlz;

    }

    @Override
    public void setBundle(Bundle bundle) {

    }


    /**
     * Flag 0 carries a page of items, which is appended when isMore is true and replaces the list
     * otherwise. Flag 2 on a full reload clears the list and shows the empty text. A null or empty
     * list then marks paging complete. The empty view is chosen last from the adapter's size, so
     * even a null entity updates visibility.
     */
    @Override
    public void getPzglList(int flag, XMJLEntity entity,boolean isMore) {
        if (entity!=null) {
            List<XMJLEntity.Item> list = entity.list != null ? entity.list : new ArrayList<XMJLEntity.Item>();
            switch (flag) {
                case 0:
                    if (isMore){
                        if (list.size()==0){
                            isMoreComp = true;
                        }
                        // endLoadingMore hides the footer, then both flags are cleared
                        // unconditionally in case endLoadingMore found mIsLoadingMore already
                        // false.
                        endLoadingMore();
                        mIsLoadingMore = false;
                        mIsShowLoadingMoreView = false;
                        adapter.addDatas((ArrayList) list);
                        blRefresh.endLoadingMore();
                    }else {
                        // A fresh first page re-enables load-more before checking whether it came
                        // back empty.
                        isMoreComp = false;
                        if (list.size()==0){
                            isMoreComp = true;
                            endLoadingMore();
                        }
                        adapter.setDatas((ArrayList) list);
                        blRefresh.endRefreshing();
                    }
                    break;
                case 2:
                    if (!isMore) {
                        tvNoData.setVisibility(View.VISIBLE);
                        rvCoolAsk.setVisibility(View.GONE);
                        adapter.clear();
                        // endRefreshing is posted 800 ms later on the calling thread's looper, so
                        // the refresh header stays briefly before closing.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                blRefresh.endRefreshing();
                            }
                        }, 800);
                    }
                    break;
            }
            if (entity!=null){
                if (entity.list != null){
                    if ( list.size()==0){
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
            if (isMore) {
                page--;
            }
            endLoadingMore();
            blRefresh.endRefreshing();
        }
        // For example, a flag-2 reload leaves 0 items, so tvNoData is shown and the list is
        // hidden; a later page of 20 items switches them back.
        if (adapter.getDatas().size()==0){
            tvNoData.setVisibility(View.VISIBLE);
            rvCoolAsk.setVisibility(View.GONE);
        }else {
            tvNoData.setVisibility(View.GONE);
            rvCoolAsk.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // When paging is already complete, only a toast is shown and no request is sent.
        if (!isMoreComp){
            mIsShowLoadingMoreView = true;
            mIsLoadingMore = true;
            showLoadingMoreView();
            page++;
            mPresenter.reqPzglList(page,count,1,true);
        }else {
            new ToastUtil(getActivity(),"加载完成").show();
        }
        return false;
    }
    /**
     * Any returning activity, whatever its request or result code, resets paging and reloads page
     * 1.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mIsShowLoadingMoreView = false;
        mIsLoadingMore = false;
        page = 1;
        mPresenter.reqPzglList(page,count,1,false);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Pull-down refresh drops any load-more state and reloads from page 1 as a full
        // replacement.
        endLoadingMore();
        mIsShowLoadingMoreView = false;
        mIsLoadingMore = false;
        page = 1;
        mPresenter.reqPzglList(page,count,1,false);
    }

    @Override
    public void onOperate(int flag, XMJLEntity.Item item) {
        // The detail page opens in X5WebViewActivity, with the user's token and the item's id as
        // query parameters.
        String urlYx = "https://m.app.example/myProDetail?token="+
                mSh.getUserToken()+"&project_id="+item.id;
        // 日志中不输出 token
        Log.i("CoolAskWebView","project_id="+item.id);
        X5WebViewActivity.startMyPj(getActivity(),false,urlYx);
    }

    @Override
    public void onEdit(XMJLEntity.Item item) {
        Intent intent = new Intent(getActivity(), CXAuditFailDetailActivity.class);
        intent.putExtra("projectId",item.id);
        // Started for a result with EDIT_CODE, so coming back triggers the reload in
        // onActivityResult.
        startActivityForResult(intent,EDIT_CODE);
    }
}
