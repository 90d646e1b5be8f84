/*
 * Shows an indexed, searchable city picker and returns the chosen city to the caller as an
 * activity result. The base activity's hooks run in order: doBeforeInitView inflates the layout
 * and binds views, initView pushes the top bar below the status bar and finds the search fragment,
 * and doAfterInitView attaches the adapter and asks the presenter for cities. The presenter
 * answers through getCityToList, which fills the list, adds hot-city and location headers and
 * wires search; getCurCity later renames the location placeholder. getCurCity relies on gpsCity
 * and gpsHeaderAdapter, which only getCityToList creates.
 */
package com.sydavan.yunkufang.ui.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.ButterKnife;

import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.mvp.BaseActivity;
import com.sydavan.yunkufang.modle.CityEntity;
import com.sydavan.yunkufang.ui.activity.fragment.SearchFragment;
import com.sydavan.yunkufang.ui.adapter.CityAdapter;
import com.sydavan.yunkufang.ui.contract.CityListContract;
import com.sydavan.yunkufang.ui.presenter.CityPstImpl;
import com.sydavan.yunkufang.view.weight.EntityWrapper;
import com.sydavan.yunkufang.view.weight.IndexableAdapter;
import com.sydavan.yunkufang.view.weight.IndexableLayout;
import com.sydavan.yunkufang.view.weight.SimpleHeaderAdapter;
import com.github.promeg.pinyinhelper.Pinyin;
import com.github.promeg.tinypinyin.lexicons.android.cncity.CnCityDict;

import java.util.ArrayList;
import java.util.List;

public class CityListActivity extends BaseActivity<CityPstImpl> implements CityListContract.CityView,
        View.OnClickListener {
    // 视图由 CityListActivity$$ViewBinder 绑定
    SearchView mSearchView;
    FrameLayout mProgressBar;
    IndexableLayout indexableLayout;
    ImageView img_back;
    LinearLayout linear;

    /**
     * Single-entry list shared with gpsHeaderAdapter; getCurCity edits its first element in place,
     * so the header changes without being rebuilt.
     */
    List<CityEntity.CityListEntity> gpsCity;

    /**
     * Full city list from the presenter, given both to the indexed adapter and, once indexing
     * finishes, to the search fragment.
     */
    private List<CityEntity.CityListEntity> mDatas;
    private SimpleHeaderAdapter mHotCityAdapter;
    SimpleHeaderAdapter gpsHeaderAdapter;
    CityAdapter adapter;
    private SearchFragment mSearchFragment;
    /**
     * Kept so iniyHotCityDatas can read the hot list; it must be assigned before that method runs.
     */
    private CityEntity cityEntity;

    @Override
    protected void doBeforeInitView() {
        // The layout must be inflated before binding, because the binder finds each view by id and
        // fails when a required one is absent.
        setContentView(R.layout.activity_pick_city);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        // The cast assumes linear sits in a LinearLayout; a top margin equal to the status bar
        // height keeps the bar from sliding under it.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) linear.getLayoutParams();
        linearParams.setMargins(0, getStatusBarHeight(this), 0, 0);
        linear.setLayoutParams(linearParams);

        mSearchFragment = (SearchFragment) getSupportFragmentManager().findFragmentById(R.id.search_fragment);
        // One span makes the grid a single column.
        indexableLayout.setLayoutManager(new GridLayoutManager(this, 1));

        // Pinyin gets the city-name dictionary here, before doAfterInitView requests any data.
        Pinyin.init(Pinyin.newConfig().with(CnCityDict.getInstance(this)));
    }

    @Override
    protected void doAfterInitView() {
        indexableLayout.setCompareMode(IndexableLayout.MODE_FAST);
        adapter = new CityAdapter(this);
        // The adapter is attached before the request so getCityToList only has to fill it.
        indexableLayout.setAdapter(adapter);
        mPresenter.getCityList();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected CityPstImpl createPresenter() {
        return new CityPstImpl();
    }

    @Override
    public void getCityToList(int type, CityEntity entity) {
        // Only type 0 is handled; any other type leaves the list empty and the progress view
        // showing.
        if (type == 0) {
            cityEntity = entity;
            mDatas = entity.list;
            // The search fragment is fed and the progress view hidden only after the adapter
            // reports that its wrapped data is ready.
            adapter.setDatas(mDatas, new IndexableAdapter.IndexCallback<CityEntity.CityListEntity>() {

                @Override
                public void onFinished(List<EntityWrapper<CityEntity.CityListEntity>> datas) {
                    mSearchFragment.bindDatas(mDatas);

                    mProgressBar.setVisibility(View.GONE);
                }
            });

            indexableLayout.setOverlayStyle_Center();

            adapter.setOnItemContentClickListener(new IndexableAdapter.OnItemContentClickListener<CityEntity.CityListEntity>() {
                @Override
                public void onItemClick(View v, int originalPosition, int currentPosition, CityEntity.CityListEntity entity) {
                    // The name goes back as CITY and the id as CITYID with RESULT_OK; the logging
                    // after finish still runs, since finish does not stop this method.
                    Intent intent = new Intent();
                    intent.putExtra("CITY", entity.getName());
                    intent.putExtra("CITYID", entity.getId());
                    setResult(RESULT_OK, intent);
                    finish();
                    // A negative originalPosition marks an item that came from a header rather
                    // than the main list.
                    if (originalPosition >= 0) {
                        Log.e("aaaa", "选中:" + entity.getName() + "  当前位置:" + currentPosition + "  原始所在数组位置:" + originalPosition);
                    } else {
                        Log.e("aaaa", "选中Header:" + entity.getName() + "  当前位置:" + currentPosition);
                    }
                }
            });
            adapter.setOnItemTitleClickListener(new IndexableAdapter.OnItemTitleClickListener() {

                @Override
                public void onItemClick(View v, int currentPosition, String indexTitle) {
                }
            });

            // Both headers hang off the main adapter, each with a one-character label and a title
            // ("hot cities" here, "current location" below).
            mHotCityAdapter = new SimpleHeaderAdapter<>(adapter, "热", "热门城市", iniyHotCityDatas());
            indexableLayout.addHeaderAdapter(mHotCityAdapter);

            gpsCity = iniyGPSCityDatas();
            gpsHeaderAdapter = new SimpleHeaderAdapter<>(adapter, "定", "当前定位", gpsCity);
            indexableLayout.addHeaderAdapter(gpsHeaderAdapter);
            // Search is wired last, once the fragment exists and the data is loaded.
            initSearch();
        }
    }

    @Override
    public void getCurCity(final String city) {
        // After a 3000 ms delay the layout's handler runs this on the main thread, where the
        // header adapter may be notified.
        indexableLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                gpsCity.get(0).setName(city);
                gpsHeaderAdapter.notifyDataSetChanged();
            }
        }, 3000);

    }

    @Override
    public void getDataFragment(String result, double lat, double lon) {

    }

    /**
     * Holds only the "locating..." placeholder until getCurCity replaces its name.
     */
    private List<CityEntity.CityListEntity> iniyGPSCityDatas() {
        List<CityEntity.CityListEntity> list = new ArrayList<>();
        list.add(new CityEntity.CityListEntity("定位中..."));
        return list;
    }


    /**
     * Copies each hot entry's id and name into a CityListEntity so the header carries the same
     * type as the main list; an empty hot list gives an empty header.
     */
    private List<CityEntity.CityListEntity> iniyHotCityDatas() {
        List<CityEntity.CityListEntity> list = new ArrayList<>();
        for (int i = 0; i < cityEntity.hot.size(); i++) {
            CityEntity.CityListEntity entity = new CityEntity.CityListEntity();
            entity.setId(cityEntity.hot.get(i).id);
            entity.setName(cityEntity.hot.get(i).name);
            list.add(entity);
        }
        return list;
    }

    private void initSearch() {
        // 先隐藏Search Fragment
        getSupportFragmentManager().beginTransaction().hide(mSearchFragment).commit();

        // Whitespace-only text counts as empty: typing "  " hides the fragment. The isHidden
        // checks prevent committing a transaction that changes nothing.
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false lets SearchView run its default submit handling.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (newText.trim().length() > 0) {
                    // 显示Search Fragment
                    if (mSearchFragment.isHidden()) {
                        getSupportFragmentManager().beginTransaction().show(mSearchFragment).commit();
                    }
                } else {
                    // 隐藏Search Fragment
                    if (!mSearchFragment.isHidden()) {
                        getSupportFragmentManager().beginTransaction().hide(mSearchFragment).commit();
                    }
                }
                // 更新搜索关键字, 使后面的Fragment 自动过滤
                mSearchFragment.bindQueryText(newText);
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only img_back is handled; the binder attaches this listener to it.
        switch (v.getId()) {
            case R.id.img_back:
                this.finish();
                break;
        }
    }
}
