/*
 * Shows a paged shop list whose rows open a store detail web page. Requests go to the presenter's
 * getDataInfo with the token, location and city from SharePrefHelper, type 10 and a fixed
 * category. onResume loads when the list is empty, refreshCount restarts at page 1, and the
 * adapter's load-more module calls loadMore for the next page. Replies arrive in updataShopList,
 * which appends or replaces rows and keeps entities in step with the adapter. It also tells the
 * parent ShopNewFragment when a refresh finishes, so getFatherFragment must be called before such
 * a reply arrives.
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

public class GWFragment extends BaseFragment<ShopFragmentPstImpl> implements ShopFragmentContract.ShopFragmentView {

    RecyclerView recycler;
    TextView tv_NoData;


    ShopLoadMoreAdapter adapter;

    private int page = 1;
    private int count = 20;

    SharePrefHelper mSh = SharePrefHelper.getInstance();
    /**
     * Request type sent with every getDataInfo call.
     */
    private int type = 10;

    public static final int MIN_CLICK_DELAY_TIME = 1000;
    private ShopNewFragment fragment;
    public boolean isMoreComp =false;

    /**
     * Stores the parent that updataShopList notifies through refreshCom; it must be set before any
     * non-append reply with flag 0 or 1.
     */
    public void getFatherFragment(ShopNewFragment fragment){
        this.fragment = fragment;
    }

    /**
     * Mirror of the adapter's rows in the same order, so a click position indexes it directly.
     */
    List<ShopEntity.ShopItemEntity> entities = new ArrayList<>();


    @Override
    protected void doBeforeInitView() {

    }

    @Override
    protected void initView(View rootView) {

        adapter = new ShopLoadMoreAdapter();
        adapter.setAnimationEnable(true);
        adapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());

        recycler.setLayoutManager(new LinearLayoutManager(App.getMContext()));
        recycler.setAdapter(adapter);
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
        // Load-more fires automatically near the end of the list, but not when the first page does
        // not fill the screen.
        adapter.getLoadMoreModule().setAutoLoadMore(true);
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Debounce: a tap within MIN_CLICK_DELAY_TIME of the last accepted tap is ignored.
                // For example, taps at 5000, 5600 and 6100 ms open pages only at 5000 and 6100.
                // lastClickTime starts at 0, so the first tap always passes.
                long currentTime = Calendar.getInstance().getTimeInMillis();
                if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
                    lastClickTime = currentTime;
                    ShopEntity.ShopItemEntity entity = entities.get(position);
                    String url = "https://m.shop.example/new_dp_detail?store_id=" + entity.id + "&city=" + mSh.getCity() + "&token=" + mSh.getUserToken() + "&lat=" + mSh.getLat() + "&lng=" + mSh.getLng();
                    X5WebViewActivity.startMain(getActivity(), url, mSh.getUserToken(), entity.id, entity, false);
                }
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        if(adapter!=null){
            // Loads only when nothing is shown yet, using the current page, which is 1 unless
            // loadMore has advanced it.
            if(adapter.getItemCount()==0){
                Log.e("StudyShareFragment--->>", "条目数量=" + adapter.getItemCount());
                mPresenter.getDataInfo(mSh.getUserToken(), mSh.getLng(), mSh.getLat(), type, null, mSh.getCity(),"购物",page, count, false);
            }
        }
    }

    @Override
    protected void doAfterInitView() {

    }

    @Override
    protected void initListener() {

    }

    public void refreshCount(){
        // Restarts paging; isMore false makes the reply replace the list.
        page = 1;
        mPresenter.getDataInfo(mSh.getUserToken(), mSh.getLng(), mSh.getLat(), type, null, mSh.getCity(),"购物",page, count, false);
    }

    public void loadMore(){
        // Advances the page before requesting, so after page 1 the first call asks for page 2.
        page = page+1;
        mPresenter.getDataInfo(mSh.getUserToken(), mSh.getLng(), mSh.getLat(), type, null, mSh.getCity(),"购物",page, count, true);
    }

    @Override
    protected ShopFragmentPstImpl createPresenter() {
        return new ShopFragmentPstImpl();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_gw;
    }

    @Override
    public void setBundle(Bundle bundle) {

    }

    @Override
    public void getMyInfo(int flag, StatusEntity statusEntity) {

    }

    /**
     * Time in ms of the last click the item listener accepted.
     */
    private long lastClickTime=0;
    @Override
    public void updataShopList(int flag, ShopEntity shopEntity, boolean isMore) {
        switch (flag){
            case 0:
                tv_NoData.setVisibility(View.GONE);
                // Appending: a page shorter than count ends load-more, for example 12 of 20 rows,
                // while a full page of 20 lets it fire again.
                if(isMore){
                    entities.addAll(shopEntity.list);
                    adapter.addData((ArrayList<ShopEntity.ShopItemEntity> )shopEntity.list);
                    if(shopEntity.list.size()<count){
                        adapter.getLoadMoreModule().loadMoreEnd();
                    }else {
                        adapter.getLoadMoreModule().loadMoreComplete();
                    }
                } else {
                    // Replacing: entities is rebuilt alongside setList so both hold the same rows,
                    // then the parent is told the refresh is done.
                    entities.clear();
                    entities.addAll(shopEntity.list);
                    adapter.setList((ArrayList<ShopEntity.ShopItemEntity>) shopEntity.list);
                    fragment.refreshCom();
                }
                break;
            // Flag 1 or 2 empties the list, shows the empty text and notifies the parent on
            // refresh.
            case 1:
                if(!isMore){
                    entities.clear();
                    adapter.setList(new ArrayList<ShopEntity.ShopItemEntity>());
                    tv_NoData.setVisibility(View.VISIBLE);
                    fragment.refreshCom();
                }
                break;
            case 2:
                if(!isMore){
                    entities.clear();
                    adapter.setList(new ArrayList<ShopEntity.ShopItemEntity>());
                    tv_NoData.setVisibility(View.VISIBLE);
                    fragment.refreshCom();
                }
                break;
        }
        // A null reply, a null list or any list shorter than count ends load-more, whatever the
        // flag.
        if(shopEntity!=null){
            if(shopEntity.list!=null){
                if(shopEntity.list.size()<count){
                    adapter.getLoadMoreModule().loadMoreEnd();
                }
            } else {
                adapter.getLoadMoreModule().loadMoreEnd();
            }
        } else {
            adapter.getLoadMoreModule().loadMoreEnd();
        }
    }

}
