/*
 * Settings screen: signs the user out on the server and asks for version information. Both calls
 * post the stored token through RequestMaker with this presenter attached. They report to the view
 * with 0 for success and 1 for failure.
 */
package com.sydavan.yunkufang.ui.presenter;

import com.sydavan.yunkufang.framwork.mvp.BasePresenter;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.modle.entity.AppEntity;
import com.sydavan.yunkufang.modle.entity.FindPwdEntity;
import com.sydavan.yunkufang.network.BaseResponse;
import com.sydavan.yunkufang.network.JsonCallback;
import com.sydavan.yunkufang.network.RequestMaker;
import com.sydavan.yunkufang.ui.contract.SetContract;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

/**
 * 设置模块
 */

public class SetPstImpl extends BasePresenter<SetContract.SetView> implements SetContract.SetPresenter {
    /**
     * The token is read from the singleton each time a request map is built.
     */
    SharePrefHelper mSh = SharePrefHelper.getInstance();

    /**
     * Sign-out counts as success on any 200 reply, whatever data comes back, and the view gets
     * only the code.
     */
    @Override
    public void outLog() {
        Map<String, String> maps = new HashMap<>();
        maps.put("token", mSh.getUserToken());
        RequestMaker.doPost(maps, "/app/user/signout", this, new JsonCallback<BaseResponse<FindPwdEntity>>() {

            @Override
            public void onSuccess(Response<BaseResponse<FindPwdEntity>> response) {
                BaseResponse<FindPwdEntity> userBaseResponse = response.body();

                if (userBaseResponse.getStatus().equals("200")) {
                    getView().zxMethod(0);
                } else {
                    getView().zxMethod(1); //失败
                }
            }

            @Override
            public void onError(Response<BaseResponse<FindPwdEntity>> response) {
                super.onError(response);
                getView().zxMethod(1);
            }
        });
    }


    /**
     * v is sent under the key type. A 200 reply with no data is reported as failure, so code 0
     * always comes with a non-null AppEntity.
     */
    @Override
    public void reqAppUpdate(String v) {
        Map<String, String> maps = new HashMap<>();
        maps.put("token", mSh.getUserToken());
        maps.put("type", v);

        RequestMaker.doPost(maps, "/app/rest/version", this, new JsonCallback<BaseResponse<AppEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<AppEntity>> response) {
                BaseResponse<AppEntity> userBaseResponse = response.body();
                if (userBaseResponse.getStatus().equals("200")) {
                    AppEntity user = userBaseResponse.getData();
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
            public void onError(Response<BaseResponse<AppEntity>> response) {
                // Transport errors run the base handling first, then report code 1 with null.
                super.onError(response);

                getView().getAppUpdateInfo(1, null);
            }
        });
    }
}
