/*
 * Shows a paged list fetched through GXPstImpl and lets the user send an invite vote on an item.
 * doAfterInitView sets up the RecyclerView with GXAdapter and requests page 1 of 10 items.
 * Pull-to-refresh resets page to 1, and stopping a scroll at the end requests the next page, each
 * after a 3 second delay. The adapter reports a tap through yq, which either starts one-key login
 * or asks the presenter to vote; getGxVoteCode then updates the TextView and ImageView that yq
 * saved. List callbacks with status 5010 clear stored preferences, start one-key login and close
 * the host activity a second later.
 */
package com.sydavan.yunkufang.ui.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.sydavan.yunkufang.App;
import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.mvp.BaseFragment;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.framwork.utils.StringUtil;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.modle.entity.DJHYEntity;
import com.sydavan.yunkufang.modle.entity.DJNUMEntity;
import com.sydavan.yunkufang.modle.entity.DiaEntity;
import com.sydavan.yunkufang.modle.entity.GxComEntity;
import com.sydavan.yunkufang.modle.entity.MainEntity;
import com.sydavan.yunkufang.modle.entity.TokenEntity;
import com.sydavan.yunkufang.modle.entity.WZEntity;
import com.sydavan.yunkufang.ui.activity.SearchGxActivity;
import com.sydavan.yunkufang.ui.adapter.GXAdapter;
import com.sydavan.yunkufang.ui.contract.GXContract;
import com.sydavan.yunkufang.ui.dialog.CustomProgress;
import com.sydavan.yunkufang.ui.presenter.GXPstImpl;
import com.sydavan.yunkufang.ui.weiget.OneLogUi;

import java.util.List;

public class GXFragment extends BaseFragment<GXPstImpl> implements GXContract.GXView, GXAdapter.OnYQClickListener,
        View.OnClickListener, OneLogUi.OnOneLogListener {
    /**
     * Filled by GXFragment$$ViewBinder together with the other package-private view fields, so
     * these are null before binding and after unbind.
     */
    RecyclerView recycler;
    private GXAdapter adapter;

    SwipeRefreshLayout mSwipeRefreshLayout;
    ImageView img_close;
    RelativeLayout relative;
    /**
     * Vote count of the item last passed to yq. getGxVoteCode increments it and shows it, so a
     * stored value of 4 is displayed as 5 after a successful vote.
     */
    int vote_num;
    RelativeLayout relative_search;
    TextView tv_bt;
    /**
     * Current page number, sent as a string to reqGxComList. It is reset to 1 on refresh and
     * incremented on each load-more.
     */
    private int page = 1;
    SharePrefHelper mSh = SharePrefHelper.getInstance();

    @Override
    protected void doBeforeInitView() {
        // 获取屏幕信息
        DisplayMetrics dm = new DisplayMetrics();



        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
    }
    /**
     * Views of the row last tapped in yq, kept so that getGxVoteCode can update that row when the
     * vote result arrives. They stay null until yq reaches its vote branch.
     */
    TextView textView;
    ImageView imageView;

    @Override
    protected void initView(View rootView) {

    }

    @Override
    protected void doAfterInitView() {
        LinearLayoutManager managerrl = new LinearLayoutManager(App.getMContext());
        managerrl.setOrientation(LinearLayoutManager.VERTICAL);
        // The fragment passes itself as the OnYQClickListener, so invite taps in the rows call yq.
        adapter = new GXAdapter(getActivity(), this);
        recycler.setLayoutManager(managerrl);
        recycler.setAdapter(adapter);
        tv_bt.setSelected(true);

        // Page size is always "10", the third argument is empty, and false marks this as a fresh
        // load rather than an appended page.
        mPresenter.reqGxComList(page + "", "10", "", false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment becomes visible again, page is reset and page 1 is requested as a
        // fresh load.
        if (!hidden) {
            page = 1;
            mPresenter.reqGxComList(page + "", "10", "", false);
        }
    }

    @Override
    protected void initListener() {
        initPullRefresh();
        initLoadMoreListener();
    }

    @Override
    protected GXPstImpl createPresenter() {
        return new GXPstImpl();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_gx;
    }

    @Override
    public void setBundle(Bundle bundle) {

    }

    private void initPullRefresh() {
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The reload waits 3000 ms on a handler for the calling thread. The spinner is
                // stopped right after the request is sent, not when its response arrives.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        mPresenter.reqGxComList(page + "", "10", "", false);
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                }, 3000);
            }
        });
    }

    private void initLoadMoreListener() {

        recycler.setOnScrollListener(new RecyclerView.OnScrollListener() {
            int lastVisibleItem;
            boolean loadPending;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Fires only when scrolling stops and the last visible position is the adapter's
                // last index, for example position 9 with 10 items.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && lastVisibleItem + 1 == adapter.getItemCount() && !loadPending) {

                    loadPending = true;
                    // 滑到底部，加载下一页
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            // Only one increment is scheduled at a time, so stops at the bottom
                            // during the delay do not advance page again.
                            loadPending = false;
                            page++;
                            mPresenter.reqGxComList(page + "", "10", "", true);
                        }
                    }, 3000);
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Updated on every scroll so that onScrollStateChanged can compare it when the
                // motion ends.
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();

            }
        });
    }

    @Override
    public void yq(GxComEntity entity, TextView textView, ImageView imageView) {

        // Only items whose is_vote parses to 0 react. parseInt throws NumberFormatException if
        // is_vote is null or not numeric, and the same holds for votes_num below.
        if (Integer.parseInt(entity.is_vote) == 0) {

            // 执行提交
            if (StringUtil.isNullOrEmpty(mSh.getUserToken()) && StringUtil.isNullOrEmpty(mSh.getUserId())) {
                // The progress dialog opened here is closed by onSucCallBack with flag 1.
                CustomProgress.showNoBack(getActivity(), "请稍后", null);
                OneLogUi.getInstance(this).onekeyRegistConfig(getActivity());
            } else {
                this.textView = textView;
                this.imageView = imageView;
                vote_num = Integer.parseInt(entity.votes_num);
                // The result of this request comes back in getGxVoteCode, which relies on the
                // views saved just above.
                mPresenter.reqGxVote(entity.id, "2");
            }
        }
    }

    @Override
    public void onSucCallBack(int flag) {
        // Only flag 1 closes the progress dialog that was opened before one-key login.
        if (flag == 1) {
            CustomProgress.closePD(getActivity());
        }
    }

    @Override
    public void getGxComList(int flag, WZEntity entity, boolean isMore, int status) {

        // Flag 0 brings a page: its rows, read as GxComEntity, replace the list or, for a
        // load-more, follow it. Flag 0 and flag 1 run the same 5010 handling; any other status
        // does nothing more here.
        if (flag == 0) {
            List<GxComEntity> list = JSON.parseArray(JSON.toJSONString(entity.list), GxComEntity.class);
            if (isMore) {
                adapter.addDatas(list);
            } else {
                adapter.setDatas(list);
            }
            // Clears every stored preference, then writes the first-update marker 1 back so that
            // this value survives the clear.
            if (status == 5010) {
                mSh.clear();
                mSh.setFirstUpdateInto(1);

                CustomProgress.showNoBack(getActivity(), "请稍后", null);
                OneLogUi.getInstance(this).onekeyRegistConfig(getActivity());
                // A main-looper handler closes the dialog and finishes the host activity 1000 ms
                // later, after one-key login has been started.
                new Handler(Looper.getMainLooper()) {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        CustomProgress.closePD(getActivity());
                        getActivity().finish();
                    }
                }.sendEmptyMessageDelayed(0, 1000);

            }

        } else if (flag == 1) {
            if (status == 5010) {
                mSh.clear();
                mSh.setFirstUpdateInto(1);

                CustomProgress.showNoBack(getActivity(), "请稍后", null);
                OneLogUi.getInstance(this).onekeyRegistConfig(getActivity());
                new Handler(Looper.getMainLooper()) {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        CustomProgress.closePD(getActivity());
                        getActivity().finish();
                    }
                }.sendEmptyMessageDelayed(0, 1000);

            }
        }

    }

    @Override
    public void getGxVoteCode(int flag) {
        // Flag 0 means the vote succeeded. The count and icon are changed directly on the saved
        // row views.
        if (flag == 0) {
            vote_num++;
            imageView.setImageResource(R.drawable.yq_btn_icon_already);
            // The new count is rendered in color #FF9B4E in front of the label through
            // Html.fromHtml.
            textView.setText(Html.fromHtml("<font color=#FF9B4E>" + vote_num + "</font>已邀请"));
            new ToastUtil(getActivity(), "邀请成功").show();
        }
    }

    @Override
    public void getDJHYNum(int flag, DJNUMEntity entity) {

    }

    @Override
    public void getNumDJHY(int flag, DJHYEntity entity) {

    }

    @Override
    public void getTokenInfo(int flag, TokenEntity tokenEntity) {

    }

    @Override
    public void getSum(int flag, DiaEntity diaEntity) {

    }

    @Override
    public void getUserInfo(int flag, MainEntity entity) {

    }

    @Override
    public void onClick(View v) {

        // Only the two views that GXFragment$$ViewBinder gives click listeners reach this method.
        switch (v.getId()) {
            case R.id.img_close:
                // Hides the relative container; nothing in this class makes it visible again.
                relative.setVisibility(View.GONE);
                break;
            case R.id.relative_search:
                Intent sIntent = new Intent(getActivity(), SearchGxActivity.class);
                getActivity().startActivity(sIntent);
                break;
        }

    }
}
