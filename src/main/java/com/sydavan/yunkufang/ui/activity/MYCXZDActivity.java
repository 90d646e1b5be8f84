/*
 * Shows a paged list of entries filtered by two codes, operate_type and cycle_type, each picked
 * from a drop-down popup. initView asks the presenter for page 1 with the default codes, and the
 * presenter answers through getZdInfo, which either replaces or appends the adapter's rows and
 * then switches between the list and the empty-state text. Ticking cb1 or cb2 refills the shared
 * typeList, opens a popup and sets btype/ttype so the pick callbacks know which code to overwrite.
 * Dismissing any popup unticks both boxes and reloads page 1 with the current codes, while
 * pull-to-refresh and load-more move the page counter.
 */
package com.sydavan.yunkufang.ui.activity;

import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.sydavan.yunkufang.App;
import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.mvp.BaseActivity;
import com.sydavan.yunkufang.framwork.utils.ScreenUtils;
import com.sydavan.yunkufang.modle.entity.ZDEntity;
import com.sydavan.yunkufang.modle.entity.ZDTypeEntity;
import com.sydavan.yunkufang.ui.adapter.CXZDTimeAdapter;
import com.sydavan.yunkufang.ui.adapter.CXZDTypeAdapter;
import com.sydavan.yunkufang.ui.adapter.MYCXZDAdapter;
import com.sydavan.yunkufang.ui.contract.MYCXZDContract;
import com.sydavan.yunkufang.ui.popwindow.MyPopupWindow;
import com.sydavan.yunkufang.ui.presenter.MYCXZDPstImpl;

import java.util.ArrayList;
import java.util.List;

public class MYCXZDActivity extends BaseActivity<MYCXZDPstImpl>  implements MYCXZDContract.MYCXZDView,View.OnClickListener, CXZDTypeAdapter.OnTypeItemClickListener,CXZDTimeAdapter.OnTypeItemClickListener,BGARefreshLayout.BGARefreshLayoutDelegate {
    LinearLayout linear_p;
    LinearLayout linear_type;
    CheckBox cb1;
    CheckBox cb2;
    RelativeLayout linear_tj;
    RecyclerView recycler_tj;
    ImageView img_back;
    TextView tvNoData;
    private MYCXZDAdapter adapter;
    private MyPopupWindow mPopupWindow;
    private LinearLayout popupLayout;
    BGARefreshLayout mSwipeRefreshLayout;
    /**
     * Page number sent to reqZd, always with a page size of "10"; refresh sets it back to 1 and
     * load-more increments it before requesting.
     */
    private int page=1;
    private int selectedPosition;
    private CXZDTypeAdapter zdTypeAdapter;
    private CXZDTimeAdapter zdTimeAdapter;
    TextView tv_b;
    TextView tv_t;
    TextView tv_title;
    List<ZDTypeEntity> typeList;
    /**
     * Say which popup was opened last: cb1 sets btype and clears ttype, cb2 does the reverse, and
     * the pick callbacks use them to choose which code the picked entry overwrites.
     */
    boolean btype=false;
    boolean ttype=false;
    /**
     * Codes sent as the first two reqZd arguments; they start equal to the type of the first entry
     * each popup offers, and only the pick callbacks change them.
     */
    private String operate_type = "0";
    private String cycle_type = "1";
    RelativeLayout linear;
    /**
     * The layout must be set before binding, because binding looks up every view field in it;
     * initView then relies on those fields being set.
     */
    @Override
    protected void doBeforeInitView() {
        setContentView(R.layout.activity_myzd);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        // Pushes the header down by the status bar height so its content is not drawn under the
        // bar.
        RelativeLayout.LayoutParams linearParams =(RelativeLayout.LayoutParams) linear.getLayoutParams();
        linearParams.setMargins(0, getStatusBarHeight(this),0,0);
        linear.setLayoutParams(linearParams);
        typeList=new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(App.getMContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter=new MYCXZDAdapter(this);
        recycler_tj.setLayoutManager(manager);
        BGAMeiTuanRefreshViewHolder meiTuanRefreshViewHolder = new BGAMeiTuanRefreshViewHolder(this, true);
        meiTuanRefreshViewHolder.setPullDownImageResource(R.mipmap.release_k_1);
        meiTuanRefreshViewHolder.setChangeToReleaseRefreshAnimResId(R.drawable.bga_refresh_mt_change_to_release_refresh);
        meiTuanRefreshViewHolder.setRefreshingAnimResId(R.drawable.bga_refresh_mt_refreshing);
        mSwipeRefreshLayout.setRefreshViewHolder(meiTuanRefreshViewHolder);
        recycler_tj.setAdapter(adapter);
        // First request: page 1, 10 rows, and false, so getZdInfo replaces the adapter's rows
        // rather than appending.
        mPresenter.reqZd(operate_type,cycle_type,page+"","10",false);
    }

    @Override
    protected void doAfterInitView() {
        tv_title.setText("创新账单");
        zdTypeAdapter=new CXZDTypeAdapter(null,this,this);
        zdTimeAdapter=new CXZDTimeAdapter(null,this,this);
        // Only the ticked transition acts; unticking, whether from onClick or from a popup's
        // dismiss listener, leaves the popup and flags alone.
        cb1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // typeList is shared with cb2's listener, so it is cleared and rebuilt each
                    // time; the adapter receives it only after the popup has been built.
                    typeList.clear();
                    ZDTypeEntity entity = new ZDTypeEntity();
                    entity.title = "全部";
                    entity.type = "0";
                    typeList.add(entity);
                    ZDTypeEntity entity1 = new ZDTypeEntity();
                    entity1.title = "收入";
                    entity1.type = "5";
                    typeList.add(entity1);
                    ZDTypeEntity entity3 = new ZDTypeEntity();
                    entity3.title = "提现";
                    entity3.type = "6";
                    typeList.add(entity3);
                    showPopBtn(ScreenUtils.getScreenWidth(MYCXZDActivity.this), ScreenUtils.getScreenHeight(MYCXZDActivity.this));
                    zdTypeAdapter.addList(typeList);
                    // The flags are set after the popup is shown, so the popup's own listeners
                    // read them only on later taps.
                    btype = true;
                    ttype = false;
                }
            }
        });
        cb2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    typeList.clear();
                    ZDTypeEntity entity = new ZDTypeEntity();
                    entity.title = "当天";
                    entity.type = "1";
                    typeList.add(entity);
                    ZDTypeEntity entity1 = new ZDTypeEntity();
                    entity1.title = "近一周";
                    entity1.type = "7";
                    typeList.add(entity1);
                    ZDTypeEntity entity2 = new ZDTypeEntity();
                    entity2.title = "近一个月";
                    entity2.type = "30";
                    typeList.add(entity2);
                    showTimePopBtn(ScreenUtils.getScreenWidth(MYCXZDActivity.this), ScreenUtils.getScreenHeight(MYCXZDActivity.this));
                    zdTimeAdapter.addList(typeList);
                    btype = false;
                    ttype = true;
                }
            }
        });
    }

    @Override
    protected void initListener() {
        mSwipeRefreshLayout.setDelegate(this);
    }

    @Override
    protected MYCXZDPstImpl createPresenter() {
        return new MYCXZDPstImpl();
    }

    @Override
    public void getZdInfo(int arg,ZDEntity entity,boolean type) {
        // A load-more reply that arrives after a refresh or filter reset page to 1 belongs to the
        // old list and is dropped.
        if (type && page==1){
            return;
        }
        if (arg==0) {
            // A one-element list whose only entry has a null id counts as no data: the list is
            // emptied so the indicators still end and the empty state is updated.
            if (entity.list.size()==1&&entity.list.get(0).id==null){
                entity.list.clear();
            }
            if (type) {//加载更多  true是加载更多
                adapter.addDatas((ArrayList) entity.list);
                mSwipeRefreshLayout.endLoadingMore();
            } else {
                adapter.setDatas((ArrayList) entity.list);
                // endRefreshing runs 800 ms later, on the looper of the thread that called
                // getZdInfo.
                new Handler().postDelayed(new Runnable() {//800毫秒后结束刷新
                    public void run() {
                        mSwipeRefreshLayout.endRefreshing();
                    }
                }, 800);
            }
            // Checked after both branches, so the empty text shows whenever the adapter ends with
            // zero rows, for example a page-1 refresh that returns an empty list.
            if (adapter.getDatas().size() != 0) {
                tvNoData.setVisibility(View.GONE);
                recycler_tj.setVisibility(View.VISIBLE);
            } else {
                recycler_tj.setVisibility(View.GONE);
                tvNoData.setVisibility(View.VISIBLE);
            }
        }else if (arg==1){
            mSwipeRefreshLayout.endRefreshing();
            if (adapter.getDatas().size() != 0) {
                tvNoData.setVisibility(View.GONE);
                recycler_tj.setVisibility(View.VISIBLE);
            } else {
                recycler_tj.setVisibility(View.GONE);
                tvNoData.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.linear_p:
                if (cb1.isChecked()){
                    cb1.setChecked(false);
                }else {
                    cb1.setChecked(true);
                }
                break;
            case R.id.linear_type:
                if (cb2.isChecked()){
                    cb2.setChecked(false);
                }else {
                    cb2.setChecked(true);
                }
                break;
            case R.id.img_back:
                finish();
                break;
        }
    }

    /**
     * Builds a new popup on every call and stores it in mPopupWindow, so the pick callbacks always
     * dismiss the most recently built one.
     */
    private void showPopBtn(int width, int mMenuHeight) {
        popupLayout = (LinearLayout) LayoutInflater.from(this).inflate(
                R.layout.popupwindow_shaixuan, null, false);
        ListView rootListView=popupLayout.findViewById(R.id.root_listview);
        //分类title
        LinearLayout linear_type = (LinearLayout) popupLayout.findViewById(R.id.linear_type);
        // Tapping the popup's own linear_type view closes it only while ttype is set, which holds
        // after cb2 last opened a popup.
        linear_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ttype){
                    mPopupWindow.dismiss();
                }
            }
        });
        /**       item        */
        rootListView.setAdapter(zdTypeAdapter);
        // 创建一个PopuWidow对象
        mPopupWindow = new MyPopupWindow(popupLayout, width, mMenuHeight, true);

        // 使其聚集
        // 要为popWindow设置一个背景才有效
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Dismissal restores full window alpha, unticks both boxes and requests page 1 again with
        // the codes as they now stand, so a pick made in a callback takes effect through this
        // reload.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
                cb1.setChecked(false);
                cb2.setChecked(false);
                page=1;
                mPresenter.reqZd(operate_type,cycle_type,"1","10",false);
            }
        });

        // 设置popupWindow显示的位置，参数依次是参照View，x轴的偏移量，y轴的偏移量
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        // Anchored under the page's linear_p, offset 5 px left and 5 px down.
        mPopupWindow.showAsDropDown(linear_p,-5,5);
        mPopupWindow.update();
        // 设置popupWindow里的按钮的事件监听
        /**       item        */
        rootListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, final View view, final int position, long id) {
            }
        });
    }
    /**
     * Mirrors showPopBtn except that the list uses zdTimeAdapter; it is anchored under the same
     * linear_p view.
     */
    private void showTimePopBtn(int width, int mMenuHeight) {
        popupLayout = (LinearLayout) LayoutInflater.from(this).inflate(
                R.layout.popupwindow_shaixuan, null, false);
        ListView rootListView=popupLayout.findViewById(R.id.root_listview);
        //分类title
        LinearLayout linear_type = (LinearLayout) popupLayout.findViewById(R.id.linear_type);
        linear_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ttype){
                    mPopupWindow.dismiss();
                }
            }
        });
        /**       item        */
        rootListView.setAdapter(zdTimeAdapter);
        // 创建一个PopuWidow对象
        mPopupWindow = new MyPopupWindow(popupLayout, width, mMenuHeight, true);

        // 使其聚集
        // 要为popWindow设置一个背景才有效
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
                cb1.setChecked(false);
                cb2.setChecked(false);
                page=1;
                mPresenter.reqZd(operate_type,cycle_type,"1","10",false);
            }
        });
        // 设置popupWindow显示的位置，参数依次是参照View，x轴的偏移量，y轴的偏移量
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        mPopupWindow.showAsDropDown(linear_p,-5,5);
        mPopupWindow.update();
        // 设置popupWindow里的按钮的事件监听
        /**       item        */
        rootListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, final View view, final int position, long id) {
            }
        });
    }

    @Override
    public void onWork(ZDTypeEntity bean) {
        if (btype){
            operate_type=bean.type;
            tv_b.setText(bean.title);
        }
        if (ttype){
            cycle_type=bean.type;
            tv_t.setText(bean.title);
        }
        mPopupWindow.dismiss();
    }

    @Override
    public void onTimeWork(ZDTypeEntity bean) {
        if (btype){
            operate_type=bean.type;
            tv_b.setText(bean.title);
        }
        if (ttype){
            cycle_type=bean.type;
            tv_t.setText(bean.title);
        }
        mPopupWindow.dismiss();
    }
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        page=1;
        mPresenter.reqZd(operate_type,cycle_type,page+"","10",false);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        page++;
        mPresenter.reqZd(operate_type,cycle_type,page+"","10",true);
        return false;
    }
}
