/*
 * Shows a paged list of shops for a chosen city and filters it by category or by district through
 * two drop-down popups. Intent extras set the starting list type and search term. initView asks
 * the presenter for the category tree, the city's district tree and page 1 of shops, and the
 * presenter answers through getListData, getCityList and updataShopList. The fields type, search,
 * range and page hold the current query, and every reload passes them to getDataInfo, so a popup
 * choice updates them before asking again. The category popup reads the entity stored by
 * getListData and the district popup the one stored by getCityList, so each needs its reply to
 * have arrived first.
 */
package com.sydavan.yunkufang.ui.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.sydavan.yunkufang.App;
import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.mvp.BaseActivity;
import com.sydavan.yunkufang.framwork.utils.ScreenUtils;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.modle.entity.CityIdEntity;
import com.sydavan.yunkufang.modle.entity.ShopEntity;
import com.sydavan.yunkufang.modle.entity.ShopTypeEntity;
import com.sydavan.yunkufang.ui.adapter.MovieTypeAdapter;
import com.sydavan.yunkufang.ui.adapter.ShopCityTypeRootListViewAdapter;
import com.sydavan.yunkufang.ui.adapter.ShopCityTypeSubListViewAdapter;
import com.sydavan.yunkufang.ui.adapter.ShopTypeRootListViewAdapter;
import com.sydavan.yunkufang.ui.adapter.ShopTypeSubListViewAdapter;
import com.sydavan.yunkufang.ui.contract.ShopTypeContract;
import com.sydavan.yunkufang.ui.presenter.ShopTypePstImpl;

import java.util.ArrayList;

public class ShopMovieActivity extends BaseActivity<ShopTypePstImpl> implements ShopTypeContract.ShopTypeView, ShopTypeSubListViewAdapter.OnItemBtnClickListener,ShopCityTypeSubListViewAdapter.OnItemBtnClickListener, View.OnClickListener {
    ImageView img_back;
    ImageView img_dw;
    CheckBox cb1;
    RelativeLayout relative_search;
    CheckBox cb2;
    RecyclerView recycler;
    SwipeRefreshLayout mSwipeRefreshLayout;
    LinearLayout linear_p;
    LinearLayout linear_type;
    LinearLayout linear;
    MovieTypeAdapter demoAdapter;
    /**
     * Page number of the last shop request: pull-to-refresh and every new filter reset it to 1, and
     * reaching the end of the list increments it before the next 10 are requested.
     */
    private int page = 1;
    /**
     * Set while a load-more is scheduled or awaits its reply, so that another stop at the end
     * sends no second request.
     */
    private boolean isLoading;
    private PopupWindow mPopupWindow;
    private ListView rootListView;
    ShopTypeRootListViewAdapter adapter;
    ShopTypeSubListViewAdapter subAdapter;
    private ListView subListView;
    private RelativeLayout popupLayout;
    private FrameLayout subLayout;
    private int selectedPosition;
    private PopupWindow mPopupCityWindow;
    private ListView rootCityListView;
    ShopCityTypeRootListViewAdapter cityAdapter;
    ShopCityTypeSubListViewAdapter subCityAdapter;
    private ListView subCityListView;
    private RelativeLayout popupCityLayout;
    private FrameLayout subCityLayout;
    private int selectedCityPosition;//市选中 默认0
    CityIdEntity cityIdEntity;
    ShopEntity shopEntity;
    private ArrayList<ShopEntity.ShopItemEntity> shopItems = new ArrayList<>();
    ShopTypeEntity shopTypeEntity;
    SharePrefHelper mSh=SharePrefHelper.getInstance();
   private String range;//离我多远的参数字段
    private String search;//搜索字段
    private String city;
    /**
     * Query kind passed to getDataInfo: 1 by default or taken from the TYPE extra, 3 for a
     * sub-category, 10 for a whole category, 4 for a district.
     */
    private int type=1;//list类型的参数
    /**
     * Request code for CityListActivity; onActivityResult matches on it to take the returned city.
     */
    public static final int REQUEST_CODE = 0x01;
    @Override
    protected void doBeforeInitView() {
        // The layout is set and ButterKnife binds the views here, before initView touches linear
        // and recycler.
        setContentView(R.layout.activity_shop_movie);
        ButterKnife.bind(this);
        if (getIntent().hasExtra("TYPE")){
            // The TYPE extra arrives as a string and is parsed to an int, so a non-numeric value
            // throws NumberFormatException.
            type=Integer.parseInt(getIntent().getStringExtra("TYPE"));
        }
        if (getIntent().hasExtra("SEARCH")){
            search=getIntent().getStringExtra("SEARCH");
        }
    }

    @Override
    protected void initView() {
        // Pushes the top bar down by the status bar height so it sits below the system bar; the
        // cast requires linear's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)linear.getLayoutParams();
        lp.setMargins(0, getStatusBarHeight(this), 0, 0);
        linear.setLayoutParams(lp);
        LinearLayoutManager manager = new LinearLayoutManager(App.getMContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        demoAdapter = new MovieTypeAdapter(this);
        recycler.setLayoutManager(manager);
        recycler.setAdapter(demoAdapter);
        // Both root adapters start with no items; getListData and getCityList fill them when the
        // presenter replies.
        adapter=new ShopTypeRootListViewAdapter(this,null);
        cityAdapter=new ShopCityTypeRootListViewAdapter(this,null);
        // Three requests go out: the category tree, the districts of the saved city, and page 1
        // (10 items) of shops with isMore false, so the adapter's data is replaced rather than
        // appended.
        mPresenter.reqList();
        mPresenter.reqByCity(mSh.getCity());
        mPresenter.getDataInfo(mSh.getUserToken(), mSh.getLng(), mSh.getLat(), type, range, mSh.getCity(), search, 1, 10, false);
        demoAdapter.setOnItemClickListener(new MovieTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The tapped row is looked up in shopItems, every page shown so far; its id,
                // the saved city, token and coordinates go into a detail page URL opened in
                // X5WebViewActivity.
                ShopEntity.ShopItemEntity entity=shopItems.get(position);
                String url="https://m.shop.example/new_dp_detail?store_id="+entity.id+"&city="+mSh.getCity()+"&token="+mSh.getUserToken()+"&lat="+mSh.getLat()+"&lng="+mSh.getLng();
                X5WebViewActivity.startMain(ShopMovieActivity.this,url,mSh.getUserToken(),entity.id,entity,false);
            }
        });
    }

    @Override
    protected void doAfterInitView() {
        // cb1 opens the district popup and cb2 the category popup. Each box first dismisses the
        // other box's popup, then opens its own when checked; a popup's dismiss listener unchecks
        // both boxes.
        cb1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
                if (isChecked){
                    showPopCity(ScreenUtils.getScreenWidth(ShopMovieActivity.this),ScreenUtils.getScreenHeight(ShopMovieActivity.this));
                }
            }
        });
        cb2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mPopupCityWindow != null) {
                    mPopupCityWindow.dismiss();
                }
                if (isChecked){
                    showPopBtn(ScreenUtils.getScreenWidth(ShopMovieActivity.this),ScreenUtils.getScreenHeight(ShopMovieActivity.this));
                }
            }

        });

    }
    private void showPopBtn(int screenWidth, int screenHeight) {
        // A new popup is built each time it opens: the root list uses the shared category adapter,
        // and the sub list starts invisible.
        popupLayout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.popupwindow_type_layout, null, false);
        rootListView = (ListView)popupLayout.findViewById(R.id.root_listview);
        rootListView.setAdapter(adapter);
        subLayout = popupLayout.findViewById(R.id.sub_popupwindow);
        subListView = (ListView)popupLayout.findViewById(R.id.sub_listview);
        subLayout.setVisibility(View.INVISIBLE);
        // Full screen width, wrap-content height, and focusable, so it takes touch focus while
        // shown.
        mPopupWindow = new PopupWindow(popupLayout, screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Restores full window opacity and unchecks both boxes, so the toggles show that no popup
        // is open.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //在dismiss中恢复透明度
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);
                cb1.setChecked(false);
                cb2.setChecked(false);
            }
        });
        // Dims the activity window to half opacity while the popup is shown.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        // Anchored below linear_p, shifted 5 px left and 5 px down.
        mPopupWindow.showAsDropDown(linear_p,-5,5);
        mPopupWindow.update();
        subLayout.setVisibility(View.VISIBLE);
        //目录绑定数据  默认选中
        adapter.setSelectedPosition(0);
        adapter.notifyDataSetInvalidated();
        selectedPosition=0;
        subAdapter=new ShopTypeSubListViewAdapter(this,shopTypeEntity.getList(),0,this);
        subListView.setAdapter(subAdapter);
        // Tapping a root row highlights it and rebuilds the sub adapter for that index; sub-item
        // choices reach onWork through the adapter's button listener, which is this activity.
        rootListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                adapter.setSelectedPosition(position);
                adapter.notifyDataSetInvalidated();
                selectedPosition = position;
                subAdapter=new ShopTypeSubListViewAdapter(ShopMovieActivity.this,shopTypeEntity.getList(),position,ShopMovieActivity.this);
                subListView.setAdapter(subAdapter);
                subListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        popupLayout.setVisibility(View.GONE);
                    }
                });

            }
        });

    }
    private void showPopCity(int screenWidth, int screenHeight) {
        // Built the same way as showPopBtn, but over the district data in cityIdEntity.
        popupCityLayout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.popupwindow_city_layout, null, false);
        rootCityListView = (ListView)popupCityLayout.findViewById(R.id.root_listview);
        rootCityListView.setAdapter(cityAdapter);
        subCityLayout = popupCityLayout.findViewById(R.id.sub_popupwindow);
        subCityListView = (ListView)popupCityLayout.findViewById(R.id.sub_listview);
        subCityLayout.setVisibility(View.INVISIBLE);
        mPopupCityWindow = new PopupWindow(popupCityLayout, screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupCityWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupCityWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //在dismiss中恢复透明度
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);
                cb1.setChecked(false);
                cb2.setChecked(false);
            }
        });
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        mPopupCityWindow.showAsDropDown(linear_p,-5,5);
        mPopupCityWindow.update();
        subCityLayout.setVisibility(View.VISIBLE);
        // Row 0 is preselected only when the first district has its own sub-list; otherwise the
        // sub list is hidden. cityIdEntity must hold at least one entry.
        if (cityIdEntity.list.get(0).list!=null&&cityIdEntity.list.get(0).list.size()>0){//判空
            //目录绑定数据  默认选中
            cityAdapter.setSelectedPosition(0);
            cityAdapter.notifyDataSetInvalidated();
            selectedCityPosition=0;
            subCityAdapter=new ShopCityTypeSubListViewAdapter(this,cityIdEntity.list,0,this);
            subCityListView.setAdapter(subCityAdapter);
        }else{
            subCityListView.setVisibility(View.INVISIBLE);
        }
        rootCityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A district with sub-entries shows them. A district without any is itself the
                // choice: type becomes 4, search becomes its name, the popup closes and page 1 is
                // reloaded.
                if (cityIdEntity.list.get(position).list!=null&&cityIdEntity.list.get(position).list.size()>0){//判空
                    //目录绑定数据  默认选中
                    cityAdapter.setSelectedPosition(position);
                    cityAdapter.notifyDataSetInvalidated();
                    selectedCityPosition = position;
                    subCityAdapter=new ShopCityTypeSubListViewAdapter(ShopMovieActivity.this,cityIdEntity.list,position,ShopMovieActivity.this);
                    subCityListView.setAdapter(subCityAdapter);
                    subCityListView.setVisibility(View.VISIBLE);
                }else{
                    subCityListView.setVisibility(View.INVISIBLE);
                    type=4;
                    search=cityIdEntity.list.get(position).name;
                    page = 1;
                    mPopupCityWindow.dismiss();
                    mPresenter.getDataInfo(mSh.getUserToken(), mSh.getLng(), mSh.getLat(), type, range, mSh.getCity(), search, 1, 10, false);
                }
                subCityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                       //点击子项回调
                        popupCityLayout.setVisibility(View.GONE);
                    }
                });

            }
        });

    }
    @Override
    protected void initListener() {
        initPullRefresh();
        initLoadMoreListener();
    }
    private void initPullRefresh() {
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // After 3000 ms, page resets to 1 and the first page is requested with isMore
                // false so the list is replaced. The spinner stops as soon as the request is sent,
                // not when the data arrives.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() { //加载数据
                        page = 1;
                        mPresenter.getDataInfo(mSh.getUserToken(), mSh.getLng(), mSh.getLat(), type, range, mSh.getCity(), search, page, 10, false);
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                }, 3000);
            }
        });
    }
    private void initLoadMoreListener(){
        recycler.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Records the last visible position on every scroll, so the idle check can tell
                // whether the end was reached.
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            }
            int lastVisibleItem;
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When scrolling stops with the last item visible and no load-more is pending,
                // the next page is fetched after 3000 ms with isMore true so items are appended.
                // For example, with 10 items the last index is 9, and 9 + 1 == 10 triggers the load.
                if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                        lastVisibleItem + 1 == demoAdapter.getItemCount() && !isLoading) {
                    isLoading = true;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() { //Presenter.加载数据
                            page++;
                            mPresenter.getDataInfo(mSh.getUserToken(), mSh.getLng(), mSh.getLat(), type, range, mSh.getCity(), search, page, 10, true);
                        }
                    }, 3000);
                }
            }
        });
    }
    @Override
    protected ShopTypePstImpl createPresenter() {
        return new ShopTypePstImpl();
    }
    @Override
    public void getListData(int flag, ShopTypeEntity list) {
        // Only flag 0 is handled; any other flag leaves the state unchanged.
        switch (flag){
            case 0:
                shopTypeEntity=list;
                // Inserts at index 0 of every category's sub-list an extra item titled with a
                // fixed prefix plus the category title; onWork treats position 0 as this
                // whole-category item.
                for (int i=0;i<list.getList().size();i++){
                    ShopTypeEntity.CategoryOneArrayBean.CategoryTwoArrayBean b=new ShopTypeEntity.CategoryOneArrayBean.CategoryTwoArrayBean();
                    b.setTitle("全部"+list.getList().get(i).getTitle());
                    list.getList().get(i).getSub().add(0,b);
                }
                adapter.setItems(list.getList());
                break;
        }
    }

    @Override
    public void getCityList(int flag, CityIdEntity entity) {
        switch (flag){
            case 0:
                cityIdEntity=entity;
                cityAdapter.setItems(entity.list);
                break;
        }
    }

    @Override
    public void updataShopList(int flag, ShopEntity shopEntity, boolean isMore) {
        // A load-more reply ends the loading, and one that brings no rows gives its page back.
        if (isMore) {
            isLoading = false;
            if (flag != 0) {
                page--;
            }
        }
        switch (flag) {
            case 0:
                // A single item with a null _id counts as an empty reply, so both the list and the
                // stored shopEntity stay as they were.
                if (shopEntity.list.size()==1&&shopEntity.list.get(0)._id==null){
                    return;
                }
                this.shopEntity=shopEntity;
                // isMore appends the page for load-more and otherwise replaces the list. The casts
                // require the presenter's list to be an ArrayList.
                if (isMore) {
                    demoAdapter.addDatas((ArrayList<ShopEntity.ShopItemEntity>) shopEntity.list);
                    shopItems.addAll(shopEntity.list);
                } else {
                    demoAdapter.setDatas((ArrayList<ShopEntity.ShopItemEntity>) shopEntity.list);
                    shopItems = new ArrayList<>(shopEntity.list);
                }
                break;
            case 1:
                // Flag 1 empties the shop list on a first-page request; a failed load-more keeps it.
                if (!isMore) {
                    demoAdapter.clear();
                    shopItems.clear();
                }
                break;
        }

    }

    @Override
    public void voteCallback(int flag) {

    }
    @Override
    public void onWork(ShopTypeEntity.CategoryOneArrayBean.CategoryTwoArrayBean entity, TextView img, int position) {
        // Position 0 is the extra entry added in getListData: the prefix is stripped to get the
        // category title, and type 10 queries the whole category. Other positions query the
        // sub-category title with type 3.
        if (position!=0){
            search=entity.getTitle();
            type=3;
        }else{
            search=entity.getTitle().replace("全部","");
            type=10;
        }
        page = 1;
        mPopupWindow.dismiss();
        mPresenter.getDataInfo(mSh.getUserToken(), mSh.getLng(), mSh.getLat(), type, range, mSh.getCity(), search, 1, 10, false);
        subAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCityWork(CityIdEntity.CityList.JlEntity entity, CityIdEntity.CityList cityList) {
            // Any sub-entry chosen filters by its parent district's name (cityList.name), not by
            // the entry itself, with type 4.
            type=4;
            search=cityList.name;
            page = 1;
            mPopupCityWindow.dismiss();
            mPresenter.getDataInfo(mSh.getUserToken(), mSh.getLng(), mSh.getLat(), type, range, mSh.getCity(), search, 1, 10, false);
            subCityAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // Handles clicks on the views that the view binder wires to this method.
        switch (v.getId()){
            case R.id.img_back://返回
                finish();
                break;
            case R.id.img_dw://定位
              Intent intentcity=new Intent(this,CityListActivity.class);//城市列表
                startActivityForResult(intentcity, REQUEST_CODE);
                break;
            case R.id.linear_p:
                // Flipping the box fires its change listener, which opens or dismisses the
                // district popup.
                if (cb1.isChecked()){
                    cb1.setChecked(false);
                }else{
                    cb1.setChecked(true);
                }
                break;
            case R.id.linear_type:
                // Same toggle for cb2, whose listener drives the category popup.
                if (cb2.isChecked()){
                    cb2.setChecked(false);
                }else{
                    cb2.setChecked(true);
                }
                break;
            case R.id.relative_search://跳转搜索页面
                Intent intent1 = new Intent(this, SearchActivity.class);
                startActivity(intent1);
                break;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE: //从城市列表页返回
                // Saves the returned city in preferences so later requests that use mSh.getCity()
                // pick it up, then reloads page 1 for that city.
                if (data == null) {
                    break;
                }
                city=data.getStringExtra("CITY");
                page = 1;
                mSh.setCity(city);
                mPresenter.getDataInfo(mSh.getUserToken(), mSh.getLng(), mSh.getLat(), type, range, city, search, 1, 10, false);
                break;
        }
    }
}
