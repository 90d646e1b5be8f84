/*
 * Shows a paged list of MyJXQEntity items in a pull-to-refresh RecyclerView, and opens web pages
 * or screens when an item's buttons are tapped. BaseActivity drives setup in order:
 * doBeforeInitView inflates and binds the views, initView moves the header below the status bar,
 * doAfterInitView wires the layout manager, adapter and refresh header and requests page 1, and
 * initListener registers this class as the refresh delegate. Pull-down resets page to 1 and
 * pull-up increments it. Both requests go through the presenter, which answers through getJXQList
 * with a flag and whether the call was a load-more.
 */
package com.sydavan.yunkufang.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.mvp.BaseActivity;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.modle.entity.MyJXQEntity;
import com.sydavan.yunkufang.ui.adapter.JXQAdapter;
import com.sydavan.yunkufang.ui.contract.JXQContract;
import com.sydavan.yunkufang.ui.presenter.JXQPstImpl;
import com.sydavan.yunkufang.ui.weiget.ControlScrollLayoutManager;
import com.sydavan.yunkufang.view.weight.BGARefreshScrollingUtil;

import java.util.ArrayList;
import java.util.List;

public class JXQActivity extends BaseActivity<JXQPstImpl> implements JXQContract.JXQView, BGARefreshLayout.BGARefreshLayoutDelegate, JXQAdapter.OnLqClickListener, View.OnClickListener{

    ImageView img_back;
    RecyclerView recycler;
    BGARefreshLayout mSwipeRefreshLayout;
    TextView tv_no_result;
    RelativeLayout linear;
    private ControlScrollLayoutManager mLinearLayoutManager;
    BGAMeiTuanRefreshViewHolder meiTuanRefreshViewHolder;
    /**
     * True only between the start of a pull-up load and the response that ends it.
     */
    private boolean mIsLoadingMore;
    /**
     * True when showLoadingMoreView made the footer visible, so endLoadingMore knows it must hide
     * it again.
     */
    private boolean mIsShowLoadingMoreView;
    View mLoadMoreFooterView;
    /**
     * Set true once a response brings an empty or null list; after that a pull-up shows a toast
     * instead of the footer.
     */
    private boolean isMoreComp=false;
    private JXQAdapter adapter;
    /**
     * One-based page number sent with every request; count is the page size of 20.
     */
    private int page = 1;
    private int count = 20;
    private int order_type = 0;

    private SharePrefHelper mSh=SharePrefHelper.getInstance();
    @Override
    protected void doBeforeInitView() {
        setContentView(R.layout.activity_jxq);
        // Binding must follow setContentView, because the binder finds the views by id in the
        // inflated layout; if the order is swapped, the view fields stay null.
        ButterKnife.bind(this);
    }

    /**
     * 显示上拉加载更多控件
     */
    private void showLoadingMoreView() {
        meiTuanRefreshViewHolder.changeToLoadingMore();
        mLoadMoreFooterView.setVisibility(View.VISIBLE);
        // Scrolls the list to its end so the footer that was just made visible is on screen.
        BGARefreshScrollingUtil.scrollToBottom(recycler);
    }

    /**
     * 根据具体情况是否结束上拉加载更多
     */
    public void endLoadingMore() {
        // Does nothing unless a load-more is in progress. The footer is hidden only if it was
        // shown; otherwise only the flag is cleared.
        if (mIsLoadingMore) {
            if (mIsShowLoadingMoreView) {
                mIsLoadingMore = false;
                // 隐藏加载更多控件
                meiTuanRefreshViewHolder.onEndLoadingMore();
                mLoadMoreFooterView.setVisibility(View.GONE);
            } else {
                mIsLoadingMore = false;
            }
        }
    }

    @Override
    protected void initView() {
        RelativeLayout.LayoutParams lp = ( RelativeLayout.LayoutParams) linear.getLayoutParams();
        // The top margin equals the value from getStatusBarHeight, so the header layout starts
        // just below the status bar.
        lp.setMargins(0,getStatusBarHeight(this),0,0);
        linear.setLayoutParams(lp);
    }

    @Override
    protected void doAfterInitView() {
        mLinearLayoutManager = new ControlScrollLayoutManager(this,recycler);
        adapter = new JXQAdapter(this, this);
        mLinearLayoutManager.setCanAutoScroll(true);
        recycler.setLayoutManager(mLinearLayoutManager);
        // The second argument turns on pull-up loading in the refresh library.
        meiTuanRefreshViewHolder = new BGAMeiTuanRefreshViewHolder(this, true);
        meiTuanRefreshViewHolder.setPullDownImageResource(R.mipmap.release_k_30);
        meiTuanRefreshViewHolder.setChangeToReleaseRefreshAnimResId(R.drawable.bga_refresh_mt_change_to_release_refresh);
        meiTuanRefreshViewHolder.setRefreshingAnimResId(R.drawable.bga_refresh_mt_refreshing);
        // The footer view is kept here so showLoadingMoreView and endLoadingMore can switch its
        // visibility directly.
        mLoadMoreFooterView = meiTuanRefreshViewHolder.getLoadMoreFooterView();
        meiTuanRefreshViewHolder.setLoadingMoreText("加载更多数据");
        mSwipeRefreshLayout.setRefreshViewHolder(meiTuanRefreshViewHolder);
        recycler.setAdapter(adapter);
        // The first request asks for page 1 with isMore false, so its response replaces the
        // adapter data instead of appending to it.
        mPresenter.reqJXQList(page, count, false);

    }

    @Override
    protected void initListener() {
        mSwipeRefreshLayout.setDelegate(this);
    }

    @Override
    protected JXQPstImpl createPresenter() {
        return new JXQPstImpl();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Pull-down ends any pending load-more, hiding its footer, and restarts at page 1;
        // isMoreComp is reset when the response arrives.
        endLoadingMore();
        mIsShowLoadingMoreView = false;
        page = 1;
        mPresenter.reqJXQList(page, count, false);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        if (isMoreComp==false){
            mIsShowLoadingMoreView = true;
            mIsLoadingMore = true;
            showLoadingMoreView();
            page++;
            mPresenter.reqJXQList(page, count, true);
        } else {
            new ToastUtil(this,"加载完成").show();
        }
        // Returning false keeps the layout from entering its own loading-more state, since the
        // footer is shown by hand above.
        return false;
    }

    @Override
    public void getJXQList(int flag, MyJXQEntity entity, boolean isMore) {
        // A load-more reply that arrives after a pull-down reset page to 1 belongs to the old list
        // and is dropped.
        if (isMore && page == 1) {
            return;
        }
        // With a null entity, as flag 1 always brings, every branch is skipped: a first load or
        // refresh only closes its header, a load-more steps its page back and hides its footer,
        // then the empty-text visibility check at the end runs.
        if (entity!=null){
            List<MyJXQEntity.Item>  list  = entity.list;
            switch (flag){
                case 0:
                    if (isMore){
                        // An empty page marks the list as exhausted. For example, page 3 returning
                        // 0 items sets isMoreComp, and the next pull-up only shows a toast.
                        if (list.size()==0){
                            isMoreComp = true;
                        }
                        endLoadingMore();
                        mIsLoadingMore = false;
                        mIsShowLoadingMoreView = false;
                        // Load-more results are appended to the rows already shown.
                        adapter.addDatas((ArrayList) list);
                        // Tells the refresh layout that its loading-more state is over.
                        mSwipeRefreshLayout.endLoadingMore();
                    } else {
                        // A first-page response clears the exhausted flag and sets it again only
                        // if this page is empty.
                        isMoreComp = false;
                        if (list.size() == 0){
                            isMoreComp=true;
                            endLoadingMore();
                        }
                        adapter.setDatas((ArrayList) list);
                        // The refresh header closes after an 800 ms delay rather than right away.
                        new Handler()
                                .postDelayed(new Runnable() {
                                    public void run() {
                                        mSwipeRefreshLayout.endRefreshing();
                                    }
                                }, 800);
                        new Handler() {
                            @Override
                            public void handleMessage(Message msg) {
                                super.handleMessage(msg);
                            }
                        }.sendEmptyMessageDelayed(0, 1000);
                    }
                    break;
                // On the first page, flag 1 empties the list and shows the no-result text. Flag 1
                // on a load-more response changes nothing here.
                case 1:
                    if (!isMore){
                        adapter.clear();
                        recycler.setVisibility(View.GONE);
                        tv_no_result.setVisibility(View.VISIBLE);
                    }
                    break;
                // Like flag 1, but it also closes the refresh header after 800 ms.
                case 2:
                    if (!isMore){
                        tv_no_result.setVisibility(View.VISIBLE);
                        recycler.setVisibility(View.GONE);
                        adapter.clear();
                        new Handler()
                                .postDelayed(new Runnable() {
                                    public void run() {
                                        mSwipeRefreshLayout.endRefreshing();
                                    }
                                }, 800);
                    }
                    break;
                default:
                    break;
            }

            // Whatever the flag, a null or empty list marks the list as exhausted and ends any
            // load-more in progress.
            if (entity!=null){
                if (entity.list!=null){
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

        } else if (!isMore) {
            mSwipeRefreshLayout.endRefreshing();
        } else {
            page--;
            endLoadingMore();
        }

        // Which of the empty text and the list is shown always depends on the adapter's current
        // rows, not on the response.
        if (adapter.getDatas().size()==0){
            tv_no_result.setVisibility(View.VISIBLE);
            recycler.setVisibility(View.GONE);
        }else {
            tv_no_result.setVisibility(View.GONE);
            recycler.setVisibility(View.VISIBLE);
        }

    }


    @Override
    public void onLq(int flag, MyJXQEntity.Item item) {
        switch (flag){
            case 1:
                // The web address carries the user's token and the item's order_id as query
                // parameters.
                String urljg = "https://m.host.example/voucherList"
                        + "?token=" + mSh.getUserToken()
                        + "&order_id=" +  item.order_id;
                X5WebViewActivity.startMyPj(this, false, urljg);
                break;
            case 2:
                Intent intent = new Intent(this, PZGLActivity.class);
                // The project id is passed to PZGLActivity under the extra key "PROID".
                intent.putExtra("PROID",item.project_id);
                startActivity(intent);
                break;
            case 3:
                String url = "https://m.host.example/honor"
                        + "?token=" + mSh.getUserToken()
                        + "&project_id=" +  item.project_id;

                X5WebViewActivity.startMyPj(this, false, url);
                break;

            case 4:
                String urlcyr = "https://m.host.example/projectDetail"
                        + "?token=" + mSh.getUserToken()
                        + "&project_id=" +  item.project_id;

                // is_self must be an integer string; otherwise Integer.parseInt throws
                // NumberFormatException.
                X5WebViewActivity.startJXQRG(this, false, urlcyr, Integer.parseInt(item.is_self));
                break;
            // Any other flag is ignored.
            default:

                break;
        }
    }
    @Override
    public void onClick(View v) {
        // Only the back image is routed here by the binder, so every click closes the screen.
        finish();
    }
}
