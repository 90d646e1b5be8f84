/*
 * Requests the image list of one store, filtered by a type value, and reports it to the view. A
 * 200 status with data gives code 0 and the entity. A non-200 status gives code 1 and, if the
 * server supplied a message, shows it as a toast. A transport error gives code 1 without a toast.
 */
package com.sydavan.yunkufang.ui.presenter;

import com.sydavan.yunkufang.App;
import com.sydavan.yunkufang.framwork.mvp.BasePresenter;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.framwork.utils.StringUtil;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.modle.entity.ShopImgEntity;
import com.sydavan.yunkufang.network.BaseResponse;
import com.sydavan.yunkufang.network.JsonCallback;
import com.sydavan.yunkufang.network.RequestMaker;
import com.sydavan.yunkufang.ui.contract.ShopImgsContract;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class ShopImgsPstImpl extends BasePresenter<ShopImgsContract.ShopImgsView> implements ShopImgsContract.ShopImgsPresenter {
    SharePrefHelper mSh = SharePrefHelper.getInstance();

    /**
     * store_id - 店铺ID
     */
    @Override
    public void reqShopImgs(String type, String store_id) {
        Map<String, String> map = new HashMap<>();
        // Type and store ID are sent exactly as given, along with the stored user token.
        map.put("type", type);
        map.put("store_id", store_id);
        map.put("token", mSh.getUserToken());
        RequestMaker.doPost(map, "/app/store/image-list", this, new JsonCallback<BaseResponse<ShopImgEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ShopImgEntity>> response) {
                BaseResponse<ShopImgEntity> baseResponse = response.body();
                if (baseResponse.getStatus().equals("200")) {
                    ShopImgEntity user = baseResponse.getData();
                    // When a 200 reply carries no data, no view callback is made at all.
                    if(user != null)
                        getView().getShopImgs(0, user);
                }else{
                    getView().getShopImgs(1, null);
                    if(!StringUtil.isNullOrEmpty(baseResponse.message)) {
                        new ToastUtil(App.getMContext(), baseResponse.message).show();
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponse<ShopImgEntity>> response) {
                super.onError(response);
                // After the parent's handling, the view gets code 1 and null, with no toast.
                getView().getShopImgs(1, null);
            }

        });
    }

}
