/*
 * Shows a paged list of shops for one fixed category that loads more when scrolled to the end, and
 * opens a shop's detail page in a web view when a row is tapped. initView builds the adapter and
 * wires the load-more and click listeners. onResume, refreshCount and loadMore ask the presenter
 * for a page, and the presenter answers through updataShopList, which fills both the adapter and
 * the entities list that taps index into. The parent set through getFatherFragment is told through
 * refreshCom when a first-page load finishes.
 */
package com.sydavan.yunkufang.ui.activity.fragment;

import android.os.Bundle;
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

public class MSFragment extends BaseFragment<ShopFragmentPstImpl> implements
        ShopFragmentContract.ShopFragmentView {

    /**
     * Next page number to request; refreshCount resets it to 1 and loadMore raises it before each
     * request.
     */
    private int page = 1;
    /**
     * Page size sent with every request, and compared with each response's size to decide whether
     * more pages exist.
     */
    private int count = 20;
    RecyclerView recycler;
    SharePrefHelper mSh = SharePrefHelper.getInstance();
    ShopLoadMoreAdapter adapter;
    TextView tv_NoData;
    /**
     * Parent told through refreshCom after first-page responses with flag 0 or 1, so it must be
     * set before such a response arrives.
     */
    private ShopNewFragment fragment;

    public void getFatherFragment(ShopNewFragment fragment){
        this.fragment = fragment;
    }
    private int type = 10;
    public boolean isMoreComp = false;
    /**
     * Holds the adapter's rows in the same order, so a tap position is used directly as an index
     * here.
     */
    List<ShopEntity.ShopItemEntity> entities = new ArrayList<>();

    @Override
    protected void doBeforeInitView() {

    }

    @Override
    protected void initView(View rootView) {

                // The adapter only exists once initView has run, which is why onResume checks it
                // for null.
                adapter = new ShopLoadMoreAdapter();
                //打开或关闭列表项显示动画.
                adapter.setAnimationEnable(true);
                //上拉加载的 View.
                adapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
                //设置线性布局.
                recycler.setLayoutManager(new LinearLayoutManager(App.getMContext()));
                //适配器绑定
                recycler.setAdapter(adapter);

                // Called when the list reaches its end; auto-load is on, but not while the rows
                // fill less than one screen.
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

                        // Debounces taps: with lastClickTime at 4500, a tap at 5200 is only 700 ms
                        // later, not over 1000, so it is ignored. lastClickTime starts at 0, so
                        // the first tap passes.
                        long currentTime = Calendar.getInstance().getTimeInMillis();
                        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
                            lastClickTime = currentTime;

                            ShopEntity.ShopItemEntity entity = entities.get(position);
                            // City, token and coordinates are read from shared preferences at tap
                            // time, so the URL reflects their current values.
                            String url1 = "https://m.shopsite.example/new_dp_detail?store_id=" + entity.id + "&city=" + mSh.getCity() + "&token=" + mSh.getUserToken() + "&lat="+ mSh.getLat() + "&lng="+ mSh.getLng();
                            X5WebViewActivity.startMain(getActivity(), url1,
                                    mSh.getUserToken(), entity.id, entity, false);

                        }


                    }
                });
            }


    @Override
    protected void initListener() {

    }

    @Override
    protected ShopFragmentPstImpl createPresenter() {
        return new ShopFragmentPstImpl();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads only while the list is empty, so coming back to the fragment does not reload rows
        // already shown; it sends the current page value.
        if (adapter != null) {
            if (adapter.getItemCount() == 0) {
                mPresenter.getDataInfo(mSh.getUserToken(), mSh.getLng(), mSh.getLat(), type, null, mSh.getCity(), "美食", page, count, false);
            }
        }
    }
    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_ms;
    }

    @Override
    public void setBundle(Bundle bundle) {

    }

    @Override
    protected void doAfterInitView() {


    }


    @Override
    public void getMyInfo(int flag, StatusEntity statusEntity) {

    }

    /**
     * Requests page 1 again; isMore false makes updataShopList replace the rows instead of
     * appending.
     */
    public void refreshCount() {
        page = 1;
        mPresenter.getDataInfo(mSh.getUserToken(), mSh.getLng(), mSh.getLat(), type, null, mSh.getCity(), "美食", page, count, false);
    }

    /**
     * The page is raised before the request, so 1 becomes 2; isMore true makes the response
     * append.
     */
    public void loadMore() {
        page++;
        mPresenter.getDataInfo(mSh.getUserToken(), mSh.getLng(), mSh.getLat(), type, null, mSh.getCity(), "美食", page, count, true);
    }

    @Override
    public void updataShopList(int flag, ShopEntity shopEntity, boolean isMore) {
       switch (flag){
           case 0:
               tv_NoData.setVisibility(View.GONE);
               // Appending: a page shorter than count, for example 13 of 20, ends load-more. A
               // full page marks it complete so the next scroll can fetch again.
               if (isMore){
                   entities.addAll(shopEntity.list);
                   adapter.addData((ArrayList<ShopEntity.ShopItemEntity>) shopEntity.list);
                   if (shopEntity.list.size() < count) {
                       adapter.getLoadMoreModule().loadMoreEnd();
                   } else {
                       adapter.getLoadMoreModule().loadMoreComplete();
                   }
               }else {
                   // Rebuilds entities before the adapter so both lists stay in step.
                   entities.clear();
                   entities.addAll(shopEntity.list);
                   adapter.setList((ArrayList<ShopEntity.ShopItemEntity>) shopEntity.list);
                   fragment.refreshCom();
               }
               break;
           // Flag 1 or 2 on a first page empties the list, shows the empty-state text and notifies
           // the parent.
           case 1:
               if (!isMore){
                   entities.clear();
                   adapter.setList(new ArrayList<ShopEntity.ShopItemEntity>());
                   tv_NoData.setVisibility(View.VISIBLE);
                   fragment.refreshCom();
               }

               break;
           case 2:
               if (!isMore){
                entities.clear();
                adapter.setList(new ArrayList<ShopEntity.ShopItemEntity>());
                tv_NoData.setVisibility(View.VISIBLE);
                fragment.refreshCom();
               }
               break;
       }


        // Runs for every flag: a missing entity, a missing list, or a list shorter than count ends
        // load-more. A full list keeps the state set in the switch.
        if (shopEntity!= null){
            if (shopEntity.list != null) {
                if (shopEntity.list.size() < count) {
                    adapter.getLoadMoreModule().loadMoreEnd();
                }
            } else {
                adapter.getLoadMoreModule().loadMoreEnd();
            }
        }else {
            adapter.getLoadMoreModule().loadMoreEnd();
        }


    }
    /**
     * Time of the last accepted tap in milliseconds, shared by all rows.
     */
    private long lastClickTime = 0;
    /**
     * 最短响应时间1000毫秒
     */
    public static final int MIN_CLICK_DELAY_TIME = 1000;
}
