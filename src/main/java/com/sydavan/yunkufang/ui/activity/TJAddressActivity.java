/*
 * Lets the user pick an address on an AMap map. Location fixes reach onLocationChanged, which
 * places a marker, saves the coordinates and starts a reverse geocode. onRegeocodeSearched makes
 * the first nearby POI the current choice and, unless isUpdate is set, starts a POI search with
 * the formatted address whose results fill the list. Dragging the map reverse geocodes the new
 * centre through onCameraChangeFinish. Tapping the shown address or a list row stores or returns
 * the PoiItem and leaves for the screen chosen by the intent's extras.
 */
package com.sydavan.yunkufang.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.Projection;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.mvp.BaseActivity;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.framwork.utils.tool.Tools;
import com.sydavan.yunkufang.ui.adapter.MapAddressAdapter;
import com.sydavan.yunkufang.ui.contract.TJAddressContract;
import com.sydavan.yunkufang.ui.presenter.TJAddressPstImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * 地址位置选择：定位、逆地理编码并列出附近的POI供选择
 */
public class TJAddressActivity extends BaseActivity<TJAddressPstImpl> implements TJAddressContract.TJAddressView, LocationSource, View.OnClickListener,
        AMapLocationListener, AMap.OnMapTouchListener,
        AMap.OnCameraChangeListener, GeocodeSearch.OnGeocodeSearchListener,
        PoiSearch.OnPoiSearchListener, MapAddressAdapter.ItemClickListener {
    /**
     * The fields from mapView to img_cur are filled by the view binder when ButterKnife.bind runs,
     * so they are null until doBeforeInitView has bound them.
     */
    MapView mapView;
    ListView mAttendanceAddressListView;
    TextView tv_search;
    ImageView img_back;
    ImageView mEnterPriseMap_location;
    LinearLayout linear;
    TextView tv_locwz;
    ImageView img_cur;

    /**
     * Map controller taken from mapView in initView; every later map call goes through it.
     */
    private AMap aMap;
    /**
     * Callback handed in by AMap through activate and set to null in deactivate; onLocationChanged
     * ignores fixes while it is null.
     */
    private LocationSource.OnLocationChangedListener mListener;
    /**
     * Created lazily in activate and set back to null in deactivate, so the location buttons do
     * nothing while location is deactivated.
     */
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    /**
     * True until the first touch on the map; it chooses between animating the camera along with
     * the marker and only moving the marker.
     */
    boolean useMoveToLocationWithMapMode = true;
    GeocodeSearch geocoderSearch;
    //定位点marker
    Marker locationMarker;
    /**
     * Cached on first use in startMoveLocationAndMap, where it only gates the pixel pinning step.
     */
    Projection projection;
    private MapAddressAdapter mMapAddressAdapter;
    /**
     * Address shown in tv_locwz, taken from the latest successful reverse geocode; the rela_loc
     * click hands it on, and it stays null until the first such result.
     */
    PoiItem poiItem;
    SharePrefHelper mSh;
    private boolean canMove = true;
    CameraPosition cameraPosition;
    float mapZoom;
    LatLng mapTarget;
    /**
     * Created by the first showProgressDialog call and reused afterwards.
     */
    private ProgressDialog progDialog = null;
    private String keyWord = "";
    private int currentPage = 0;
    /**
     * Query of the most recent POI search; onPoiSearched drops any result whose query is not equal
     * to it, so late results of an older search are ignored.
     */
    private PoiSearch.Query query;
    private PoiSearch poiSearch;
    private PoiResult poiResult;
    // 是否显示权限
    private boolean isShowPermission = true;
    //搜索得到的位置信息列表支持关键字
    List<PoiItem> poiItems = new ArrayList<PoiItem>();
    List<SuggestionCity> suggestionCities = new ArrayList<SuggestionCity>();
    /**
     * 为true时，搜索结果返回后把地图移到第一个结果
     */
    private boolean isUpdate=false;
    /**
     * Set by the location buttons and cleared by the next successful reverse geocode that runs a
     * search, which at the same time sets isUpdate so that search's result recenters the map.
     */
    private boolean isLocation=false;

    /**
     * One shared callback for the camera animations started in startMoveLocationAndMap; each call
     * overwrites its target.
     */
    MyCancelCallback myCancelCallback = new MyCancelCallback();
    /**
     * When an animation ends, normally or cut short, places the marker at the geographic target,
     * so the marker lands on the fix even if a touch interrupts the camera.
     */
    class MyCancelCallback implements AMap.CancelableCallback{
        LatLng targetLatlng;
        public void setTargetLatlng(LatLng targetLatlng){
            this.targetLatlng = targetLatlng;
        }
        @Override
        public void onFinish(){
            if(null != locationMarker && null != targetLatlng){
                locationMarker.setPosition(targetLatlng);
            }
        }

        @Override
        public void onCancel() {
            if(null != locationMarker && null != targetLatlng){
                locationMarker.setPosition(targetLatlng);
            }
        }
    }

    /**
     * Category filter passed to every PoiSearch.Query built in doSearchQuery, with categories
     * separated by '|'.
     */
    private String POI_SEARCH_TYPE="汽车服务|汽车销售|//汽车维修|摩托车服务|餐饮服务|购物服务|生活服务|体育休闲服务|医疗保健服务|//住宿服务|" +
            "风景名胜|商务住宅|政府机构及社会团体|科教文化服务|交通设施服务|//金融保险服务|公司企业|道路附属设施|地名地址信息|公共设施" ;


    @Override
    protected void doBeforeInitView() {
        // Order matters: the layout must be set before ButterKnife.bind looks up the views, and
        // mapView must be bound before its onCreate, which must run before getMap is used in
        // initView.
        setContentView(R.layout.activity_address_location);
        ButterKnife.bind(this);
        mapView.onCreate(getBundle());
    }

    @Override
    protected void initView() {
        // Pushes the top bar down by the status bar height so it does not sit under the status
        // bar.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) linear.getLayoutParams();
        layoutParams.setMargins(0, getStatusBarHeight(this), 0, 0);
        linear.setLayoutParams(layoutParams);
        mSh = SharePrefHelper.getInstance();
        //创建地图实例
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        aMap.setMapType(4);
        // The adapter starts with the empty poiItems list; results reach it later through
        // updateData.
        mMapAddressAdapter = new MapAddressAdapter(this, poiItems);
        mMapAddressAdapter.setItemClickListener(this);
        mAttendanceAddressListView.setAdapter(mMapAddressAdapter);
    }

    @Override
    protected void doAfterInitView() {
        //开启定位
        aMap.setLocationSource(this);
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        // With a location source set, enabling my-location makes AMap call activate, which starts
        // the location client. The built-in button is hidden because the layout's own location
        // buttons restart location.
        aMap.setMyLocationEnabled(true);
        // 监听地图触摸
        aMap.setOnMapTouchListener(this);
        // 监听地图视角变化
        aMap.setOnCameraChangeListener(this);
        try {
            geocoderSearch = new GeocodeSearch(this);
        } catch (AMapException e) {
            e.printStackTrace();
        }
        // Reverse geocode results come back through onRegeocodeSearched.
        geocoderSearch.setOnGeocodeSearchListener(this);
        mPresenter.getMapInfo();
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The MapView must follow the activity lifecycle so rendering pauses and resumes with it.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The map is torn down first, then the location client if one still exists.
        mapView.onDestroy();
        if (null != mlocationClient) {
            mlocationClient.onDestroy();
        }
    }

    @Override
    protected TJAddressPstImpl createPresenter() {
        return new TJAddressPstImpl();
    }

    @Override
    public void showInfo() {
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Fixes are ignored while location is deactivated, that is while mListener is null.
        if (mListener != null && amapLocation != null) {
            if (amapLocation != null
                    && amapLocation.getErrorCode() == 0) {
                LatLng curLatlng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                // On the first fix this creates a marker centred on the point (anchor 0.5, 0.5)
                // and jumps to zoom 17 without animation. Later fixes move the existing marker,
                // and the camera animates along only until the user has touched the map.
                if (locationMarker == null) {
                    locationMarker = aMap.addMarker(new MarkerOptions().position(curLatlng).icon(BitmapDescriptorFactory.defaultMarker(0.0f)).anchor(0.5f, 0.5f));
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(curLatlng, 17));
                } else {
                    if (useMoveToLocationWithMapMode) {
                        startMoveLocationAndMap(curLatlng);
                    } else {
                        startChangeLocation(curLatlng);
                    }
                }

                LatLonPoint latLonPoint = new LatLonPoint(curLatlng.latitude, curLatlng.longitude);
                //设置到本地
                mSh.setSearchLat(curLatlng.latitude+"");
                mSh.setSearchLng(curLatlng.longitude+"");
                RegeocodeQuery regeocodeQuery = new RegeocodeQuery(latLonPoint, 1000, GeocodeSearch.AMAP);
                // "all" asks for the extended result, which carries the nearby POIs that
                // onRegeocodeSearched reads.
                regeocodeQuery.setExtensions("all");
                geocoderSearch.getFromLocationAsyn(regeocodeQuery);//根据定位点获取到详细的位置信息
            } else {
                String errText = "定位失败," + amapLocation.getErrorCode() + ": "
                        + amapLocation.getErrorInfo();
                tv_locwz.setTextColor(getResources().getColor(R.color.text_ff723c));
                tv_locwz.setText(errText);

            }
        }
    }

    /**
     * Instant camera move with no animation, used by updateMapPoint.
     */
    private void changeCamera(CameraUpdate update) {
        aMap.moveCamera(update);
    }


    /**
     * 在不开地图移图模式下改变位置
     *
     * @param curLatlng
     */

    private void startChangeLocation(LatLng curLatlng) {
        // Skips setPosition when the marker already sits on the point.
        if (locationMarker != null) {
            LatLng curMarkerLatLng = locationMarker.getPosition();
            if (curMarkerLatLng == null || !curMarkerLatLng.equals(curLatlng)) {
                locationMarker.setPosition(curLatlng);
            }
        }
    }

    /**
     * 该方法为在开启地图模式情况下开始改变位置
     *
     * @param curLatlng
     */
    private void startMoveLocationAndMap(LatLng curLatlng) {
        if (projection == null) {
            projection = aMap.getProjection();
        }
        // Pins the marker to its current screen pixel so it stays still on screen while the camera
        // animates; MyCancelCallback then gives it the geographic target.
        if (locationMarker != null && projection != null) {
            LatLng markerLocation = locationMarker.getPosition();
            Point screenPosition = aMap.getProjection().toScreenLocation(markerLocation);
            locationMarker.setPositionByPixels(screenPosition.x, screenPosition.y);

        }
        myCancelCallback.setTargetLatlng(curLatlng);
        // Pans to curLatlng over 1000 ms, keeping the current zoom.
        aMap.animateCamera(CameraUpdateFactory.changeLatLng(curLatlng), 1000, myCancelCallback);
    }

    @Override
    public void onTouch(MotionEvent motionEvent) {
        // Any touch switches later position updates to marker-only moves and stops search results
        // from recentering the map while the user is dragging it.
        useMoveToLocationWithMapMode = false;
        isUpdate=false;

    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        mListener = onLocationChangedListener;
        // Only the first activate after creation or after deactivate builds and starts a client;
        // later calls just replace the listener.
        if (mlocationClient == null) {
            try {
                mlocationClient = new AMapLocationClient(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
            mLocationOption = new AMapLocationClientOption();
            mlocationClient.setLocationListener(this);
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为高精度模式
            mLocationOption.setInterval(2000);//设置定位间隔,单位毫秒
            mlocationClient.setLocationOption(mLocationOption);
            // Starts fixes every 2000 ms; onRegeocodeSearched stops them after the first
            // successful reverse geocode.
            mlocationClient.startLocation();
        }
    }

    @Override
    public void deactivate() {
        mListener = null;
        // Stops and destroys the client, then clears the field so the next activate creates a
        // fresh one.
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;

    }


    /**
     * 地图滑动监听事件
     *
     * @param cameraPosition
     */
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // Runs whenever a camera move ends, whether from dragging, the zoom buttons or the
        // animations above, and reverse geocodes the new centre.
        LatLonPoint latLonPoint = new LatLonPoint(cameraPosition.target.latitude, cameraPosition.target.longitude);
        LatLng curLatlng = new LatLng(cameraPosition.target.latitude, cameraPosition.target.longitude);
        if (useMoveToLocationWithMapMode) {
            startMoveLocationAndMap(curLatlng);
        } else {
            startChangeLocation(curLatlng);
        }
        RegeocodeQuery regeocodeQuery = new RegeocodeQuery(latLonPoint, 1000, GeocodeSearch.AMAP);
        regeocodeQuery.setExtensions("all");
        geocoderSearch.getFromLocationAsyn(regeocodeQuery);//根据定位点获取到详细的位置信息
    }

    /**
     * 位置信息回调
     *
     * @param regeocodeResult
     * @param i
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        // Any code other than 1000, or a place without nearby POIs, shows the failure text in the
        // text_ff723c colour.
        if (i == 1000 && !regeocodeResult.getRegeocodeAddress().getPois().isEmpty()) {
            Log.e("高德 逆地理编码 ", regeocodeResult.getRegeocodeAddress().getProvince()
                    + "----" + regeocodeResult.getRegeocodeAddress().getCity()
                    + "---" + regeocodeResult.getRegeocodeAddress().getCountry()
                    + "-----" + regeocodeResult.getRegeocodeAddress().getTownship()
                    + "---" + regeocodeResult.getRegeocodeAddress().getStreetNumber().getStreet()
                    + "---" + regeocodeResult.getRegeocodeAddress().getFormatAddress()//详细地址
                    + "====="+regeocodeResult.getRegeocodeAddress().getPois().toString());



            // The first POI of the result becomes the current choice. Province, city and district
            // are copied onto it so the shown text and the returned PoiItem carry the full region.
            poiItem = regeocodeResult.getRegeocodeAddress().getPois().get(0);
            poiItem.setProvinceName(regeocodeResult.getRegeocodeAddress().getProvince());
            poiItem.setCityName(regeocodeResult.getRegeocodeAddress().getCity());
            poiItem.setAdName(regeocodeResult.getRegeocodeAddress().getDistrict());
            tv_locwz.setTextColor(getResources().getColor(R.color.gry));
            // City, district and POI title are joined without separators.
            tv_locwz.setText(poiItem.getCityName() + poiItem.getAdName() + poiItem.getTitle());

            /**
             * 更新地图
             */
            if(!isUpdate){
                if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null
                        && regeocodeResult.getRegeocodeAddress().getFormatAddress() != null) {
                    doSearchQuery(regeocodeResult.getRegeocodeAddress().getFormatAddress(),"location");
                }
                // After a location-button request starts its search, isUpdate turns true so
                // onPoiSearched moves the map to the first result. Later reverse geocodes then
                // skip the list search until a touch or the location button clears isUpdate.
                if(isLocation){ //加载完定位
                    isUpdate=true;
                    isLocation=false;
                }
            }
            // Location stops after any successful reverse geocode, so periodic fixes last only
            // until the first address is found; the location buttons start them again.
            if (mlocationClient != null) {
                mlocationClient.stopLocation();//停止定位
            }
        } else {
            tv_locwz.setTextColor(getResources().getColor(R.color.text_ff723c));
            tv_locwz.setText("获取失败");
        }
    }

    //地理位置编码回调
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // Results are used only on success and only when their query equals the latest one. An
        // empty POI list falls back to suggested cities, and otherwise a no-result message is
        // shown.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getQuery() != null) {
                if (result.getQuery().equals(query)) {
                    poiResult = result;
                    // Replaces the list instance, so the adapter and onItemClick see the new
                    // items.
                    this.poiItems = poiResult.getPois();
                    if (poiItems == null) {
                        poiItems = new ArrayList<PoiItem>();
                    }
                    mMapAddressAdapter.updateData(poiItems);
                    List<SuggestionCity> suggestionCities = poiResult
                            .getSearchSuggestionCitys();
                    if (poiItems != null && poiItems.size() > 0) {
                        if(isUpdate){
                            updateMapPoint(poiItems.get(0).getLatLonPoint());
                        }
                    } else if (suggestionCities != null && suggestionCities.size() > 0) {
                        showSuggestCity(suggestionCities);
                    } else {
                        Tools.showInfo(TJAddressActivity.this, R.string.no_result);
                    }
                }
            } else {
                Tools.showInfo(TJAddressActivity.this, R.string.no_result);
            }
        } else {
            Tools.showInfo(TJAddressActivity.this, R.string.no_result);
        }
    }
    private void showSuggestCity(List<SuggestionCity> cities) {
        String infomation = "推荐城市\n";
        for (int i = 0; i < cities.size(); i++) {
            infomation += "城市名称:" + cities.get(i).getCityName() + "城市区号:"
                    + cities.get(i).getCityCode() + "城市编码:"
                    + cities.get(i).getAdCode() + "\n";
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    //放大或缩小地图大小
    public void scaleLargeMap(LatLng latLng, float zoomOut) {
        // Animated camera change to the given centre and zoom level.
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoomOut));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back: //返回
                finish();
                break;
            case R.id.mEnterPriseMap_location: //当前位置
            case R.id.img_cur: //当前位置
                // Restarts fixes only if a client exists. It also arms the isLocation/isUpdate
                // sequence so the next search result recenters the map.
                if (null != mlocationClient) {
                    mlocationClient.startLocation(); //启动定位
                    isUpdate=false;
                    isLocation=true;//开始更新地图
                }

                break;
            case R.id.rela_loc: //定位选择后
                // Does nothing until a reverse geocode has set poiItem. The first extra key found
                // decides the route: every key saves it through setChoiceAddr; FLAG also returns
                // it to the caller with result code 65537, the other keys bring the matching
                // screen to the front, and no key falls back to MainActivity.
                if (poiItem != null) {
                    if (getIntent().hasExtra("FLAG")) {
                        mSh.setChoiceAddr(poiItem);
                        Intent intent_cb = new Intent();
                        intent_cb.putExtra("poiItem", poiItem);
                        setResult(65537, intent_cb);
                        finish();
                    } else if (getIntent().hasExtra("FLAG_SET")) {
                        mSh.setChoiceAddr(poiItem);
                        Intent intent = new Intent(TJAddressActivity.this, EditAddrShopActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        startActivity(intent);
                        finish();
                    }else if (getIntent().hasExtra("RL")) {
                        mSh.setChoiceAddr(poiItem);
                        Intent intent = new Intent(TJAddressActivity.this, RLSubActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        startActivity(intent);
                        finish();
                    } else if (getIntent().hasExtra("TJ")) {
                        mSh.setChoiceAddr(poiItem);
                        Intent intent = new Intent(TJAddressActivity.this, MainActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        startActivity(intent);
                        finish();
                    }else if (getIntent().hasExtra("TJB")) {
                        mSh.setChoiceAddr(poiItem);
                        Intent intent = new Intent(TJAddressActivity.this, TJActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        startActivity(intent);
                        finish();
                    } else if (getIntent().hasExtra("CXSH")) {
                        mSh.setChoiceAddr(poiItem);
                        Intent intent = new Intent(TJAddressActivity.this, CreateAddrActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        startActivity(intent);
                        finish();
                    }else if (getIntent().hasExtra("MYTJ")) {
                        mSh.setChoiceAddr(poiItem);
                        Intent intent = new Intent(TJAddressActivity.this, MyTJActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        startActivity(intent);
                        finish();
                    } else {
                        mSh.setChoiceAddr(poiItem);
                        Intent intent = new Intent(TJAddressActivity.this, MainActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        startActivity(intent);
                        finish();
                    }


                }
                break;
            case R.id.tv_search:
                // Opens city search and passes on the first caller key found, with value 0. The
                // key order here differs from the rela_loc branch, which only matters if an intent
                // carries more than one key.
                if (getIntent().hasExtra("FLAG")) {
                    Intent intent = new Intent(TJAddressActivity.this, SearchCityActivity.class);
                    intent.putExtra("FLAG", 0);
                    startActivity(intent);
                    finish();
                } else  if (getIntent().hasExtra("RL")) {
                    Intent intent = new Intent(TJAddressActivity.this, SearchCityActivity.class);
                    intent.putExtra("RL", 0);
                    startActivity(intent);
                    finish();
                }else if (getIntent().hasExtra("CXSH")) {
                    Intent intent = new Intent(TJAddressActivity.this, SearchCityActivity.class);
                    intent.putExtra("CXSH", 0);
                    startActivity(intent);
                    finish();
                } else if (getIntent().hasExtra("TJ")) {
                    Intent intent = new Intent(TJAddressActivity.this, SearchCityActivity.class);
                    intent.putExtra("TJ", 0);
                    startActivity(intent);
                    finish();
                } else if (getIntent().hasExtra("TJB")) {
                    Intent intent = new Intent(TJAddressActivity.this, SearchCityActivity.class);
                    intent.putExtra("TJB", 0);
                    startActivity(intent);
                    finish();
                } else if (getIntent().hasExtra("MYTJ")) {
                    Intent intent = new Intent(TJAddressActivity.this, SearchCityActivity.class);
                    intent.putExtra("MYTJ", 0);
                    startActivity(intent);
                    finish();
                } else if (getIntent().hasExtra("FLAG_SET")) {
                    Intent intent = new Intent(TJAddressActivity.this, SearchCityActivity.class);
                    intent.putExtra("FLAG_SET", 0);
                    startActivity(intent);
                    finish();
                }else {
                    Intent intent = new Intent(TJAddressActivity.this, SearchCityActivity.class);
                    startActivity(intent);
                    finish();
                }
                break;
            case R.id.img_min: //获取到地图的zoom后缩小一级
                // Example: at zoom 17, img_min passes 16 and img_max passes 18; mapZoom is changed
                // before the call, so the new value is the one passed.
                cameraPosition = aMap.getCameraPosition();
                mapZoom = cameraPosition.zoom;
                mapTarget = cameraPosition.target;
                Log.d("TJAddressActivity", "onClick: small" + cameraPosition.target.latitude + ":" + mapZoom);
                scaleLargeMap(mapTarget, mapZoom -= 1);
                break;
            case R.id.img_max: //获取到地图的zoom后放大一级
                cameraPosition = aMap.getCameraPosition();
                mapZoom = cameraPosition.zoom;
                mapTarget = cameraPosition.target;
                Log.d("TJAddressActivity", "onClick: large" + cameraPosition.target.latitude + ":" + mapZoom);
                scaleLargeMap(mapTarget, mapZoom += 1);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(int position) {
        // Same routing as the rela_loc click, but it uses the tapped row of poiItems instead of
        // the reverse-geocoded poiItem.
        if (getIntent().hasExtra("FLAG")) {
            mSh.setChoiceAddr(poiItems.get(position));
            Intent intent = new Intent();
            intent.putExtra("poiItem", poiItems.get(position));
            setResult(65537, intent);
            finish();
        } else if (getIntent().hasExtra("FLAG_SET")) {
            mSh.setChoiceAddr(poiItems.get(position));
            Intent intent = new Intent(TJAddressActivity.this, EditAddrShopActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);
            finish();
        } else if (getIntent().hasExtra("RL")) {
            mSh.setChoiceAddr(poiItems.get(position));
            Intent intent = new Intent(TJAddressActivity.this, RLSubActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);
            finish();
        } else if (getIntent().hasExtra("TJ")) {
            mSh.setChoiceAddr(poiItems.get(position));
            Intent intent = new Intent(TJAddressActivity.this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);
            finish();
        }else if (getIntent().hasExtra("TJB")) {
            mSh.setChoiceAddr(poiItems.get(position));
            Intent intent = new Intent(TJAddressActivity.this, TJActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);
            finish();
        } else if (getIntent().hasExtra("CXSH")) {
            mSh.setChoiceAddr(poiItems.get(position));
            Intent intent = new Intent(TJAddressActivity.this, CreateAddrActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);
            finish();
        } else if (getIntent().hasExtra("MYTJ")) {
            mSh.setChoiceAddr(poiItems.get(position));
            Intent intent = new Intent(TJAddressActivity.this, MyTJActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);
            finish();
        } else {
            mSh.setChoiceAddr(poiItems.get(position));
            Intent intent = new Intent(TJAddressActivity.this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);
            finish();
        }
    }


    protected void doSearchQuery(String word,String from) {
        // Searches started from onRegeocodeSearched pass "location" and show no progress dialog;
        // any other source shows it.
        if(!from.equals("location")){
            showProgressDialog();
        }
        currentPage = 0;
        // A new query object on each call lets onPoiSearched tell this search's result from
        // earlier ones by equality.
        query = new PoiSearch.Query(word, POI_SEARCH_TYPE, "");
        try {
            poiSearch = new PoiSearch(this, query);
        } catch (AMapException e) {
            e.printStackTrace();
        }
        poiSearch.setOnPoiSearchListener(this);
        // Asynchronous; the result arrives in onPoiSearched.
        poiSearch.searchPOIAsyn();
    }

    //更新地图数据
    public void updateMapPoint(LatLonPoint point) {
        // Jumps without animation to the point at zoom 17, tilt 0 and bearing 0.
        changeCamera(
                CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(point.getLatitude(),point.getLongitude()), 17, 0, 0)));

        // clear removes every marker on the map, including the one held in locationMarker, before
        // a single marker is added at the point; locationMarker then holds that one.
        aMap.clear();

        locationMarker = aMap.addMarker(new MarkerOptions().position(new LatLng(point.getLatitude(), point.getLongitude())).icon(BitmapDescriptorFactory.defaultMarker(0.0f)));
    }


    /**
     * 显示进度条对话框
     */
    private void showProgressDialog() {
        if (progDialog == null)
            progDialog = new ProgressDialog(this);
        // Built once and reused; setCancelable(false) means back presses and outside touches do
        // not close it.
        progDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progDialog.setIndeterminate(false);
        progDialog.setCancelable(false);
        progDialog.setMessage("正在搜索:\n" + keyWord);
        progDialog.show();
    }

    /**
     * 隐藏进度条对话框
     */
    private void dissmissProgressDialog() {
        // Does nothing if the dialog was never created.
        if (progDialog != null) {
            progDialog.dismiss();
        }
    }


}
