/*
 * Backs a shop-type screen with four independent server calls: the category list, a lookup from
 * city name to area, a vote on an item, and the paged store search. Each builds a string map,
 * posts it through RequestMaker with this presenter as owner, and reports to its own view method
 * using 0 for success and 1 for failure. The search adds 2 for an empty list and passes isMore
 * through. Only vote shows a fixed toast when it fails.
 */
package com.sydavan.yunkufang.ui.presenter;

import com.sydavan.yunkufang.App;
import com.sydavan.yunkufang.framwork.mvp.BasePresenter;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.modle.entity.CityIdEntity;
import com.sydavan.yunkufang.modle.entity.ShopEntity;
import com.sydavan.yunkufang.modle.entity.ShopTypeEntity;
import com.sydavan.yunkufang.network.BaseResponse;
import com.sydavan.yunkufang.network.JsonCallback;
import com.sydavan.yunkufang.network.RequestMaker;
import com.sydavan.yunkufang.ui.contract.ShopTypeContract;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class ShopTypePstImpl extends BasePresenter<ShopTypeContract.ShopTypeView> implements ShopTypeContract.ShopTypePresenter {
    SharePrefHelper mSh = SharePrefHelper.getInstance();

    @Override
    public void reqList() {
        Map<String, String> map = new HashMap<>();
        map.put("token", mSh.getUserToken());
        // Only the token is sent, with no type field; the reply feeds getListData with 0 and the
        // data, or 1 and null.
        RequestMaker.doPost(map, "/app/rest/categorylist", this, new JsonCallback<BaseResponse<ShopTypeEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ShopTypeEntity>> response) {
                BaseResponse<ShopTypeEntity> baseResponse = response.body();
                if (baseResponse.getStatus().equals("200")) {
                    ShopTypeEntity user = baseResponse.getData();
                    getView().getListData(0, user);
                }else{
                    getView().getListData(1, null);

                }
            }

            @Override
            public void onError(Response<BaseResponse<ShopTypeEntity>> response) {
                super.onError(response);
                getView().getListData(1, null);

            }
        });
    }

    @Override
    public void reqByCity(String city_name) {
        Map<String, String> map = new HashMap<>();
        map.put("token", mSh.getUserToken());
        map.put("city_name", city_name);
        // The city name goes to the getarea endpoint; on status 200 the returned CityIdEntity is
        // passed on even if it is null.
        RequestMaker.doPost(map, "/app/rest/getarea", this, new JsonCallback<BaseResponse<CityIdEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<CityIdEntity>> response) {
                BaseResponse<CityIdEntity> baseResponse = response.body();
                if (baseResponse.getStatus().equals("200")) {
                    CityIdEntity user = baseResponse.getData();
                    getView().getCityList(0, user);
                }else{
                    getView().getCityList(1,null);
                }
            }

            @Override
            public void onError(Response<BaseResponse<CityIdEntity>> response) {
                super.onError(response);
                getView().getCityList(1,null);

            }
        });
    }

    /**
     * 投票//点赞
     */
    @Override
    public void vote(String id, String type) {
        Map<String, String> map = new HashMap<>();
        map.put("token", mSh.getUserToken());
        map.put("id", id);
        map.put("type", type);
        // Data is typed as a plain String; only the status decides the result sent to
        // voteCallback, 0 or 1.
        RequestMaker.doPost(map, "/app/vote/add", this, new JsonCallback<BaseResponse<String>>() {
            @Override
            public void onSuccess(Response<BaseResponse<String>> response) {
                BaseResponse<String> baseResponse = response.body();
                if (baseResponse.getStatus().equals("200")) {
                    getView().voteCallback(0);
                }else{
                    // A non-200 status and a transport error both show the same fixed toast and
                    // report 1, so the view cannot tell them apart.
                    new ToastUtil(App.getMContext(), "点赞失败").show();
                    getView().voteCallback(1);
                }
            }

            @Override
            public void onError(Response<BaseResponse<String>> response) {
                super.onError(response);
                new ToastUtil(App.getMContext(), "点赞失败").show();
                getView().voteCallback(1);

            }
        });
    }

    /**
     * Builds the same request as the fragment presenter's search, with the token taken from the
     * caller rather than from mSh.
     */
    @Override
    public void getDataInfo(String token, String lng, String lat, int type, String range, String city, String search, int page, int count, boolean isMore) {
        Map<String, String> map = new HashMap<>();
        map.put("token",token);
        map.put("lng",lng);
        map.put("lat",lat);
        map.put("type",""+type);
        map.put("range",range);
        map.put("city",city);
        map.put("search",search);
        map.put("page",""+page);
        map.put("count",""+count);
        RequestMaker.doPost(map, "/app/search/store", this, new JsonCallback<BaseResponse<ShopEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ShopEntity>> response) {
                BaseResponse<ShopEntity> baseResponse = response.body();
                if (baseResponse.getStatus().equals("200")) {
                    ShopEntity user = baseResponse.getData();
                    // Here a 200 reply with null data gives code 1, while a data object with a
                    // null or empty list gives 2. For example, a list of 3 shops gives 0 with the
                    // entity, a list of 0 gives 2, and no data gives 1.
                    if(user != null) {
                        if (user.list != null && user.list.size() > 0)
                            getView().updataShopList(0, user, isMore);
                        else
                            getView().updataShopList(2, null, isMore);
                    }else{
                        getView().updataShopList(1, null, isMore);
                    }
                }else {
                    getView().updataShopList(1, null, isMore);
                }

            }

            // Unlike the fragment presenter's search, this callback does not override
            // onCacheSuccess.
            @Override
            public void onError(Response<BaseResponse<ShopEntity>> response) {
                super.onError(response);
                getView().updataShopList(1, null, isMore);
            }

        });
    }
}
