/*
 * Looks up a user by mobile number for the bound view. reqUserInfo posts the stored token, the
 * given mobile and a fixed type through RequestMaker.doPost, then calls getUserInfo on the view
 * exactly once: with 0 and the UserPhoneEntity when the status string is "200", or with 1 and null
 * on any other status or on a request error.
 */
package com.sydavan.yunkufang.ui.presenter;

import com.sydavan.yunkufang.App;
import com.sydavan.yunkufang.framwork.mvp.BasePresenter;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.framwork.utils.StringUtil;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.modle.entity.UserPhoneEntity;
import com.sydavan.yunkufang.network.BaseResponse;
import com.sydavan.yunkufang.network.JsonCallback;
import com.sydavan.yunkufang.network.RequestMaker;
import com.sydavan.yunkufang.ui.contract.ZZPhoneContract;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class ZZPhonePstImpl extends BasePresenter<ZZPhoneContract.ZZPhoneView> implements ZZPhoneContract.ZZPhonePresenter{

    SharePrefHelper mSh = SharePrefHelper.getInstance();
    @Override
    public void reqUserInfo(String mobile) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("token", mSh.getUserToken());
        map.put("mobile",mobile);
        // type is always the literal "2" here, and callers cannot change it.
        map.put("type","2");
        RequestMaker.doPost(map, "/app/user/info-by-mobile", this, new JsonCallback<BaseResponse<UserPhoneEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<UserPhoneEntity>> response) {
                BaseResponse<UserPhoneEntity> body = response.body();
                if (body.getStatus().equals("200")) {
                    UserPhoneEntity user = body.getData();
                    getView().getUserInfo(0, user);
                } else {
                    getView().getUserInfo(1, null);
                    // Server messages are toasted only when they are neither null nor empty, after
                    // the view has already been told of the failure.
                    if(!StringUtil.isNullOrEmpty(body.message)){
                        new ToastUtil(App.getMContext(), body.message).show();
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponse<UserPhoneEntity>> response) {
                super.onError(response);
                getView().getUserInfo(1, null);
            }
        });
    }
}
