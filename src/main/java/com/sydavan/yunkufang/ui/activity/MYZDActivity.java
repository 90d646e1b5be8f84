/*
 * Shows a paged list of records fetched through the presenter, filtered by an operation type and a
 * time cycle that the user picks from popup lists. Tapping a filter bar checks its CheckBox, whose
 * listener fills the shared typeList, opens a popup and sets btype or ttype to mark the active
 * filter. Picking an item stores its type code and requests page 1 again. Pull-to-refresh also
 * requests page 1, while load-more increments page and asks for a page to append. Results come
 * back through getZdInfo, which fills or extends the adapter, tracks whether the last page was
 * reached and shows or hides the empty-data text.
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
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.modle.entity.ZDEntity;
import com.sydavan.yunkufang.modle.entity.ZDTypeEntity;
import com.sydavan.yunkufang.ui.adapter.MYZDAdapter;
import com.sydavan.yunkufang.ui.adapter.ZDTimeAdapter;
import com.sydavan.yunkufang.ui.adapter.ZDTypeAdapter;
import com.sydavan.yunkufang.ui.contract.MYZDContract;
import com.sydavan.yunkufang.ui.popwindow.MyPopupWindow;
import com.sydavan.yunkufang.ui.presenter.MYZDPstImpl;
import com.sydavan.yunkufang.view.weight.BGARefreshScrollingUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the view, the click listener, the listener for both popup adapters and the refresh
 * delegate, so every callback lands on this one instance and shares its filter and paging fields.
 */
public class MYZDActivity extends BaseActivity<MYZDPstImpl> implements MYZDContract.MYZDView, View.OnClickListener, ZDTypeAdapter.OnTypeItemClickListener, ZDTimeAdapter.OnTypeItemClickListener, BGARefreshLayout.BGARefreshLayoutDelegate{
    /**
     * The fields from here through linear are package-private because the binder class assigns
     * them directly; they stay null until ButterKnife.bind runs in doBeforeInitView.
     */
    ImageView img_back;
    LinearLayout linear_p;
    LinearLayout linear_type;
    CheckBox cb1;
    CheckBox cb2;
    RelativeLayout linear_tj;
    RecyclerView recycler_tj;
    TextView tvNoData;
    BGARefreshLayout mSwipeRefreshLayout;
    TextView tv_b;
    TextView tv_t;
    RelativeLayout linear;
    /**
     * Reused for both popups: each checkbox listener clears it and refills it with that popup's
     * options before handing it to the adapter.
     */
    List<ZDTypeEntity> typeList;
    private LinearLayout popupLayout;
    private MyPopupWindow mPopupWindow;
    private ZDTypeAdapter zdTypeAdapter;
    private MYZDAdapter adapter;
    /**
     * Page number sent with every request; it is reset to 1 for a fresh query and incremented on
     * each load-more.
     */
    private int page = 1;
    /**
     * btype and ttype record which popup opened last, so the item callbacks know whether to update
     * operate_type or cycle_type; each checkbox listener sets exactly one of them true.
     */
    boolean btype = false;
    boolean ttype = false;
    /**
     * Set when load-more showed the footer, so endLoadingMore knows to hide it again.
     */
    private boolean mIsShowLoadingMoreView;
    /**
     * True once a response brought fewer than 10 items, no items or no list; load-more then shows
     * a toast instead of the footer.
     */
    private boolean isMoreComp = false;
    private int selectedPosition;
    BGAMeiTuanRefreshViewHolder meiTuanRefreshViewHolder;
    private boolean mIsLoadingMore;
    View mLoadMoreFooterView;
    private ZDTimeAdapter zdTimeAdapter;
    /**
     * Filter codes sent with each request: an empty operate_type goes with the all option, and
     * cycle_type starts at "1", matching the first time option.
     */
    private String operate_type = "";
    private String cycle_type = "1";

    @Override
    protected void doBeforeInitView() {
        // The layout must be set before binding, because ButterKnife looks up every field's view
        // in it.
        setContentView(R.layout.activity_myzd);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        // Moves the header bar down by the status bar height so it is not drawn under the status
        // bar.
        RelativeLayout.LayoutParams lp =(RelativeLayout.LayoutParams) linear.getLayoutParams();
        lp.setMargins(0, getStatusBarHeight(this),0,0);//4个参数按顺序分别是左上右下
        linear.setLayoutParams(lp);
        typeList = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(App.getMContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter  = new MYZDAdapter(this);
        recycler_tj.setLayoutManager(linearLayoutManager);
        // The refresh header and the load-more footer both come from this holder; the footer is
        // kept in a field so it can be shown and hidden directly.
        meiTuanRefreshViewHolder = new BGAMeiTuanRefreshViewHolder(this, true);
        meiTuanRefreshViewHolder.setPullDownImageResource(R.mipmap.release_k_1);
        meiTuanRefreshViewHolder.setChangeToReleaseRefreshAnimResId(R.drawable.bga_refresh_mt_change_to_release_refresh);
        meiTuanRefreshViewHolder.setRefreshingAnimResId(R.drawable.bga_refresh_mt_refreshing);
        mLoadMoreFooterView = meiTuanRefreshViewHolder.getLoadMoreFooterView();
        meiTuanRefreshViewHolder.setLoadingMoreText("加载更多数据");
        mSwipeRefreshLayout.setRefreshViewHolder(meiTuanRefreshViewHolder);
        recycler_tj.setAdapter(adapter);
        // First load uses page 1, page size 10, an empty operation type and cycle "1"; the result
        // arrives in getZdInfo with isMore false.
        mPresenter.reqZd(operate_type,cycle_type,page+"",""+10,false);
    }
    /**
     * Puts the holder into its loading state, shows the footer and scrolls to it; it is called
     * only while more pages may remain.
     */
    private void showLoadingMoreView() {
        meiTuanRefreshViewHolder.changeToLoadingMore();
        mLoadMoreFooterView.setVisibility(View.VISIBLE);
        // 保证 RecyclerView 加载更多视图可见
        BGARefreshScrollingUtil.scrollToBottom(recycler_tj);
    }
    /**
     * Does nothing unless a load-more is running. The footer is hidden only if showLoadingMoreView
     * displayed it, but the loading flag is cleared in either case.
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
        // Both adapters start with no data and take this activity as both context and item-click
        // listener; the checkbox listeners fill them later.
        zdTypeAdapter = new ZDTypeAdapter(null, MYZDActivity.this,MYZDActivity.this);
        zdTimeAdapter = new ZDTimeAdapter(null, MYZDActivity.this,MYZDActivity.this);
        cb1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only checking opens the popup; when the popups' dismiss listeners uncheck the
                // box, this listener does nothing.
                if(isChecked){
                    typeList.clear();
                    // Seven operation options; the all option carries an empty type code, so
                    // choosing it sends an empty operate_type.
                    ZDTypeEntity entity = new ZDTypeEntity();
                    entity.title = "全部";
                    entity.type = "";
                    typeList.add(entity);
                    ZDTypeEntity entity1 = new ZDTypeEntity();
                    entity1.title = "学分收入";
                    entity1.type = "1";
                    typeList.add(entity1);
                    ZDTypeEntity entity2 = new ZDTypeEntity();
                    entity2.title = "学分转出";
                    entity2.type = "2";
                    typeList.add(entity2);
                    ZDTypeEntity entity3 = new ZDTypeEntity();
                    entity3.title = "学分体验";
                    entity3.type = "3";
                    typeList.add(entity3);
                    ZDTypeEntity entity4 = new ZDTypeEntity();
                    entity4.title = "证书收入";
                    entity4.type = "4";
                    typeList.add(entity4);
                    ZDTypeEntity entity5 = new ZDTypeEntity();
                    entity5.title = "余额收入";
                    entity5.type = "5";
                    typeList.add(entity5);
                    ZDTypeEntity entity6 = new ZDTypeEntity();
                    entity6.title = "余额转出";
                    entity6.type = "6";
                    typeList.add(entity6);
                    showPopBtn(ScreenUtils.getScreenWidth(MYZDActivity.this),ScreenUtils.getScreenHeight(MYZDActivity.this));
                    zdTypeAdapter.addList(typeList);
                    // Marks the operation filter as active, so the item callback writes the chosen
                    // code into operate_type.
                    btype = true;
                    ttype = false;
                }


            }
        });
        cb2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    typeList.clear();
                    // Three time options with codes "1", "7" and "30".
                    ZDTypeEntity entity = new ZDTypeEntity();
                    entity.title = "一天";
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
                    showTimePopBtn(ScreenUtils.getScreenWidth(MYZDActivity.this),ScreenUtils.getScreenHeight(MYZDActivity.this));
                    zdTimeAdapter.addList(typeList);
                    // Marks the time filter as active, so the item callback writes the chosen code
                    // into cycle_type.
                    btype = false;
                    ttype = true;
                }
            }
        });
    }
    @Override
    protected void initListener() {
        // Sends pull-to-refresh and load-more gestures to the two onBGARefreshLayout methods
        // below.
        mSwipeRefreshLayout.setDelegate(this);
    }

    @Override
    protected MYZDPstImpl createPresenter() {
        return new MYZDPstImpl();
    }

    @Override
    public void getZdInfo(int code, ZDEntity zdEntity, boolean isMore) {
        // A load-more reply that arrives after a refresh or filter reset page to 1 belongs to the
        // old list: it only hides its footer.
        if(isMore && page == 1){
            endLoadingMore();
            return;
        }
        switch (code){
            case 0:
                // A single entry with a null id counts as no data: the list is emptied, so the
                // rest runs as for an empty page and ends the running refresh or load-more.
                if(zdEntity.list.size()==1 && zdEntity.list.get(0).id==null){
                    zdEntity.list.clear();
                }
                if(isMore){
                    // Fewer than 10 items, the page size, means this was the last page. For
                    // example, a load-more that returns 4 items sets isMoreComp, so the next
                    // pull-up shows only the toast.
                    if(zdEntity.list.size()<10){
                        isMoreComp = true;
                    }
                    endLoadingMore();
                    // Cleared here as well, because endLoadingMore does nothing when
                    // mIsLoadingMore was never set, as after the completion toast.
                    mIsLoadingMore = false;
                    mIsShowLoadingMoreView = false;
                    adapter.addDatas((ArrayList) zdEntity.list);
                    mSwipeRefreshLayout.endLoadingMore();
                }else{
                    // A fresh query first assumes more pages exist, so a completion seen under an
                    // earlier filter does not block load-more.
                    isMoreComp = false;
                    if(zdEntity.list.size()<10){
                        isMoreComp = true;
                        endLoadingMore();
                        if(zdEntity.list.size()==0){
                            tvNoData.setVisibility(View.VISIBLE);
                        }else{
                            tvNoData.setVisibility(View.GONE);
                        }
                    }
                    // Replaces the adapter's contents, unlike addDatas in the load-more branch,
                    // which appends.
                    adapter.setDatas((ArrayList) zdEntity.list);
                    // Handler() binds to the calling thread's looper, so this result must arrive
                    // on a looper thread; the refresh header closes 800 ms after the data is set.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mSwipeRefreshLayout.endRefreshing();
                        }
                    }, 800);
                }
                // Visibility follows all the rows in the adapter, so a short load-more page keeps
                // the earlier rows on screen.
                if(adapter.getDatas().size() != 0){
                    tvNoData.setVisibility(View.GONE);
                    recycler_tj.setVisibility(View.VISIBLE);
                }else{
                    recycler_tj.setVisibility(View.GONE);
                    tvNoData.setVisibility(View.VISIBLE);
                }
                break;
            case 1:
                // A failure during load-more keeps the rows already shown.
                if(!isMore){
                    adapter.clear();
                    tvNoData.setVisibility(View.VISIBLE);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mSwipeRefreshLayout.endRefreshing();
                        }
                    }, 800);
                }
                break;
            case 2:
                if(!isMore){
                    adapter.clear();
                    tvNoData.setVisibility(View.VISIBLE);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mSwipeRefreshLayout.endRefreshing();
                        }
                    }, 800);

                }

                break;
        }
        // A null entity, a null list or an empty list all mark the end of paging.
        if(zdEntity != null ){
            if(zdEntity.list != null){
                if(zdEntity.list.size()==0){
                    isMoreComp = true;
                    endLoadingMore();
                }
            }else{
                isMoreComp = true;
                endLoadingMore();
            }
        }else{
            isMoreComp = true;
            endLoadingMore();
        }
        // Makes the final empty-text decision from the adapter's rows, overriding the branches
        // above.
        if(adapter.getDatas().size() == 0){
            tvNoData.setVisibility(View.VISIBLE);
        }else{
            tvNoData.setVisibility(View.GONE);
        }
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.img_back:
                finish();
                break;
            case R.id.linear_p:
                // Toggling the checkbox fires its listener, and checking it opens the matching
                // popup.
                if(cb1.isChecked()){
                    cb1.setChecked(false);
                }else{
                    cb1.setChecked(true);
                }
                break;
            case R.id.linear_type:
                if(cb2.isChecked()){
                    cb2.setChecked(false);
                }else{
                    cb2.setChecked(true);
                }
                break;
        }
    }
    /**
     * Builds and shows the operation-type popup. Each call creates a new window and replaces
     * mPopupWindow, so later dismiss calls reach the newest window.
     */
    private void showPopBtn(int screenWidth, int screenHeight) {
        // 一个自定义的布局，作为显示的内容
        popupLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.popupwindow_shaixuan, null, false);
        ListView rootListView = (ListView) popupLayout.findViewById(R.id.root_listview);
        LinearLayout linear_type = (LinearLayout) popupLayout.findViewById(R.id.linear_type);
        linear_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(ttype){
                    mPopupWindow.dismiss();
                }
            }
        });
        // The list is driven by zdTypeAdapter, whose item clicks arrive in onWork or onTimeWork;
        // the ListView's own item listener, set below, does nothing.
        rootListView.setAdapter(zdTypeAdapter);
        // Sized to the full screen width and height passed in.
        mPopupWindow = new MyPopupWindow(popupLayout,
                screenWidth, screenHeight, true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Any dismissal restores the window alpha, unchecks both boxes and requests page 1 with
        // the current filters.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                page = 1;
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
                cb1.setChecked(false);
                cb2.setChecked(false);
                mPresenter.reqZd(operate_type,cycle_type,"1","10",false);
            }
        });
        // 设置好参数之后再show
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;    //0.0-1.0
        getWindow().setAttributes(lp);
        // Anchored below linear_p, shifted 5 pixels left and 5 pixels down.
        mPopupWindow.showAsDropDown(linear_p,-5,5);
        mPopupWindow.update();
        rootListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });

    }
    /**
     * Same steps as showPopBtn, but lists the time options through zdTimeAdapter.
     */
    private void showTimePopBtn(int screenWidth, int screenHeight) {
        // 一个自定义的布局，作为显示的内容
        popupLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.popupwindow_shaixuan, null, false);
        ListView rootListView = (ListView) popupLayout.findViewById(R.id.root_listview);
        LinearLayout linear_type = (LinearLayout) popupLayout.findViewById(R.id.linear_type);
        linear_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(ttype){
                    mPopupWindow.dismiss();
                }
            }
        });
        rootListView.setAdapter(zdTimeAdapter);
        mPopupWindow = new MyPopupWindow(popupLayout,
                screenWidth, screenHeight, true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                page = 1;
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
                cb1.setChecked(false);
                cb2.setChecked(false);
                mPresenter.reqZd(operate_type,cycle_type,"1","10",false);
            }
        });
        // 设置好参数之后再show
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;    //0.0-1.0
        getWindow().setAttributes(lp);
        mPopupWindow.showAsDropDown(linear_p,-5,5);
        mPopupWindow.update();
        rootListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });

    }
    /**
     * Item callback from the type adapter. btype and ttype decide which filter code and label
     * change; then paging restarts at 1 and the popup closes, which fires its dismiss listener.
     */
    @Override
    public void onWork(ZDTypeEntity entity) {
        if(btype){
            operate_type = entity.type;
            tv_b.setText(entity.title);
        }
        if(ttype){
            cycle_type = entity.type;
            tv_t.setText(entity.title);
        }
        page = 1;
        mPresenter.reqZd(operate_type,cycle_type,page+"",""+10,false);
        mPopupWindow.dismiss();
    }

    /**
     * Same steps as onWork, for clicks in the time adapter.
     */
    @Override
    public void onTimeWork(ZDTypeEntity entity) {
        if(btype){
            operate_type = entity.type;
            tv_b.setText(entity.title);
        }
        if(ttype){
            cycle_type = entity.type;
            tv_t.setText(entity.title);
        }
        page = 1;
        mPresenter.reqZd(operate_type,cycle_type,page+"",""+10,false);
        mPopupWindow.dismiss();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // A refresh always restarts at page 1, and the reply replaces the list.
        page = 1;
        mPresenter.reqZd(operate_type,cycle_type,page+"",""+10,false);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        if(!isMoreComp){
            mIsShowLoadingMoreView = true;
            mIsLoadingMore = true;
            showLoadingMoreView();
            page ++;
            mPresenter.reqZd(operate_type,cycle_type,page+"",""+10,true);
        }else{
            new ToastUtil(this,"加载完成").show();
        }
        return false;
    }
}
