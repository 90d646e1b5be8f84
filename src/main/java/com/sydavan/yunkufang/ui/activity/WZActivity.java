/*
 * Shows a paged, vertical list of WZEntity items, fetched ten at a time through GXPstImpl.
 * Pull-to-refresh reloads page 1, and stopping a scroll on the last row appends the next page.
 * Results come back through getGxComList, which replaces the adapter data on a reload and appends
 * it on a load-more. Tapping a row's invite control calls yq: it starts the one-key login when no
 * token and no user id are stored, or otherwise, unless a vote still awaits its reply, remembers
 * that row's item, views and count and asks the presenter to vote. getGxVoteCode then updates those remembered views.
 */
package com.sydavan.yunkufang.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.sydavan.yunkufang.App;
import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.mvp.BaseActivity;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.framwork.utils.StringUtil;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.modle.entity.DJHYEntity;
import com.sydavan.yunkufang.modle.entity.DJNUMEntity;
import com.sydavan.yunkufang.modle.entity.DiaEntity;
import com.sydavan.yunkufang.modle.entity.MainEntity;
import com.sydavan.yunkufang.modle.entity.TokenEntity;
import com.sydavan.yunkufang.modle.entity.WZEntity;
import com.sydavan.yunkufang.ui.adapter.WZYKFAdapter;
import com.sydavan.yunkufang.ui.contract.GXContract;
import com.sydavan.yunkufang.ui.dialog.CustomProgress;
import com.sydavan.yunkufang.ui.presenter.GXPstImpl;
import com.sydavan.yunkufang.ui.weiget.OneLogUi;

import java.util.ArrayList;

public class WZActivity extends BaseActivity<GXPstImpl> implements GXContract.GXView,WZYKFAdapter.OnYQClickListener, View.OnClickListener , OneLogUi.OnOneLogListener {
    RecyclerView recycler;
    SwipeRefreshLayout mSwipeRefreshLayout;
    ImageView img_back;
    LinearLayout linear;
    private int page = 1;
    private WZYKFAdapter adapter;
    private String entityid;
    private WZEntity.WZList voteInfo;
    TextView textView,imageView;
    int vote_num;
    private boolean isLoading;
    private boolean noMore;
    private boolean isVoting;
    /**
     * Clears the adapter's isFlush flag when message code 1 arrives, which getGxComList sends one
     * second after a full reload; other codes are ignored.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1){
                adapter.isFlush = false;
            }
        }
    };

    SharePrefHelper mSh = SharePrefHelper.getInstance();
    @Override
    protected void doBeforeInitView() {
        setContentView(R.layout.activity_wz);
        // Binding must come after setContentView so the looked-up views exist; initView reads
        // linear and recycler straight after this.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        //顶部留出状态栏的高度
        int top = getStatusBarHeight(this);
        // The cast holds only while linear sits directly inside a RelativeLayout in activity_wz.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) linear.getLayoutParams();
        //设置layoutParams的上边距为top
        layoutParams.setMargins(0, top, 0, 0);
        linear.setLayoutParams(layoutParams);

        LinearLayoutManager managerrl = new LinearLayoutManager(App.getMContext());
        managerrl.setOrientation(RecyclerView.VERTICAL);
        adapter = new WZYKFAdapter(this,this);
        recycler.setLayoutManager(managerrl);
        recycler.setAdapter(adapter);
        // First request is page 1 with size 10; the false flag marks it as a reload, so the result
        // replaces the list.
        mPresenter.reqGxComList(""+page,"10","",false);
    }

    @Override
    protected void doAfterInitView() {

    }

    @Override
    protected void initListener() {
        initPullRefresh();
        initLoadMoreListener();
    }

    private void initPullRefresh() {
        //刷新
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Waits 500 ms, resets page to 1 and requests again; the spinner is hidden once
                // the request is issued, not when its result arrives.
                new Handler().postDelayed(() -> {
                    page = 1;
                    noMore = false;
                    mPresenter.reqGxComList(""+page,"10","",false);
                    mSwipeRefreshLayout.setRefreshing(false);
                }, 500);
            }
        });
    }

    private void initLoadMoreListener() {
        recycler.setOnScrollListener(new RecyclerView.OnScrollListener() {
            //自定义加载更多函数

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Fires only when scrolling stops with the last adapter row visible, e.g. with 10
                // rows loaded, lastVisibleItem must be 9, while no page is loading and the last
                // load-more was not empty.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && (lastVisibleItem + 1) == adapter.getItemCount() && !isLoading && !noMore) {
                    isLoading = true;
                    new Handler().postDelayed(() -> {
                        page++;
                        mPresenter.reqGxComList(""+page,"10","",true);
                    }, 500);
                }
            }

            // Kept current by onScrolled on every scroll event, so the idle check above sees the
            // latest position; starts at 0.
            private int lastVisibleItem;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //获取加载的最后一个可见视图在适配器的位置。
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            }
        });

    }
    @Override
    protected GXPstImpl createPresenter() {
        return new GXPstImpl();
    }

    @Override
    public void getGxComList(int type, WZEntity gxEntity, boolean isJz, int pageNo) {
        // Type 0 fills the list. If isJz is true the rows are appended, and an empty page marks the
        // end; if false, isFlush is set, the data is replaced and the handler clears isFlush
        // 1000 ms later. A failed load-more gives its page back.
        isLoading = false;
        if (type == 0){
            if (isJz){
                if (gxEntity.list == null || ((ArrayList) gxEntity.list).isEmpty()){
                    noMore = true;
                    page--;
                }
                adapter.addDatas((ArrayList) gxEntity.list);
            }else {
                adapter.isFlush = true;
                adapter.setDatas((ArrayList) gxEntity.list);
                handler.sendEmptyMessageDelayed(1,1000);
            }
        }else if (isJz){
            page--;
        }
    }

    @Override
    public void getGxVoteCode(int type) {
        // Uses the views, id and count stored by yq for the row being voted. On success the count
        // goes up by one (4 becomes 5), and the row's item and the adapter maps record the new
        // count and the voted state, so a rebind of the list (isFlush or not) shows them too.
        isVoting = false;
        if (type == 0){
            vote_num = vote_num + 1;
            imageView.setBackgroundResource(R.drawable.yyq_shaper);
            imageView.setTextColor(getResources().getColor(R.color.cfont));
            textView.setText(vote_num + "人已邀请");
            voteInfo.votes_num = ""+vote_num;
            voteInfo.is_vote = "1";
            adapter.numMap.put(entityid,""+vote_num);
            adapter.zanMap.put(entityid,true);
            adapter.notifyDataSetChanged();
            new ToastUtil(this,"邀请成功").show();
        }
    }

    @Override
    public void getDJHYNum(int type, DJNUMEntity djnumEntity) {

    }

    @Override
    public void getNumDJHY(int type, DJHYEntity djhyEntity) {

    }

    @Override
    public void getTokenInfo(int type, TokenEntity tokenEntity) {

    }

    @Override
    public void getSum(int type, DiaEntity diaEntity) {

    }

    @Override
    public void getUserInfo(int type, MainEntity mainEntity) {

    }

    @Override
    public void yq(WZEntity.WZList info, TextView textView, TextView imageView) {
        // Only rows whose is_vote parses to 0 react; parseInt throws if is_vote or votes_num is
        // not an integer string. Login starts only when both the token and the user id are empty.
        if (Integer.parseInt(info.is_vote) == 0){
            //未邀请
            if (StringUtil.isNullOrEmpty(mSh.getUserToken()) && StringUtil.isNullOrEmpty(mSh.getUserId())){
                CustomProgress.showNoBack(this,"请稍后",null);
                // The dialog shown here is closed in onSucCallBack when code 1 comes back; other
                // codes leave it open.
                OneLogUi.getInstance(this).onekeyRegistConfig(this);
            }else if (!isVoting) {
                isVoting = true;
                entityid = info.id;
                voteInfo = info;
                this.textView = textView;
                this.imageView = imageView;
                vote_num = Integer.parseInt(info.votes_num);
                mPresenter.reqGxVote(info.id,"2");
            }
        }
    }


    @Override
    public void onClick(View v) {
        // Only img_back is handled; its click listener is attached by the view binder.
        switch (v.getId()){
            case R.id.img_back:
                    finish();
                break;
        }
    }

    @Override
    public void onSucCallBack(int code) {
        if (code == 1){
            CustomProgress.closePD(this);
        }
    }
}
