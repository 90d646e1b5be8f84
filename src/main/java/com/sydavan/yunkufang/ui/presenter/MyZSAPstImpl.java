/*
 * Presenter that requests the user's account figures for the MyZSA view. It sends the stored token
 * and the caller-supplied operate_type to /app/user/account through RequestMaker.doPost. The
 * callback reports code 0 with the RMBEntity when the status is "200", and code 1 with null for
 * any other status or a request error.
 */
package com.sydavan.yunkufang.ui.presenter;

import com.sydavan.yunkufang.framwork.mvp.BasePresenter;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.modle.entity.RMBEntity;
import com.sydavan.yunkufang.network.BaseResponse;
import com.sydavan.yunkufang.network.JsonCallback;
import com.sydavan.yunkufang.network.RequestMaker;
import com.sydavan.yunkufang.ui.contract.MyZSAContract;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class MyZSAPstImpl extends BasePresenter<MyZSAContract.MyZSAView> implements MyZSAContract.MyZSAPresenter {

    /**
     * Token source, read when each request is built rather than cached in this presenter.
     */
    SharePrefHelper mSh = SharePrefHelper.getInstance();
    public MyZSAPstImpl() {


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
                // The error path gives the view the same signal as a non-200 status, code 1 with
                // null, so there is one failure shape to handle.
                getView().getRMBCount(1, null);
            }
        });
    }

}
