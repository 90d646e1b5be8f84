/*
 * Asks /app/rest/version for AppEntity data of the given type and reports it to the view's
 * getAppUpdateInfo. The user token from SharePrefHelper is sent with the request. Success is
 * reported as 0 only when the status string is "200" and data is present. A missing entity,
 * another status or a transport error all become 1 with null. No cache handler is overridden here,
 * so cached replies are not routed to onSuccess.
 */
package com.sydavan.yunkufang.ui.presenter;

import com.sydavan.yunkufang.framwork.mvp.BasePresenter;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.modle.entity.AppEntity;
import com.sydavan.yunkufang.network.BaseResponse;
import com.sydavan.yunkufang.network.JsonCallback;
import com.sydavan.yunkufang.network.RequestMaker;
import com.sydavan.yunkufang.ui.contract.GYContract;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class GYPstImpl extends BasePresenter<GYContract.GYView> implements GYContract.GYPresenter {

    private SharePrefHelper mSh = SharePrefHelper.getInstance();

    @Override
    public void reqAppUpdate(String type) {
        Map<String, String> map = new HashMap<>();
        map.put("token", mSh.getUserToken());
        map.put("type", type);
        RequestMaker.doPost(map, "/app/rest/version", this, new JsonCallback<BaseResponse<AppEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<AppEntity>> response) {
                BaseResponse<AppEntity> body = response.body();
                if (body.getStatus().equals("200")) {
                    AppEntity user = body.getData();
                    // A 200 reply without data is treated as a failure, so the view never receives
                    // 0 with a null entity.
                    if (user != null) {
                        getView().getAppUpdateInfo(0, user);
                    } else {
                        getView().getAppUpdateInfo(1, null);
                    }
                } else {
                    getView().getAppUpdateInfo(1, null);
                }
            }

            @Override
            public void onError(com.lzy.okgo.model.Response<BaseResponse<AppEntity>> response) {
                super.onError(response);
                getView().getAppUpdateInfo(1, null);
            }
        });
    }
}
