/*
 * Lets the user pick a two-level shop category: a root list of first-level categories and, after a
 * tap, a side panel with that category's second-level entries. The presenter loads the category
 * tree into getShopType, and a tap on a sub-entry arrives in onWork. onWork either returns the
 * choice to the caller as "first-second" text plus the sub-category id, or, when started with FLAG
 * 0, fetches a token and saves the category for SHOPID through the presenter. The save result in
 * getSetType closes the screen with RESULT_OK.
 */
package com.sydavan.yunkufang.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.mvp.BaseActivity;
import com.sydavan.yunkufang.framwork.utils.RxKeyboardTool;
import com.sydavan.yunkufang.modle.entity.ShopTypeEntity;
import com.sydavan.yunkufang.modle.entity.TokenEntity;
import com.sydavan.yunkufang.ui.adapter.RootListViewAdapter;
import com.sydavan.yunkufang.ui.adapter.SubListViewAdapter;
import com.sydavan.yunkufang.ui.contract.TypeContract;
import com.sydavan.yunkufang.ui.presenter.TypePstImpl;

import java.util.ArrayList;
import java.util.List;

public class TypeActivity extends BaseActivity<TypePstImpl> implements TypeContract.TypeView, SubListViewAdapter.OnItemBtnClickListener, View.OnClickListener {

    /**
     * shoptype, category_id and twoType hold the current choice; category_id is first set to the
     * root id on a root tap and is replaced by the sub-category id in onWork.
     */
    String shoptype;
    String category_id;
    String store_id;
    RootListViewAdapter adapter;
    SubListViewAdapter subAdapter;
    List<ShopTypeEntity.CategoryOneArrayBean> typeEntities;
    private int selectedPosition;
    String twoType = "";
    ShopTypeEntity.CategoryOneArrayBean.CategoryTwoArrayBean type;
    ListView subListView;
    FrameLayout subLayout;
    ListView rootListView;
    ImageView img_back;
    LinearLayout linear;
    /**
     * Stays -1 when no FLAG extra is given, which makes onWork return the choice to the caller
     * instead of saving it.
     */
    int flag = -1;

    @Override
    protected void doBeforeInitView() {
        setContentView(R.layout.activity_type);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        // The cast needs linear's parent to be a RelativeLayout, and linear must already be bound
        // by ButterKnife.bind in doBeforeInitView. A top margin equal to the status bar height
        // pushes the header below the status bar.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) linear.getLayoutParams();
        //获取状态栏高度
        int statusHeight = getStatusBarHeight(TypeActivity.this);
        //动态设置高度
        params.setMargins(0, statusHeight, 0, 0);
        linear.setLayoutParams(params);
        if (getIntent().hasExtra("FLAG")) {
            flag = getIntent().getIntExtra("FLAG", -1);
        }
        if (getIntent().hasExtra("SHOPID")) {
            store_id = getIntent().getStringExtra("SHOPID");
        }
        rootListView = (ListView) findViewById(R.id.root_listview);
        // Starts with no items; the root list fills only after getShopType receives data.
        adapter = new RootListViewAdapter(this, null);
        rootListView.setAdapter(adapter);
        typeEntities = new ArrayList<>();
        mPresenter.reqShopType();
    }

    @Override
    protected void doAfterInitView() {
        subLayout.setVisibility(View.GONE);
        rootListView.setOnItemClickListener(new AdapterView.OnItemClickListener() { // 根列表的点击
            @Override
            public void onItemClick(AdapterView<?>
                                            parent, View view, int position, long id) {
                subListView.setBackgroundColor(getResources().getColor(R.color.line_color));
                subLayout.setVisibility(View.VISIBLE);
                adapter.setSelectedPosition(position);
                adapter.notifyDataSetInvalidated();
                selectedPosition = position;
                // A new sub adapter is built on every tap from the whole tree plus the tapped
                // index, and this activity is passed as the button listener so that sub-entry taps
                // reach onWork.
                subAdapter = new SubListViewAdapter(TypeActivity.this, typeEntities, position, TypeActivity.this);
                subListView.setAdapter(subAdapter);
                category_id = typeEntities.get(position).getId();
                shoptype = typeEntities.get(position).getTitle();
                // The default second-level title is the first sub-entry's title, or empty when the
                // category has no sub-entries.
                if (typeEntities.get(position).getSub() != null && typeEntities.get(position).getSub().size() > 0) {
                    twoType = typeEntities.get(position).getSub().get(0).getTitle();
                } else {
                    twoType = "";
                }
                subListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    }
                });
            }
        });
    }

    @Override
    protected void initListener() {

    }



    @Override
    protected TypePstImpl createPresenter() {
        return new TypePstImpl();
    }

    @Override
    public void getShopType(int flag, ShopTypeEntity typeEntity) {
        // Only flag 0 replaces the tree; any other flag leaves the root list unchanged.
        if(flag == 0){
            typeEntities = typeEntity.getList();
            adapter.clear();
            adapter.setItems(typeEntities);
        }
    }

    @Override
    public void getSetType(int flag, String entity) {
        if(flag == 0){
            RxKeyboardTool.hideSoftInput(this);
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void getTokenInfo(int flag, TokenEntity tokenEntity) {
        if(flag == 0){
            // Second step of the save path: the token from getToken is sent with store_id and the
            // category id chosen in onWork.
            mPresenter.reqEditType(store_id,category_id,tokenEntity.operate_token);
        }
    }

    @Override
    public void onWork(ShopTypeEntity.CategoryOneArrayBean.CategoryTwoArrayBean entity, ImageView
            img) {
        // The field type is set before the local String type declared below shadows it, so
        // category_id reads the tapped sub-entry's id. Example: root "A" and sub "B" give the text
        // "A-B".
        subAdapter.notifyDataSetChanged();
        type = entity;
        twoType = entity.getTitle();
        category_id = type.getId();
        String type = shoptype + "-" + twoType;
        // Any flag other than 0, including the default -1, returns TYPE and ID to the caller; flag
        // 0 starts the token-then-save path that ends in getSetType.
        if (flag != 0) {
            RxKeyboardTool.hideSoftInput(this);
            Intent intent = new Intent();
            intent.putExtra("TYPE", type);
            intent.putExtra("ID", category_id);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            mPresenter.getToken();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_back) {
            RxKeyboardTool.hideSoftInput(this);
            finish();
        }
    }
}
