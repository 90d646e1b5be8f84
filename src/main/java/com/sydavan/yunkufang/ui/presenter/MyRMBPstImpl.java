/*
 * Presenter that asks the server for the user's account figures and reports the outcome to its
 * view through a numeric code. reqRMBCount sends the saved user token and the caller's
 * operate_type to the relative path /app/user/account through RequestMaker.doPost. The JSON
 * callback turns the reply into a single view call: code 0 with the returned RMBEntity, or code 1
 * with null for any failure.
 */
package com.sydavan.yunkufang.ui.presenter;

import com.sydavan.yunkufang.framwork.mvp.BasePresenter;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.modle.entity.RMBEntity;
import com.sydavan.yunkufang.network.BaseResponse;
import com.sydavan.yunkufang.network.JsonCallback;
import com.sydavan.yunkufang.network.RequestMaker;
import com.sydavan.yunkufang.ui.contract.MyRMBContract;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class MyRMBPstImpl  extends BasePresenter<MyRMBContract.MyRMBView> implements MyRMBContract.MyRMBPresenter {

    /**
     * Shared preference helper read each time a request is built, so the token sent is whichever
     * one is stored at that moment.
     */
    SharePrefHelper mSh = SharePrefHelper.getInstance();
    public MyRMBPstImpl() {


    }

    @Override
    public void reqRMBCount(String operate_type) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("token", mSh.getUserToken());
        paramsMap.put("operate_type", operate_type);
        RequestMaker.doPost(paramsMap, "/app/user/account", this, new JsonCallback<BaseResponse<RMBEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<RMBEntity>> response) {
                BaseResponse<RMBEntity> res = response.body();
                // Status is compared as a string; any value other than "200", such as "500",
                // reaches the view as code 1 with null data.
                if (res.getStatus().equals("200")) {
                    RMBEntity user = res.getData();
                    getView().getRMBCount(0, user);
                } else {
                    getView().getRMBCount(1, null);
                }
            }

            @Override
            public void onError(Response<BaseResponse<RMBEntity>> response) {
                super.onError(response);
                // Transport or parse failures run the base callback's handling first, then reach
                // the view as the same code 1 with null data.
                getView().getRMBCount(1, null);
            }
        });
    }

    @Override
    public void reqTXRmb() {

    }

    @Override
    public void reqCZRmb() {

    }
}
