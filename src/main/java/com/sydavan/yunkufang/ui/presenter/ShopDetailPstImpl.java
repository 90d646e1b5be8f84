/*
 * Fetches category lists for a shop-detail screen through two POSTs to the same categorylist
 * endpoint, each carrying the user token read from the shared SharePrefHelper instance. Each
 * request's callback parses the reply into its own entity type and reports back to the view with a
 * numeric code. The code is 0 with the data when the server status is "200", and 1 with null on
 * any other status or on a transport error. The two methods are independent and can be called in
 * any order.
 */
package com.sydavan.yunkufang.ui.presenter;

import com.sydavan.yunkufang.framwork.mvp.BasePresenter;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.modle.entity.ShopTypeEntity;
import com.sydavan.yunkufang.modle.entity.ShopTypeHotEntity;
import com.sydavan.yunkufang.network.BaseResponse;
import com.sydavan.yunkufang.network.JsonCallback;
import com.sydavan.yunkufang.network.RequestMaker;
import com.sydavan.yunkufang.ui.contract.ShopDetailContract;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class ShopDetailPstImpl extends BasePresenter<ShopDetailContract.ShopDetailView> implements ShopDetailContract.ShopDetailPresenter {
    /**
     * Preferences singleton, used here only to read the user token for each request.
     */
    SharePrefHelper mSh = SharePrefHelper.getInstance();

    @Override
    public void reqList(String type) {
        Map<String, String> map = new HashMap<>();
        map.put("token", mSh.getUserToken());
        // The type field is sent as an empty string whatever argument the caller passes.
        map.put("type", "");
        RequestMaker.doPost(map, "/app/rest/categorylist", this, new JsonCallback<BaseResponse<ShopTypeEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ShopTypeEntity>> response) {
                BaseResponse<ShopTypeEntity> baseResponse = response.body();
                // Status is compared as a string, so only an exact "200" counts as success; the
                // data object is passed on even when it is null.
                if (baseResponse.getStatus().equals("200")) {
                    ShopTypeEntity user = baseResponse.getData();
                    getView().getListData(0, user);
                } else {
                    getView().getListData(1, null);
                }
            }

            @Override
            public void onError(Response<BaseResponse<ShopTypeEntity>> response) {
                // The parent's error handling runs first, then the view receives code 1 with no
                // data, the same as for a non-200 status.
                super.onError(response);
                getView().getListData(1, null);
            }
        });
    }

    @Override
    public void reqListHot(String type) {
        Map<String, String> map = new HashMap<>();
        map.put("token", mSh.getUserToken());
        // Unlike reqList, this forwards the caller's type value to the same endpoint, and the
        // reply is parsed as ShopTypeHotEntity.
        map.put("type", type);
        RequestMaker.doPost(map, "/app/rest/categorylist", this, new JsonCallback<BaseResponse<ShopTypeHotEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ShopTypeHotEntity>> response) {
                BaseResponse<ShopTypeHotEntity> baseResponse = response.body();
                if (baseResponse.getStatus().equals("200")) {
                    ShopTypeHotEntity user = baseResponse.getData();
                    getView().getListHotData(0, user);
                } else {
                    getView().getListHotData(1, null);
                }
            }

            @Override
            public void onError(Response<BaseResponse<ShopTypeHotEntity>> response) {
                super.onError(response);
                getView().getListHotData(1, null);
            }
        });

    }


}
