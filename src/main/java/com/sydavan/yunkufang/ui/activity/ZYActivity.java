/*
 * Lists entries in a vertical RecyclerView and lets the user pick one. initView asks the presenter
 * for the list, getZYList hands it to the adapter, and a tapped item's name goes back to the
 * presenter through reqEditZY. When getEditRes reports success with flag 0, the screen shows a
 * toast and closes with RESULT_OK.
 */
package com.sydavan.yunkufang.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.sydavan.yunkufang.App;
import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.adapter.base.BaseRecyclerAdapter;
import com.sydavan.yunkufang.framwork.mvp.BaseActivity;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.modle.ZYEntity;
import com.sydavan.yunkufang.ui.adapter.ZYAdapter;
import com.sydavan.yunkufang.ui.contract.ZYContract;
import com.sydavan.yunkufang.ui.presenter.ZYPstImpl;

import java.util.ArrayList;
import java.util.List;

public class ZYActivity extends BaseActivity<ZYPstImpl> implements ZYContract.ZYView, View.OnClickListener {

    ImageView img_back;
    RecyclerView recyclerView;
    LinearLayout linear;

    LinearLayoutManager manager;
    ZYAdapter adapter;
    /**
     * Holds the same list the adapter shows. The item click reads names from it by position, so it
     * must be replaced together with the adapter's data.
     */
    List<ZYEntity> list;

    @Override
    protected void doBeforeInitView() {
        setContentView(R.layout.activity_zy);
        ButterKnife.bind(this);
        manager = new LinearLayoutManager(App.getMContext());
        manager.setOrientation(LinearLayout.VERTICAL);
        adapter = new ZYAdapter(this);
        // recyclerView is non-null only after the ButterKnife.bind call above, so this setup must
        // stay after that call.
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.onItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                mPresenter.reqEditZY(list.get(position).name);
            }

            @Override
            public void onItemLongClick(int position, Object data) {

            }
        });
    }

    @Override
    protected void initView() {
        //设置沉浸
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) linear.getLayoutParams();
        // Applies the status bar height as the top margin, as on the other screens. The cast needs
        // linear's parent to be a RelativeLayout.
        lp.setMargins(0, getStatusBarHeight(this), 0, 0);
        linear.setLayoutParams(lp);
        mPresenter.reqZY();
    }

    @Override
    protected void doAfterInitView() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected ZYPstImpl createPresenter() {
        return new ZYPstImpl();
    }

    @Override
    public void getZYList(int flag, List<ZYEntity> entityList) {
        if (flag == 0) {
            // A null or empty result is ignored, so whatever rows were shown before stay on
            // screen. The cast below requires the presenter to pass an ArrayList.
            if (entityList != null && entityList.size() > 0) {
                list = entityList;
                adapter.setDatas((ArrayList<ZYEntity>) entityList);
            }
        }
    }

    @Override
    public void getEditRes(int flag) {
        if (flag == 0) {
            new ToastUtil(ZYActivity.this, "设置成功").show();
            // Returns RESULT_OK to the caller after the selection is saved, then closes.
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
        }
    }
}
