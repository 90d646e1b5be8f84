/*
 * Shows a paged, pull-to-refresh list of records for one store. The presenter fetches the records,
 * and one of three cycle selections filters them. initView reads the store id from the intent and
 * sends the first request; selector clicks, pull-down and scroll-to-bottom each call
 * mPresenter.reqJY with the shared cycle_type, store_id and page fields. Replies arrive in
 * getJyRes, which either replaces the adapter's data for a fresh load or appends to it for
 * load-more, and sets isMoreComp once a batch is short. The flags mIsLoadingMore and
 * mIsShowLoadingMoreView track footer state and are cleared before every fresh request.
 */
package com.sydavan.yunkufang.ui.activity;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.sydavan.yunkufang.modle.entity.JYJLEntity;
import com.sydavan.yunkufang.ui.adapter.SKJLAdapter;
import com.sydavan.yunkufang.ui.contract.SKJLContract;
import com.sydavan.yunkufang.ui.presenter.SKJLPstImpl;
import com.sydavan.yunkufang.view.weight.BGARefreshScrollingUtil;

import java.util.ArrayList;

public class SKJLActivity extends BaseActivity<SKJLPstImpl> implements SKJLContract.SKJLView,View.OnClickListener,
        BGARefreshLayout.BGARefreshLayoutDelegate {

    LinearLayout linear_tj,line1_cur,line1_month,line1_week;
    RecyclerView recycler_tj;
    ImageView img_back;
    TextView tv_cur,tv_nosj,tv_week,tv_month;
    RelativeLayout linear;
    private SKJLAdapter adapter;
    View view_cur,view_week,view_month;
    /**
     * 1-based page number sent as a string; reset to 1 on every fresh load and incremented before
     * each load-more request.
     */
    private int page = 1;
    /**
     * Cycle selector sent with every request; onClick sets it to "1", "7" or "30", and refreshes
     * and load-more keep whatever value is current.
     */
    private String cycle_type = "1";
    private String operate_type = "0";
    /**
     * Becomes true once a returned batch has fewer than 10 items; while it is true, load-more
     * shows a toast instead of the footer.
     */
    private boolean isMoreComp = false;
    /**
     * Stays null when the intent has no SHOPID extra, and is then passed as null to the presenter.
     */
    private String store_id;

    @Override
    protected void doBeforeInitView() {
        setContentView(R.layout.activity_skjl);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        // Offsets the header layout from the top by getStatusBarHeight; the cast assumes the bound
        // view sits inside a RelativeLayout.
        RelativeLayout.LayoutParams linearParams =(RelativeLayout.LayoutParams) linear.getLayoutParams();
        linearParams.setMargins(0,getStatusBarHeight(this),0,0);
        linear.setLayoutParams(linearParams);
        if (getIntent().hasExtra("SHOPID")) {
            store_id = getIntent().getStringExtra("SHOPID");
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(App.getMContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        adapter = new SKJLAdapter(this);
        recycler_tj.setLayoutManager(linearLayoutManager);
        // The refresh holder gets its pull-down image, release animation and refreshing animation
        // before being handed to mSwipeRefreshLayout.
        meiTuanRefreshViewHolder = new BGAMeiTuanRefreshViewHolder(this, true);
        meiTuanRefreshViewHolder.setPullDownImageResource(R.mipmap.release_k_1);
        meiTuanRefreshViewHolder.setChangeToReleaseRefreshAnimResId(R.drawable.bga_refresh_mt_change_to_release_refresh);
        meiTuanRefreshViewHolder.setRefreshingAnimResId(R.drawable.bga_refresh_mt_refreshing);
        mLoadMoreFooterView = meiTuanRefreshViewHolder.getLoadMoreFooterView();
        mSwipeRefreshLayout.setRefreshViewHolder(meiTuanRefreshViewHolder);
        recycler_tj.setAdapter(adapter);
        // First load uses page 1 with isLoadingMore false, so the reply replaces the adapter's
        // data.
        mPresenter.reqJY(cycle_type,store_id,page+"","10",false);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.onItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {

            }

            @Override
            public void onItemLongClick(int position, Object data) {

            }
        });
    }

    @Override
    protected void doAfterInitView() {

    }

    @Override
    protected void initListener() {
        // Routes pull-down and scroll-to-bottom gestures to onBGARefreshLayoutBeginRefreshing and
        // onBGARefreshLayoutBeginLoadingMore below.
        mSwipeRefreshLayout.setDelegate(this);
    }

    @Override
    protected SKJLPstImpl createPresenter() {
        return new SKJLPstImpl();
    }

    @Override
    public void onClick(View v) {
        // Each selector case does three things. It highlights its own label in white and dims the
        // other two with white_tm. It shows only its own underline view. Then it restarts paging
        // at page 1 with a new cycle_type, so the reply replaces the list.
        switch (v.getId()){
            case R.id.img_back:
                finish();
                break;
            case R.id.line1_cur:
                tv_cur.setTextColor(getResources().getColor(R.color.white));
                tv_week.setTextColor(getResources().getColor(R.color.white_tm));
                tv_month.setTextColor(getResources().getColor(R.color.white_tm));
                view_cur.setVisibility(View.VISIBLE);
                view_week.setVisibility(View.GONE);
                view_month.setVisibility(View.GONE);
                cycle_type = "1";
                page = 1;
                isMoreComp = false;
                // Ending any pending load-more first hides its footer, and its late reply is
                // dropped.
                cancelLoadingMore();
                mPresenter.reqJY(cycle_type,store_id,page+"","10",false);
                break;
            case R.id.line1_week:
                tv_cur.setTextColor(getResources().getColor(R.color.white_tm));
                tv_week.setTextColor(getResources().getColor(R.color.white));
                tv_month.setTextColor(getResources().getColor(R.color.white_tm));
                view_cur.setVisibility(View.GONE);
                view_week.setVisibility(View.VISIBLE);
                view_month.setVisibility(View.GONE);
                cycle_type = "7";
                page = 1;
                isMoreComp = false;
                cancelLoadingMore();
                mPresenter.reqJY(cycle_type,store_id,page+"","10",false);
                break;
            case R.id.line1_month:
                tv_cur.setTextColor(getResources().getColor(R.color.white_tm));
                tv_week.setTextColor(getResources().getColor(R.color.white_tm));
                tv_month.setTextColor(getResources().getColor(R.color.white));
                view_cur.setVisibility(View.GONE);
                view_week.setVisibility(View.GONE);
                view_month.setVisibility(View.VISIBLE);
                cycle_type = "30";
                page = 1;
                isMoreComp = false;
                cancelLoadingMore();
                mPresenter.reqJY(cycle_type,store_id,page+"","10",false);
                break;
        }
    }


    @Override
    public void getJyRes(int flag, JYJLEntity jyjlEntity, boolean isLoadingMore) {
        if (isLoadingMore && mDropLoadMoreReply) {
            mDropLoadMoreReply = false;
            return;
        }
        // Flag 0 is success and flag 2 an empty page; flag 1, a failure, only closes a refresh's
        // header before the completeness check after the switch.
        switch (flag) {
            case 1:
                if (!isLoadingMore) {
                    mSwipeRefreshLayout.endRefreshing();
                }
                break;
            case 2://请求错误
                // An error during load-more leaves the current list in place; only a fresh-load
                // error swaps the list for the empty message.
                if (!isLoadingMore) {
                    recycler_tj.setVisibility(View.GONE);
                    tv_nosj.setVisibility(View.VISIBLE);
                    // The refresh header is closed 800 ms later rather than immediately.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mSwipeRefreshLayout.endRefreshing();
                        }
                    }, 800);
                }
                break;
            case 0://请求成功
                // A batch holding one item with a null id is handled as an empty batch.
                if (jyjlEntity.list.size()==1&&jyjlEntity.list.get(0).id==null){
                    jyjlEntity.list.clear();
                }
                if (isLoadingMore) {
                    // On the load-more path, a batch under 10 items marks the list complete: 8
                    // items sets isMoreComp, while 10 keeps it false. The items are then appended
                    // after the existing ones.
                    if(jyjlEntity.list.size()<10){
                        isMoreComp = true;
                    }
                    endLoadingMore();
                    mIsLoadingMore = false;
                    mIsShowLoadingMoreView = false;
                    adapter.addDatas((ArrayList) jyjlEntity.list);
                    mSwipeRefreshLayout.endLoadingMore();
                } else {
                    // On the fresh-load path, an empty batch shows tv_nosj instead of the list;
                    // either way the adapter is cleared and refilled with this batch.
                    if (jyjlEntity.list.size()==0){
                        recycler_tj.setVisibility(View.GONE);
                        tv_nosj.setVisibility(View.VISIBLE);
                    }else {
                        recycler_tj.setVisibility(View.VISIBLE);
                        tv_nosj.setVisibility(View.GONE);
                    }
                    // isMoreComp is reset and then set again only for a short batch, so a full
                    // batch reopens load-more after a refresh or a cycle change.
                    isMoreComp = false;
                    if(jyjlEntity.list.size()<10){
                        isMoreComp = true;
                        endLoadingMore();
                    }
                    adapter.clear();
                    adapter.setDatas((ArrayList) jyjlEntity.list);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mSwipeRefreshLayout.endRefreshing();
                        }
                    }, 800);
                }

                break;
        }
        // Runs after every flag that reaches it. A null entity, a null list or fewer than 10 items
        // all mark the list complete and call endLoadingMore, so an error reply with no entity
        // stops further load-more.
        if (jyjlEntity!=null){
            if (jyjlEntity.list!=null){
                if(jyjlEntity.list.size()<10){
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
    public void getPerJyRes(int flag, JYJLEntity jyjlEntity, boolean isLoadingMore) {

    }


    /**
     * mIsLoadingMore means a load-more request is pending; mIsShowLoadingMoreView means the footer
     * was shown for that request.
     */
    private boolean mIsLoadingMore;
    private boolean mIsShowLoadingMoreView;
    private boolean mDropLoadMoreReply;
    BGAMeiTuanRefreshViewHolder meiTuanRefreshViewHolder;
    View mLoadMoreFooterView;
    BGARefreshLayout mSwipeRefreshLayout;

    private void cancelLoadingMore() {
        if (mIsLoadingMore) {
            mDropLoadMoreReply = true;
        }
        endLoadingMore();
        mIsShowLoadingMoreView = false;
    }

    private void showLoadingMoreView() {
        meiTuanRefreshViewHolder.changeToLoadingMore();
        mLoadMoreFooterView.setVisibility(View.VISIBLE);
        BGARefreshScrollingUtil.scrollToBottom(recycler_tj);
    }

    /**
     * Acts only while mIsLoadingMore is set, clearing it. The footer is hidden only if it was
     * shown, so a call with nothing pending does nothing.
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

    /**
     * Pull-down restarts at page 1 with the current cycle_type and ends any pending load-more, as
     * a cycle change does, so the reply is handled as a fresh load.
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        cancelLoadingMore();
        page = 1;
        mPresenter.reqJY(cycle_type,store_id,page+"","10",false);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // While more data may exist, the flags are set and the footer is shown; once complete,
        // only a "加载完成" toast appears.
        if(!isMoreComp){
            mIsShowLoadingMoreView = true;
            mIsLoadingMore = true;
            showLoadingMoreView();
            // Only here does the page advance and a request go out with isLoadingMore true; page
            // 3 becomes 4, and its reply is appended.
            page ++;
            mPresenter.reqJY(cycle_type,store_id,page+"","10",true);
        }else {
            new ToastUtil(SKJLActivity.this,"加载完成").show();
        }
        return false;
    }

    private Runnable mDelayHiddenLoadingMoreViewTask = new Runnable() {
        @Override
        public void run() {
            mIsLoadingMore = false;
            meiTuanRefreshViewHolder.onEndLoadingMore();
            mLoadMoreFooterView.setVisibility(View.GONE);
        }
    };
}
