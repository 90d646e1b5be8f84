/*
 * Lets the user type a place name and pick a matching point of interest from AMap search results,
 * then hands the pick to another screen. Each text change calls doSearchQuery, which builds a new
 * PoiSearch.Query around a search coordinate stored in SharePrefHelper and starts an asynchronous
 * search. onPoiSearched accepts only the result whose query equals the latest one and loads its
 * items into the list adapter. Tapping a row saves that PoiItem through SharePrefHelper and opens
 * the screen chosen by the intent extra this activity was started with. A second path, getLatlon,
 * geocodes an address first and then searches POIs by the formatted address it gets back.
 */
package com.sydavan.yunkufang.ui.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.mvp.BaseActivity;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.framwork.utils.tool.Tools;
import com.sydavan.yunkufang.ui.adapter.SearchAddressAdapter;
import com.sydavan.yunkufang.ui.contract.SearchCityContract;
import com.sydavan.yunkufang.ui.presenter.SearchCityPstimpl;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own listener for text edits, list taps, geocode and POI callbacks and the
 * back view, so every result comes back to the fields of this one instance.
 */
public class SearchCityActivity extends BaseActivity<SearchCityPstimpl>  implements SearchCityContract.SearchCityView, TextWatcher, Inputtips.InputtipsListener, AdapterView.OnItemClickListener, GeocodeSearch.OnGeocodeSearchListener,PoiSearch.OnPoiSearchListener, View.OnClickListener {


    /**
     * No listener is set on img_back in this class; the generated ViewBinder attaches a debounced
     * click listener that calls onClick.
     */
    @Bind(R.id.img_back)
    TextView img_back;
    @Bind(R.id.tv_search)
    EditText tv_search;

    @Bind(R.id.mAttendanceAddress_listView)
    ListView mAttendanceAddress_listView;
    /**
     * Holds the query of the most recent search; onPoiSearched compares incoming results against
     * it so that replies to earlier keystrokes are ignored.
     */
    private PoiSearch.Query query;
    private String keyWord;
    private SearchAddressAdapter adapter;
    @Bind(R.id.linear)
    LinearLayout linear;
    /**
     * Created in initView; getLatlon needs it, and its answers arrive in onGeocodeSearched.
     */
    GeocodeSearch geocoderSearch;

    @Override
    protected void doBeforeInitView() {
        setContentView(R.layout.activity_search_city);
        // Binding must come after setContentView, because the binder looks the annotated views up
        // in the inflated layout; initView relies on these fields being set.
        ButterKnife.bind(this);
    }

    /**
     *设置状态栏的高度
     */
    @Override
    protected void initView() {
        // Pushes the linear header down by the status bar height through a top margin; the cast
        // requires linear's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) linear.getLayoutParams();
        layoutParams.setMargins(0,getStatusBarHeight(this),0,0);
        linear.setLayoutParams(layoutParams);
        // The adapter starts with no data; onPoiSearched fills it later.
        adapter = new SearchAddressAdapter(this, null);
        mAttendanceAddress_listView.setAdapter(adapter);
        mAttendanceAddress_listView.setOnItemClickListener(this);
        try {
            geocoderSearch = new GeocodeSearch(this);
        } catch (AMapException e) {
            e.printStackTrace();
        }
        // Registering here routes getFromLocationNameAsyn replies to onGeocodeSearched.
        geocoderSearch.setOnGeocodeSearchListener(this);
    }

    @Override
    protected void doAfterInitView() {
        // The watcher is attached only after view setup, so the adapter and geocoder exist before
        // the first keystroke starts a search.
        tv_search.addTextChangedListener(this);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected SearchCityPstimpl createPresenter() {
        return new SearchCityPstimpl();
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Every change, including deleting down to empty text, starts a fresh search;
        // doSearchQuery reads the text box again itself, so keyWord ends up holding the same
        // trimmed text.
        keyWord = s.toString().trim();
        doSearchQuery();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }



    @Override
    public void onGetInputtips(List<Tip> list, int i) {

    }

    /**
     * Position i indexes poiItems, the list the adapter was last filled from in onPoiSearched.
     * Each branch saves the chosen PoiItem through setChoiceAddr before leaving, so the next
     * screen can read it from SharePrefHelper. Extras are checked in a fixed order (FLAG, RL, TJ,
     * TJB, CXSH, MYTJ, FLAG_SET) and the first one present wins; with none, MainActivity is
     * opened.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        if(getIntent().hasExtra("FLAG")){
            mSh.setChoiceAddr(poiItems.get(i));
            Intent toEditPro = new Intent(SearchCityActivity.this, EditTJActivity.class);
            // REORDER_TO_FRONT brings an instance of the target already in the task to the top
            // instead of stacking a new one; finish then removes this search screen.
            toEditPro.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(toEditPro);
            finish();
        }else if(getIntent().hasExtra("RL")){

            mSh.setChoiceAddr(poiItems.get(i));
            Intent toEditPro = new Intent(SearchCityActivity.this, RLSubActivity.class);
            toEditPro.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(toEditPro);
            finish();
        }else if(getIntent().hasExtra("TJ")){
            mSh.setChoiceAddr(poiItems.get(i));
            Intent toEditPro = new Intent(SearchCityActivity.this, MainActivity.class);
            toEditPro.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(toEditPro);
            finish();
        }else if(getIntent().hasExtra("TJB")){
            mSh.setChoiceAddr(poiItems.get(i));
            Intent toEditPro = new Intent(SearchCityActivity.this, TJActivity.class);
            toEditPro.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(toEditPro);
            finish();
        }else if(getIntent().hasExtra("CXSH")){
            mSh.setChoiceAddr(poiItems.get(i));
            Intent toEditPro = new Intent(SearchCityActivity.this, CreateAddrActivity.class);
            toEditPro.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(toEditPro);
            finish();
        }else if(getIntent().hasExtra("MYTJ")){
            mSh.setChoiceAddr(poiItems.get(i));
            Intent toEditPro = new Intent(SearchCityActivity.this, MyTJActivity.class);
            toEditPro.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(toEditPro);
            finish();
        }else if(getIntent().hasExtra("FLAG_SET")){
            mSh.setChoiceAddr(poiItems.get(i));
            Intent toEditPro = new Intent(SearchCityActivity.this,
                    EditAddrShopActivity.class);
            toEditPro.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(toEditPro);
            finish();
        } else{
            mSh.setChoiceAddr(poiItems.get(i));
            Intent toEditPro = new Intent(SearchCityActivity.this, MainActivity.class);
            toEditPro.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(toEditPro);
            finish();
        }
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

    }
    /**
     * Starts an asynchronous geocode of name with an empty city argument; the answer reaches
     * onGeocodeSearched, which turns it into a POI keyword search.
     */
    public void getLatlon(final String name) {
        GeocodeQuery query = new GeocodeQuery(name, "");// 第一个参数表示地址，第二个参数表示查询城市，中文或者中文全拼，citycode、adcode，
        geocoderSearch.getFromLocationNameAsyn(query);// 设置异步查询地址
    }
    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {
        // Only the first geocoded address is used: a list of three addresses searches on the
        // formatted address of element 0. A code other than success shows no message at all.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getGeocodeAddressList() != null
                    && result.getGeocodeAddressList().size() > 0) {
                GeocodeAddress address = result.getGeocodeAddressList().get(0);
                Log.e("高德  ", "经纬度值:" + address.getLatLonPoint() + "\n位置描述:"
                        + address.getFormatAddress() +"======"+result.getGeocodeAddressList().toString());
                doSearchQuery(address.getFormatAddress(), "");
            } else {
                new ToastUtil(this,"请输入正确的家庭地址").show();
            }
        }
    }

    /**
     * Searches POIs by keyword alone, with empty type and city and no bound or page settings,
     * unlike the no-argument overload; replacing query makes onPoiSearched accept only this
     * search's result.
     */
    protected void doSearchQuery(String searchTV, String from) {
        currentPage = 0;
        query = new PoiSearch.Query(searchTV, "",  "");// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）

        try {
            poiSearch = new PoiSearch(this, query);
        } catch (AMapException e) {
            e.printStackTrace();
        }
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }
    protected void doSearchQuery() {
        // The search centre is parsed from the coordinate strings stored in SharePrefHelper,
        // latitude first; a stored value that is not a number makes parseDouble throw
        // NumberFormatException.
        String time = mSh.getSearchLat();
        String time1 = mSh.getSearchLng();
        latLonPoint = new LatLonPoint(Double.parseDouble(time), Double.parseDouble(time1));
        keyWord = tv_search.getText().toString().trim();
        // Always requests page 0 with up to 30 items; no code here asks for later pages.
        currentPage = 0;
        query = new PoiSearch.Query(keyWord,  POI_SEARCH_TYPE,"");// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
         query.setPageSize(30);// 设置每页最多返回多少条poiitem
        query.setPageNum(currentPage);// 设置查第一页
        // latLonPoint was just constructed, so this check always passes.
        if (latLonPoint != null) {
            try {
                poiSearch = new PoiSearch(this, query);
            } catch (AMapException e) {
                e.printStackTrace();
            }
            poiSearch.setOnPoiSearchListener(this);
            // Restricts results to a circle of the given radius around the stored coordinate.
            poiSearch.setBound(new PoiSearch.SearchBound(latLonPoint, 3000000, true));// 设置搜索区域点以及半径
            poiSearch.searchPOIAsyn();
        }

    }
    private PoiSearch poiSearch;
    private int currentPage = 0;// 当前页面，从0开始计数
    private PoiResult poiResult; // poi返回的结果
    /**
     * Rows behind the list; replaced by each accepted result and read by onItemClick.
     */
    List<PoiItem> poiItems = new ArrayList<>();
    private LatLonPoint latLonPoint;
    SharePrefHelper mSh = SharePrefHelper.getInstance();
    private String POI_SEARCH_TYPE = "汽车服务|汽车销售|" +
            "汽车维修|摩托车服务|餐饮服务|购物服务|生活服务|体育休闲服务|医疗保健服务|" +
            "住宿服务|风景名胜|商务住宅|政府机构及社会团体|科教文化服务|交通设施服务|" +
            "金融保险服务|公司企业|道路附属设施|地名地址信息|公共设施";

    /**
     * A result is kept only when its query equals the current query field, and every keystroke
     * replaces that field. So a slow reply for "ab" that arrives after "abc" was typed is dropped.
     * Non-empty items replace the adapter contents. Empty results that come with suggested cities
     * show nothing, and every other failure shows the no_result message.
     */
    @Override
    public void onPoiSearched(PoiResult result, int rcode) {
        if (rcode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getQuery() != null) {// 搜索poi的结果
                if (result.getQuery().equals(query)) {	// 是否是同一条
                    poiResult = result;
                    poiItems = poiResult.getPois(); // 取得第一页的poiitem数据，页数从数字0开始
                    List<SuggestionCity> suggestionCities = poiResult
                            .getSearchSuggestionCitys(); // 当搜索不到poiitem数据时，会返回含有搜索关键字的城市信息
                    adapter.clear();
                    if (poiItems != null && poiItems.size() > 0) {
                        adapter.addList(poiItems);
                    } else if (suggestionCities != null
                            && suggestionCities.size() > 0) {

                    } else {
                        Tools.showInfo(this,R.string.no_result);
                    }
                }
            } else {
                Tools.showInfo(this,R.string.no_result);
            }
        } else {
            Tools.showInfo(this,R.string.no_result);
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }
    @Override
    public void onClick(View v) {
        // Only img_back reaches here, through the listener the ViewBinder installs.
        switch (v.getId()){
            case R.id.img_back:
                finish();
                break;
        }
    }
}
