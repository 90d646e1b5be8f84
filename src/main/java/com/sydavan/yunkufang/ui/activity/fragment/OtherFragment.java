/*
 * Lists shops for a second fixed category, working the same way as MSFragment apart from its
 * category label, its layout and a log line. initView creates the adapter with load-more and
 * debounced tap handling. onResume, refreshCount and loadMore send page requests to the presenter
 * with the current page, count and type. updataShopList then appends or replaces rows, toggles the
 * empty-state text and tells the parent fragment when a first page has loaded.
 */
package com.sydavan.yunkufang.ui.activity.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.sydavan.yunkufang.App;
import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.mvp.BaseFragment;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.modle.entity.ShopEntity;
import com.sydavan.yunkufang.modle.entity.StatusEntity;
import com.sydavan.yunkufang.ui.activity.X5WebViewActivity;
import com.sydavan.yunkufang.ui.adapter.ShopLoadMoreAdapter;
import com.sydavan.yunkufang.ui.contract.ShopFragmentContract;
import com.sydavan.yunkufang.ui.presenter.ShopFragmentPstImpl;
import com.sydavan.yunkufang.ui.weiget.CustomLoadMoreView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class OtherFragment extends BaseFragment<ShopFragmentPstImpl> implements
        ShopFragmentContract.ShopFragmentView {

    /**
     * Page number of the next request; 1 after refreshCount, and raised by one in each loadMore.
     */
    private int page = 1;
    /**
     * Size of each requested page; a response with fewer items than this ends load-more.
     */
    private int count = 20;
    RecyclerView recycler;
    ShopLoadMoreAdapter adapter;
    TextView tv_NoData;

    @Override
    protected void doBeforeInitView() {

    }

    @Override
    protected void initView(View rootView) {

        // Created here, so onResume skips loading until initView has run.
        adapter = new ShopLoadMoreAdapter();
        //打开或关闭列表项显示动画.
        adapter.setAnimationEnable(true);
        //上拉加载的 View.
        adapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        //设置线性布局.
        recycler.setLayoutManager(new LinearLayoutManager(App.getMContext()));
        //适配器绑定
        recycler.setAdapter(adapter);

        // Invoked at the end of the list; with setEnableLoadMoreIfNotFullPage(false), a list
        // shorter than a screen does not trigger it.
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {//加载更多回调监听.
            @Override
            public void onLoadMore() {
                loadMore();
            }
        });

        //是否开启自动加载更多.
        adapter.getLoadMoreModule().setAutoLoadMore(true);
        //开启自动加载更多时,当数据量不满一屏时是否自动加载更多.
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        //点击事件监听
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

                // A tap counts only if more than 1000 ms have passed since the last accepted one;
                // taps at 2000 and 2600 keep only the first.
                long currentTime = Calendar.getInstance().getTimeInMillis();
                if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
                    lastClickTime = currentTime;

                    // Works only because entities holds the same rows in the same order as the
                    // adapter.
                    ShopEntity.ShopItemEntity entity = entities.get(position);
                    String url1 = "https://m.shopsite.example/new_dp_detail?store_id=" + entity.id + "&city=" + mSh.getCity() + "&token=" + mSh.getUserToken() + "&lat=" + mSh.getLat() + "&lng=" + mSh.getLng();
                    X5WebViewActivity.startMain(getActivity(), url1,
                            mSh.getUserToken(), entity.id, entity, false);
                }
            }
        });

    }

    /**
     * Set by the parent through getFatherFragment; updataShopList calls refreshCom on it after a
     * first-page response with flag 0 or 1.
     */
    private ShopNewFragment fragment;

    public void getFatherFragment(ShopNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null) {
            // Requests the first page only when nothing is shown, so resuming keeps existing rows.
            if (adapter.getItemCount() == 0) {
                Log.e("StudyShareFragment--->>", "条目数量=" + adapter.getItemCount());
                mPresenter.getDataInfo(mSh.getUserToken(), mSh.getLng(), mSh.getLat(), type, null, mSh.getCity(), "其他", page, count, false);
            }
        }
    }

    @Override
    protected void doAfterInitView() {

    }

    @Override
    protected void initListener() {

    }

    SharePrefHelper mSh = SharePrefHelper.getInstance();
    private int type = 10;

    /**
     * Restarts at page 1 with isMore false, so the response replaces the current rows.
     */
    public void refreshCount() {
        page = 1;
        mPresenter.getDataInfo(mSh.getUserToken(), mSh.getLng(), mSh.getLat(), type, null, mSh.getCity(), "其他", page, count, false);
    }

    /**
     * Raises page before requesting it; the request carries isMore true so the result is appended.
     */
    public void loadMore() {
        page++;
        mPresenter.getDataInfo(mSh.getUserToken(), mSh.getLng(), mSh.getLat(), type, null, mSh.getCity(), "其他", page, count, true);
    }

    @Override
    protected ShopFragmentPstImpl createPresenter() {
        return new ShopFragmentPstImpl();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_other;
    }

    @Override
    public void setBundle(Bundle bundle) {

    }

    @Override
    public void getMyInfo(int flag, StatusEntity statusEntity) {

    }

    /**
     * Shadow of the adapter data used by the tap handler; it is cleared and refilled on first
     * pages and extended on appends.
     */
    List<ShopEntity.ShopItemEntity> entities = new ArrayList<>();
    public boolean isMoreComp = false;


    @Override
    public void updataShopList(int flag, ShopEntity shopEntity, boolean isMore) {
        switch (flag) {
            case 0:
                tv_NoData.setVisibility(View.GONE);
                // A full page of 20 marks load-more complete so scrolling can fetch the next; a
                // shorter page such as 7 marks the end.
                if (isMore) {
                    entities.addAll(shopEntity.list);
                    adapter.addData((ArrayList<ShopEntity.ShopItemEntity>) shopEntity.list);
                    if (shopEntity.list.size() < count) {
                        adapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        adapter.getLoadMoreModule().loadMoreComplete();
                    }
                } else {
                    // Cleared and refilled before setList, so positions match the new adapter
                    // rows.
                    entities.clear();
                    entities.addAll(shopEntity.list);
                    adapter.setList((ArrayList<ShopEntity.ShopItemEntity>) shopEntity.list);
                    fragment.refreshCom();
                }
                break;
            // On first pages, flag 1 or 2 empties the list, shows the empty text and notifies the
            // parent; appended pages do none of this.
            case 1:
                if (!isMore) {
                    entities.clear();
                    adapter.setList(new ArrayList<ShopEntity.ShopItemEntity>());
                    tv_NoData.setVisibility(View.VISIBLE);
                    fragment.refreshCom();
                }

                break;
            case 2:
                if (!isMore) {
                    entities.clear();
                    adapter.setList(new ArrayList<ShopEntity.ShopItemEntity>());
                    tv_NoData.setVisibility(View.VISIBLE);
                    fragment.refreshCom();
                }
                break;
        }


        // Applied after every flag: a null entity, null list or short list ends load-more, even
        // when the switch marked it complete.
        if (shopEntity != null) {
            if (shopEntity.list != null) {
                if (shopEntity.list.size() < count) {
                    adapter.getLoadMoreModule().loadMoreEnd();
                }
            } else {
                adapter.getLoadMoreModule().loadMoreEnd();
            }
        } else {
            adapter.getLoadMoreModule().loadMoreEnd();
        }


    }

    /**
     * Millisecond time of the last tap that opened a detail page; it starts at 0.
     */
    private long lastClickTime = 0;
    /**
     * 最短响应时间1000毫秒
     */
    public static final int MIN_CLICK_DELAY_TIME = 1000;
}
