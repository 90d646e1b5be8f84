/*
 * Loads the details of one store, sending its ID and the caller's coordinates along with the user
 * token. On status 200 the view gets code 0 and the data, which may be null. Otherwise the
 * server's msg is shown as a toast and the view gets code 1. Errors follow the same failure path,
 * showing a toast only when a response body exists.
 */
package com.sydavan.yunkufang.ui.presenter;

import com.sydavan.yunkufang.App;
import com.sydavan.yunkufang.framwork.mvp.BasePresenter;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.modle.entity.MyShopInfoEntity;
import com.sydavan.yunkufang.network.BaseResponse;
import com.sydavan.yunkufang.network.JsonCallback;
import com.sydavan.yunkufang.network.RequestMaker;
import com.sydavan.yunkufang.ui.contract.ShopSetContract;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class ShopSetPstImpl extends BasePresenter<ShopSetContract.ShopSetView> implements ShopSetContract.ShopSetPresenter {
    SharePrefHelper mSh = SharePrefHelper.getInstance();

    @Override
    public void reqMyShop(String store_id, String lng, String lat) {
        Map<String, String> map = new HashMap<>();
        map.put("token", mSh.getUserToken());
        map.put("store_id", store_id);
        map.put("lng", lng);
        map.put("lat", lat);
        RequestMaker.doPost(map, "/app/store/detail", this, new JsonCallback<BaseResponse<MyShopInfoEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<MyShopInfoEntity>> response) {
                BaseResponse<MyShopInfoEntity> baseResponse = response.body();
                if (baseResponse.getStatus().equals("200")) {
                    MyShopInfoEntity user = baseResponse.getData();
                    // Null data is not filtered here, so with code 0 the view may receive a null
                    // entity.
                    getView().getMyShop(0, user);
                } else {
                    // The toast comes before the view callback and uses getMsg() rather than
                    // reading the message field.
                    new ToastUtil(App.getMContext(), baseResponse.getMsg()).show();
                    getView().getMyShop(1, null);
                }
            }

            @Override
            public void onError(Response<BaseResponse<MyShopInfoEntity>> response) {
                super.onError(response);
                // 网络错误时没有响应体
                if (response.body() != null) {
                    new ToastUtil(App.getMContext(), response.body().getMsg()).show();
                }
                // The view always gets code 1 on error, whether or not a toast was shown.
                getView().getMyShop(1, null);

            }
        });


    }

}
