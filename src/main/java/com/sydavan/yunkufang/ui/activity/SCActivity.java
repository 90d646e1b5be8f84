/*
 * Shows a paged list of SCEntity.SCItem records in a RecyclerView, with pull-to-refresh, pull-up
 * load-more and swipe-to-delete rows. initView asks the presenter for page 1, and the presenter
 * answers through getSCList, which fills or extends both the adapter and the entities list used
 * for click lookups. Refresh resets page to 1 and load-more increments it. isMoreComp and the two
 * loading flags decide whether the load-more footer is shown. A delete goes from the adapter to
 * delItem, then to the presenter, and comes back through getDelRes with the row position.
 */
package com.sydavan.yunkufang.ui.activity;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.sydavan.yunkufang.App;
import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.mvp.BaseActivity;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.modle.entity.SCEntity;
import com.sydavan.yunkufang.ui.adapter.MyScAdapter;
import com.sydavan.yunkufang.ui.contract.SCContract;
import com.sydavan.yunkufang.ui.presenter.SCPstImpl;
import com.sydavan.yunkufang.ui.weiget.SwipeItemLayout;
import com.sydavan.yunkufang.view.weight.BGARefreshScrollingUtil;

import java.util.ArrayList;
import java.util.List;

public class SCActivity extends BaseActivity<SCPstImpl> implements SCContract.SCView, MyScAdapter.OnDelClickListener ,BGARefreshLayout.BGARefreshLayoutDelegate, View.OnClickListener,
        MyScAdapter.OnItemClickListener {
    @Bind(R.id.recycler)
    RecyclerView recycler;
    @Bind(R.id.tv_nosj)
    TextView tv_nosj;
    @Bind(R.id.swipeRefreshLayout)
    BGARefreshLayout mSwipeRefreshLayout;
    BGAMeiTuanRefreshViewHolder meiTuanRefreshViewHolder;
    private boolean mIsLoadingMore; // 是否正在加载更多
    private boolean mIsShowLoadingMoreView; // 是否显示了加载更多
    MyScAdapter myRLNewAdapter;
    View mLoadMoreFooterView;
    SharePrefHelper mSh = SharePrefHelper.getInstance();

    @Bind(R.id.img_back)
    ImageView img_back;
    @Bind(R.id.linear)
    RelativeLayout linear;
    /**
     * Mirrors the adapter's rows so onItemClick can map a position to its item, so every change to
     * the adapter data is repeated here.
     */
    List<SCEntity.SCItem> entities = new ArrayList<>();
    /**
     * 1-based page number sent to the presenter, reset to 1 on every refresh.
     */
    private int page =1;
    /**
     * Page size; the checks against 15 in getSCList assume this value.
     */
    private int count =15;
    /**
     * Set once a page comes back short or empty; while true, a pull-up shows a toast instead of
     * the footer.
     */
    private boolean isMoreComp = false;
    /**
     * Deletes still waiting for an answer: the position sent to the presenter and the item it meant.
     */
    private final List<Integer> pendingDelPos = new ArrayList<>();
    private final List<SCEntity.SCItem> pendingDelItems = new ArrayList<>();
    @Override
    protected void doBeforeInitView() {
        // The layout must be set before ButterKnife.bind, because binding looks views up in the
        // inflated layout.
        setContentView(R.layout.activity_sc);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) linear.getLayoutParams();
        // Pushes the header down by the status bar height so it is not drawn under the status bar.
        layoutParams.setMargins(0, getStatusBarHeight(this), 0, 0);
        linear.setLayoutParams(layoutParams);
        LinearLayoutManager layoutManager = new LinearLayoutManager( App.getMContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(layoutManager);
        myRLNewAdapter = new MyScAdapter(SCActivity.this,this,this);
        meiTuanRefreshViewHolder = new BGAMeiTuanRefreshViewHolder(this, true);
        meiTuanRefreshViewHolder.setPullDownImageResource(R.mipmap.release_k_1);
        meiTuanRefreshViewHolder.setChangeToReleaseRefreshAnimResId(R.drawable.bga_refresh_mt_change_to_release_refresh);
        meiTuanRefreshViewHolder.setRefreshingAnimResId(R.drawable.bga_refresh_mt_refreshing);
        mLoadMoreFooterView= meiTuanRefreshViewHolder.getLoadMoreFooterView();
        meiTuanRefreshViewHolder.setLoadingMoreText("加载更多数据");
        mSwipeRefreshLayout.setRefreshViewHolder(meiTuanRefreshViewHolder);
        // Installs the touch listener that drives the SwipeItemLayout rows inside the list.
        recycler.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(this));
        recycler.setAdapter(myRLNewAdapter);
        // First load asks for page 1 with isMore false, so the result replaces the list.
        mPresenter.reqSCList(mSh.getLng(),mSh.getLat(),page+"",count+"",false);
    }

    private void showLoadingMoreView() {
        meiTuanRefreshViewHolder.changeToLoadingMore();
        mLoadMoreFooterView.setVisibility(View.VISIBLE);
        // Scrolls to the end so the newly shown footer is on screen.
        BGARefreshScrollingUtil.scrollToBottom(recycler);
    }

    /**
     * Hides the footer only if onBGARefreshLayoutBeginLoadingMore showed it; otherwise it just
     * clears the flag. With no load in progress it does nothing.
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
        mSwipeRefreshLayout.setDelegate(this);
    }

    @Override
    protected SCPstImpl createPresenter() {
        return new SCPstImpl();
    }

    @Override
    public void getSCList(int flag, SCEntity scEntity, boolean isMore) {
        // Flag from the presenter: 0 carries data, while 1 and 2 switch a first page to the empty
        // view; a failed load-more keeps the rows.
        switch (flag){
            case 2:
                if(!isMore){
                tv_nosj.setVisibility(View.VISIBLE);
                recycler.setVisibility(View.GONE);
                entities.clear();
                myRLNewAdapter.clear();
                // Ends the refresh animation after 800 ms rather than at once.
                new Handler().postDelayed(new Runnable() {
                        public void run() {
                        mSwipeRefreshLayout.endRefreshing();
                        }
                    }, 800);
                }
            break;
            case 0:
                // Load-more page: appended to both lists and the footer is closed; an empty page
                // marks the list complete.
                if(isMore){
                    if(scEntity.list.size()==0) {
                        isMoreComp = true;
                    }
                    endLoadingMore();
                    mIsLoadingMore = false;
                    mIsShowLoadingMoreView=false;
                    entities.addAll(scEntity.list);
                    myRLNewAdapter.addDatas((ArrayList<SCEntity.SCItem>) scEntity.list);
                    mSwipeRefreshLayout.endLoadingMore();
                }else {
                    isMoreComp = false;
                    if(scEntity.list.size()==15){
                        isMoreComp = false;
                        endLoadingMore();
                        tv_nosj.setVisibility(View.GONE);
                        recycler.setVisibility(View.VISIBLE);
                    }else {
                        if(scEntity.list.size()==0){
                            tv_nosj.setVisibility(View.VISIBLE);
                            recycler.setVisibility(View.GONE);
                        }else {
                            tv_nosj.setVisibility(View.GONE);
                            recycler.setVisibility(View.VISIBLE);
                        }
                    }
                    entities.clear();
                    entities.addAll(scEntity.list);
                    myRLNewAdapter.setDatas((ArrayList<SCEntity.SCItem>) scEntity.list);
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            mSwipeRefreshLayout.endRefreshing();
                        }
                    }, 800);
                }
                break;
            case 1:
                if(!isMore){
                tv_nosj.setVisibility(View.VISIBLE);
                recycler.setVisibility(View.GONE);
                entities.clear();
                myRLNewAdapter.clear();
                mSwipeRefreshLayout.endRefreshing();
                }
                break;
        }
        // Runs for every flag. A missing result, a missing list or fewer than 15 items means no
        // further pages. For example, a page of 7 items sets isMoreComp, so the next pull-up only
        // shows the toast.
        if(scEntity!=null) {
            if(scEntity.list!=null) {
                if (scEntity.list.size() < 15) {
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
    public void getDelRes(int flag,int position) {
        int pending = pendingDelPos.indexOf(position);
        SCEntity.SCItem item = pending >= 0 ? pendingDelItems.remove(pending) : null;
        if (pending >= 0) {
            pendingDelPos.remove(pending);
        }
        if(flag==0){
            // Drops the item that delItem sent out at this position; this only happens when the
            // presenter reports flag 0.
            if (item != null) {
                myRLNewAdapter.getDatas().remove(item);
                // keep the click lookup list in step with the adapter's data
                entities.remove(item);
            }
            // Full rebind, so the rows after the removed one move up by one position.
            myRLNewAdapter.notifyDataSetChanged();
            new ToastUtil(SCActivity.this,"删除成功").show();
        }
    }

    @Override
    public void delItem(SCEntity.SCItem entity, int position) {
        // Passes the position through and remembers its item so getDelRes knows which row to drop.
        pendingDelPos.add(position);
        pendingDelItems.add(entity);
        mPresenter.reqDel(entity.id,position);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Closes the footer of a pending pull-up and clears the load-more flags, so it is not
        // treated as still loading.
        endLoadingMore();
        mIsShowLoadingMoreView=false;
        mIsLoadingMore = false;
        page = 1;
        mPresenter.reqSCList(mSh.getLng(),mSh.getLat(),page+"",count+"",false);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // The footer is shown and the next page requested only while more pages are expected.
        if(!isMoreComp) {
            mIsShowLoadingMoreView = true;
            mIsLoadingMore = true;
            showLoadingMoreView();
            page++;
            mPresenter.reqSCList(mSh.getLng(),mSh.getLat(),page+"",count+"",true);
        }else {
            new ToastUtil(SCActivity.this,"加载完成").show();
        }
        // Returning false tells BGARefreshLayout not to enter its own load-more state; the footer
        // is driven here through showLoadingMoreView and endLoadingMore.
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.img_back:
                finish();
            break;

        }
    }

    @Override
    public void onItemClick(int position) {
        // The position indexes entities, which must stay in the same order as the adapter's data.
        SCEntity.SCItem entity = entities.get(position);
        // Builds the detail page address from the item id plus the stored city, user token and
        // coordinates.
        String url = "https://m.shop.example/new_dp_detail?" +
                "store_id=" + entity.id+
                "&city=" + mSh.getCity() +
                "&token=" + mSh.getUserToken() +
                "&lat=" + mSh.getLat() +
                "&lng=" + mSh.getLng() ;
        X5WebViewActivity.startSCMain(this, url, mSh.getUserToken(),entity.id,entity,false);

    }
}
