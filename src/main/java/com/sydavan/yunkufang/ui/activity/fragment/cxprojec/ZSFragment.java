/*
 * Shows a paged list of project items in a RecyclerView inside CXNewActivity. Pages are fetched
 * through the CXSCPstImpl presenter and come back in getCXList. refreshCount reloads page 1 and
 * loadMore asks for the next page, and both send the same page size, order_type and type. The
 * isMore flag tells getCXList whether to replace the list or append to it. Loaded items are
 * mirrored in entities so that an item click can open the item's detail page in a web view. The
 * host activity's refreshCom is called after first-page results.
 */
package com.sydavan.yunkufang.ui.activity.fragment.cxprojec;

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

import java.util.ArrayList;
import java.util.List;

public class ZSFragment extends BaseFragment<CXSCPstImpl> implements CXSCContract.CXSCView {
    RecyclerView recycler;
    TextView tv_NoData;
    /**
     * Auto load-more is turned on below, so scrolling to the end calls loadMore. This keeps
     * happening until the load-more module is ended by a short or missing page.
     */
    private LoadMoreAdapter adapter;
    /**
     * This is a 1-based page index. refreshCount resets it to 1, and it is advanced before each
     * load-more request.
     */
    private int page = 1;
    /**
     * This page size is sent with every request. A page that returns fewer items than this is
     * treated as the last one.
     */
    private int count = 20;
    public boolean isMoreComp = false;
    /**
     * type and order_type are passed unchanged on every request, and nothing in this class changes
     * them.
     */
    private int type = 1;
    private int order_type = 0;
    /**
     * The host activity is cast in initView, so attaching this fragment to any other activity type
     * throws ClassCastException there.
     */
    private CXNewActivity activity;

    /**
     * This list holds the same items as the adapter, in the same order, so a click position
     * indexes into it directly. It is cleared and refilled on page-1 results and appended to on
     * later pages.
     */
    List<RGEntity.Item> entities = new ArrayList<>();
    private SharePrefHelper mSh = SharePrefHelper.getInstance();

    @Override
    protected void doBeforeInitView() {

    }

    @Override
    protected CXSCPstImpl createPresenter() {
        return new CXSCPstImpl();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_ms;
    }

    public void refreshCount() {
        page = 1;
        mPresenter.reqCXList(page, count, order_type, type, false);
    }

    public void loadMore() {
        // The page is incremented before the request, so the presenter receives the page being
        // fetched, for example 2 right after the first page.
        page++;
        mPresenter.reqCXList(page, count, order_type, type, true);
    }

    @Override
    protected void initView(View rootView) {
        activity = (CXNewActivity) getActivity();
        adapter = new LoadMoreAdapter();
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
        adapter.getLoadMoreModule().setAutoLoadMore(true);
        // A first page that is shorter than the screen does not trigger load-more by itself.
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(
                    BaseQuickAdapter<?, ?> adapters, View view, int position) {
                // Without a network connection, only a toast is shown.
                if (Tools.isNetWork(getActivity())) {
                    RGEntity.Item entity = entities.get(position);
                    if (entity != null) {
                        // The detail page address carries the stored user token and the item id as
                        // query parameters.
                        String url = "https://m.portal.example/projectDetail?" + "token=" + mSh.getUserToken() + "&project_id=" + entity.id;
                        // is_me is parsed as an int, so a non-numeric value throws
                        // NumberFormatException.
                        X5WebViewActivity.startJXQRGCX(getActivity(), false, url, Integer.parseInt(entity.is_me));
                    }
                } else {
                    new ToastUtil(getActivity(), "呃，网络信号不佳，请检查网络设置").show();
                }
            }
        });
        tv_NoData.setText("暂无在售项目");
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void doAfterInitView() {

    }

    @Override
    public void setBundle(Bundle bundle) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // A fetch happens only while the list is empty, so returning to the fragment does not
        // reload rows already shown. The request reuses the current page value.
        if (adapter != null && adapter.getItemCount() == 0) {
            Log.e("StudyShareFragment--->>", "条目数量=" + adapter.getItemCount());
            mPresenter.reqCXList(page, count, order_type, type, false);
        }
    }


    @Override
    public void getCXZANList(int flag, CXEntity cxEntity, boolean isMore) {

    }

    /**
     * Flag 0 carries items. With isMore they are appended, and the load-more module is completed
     * or ended depending on page size. Otherwise they replace the list and the activity's
     * refreshCom runs. Flags 1 and 2 only act on first-page loads, where they empty the list,
     * show the no-data text and call refreshCom.
     */
    @Override
    public void getCXList(int flag, RGEntity rgEntity, boolean isMore) {
        switch (flag) {
            case 0:
                if (isMore) {
                    entities.addAll(rgEntity.list);
                    adapter.addData((ArrayList<RGEntity.Item>) rgEntity.list);
                    if (rgEntity.list.size() < count) {
                        adapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        adapter.getLoadMoreModule().loadMoreComplete();
                    }
                } else {
                    entities.clear();
                    entities.addAll(rgEntity.list);
                    adapter.setList((ArrayList<RGEntity.Item>) rgEntity.list);
                    tv_NoData.setVisibility(View.GONE);
                    activity.refreshCom();
                }
                break;
            case 1:
                if (!isMore) {
                    entities.clear();
                    adapter.setList(new ArrayList<RGEntity.Item>());
                    tv_NoData.setVisibility(View.VISIBLE);
                    activity.refreshCom();
                }
                break;
            case 2:
                if (!isMore) {
                    entities.clear();
                    adapter.setList(new ArrayList<RGEntity.Item>());
                    tv_NoData.setVisibility(View.VISIBLE);
                    activity.refreshCom();
                }
                break;
        }

        // This check runs for every flag: a missing entity, a missing list or a list shorter than
        // count ends load-more. For example, a first page of 13 items ends it at once, while 20
        // items leaves it open for page 2.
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
    public void getCXCount(int flag, CountEntity countEntity) {

    }

    @Override
    public void getIsNum(int flag, FindTHPZEntity entity) {

    }
}
