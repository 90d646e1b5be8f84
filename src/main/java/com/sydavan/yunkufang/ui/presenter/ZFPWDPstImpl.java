/*
 * Submits a password setting request for the ZFPWDView. reqZfPwd posts password, operate_password,
 * operate_type and the user token to "/app/user/operatepass" and reports the outcome through
 * getZfRes: 0 on a "200" status, and 1 on any other status or on a request error.
 */
package com.sydavan.yunkufang.ui.presenter;

import com.sydavan.yunkufang.App;
import com.sydavan.yunkufang.framwork.mvp.BasePresenter;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.framwork.utils.StringUtil;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.modle.entity.FindPwdEntity;
import com.sydavan.yunkufang.network.BaseResponse;
import com.sydavan.yunkufang.network.JsonCallback;
import com.sydavan.yunkufang.network.RequestMaker;
import com.sydavan.yunkufang.ui.contract.ZFPWDContract;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class ZFPWDPstImpl extends BasePresenter<ZFPWDContract.ZFPWDView> implements ZFPWDContract.ZFPWDPresenter {

    SharePrefHelper mSh=SharePrefHelper.getInstance();

    @Override
    public void reqZfPwd(String password, String operate_password, String operate_type) {
        Map<String,String> map=new HashMap<>();
        // No checks are made here on the password values, so empty or null strings go into the
        // request map as they are.
        map.put("password",password);
        map.put("operate_password",operate_password);
        map.put("token",mSh.getUserToken());
        map.put("operate_type",operate_type);
        RequestMaker.doPost(map, "/app/user/operatepass", this, new JsonCallback<BaseResponse<FindPwdEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<FindPwdEntity>> response) {
                BaseResponse<FindPwdEntity> outs = response.body();
                if (outs.getStatus().equals("200")) {
                        getView().getZfRes(0);
                } else {
                    // The failure code reaches the view first, and the server message is toasted
                    // afterwards, only when it is non-empty.
                    getView().getZfRes(1);
                    if (!StringUtil.isNullOrEmpty(outs.message)) {
                        new ToastUtil(App.getMContext(), outs.message).show();
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponse<FindPwdEntity>> response) {
                // Network or parse errors give code 1 without a toast.
                super.onError(response);
                getView().getZfRes(1);
            }
        });
    }
}
