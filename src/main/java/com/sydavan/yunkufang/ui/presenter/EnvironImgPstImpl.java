/*
 * Backs a store-image screen with three requests: fetching sts credentials, submitting image
 * references, and loading the images already saved for a store. Each request adds the locally
 * saved user token, posts through RequestMaker, and calls one view method. That method gets 0 with
 * data on a "200" status, or 1 with null otherwise. Failure messages are toasted only when the
 * server supplies a non-empty text, or, for uploads, when an error response carries a body. The
 * presenter keeps no data between calls.
 */
package com.sydavan.yunkufang.ui.presenter;

import com.sydavan.yunkufang.App;
import com.sydavan.yunkufang.framwork.mvp.BasePresenter;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.framwork.utils.StringUtil;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.modle.entity.LicenseEntity;
import com.sydavan.yunkufang.modle.entity.ShopImgEntity;
import com.sydavan.yunkufang.modle.entity.StsEntity;
import com.sydavan.yunkufang.network.BaseResponse;
import com.sydavan.yunkufang.network.JsonCallback;
import com.sydavan.yunkufang.network.RequestMaker;
import com.sydavan.yunkufang.ui.contract.EnvironImgContract;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class EnvironImgPstImpl extends BasePresenter<EnvironImgContract.EnvironImgView> implements EnvironImgContract.EnvironImgPresenter{
    //获取本地token
    SharePrefHelper mSh = SharePrefHelper.getInstance();
    @Override
    public void getSTSInfo() {
        // Sends only the user token. The returned StsEntity is given to the view as-is.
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
                    // An empty or missing message skips the toast, so the view's code 1 is the
                    // only signal.
                    if(!StringUtil.isNullOrEmpty(result.message)){
                        new ToastUtil(App.getMContext(), result.message).show();
                    }
                    getView().stsInfo(1, null);
                }
            }

            @Override
            public void onError(Response<BaseResponse<StsEntity>> response) {
                super.onError(response);
                getView().stsInfo(1, null);
            }
        });
    }

    @Override
    public void reqUploadImgs(int type, String imgs) {
        // Unlike reqShopImgs, this request sends no store_id, so only the token, type and pics
        // fields go to up-image.
        Map<String, String> map = new HashMap<>();
        map.put("token", mSh.getUserToken());
        // The int is turned into its decimal text by string concatenation, for example 3 becomes
        // "3".
        map.put("type", type+ "");
        // imgs is sent unchanged as a single value under the key "pics". Any list must already be
        // encoded into that one string by the caller.
        map.put("pics", imgs);

        RequestMaker.doPost(map, "/app/store/up-image", this, new JsonCallback<BaseResponse<LicenseEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<LicenseEntity>> response) {
                BaseResponse<LicenseEntity> result = response.body();
                if(result.getStatus().equals("200")){
                    LicenseEntity res = result.getData();
                    // On success the view receives the LicenseEntity from up-image together with
                    // code 0.
                    getView().getUploadImgs(0, res);
                }else{
                    if(!StringUtil.isNullOrEmpty(result.message)){
                        new ToastUtil(App.getMContext(), result.message).show();
                    }
                    getView().getUploadImgs(1, null);
                }
            }

            @Override
            public void onError(Response<BaseResponse<LicenseEntity>> response) {
                super.onError(response);
                // a failed request may carry no body
                if(response.body() != null){
                    new ToastUtil(App.getMContext(), response.body().getMsg()).show();
                }
                getView().getUploadImgs(1, null);
            }
        });
    }

    @Override
    public void reqShopImgs(String type, String store_id) {
        Map<String, String> map = new HashMap<>();
        // type stays a String here, while reqUploadImgs takes an int for its type.
        map.put("type", type);
        map.put("store_id", store_id);
        map.put("token", mSh.getUserToken());
        RequestMaker.doPost(map, "/app/store/image-list", this, new JsonCallback<BaseResponse<ShopImgEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ShopImgEntity>> response) {
                BaseResponse<ShopImgEntity> result = response.body();
                if(result.getStatus().equals("200")){
                    ShopImgEntity user = result.getData();
                    // When the status is "200" but the data is null, no view callback runs at all,
                    // so the view receives neither 0 nor 1.
                    if(user != null){
                        getView().getShopImgs(0, user);
                    }
                }else{
                    // The view is told of the failure before any toast appears.
                    getView().getShopImgs(1, null);
                    if(!StringUtil.isNullOrEmpty(result.message)){
                        new ToastUtil(App.getMContext(), result.message).show();
                    }
                }

            }

            @Override
            public void onError(Response<BaseResponse<ShopImgEntity>> response) {
                super.onError(response);
                // Transport failures report 1 without a toast.
                getView().getShopImgs(1, null);
            }
        });
    }
}
