/*
 * Shows a paged list of records for one of three periods and lets the user switch the period, pull
 * to refresh or scroll to load more. Every load goes through the presenter's reqPerJY with the
 * period code, a 1-based page number as text and a page size of "10". The presenter answers
 * through getPerJyRes, which replaces the adapter data when isMore is false and appends to it when
 * isMore is true. The fields page, cycle_type, isMoreComp, mIsLoadingMore and
 * mIsShowLoadingMoreView are shared by the tab click handler, the refresh delegate callbacks and
 * that result callback. Each of those three resets the fields, advances them or reads them. Views
 * must be bound in doBeforeInitView before initView touches them.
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

public class PERSKJLActivity extends BaseActivity<SKJLPstImpl> implements SKJLContract.SKJLView, View.OnClickListener, BGARefreshLayout.BGARefreshLayoutDelegate {


    LinearLayout linear_tj;

    RecyclerView recycler_tj;

    BGARefreshLayout mSwipeRefreshLayout;

    ImageView img_back;

    LinearLayout line1_cur;
    TextView tv_cur;
    View view_cur;

    LinearLayout line1_week;
    TextView tv_week;
    View view_week;

    LinearLayout line1_month;
    TextView tv_month;
    View view_month;


    TextView tv_nosj;

    RelativeLayout linear;

    private SKJLAdapter adapter;
    /**
     * Page to request next, starting at 1; it is sent as a string, reset to 1 on refresh or tab
     * change, and raised by one on every load-more that requests.
     */
    private int page = 1;
    /**
     * Period code sent with each request: "1", "7" or "30", chosen by the three tabs in onClick.
     */
    private String cycle_type = "1";
    private String operate_type = "0";
    /**
     * Taken from the SHOPID intent extra when present; otherwise it stays null.
     */
    private String store_id;


    /**
     * Becomes true once a response carries fewer than 10 items or no list at all; after that a
     * load-more shows a toast instead of the footer.
     */
    private boolean isMoreComp = false;
    /**
     * True while a load-more request started by onBGARefreshLayoutBeginLoadingMore is pending;
     * endLoadingMore acts only when this is set.
     */
    private boolean mIsLoadingMore;
    /**
     * Records whether the footer was actually shown for the pending load-more, so that
     * endLoadingMore hides it only in that case.
     */
    private boolean mIsShowLoadingMoreView;
    private boolean mDropLoadMoreReply;

    BGAMeiTuanRefreshViewHolder meiTuanRefreshViewHolder;
    View mLoadMoreFooterView;

    /**
     * Does the same as the shown-footer branch of endLoadingMore: it clears the loading flag, ends
     * the holder's loading state and hides the footer.
     */
    private Runnable mDelayHiddenLoadingMoreViewTask = new Runnable() {
        @Override
        public void run() {
            mIsLoadingMore = false;
            meiTuanRefreshViewHolder.onEndLoadingMore();
            mLoadMoreFooterView.setVisibility(View.GONE);
        }
    };


    @Override
    protected void doBeforeInitView() {
        setContentView(R.layout.activity_skjl);
        // Fills the view fields through PERSKJLActivity$$ViewBinder; initView dereferences them,
        // so this must run after setContentView and before initView.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        // Sets the top margin of the root container to the status bar height, so the content
        // starts below the status bar.
        RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams) linear.getLayoutParams();
        lp1.setMargins(0, getStatusBarHeight(this), 0, 0);
        linear.setLayoutParams(lp1);
        if (getIntent().hasExtra("SHOPID")) {
            store_id = getIntent().getStringExtra("SHOPID");
        }
        LinearLayoutManager manager = new LinearLayoutManager(App.getMContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new SKJLAdapter(PERSKJLActivity.this);
        recycler_tj.setLayoutManager(manager);
        meiTuanRefreshViewHolder = new BGAMeiTuanRefreshViewHolder(this, true);
        meiTuanRefreshViewHolder.setPullDownImageResource(R.mipmap.release_k_1);
        meiTuanRefreshViewHolder.setChangeToReleaseRefreshAnimResId(R.drawable.bga_refresh_mt_change_to_release_refresh);
        meiTuanRefreshViewHolder.setRefreshingAnimResId(R.drawable.bga_refresh_mt_refreshing);
        mSwipeRefreshLayout.setRefreshViewHolder(meiTuanRefreshViewHolder);
        // The footer view comes from the holder so that showLoadingMoreView and endLoadingMore can
        // toggle its visibility directly.
        mLoadMoreFooterView = meiTuanRefreshViewHolder.getLoadMoreFooterView();
        recycler_tj.setAdapter(adapter);
        // First load is page 1 of period "1" with isMore false, so the result replaces the list.
        mPresenter.reqPerJY(cycle_type, "" + page, "10", false);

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
        // Routes pull-to-refresh and load-more gestures to the two delegate methods at the end of
        // this class.
        mSwipeRefreshLayout.setDelegate(this);
    }

    @Override
    protected SKJLPstImpl createPresenter() {
        return new SKJLPstImpl();
    }

    @Override
    public void onClick(View v) {
        // Each tab makes its own label white and the other two white_tm, shows only its own
        // underline, and sets its period code. It then ends any pending load-more, hiding its
        // footer and dropping its late reply, and reloads page 1 as a replace. For example,
        // tapping the week tab sends cycle_type "7", page "1".
        switch (v.getId()) {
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
                cancelLoadingMore();
                mPresenter.reqPerJY(cycle_type, "" + page, "10", false);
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
                mPresenter.reqPerJY(cycle_type, "" + page, "10", false);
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
                mPresenter.reqPerJY(cycle_type, "" + page, "10", false);
                break;
            default:
                break;
        }
    }

    @Override
    public void getJyRes(int flag, JYJLEntity jyEntity, boolean isMore) {

    }

    private void cancelLoadingMore() {
        if (mIsLoadingMore) {
            mDropLoadMoreReply = true;
        }
        endLoadingMore();
        mIsShowLoadingMoreView = false;
    }

    private void showLoadingMoreView() {
        // Puts the holder into its loading-more state, shows the footer and scrolls the list to
        // the bottom so the footer is visible.
        meiTuanRefreshViewHolder.changeToLoadingMore();
        mLoadMoreFooterView.setVisibility(View.VISIBLE);
        BGARefreshScrollingUtil.scrollToBottom(recycler_tj);
    }

    public void endLoadingMore() {
        // Does nothing unless a load-more is pending. The footer is hidden only if
        // showLoadingMoreView ran for this load.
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
    public void getPerJyRes(int flag, JYJLEntity jyEntity, boolean isMore) {
        if (isMore && mDropLoadMoreReply) {
            mDropLoadMoreReply = false;
            return;
        }
        // Only flag values 0 and 2 change the list, and flag 1 only closes a refresh's header; any
        // flag still reaches the completion check after the switch.
        switch (flag) {
            case 1:
                if (!isMore) {
                    mSwipeRefreshLayout.endRefreshing();
                }
                break;
            case 0:
                // A single entry with a null id is treated as an empty page, so the list, the
                // completion state and the refresh or load-more views are updated as for no items.
                // Case 0 also requires jyEntity and its list to be non-null.
                if (jyEntity.list.size() == 1 && jyEntity.list.get(0).id == null) {
                    jyEntity.list.clear();
                }
                if (isMore) {
                    // Appended pages with fewer than 10 items mark the list complete. For example,
                    // 8 items set isMoreComp, so the next load-more only shows the toast.
                    if (jyEntity.list.size() < 10) {
                        isMoreComp = true;
                    }
                    endLoadingMore();
                    // The flags are cleared again because endLoadingMore leaves
                    // mIsShowLoadingMoreView untouched and changes nothing when no load was
                    // pending.
                    mIsLoadingMore = false;
                    mIsShowLoadingMoreView = false;
                    adapter.addDatas((ArrayList) jyEntity.list);
                    mSwipeRefreshLayout.endLoadingMore();
                } else {

                    // An empty first page swaps the list for the tv_nosj empty view.
                    if (jyEntity.list.size() == 0) {
                        recycler_tj.setVisibility(View.GONE);
                        tv_nosj.setVisibility(View.VISIBLE);
                    } else {
                        recycler_tj.setVisibility(View.VISIBLE);
                        tv_nosj.setVisibility(View.GONE);
                    }
                    // Completion is recomputed from this page alone, so a refresh that returns 10
                    // or more items re-enables load-more.
                    isMoreComp = false;
                    if (jyEntity.list.size() < 10) {
                        isMoreComp = true;
                        endLoadingMore();
                    }
                    adapter.clear();
                    adapter.setDatas((ArrayList) jyEntity.list);
                    // Closes the refresh header 800 ms after the data is set, instead of at once.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mSwipeRefreshLayout.endRefreshing();
                        }
                    }, 800);
                }
                break;
            case 2:
                // With flag 2, only a replace request shows the empty view. An append request with
                // flag 2 leaves the current list as it is.
                if (!isMore) {
                    recycler_tj.setVisibility(View.GONE);
                    tv_nosj.setVisibility(View.VISIBLE);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mSwipeRefreshLayout.endRefreshing();
                        }
                    }, 800);
                }
                break;
        }

        // Runs for every flag. A null entity, a null list or fewer than 10 items all mark the list
        // complete and end any pending load-more.
        if (jyEntity != null) {
            if (jyEntity.list != null) {
                if (jyEntity.list.size() < 10) {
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
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Pull-to-refresh ends any pending load-more, as a tab change does, and reloads page 1 of
        // the current period as a replace.
        cancelLoadingMore();
        page = 1;
        mPresenter.reqPerJY(cycle_type, "" + page, "10", false);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // The footer is shown only while more data may exist; otherwise a toast is shown.
        if (!isMoreComp) {
            mIsShowLoadingMoreView = true;
            mIsLoadingMore = true;
            showLoadingMoreView();
            page++;
            mPresenter.reqPerJY(cycle_type, "" + page, "10", true);
        } else {
            new ToastUtil(this, "加载完成").show();
        }
        // Only while more pages may exist does page advance and the next page get requested with
        // isMore true. The method returns false, so the footer is managed by showLoadingMoreView
        // and endLoadingMore here.
        return false;
    }


}
