/*
 * Sends the two POST requests behind a store's address edit and reports each outcome to the
 * attached view. getToken posts the locally saved user token to ask for an operate token, then
 * hands the returned TokenEntity, or null on any failure, to getTokenInfo. reqEditAddr posts the
 * new address fields with an operate_token the caller supplies, then reports a 0 or 1 code through
 * getEditRes. The presenter stores nothing between the two calls, so any value the view takes from
 * getTokenInfo must be passed back into reqEditAddr by the caller.
 */
package com.sydavan.yunkufang.ui.presenter;

import com.sydavan.yunkufang.App;
import com.sydavan.yunkufang.framwork.mvp.BasePresenter;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.modle.entity.TokenEntity;
import com.sydavan.yunkufang.network.BaseResponse;
import com.sydavan.yunkufang.network.JsonCallback;
import com.sydavan.yunkufang.network.RequestMaker;
import com.sydavan.yunkufang.ui.contract.EditShopAddrContract;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class EditShopAddrPstImpl extends BasePresenter<EditShopAddrContract.EditShopAddrView> implements EditShopAddrContract.EditShopAddrPresenter{
    //获取本地token
    SharePrefHelper mSh = SharePrefHelper.getInstance();

    //获取operate token
    @Override
    public void getToken() {
        Map<String, String> map = new HashMap<>();
        // The user token is read through mSh at request time, so each request carries whatever the
        // helper returns at that moment.
        map.put("token", mSh.getUserToken());
        RequestMaker.doPost(map, "/app/user/operatetoken", this, new JsonCallback<BaseResponse<TokenEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<TokenEntity>> response) {
                BaseResponse<TokenEntity> result = response.body();
                // Only the exact string "200" counts as success. Any other status, such as "401",
                // sends null to the view, just as a transport error does, so the view cannot tell
                // the two cases apart.
                if(result.getStatus().equals("200")){
                    TokenEntity user = result.getData();
                    getView().getTokenInfo(user);
                }else{
                    getView().getTokenInfo(null);
                }
            }

            @Override
            public void onError(Response<BaseResponse<TokenEntity>> response) {
                super.onError(response);
                getView().getTokenInfo(null);
            }
        });
    }

    //请求修改地址
    @Override
    public void reqEditAddr(String store_id, String address, String provice, String city, String town, String lng, String lat, String operate_token) {
        Map<String, String> map = new HashMap<>();
        map.put("token", mSh.getUserToken());
        map.put("store_id", store_id);
        map.put("address", address);
        map.put("provice", provice);
        map.put("city", city);
        map.put("town", town);
        map.put("lng", lng);
        map.put("lat", lat);
        // HashMap accepts null values, so a null argument is still stored under its key rather
        // than dropped.
        map.put("operate_token", operate_token);

        RequestMaker.doPost(map, "/app/store/editaddress", this, new JsonCallback<BaseResponse<String>>() {
            @Override
            public void onSuccess(Response<BaseResponse<String>> response) {
                BaseResponse<String> result = response.body();
                if(result.getStatus().equals("200")){
                    String res = result.getData();
                    // Code 0 carries the server's data string. Code 1 always comes with null.
                    getView().getEditRes(0, res);
                }else{
                    getView().getEditRes(1, null);
                    // The view is told of the failure first, and then the server's message is
                    // toasted through the application context.
                    new ToastUtil(App.getMContext(), result.message).show();
                }
            }

            @Override
            public void onError(Response<BaseResponse<String>> response) {
                super.onError(response);
                // A transport failure gives the same code 1 as a rejected status, but shows no
                // toast from this method.
                getView().getEditRes(1, null);
            }
        });
    }
}
