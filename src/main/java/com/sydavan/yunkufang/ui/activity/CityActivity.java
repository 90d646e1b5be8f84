/*
 * Shows a city picker and returns the chosen city to the calling screen as an activity result. The
 * presenter delivers the city list through getCityToList, which fills the indexed list, the search
 * fragment and a single header row. That header row holds the current location, the recent-history
 * grid and the hot-city grid. getCurCity and getDataFragment receive location data from the
 * presenter. Every pick ends with setResult and finish: "CITY" plus "CITYID" for list, hot or
 * history picks, which also clear the stored Lat/Lng, or "CITY" alone for a location result, which
 * stores fresh Lat/Lng instead.
 */
package com.sydavan.yunkufang.ui.activity;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.database.city.HistoryDataBaseInfo;
import com.sydavan.yunkufang.framwork.mvp.BaseActivity;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.framwork.utils.StringUtil;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.modle.CityEntity;
import com.sydavan.yunkufang.ui.activity.fragment.SearchFragment;
import com.sydavan.yunkufang.ui.adapter.cityadapter.CYBChangeCityGridViewAdapter;
import com.sydavan.yunkufang.ui.adapter.cityadapter.CYBChangeHistoryCityGridViewAdapter;
import com.sydavan.yunkufang.ui.adapter.cityadapter.ContactAdapter;
import com.sydavan.yunkufang.ui.contract.CityListContract;
import com.sydavan.yunkufang.ui.presenter.CityPstImpl;
import com.sydavan.yunkufang.ui.weiget.QGridView;
import com.sydavan.yunkufang.view.weight.EntityWrapper;
import com.sydavan.yunkufang.view.weight.IndexableAdapter;
import com.sydavan.yunkufang.view.weight.IndexableHeaderAdapter;
import com.sydavan.yunkufang.view.weight.IndexableLayout;
import com.github.promeg.pinyinhelper.Pinyin;
import com.github.promeg.tinypinyin.lexicons.android.cncity.CnCityDict;

import java.util.ArrayList;
import java.util.List;

public class CityActivity extends BaseActivity<CityPstImpl> implements CityListContract.CityView, View.OnClickListener {

    // views below are bound by CityActivity$$ViewBinder
    IndexableLayout indexableLayout;

    ImageView img_back;
    SearchView searchview;

    FrameLayout mProgressBar;

    private ContactAdapter mAdapter;
    private BannerHeaderAdapter mBannerHeaderAdapter;
    private List<CityEntity.CityListEntity> mDatas;
    /**
     * Backs the recent-city grid; list and hot-city picks add to it and history picks read it.
     */
    public HistoryDataBaseInfo historyDataBaseInfo;//搜索历史记录
    SharePrefHelper mSh = SharePrefHelper.getInstance();
    private SearchFragment mSearchFragment;
    private ArrayList<String> list;
    private String[] city = new String[]{"东莞", "深圳", "广州", "温州", "郑州", "金华", "佛山", "上海", "苏州", "杭州", "长沙", "中山"};
    private CYBChangeCityGridViewAdapter cybChangeCityGridViewAdapter;
    private CYBChangeHistoryCityGridViewAdapter cybChangeHistoryCityGridViewAdapter;
    /**
     * Hot-city entries from the last city-list response; the header grid indexes into this list by
     * click position.
     */
    private String result1;
    /**
     * Points at the header's location text once the header view holder is built, so a later
     * getCurCity can update it in place.
     */
    private TextView tv;
    /**
     * Last city name from getCurCity; the header click handlers compare picks against it, and null
     * means no location yet.
     */
    private String curcity;
    private List<CityEntity.HotCity> hotCity;
    LinearLayout relative_title1;
    private Intent intent;

    @Override
    protected void doBeforeInitView() {
        // Layout must be set and bound before initView, which reads relative_title1 and
        // indexableLayout.
        setContentView(R.layout.activity_pick_contact);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) relative_title1.getLayoutParams();
        // Pushes the title bar below the status bar by that bar's height.
        lp.setMargins(0, getStatusBarHeight(this), 0, 0);
        relative_title1.setLayoutParams(lp);
        intent = getIntent();
        historyDataBaseInfo = HistoryDataBaseInfo.getInstance(CityActivity.this);
        hotCity = new ArrayList<>();
        // The search fragment is declared in the layout, so it is looked up rather than created.
        mSearchFragment = (SearchFragment) getSupportFragmentManager().findFragmentById(R.id.search_fragment);
        indexableLayout.setLayoutManager(new LinearLayoutManager(this));
        // Configures Pinyin with the city dictionary once, before any city data arrives, so later
        // conversions use it.
        Pinyin.init(Pinyin.newConfig().with(CnCityDict.getInstance(this)));
    }

    @Override
    protected void doAfterInitView() {
        mAdapter = new ContactAdapter(this);
        indexableLayout.setAdapter(mAdapter);
        indexableLayout.setOverlayStyle_Center();
        // Two requests start here: the city list answers through getCityToList, and getinfo("")
        // presumably through getCurCity or getDataFragment.
        mPresenter.getCityList();
        mPresenter.getinfo("");
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected CityPstImpl createPresenter() {
        return new CityPstImpl();
    }

    @Override
    public void getCityToList(int position, CityEntity cityEntity) {
        // Only a response with position 0 is handled; any other position leaves the screen
        // unchanged.
        if (position == 0) {
            hotCity = cityEntity.hot;
            mDatas = cityEntity.list;
            // setDatas reports back through onFinished once it has built its wrapped entries; only
            // then does the search fragment get the same raw list and the progress overlay hide.
            mAdapter.setDatas(mDatas, new IndexableAdapter.IndexCallback<CityEntity.CityListEntity>() {
                @Override
                public void onFinished(List<EntityWrapper<CityEntity.CityListEntity>> datas) {
                    mSearchFragment.bindDatas(mDatas);
                    mProgressBar.setVisibility(View.GONE);
                }
            });
            mAdapter.setOnItemContentClickListener(new IndexableAdapter.OnItemContentClickListener<CityEntity.CityListEntity>() {
                @Override
                public void onItemClick(View v, int originalPosition, int currentPosition, CityEntity.CityListEntity entity) {
                    // A list pick drops the stored coordinates, because the result carries only
                    // the city name and id.
                    mSh.clear("Lat");
                    mSh.clear("Lng");
                    Intent intent = new Intent();
                    intent.putExtra("CITY", entity.getName());
                    intent.putExtra("CITYID", entity.getId());
                    setResult(RESULT_OK, intent);
                    // finish() only schedules the close, so the history update below still runs on
                    // this call.
                    finish();
                    if (originalPosition >= 0) {
                        Log.e("aaaa", "选中:" + entity.getName() + "  当前位置:" + currentPosition + "  原始所在数组位置:" + originalPosition);

                    } else {
                        Log.e("aaaa", "选中Header:" + entity.getName() + "  当前位置:" + currentPosition);
                    }
                    // History update. A pick not yet present is added; when three or more entries
                    // exist, dele2Position first removes the first-listed entry's row by id.
                    // Example: with history [A,B,C], picking D removes A's row, then adds D;
                    // picking B changes nothing. Integer.parseInt throws if the city id is not
                    // numeric.
                    if (historyDataBaseInfo.queryEntit() != null && historyDataBaseInfo.queryEntit().size() > 0) {
                        List<CityEntity.HotCity> content = new ArrayList<>();
                        List<String> strs = new ArrayList<>();
                        for (int i = 0; i < historyDataBaseInfo.queryEntit().size(); i++) {
                            content.add(historyDataBaseInfo.queryEntit().get(i));
                            strs.add(historyDataBaseInfo.queryEntit().get(i).name);
                        }
                        if (!strs.contains(entity.getName())) {
                            if (historyDataBaseInfo.queryEntit().size() >= 3) {
                                historyDataBaseInfo.dele2Position(historyDataBaseInfo.queryEntit().get(0).id);
                            }
                            historyDataBaseInfo.addHistoryName(Integer.parseInt(entity.getId()), entity.getName());
                        }
                    } else {
                        historyDataBaseInfo.addHistoryName(Integer.parseInt(entity.getId()), entity.getName());
                    }
                }

            });
            indexableLayout.setOverlayStyle_Center();
            List<String> bannerList = new ArrayList<>();
            // One empty placeholder item makes the header adapter produce exactly one content row,
            // which holds all the header widgets.
            bannerList.add("");
            // "↑" is the header's letter in the side index, letting the user jump back to the top.
            mBannerHeaderAdapter = new BannerHeaderAdapter("↑", null, bannerList);

            indexableLayout.addHeaderAdapter(mBannerHeaderAdapter);
            // Run only after data arrives, so the search fragment is hidden and fed only once it
            // holds the city list.
            initSearch();
        }
    }

    @Override
    public void getCurCity(String city) {
        Log.e("aaaaa", city);
        // The header may not be bound yet; curcity keeps the value for the header's own later
        // bind.
        if (tv != null) {

            tv.setText(city);
        }
        curcity = city;

    }

    @Override
    public void getDataFragment(String result, double Lat, double Lng) {

        mSh.setLng(Lng + "");
        mSh.setLat(Lat + "");
        Intent intent = new Intent();
        intent.putExtra("CITY", result);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
        }
    }

    /**
     * Header section above the indexed city list; it builds one row with the current location,
     * history and hot-city grids.
     */
    class BannerHeaderAdapter extends IndexableHeaderAdapter {
        private static final int TYPE = 1;

        public BannerHeaderAdapter(String index, String indexTitle, List datas) {
            super(index, indexTitle, datas);
        }

        @Override
        public int getItemViewType() {
            return TYPE;
        }


        @Override
        public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
            View inflate = LayoutInflater.from(CityActivity.this).inflate(R.layout.item_city_header, parent, false);
            VH vh = new VH(inflate);
            return vh;
        }

        @Override
        public void onBindContentViewHolder(RecyclerView.ViewHolder holder, Object o) {
            VH vh = (VH) holder;
            Log.e("aaaa", "------------city" + list);
            // A fresh adapter over hotCity is made on every bind, so a rebind shows the latest
            // hot-city list.
            cybChangeCityGridViewAdapter = new CYBChangeCityGridViewAdapter(CityActivity.this, hotCity);
            vh.head_home_change_city_gridview.setAdapter(cybChangeCityGridViewAdapter);
            vh.head_home_change_city_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Hot-city taps are ignored until a current city is known. Tapping the city
                    // already current asks for location again via getinfo("0") instead of
                    // returning a result.
                    if (curcity != null) {
                        if (!curcity.equals(hotCity.get(position).name)) {
                            mSh.clear("Lat");
                            mSh.clear("Lng");
                            Intent intent = new Intent();
                            intent.putExtra("CITY", hotCity.get(position).name);
                            intent.putExtra("CITYID", hotCity.get(position).id);
                            setResult(RESULT_OK, intent);
                            finish();
                            // Same bounded, duplicate-free history update as a list pick, keyed by
                            // the hot city's id and name.
                            if (historyDataBaseInfo.queryEntit() != null && historyDataBaseInfo.queryEntit().size() > 0) {
                                List<CityEntity.HotCity> content = new ArrayList<>();
                                List<String> strs = new ArrayList<>();
                                for (int i = 0; i < historyDataBaseInfo.queryEntit().size(); i++) {
                                    content.add(historyDataBaseInfo.queryEntit().get(i));
                                    strs.add(historyDataBaseInfo.queryEntit().get(i).name);
                                }
                                if (!strs.contains(hotCity.get(position).name)) {
                                    if (historyDataBaseInfo.queryEntit().size() >= 3) {
                                        historyDataBaseInfo.dele2Position(historyDataBaseInfo.queryEntit().get(0).id);
                                    }
                                    historyDataBaseInfo.addHistoryName(Integer.parseInt(hotCity.get(position).id), hotCity.get(position).name);
                                }
                            } else {
                                historyDataBaseInfo.addHistoryName(Integer.parseInt(hotCity.get(position).id), hotCity.get(position).name);

                            }
                        } else {
                            mPresenter.getinfo("0");
                        }
                    }
                }
            });
            // Shows curcity as it stands at bind time; getCurCity updates it afterwards through
            // tv.
            vh.item_header_city_dw.setText(curcity);
            vh.item_header_city_dw.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPresenter.getinfo("0");
                }
            });
            // queryEntit() is read again at each bind, so the grid reflects history stored since
            // the last bind.
            cybChangeHistoryCityGridViewAdapter = new CYBChangeHistoryCityGridViewAdapter(CityActivity.this, historyDataBaseInfo.queryEntit());
            vh.item_headerfw_city_gridview.setAdapter(cybChangeHistoryCityGridViewAdapter);
            vh.item_headerfw_city_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // With no location yet, a toast is shown and the tap does nothing else.
                    if (StringUtil.isNullOrEmpty(curcity)) {
                        new ToastUtil(CityActivity.this, "稍等正在定位地址").show();
                        return;
                    }
                    // position indexes a fresh queryEntit() result, which matches the grid only
                    // while history is unchanged since this bind.
                    if (!curcity.equals(historyDataBaseInfo.queryEntit().get(position).name)) {
                        mSh.clear("Lat");
                        mSh.clear("Lng");
                        Intent intent = new Intent();
                        intent.putExtra("CITY", historyDataBaseInfo.queryEntit().get(position).name);
                        intent.putExtra("CITYID", historyDataBaseInfo.queryEntit().get(position).id);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        mPresenter.getinfo("0");
                    }


                }
            });
        }

        private class VH extends RecyclerView.ViewHolder {
            GridView head_home_change_city_gridview;
            GridView item_headerfw_city_gridview;

            TextView item_header_city_dw;

            public VH(View itemView) {
                super(itemView);
                head_home_change_city_gridview = (QGridView) itemView.findViewById(R.id.item_header_city_gridview);
                item_headerfw_city_gridview = (QGridView) itemView.findViewById(R.id.item_headerfw_city_gridview);
                item_header_city_dw = itemView.findViewById(R.id.item_header_city_dw);
                // Exposes the location view to the activity so getCurCity can update it.
                tv = item_header_city_dw;
            }
        }
    }

    /**
     * Search results fragment is hidden until the user types non-blank text.
     */
    private void initSearch() {
        //初始隐藏搜索框
        getSupportFragmentManager().beginTransaction().hide(mSearchFragment).commit();
        //搜索框的文本变化实时监听
        searchview.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Whitespace-only input counts as empty, so the fragment hides while the plain
                // city list shows again.
                if (newText.trim().length() > 0) {
                    //显示搜索框
                    if (mSearchFragment.isHidden()) {
                        getSupportFragmentManager().beginTransaction().show(mSearchFragment).commit();
                    }
                } else {
                    //隐藏搜索框
                    if (!mSearchFragment.isHidden()) {
                        getSupportFragmentManager().beginTransaction().hide(mSearchFragment).commit();
                    }
                }
                //向搜索框传递数据
                mSearchFragment.bindQueryText(newText);
                // false leaves the SearchView's default handling in place.
                return false;

            }
        });
    }
}
