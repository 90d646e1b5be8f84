/*
 * Shows liked projects as an auto-paging list inside CXNewActivity, in the same way as the
 * all-projects list. Pages of 20 come from CXSCPstImpl.reqCXZANList with order_type 0 and no type,
 * and arrive in getCXZANList as CXEntity items. The entities list mirrors the adapter rows so a
 * click position finds the project to open. A first-page result or error tells the activity
 * through refreshCom that its refresh is finished.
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
import com.sydavan.yunkufang.modle.entity.CXEntity;
import com.sydavan.yunkufang.modle.entity.CountEntity;
import com.sydavan.yunkufang.modle.entity.FindTHPZEntity;
import com.sydavan.yunkufang.modle.entity.RGEntity;
import com.sydavan.yunkufang.ui.activity.CXNewActivity;
import com.sydavan.yunkufang.ui.activity.X5WebViewActivity;
import com.sydavan.yunkufang.ui.adapter.XMZZLoadMoreAdapter;
import com.sydavan.yunkufang.ui.contract.CXSCContract;
import com.sydavan.yunkufang.ui.presenter.CXSCPstImpl;
import com.sydavan.yunkufang.ui.weiget.CustomLoadMoreView;

import java.util.ArrayList;
import java.util.List;

/**
 * 点赞 项目
 */

public class ZANFragment extends BaseFragment<CXSCPstImpl> implements CXSCContract.CXSCView {
    /**
     * Written by ZANFragment$$ViewBinder and cleared on unbind.
     */
    public RecyclerView recycler;
    TextView tv_NoData;
    private CXNewActivity activity;
    private XMZZLoadMoreAdapter adapter;
    private int page = 1;
    private int count = 20;
    public boolean isMoreComp = false;
    private int order_type = 0;
    /**
     * Same order as the adapter rows: refilled on page 1 and appended on load-more, so a click
     * position indexes both.
     */
    List<CXEntity.Item> entities = new ArrayList<>();
    private SharePrefHelper mSh = SharePrefHelper.getInstance();

    @Override
    protected void doBeforeInitView() {

    }

    @Override
    protected void initView(View rootView) {
        // The cast requires a CXNewActivity host.
        activity = (CXNewActivity) getActivity();
        adapter = new XMZZLoadMoreAdapter();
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
        // Auto load-more is triggered at the end of the list, never while the rows fill less than
        // one screen.
        adapter.getLoadMoreModule().setAutoLoadMore(true);
        //当数据不满一屏幕时，是否开启加载更多功能
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Logs the project id, then opens the detail page built from the user token and id
                // through startMyPj; no network check is made first.
                CXEntity.Item item = entities.get(position);
                String url = "https://m.project-host.example/projectDetail?token=" + mSh.getUserToken() + "&project_id=" + item.id;
                Log.i("CoolAskWebView", "project_id=" + item.id);
                X5WebViewActivity.startMyPj(getActivity(), false, url);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // adapter is null before initView; an empty list is requested again on each resume with
        // isMore false.
        if (adapter != null) {
            if (adapter.getItemCount() == 0) {
                Log.e("StudyShareFragment--->>", "条目数量=" + adapter.getItemCount());
                mPresenter.reqCXZANList(page, count, order_type, false);
            }
        }
    }

    /**
     * Back to page 1; the result replaces the list.
     */
    public void refreshCount() {
        page = 1;
        mPresenter.reqCXZANList(page, count, order_type, false);
    }

    /**
     * Advances page before the appended request.
     */
    public void loadMore() {
        page++;
        mPresenter.reqCXZANList(page, count, order_type, true);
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

    }

    @Override
    public void getCXCount(int flag, CountEntity entity) {

    }

    @Override
    public void getIsNum(int flag, FindTHPZEntity entity) {

    }

    @Override
    public void getCXZANList(int flag, CXEntity cxEntity, boolean isMore) {
        switch (flag) {
            case 0://正确
                if (isMore) {
                    entities.addAll(cxEntity.list);
                    adapter.addData((ArrayList<CXEntity.Item>) cxEntity.list);
                    if (cxEntity.list.size() < count) {
                        adapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        adapter.getLoadMoreModule().loadMoreComplete();
                    }
                } else {
                    // Mirror list and adapter are replaced together, then the activity's refresh
                    // is ended.
                    entities.clear();
                    entities.addAll(cxEntity.list);
                    adapter.setList((ArrayList<CXEntity.Item>) cxEntity.list);
                    tv_NoData.setVisibility(View.GONE);
                    activity.refreshCom();
                }

                break;
            case 1://错误
                // A failed load-more keeps the rows; only a failed first page empties the list and
                // shows the no-data text.
                if (!isMore) {
                    entities.clear();
                    adapter.setList(new ArrayList<CXEntity.Item>());
                    tv_NoData.setVisibility(View.VISIBLE);
                    activity.refreshCom();
                }
                break;
            case 2://暂无数据
                if (!isMore) {
                    entities.clear();
                    adapter.setList(new ArrayList<CXEntity.Item>());
                    tv_NoData.setVisibility(View.VISIBLE);
                    activity.refreshCom();
                }
                break;
        }
        // For every flag, a null entity, a null list or a short page ends load-more.
        if (cxEntity != null) {
            if (cxEntity.list != null) {
                if (cxEntity.list.size() < count) {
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
