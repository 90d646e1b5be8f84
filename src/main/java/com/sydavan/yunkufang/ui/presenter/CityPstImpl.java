/*
 * Finds the user's current city with the AMap location client and loads a city list from the
 * server. Both public methods build a new client with the default options and start continuous
 * positioning. The listener then reports the city to the view, or the province when the city is
 * empty, and stops the client. The info field, set only by getinfo, decides whether the listener
 * also passes the name and coordinates to getDataFragment. getCityList also posts the token for
 * the city list and answers with code 0 and the data, or 1 on failure.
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
import com.sydavan.yunkufang.modle.CityEntity;
import com.sydavan.yunkufang.network.BaseResponse;
import com.sydavan.yunkufang.network.JsonCallback;
import com.sydavan.yunkufang.network.RequestMaker;
import com.sydavan.yunkufang.ui.contract.CityListContract;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class CityPstImpl extends BasePresenter<CityListContract.CityView> implements CityListContract.CityPresenter {
    /**
     * Null until getinfo is called. getCityList does not change it, so if an earlier getinfo set a
     * non-empty value, a later getCityList still triggers getDataFragment.
     */
    String info;
    /**
     * Replaced by a new client on every initLocation call, which destroys the old one first.
     */
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;
    private SharePrefHelper mSh = SharePrefHelper.getInstance();

    @Override
    public void getCityList() {
        // initLocation already sets locationOption to the default options, so startLocation
        // applies those.
        initLocation();
        if (null == locationOption) {
            locationOption = new AMapLocationClientOption();
        }
        // Positioning starts before the request is sent, so the current-city callback and the
        // city-list result arrive independently and in either order.
        startLocation();
        Map<String, String> map = new HashMap<>();
        map.put("token", mSh.getUserToken());
        RequestMaker.doPost(map, "/app/rest/citylist/", this, new JsonCallback<BaseResponse<CityEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<CityEntity>> response) {
                BaseResponse<CityEntity> body = response.body();
                if (body.getStatus().equals("200")) {
                    CityEntity cityList = body.getData();
                    // Code 0 passes the data on as returned, even if it is null. A status other
                    // than "200" or a request error gives code 1.
                    getView().getCityToList(0, cityList);
                } else {
                    getView().getCityToList(1, null);
                }
            }

            @Override
            public void onError(Response<BaseResponse<CityEntity>> response) {
                super.onError(response);
                getView().getCityToList(1, null);
            }
        });
    }

    @Override
    public void getinfo(String info) {
        this.info = info;
        initLocation();
        if (null == locationOption) {
            locationOption = new AMapLocationClientOption();
        }
        startLocation();
    }

    /**
     * initLocation must run first, because this uses the locationClient and locationOption it
     * sets.
     */
    private void startLocation() {
        // 设置定位参数
        locationClient.setLocationOption(locationOption);
        // 启动定位
        locationClient.startLocation();
    }

    private void initLocation() {
        // 初始化client
        if (null != locationClient) {
            locationClient.onDestroy();
            locationClient = null;
        }
        try {
            locationClient = new AMapLocationClient(App.getMContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        locationOption = getDefaultOption();
        // 设置定位参数
        locationClient.setLocationOption(locationOption);
        // 设置定位监听
        locationClient.setLocationListener(locationListener);
    }

    /**
     * The client calls this for each fix. With the default options that is about every 2000 ms,
     * until a fix carrying a city or province name stops it.
     */
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation loc) {
            if (null != loc) {
                //解析定位结果
                StringBuffer sb = new StringBuffer();
                //errCode等于0代表定位成功，其他的为定位失败
                if (loc.getErrorCode() == 0) {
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
                sb.append("***定位质量报告***").append("\n");
                sb.append("* WIFI开关：").append(loc.getLocationQualityReport().isWifiAble() ? "开启" : "关闭").append("\n");
                sb.append("* GPS星数：").append(loc.getLocationQualityReport().getGPSSatellites()).append("\n");
                sb.append("* 网络类型：" + loc.getLocationQualityReport().getNetworkType()).append("\n");
                sb.append("* 网络耗时：" + loc.getLocationQualityReport().getNetUseTime()).append("\n");
                sb.append("****************").append("\n");
                sb.toString();
                String Province = loc.getProvince();
                String City = loc.getCity();
                loc.getDistrict();

                // City wins over province: a fix with an empty city but a set province reports the
                // province instead. A fix with neither keeps the client running, so later fixes
                // are tried.
                if (!StringUtil.isNullOrEmpty(City)) {
                    getView().getCurCity(City);
                    // Coordinates go to the view only when info is non-empty, that is, after
                    // getinfo was called with a value.
                    if (!StringUtil.isNullOrEmpty(info))
                        getView().getDataFragment(City,loc.getLatitude(),loc.getLongitude());
                    locationClient.stopLocation();
                } else if (!StringUtil.isNullOrEmpty(Province)) {
                    getView().getCurCity(Province);
                    if (!StringUtil.isNullOrEmpty(info))
                        getView().getDataFragment(Province,loc.getLatitude(),loc.getLongitude());
                    locationClient.stopLocation();
                }
            } else {
                Log.e("aaaaaa", "定位失败，loc is null");
            }
        }
    };

    /**
     * 默认的定位参数
     */
    private AMapLocationClientOption getDefaultOption() {
        // High-accuracy mode with a 30000 ms network timeout and a 2000 ms interval, returning
        // address details. setOnceLocation(false) keeps the client reporting, which is why the
        // listener stops it once a usable name arrives.
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为高精度模式
        mOption.setGpsFirst(false);//设置是否gps优先
        mOption.setHttpTimeOut(30000);//设置网络请求超时时间
        mOption.setInterval(2000);//设置定位间隔
        mOption.setNeedAddress(true);//设置是否返回逆地理地址信息
        mOption.setOnceLocation(false);//设置是否单次定位
        mOption.setOnceLocationLatest(false);//设置是否等待wifi刷新
        // setLocationProtocol is static, so HTTP applies to every AMapLocationClientOption, not
        // only mOption.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//设置网络请求的协议
        mOption.setSensorEnable(false);//设置是否使用传感器
        mOption.setWifiScan(true); //设置是否开启wifi扫描
        mOption.setLocationCacheEnable(true); //设置是否使用缓存定位
        mOption.setGeoLanguage(AMapLocationClientOption.GeoLanguage.DEFAULT);//设置逆地理信息的语言
        return mOption;
    }
}
