/*
 * Shows a paged list loaded through the presenter, with three tabs that set a cycle value of "1",
 * "7" or "30", plus pull-to-refresh and load-more from BGARefreshLayout. initView prepares the
 * RecyclerView and refresh header, reads the optional "TYPE" extra and asks for page 1. Every
 * request goes through mPresenter.reqZD(operate_type, cycle_type, page, "10", isMore). The result
 * comes back in getZDData, where isMore decides whether rows are appended or the list is replaced.
 * The page and cycle_type fields are shared by the tab, refresh and load-more handlers, and each
 * of them resets or advances page before it requests.
 */
package com.sydavan.yunkufang.ui.activity;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.sydavan.yunkufang.App;
import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.mvp.BaseActivity;
import com.sydavan.yunkufang.modle.entity.ZDEntity;
import com.sydavan.yunkufang.ui.adapter.ZDAdapter;
import com.sydavan.yunkufang.ui.contract.ZDContract;
import com.sydavan.yunkufang.ui.presenter.ZDPstImpl;

import java.util.ArrayList;

public class ZDActivity extends BaseActivity<ZDPstImpl> implements ZDContract.ZDView, View.OnClickListener, BGARefreshLayout.BGARefreshLayoutDelegate {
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

    private ZDAdapter adapter;

    /**
     * One-based number of the page most recently requested; tab clicks and refresh reset it to 1,
     * and load-more raises it by one.
     */
    private int page = 1;

    /**
     * Cycle value sent with every request. It starts at "1", which matches the tab highlighted
     * first, and the tabs change it to "1", "7" or "30".
     */
    private String cycle_type = "1";

    /**
     * Stays null when the launching intent has no "TYPE" extra, and is passed to the presenter
     * unchanged.
     */
    private String operate_type;

    @Override
    protected void doBeforeInitView() {
        setContentView(R.layout.activity_zd);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        // Pushes the header below the status bar. The cast needs linear's parent to be a
        // RelativeLayout, or it throws ClassCastException.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) linear.getLayoutParams();
        lp.setMargins(0, getStatusBarHeight(this), 0, 0);
        linear.setLayoutParams(lp);

        LinearLayoutManager manager = new LinearLayoutManager(App.getMContext());
        manager.setOrientation(OrientationHelper.VERTICAL);
        adapter = new ZDAdapter(this);
        recycler_tj.setLayoutManager(manager);

        // The second argument and the three resources set the images and animations the pull-down
        // header shows while pulling, before release and while refreshing.
        BGAMeiTuanRefreshViewHolder meiTuanRefreshViewHolder = new BGAMeiTuanRefreshViewHolder(this, true);
        meiTuanRefreshViewHolder.setPullDownImageResource(R.mipmap.release_k_1);
        meiTuanRefreshViewHolder.setChangeToReleaseRefreshAnimResId(R.drawable.bga_refresh_mt_change_to_release_refresh);
        meiTuanRefreshViewHolder.setRefreshingAnimResId(R.drawable.bga_refresh_mt_refreshing);

        mSwipeRefreshLayout.setRefreshViewHolder(meiTuanRefreshViewHolder);
        recycler_tj.setAdapter(adapter);
        // Must run before the first request, because reqZD reads operate_type.
        if (getIntent().hasExtra("TYPE")) {
            operate_type = getIntent().getStringExtra("TYPE");
        }

        // First load: page "1", size "10", with isMore false so that getZDData replaces the list
        // rather than appending.
        mPresenter.reqZD(operate_type, cycle_type, "1", "10", false);
    }

    @Override
    protected void doAfterInitView() {

    }

    @Override
    protected void initListener() {
        mSwipeRefreshLayout.setDelegate(this);
    }

    @Override
    protected ZDPstImpl createPresenter() {
        return new ZDPstImpl();
    }

    @Override
    public void getZDData(int flag, ZDEntity entity, boolean isMore) {
        // Flag 0 carries a result in entity; flag 1 carries none, touches the empty-state text and
        // ends the refresh or load-more indicator. A load-more reply that arrives after a tab reset
        // page to 1 belongs to the old cycle: it only ends the load-more indicator.
        if (isMore && page == 1) {
            mSwipeRefreshLayout.endLoadingMore();
            return;
        }
        switch (flag) {
            case 0:
                // A single row whose id is null counts as no data. The method ends the refresh and
                // load-more indicators and returns here without changing the list.
                if (entity.list.size() == 1 && entity.list.get(0).id == null) {
                    mSwipeRefreshLayout.endRefreshing();
                    mSwipeRefreshLayout.endLoadingMore();
                    return;
                }
                if (isMore) {
                    // Load-more result: new rows are appended after the existing ones, then the
                    // footer indicator is stopped.
                    adapter.addDatas((ArrayList) entity.list);
                    mSwipeRefreshLayout.endLoadingMore();
                } else {

                    // On a replacing load, the empty-state text shows only when the page came back
                    // with zero rows.
                    if (entity.list.size() == 0) {
                        tv_nosj.setVisibility(View.VISIBLE);
                    } else {
                        tv_nosj.setVisibility(View.GONE);
                    }
                    adapter.clear();
                    adapter.setDatas((ArrayList) entity.list);
                    // The refresh header is closed 800 ms after the new rows are set, on the
                    // looper of the thread running this callback.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mSwipeRefreshLayout.endRefreshing();
                        }
                    }, 800);

                }
                break;
            case 1:
                if (!isMore) {
                    tv_nosj.setVisibility(View.VISIBLE);
                    mSwipeRefreshLayout.endRefreshing();
                } else {
                    page--;
                    mSwipeRefreshLayout.endLoadingMore();
                }
                break;
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            // Each tab makes its own label white, dims the other two to white_tm and shows only
            // its own indicator. It then sets its cycle value and restarts at page 1, so the
            // literal "1" sent matches page.
            case R.id.line1_cur:
                tv_cur.setTextColor(getResources().getColor(R.color.white));
                tv_week.setTextColor(getResources().getColor(R.color.white_tm));
                tv_month.setTextColor(getResources().getColor(R.color.white_tm));

                view_cur.setVisibility(View.VISIBLE);
                view_week.setVisibility(View.GONE);
                view_month.setVisibility(View.GONE);
                cycle_type = "1";
                page = 1;
                mPresenter.reqZD(operate_type, cycle_type, "1", "10", false);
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
                mPresenter.reqZD(operate_type, cycle_type, "1", "10", false);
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
                mPresenter.reqZD(operate_type, cycle_type, "1", "10", false);
                break;
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Pull-to-refresh restarts at page 1 and replaces the list, keeping the current tab's
        // cycle_type.
        page = 1;
        mPresenter.reqZD(operate_type, cycle_type, page + "", "10", false);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // page is raised before the request, so after the first load (page 1) this asks for "2",
        // then "3", and so on. isMore true makes getZDData append the rows.
        page++;
        mPresenter.reqZD(operate_type, cycle_type, page + "", "10", true);
        // Returns true so the refresh layout treats load-more as running until endLoadingMore.
        return true;
    }
}
