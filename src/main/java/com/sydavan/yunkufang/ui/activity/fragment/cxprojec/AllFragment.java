/*
 * Shows all projects as an auto-paging list inside CXNewActivity, using the load-more module of a
 * BaseQuickAdapter. Pages of 20 come from CXSCPstImpl.reqCXList with order_type and type fixed at
 * 0, and arrive in getCXList, which replaces or appends rows and tells the module whether another
 * page exists. The entities list mirrors the adapter rows in the same order so a click position
 * finds its item there. refreshCount and loadMore reset or advance page, and activity.refreshCom
 * is called after a first-page result or error.
 */
package com.sydavan.yunkufang.ui.activity.fragment.cxprojec;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.sydavan.yunkufang.App;
import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.mvp.BaseFragment;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.framwork.utils.tool.Tools;
import com.sydavan.yunkufang.modle.entity.CXEntity;
import com.sydavan.yunkufang.modle.entity.CountEntity;
import com.sydavan.yunkufang.modle.entity.FindTHPZEntity;
import com.sydavan.yunkufang.modle.entity.RGEntity;
import com.sydavan.yunkufang.ui.activity.CXNewActivity;
import com.sydavan.yunkufang.ui.activity.X5WebViewActivity;
import com.sydavan.yunkufang.ui.adapter.LoadMoreAdapter;
import com.sydavan.yunkufang.ui.contract.CXSCContract;
import com.sydavan.yunkufang.ui.presenter.CXSCPstImpl;
import com.sydavan.yunkufang.ui.weiget.CustomLoadMoreView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部 项目
 */

public class AllFragment extends BaseFragment<CXSCPstImpl> implements CXSCContract.CXSCView {
    /**
     * Written by AllFragment$$ViewBinder and cleared on unbind.
     */
    RecyclerView recycler;
    TextView tv_NoData;
    /**
     * Set by a cast in initView, so the fragment must be attached to a CXNewActivity or a
     * ClassCastException is thrown.
     */
    private CXNewActivity activity;
    private LoadMoreAdapter adapter;
    private int page = 1;
    /**
     * Page size sent with each request, and also the limit: a page shorter than this ends
     * load-more.
     */
    private int count = 20;
    public boolean isMoreComp = false;
    private int type = 0;
    private int order_type = 0;
    RefreshLayout refreshLayout;
    /**
     * Kept in step with the adapter: cleared and refilled on page 1, appended on load-more, so
     * index i matches adapter row i.
     */
    List<RGEntity.Item> entities = new ArrayList<>();
    private SharePrefHelper mSh = SharePrefHelper.getInstance();

    @Override
    protected void doBeforeInitView() {

    }

    /**
     * Restarts at page 1 with isMore false, so the result replaces the list.
     */
    public void refreshCount() {
        page = 1;
        mPresenter.reqCXList(page, count, order_type, type, false);
    }

    /**
     * Advances page before asking, so the appended result belongs to the new page number.
     */
    public void loadMore() {
        page++;
        mPresenter.reqCXList(page, count, order_type, type, true);
    }


    @Override
    protected void initView(View rootView) {
        activity = (CXNewActivity) getActivity();
        adapter = new LoadMoreAdapter();
        adapter.setAnimationEnable(true);
        // Custom footer; the module calls loadMore on its own once the user scrolls to the end,
        // but not while the rows fill less than one screen.
        adapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        recycler.setLayoutManager(new LinearLayoutManager(App.getMContext()));
        recycler.setAdapter(adapter);
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
        adapter.getLoadMoreModule().setAutoLoadMore(true);
        //当数据不满一屏幕时，是否开启加载更多功能
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Opens nothing without a network, only a toast.
                if (Tools.isNetWork(getActivity())) {
                    RGEntity.Item item = entities.get(position);
                    if (item != null) {
                        // The detail address carries the user's token and the project id; is_me
                        // must hold a numeric string, since Integer.parseInt throws otherwise.
                        String url = "https://m.project-host.example/projectDetail?token=" + mSh.getUserToken() + "&project_id=" + item.id;
                        X5WebViewActivity.startJXQRGCX(getActivity(), false, url, Integer.parseInt(item.is_me));
                    }
                } else {
                    new ToastUtil(getActivity(), "呃，网络信号不佳，请检查网络设置").show();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // adapter is null before initView; an empty list is requested again on each resume using
        // the current page, with isMore false.
        if (adapter != null) {
            if (adapter.getItemCount() == 0) {
                Log.e("StudyShareFragment--->>", "条目数量=" + adapter.getItemCount());
                mPresenter.reqCXList(page, count, order_type, type, false);

            }
        }
    }

    @Override
    protected void doAfterInitView() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected CXSCPstImpl createPresenter() {
        return new CXSCPstImpl();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_ms;
    }

    @Override
    public void setBundle(Bundle bundle) {

    }

    @Override
    public void getCXList(int flag, RGEntity rgEntity, boolean isMore) {
        switch (flag) {
            case 0://正确
                if (isMore) {
                    entities.addAll(rgEntity.list);
                    adapter.addData((ArrayList<RGEntity.Item>) rgEntity.list);
                    if (rgEntity.list.size() < count) {
                        adapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        adapter.getLoadMoreModule().loadMoreComplete();
                    }
                } else {
                    // Replaces the mirror list and the adapter rows together, then tells the
                    // activity that its refresh is finished.
                    entities.clear();
                    entities.addAll(rgEntity.list);
                    adapter.setList((ArrayList<RGEntity.Item>) rgEntity.list);
                    tv_NoData.setVisibility(View.GONE);
                    activity.refreshCom();
                }

                break;
            case 1://错误
                // Only a failed first page empties the list, shows the no-data text and ends the
                // activity's refresh; a failed load-more is left to the check below.
                if (!isMore) {
                    entities.clear();
                    adapter.setList(new ArrayList<RGEntity.Item>());
                    tv_NoData.setVisibility(View.VISIBLE);
                    activity.refreshCom();
                }
                break;
            case 2://暂无数据
                if (!isMore) {
                    entities.clear();
                    adapter.setList(new ArrayList<RGEntity.Item>());
                    tv_NoData.setVisibility(View.VISIBLE);
                    activity.refreshCom();
                }
                break;
        }
        // Runs for every flag: a null entity, a null list or a page shorter than count ends
        // load-more, so a first page of 12 rows never starts auto-loading.
        if (rgEntity != null) {
            if (rgEntity.list != null) {
                if (rgEntity.list.size() < count) {
                    adapter.getLoadMoreModule().loadMoreEnd();
                }
            } else {
                adapter.getLoadMoreModule().loadMoreEnd();
            }
        } else {
            adapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    @Override
    public void getCXZANList(int flag, CXEntity cxEntity, boolean isMore) {

    }

    @Override
    public void getCXCount(int flag, CountEntity entity) {

    }

    @Override
    public void getIsNum(int flag, FindTHPZEntity entity) {

    }
}
