/*
 * Drives the main screen. It starts an AMap location client on request and, once a fix with a
 * province or city arrives, stores it in shared preferences and hands it to the view. It also
 * posts requests for version info, update-patch info, first-page counts, H5 page addresses, and
 * for saving a province and city. Every request builds a string map, posts it through RequestMaker
 * with this presenter, and answers the view through a matching callback whose first argument is 0
 * on success and 1 on failure. Locating must go through getinfo, which runs initLocation before
 * startLocation so the client and listener exist before starting.
 */
package com.sydavan.yunkufang.ui.presenter;

import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.sydavan.yunkufang.App;
import com.sydavan.yunkufang.framwork.mvp.BasePresenter;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.framwork.utils.StringUtil;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.modle.entity.AppEntity;
import com.sydavan.yunkufang.modle.entity.HtmlEntity;
import com.sydavan.yunkufang.modle.entity.SaveDisEntity;
import com.sydavan.yunkufang.modle.entity.TJEntity;
import com.sydavan.yunkufang.network.BaseResponse;
import com.sydavan.yunkufang.network.JsonCallback;
import com.sydavan.yunkufang.network.RequestMaker;
import com.sydavan.yunkufang.ui.contract.MainContract;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class MainPstImpl extends BasePresenter<MainContract.MainView>  implements MainContract.MainPresenter {

    /**
     * Assigned only in initLocation and stopped by the listener after the first usable fix, so it
     * stays null until getinfo is called with 0.
     */
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;
    /**
     * Preferences singleton that supplies the user token for requests and receives the located
     * province, city and coordinates.
     */
    private SharePrefHelper mSh = SharePrefHelper.getInstance();

    /**
     * Parses info as an int, so a non-numeric string throws NumberFormatException; only 0 starts
     * locating and any other value does nothing. Each call with 0 builds a new client through
     * initLocation.
     */
    @Override
    public void getinfo(String info) {
        /*
        * 启动定位
        * */
        int position = Integer.parseInt(info);
        if (position == 0) {
            initLocation();
            //启动定位
            if(null == locationOption)
                locationOption = new AMapLocationClientOption();
            startLocation();
        }
    }

    /**
     * Posts the token and type to the version endpoint. The view gets 0 with the entity only for
     * status "200" with non-null data, and 1 with null for a non-200 status, null data or a
     * transport error.
     */
    @Override
    public void reqAppUpdate(String type) {
        Map<String, String> map = new HashMap<>();
        map.put("token",mSh.getUserToken());
        map.put("type",type);
        RequestMaker.doPost(map, "/app/rest/version", this, new JsonCallback<BaseResponse<AppEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<AppEntity>> response) {
                BaseResponse<AppEntity> body = response.body();
                if(body.getStatus().equals("200")){
                    AppEntity user =  body.getData();
                    if(user != null){
                        getView().getAppUpdateInfo(0,user);
                    }else{
                        getView().getAppUpdateInfo(1,null);
                    }
                }else{
                    getView().getAppUpdateInfo(1,null);
                }
            }
            @Override
            public void onError(Response<BaseResponse<AppEntity>> response) {
                // The shared callback handling in super runs first, then the view is told of the
                // failure.
                super.onError(response);
                getView().getAppUpdateInfo(1,null);
            }
        });
    }

    /**
     * Same flow as reqAppUpdate, but it sends an empty map, so no token goes out, and it reports
     * through getAppUpdateDexInfo.
     */
    @Override
    public void reqAppUpdateDex() {
        Map<String, String> map = new HashMap<>();
        RequestMaker.doPost(map, "/app/rest/updates", this, new JsonCallback<BaseResponse<AppEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<AppEntity>> response) {
                BaseResponse<AppEntity> body = response.body();
                if(body.getStatus().equals("200")){
                    AppEntity user =  body.getData();
                    if(user != null){
                        getView().getAppUpdateDexInfo(0,user);
                    }else{
                        getView().getAppUpdateDexInfo(1,null);
                    }
                }else{
                    getView().getAppUpdateDexInfo(1,null);
                }
            }
            @Override
            public void onError(Response<BaseResponse<AppEntity>> response) {
                super.onError(response);
                getView().getAppUpdateDexInfo(1,null);
            }
        });
    }
    /**
     * 启动定位
     */
    private void startLocation(){
        // 设置定位参数
        locationClient.setLocationOption(locationOption);
        // 启动定位
        locationClient.startLocation();
    }

    /**
     * Receives a fix every 2000 ms, because once-location is off in getDefaultOption, until one
     * carries a city or a province. The built report only goes to the log. With a city, the city
     * is passed as the third argument. Otherwise the province is passed there, so province P with
     * an empty city gives getDataFragment(P, empty, P, lat, lng).
     */
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation loc) {
            // A null location is only logged; the client keeps running and the next interval tries
            // again.
            if(null != loc){
                StringBuffer sb = new StringBuffer();
                //errCode等于0代表定位成功，其他的为定位失败
                if(loc.getErrorCode() == 0){
                    sb.append("定位成功" + "\n");
                    sb.append("定位类型: " + loc.getLocationType() + "\n");
                    sb.append("经    度    : " + loc.getLongitude() + "\n");
                    sb.append("纬    度    : " + loc.getLatitude() + "\n");
                    sb.append("精    度    : " + loc.getAccuracy() + "米" + "\n");
                    sb.append("提供者    : " + loc.getProvider() + "\n");

                    sb.append("速    度    : " + loc.getSpeed() + "米/秒" + "\n");
                    sb.append("角    度    : " + loc.getBearing() + "\n");
                    // 获取当前提供定位服务的卫星个数
                    sb.append("星    数    : " + loc.getSatellites() + "\n");
                    sb.append("国    家    : " + loc.getCountry() + "\n");
                    sb.append("省            : " + loc.getProvince() + "\n");
                    sb.append("市            : " + loc.getCity() + "\n");
                    sb.append("城市编码 : " + loc.getCityCode() + "\n");
                    sb.append("区            : " + loc.getDistrict() + "\n");
                    sb.append("区域 码   : " + loc.getAdCode() + "\n");
                    sb.append("地    址    : " + loc.getAddress() + "\n");
                    sb.append("兴趣点    : " + loc.getPoiName() + "\n");
                } else {
                    //定位失败
                    sb.append("定位失败" + "\n");
                    sb.append("错误码:" + loc.getErrorCode() + "\n");
                    sb.append("错误信息:" + loc.getErrorInfo() + "\n");
                    sb.append("错误描述:" + loc.getLocationDetail() + "\n");
                }
                // The quality report is appended for both successful and failed fixes.
                sb.append("***定位质量报告***").append("\n");
                sb.append("* WIFI开关：").append(loc.getLocationQualityReport().isWifiAble() ? "开启":"关闭").append("\n");
                sb.append("* GPS星数：").append(loc.getLocationQualityReport().getGPSSatellites()).append("\n");
                sb.append("* 网络类型：" + loc.getLocationQualityReport().getNetworkType()).append("\n");
                sb.append("* 网络耗时：" + loc.getLocationQualityReport().getNetUseTime()).append("\n");
                sb.append("****************").append("\n");

                //解析定位结果，
                String result = sb.toString();
                Log.e("TAG-----RESULT", result);
                String provice = loc.getProvince();
                String dwCity = loc.getCity();
                // Written on every callback, before the checks below, so whatever the SDK
                // returned, even an empty value, replaces the stored province and city.
                mSh.setProvice(provice);
                mSh.setDWCity(dwCity);
                if(!StringUtil.isNullOrEmpty(dwCity)){
                    // Coordinates, and the province (saved through setCity), are cached only while
                    // no city has been stored yet; later fixes leave them unchanged.
                    if(mSh.getCity() == null){
                        //缓存一份
                        mSh.setLng(""+loc.getLongitude());
                        mSh.setLat(""+loc.getLatitude());
                        mSh.setCity(provice);
                    }
                    // The city fills the third slot, and stopping here ends the repeating updates
                    // once a city is known.
                    getView().getDataFragment(provice,dwCity,dwCity,loc.getLatitude(),loc.getLongitude());
                    locationClient.stopLocation();
                }else if(!StringUtil.isNullOrEmpty(provice)){
                    if(mSh.getCity() == null){
                        //缓存一份
                        mSh.setLng(""+loc.getLongitude());
                        mSh.setLat(""+loc.getLatitude());
                        mSh.setCity(provice);
                    }
                    getView().getDataFragment(provice,dwCity,provice,loc.getLatitude(),loc.getLongitude());
                    locationClient.stopLocation();
                }
                else{
                    // Neither value is present, so return without stopping, and the client tries
                    // again after the next 2000 ms interval.
                    return ;
                }
            } else {
                Log.e("TAG-----RESULT", "定位失败，loc is null");
            }
        }

    };


    //初始化定位
    private void initLocation(){
        // The option and listener are attached here, so startLocation only has to apply the option
        // again and start.
        try {
            //初始化client
            locationClient = new AMapLocationClient(App.getMContext());
        }catch (Exception e){
            e.printStackTrace();
        }
        //设置定位参数
        locationOption = getDefaultOption();
        // 设置定位参数
        locationClient.setLocationOption(locationOption);
        // 设置定位监听
        locationClient.setLocationListener(locationListener);
    }


    /**
     * Builds the option for every client: high-accuracy mode without GPS priority, and continuous
     * updates every 2000 ms. It sets a 30000 ms (30 s) network timeout and turns on
     * reverse-geocoded addresses so province and city are filled. Wi-Fi scanning and cached
     * locations are on, and sensors are off.
     */
    private AMapLocationClientOption getDefaultOption(){
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为高精度模式
        mOption.setGpsFirst(false);//设置是否gps优先
        mOption.setHttpTimeOut(30000);//设置网络请求超时时间
        mOption.setInterval(2000);//设置定位间隔
        mOption.setNeedAddress(true);//设置是否返回逆地理地址信息
        mOption.setOnceLocation(false);//设置是否单次定位
        mOption.setOnceLocationLatest(false);//设置是否等待wifi刷新
        // setLocationProtocol is static, so HTTP applies to all location clients, not just this
        // option object.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//设置网络请求的协议
        mOption.setSensorEnable(false);//设置是否使用传感器
        mOption.setWifiScan(true); //设置是否开启wifi扫描
        mOption.setLocationCacheEnable(true); //设置是否使用缓存定位
        mOption.setGeoLanguage(AMapLocationClientOption.GeoLanguage.DEFAULT);//设置逆地理信息的语言
        return mOption;
    }
    /**
     * Posts an empty map for the first-page counts. Unlike the other requests, a "200" status
     * reports 0 with whatever data came back, even null.
     */
    @Override
    public void reqMainTJ() {
        Map<String, String> map = new HashMap<>();
        RequestMaker.doPost(map, "/app/count/first-page-count", this, new JsonCallback<BaseResponse<TJEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<TJEntity>> response) {
                BaseResponse<TJEntity> body = response.body();
                if(body.getStatus().equals("200")){
                    TJEntity user =  body.getData();
                    getView().getTJCount(0,user);
                }else{
                    getView().getTJCount(1,null);
                }
            }
            @Override
            public void onError(Response<BaseResponse<TJEntity>> response) {
                super.onError(response);
                getView().getTJCount(1,null);
            }
        });
    }

    /**
     * Posts the token for the H5 page addresses. It reports 0 with the entity only for status
     * "200" with non-null data, otherwise 1 with null.
     */
    @Override
    public void reqH5Url() {
        Map<String, String> map = new HashMap<>();
        map.put("token",mSh.getUserToken());
        RequestMaker.doPost(map, "/app/rest/htmls", this, new JsonCallback<BaseResponse<HtmlEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<HtmlEntity>> response) {
                BaseResponse<HtmlEntity> body = response.body();
                if(body.getStatus().equals("200")){
                    HtmlEntity alipay =  body.getData();
                    if(alipay != null){
                        getView().getH5Url(0,alipay);
                    }else{
                        getView().getH5Url(1,null);
                    }
                }else{
                    getView().getH5Url(1,null);
                }
            }
            @Override
            public void onError(Response<BaseResponse<HtmlEntity>> response) {
                super.onError(response);
                getView().getH5Url(1,null);
            }
        });

    }

    /**
     * Sends the token, province and city through doCoolAnswerPost to an absolute address rather
     * than a relative path. On "200" the view gets 0 with the data as returned, otherwise 1 with
     * null.
     */
    @Override
    public void reqSaveDis(String province_name,String city_name) {
        Map<String, String> map = new HashMap<>();
        map.put("token",mSh.getUserToken());
        map.put("province_name",province_name);
        map.put("city_name",city_name);
        RequestMaker.doCoolAnswerPost(map, "https://api-innovate.example/shop/real-area/save", this, new JsonCallback<BaseResponse<SaveDisEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<SaveDisEntity>> response) {
                BaseResponse<SaveDisEntity> body = response.body();
                if(body.getStatus().equals("200")){
                    SaveDisEntity savedis =  body.getData();
                    getView().getSaveResult(0,savedis);
                }else{
                    getView().getSaveResult(1,null);
                    // A non-200 reply also shows the server's message as a toast when it is
                    // non-empty; transport errors in onError show no toast.
                    if(!StringUtil.isNullOrEmpty(body.message)){
                        new ToastUtil(App.getMContext(),body.message).show();
                    }
                }
            }
            @Override
            public void onError(Response<BaseResponse<SaveDisEntity>> response) {
                super.onError(response);
                getView().getSaveResult(1,null);
            }
        });

    }

}
