/*
 * Presenter for two paged lists: reqCXSCList fetches sale projects and getDataInfo searches
 * stores. Both turn their arguments into string form fields, post them, and map the reply to a
 * code for the view. The view gets 0 with data when the list has entries, 2 with null when the
 * status is "200" but the entity or its list is null or empty, and 1 with null on any other status
 * or error. isMore is never sent; the callback passes it back unchanged, so the view receives the
 * same flag it asked with. Cached replies go through the same success handling.
 */
package com.sydavan.yunkufang.ui.presenter;

import com.sydavan.yunkufang.framwork.mvp.BasePresenter;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.modle.entity.RGEntity;
import com.sydavan.yunkufang.modle.entity.ShopEntity;
import com.sydavan.yunkufang.network.BaseResponse;
import com.sydavan.yunkufang.network.JsonCallback;
import com.sydavan.yunkufang.network.RequestMaker;
import com.sydavan.yunkufang.ui.contract.CXSCALLContract;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class CXSCALLPstImpl extends BasePresenter<CXSCALLContract.CXSCView> implements CXSCALLContract.CXSCPresenter {


    /**
     * Preferences helper supplying the user token for reqCXSCList. getDataInfo takes its token
     * from the caller instead.
     */
    SharePrefHelper mSh;

    public CXSCALLPstImpl() {
        mSh = SharePrefHelper.getInstance();
    }

    @Override
    public void reqCXSCList(int page, int count, int order_type, int type,final boolean isMore) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("page", page + "");
        map.put("token", mSh.getUserToken());
        map.put("count", count + "");
        map.put("type", type + "");
        map.put("order_type", order_type + "");
        RequestMaker.doCoolAnswerPost(map, "https://api.example/shop/innovate-project/project-sale-list", this, new JsonCallback<BaseResponse<RGEntity>>() {
            @Override
            public void onSuccess(final Response<BaseResponse<RGEntity>> response) {
                BaseResponse<RGEntity> shopEntityBaseResponse = response.body();
                if (shopEntityBaseResponse.getStatus().equals("200")) {
                    RGEntity entity = shopEntityBaseResponse.getData();
                    // A null entity and a null or empty list both give code 2, so the view sees a
                    // single empty case. Only a list with at least one item gives code 0.
                    if (entity != null) {
                        if (entity.list != null && entity.list.size() > 0) {
                            getView().getCXSCList(0, entity,isMore);
                        } else {
                            getView().getCXSCList(2, null,isMore);
                        }
                    } else {
                        getView().getCXSCList(2, null,isMore);
                    }
                } else {
                    getView().getCXSCList(1, null,isMore);

                }

            }

            @Override
            public void onError(Response<BaseResponse<RGEntity>> response) {
                super.onError(response);
                getView().getCXSCList(1, null,isMore);
            }

            // A cached reply is handed to onSuccess, so cached and network replies go through the
            // same status and emptiness checks and the same view calls.
            @Override
            public void onCacheSuccess(Response<BaseResponse<RGEntity>> response) {
                super.onCacheSuccess(response);
                onSuccess(response);
            }
        });


    }

    /**
     * Unlike reqCXSCList, the token is taken from the caller. lng, lat, range, city and search are
     * sent as the given strings, so a null argument becomes a null map entry.
     */
    @Override
    public void getDataInfo(String token, String lng, String lat, int type, String range, String city, String search
            , int page, int count  , final boolean isMore) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("token", token);
        map.put("lng", lng);
        map.put("lat", lat);
        map.put("type", type + "");
        map.put("range", range);
        map.put("city", city);
        map.put("search", search);
        map.put("page", page + "");
        map.put("count", count + "");
        // Relative path through doPost. The reply is judged exactly as in reqCXSCList but
        // delivered to updataShopList.
        RequestMaker.doPost(map, "/app/search/store", this, new JsonCallback<BaseResponse<ShopEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ShopEntity>> response) {

                BaseResponse<ShopEntity> shopEntityBaseResponse = response.body();
                if (shopEntityBaseResponse.getStatus().equals("200")) {
                    ShopEntity entity = shopEntityBaseResponse.getData();
                    if (entity != null) {
                        if (entity.list != null && entity.list.size() > 0) {
                            getView().updataShopList(0, entity,isMore);
                        } else {
                            getView().updataShopList(2, null,isMore);
                        }
                    } else {
                        getView().updataShopList(2, null,isMore);
                    }
                } else {
                    getView().updataShopList(1, null,isMore);

                }

            }

            @Override
            public void onError(Response<BaseResponse<ShopEntity>> response) {
                super.onError(response);
                getView().updataShopList(1, null,isMore);
            }

            @Override
            public void onCacheSuccess(Response<BaseResponse<ShopEntity>> response) {
                super.onCacheSuccess(response);
                onSuccess(response);
            }
        });


    }

}
