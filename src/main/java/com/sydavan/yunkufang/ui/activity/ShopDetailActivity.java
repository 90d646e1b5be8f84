/*
 * "全部分类": every shop category on one page (opened from the shops tab). The categories come
 * from the server with their icons (reqListHot); the first group holds the hot picks. The left
 * column (SortAdapter) lists the groups, the right pane (SortDetailFragment) shows the hot picks as
 * a grid and every other group as a title with its sub-categories; a tap there opens the shop list
 * of that category. Tapping a group on the left scrolls the right pane to it; scrolling the right
 * pane selects the group being shown on the left (CheckListener). The search bar opens the shop
 * search.
 */
package com.sydavan.yunkufang.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.mvp.BaseActivity;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.modle.entity.ShopTypeEntity;
import com.sydavan.yunkufang.modle.entity.ShopTypeHotEntity;
import com.sydavan.yunkufang.ui.activity.fragment.SortDetailFragment;
import com.sydavan.yunkufang.ui.adapter.detailadapter.SortAdapter;
import com.sydavan.yunkufang.ui.contract.ShopDetailContract;
import com.sydavan.yunkufang.ui.listener.CheckListener;
import com.sydavan.yunkufang.ui.listener.RvListener;
import com.sydavan.yunkufang.ui.presenter.ShopDetailPstImpl;

import java.util.ArrayList;
import java.util.List;

public class ShopDetailActivity extends BaseActivity<ShopDetailPstImpl> implements ShopDetailContract.ShopDetailView,
        CheckListener, View.OnClickListener {
    /**
     * categorylist type of the list with icons and the hot group first.
     */
    private static final String HOT_TYPE = "1";

    private TextView tv_back;
    private TextView tv_search;
    private RecyclerView rv_sort;

    private final List<ShopTypeHotEntity.CategoryOneArrayBean> groups = new ArrayList<>();
    private SortAdapter sortAdapter;
    private LinearLayoutManager sortManager;
    private SortDetailFragment detailFragment;

    @Override
    protected void doBeforeInitView() {
        setContentView(R.layout.activity_shop_detail);
        tv_back = findViewById(R.id.tv_back);
        tv_search = findViewById(R.id.tv_search);
        rv_sort = findViewById(R.id.rv_sort);
    }

    @Override
    protected void initView() {
        fitStatusBar(findViewById(R.id.linear));
        sortManager = new LinearLayoutManager(this);
        rv_sort.setLayoutManager(sortManager);
        sortAdapter = new SortAdapter(this, groups, new RvListener() {
            @Override
            public void onItemClick(int viewId, int position) {
                sortAdapter.setCheckedPosition(position);
                if (detailFragment != null) {
                    detailFragment.setData(rowOf(position));
                }
            }
        });
        rv_sort.setAdapter(sortAdapter);
    }

    @Override
    protected void doAfterInitView() {
        mPresenter.reqListHot(HOT_TYPE);
    }

    @Override
    protected void initListener() {
        tv_back.setOnClickListener(this);
        tv_search.setOnClickListener(this);
    }

    @Override
    protected ShopDetailPstImpl createPresenter() {
        return new ShopDetailPstImpl();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_back) {
            finish();
        } else if (id == R.id.tv_search) {
            startActivity(new Intent(this, SearchMainActivity.class));
        }
    }

    /**
     * The right pane's row of a group's title: row 0 is the hot grid of group 0; after it each
     * further group takes its title row and one row per sub-category.
     */
    private int rowOf(int group) {
        if (group <= 0) {
            return 0;
        }
        int row = 1;
        for (int i = 1; i < group && i < groups.size(); i++) {
            List<ShopTypeHotEntity.CategoryOneArrayBean.CategoryTwoArrayBean> sub = groups.get(i).getSub();
            row += 1 + (sub == null ? 0 : sub.size());
        }
        return row;
    }

    @Override
    public void getListData(int code, ShopTypeEntity data) {
    }

    @Override
    public void getListHotData(int code, ShopTypeHotEntity hot) {
        if (code != 0 || hot == null || hot.getList() == null || hot.getList().isEmpty()) {
            new ToastUtil(this, "分类获取失败").show();
            return;
        }
        groups.clear();
        groups.addAll(hot.getList());
        sortAdapter.setCheckedPosition(0);
        detailFragment = new SortDetailFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("right", new ArrayList<>(hot.getList()));
        args.putParcelable("ENTITY", hot);
        detailFragment.setArguments(args);
        detailFragment.setListener(this);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_detail, detailFragment).commitAllowingStateLoss();
    }

    @Override
    public void check(int position, boolean isScroll) {
        if (position >= 0 && position < groups.size()) {
            sortAdapter.setCheckedPosition(position);
            sortManager.scrollToPositionWithOffset(position, 0);
        }
    }
}
