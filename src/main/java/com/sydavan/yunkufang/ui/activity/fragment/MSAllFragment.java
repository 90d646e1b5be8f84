/*
 * Shows a paged list of RGEntity items inside CXNewActivity, which drives paging by calling
 * refreshCount and loadMore. Results come back through getCXSCList. It replaces or appends adapter
 * data, keeps a matching copy in entities, and calls refreshCom or loadMoreCom on the activity so
 * the activity can end its animation. isMoreComp is public so the activity can tell when the pages
 * have run out. The first page is requested in onResume, and only while the adapter is empty.
 */
package com.sydavan.yunkufang.ui.activity.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sydavan.yunkufang.App;
import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.mvp.BaseFragment;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.modle.entity.RGEntity;
import com.sydavan.yunkufang.modle.entity.ShopEntity;
import com.sydavan.yunkufang.ui.activity.CXNewActivity;
import com.sydavan.yunkufang.ui.adapter.CXItemAdapter;
import com.sydavan.yunkufang.ui.contract.CXSCALLContract;
import com.sydavan.yunkufang.ui.presenter.CXSCALLPstImpl;
import com.sydavan.yunkufang.view.OffsetLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class MSAllFragment extends BaseFragment<CXSCALLPstImpl> implements CXSCALLContract.CXSCView {
    public RecyclerView recycler;
    TextView tv_NoData;
    /**
     * Set in initView by casting the host activity, so this fragment must be hosted by
     * CXNewActivity.
     */
    private CXNewActivity fragment;

    CXItemAdapter adapter;
    private int page = 1;
    /**
     * Requests pass a literal 7 as the limit, matching count, so any page shorter than 7 marks the
     * end.
     */
    private int count = 7;//分页limit
    SharePrefHelper mSh = SharePrefHelper.getInstance();
    private int type = 0;
    private int order_type = 0;

    /**
     * Follows the adapter contents: cleared and refilled on a first page, added to on load-more.
     */
    List<RGEntity.Item> entities = new ArrayList<>();

    @Override
    protected void doBeforeInitView() {


    }

    @Override
    protected void initView(View rootView) {
        fragment=(CXNewActivity)getActivity();
        adapter = new CXItemAdapter(getActivity());

        recycler.setLayoutManager(new OffsetLinearLayoutManager(App.getMContext()));
        recycler.setAdapter(adapter);
    }

    @Override
    protected void doAfterInitView() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected CXSCALLPstImpl createPresenter() {
        return new CXSCALLPstImpl();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Requests only while the list is empty, so coming back to the fragment does not reload
        // loaded data; order_type and type stay 0.
        if (adapter != null && adapter.getItemCount() == 0) {
            Log.e("StudyShareFragment--->>", "条目数量=" + adapter.getItemCount());
            mPresenter.reqCXSCList(page, 7, order_type, type, false);
        }
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_ms;
    }

    @Override
    public void setBundle(Bundle bundle) {

    }


    /**
     * Goes back to page 1 with isMore false, so getCXSCList replaces the list.
     */
    public void refreshCount() {
        page = 1;
        mPresenter.reqCXSCList(page, 7, order_type, type, false);
    }

    /**
     * page is raised before the request, so the first load-more asks for page 2.
     */
    public void loadMore() {
        page++;
        mPresenter.reqCXSCList(page, 7, order_type, type, true);
    }

    public boolean isMoreComp = false;

    @Override
    public void getCXSCList(int flag, RGEntity rgEntity, boolean isMore) {
        // Flag 0 carries data; flags 1 and 2 both clear the list and show the empty text on a
        // first page, but only flag 1 tells the activity to end its refresh.
        switch (flag) {
            case 2:
                if (!isMore) {
                    adapter.clear();
                    tv_NoData.setVisibility(View.VISIBLE);
                }
                break;
            case 1:
                if (!isMore) {
                    adapter.clear();
                    tv_NoData.setVisibility(View.VISIBLE);
                    fragment.refreshCom();
                }
                break;
            case 0:
                if (isMore) {
                    // E.g. a load-more page of 5 items is shorter than 7 and sets isMoreComp.
                    if (rgEntity.list.size() < count) {
                        isMoreComp = true;
                    }
                    entities.addAll(rgEntity.list);
                    adapter.addDatas((ArrayList<RGEntity.Item>) rgEntity.list);
                    fragment.loadMoreCom();
                } else {
                    isMoreComp = false;
                    if (rgEntity.list.size() < count) {
                        isMoreComp = true;
                    }
                    entities.clear();
                    entities.addAll(rgEntity.list);
                    adapter.setDatas((ArrayList<RGEntity.Item>) rgEntity.list);
                    tv_NoData.setVisibility(View.GONE);
                    fragment.refreshCom();
                }
                break;
        }

        // After the switch, a short page, a missing list or a null entity marks the data as
        // exhausted and calls loadMoreCom on the activity.
        if (rgEntity != null) {
            if (rgEntity.list != null) {
                if (rgEntity.list.size() < count) {
                    isMoreComp = true;
                    fragment.loadMoreCom();
                }
            } else {
                isMoreComp = true;
                fragment.loadMoreCom();
            }
        } else {
            isMoreComp = true;
            fragment.loadMoreCom();
        }


    }


    @Override
    public void updataShopList(int flag, ShopEntity shopEntity, boolean isMore) {

    }


}
