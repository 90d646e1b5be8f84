/*
 * Shows a paged, pull-to-refresh list of shops that can be filtered through a category popup and
 * an area popup, and opens a web page for a tapped shop. doBeforeInitView sets the layout, binds
 * views and reads the TYPE and SEARCH extras. initView then builds the list and sends three
 * presenter requests, and the presenter answers through getListData, getCityList and
 * updataShopList. Every filter change writes the shared type, search, page and loading flags, then
 * asks for page 1 with 15 items. Load-more raises page and passes isMore true, so results are
 * appended instead of replacing entities.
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

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.sydavan.yunkufang.App;
import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.mvp.BaseActivity;
import com.sydavan.yunkufang.framwork.utils.ScreenUtils;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.modle.entity.CityIdEntity;
import com.sydavan.yunkufang.modle.entity.ShopEntity;
import com.sydavan.yunkufang.modle.entity.ShopTypeEntity;
import com.sydavan.yunkufang.ui.adapter.DemoAdapter;
import com.sydavan.yunkufang.ui.adapter.ShopCityTypeRootListViewAdapter;
import com.sydavan.yunkufang.ui.adapter.ShopCityTypeSubListViewAdapter;
import com.sydavan.yunkufang.ui.adapter.ShopTypeRootListViewAdapter;
import com.sydavan.yunkufang.ui.adapter.ShopTypeSubListViewAdapter;
import com.sydavan.yunkufang.ui.contract.ShopTypeContract;
import com.sydavan.yunkufang.ui.presenter.ShopTypePstImpl;
import com.sydavan.yunkufang.view.weight.BGARefreshScrollingUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's view and as the listener for both sub-list adapters, the shop list
 * adapter, clicks and the refresh layout, so all callbacks land on this one instance and share its
 * fields.
 */
public class ShopTypeActivity extends BaseActivity<ShopTypePstImpl> implements ShopTypeContract.ShopTypeView, ShopTypeSubListViewAdapter.OnItemBtnClickListener, ShopCityTypeSubListViewAdapter.OnItemBtnClickListener, View.OnClickListener, DemoAdapter.OnEditClickListener, DemoAdapter.OnZanClickListener, BGARefreshLayout.BGARefreshLayoutDelegate {
    /**
     * Page number for the next request. It starts at 1, goes back to 1 on every filter change or
     * pull-down, and each pull-up raises it by one.
     */
    private int page = 1;
    SharePrefHelper mSh = SharePrefHelper.getInstance();
    private String range;
    private String city;
    private String search;
    /**
     * Query type sent with every request. It defaults to 1 and can be replaced by the TYPE extra.
     * Picking a category sets 3 or 10, and picking an area sets 4.
     */
    private int type = 1;
    ImageView img_back;
    ImageView img_dw;
    CheckBox cb1;
    RelativeLayout relative_search;
    CheckBox cb2;
    CityIdEntity cityIdEntity;
    RecyclerView recycler;
    DemoAdapter demoAdapter;
    //刷新
    BGARefreshLayout mSwipeRefreshLayout;
    // 以下内容为【美团样式】加载相关
    BGAMeiTuanRefreshViewHolder meiTuanRefreshViewHolder;
    /**
     * True while a pull-up request is pending; endLoadingMore and the refresh and filter paths
     * clear it.
     */
    private boolean mIsLoadingMore;
    /**
     * True only while the load-more footer has been made visible by showLoadingMoreView.
     */
    private boolean mIsShowLoadingMoreView;
    View mLoadMoreFooterView;
    LinearLayout linear_p;
    LinearLayout linear_type;
    TextView tv_no_result;
    LinearLayout linear;
    TextView tv_b;
    TextView tv_t;

    //自定义滑动界面
    private PopupWindow mPopupWindow;
    private PopupWindow mPopupCityWindow;
    private ListView rootListView;
    private ListView subListView;
    private ListView rootCityListView;
    private ListView subCityListView;
    private FrameLayout subLayout;
    private FrameLayout subCityLayout;
    private RelativeLayout popupLayout;
    private RelativeLayout popupCityLayout;
    private int selectedPosition;
    private int selectedCityPosition;
    ShopTypeRootListViewAdapter adapter;
    ShopCityTypeRootListViewAdapter cityAdapter;
    ShopTypeSubListViewAdapter subAdapter;
    ShopCityTypeSubListViewAdapter subCityAdapter;
    ShopTypeEntity shopTypeEntity;
    ShopEntity shopEntity;
    /**
     * Holds the same items as demoAdapter, in the same order, so a click position can be mapped
     * back to its shop.
     */
    List<ShopEntity.ShopItemEntity> entities = new ArrayList<>();
    public static final int REQUEST_CODE = 0x01;
    /**
     * Set once a response comes back empty or null. Later pull-ups then show a toast instead of
     * the loading footer, and every filter change or pull-down clears it.
     */
    private boolean isMoreComp = false;
    /**
     * These four fields record which shop and which views a vote was sent for, so that
     * voteCallback can update them when the result arrives.
     */
    private int tjposition;
    private ImageView checkBox;
    private String entityid;
    TextView tv_tj;

    @Override
    protected void doBeforeInitView() {
        setContentView(R.layout.activity_shop_type);
        ButterKnife.bind(this);
        if (getIntent().hasExtra("TYPE")) {
            // The extra is read as a string and parsed. A value that is not a decimal integer
            // throws NumberFormatException before the screen is built.
            type = Integer.parseInt(getIntent().getStringExtra("TYPE"));
        }
        if (getIntent().hasExtra("SEARCH")) {
            search = getIntent().getStringExtra("SEARCH");
        }
    }

    @Override
    protected void initView() {
        // Pushes the top bar down by the status bar height, so the bar sits below the status bar
        // and not under it.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) linear.getLayoutParams();
        lp.setMargins(0, getStatusBarHeight(ShopTypeActivity.this), 0, 0);
        linear.setLayoutParams(lp);
        LinearLayoutManager manager = new LinearLayoutManager(App.getMContext());
        manager.setOrientation(RecyclerView.VERTICAL);
        demoAdapter = new DemoAdapter(this, this, this);
        recycler.setLayoutManager(manager);
        // 设置下拉刷新和上拉加载更多的风格     参数1：应用程序上下文，参数2：是否具有上拉加载更多功能
        meiTuanRefreshViewHolder = new BGAMeiTuanRefreshViewHolder(this, true);
        meiTuanRefreshViewHolder.setPullDownImageResource(R.mipmap.release_k_1);
        meiTuanRefreshViewHolder.setChangeToReleaseRefreshAnimResId(R.drawable.bga_refresh_mt_change_to_release_refresh);
        meiTuanRefreshViewHolder.setRefreshingAnimResId(R.drawable.bga_refresh_mt_refreshing);
        mLoadMoreFooterView = meiTuanRefreshViewHolder.getLoadMoreFooterView();
        meiTuanRefreshViewHolder.setLoadingMoreText("加载更多数据");
        mSwipeRefreshLayout.setRefreshViewHolder(meiTuanRefreshViewHolder);
        recycler.setAdapter(demoAdapter);
        // Both root adapters start with no items. getListData and getCityList fill them later, so
        // a popup opened before those responses arrive shows an empty root list.
        adapter = new ShopTypeRootListViewAdapter(this, null);
        cityAdapter = new ShopCityTypeRootListViewAdapter(this, null);
        // Three independent requests go out: the category tree, the areas of the stored city, and
        // page 1 (15 items) of shops for the current type and search.
        mPresenter.reqList();
        mPresenter.reqByCity(mSh.getCity());
        mPresenter.getDataInfo(mSh.getUserToken(), mSh.getLng(), mSh.getLat(), type, range, mSh.getCity(), search, 1, 15, false);
        demoAdapter.setOnItemClickListener(new DemoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                ShopEntity.ShopItemEntity entity = entities.get(position);
                // is_auth is parsed as an integer. A value other than 0 or 1 does nothing, and a
                // non-numeric value throws.
                switch (Integer.parseInt(entity.is_auth)) {
                    case 0:     // 入驻未认证
                        // An unverified shop opens a store page whose query carries the shop id,
                        // the stored location and the user token.
                        String url2 = "https://m.shop.example/dp_rl?store_id=" + entity.id + "&lat=" + mSh.getLat() + "&lng=" + mSh.getLng() + "&token=" + mSh.getUserToken() + "";
                        X5WebViewActivity.startMyShop(ShopTypeActivity.this, url2, false, entity.id);
                        break;
                    case 1:  //入驻已认证
                        // A verified shop opens a detail page with the stored city added. The shop
                        // entity is also passed to the web activity.
                        String url1 = "https://m.shop.example/new_dp_detail?store_id=" + entity.id + "&city=" + mSh.getCity() + "&token=" + mSh.getUserToken() + "&lat=" + mSh.getLat() + "&lng=" + mSh.getLng() + "";
                        X5WebViewActivity.startMain(ShopTypeActivity.this, url1, mSh.getUserToken(), entity.id, entity, false);
                        break;
                }
            }
        });
    }

    /**
     * Switches the refresh holder to its loading-more state, shows the footer and scrolls the list
     * to the bottom, so the footer is in view.
     */
    private void showLoadingMoreView() {
        meiTuanRefreshViewHolder.changeToLoadingMore();
        mLoadMoreFooterView.setVisibility(View.VISIBLE);
        BGARefreshScrollingUtil.scrollToBottom(recycler);
    }

    /**
     * Clears mIsLoadingMore in both branches. The footer is reset and hidden only when
     * showLoadingMoreView actually showed it, and the method does nothing when no load-more is
     * pending.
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
        // cb1 drives the area popup and cb2 the category popup. Each first dismisses the other
        // popup, whose dismiss listener unchecks both boxes, so only one popup stays on screen.
        cb1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
                if (isChecked) {
                    showPopCity(ScreenUtils.getScreenWidth(ShopTypeActivity.this),
                            ScreenUtils.getScreenHeight(ShopTypeActivity.this));
                }
            }
        });
        cb2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mPopupCityWindow != null) {
                    mPopupCityWindow.dismiss();
                }
                if (isChecked) {
                    showPopBtn(ScreenUtils.getScreenWidth(ShopTypeActivity.this),
                            ScreenUtils.getScreenHeight(ShopTypeActivity.this));
                }
            }
        });
    }

    /**
     * Inflates a new category popup on every open and keeps the references in fields for the
     * callbacks. The popup is as wide as the screen and focusable, and the background drawable
     * lets a touch outside dismiss it.
     */
    private void showPopBtn(int screenWidth, int screenHeight) {
        popupLayout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.popupwindow_type_layout, null, false);
        rootListView = (ListView) popupLayout.findViewById(R.id.root_listview);
        rootListView.setAdapter(adapter);
        subLayout = (FrameLayout) popupLayout.findViewById(R.id.sub_popupwindow);
        subListView = (ListView) popupLayout.findViewById(R.id.sub_listview);
        subLayout.setVisibility(View.INVISIBLE);
        mPopupWindow = new PopupWindow(popupLayout,
                screenWidth,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Undoes the dimming and unchecks both boxes, so the next tap on either header reopens a
        // popup.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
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
        // Drops the popup just below linear_p, shifted 5 px left and 5 px down.
        mPopupWindow.showAsDropDown(linear_p, -5, 5);
        mPopupWindow.update();
        subLayout.setVisibility(View.VISIBLE);
        // Opening always shows the first category selected with its sub-list. subAdapter is
        // rebuilt only when categories have loaded; otherwise the previous adapter, or null, is
        // used.
        adapter.setSelectedPosition(0);
        adapter.notifyDataSetInvalidated();
        selectedPosition = 0;
        if (shopTypeEntity != null && shopTypeEntity.getList() != null) {
            subAdapter = new ShopTypeSubListViewAdapter(this, shopTypeEntity.getList(), 0, this);
        }
        subListView.setAdapter(subAdapter);
        rootListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                adapter.setSelectedPosition(position);
                adapter.notifyDataSetInvalidated();
                selectedPosition = position;
                // Root rows exist only once getListData has filled adapter, and that same call
                // sets shopTypeEntity, so it is non-null here.
                subAdapter = new ShopTypeSubListViewAdapter(ShopTypeActivity.this, shopTypeEntity.getList(), position, ShopTypeActivity.this);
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

    /**
     * Builds the area popup the same way as showPopBtn: a fresh layout on each open, full screen
     * width, dimmed window and a shared dismiss listener.
     */
    private void showPopCity(int screenWidth, int screenHeight) {
        popupCityLayout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.popupwindow_city_layout, null, false);
        rootCityListView = (ListView) popupCityLayout.findViewById(R.id.root_listview);
        rootCityListView.setAdapter(cityAdapter);
        subCityLayout = (FrameLayout) popupCityLayout.findViewById(R.id.sub_popupwindow);
        subCityListView = (ListView) popupCityLayout.findViewById(R.id.sub_listview);
        subCityLayout.setVisibility(View.INVISIBLE);
        mPopupCityWindow = new PopupWindow(popupCityLayout,
                screenWidth,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupCityWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupCityWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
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
        mPopupCityWindow.showAsDropDown(linear_p, -5, 5);
        mPopupCityWindow.update();
        subCityLayout.setVisibility(View.VISIBLE);
        if (cityIdEntity != null && cityIdEntity.list != null && cityIdEntity.list.size() > 0) {
            // The first area is preselected only when it has a sub-list; an area without one
            // leaves the sub-list hidden.
            if (cityIdEntity.list.get(0).list == null || cityIdEntity.list.get(0).list.size() <= 0) {               //直接点击的外城市
                subCityListView.setVisibility(View.INVISIBLE);
            } else {
                //城区
                cityAdapter.setSelectedPosition(0);
                cityAdapter.notifyDataSetInvalidated();
                selectedCityPosition = 0;
                subCityAdapter = new ShopCityTypeSubListViewAdapter(this, cityIdEntity.list, 0, this);
                subCityListView.setAdapter(subCityAdapter);
            }
        }
        rootCityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Any area tap starts a new result set, so paging and loading state are reset
                // before the branch.
                page = 1;
                isMoreComp = false;
                mIsShowLoadingMoreView = false;
                mIsLoadingMore = false;
                // An area without a sub-list is a final choice. It sets type 4, uses the area name
                // as search, shows the name in tv_b, closes the popup and requests page 1 right
                // away.
                if (cityIdEntity.list.get(position).list == null || cityIdEntity.list.get(position).list.size() <= 0) {               //直接点击的外城市
                    subCityListView.setVisibility(View.INVISIBLE);
                    type = 4;
                    search = cityIdEntity.list.get(position).name;
                    tv_b.setText(search);
                    mPopupCityWindow.dismiss();
                    mPresenter.getDataInfo(mSh.getUserToken(), mSh.getLng(), mSh.getLat(), type, range, mSh.getCity(), search, 1, 15, false);
                } else {
                    // An area with a sub-list only shows that sub-list. The request is sent later,
                    // from onCityWork, when a sub item is picked.
                    subCityListView.setVisibility(View.VISIBLE);
                    cityAdapter.setSelectedPosition(position);
                    cityAdapter.notifyDataSetInvalidated();
                    selectedCityPosition = position;
                    subCityAdapter = new ShopCityTypeSubListViewAdapter(ShopTypeActivity.this, cityIdEntity.list, position, ShopTypeActivity.this);
                    subCityListView.setAdapter(subCityAdapter);
                }
                subCityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        popupCityLayout.setVisibility(View.GONE);
                    }
                });
            }
        });


    }

    @Override
    protected void initListener() {
        mSwipeRefreshLayout.setDelegate(this);
    }

    @Override
    public void onWork(int position) {
    }

    @Override
    protected ShopTypePstImpl createPresenter() {
        return new ShopTypePstImpl();
    }

    @Override
    public void getListData(int flag, ShopTypeEntity list) {
        if (flag == 0) {
            shopTypeEntity = list;
            for (int i = 0; i < list.getList().size(); i++) {
                ShopTypeEntity.CategoryOneArrayBean.CategoryTwoArrayBean bean = new ShopTypeEntity.CategoryOneArrayBean.CategoryTwoArrayBean();
                bean.setTitle("全部"+list.getList().get(i).getTitle());
                list.getList().get(i).getSub().add(0, bean);
            }
            adapter.setItems(list.getList());
        }
    }

    @Override
    public void getCityList(int flag, CityIdEntity entity) {
        switch (flag) {
            case 0:
                cityIdEntity = entity;
                cityAdapter.clear();
                cityAdapter.setItems(entity.list);
                break;
        }
    }

    @Override
    public void updataShopList(int flag, ShopEntity shopEntity, boolean isMore) {
        switch (flag) {
            case 0:
                // A response holding exactly one item with a null _id returns at once. The list
                // and the no-result text stay as they were, and refreshing or loading ends.
                if (shopEntity.list.size() == 1 && shopEntity.list.get(0)._id == null) {
                    endLoadingMore();
                    mSwipeRefreshLayout.endRefreshing();
                    mSwipeRefreshLayout.endLoadingMore();
                    return;
                } else {
                    tv_no_result.setVisibility(View.GONE);
                }
                this.shopEntity = shopEntity;
                // A load-more page is appended to both entities and the adapter. An empty page
                // sets isMoreComp, so the next pull-up shows the finished toast.
                if (isMore) {
                    if (shopEntity.list.size() == 0) {
                        isMoreComp = true;
                    }
                    endLoadingMore();
                    mIsLoadingMore = false;
                    mIsShowLoadingMoreView = false;
                    entities.addAll(shopEntity.list);
                    demoAdapter.addDatas((ArrayList<ShopEntity.ShopItemEntity>) shopEntity.list);
                    mSwipeRefreshLayout.endLoadingMore();
                } else {
                    // A first page replaces everything. The refresh spinner is stopped 800 ms
                    // later on the main thread rather than immediately.
                    isMoreComp = false;
                    if (shopEntity.list.size() == 0) {
                        isMoreComp = true;
                        endLoadingMore();
                    }
                    entities.clear();
                    entities.addAll(shopEntity.list);
                    demoAdapter.setDatas((ArrayList<ShopEntity.ShopItemEntity>) shopEntity.list);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mSwipeRefreshLayout.endRefreshing();
                        }
                    }, 800);
                }
                break;
            case 1:
                // Flag 1 on a first-page request shows the no-result text, clears the adapter
                // and entities and ends the refresh; a failed load-more keeps the rows.
                if (!isMore) {
                    tv_no_result.setVisibility(View.VISIBLE);
                    entities.clear();
                    demoAdapter.clear();
                    mSwipeRefreshLayout.endRefreshing();
                }
                break;
            case 2:
                if (!isMore) {
                    tv_no_result.setVisibility(View.VISIBLE);
                    entities.clear();
                    demoAdapter.clear();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mSwipeRefreshLayout.endRefreshing();
                        }
                    }, 800);
                }
                break;
        }
        // Runs after every flag except the early return above. A null response or an empty list
        // marks the results as complete and ends any pending load-more. For example, page 3
        // returning 0 items makes the next pull-up toast instead of loading.
        if (shopEntity != null) {
            if (shopEntity.list == null) {
                isMoreComp = true;
                endLoadingMore();
            } else {
                if (shopEntity.list.size() == 0) {
                    isMoreComp = true;
                    endLoadingMore();
                }
            }
        } else {
            isMoreComp = true;
            endLoadingMore();
        }
    }

    @Override
    public void zan_tj(String id, ImageView checkBox, TextView tv, int position) {
        this.checkBox = checkBox;
        entityid = id;
        tjposition = position;
        tv_tj = tv;
        mPresenter.vote(id, "1");
    }

    @Override
    public void voteCallback(int flag) {
        switch (flag) {
            case 0:
                int num = Integer.parseInt(tv_tj.getText().toString());
                num = num + 1;
                tv_tj.setText(num + "");
                demoAdapter.numMap.put(entityid, num + "");
                demoAdapter.zanMap.put(entityid, true);
                checkBox.setImageResource(R.drawable.zan_select);
                ToastUtil toastUtil = new ToastUtil(this, "点赞成功");
                toastUtil.show();
                break;
            case 1:
                ToastUtil toastUtil1 = new ToastUtil(this, "点赞失败");
                toastUtil1.show();
                checkBox.setEnabled(true);
                demoAdapter.zanMap.put(entityid, false);
                break;
        }
    }

    @Override
    public void onWork(ShopTypeEntity.CategoryOneArrayBean.CategoryTwoArrayBean entity, TextView img, int position) {
        page = 1;
        isMoreComp = false;
        mIsShowLoadingMoreView = false;
        mIsLoadingMore = false;
        if (position!=0){
            search = entity.getTitle();
            type = 3;
        }else {
            search = entity.getTitle().replace("全部","");
            type = 10;
        }
        tv_t.setText(entity.getTitle());
        mPopupWindow.dismiss();
        mPresenter.getDataInfo(mSh.getUserToken(), mSh.getLng(), mSh.getLat(), type, range, mSh.getCity(), search, 1, 15, false);
        subAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCityWork(CityIdEntity.CityList.JlEntity entity, CityIdEntity.CityList cityList) {
        type = 4;
        page = 1;
        isMoreComp = false;
        mIsShowLoadingMoreView = false;
        mIsLoadingMore = false;
        search = cityList.name;
        mPopupCityWindow.dismiss();
        mPresenter.getDataInfo(mSh.getUserToken(), mSh.getLng(), mSh.getLat(), type, range, mSh.getCity(), search, 1, 15, false);
        subCityAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // linear_p toggles cb1, which opens or closes the area popup, and linear_type toggles cb2,
        // which does the same for the category popup. Their check listeners do the actual work.
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_dw:
                Intent intentcity = new Intent(this, CityListActivity.class);
                startActivityForResult(intentcity, REQUEST_CODE);
                break;
            case R.id.linear_p:
                if (cb1.isChecked()) {
                    cb1.setChecked(false);
                } else {
                    cb1.setChecked(true);
                }
                break;
            case R.id.linear_type:
                if (cb2.isChecked()) {
                    cb2.setChecked(false);
                } else {
                    cb2.setChecked(true);
                }
                break;
            case R.id.relative_search:
                Intent intent1 = new Intent(this, SearchActivity.class);
                // TYPE is put here as an int extra.
                intent1.putExtra("TYPE", 6);
                startActivity(intent1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // no result data when the city screen is left without a choice
        if (requestCode == REQUEST_CODE && data != null) {
            // The chosen city is saved in preferences, so all later requests that read
            // mSh.getCity() use it. This request passes it directly, with page 1.
            city = data.getStringExtra("CITY");
            page = 1;
            mSh.setCity(city);
            mPresenter.reqByCity(city);
            mPresenter.getDataInfo(mSh.getUserToken(), mSh.getLng(), mSh.getLat(), type, range, city, search, 1, 15, false);
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        endLoadingMore();
        mIsShowLoadingMoreView = false;
        mIsLoadingMore = false;
        page = 1;
        mPresenter.getDataInfo(mSh.getUserToken(), mSh.getLng(), mSh.getLat(), type, range, mSh.getCity(), search, page, 15, false);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        if (!isMoreComp) {
            mIsShowLoadingMoreView = true;
            mIsLoadingMore = true;
            showLoadingMoreView();
            page++;
            mPresenter.getDataInfo(mSh.getUserToken(), mSh.getLng(), mSh.getLat(), type, range, mSh.getCity(), search, page, 15, true);
        } else {
            ToastUtil toastUtil = new ToastUtil(ShopTypeActivity.this, "加载完成");
            toastUtil.show();
        }
        return false;
    }
}
