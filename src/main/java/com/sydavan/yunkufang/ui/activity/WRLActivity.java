/*
 * Shows a paged, pull-to-refresh list of shops for an optional city given as the CITY extra,
 * fetching pages of 15 through WRLPstImpl and opening a web page when a shop is tapped. Pull-down
 * and load-more callbacks from BGARefreshLayout call getDataInfo, and the presenter answers
 * through updataShopList. That method replaces or appends to both the entities list and the
 * adapter, and updates the isMoreComp, mIsLoadingMore and mIsShowLoadingMoreView flags. A like tap
 * goes through zan_tj, which stores the tapped views so that voteCallback can update them when the
 * vote result arrives.
 */
package com.sydavan.yunkufang.ui.activity;

import android.content.Intent;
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
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.modle.entity.ShopEntity;
import com.sydavan.yunkufang.ui.adapter.DemoAdapter;
import com.sydavan.yunkufang.ui.contract.WRLContract;
import com.sydavan.yunkufang.ui.presenter.WRLPstImpl;
import com.sydavan.yunkufang.view.weight.BGARefreshScrollingUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the presenter's view, the adapter's edit and like listener, the refresh layout's
 * delegate and the click handler for the bound back and search views.
 */
public class WRLActivity extends BaseActivity<WRLPstImpl> implements WRLContract.WRLView, DemoAdapter.OnEditClickListener, DemoAdapter.OnZanClickListener, BGARefreshLayout.BGARefreshLayoutDelegate, View.OnClickListener {

    ImageView img_back;
    RelativeLayout relative_search;
    RecyclerView recycler;
    BGARefreshLayout mSwipeRefreshLayout;
    TextView tv_no_result;
    LinearLayout linear;

    private String city;        //地区选择

    DemoAdapter demoAdapter;

    /**
     * Sent unchanged in every getDataInfo request made by this screen.
     */
    private int type = 7;

    /**
     * Set when a response brings no items; while it is true, load-more shows a toast instead of
     * the footer. A first-page response that has items clears it again.
     */
    private boolean isMoreComp = false;         //判断是否加载完

    /**
     * Kept in step with the adapter's data so that onItemClick can look up the tapped position; it
     * is cleared on a first-page reply and appended to on load-more.
     */
    List<ShopEntity.ShopItemEntity> entities = new ArrayList<>();

    /**
     * Together with checkBox, tjposition and tv_tj, holds the last liked item for voteCallback; a
     * second like before the first reply overwrites them.
     */
    private String entityid;  //点赞传的id

    ShopEntity shopEntity;

    private ImageView checkBox;
    SharePrefHelper mSh = SharePrefHelper.getInstance();

    private int tjposition;
    TextView tv_tj;

    BGAMeiTuanRefreshViewHolder meiTuanRefreshViewHolder;

    /**
     * 是否正在加载更多
     */
    private boolean mIsLoadingMore;

    /**
     * 是否显示了加载更多布局
     */
    private boolean mIsShowLoadingMoreView;

    View mLoadMoreFooterView;

    @Override
    protected void doBeforeInitView() {
        setContentView(R.layout.activity_wrl);
        // Binds the views declared above, which initView reads, so this must run before initView.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {


        // Adds a top margin equal to the status bar height so the content starts below the status
        // bar; the cast assumes linear's parent is a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) linear.getLayoutParams();
        layoutParams.setMargins(0, getStatusBarHeight( this), 0, 0);
        linear.setLayoutParams(layoutParams);


        if (getIntent().hasExtra("CITY")) {
            city = getIntent().getStringExtra("CITY");
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(App.getMContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        demoAdapter = new DemoAdapter(this,this,this);

        recycler.setLayoutManager(linearLayoutManager);

        // The true flag enables load-more; its footer view is kept so that showLoadingMoreView and
        // endLoadingMore can toggle it.
        meiTuanRefreshViewHolder = new BGAMeiTuanRefreshViewHolder(this, true);
        meiTuanRefreshViewHolder.setPullDownImageResource(R.mipmap.release_k_1);
        meiTuanRefreshViewHolder.setChangeToReleaseRefreshAnimResId(R.drawable.bga_refresh_mt_change_to_release_refresh);
        meiTuanRefreshViewHolder.setRefreshingAnimResId(R.drawable.bga_refresh_mt_refreshing);
        mLoadMoreFooterView = meiTuanRefreshViewHolder.getLoadMoreFooterView();
        mSwipeRefreshLayout.setRefreshViewHolder(meiTuanRefreshViewHolder);
        // 设置加载更多时的提示文本
        meiTuanRefreshViewHolder.setLoadingMoreText("加载更多数据");


        recycler.setAdapter(demoAdapter);

        // First request: page 1 with 15 items and isMore false, so the reply replaces the list.
        mPresenter.getDataInfo(mSh.getUserToken(), mSh.getLng(), mSh.getLat(), this.type, null, city, null, 1, 15, false);


        demoAdapter.setOnItemClickListener(new DemoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position indexes entities, which matches the adapter only because
                // updataShopList fills both together.
                ShopEntity.ShopItemEntity entity = entities.get(position);
                // is_auth picks the page: 0 opens the store page, and 1 opens the detail page,
                // which also carries the city. Any other number does nothing, and a non-numeric
                // value throws NumberFormatException.
                switch (Integer.parseInt(entity.is_auth)) {
                    case 0:
                        final String url = "https://m.storefront.example/dp_rl?store_id=" + entity.id +
                                "&lat=" +mSh.getLat() +
                                "&lng=" + mSh.getLng()+
                                "&token=" + mSh.getUserToken();
                        X5WebViewActivity.startMyShop(WRLActivity.this, url, false, entity.id);
                        break;
                    case 1:
                        final String url1 = "https://m.storefront.example/new_dp_detail?store_id=" + entity.id +
                                "&city=" + mSh.getCity() +
                                "&token=" + mSh.getUserToken()+
                                "&lat=" + mSh.getLat() +
                                "&lng=" + mSh.getLng();
                        X5WebViewActivity.startMain(WRLActivity.this,url1, mSh.getUserToken(), entity.id, entity, false);
                        break;
                }
            }
        });

    }

    @Override
    protected void doAfterInitView() {

    }

    @Override
    protected void initListener() {
        mSwipeRefreshLayout.setDelegate(this);
    }

    @Override
    protected WRLPstImpl createPresenter() {
        return new WRLPstImpl();
    }

    /**
     * 显示加载更多控件
     */
    private void showLoadingMoreView() {
        meiTuanRefreshViewHolder.changeToLoadingMore();
        mLoadMoreFooterView.setVisibility(View.VISIBLE);
        BGARefreshScrollingUtil.scrollToBottom(recycler);
    }

    /**
     * 结束加载更多
     */
    public void endLoadingMore() {
        // Both branches clear mIsLoadingMore, but the view holder state and the footer are reset
        // only when showLoadingMoreView had set mIsShowLoadingMoreView; nothing happens when no
        // load-more is in progress.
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
     * Status 0 carries data, while 1 and 2 mean no result. isMore tells whether the reply is for a
     * later page, which is appended, or for page 1, which replaces the list. The parameter
     * shopEntity shadows the field of the same name.
     */
    @Override
    public void updataShopList(int status, final ShopEntity shopEntity, boolean isMore) {
        switch (status) {
            case 0:
                // A list of exactly one item with a null _id counts as no data, so it is neither
                // shown nor stored.
                if(shopEntity.list.size()!=1 ||shopEntity.list.get(0)._id!=null) {
                    tv_no_result.setVisibility(View.GONE);
                    this.shopEntity = shopEntity;
                    if (isMore) {
                        if (shopEntity.list.size() == 0) {
                            isMoreComp = true;
                        }
                        // endLoadingMore runs before the flags are reset, so it still sees
                        // mIsShowLoadingMoreView as true and hides the footer.
                        endLoadingMore();
                        mIsLoadingMore = false;
                        mIsShowLoadingMoreView = false;
                        entities.addAll(shopEntity.list);
                        // The cast requires the presenter to supply an ArrayList.
                        demoAdapter.addDatas((ArrayList<ShopEntity.ShopItemEntity>) shopEntity.list);
                        mSwipeRefreshLayout.endLoadingMore();
                    } else {
                        isMoreComp = false;
                        if (shopEntity.list.size() == 0) {
                            isMoreComp = true;
                            endLoadingMore();
                        }
                        entities.clear();
                        entities.addAll(shopEntity.list);
                        demoAdapter.setDatas((ArrayList<ShopEntity.ShopItemEntity>) shopEntity.list);

                        // Ends the pull-down animation 800 ms after the new data is set.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mSwipeRefreshLayout.endRefreshing();
                            }
                        }, 800);
                    }
                }
                break;
            case 1:
                if (!isMore) {
                    tv_no_result.setVisibility(View.VISIBLE);
                    entities.clear();
                    demoAdapter.clear();
                    mSwipeRefreshLayout.endRefreshing();
                }
                // Only a first-page request shows the no-result text, clears the entities and
                // the adapter and ends the refresh.
                break;
            case 2:
                if (!isMore) {
                    tv_no_result.setVisibility(View.VISIBLE);
                    entities.clear();
                    demoAdapter.clear();

                    new Handler().postDelayed(new Runnable() {
                        public void run() {

                            mSwipeRefreshLayout.endRefreshing();
                        }
                    }, 800);
                }
                break;
        }
        // Whatever the status, a null entity, a null list or an empty list marks the data as fully
        // loaded and closes any pending load-more.
        if (shopEntity != null) {
            if (shopEntity.list != null) {
                if (shopEntity.list.size() == 0) {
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
    public void onWork(int position) {
    }

    @Override
    public void zan_tj(String id, ImageView checkBox, TextView tv, int position) {
        this.checkBox = checkBox;
        this.entityid = id;
        this.tjposition = position;
        this.tv_tj = tv;
        // Votes with "1"; the reply arrives in voteCallback, which relies on the fields set just
        // above.
        mPresenter.vote(id, "1");
    }

    @Override
    public void voteCallback(int status) {
        switch (status) {
            case 0:
                // Increments the shown count, for example "12" to "13", then records the new count
                // and the liked state under entityid in the adapter's maps.
                int i = Integer.parseInt(tv_tj.getText().toString());
                i++;
                tv_tj.setText(i + "");
                demoAdapter.numMap.put(entityid, i + "");
                demoAdapter.zanMap.put(entityid, true);

                checkBox.setImageResource(R.drawable.zan_select);
                new ToastUtil(WRLActivity.this, "点赞成功").show();
                break;
            case 1:
                new ToastUtil(WRLActivity.this, "点赞失败").show();
                // On failure the checkbox is enabled again and the item is marked as not liked in
                // zanMap.
                checkBox.setEnabled(true);
                demoAdapter.zanMap.put(entityid, false);
                break;
        }

    }

    /**
     * Page index of the last request. Refresh resets it to 1 and every load-more increases it
     * first, so two load-mores after a refresh request page 3.
     */
    private int page = 1;

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        // Closes a pending load-more's footer and clears both loading-more flags, then requests
        // page 1.
        endLoadingMore();
        mIsShowLoadingMoreView = false;
        mIsLoadingMore = false;
        page = 1;
        mPresenter.getDataInfo(mSh.getUserToken(), mSh.getLng(), mSh.getLat(), type, null, city, null, page, 15, false);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        // When everything is loaded, only a toast is shown and no page is requested.
        if (!isMoreComp) {
            mIsShowLoadingMoreView = true;
            mIsLoadingMore = true;
            showLoadingMoreView();
            page++;
            mPresenter.getDataInfo(mSh.getUserToken(), mSh.getLng(), mSh.getLat(), type, null, city, null, page, 15, true);
        } else {
            new ToastUtil(WRLActivity.this, "加载完成").show();
        }
        // Returning false keeps BGARefreshLayout from entering its own loading-more state;
        // showLoadingMoreView shows the footer instead.
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.relative_search:
                Intent intent = new Intent(this, SearchActivity.class);
                // Passes TYPE 6 to the search screen.
                intent.putExtra("TYPE", 6);
                startActivity(intent);
                break;
        }
    }
}
