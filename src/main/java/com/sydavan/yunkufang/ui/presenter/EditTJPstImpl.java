/*
 * Drives a store-editing screen with four requests: an operate token, the current store detail,
 * sts credentials and the final save. Each posts the saved user token plus its own fields and
 * calls one view method. getToken passes a TokenEntity or null; the others pass 0 on a "200"
 * status or 1 otherwise. reqShopDetail fails silently, while getSTSInfo and loadInfo toast the
 * server's message on failure. The presenter keeps nothing between requests, so the caller must
 * carry the store id, the operate token and the logo value from earlier callbacks into loadInfo.
 * editImg does nothing.
 */
package com.sydavan.yunkufang.ui.presenter;

import com.sydavan.yunkufang.App;
import com.sydavan.yunkufang.framwork.mvp.BasePresenter;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.modle.entity.ShopDetailEntity;
import com.sydavan.yunkufang.modle.entity.StsEntity;
import com.sydavan.yunkufang.modle.entity.TokenEntity;
import com.sydavan.yunkufang.network.BaseResponse;
import com.sydavan.yunkufang.network.JsonCallback;
import com.sydavan.yunkufang.network.RequestMaker;
import com.sydavan.yunkufang.ui.contract.EditTJContract;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class EditTJPstImpl extends BasePresenter<EditTJContract.EditTJView> implements EditTJContract.EditTJPresenter {
    //获取本地token
    SharePrefHelper mSh = SharePrefHelper.getInstance();

    //获取operate token
    @Override
    public void getToken() {
        Map<String, String> map = new HashMap<>();
        map.put("token", mSh.getUserToken());
        // Same operatetoken request as the other edit presenters. On any failure the view receives
        // null instead of a code.
        RequestMaker.doPost(map, "/app/user/operatetoken", this, new JsonCallback<BaseResponse<TokenEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<TokenEntity>> response) {
                BaseResponse<TokenEntity> result = response.body();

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


    @Override
    public void reqShopDetail(String store_id) {
        // Only store_id is added to the user token, so the server decides which detail fields come
        // back in ShopDetailEntity.
        Map<String, String> map = new HashMap<>();
        map.put("token", mSh.getUserToken());
        map.put("store_id", store_id);

        RequestMaker.doPost(map, "/app/store/detail", this, new JsonCallback<BaseResponse<ShopDetailEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ShopDetailEntity>> response) {
                BaseResponse<ShopDetailEntity> result = response.body();
                if(result.getStatus().equals("200")){
                    ShopDetailEntity user = result.getData();
                    getView().getShopDetail(0, user);
                }else{
                    // A rejected status reaches the view as 1 with null, and no message is shown
                    // to the user.
                    getView().getShopDetail(1, null);
                }
            }

            @Override
            public void onError(Response<BaseResponse<ShopDetailEntity>> response) {
                super.onError(response);
                getView().getShopDetail(1, null);
            }
        });
    }

    @Override
    public void getSTSInfo() {
        // Only the user token is sent. The StsEntity in the reply is handed to the view unchanged,
        // with code 0.
        Map<String, String> map = new HashMap<>();
        map.put("token", mSh.getUserToken());
        RequestMaker.doPost(map, "/app/rest/ststoken", this, new JsonCallback<BaseResponse<StsEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<StsEntity>> response) {
                BaseResponse<StsEntity> result = response.body();
                if(result.getStatus().equals("200")){
                    StsEntity user = result.getData();
                    getView().stsInfo(0, user);
                }else{
                    // On rejection the message from getMsg() is toasted before stsInfo receives 1,
                    // the reverse of the order used in the address presenter.
                    new ToastUtil(App.getMContext(), result.getMsg()).show();
                    getView().stsInfo(1, null);
                }
            }

            @Override
            public void onError(Response<BaseResponse<StsEntity>> response) {
                super.onError(response);
                // a failed request may carry no body
                if(response.body() != null){
                    // The message is toasted on transport failure too, whenever a body exists, so
                    // the user may see text for both kinds of failure.
                    new ToastUtil(App.getMContext(), response.body().getMsg()).show();
                }
                getView().stsInfo(1, null);
            }
        });
    }

    @Override
    public void editImg() {

    }

    @Override
    public void loadInfo(String store_id, String provice, String city, String town, String title, String address, String logo, String lng, String lat, String operate_token, String category_id) {
        // All eleven arguments are always put, even when null or empty. The caller therefore
        // supplies unchanged values too, since none are left out of the save.
        Map<String, String> map = new HashMap<>();
        map.put("token", mSh.getUserToken());
        map.put("provice", provice);
        map.put("city", city);
        map.put("town", town);
        map.put("title", title);
        map.put("address", address);
        map.put("logo", logo);
        map.put("lng", lng);
        map.put("lat", lat);
        map.put("store_id", store_id);
        map.put("operate_token", operate_token);
        map.put("category_id", category_id);

        RequestMaker.doPost(map, "/app/store/edit", this, new JsonCallback<BaseResponse<String>>() {
            @Override
            public void onSuccess(Response<BaseResponse<String>> response) {
                BaseResponse<String> result = response.body();
                if(result.getStatus().equals("200")){
                    // getLoadResult receives only the code, so success gives the view no server
                    // data.
                    getView().getLoadResult(0);
                }else{
                    // The server's message is toasted first, and then the view receives code 1.
                    new ToastUtil(App.getMContext(), result.getMsg()).show();
                    getView().getLoadResult(1);
                }
            }

            @Override
            public void onError(Response<BaseResponse<String>> response) {
                super.onError(response);
                // a failed request may carry no body
                if(response.body() != null){
                    new ToastUtil(App.getMContext(), response.body().getMsg()).show();
                }
                // Whether or not a message was shown, the view always ends with code 1 here.
                getView().getLoadResult(1);
            }
        });
    }
}
