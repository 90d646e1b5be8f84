/*
 * Shows a paged, pull-to-refresh list of PZEntity items and reacts to the actions on each row.
 * initView builds the adapter and the refresh header, then asks the presenter for page 1.
 * doAfterInitView makes this fragment the BGARefreshLayout delegate, so a pull-down restarts at
 * page 1 and a pull-up asks for the next page. The presenter calls back into getThpzList, which
 * replaces or appends rows depending on isMore, keeps the isMoreComp end-of-data flag, and
 * switches between the list and the empty-state text. Row actions reach onOperate, which stores
 * the tapped item so the later getAddrList callback can open an address screen for it.
 */
package com.sydavan.yunkufang.ui.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.sydavan.yunkufang.App;
import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.adapter.base.BaseRecyclerAdapter;
import com.sydavan.yunkufang.framwork.mvp.BaseFragment;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.modle.entity.AddrEntity;
import com.sydavan.yunkufang.modle.entity.FindPwdEntity;
import com.sydavan.yunkufang.modle.entity.MyThpzEntity;
import com.sydavan.yunkufang.modle.entity.PZEntity;
import com.sydavan.yunkufang.modle.entity.TokenEntity;
import com.sydavan.yunkufang.ui.activity.CreateAddrActivity;
import com.sydavan.yunkufang.ui.activity.PZChoiceAddrActivity;
import com.sydavan.yunkufang.ui.activity.SPTKActivity;
import com.sydavan.yunkufang.ui.activity.ZHActivity;
import com.sydavan.yunkufang.ui.adapter.THPZYZAdapter;
import com.sydavan.yunkufang.ui.contract.THPZFragmentContract;
import com.sydavan.yunkufang.ui.presenter.THPZFragmentPstImpl;
import com.sydavan.yunkufang.ui.weiget.SwipeItemLayout;
import com.sydavan.yunkufang.view.OffsetLinearLayoutManager;
import com.sydavan.yunkufang.view.weight.BGARefreshScrollingUtil;

import java.util.ArrayList;
import java.util.List;

public class THPZZYFragment extends BaseFragment<THPZFragmentPstImpl> implements THPZFragmentContract.THPZFragmentView, BGARefreshLayout.BGARefreshLayoutDelegate, THPZYZAdapter.OnStateClickListener {
    private SharePrefHelper mSh;
    private LinearLayoutManager manager;
    private THPZYZAdapter adapter;

    /**
     * One-based page index sent with every list request; refresh sets it back to 1 and each
     * load-more adds 1 to it.
     */
    private int page = 1;
    /**
     * Page size sent with every request, so each page asks for up to 20 items.
     */
    private int count = 20;

    /**
     * Becomes true once a page comes back empty or without a list; while it is true, a pull-up
     * only shows a toast instead of the loading footer.
     */
    private boolean isMoreComp = false;

    // Bound by THPZZYFragment$$ViewBinder
    RecyclerView rvCoolAsk;
    BGARefreshLayout blRefresh;
    TextView tvNoData;

    private BGAMeiTuanRefreshViewHolder meiTuanRefreshViewHolder;

    /**
     * True only while this fragment itself is showing the load-more footer; endLoadingMore hides
     * the footer only when this is set.
     */
    private boolean mIsShowLoadingMoreView;
    private View mLoadMoreFooterView;
    /**
     * True from the start of a load-more until its result arrives; endLoadingMore does nothing
     * while it is false.
     */
    private boolean mIsLoadingMore;

    @Override
    protected void doBeforeInitView() {

    }

    /**
     * Runs once the view fields are bound, so rvCoolAsk, blRefresh and tvNoData can be used here.
     * The adapter has to exist before setAdapter. The closing request uses isMore false, so its
     * result replaces any adapter data rather than adding to it.
     */
    @Override
    protected void initView(View rootView) {
        mSh = SharePrefHelper.getInstance();
        manager = new LinearLayoutManager(App.getMContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);


        tvNoData.setText("暂无可使用凭证");

        adapter = new THPZYZAdapter(getActivity(),this);
        rvCoolAsk.setLayoutManager(new OffsetLinearLayoutManager(App.getMContext()));
        meiTuanRefreshViewHolder = new BGAMeiTuanRefreshViewHolder(getActivity(), true);
        meiTuanRefreshViewHolder.setPullDownImageResource(R.mipmap.release_k_1);
        meiTuanRefreshViewHolder.setChangeToReleaseRefreshAnimResId(R.drawable.bga_refresh_mt_change_to_release_refresh);
        meiTuanRefreshViewHolder.setRefreshingAnimResId(R.drawable.bga_refresh_mt_refreshing);

        // The footer is kept in a field so showLoadingMoreView and endLoadingMore can switch its
        // visibility without asking the holder for it again.
        mLoadMoreFooterView = meiTuanRefreshViewHolder.getLoadMoreFooterView();
        meiTuanRefreshViewHolder.setLoadingMoreText("加载更多数据");
        blRefresh.setRefreshViewHolder(meiTuanRefreshViewHolder);


        // Lets rows built from SwipeItemLayout be swiped open; touch events go through this
        // listener before the adapter's click handling.
        rvCoolAsk.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(getActivity()));
        rvCoolAsk.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseRecyclerAdapter.onItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {

            }

            @Override
            public void onItemLongClick(int position, Object data) {

            }
        });
        // Sends the same arguments as a pull-down refresh, so the first load and a refresh both go
        // through the non-paging branch of getThpzList.
        mPresenter.reqThpzList(page,count,2,false);
    }


    /**
     * Only logs when the list is empty; nothing is reloaded when the fragment comes back into
     * view.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (adapter!=null){
            if (adapter.getItemCount() == 0){
                Log.e("StudyShareFragment--->>", "条目数量=" + adapter.getItemCount());
            }
        }

    }

    /**
     * Puts the header holder into its loading-more state, shows the footer, and scrolls to the
     * bottom so the footer can be seen under the last row.
     */
    private void showLoadingMoreView() {
        meiTuanRefreshViewHolder.changeToLoadingMore();
        mLoadMoreFooterView.setVisibility(View.VISIBLE);
        BGARefreshScrollingUtil.scrollToBottom(rvCoolAsk);
    }


    /**
     * Resets mIsLoadingMore. The footer is hidden and the holder told to stop only when this
     * fragment showed the footer (mIsShowLoadingMoreView). A call while no load-more is running
     * changes nothing.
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
        // Without the delegate, pull gestures would never reach the two refresh callbacks at the
        // end of this class.
        blRefresh.setDelegate(this);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected THPZFragmentPstImpl createPresenter() {
        return new THPZFragmentPstImpl();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_mine_thqzw;
    }

    @Override
    public void setBundle(Bundle bundle) {

    }

    /**
     * Result of reqThpzList. Example: a refresh returns 20 items, so flag 0 with isMore false
     * calls setDatas and clears isMoreComp. The next pull-up returns 0 items, so isMoreComp
     * becomes true, the footer is hidden, addDatas adds nothing, and the list stays at 20 rows
     * with the list view showing.
     */
    @Override
    public void getThpzList(int flag, PZEntity entity, boolean isMore) {
        if (entity != null){
          List<PZEntity.Item> list = entity.list != null ? entity.list : new ArrayList<PZEntity.Item>();
            switch (flag){
                case 0:
                    if (isMore){
                        // An empty page marks the end of the data, so the next pull-up only shows
                        // a toast instead of the footer.
                        if (list.size() == 0){
                            isMoreComp =true;
                        }
                        // endLoadingMore runs while mIsLoadingMore is still true, so the footer
                        // really gets hidden. Only after that are the flags cleared, the page
                        // appended, and the layout's own loading-more state ended.
                        endLoadingMore();
                        mIsLoadingMore = false;
                        mIsShowLoadingMoreView = false;
                        adapter.addDatas((ArrayList<PZEntity.Item>)list);
                        blRefresh.endLoadingMore();
                    }else {
                        // A fresh first page clears the end-of-data flag so paging can start
                        // again; it is set back to true at once if this page is empty too.
                        isMoreComp = false;
                        if (list.size() == 0){
                            isMoreComp =true;
                            endLoadingMore();
                        }
                        adapter.setDatas((ArrayList<PZEntity.Item>)list);
                        blRefresh.endRefreshing();
                    }
                    break;
                // For a first-page or refresh result, this clears every row and shows the empty
                // text. A flag-2 result during load-more leaves the current rows in place.
                case 2:
                    if (!isMore){
                        tvNoData.setVisibility(View.VISIBLE);
                        rvCoolAsk.setVisibility(View.GONE);
                        adapter.clear();
                        blRefresh.endRefreshing();
                    }
                    break;
            }
            // Whatever the flag, a null or empty list marks the end of the data and closes any
            // footer that is still open.
            if(entity!= null){
                if (entity.list!= null){
                    if (list.size()==0){
                        isMoreComp =true;
                        endLoadingMore();
                    }
                }else{
                    isMoreComp =true;
                    endLoadingMore();
                }
            }else{
                isMoreComp =true;
                endLoadingMore();
            }
        } else {
            if (isMore) {
                page--;
            }
            endLoadingMore();
            blRefresh.endRefreshing();
        }
        // Visibility is decided from the whole adapter after the changes above, not from this page
        // alone. This also runs when entity is null.
        if (adapter.getDatas().size() == 0){
            tvNoData.setVisibility(View.VISIBLE);
            rvCoolAsk.setVisibility(View.GONE);
        }else {
            tvNoData.setVisibility(View.GONE);
            rvCoolAsk.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getPzjlList(int flag, MyThpzEntity entity, boolean isMore) {

    }

    @Override
    public void getTokenInfo(TokenEntity tokenEntity) {

    }

    @Override
    public void getZYRes(int flag, FindPwdEntity entity) {

    }
    /**
     * Last row passed to onOperate; getAddrList reads its project_id, so onOperate has to run
     * before the address result arrives.
     */
    PZEntity.Item item;
    @Override
    public void getAddrList(int flag,final List<AddrEntity> list) {
        switch (flag){
            case 0:
                Intent intent = new Intent(getActivity(), PZChoiceAddrActivity.class);
                intent.putExtra("ID",item.project_id);
                intent.putExtra("STATE",1);
                getActivity().startActivity(intent);
                break;
            case 2:
                Intent intentcteate = new Intent(getActivity(), CreateAddrActivity.class);
                intentcteate.putExtra("ID",item.project_id);
                intentcteate.putExtra("STATE",1);
                getActivity().startActivity(intentcteate);
                break;
        }
    }



    @Override
    public void getSureRes(int flag, FindPwdEntity entity) {

    }
    @Override
    public void getZfPwdRes(int flag, FindPwdEntity res) {

    }

    /**
     * Flag 1 opens ZHActivity with the project id. Flag 2 asks the presenter for addresses, and
     * that result comes back later in getAddrList. Flag 3 opens SPTKActivity. Any other flag only
     * stores the item.
     */
    @Override
    public void onOperate(int flag, PZEntity.Item item) {
        // Stored before the switch because the address request finishes later, and getAddrList
        // then reads this field.
        this.item = item;
        switch (flag){
            case 1:
                Intent zhIntent = new Intent(getActivity(), ZHActivity.class);
                zhIntent.putExtra("PROJECTID",item.project_id);
                getActivity().startActivity(zhIntent);
                break;
            case 2:
                mPresenter.reqAddrList();
                break;
            case 3:
                Intent intent = new Intent(getActivity(), SPTKActivity.class);
                intent.putExtra("ID",item.project_id);
                getActivity().startActivity(intent);
                break;
        }
    }

    /**
     * Clears both loading flags and starts again at page 1. isMoreComp is only reset when the
     * result arrives in getThpzList.
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        //刷新执行的方法
        endLoadingMore();
        mIsShowLoadingMoreView = false;
        mIsLoadingMore = false;
        page = 1;
        mPresenter.reqThpzList(page,count,2,false);

    }

    /**
     * The footer is shown and the next page requested only while more data is expected, and the
     * method returns false while the fragment drives the footer through its own flags.
     * Example: after a refresh page is 1, so the first pull-up requests page 2 with isMore true.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        if (!isMoreComp){
            mIsShowLoadingMoreView = true;
            mIsLoadingMore = true;
            showLoadingMoreView();
            page++;
            mPresenter.reqThpzList(page,count,2,true);
        }else {
            new ToastUtil(getActivity(),"加载完成").show();
        }
        return false;

    }
}
