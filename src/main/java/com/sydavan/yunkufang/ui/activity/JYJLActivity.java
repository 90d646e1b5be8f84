/*
 * Shows a paged, refreshable list of records for one store, filtered by an operate type and a
 * cycle type. initView reads the store id and a status flag from the intent and asks the presenter
 * for page 1 only when the flag is true. The presenter answers through getZdInfo, which replaces
 * or appends the adapter's data. Checking cb1 or cb2 fills the shared typeList with that filter's
 * choices and opens a dropdown popup; a choice made in onWork is stored, and dismissing the popup
 * unchecks both boxes and reloads page 1 with the current filters. Pull-to-refresh resets page to
 * 1, and load-more increments it.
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
import com.sydavan.yunkufang.modle.entity.JYJLEntity;
import com.sydavan.yunkufang.modle.entity.ZDTypeEntity;
import com.sydavan.yunkufang.ui.adapter.MYJYAdapter;
import com.sydavan.yunkufang.ui.adapter.ZDTypeAdapter;
import com.sydavan.yunkufang.ui.contract.JYJLContract;
import com.sydavan.yunkufang.ui.popwindow.MyPopupWindow;
import com.sydavan.yunkufang.ui.presenter.JYJLPstImpl;

import java.util.ArrayList;
import java.util.List;

public class JYJLActivity extends BaseActivity<JYJLPstImpl> implements JYJLContract.JYJLView, View.OnClickListener, ZDTypeAdapter.OnTypeItemClickListener, BGARefreshLayout.BGARefreshLayoutDelegate {
    ImageView img_back;
    LinearLayout linear_p;
    LinearLayout linear_type;
    CheckBox cb1;
    CheckBox cb2;
    LinearLayout linear_tj;
    RecyclerView recycler_tj;
    BGARefreshLayout mSwipeRefreshLayout;
    TextView tv_b;
    TextView tv_t;
    TextView tv_nosj;
    RelativeLayout linear;
    private MyPopupWindow mPopupWindow;
    private LinearLayout popupLayout;
    private ZDTypeAdapter zdTypeAdapter;
    /**
     * When true, the first request is sent from initView and tv_nosj starts hidden; when false,
     * tv_nosj starts visible and nothing is requested until a refresh or a popup dismissal.
     */
    boolean status;
    private MYJYAdapter adapter;
    /**
     * Page number is 1-based and is sent as a string together with the fixed page size "10".
     */
    private int page = 1;
    /**
     * Shared by both filter checkboxes and cleared each time one is checked, so it only ever holds
     * the choices of the popup opened last.
     */
    List<ZDTypeEntity> typeList;
    /**
     * After a checkbox opens the popup, exactly one of these is true, and onWork uses them to
     * decide whether a tapped choice sets operate_type or cycle_type; both stay false until a
     * popup is first opened.
     */
    boolean btype = false, ttype = false;
    private int selectedPosition;
    String store_id;
    /**
     * The defaults match the first choice offered in each popup: operate type "0" and cycle type
     * "1".
     */
    private String operate_type="0";
    private String cycle_type="1";

    @Override
    protected void doBeforeInitView() {
        // The content view must be set before binding, because the binder looks every field up by
        // id in it and fails if a required view is absent.
        setContentView(R.layout.activity_shopjyjl);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        //沉浸式状态栏的目的
        RelativeLayout.LayoutParams params= (RelativeLayout.LayoutParams) linear.getLayoutParams();
        // The top margin equals the status bar height, so this layout's content begins below the
        // status bar.
        params.setMargins(0, getStatusBarHeight(JYJLActivity.this),0, 0);
        linear.setLayoutParams(params);
        //沉浸式状态栏的目的


        if (getIntent().hasExtra("SOTREID")) {
            // The key is spelled "SOTREID"; a caller using any other spelling leaves store_id
            // null.
            store_id = getIntent().getStringExtra("SOTREID");
        }
        if (getIntent().hasExtra("STORESTATUS")) {
            status = getIntent().getBooleanExtra("STORESTATUS", false);
        }

        typeList = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(App.getMContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new MYJYAdapter(JYJLActivity.this);
        recycler_tj.setLayoutManager(manager);
        BGAMeiTuanRefreshViewHolder meiTuanRefreshViewHolder = new BGAMeiTuanRefreshViewHolder(this, true);
        meiTuanRefreshViewHolder.setPullDownImageResource(R.mipmap.release_k_1);
        meiTuanRefreshViewHolder.setChangeToReleaseRefreshAnimResId(R.drawable.bga_refresh_mt_change_to_release_refresh);
        meiTuanRefreshViewHolder.setRefreshingAnimResId(R.drawable.bga_refresh_mt_refreshing);
        mSwipeRefreshLayout.setRefreshViewHolder(meiTuanRefreshViewHolder);
        recycler_tj.setAdapter(adapter);
        // For example, the first request sends store_id, "0", "1", "1", "10" and false, meaning
        // page 1 of ten records, not a load-more.
        if (status) {
            tv_nosj.setVisibility(View.GONE);
            mPresenter.reqZd(store_id, operate_type, cycle_type,page+"", "10",false);
        } else {
            tv_nosj.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void doAfterInitView() {
        // The listener acts only on the unchecked-to-checked change; unchecking it from onClick or
        // from the popup's dismiss listener does nothing here.
        cb1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    typeList.clear();
                    ZDTypeEntity entity0 = new ZDTypeEntity();
                    entity0.title = "全部";
                    entity0.type = "0";
                    typeList.add(entity0);
                    ZDTypeEntity entity1 = new ZDTypeEntity();
                    entity1.title = "学分收入";
                    entity1.type = "1";
                    typeList.add(entity1);
                    ZDTypeEntity entity2 = new ZDTypeEntity();
                    entity2.title = "学分转出";
                    entity2.type = "2";
                    typeList.add(entity2);
                    ZDTypeEntity entity3 = new ZDTypeEntity();
                    entity3.title = "学分转入";
                    entity3.type = "3";
                    typeList.add(entity3);
                    ZDTypeEntity entity4 = new ZDTypeEntity();
                    entity4.title = "证书转出";
                    entity4.type = "4";
                    typeList.add(entity4);


                    // showPopBtn builds a new zdTypeAdapter on every call, so it must run before
                    // addList; otherwise the list would go to the previous adapter, or to null on
                    // the first open.
                    showPopBtn(ScreenUtils.getScreenWidth(JYJLActivity.this), ScreenUtils.getScreenHeight(JYJLActivity.this));
                    zdTypeAdapter.addList(typeList);
                    // Marks the open popup as the operate-type picker, so onWork writes
                    // operate_type and tv_b.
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
                    ZDTypeEntity entity0 = new ZDTypeEntity();
                    entity0.title = "一天";
                    entity0.type = "1";
                    typeList.add(entity0);
                    ZDTypeEntity entity1 = new ZDTypeEntity();
                    entity1.title = "近一周";
                    // The cycle values sent to the presenter are "1", "7" and "30", matching the
                    // one-day, one-week and one-month titles.
                    entity1.type = "7";
                    typeList.add(entity1);
                    ZDTypeEntity entity2 = new ZDTypeEntity();
                    entity2.title = "近一个月";
                    entity2.type = "30";
                    typeList.add(entity2);


                    showPopBtn(ScreenUtils.getScreenWidth(JYJLActivity.this), ScreenUtils.getScreenHeight(JYJLActivity.this));
                    zdTypeAdapter.addList(typeList);
                    // Marks the open popup as the cycle picker, so onWork writes cycle_type and
                    // tv_t.
                    btype = false;
                    ttype = true;
                }
            }
        });
    }

    @Override
    protected void initListener() {
        // Registers this activity for the refresh and load-more callbacks below.
        mSwipeRefreshLayout.setDelegate(this);
    }

    @Override
    protected JYJLPstImpl createPresenter() {
        return new JYJLPstImpl();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.linear_p:
                // Tapping the row toggles the checkbox, and only the change to checked opens the
                // popup, through the checkbox listener.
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
        }
    }

    /**
     * A new layout, adapter and popup are built on each call, replacing the ones held in the
     * fields, and the popup is sized to the given width and height.
     */
    private void showPopBtn(int windowWidth, int windowHeight) {
        popupLayout = (LinearLayout) LayoutInflater.from(JYJLActivity.this).inflate(R.layout.popupwindow_shaixuan, null, false);
        ListView rootListView = (ListView) popupLayout.findViewById(R.id.root_listview);
        LinearLayout linear_type = (LinearLayout) popupLayout.findViewById(R.id.linear_type);
        linear_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Inside the popup, linear_type closes it only while the cycle picker is open;
                // while the operate picker is open, the tap is ignored.
                if (ttype) {
                    mPopupWindow.dismiss();
                }
            }
        });

        // The adapter starts with a null list that the caller fills after this method returns.
        // This activity is both its context and its item listener, so a tapped choice arrives in
        // onWork.
        zdTypeAdapter = new ZDTypeAdapter(null, JYJLActivity.this, JYJLActivity.this);
        rootListView.setAdapter(zdTypeAdapter);

        mPopupWindow = new MyPopupWindow(popupLayout, windowWidth, windowHeight, true);

        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Every dismissal, whether from a choice, from linear_type or otherwise, restores
                // full window alpha, unchecks both boxes and reloads page "1" with the current
                // filters. This reload is how a new choice takes effect.
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1f;
                getWindow().setAttributes(params);
                cb1.setChecked(false);
                cb2.setChecked(false);
                page = 1;
                mPresenter.reqZd(store_id, operate_type, cycle_type,"1", "10",false);
            }
        });
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        // The popup is anchored below linear_p, shifted 5 px left and 5 px down.
        mPopupWindow.showAsDropDown(linear_p,-5,5);
        mPopupWindow.update();
        rootListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });


    }


    @Override
    public void onWork(ZDTypeEntity entity) {
        // For example, after cb2 opens the popup, tapping the entry with type "7" sets cycle_type
        // to "7" and shows its title in tv_t.
        if (btype){
            operate_type=entity.type;
            tv_b.setText(entity.title);
        }
        if (ttype){
            cycle_type=entity.type;
            tv_t.setText(entity.title);
        }
        // Dismissing here triggers the dismiss listener, which runs the reload of page 1.
        page = 1;
        mPopupWindow.dismiss();
    }

    @Override
    public void getZdInfo(int f, JYJLEntity entity, boolean isMore) {
        // With f 0, records are set or appended. With f 1, only the refresh header closes. With f
        // 2, a fresh load replaces the list with entity.list, shows tv_nosj and closes the header,
        // and a load-more is ignored. A load-more reply that arrives after a refresh or filter
        // reset page to 1 belongs to the old list and is dropped.
        if (isMore && page == 1) {
            return;
        }
        switch (f) {
            case 0:
                if (entity.list.size() == 1 && entity.list.get(0).id == null) {
                    // a single entry without id carries no records: leave the list as it is and
                    // end the refresh or load-more
                    mSwipeRefreshLayout.endRefreshing();
                    mSwipeRefreshLayout.endLoadingMore();
                } else {
                    // A load-more appends and ends the load-more indicator. A fresh load replaces
                    // the data and shows tv_nosj only when the list is empty.
                    if (isMore) {
                        adapter.addDatas((ArrayList) entity.list);
                        mSwipeRefreshLayout.endLoadingMore();
                    } else {
                        if (entity.list.size() == 0) {
                            tv_nosj.setVisibility(View.VISIBLE);
                        } else {
                            tv_nosj.setVisibility(View.GONE);
                        }
                        adapter.setDatas((ArrayList) entity.list);
                        // The refresh indicator ends 800 ms after the new data is set, not at
                        // once.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mSwipeRefreshLayout.endRefreshing();
                            }
                        }, 800);
                    }
                }
                break;
            case 1:
                mSwipeRefreshLayout.endRefreshing();
                break;
            case 2:
                if (!isMore) {
                    adapter.setDatas((ArrayList) entity.list);
                    tv_nosj.setVisibility(View.VISIBLE);
                    mSwipeRefreshLayout.endRefreshing();
                }
                break;
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Resetting the page here means the next load-more asks for page 2.
        page = 1;
        mPresenter.reqZd(store_id, operate_type, cycle_type,page+"", "10",false);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
            // For example, after a refresh leaves page at 1, the first load-more sends "2" with
            // isMore true, so its result is appended.
            page++;
            mPresenter.reqZd(store_id, operate_type, cycle_type,page+"", "10",true);

        return false;
    }

}
