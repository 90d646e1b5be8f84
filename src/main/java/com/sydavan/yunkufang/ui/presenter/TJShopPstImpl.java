/*
 * Presenter that repeats TJPstImpl's store submission, STS credential and operate-token requests
 * for TJShopContract.TJShopView, with an extra category_id sent when a store is added. Each method
 * builds a String map headed by the user token from the shared SharePrefHelper and posts it
 * through RequestMaker. In the callback, only a body status equal to "200" counts as success.
 * Outcomes reach the view either as a code, where 0 is success and 1 is failure, or as an entity
 * that is null on failure. The server message is toasted on the failure paths.
 */
package com.sydavan.yunkufang.ui.presenter;

import com.sydavan.yunkufang.App;
import com.sydavan.yunkufang.framwork.mvp.BasePresenter;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.modle.entity.StsEntity;
import com.sydavan.yunkufang.modle.entity.TokenEntity;
import com.sydavan.yunkufang.network.BaseResponse;
import com.sydavan.yunkufang.network.JsonCallback;
import com.sydavan.yunkufang.network.RequestMaker;
import com.sydavan.yunkufang.ui.contract.TJShopContract;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class TJShopPstImpl extends BasePresenter<TJShopContract.TJShopView> implements TJShopContract.TJShopPresenter {
    /**
     * Package-private, unlike the private field in TJPstImpl. It is consulted on every request for
     * the current user token.
     */
    SharePrefHelper mSh = SharePrefHelper.getInstance();

    /**
     * Same store submission as TJPstImpl.loadInfo with category_id added to the map. Status "200"
     * reports 0 and discards the returned data. Anything else toasts the message and reports 1.
     */
    @Override
    public void loadInfo(String provice, String city, String town, String title, String address, String logo, String lng, String lat, String operate_token, String category_id) {
        Map<String, String> maps = new HashMap<>();
        maps.put("token", mSh.getUserToken());
        maps.put("provice", provice);
        maps.put("city", city);
        maps.put("town", town);
        maps.put("title", title);
        maps.put("address", address);
        maps.put("logo", logo);
        maps.put("lng", lng);
        maps.put("lat", lat);
        maps.put("operate_token", operate_token);
        maps.put("category_id", category_id);
        RequestMaker.doPost(maps, "/app/store/add", this, new JsonCallback<BaseResponse<String>>() {
            @Override
            public void onSuccess(Response<BaseResponse<String>> response) {
                BaseResponse<String> data = response.body();
                if (data.getStatus().equals("200")) {
                    getView().getLoadResult(0);
                } else {
                    new ToastUtil(App.getMContext(), data.getMsg()).show();
                    getView().getLoadResult(1);
                }
            }

            @Override
            public void onError(Response<BaseResponse<String>> response) {
                super.onError(response);
                if (response.body() != null) {
                    new ToastUtil(App.getMContext(), response.body().getMsg()).show();
                }
                getView().getLoadResult(1);
            }

        });
    }

    /**
     * sts凭证获取
     */
    @Override
    public void getSTSInfo() {
        // Fetches the STS entity with the stored token. A non-null entity with status "200" yields
        // 0. A null entity or any other status yields 1 with null. The last argument is the status
        // turned into an int, so "200" becomes 200, and a non-numeric status throws
        // NumberFormatException.
        Map<String, String> maps = new HashMap<>();
        maps.put("token", mSh.getUserToken());
        RequestMaker.doPost(maps, "/app/rest/ststoken", this, new JsonCallback<BaseResponse<StsEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<StsEntity>> response) {
                BaseResponse<StsEntity> data = response.body();
                if (data.getStatus().equals("200")) {
                    StsEntity user = data.getData();
                    if (user != null) {
                        getView().stsInfo(0, user, Integer.parseInt(data.getStatus()));
                    } else {
                        new ToastUtil(App.getMContext(), data.getMsg()).show();
                        getView().stsInfo(1, null, Integer.parseInt(data.getStatus()));
                    }
                } else {
                    new ToastUtil(App.getMContext(), data.getMsg()).show();
                    getView().stsInfo(1, null, Integer.parseInt(data.getStatus()));
                }
            }

            @Override
            public void onError(Response<BaseResponse<StsEntity>> response) {
                super.onError(response);
                BaseResponse<StsEntity> data = response.body();
                if (data != null) {
                    new ToastUtil(App.getMContext(), data.getMsg()).show();
                }
                // On error the status is read from the parsed body when there is one, and parsed the
                // same way. Without a body the HTTP code of the response is passed instead.
                getView().stsInfo(1, null, data != null ? Integer.parseInt(data.getStatus()) : response.code());
            }


        });
    }

    /**
     * token获取
     */
    @Override
    public void getToken() {
        // On "200" the TokenEntity goes to getTokenInfo unchecked, so it may be null. Failure of
        // either kind toasts the message, when there is a body, and passes null.
        Map<String, String> maps = new HashMap<>();
        maps.put("token", mSh.getUserToken());
        RequestMaker.doPost(maps, "/app/user/operatetoken", this, new JsonCallback<BaseResponse<TokenEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<TokenEntity>> response) {
                BaseResponse<TokenEntity> data = response.body();
                if (data.getStatus().equals("200")) {
                    TokenEntity user = data.getData();
                    getView().getTokenInfo(user);
                } else {
                    new ToastUtil(App.getMContext(), data.getMsg()).show();
                    getView().getTokenInfo(null);
                }
            }

            @Override
            public void onError(Response<BaseResponse<TokenEntity>> response) {
                super.onError(response);
                if (response.body() != null) {
                    new ToastUtil(App.getMContext(), response.body().getMsg()).show();
                }
                getView().getTokenInfo(null);
            }


        });
    }
}
