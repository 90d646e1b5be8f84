/*
 * Shows a pull-to-refresh list of question threads. It is first filled from a list cached in
 * SharePrefHelper, then replaced by page 1 fetched through the StudyCoolAskCoolAnswerImpl
 * presenter. BGARefreshLayout calls back into this fragment to refresh or load more. Each request
 * sends the page number as a string with a page size of 20, and getCoolAskList applies the result
 * and caches any first page. mIsLoadingMore, mIsShowLoadingMoreView and isMoreComp track the
 * footer and whether pages have run out. Tapping an item opens its answer page in a web view,
 * while the submit and search buttons first require a stored user id and token.
 */
package com.sydavan.yunkufang.ui.activity.fragment.study;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.sydavan.yunkufang.App;
import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.adapter.base.BaseRecyclerAdapter;
import com.sydavan.yunkufang.framwork.database.cool.HistoryEntity;
import com.sydavan.yunkufang.framwork.mvp.BaseFragment;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.framwork.utils.StringUtil;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.framwork.utils.tool.Tools;
import com.sydavan.yunkufang.modle.entity.CoolAskEntity;
import com.sydavan.yunkufang.ui.activity.CoolAskSearchActivity;
import com.sydavan.yunkufang.ui.activity.IssueActivity;
import com.sydavan.yunkufang.ui.activity.X5WebViewActivity;
import com.sydavan.yunkufang.ui.adapter.StudyCoolAskCoolAnswerAdapter;
import com.sydavan.yunkufang.ui.contract.StudyCoolAskCoolAnswerContract;
import com.sydavan.yunkufang.ui.dialog.CustomProgress;
import com.sydavan.yunkufang.ui.presenter.StudyCoolAskCoolAnswerImpl;
import com.sydavan.yunkufang.ui.weiget.OneLogUi;
import com.sydavan.yunkufang.view.OffsetLinearLayoutManager;
import com.sydavan.yunkufang.view.weight.BGARefreshScrollingUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class StudyCoolAskCoolAnswerFragment extends BaseFragment<StudyCoolAskCoolAnswerImpl> implements StudyCoolAskCoolAnswerContract.StudyView,
        BGARefreshLayout.BGARefreshLayoutDelegate, OneLogUi.OnOneLogListener {


    RecyclerView rvCoolAskCoolAnswer;
    BGARefreshLayout blRefresh;
    TextView tvNoData;
    ImageView ivSubmit;
    RelativeLayout rlSearch;

    private StudyCoolAskCoolAnswerAdapter adapter;
    private LinearLayoutManager managerCoolAskCoolAnswer;

    private BGAMeiTuanRefreshViewHolder meiTuanRefreshViewHolder;
    private View mLoadMoreFooterView;
    /**
     * This is true while the footer shown by showLoadingMoreView is visible. endLoadingMore hides
     * the footer only in that case.
     */
    private boolean mIsShowLoadingMoreView;
    /**
     * This is true between the start of a load-more and its result. endLoadingMore does nothing
     * while it is false.
     */
    private boolean mIsLoadingMore;
    private SharePrefHelper mSh;
    /**
     * This is a 1-based page index. Pull-to-refresh resets it, and every load-more attempt
     * increases it.
     */
    private int page = 1;
    /**
     * This is set once a page comes back empty or missing. After that, load-more attempts show a
     * toast instead of the footer and send no request.
     */
    private boolean isMoreComp = false;
    /**
     * This is the minimum gap in milliseconds between two submit taps that open IssueActivity.
     * lastClickTime starts at 0, so the first tap always passes.
     */
    public static final int MIN_CLICK_DELAY_TIME = 3000;
    private long lastClickTime = 0;

    @Override
    public void czSearchHistoryData(List<HistoryEntity> infoList) {
    }

    @Override
    protected void doBeforeInitView() {

    }

    @Override
    protected void initView(View rootView) {
        mSh = SharePrefHelper.getInstance();
        managerCoolAskCoolAnswer = new LinearLayoutManager(App.getMContext());
        managerCoolAskCoolAnswer.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new StudyCoolAskCoolAnswerAdapter(getActivity());
        rvCoolAskCoolAnswer.setLayoutManager(new OffsetLinearLayoutManager(App.getMContext()));
        meiTuanRefreshViewHolder = new BGAMeiTuanRefreshViewHolder(getActivity(), true);
        meiTuanRefreshViewHolder.setPullDownImageResource(R.mipmap.release_k_1);
        meiTuanRefreshViewHolder.setChangeToReleaseRefreshAnimResId(R.drawable.bga_refresh_mt_change_to_release_refresh);
        meiTuanRefreshViewHolder.setRefreshingAnimResId(R.drawable.bga_refresh_mt_refreshing);
        mLoadMoreFooterView = meiTuanRefreshViewHolder.getLoadMoreFooterView();
        meiTuanRefreshViewHolder.setLoadingMoreText("加载更多数据");
        blRefresh.setRefreshViewHolder(meiTuanRefreshViewHolder);
        rvCoolAskCoolAnswer.setAdapter(adapter);
        // The cached first page is shown immediately, so the list is not blank while the request
        // below is in flight.
        ArrayList<CoolAskEntity.ListBean> coolAskCoolAnswerList = SharePrefHelper.getInstance().getCoolAskCoolAnswerList();
        adapter.addDatas(coolAskCoolAnswerList);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.onItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                if (Tools.isNetWork(getActivity())) {
                    // Data is read from the adapter's current contents, so the position matches
                    // what is on screen even after a refresh.
                    ArrayList<CoolAskEntity.ListBean> datas = adapter.getDatas();
                    String thread_id = datas.get(position).getId();
                    // The answer page address carries the user token and the thread id as query
                    // parameters. The thread title is passed to the web view alongside it.
                    String url = "https://m.portal.example/answerList?" + "token=" + mSh.getUserToken() + "&threadId=" + thread_id;
                    Log.i("CoolAskWebView", url);
                    X5WebViewActivity.startCoolAskCoolAnswer(getActivity(), url, thread_id, datas.get(position).getTitle(), false);
                } else {
                    new ToastUtil(getActivity(), "呃，网络信号不佳，请检查网络设置").show();
                }
            }

            @Override
            public void onItemLongClick(int position, Object data) {

            }
        });
        // This is a first-page request with isMore false, so its result replaces the cached rows.
        mPresenter.reqCoolAskList(page + "", "20", false);



    }

    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null && adapter.getItemCount() == 0) {
            Log.e("StudyShareFragment--->>", "条目数量=" + adapter.getItemCount());
        }
    }

    /**
     * Switches the refresh holder to its loading-more state, shows the footer and scrolls to the
     * end so the footer is on screen.
     */
    private void showLoadingMoreView() {
        meiTuanRefreshViewHolder.changeToLoadingMore();
        mLoadMoreFooterView.setVisibility(View.VISIBLE);
        BGARefreshScrollingUtil.scrollToBottom(rvCoolAskCoolAnswer);
    }

    /**
     * Clears mIsLoadingMore and, if the footer was shown, ends its animation and hides it. Calling
     * it when no load is running has no effect, so getCoolAskList can call it more than once for
     * the same result.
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

    }

    @Override
    protected void initListener() {
        blRefresh.setDelegate(this);
    }

    @Override
    protected StudyCoolAskCoolAnswerImpl createPresenter() {
        return new StudyCoolAskCoolAnswerImpl();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_study_cool_ask_cool_answer;
    }

    @Override
    public void setBundle(Bundle bundle) {

    }

    /**
     * Flag 1 closes the progress dialog that onViewClicked opened before one-key login. Other
     * flags are ignored.
     */
    @Override
    public void onSucCallBack(int flag) {
        switch (flag) {
            case 1:
                CustomProgress.closePD(getActivity());

                break;

        }


    }

    /**
     * The view binder delivers clicks from the submit icon and the search bar here. Without a
     * network connection, nothing happens apart from a toast.
     */
    public void onViewClicked(View view) {
        if (!Tools.isNetWork(getActivity())) {
            new ToastUtil(getActivity(), "呃，网络信号不佳，请检查网络设置").show();
            return;
        }

        switch (view.getId()) {
            case R.id.iv_Submit:
                // Without a stored user id or token, a non-cancellable progress dialog is shown
                // and one-key registration starts, with this fragment as the listener. The next
                // screen is not opened in that case.
                if (StringUtil.isNullOrEmpty(mSh.getUserId()) || StringUtil.isNullOrEmpty(mSh.getUserToken())) {
                    CustomProgress.showNoBack(getActivity(), "请稍后", null);
                    OneLogUi.getInstance(this).onekeyRegistConfig(getActivity());
                } else {
                    // With lastClickTime at 10000, a tap at 12000 (a gap of 2000) is ignored. A
                    // tap at 13500 (a gap of 3500) opens IssueActivity and becomes the new
                    // lastClickTime.
                    long currentTime = Calendar.getInstance().getTimeInMillis();
                    if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
                        lastClickTime = currentTime;
                        Intent intent = new Intent(getActivity(), IssueActivity.class);
                        getActivity().startActivity(intent);
                    }
                }

                break;
            case R.id.rl_Search:
                if (StringUtil.isNullOrEmpty(mSh.getUserId()) || StringUtil.isNullOrEmpty(mSh.getUserToken())) {
                    CustomProgress.showNoBack(getActivity(), "请稍后", null);
                    OneLogUi.getInstance(this).onekeyRegistConfig(getActivity());
                } else {
                    Intent intent = new Intent(getActivity(), CoolAskSearchActivity.class);
                    getActivity().startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // isFlush stays true until about one second after the first-page result arrives, when
        // getCoolAskList clears it.
        adapter.isFlush = true;
        endLoadingMore();
        mIsShowLoadingMoreView = false;
        mIsLoadingMore = false;
        // Resetting the load flags and the page makes the next result replace the list rather than
        // append to it.
        page = 1;
        mPresenter.reqCoolAskList(page + "", "20", false);

    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {

        // Once pages have run out, only a toast is shown here and no request is sent.
        if (!isMoreComp) {
            mIsShowLoadingMoreView = true;
            mIsLoadingMore = true;
            showLoadingMoreView();
            page++;
            mPresenter.reqCoolAskList(page + "", "20", true);
        } else {
            new ToastUtil(getActivity(), "加载完成").show();
        }

        // This returns false in every case. The footer is shown and hidden by this fragment's own
        // methods.
        return false;
    }

    /**
     * Flag 0 carries a list. With isMore, the list is appended, an empty page marks the end, and
     * the load flags and footer are reset. Otherwise it replaces the adapter data, clears
     * isMoreComp unless the page is empty, ends the refresh animation after 800 ms and clears
     * isFlush after 1000 ms. Flag 1 on a first-page load clears the adapter, hides the list and
     * ends refreshing at once. Flag 2 does the same only for first-page loads,
     * ending refreshing after 800 ms.
     */
    @Override
    public void getCoolAskList(int flag, CoolAskEntity coolAskEntity, boolean isMore) {
        switch (flag) {
            case 0:
                List<CoolAskEntity.ListBean> coolAskEntityList = coolAskEntity != null && coolAskEntity.getList() != null ? coolAskEntity.getList() : new ArrayList<CoolAskEntity.ListBean>();

                if (isMore) {
                    if (coolAskEntityList.size() == 0) {
                        isMoreComp = true;
                    }
                    endLoadingMore();
                    mIsLoadingMore = false;
                    mIsShowLoadingMoreView = false;
                    adapter.addDatas((ArrayList<CoolAskEntity.ListBean>) coolAskEntityList);
                    blRefresh.endLoadingMore();
                    // The page is cached only when it is page 1, so the cached list that initView
                    // reads always holds a first page.
                    if (page == 1) {
                        SharePrefHelper.getInstance().putCoolAskCoolAnswerList((ArrayList<CoolAskEntity.ListBean>) coolAskEntityList);
                    }
                } else {
                    isMoreComp = false;
                    if (coolAskEntityList.size() == 0) {
                        isMoreComp = true;
                        endLoadingMore();
                    }
                    adapter.setDatas((ArrayList<CoolAskEntity.ListBean>) coolAskEntityList);
                    if (page == 1) {
                        SharePrefHelper.getInstance().putCoolAskCoolAnswerList((ArrayList<CoolAskEntity.ListBean>) coolAskEntityList);
                    }
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            blRefresh.endRefreshing();
                        }
                    }, 800);

                    // These Handlers use the calling thread's looper, so the result must be
                    // delivered on a thread that has one, such as the main thread.
                    new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            super.handleMessage(msg);
                            adapter.isFlush = false;
                        }
                    }.sendEmptyMessageDelayed(0, 1000);
                }
                break;
            case 1:
                if (!isMore) {
                    rvCoolAskCoolAnswer.setVisibility(View.GONE);
                    tvNoData.setVisibility(View.VISIBLE);
                    adapter.clear();
                    blRefresh.endRefreshing();
                }

                break;
            case 2:
                if (!isMore) {
                    tvNoData.setVisibility(View.VISIBLE);
                    rvCoolAskCoolAnswer.setVisibility(View.GONE);
                    adapter.clear();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            blRefresh.endRefreshing();
                        }
                    }, 800);


                }
                break;
        }
        // Whatever the flag, a null entity, null list or empty list marks the pages as exhausted
        // and ends any load-more in progress.
        if (coolAskEntity != null) {
            if (coolAskEntity.getList() != null) {
                if (coolAskEntity.getList().size() == 0) {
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

        // Visibility is decided last, from the adapter's own data, and overrides what the cases
        // above set. For example, flag 2 arriving on a load-more while rows are shown leaves the
        // list visible.
        if (adapter.getDatas().size() == 0) {
            tvNoData.setVisibility(View.VISIBLE);
            rvCoolAskCoolAnswer.setVisibility(View.GONE);
        } else {
            tvNoData.setVisibility(View.GONE);
            rvCoolAskCoolAnswer.setVisibility(View.VISIBLE);
        }
    }
}
