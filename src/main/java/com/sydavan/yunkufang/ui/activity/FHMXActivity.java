/*
 * Shows a pull-to-refresh list of records whose kind, title and source come from the launching
 * Intent. initView reads the TYPE, TITLE and FLAG extras. doAfterInitView wires the list and
 * refresh header, then asks the presenter for page 1 through reqZD or reqShopZD, depending on
 * FLAG. The presenter answers through getZDData, which replaces the list on a first load or
 * refresh and appends on load-more. The refresh callbacks move the shared page counter and request
 * pages of ten.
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
import com.sydavan.yunkufang.framwork.mvp.BaseActivity;
import com.sydavan.yunkufang.modle.entity.ZDEntity;
import com.sydavan.yunkufang.ui.adapter.FHAdapter;
import com.sydavan.yunkufang.ui.contract.ZDContract;
import com.sydavan.yunkufang.ui.presenter.ZDPstImpl;

import java.util.ArrayList;

public class FHMXActivity extends BaseActivity<ZDPstImpl> implements  ZDContract.ZDView, View.OnClickListener,
        BGARefreshLayout.BGARefreshLayoutDelegate {

    LinearLayout linear_tj;
    RecyclerView recycler_tj;
    BGARefreshLayout mSwipeRefreshLayout;

    ImageView img_back;
    TextView tv_title;

    TextView tv_nosj;

    RelativeLayout linear;

    private FHAdapter adapter;

    /**
     * Page last requested by refresh or load-more. It starts at 1 to match the initial load, which
     * passes the literal "1" without touching this field.
     */
    private int page = 1;
    private String cycle_type = "";
    /**
     * Defaults to "3" when no TYPE extra arrives. It is sent to the presenter as a string and also
     * parsed as an int to pick the empty-list text.
     */
    private String operate_type = "3";
    private int flag;

    @Override
    protected void doBeforeInitView() {
        setContentView(R.layout.activity_fhmx);
        // Binding has to follow setContentView, because the binder looks up every field by id in
        // the inflated layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        // Pushes the header container down by the status bar height so its content sits below the
        // bar.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) linear.getLayoutParams();
        params.setMargins(0, getStatusBarHeight(this), 0, 0);
        linear.setLayoutParams(params);

        if (getIntent().hasExtra("TYPE")) {
            operate_type = getIntent().getStringExtra("TYPE");
        }
        if (getIntent().hasExtra("TITLE")) {
            tv_title.setText(getIntent().getStringExtra("TITLE"));
        }
        if (getIntent().hasExtra("FLAG")) {
            flag = getIntent().getIntExtra("FLAG", 0);
        }

        // parseInt throws if the TYPE extra is not an integer string. Values other than 3 or 4
        // keep the layout's own empty text.
        switch (Integer.parseInt(operate_type)) {
            case 3:
                tv_nosj.setText("暂无证书记录");
                break;
            case 4:
                tv_nosj.setText("暂无产出记录");
                break;
        }
    }

    @Override
    protected void doAfterInitView() {
        //定义布局
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(App.getMContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new FHAdapter(this);
        recycler_tj.setLayoutManager(linearLayoutManager);

        BGAMeiTuanRefreshViewHolder meiTuanRefreshViewHolder = new BGAMeiTuanRefreshViewHolder(this, true);
        meiTuanRefreshViewHolder.setPullDownImageResource(R.mipmap.release_k_1);
        meiTuanRefreshViewHolder.setChangeToReleaseRefreshAnimResId(R.drawable.bga_refresh_mt_change_to_release_refresh);
        meiTuanRefreshViewHolder.setRefreshingAnimResId(R.drawable.bga_refresh_mt_refreshing);
        mSwipeRefreshLayout.setRefreshViewHolder(meiTuanRefreshViewHolder);
        recycler_tj.setAdapter(adapter);

        // Only FLAG 1 or 2 triggers the first load, always page "1" with ten per page and isMore
        // false. A missing FLAG leaves flag at 0, and nothing is requested.
        switch (flag) {
            case 1:
                mPresenter.reqZD(operate_type, cycle_type, "1", "10", false);
                break;
            case 2:
                mPresenter.reqShopZD(operate_type, cycle_type, "1", "10", false);
                break;
        }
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
    public void getZDData(int type, ZDEntity zdEntity, boolean isMore) {
        switch (type) {
            case 0: //成功
                if (zdEntity.list.size() == 1 && zdEntity.list.get(0).id == null) {
                    if (isMore) {
                        mSwipeRefreshLayout.endLoadingMore();
                    } else {
                        adapter.clear();
                        tv_nosj.setVisibility(View.VISIBLE);
                        mSwipeRefreshLayout.endRefreshing();
                    }
                } else {
                    // isMore echoes the flag the request was made with. It is true only from
                    // load-more, so later pages are appended instead of replacing the list.
                    if (isMore) {
                        adapter.addDatas((ArrayList) zdEntity.list);
                        mSwipeRefreshLayout.endLoadingMore();
                    } else {
                        // The empty text is shown only for an empty first page; load-more results
                        // never change its visibility.
                        if (zdEntity.list.size() == 0) {
                            tv_nosj.setVisibility(View.VISIBLE);
                        } else {
                            tv_nosj.setVisibility(View.GONE);
                        }
                        adapter.clear();
                        adapter.setDatas((ArrayList) zdEntity.list);
                        // Ending the refresh header is deferred by 800 ms, so the refreshing
                        // animation stays visible briefly after the new data is set.
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mSwipeRefreshLayout.endRefreshing();
                            }
                        }, 800);
                    }
                }
                break;
            case 1:   //失败
                // A failed load-more keeps the current list as it is; only a failed first load or
                // refresh shows the empty text.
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Refresh restarts from page 1 with isMore false, so getZDData clears and replaces the
        // list.
        page = 1;
        if (flag == 2) {
            mPresenter.reqShopZD(operate_type, cycle_type, page + "", "10", false);
        } else {
            mPresenter.reqZD(operate_type, cycle_type, page + "", "10", false);
        }
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // The counter moves before the request. After the first page, the first load-more asks for
        // page "2" and the next for "3".
        page++;
        if (flag == 2) {
            mPresenter.reqShopZD(operate_type, cycle_type, page + "", "10", true);
        } else {
            mPresenter.reqZD(operate_type, cycle_type, page + "", "10", true);
        }
        // Returns true so the refresh layout treats load-more as running until endLoadingMore.
        return true;
    }
}
