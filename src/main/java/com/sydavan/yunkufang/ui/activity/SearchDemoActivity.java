/*
 * Runs an AMap POI search on every edit of a text box and only logs what comes back. For non-empty
 * text onTextChanged shows the delete icon and calls doSearchQuery, which builds a first-page query
 * of up to 30 items filtered by POI_SEARCH_TYPE and bounded around the coordinate saved in
 * SharePrefHelper.
 * onPoiSearched keeps the result only if its query equals the latest one and stores its items in
 * poiItems. Nothing is displayed beyond log output.
 */
package com.sydavan.yunkufang.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.mvp.BaseActivity;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.ui.contract.SearchCityContract;
import com.sydavan.yunkufang.ui.presenter.SearchCityPstimpl;

import java.util.List;

public class SearchDemoActivity extends BaseActivity<SearchCityPstimpl>  implements SearchCityContract.SearchCityView, View.OnClickListener, TextWatcher, PoiSearch.OnPoiSearchListener {



    @Bind(R.id.search_edit_text)
    EditText inputText;
    @Bind(R.id.search_edit_delete)
    ImageView buttonDelete;

    @Override
    protected void doBeforeInitView() {
        setContentView(R.layout.demosearch);
        // Binding after setContentView lets the ViewBinder find search_edit_text and
        // search_edit_delete; initView depends on both fields being set.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        buttonDelete.setOnClickListener(this);
        inputText.addTextChangedListener(this);
    }

    @Override
    protected void doAfterInitView() {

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
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // For any non-empty sequence the delete icon is shown and a new search starts; empty
        // text hides the icon. keyWord is read again from inputText inside
        // doSearchQuery.
        if (charSequence != null && charSequence.length() > 0) {
            buttonDelete.setVisibility(View.VISIBLE);
            keyWord = charSequence.toString().trim();
            doSearchQuery();
        } else {
            buttonDelete.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onClick(View v) {

    }
    private PoiSearch.Query query;
    private String keyWord;
    private PoiSearch poiSearch;
    private int currentPage = 0;// 当前页面，从0开始计数
    private PoiResult poiResult; // poi返回的结果
    private List<PoiItem> poiItems;
    private LatLonPoint latLonPoint;
    private final int ADDRESS_LOCATION_GET = 3242;
    SharePrefHelper mSh = SharePrefHelper.getInstance();
    private String POI_SEARCH_TYPE = "汽车服务|汽车销售|" +
            "汽车维修|摩托车服务|餐饮服务|购物服务|生活服务|体育休闲服务|医疗保健服务|" +
            "住宿服务|风景名胜|商务住宅|政府机构及社会团体|科教文化服务|交通设施服务|" +
            "金融保险服务|公司企业|道路附属设施|地名地址信息|公共设施";

    protected void doSearchQuery() {
        // The centre comes from getLat and getLng, not the getSearchLat and getSearchLng pair used
        // by SearchCityActivity; a stored value that is not a number makes parseDouble throw.
        String time = mSh.getLat();
        String time1 = mSh.getLng();
        latLonPoint = new LatLonPoint(Double.parseDouble(time), Double.parseDouble(time1));
        keyWord = inputText.getText().toString().trim();
        currentPage = 0;
        query = new PoiSearch.Query(keyWord,  POI_SEARCH_TYPE,"");// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
         query.setPageSize(30);// 设置每页最多返回多少条poiitem
        query.setPageNum(currentPage);// 设置查第一页
        if (latLonPoint != null) {
            try {
                poiSearch = new PoiSearch(this, query);
            } catch (AMapException e) {
                e.printStackTrace();
            }
            poiSearch.setOnPoiSearchListener(this);
            // The bound is a circle of radius 3000 around the stored coordinate, much smaller than
            // the one SearchCityActivity passes.
            poiSearch.setBound(new PoiSearch.SearchBound(latLonPoint, 3000, true));// 设置搜索区域点以及半径
            poiSearch.searchPOIAsyn();
        }

    }

    @Override
    public void onPoiSearched(PoiResult result, int code) {
        if (code == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getQuery() != null) {// 搜索poi的结果
                Log.e("aaaa","搜索的code为===="+code+"result数量=="+result.getPois().size());
                // Replies to superseded queries fail this equality check and are ignored, because
                // each edit replaces query.
                if (result.getQuery().equals(query)) {	// 是否是同一条
                    poiResult = result;
                    Log.e("bbbb","搜索的code为===="+code+" result数量=="+poiResult.getPois().size());
                    poiResult.getSearchSuggestionCitys(); // 当搜索不到poiitem数据时，会返回含有搜索关键字的城市信息
                    // The previous list is emptied before poiItems is pointed at the new result's
                    // list.
                    if (poiItems != null && poiItems.size() > 0) {
                        poiItems.clear();
                    }
                    poiItems = poiResult.getPois();
                    // Each item is only logged; nothing is shown to the user.
                    for(int i = 0;i<poiItems.size();i++){
                        Log.e("result",poiItems.get(i).toString());
                    }
                }
            } else {
                Log.e("enpty","没有搜索结果");
            }
        } else {
            Log.e("ccc","搜索出现错误");
        }
    }
    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

}
