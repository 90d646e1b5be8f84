/*
 * Presenter for sign-in features that are keyed by the value from getHbYqm rather than by the user
 * token. Three requests, for the sign-in info, the sign action and a send setting, each post that
 * value to an absolute endpoint with RequestMaker.doCoolAnswerPost. Each reply maps to one view
 * method: code 0 plus the data on status "200", or code 1 plus null otherwise. A non-200 status
 * also shows the server message as a toast, while a request error only calls the view.
 */
package com.sydavan.yunkufang.ui.presenter;

import com.sydavan.yunkufang.App;
import com.sydavan.yunkufang.framwork.mvp.BasePresenter;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.modle.entity.FindPwdEntity;
import com.sydavan.yunkufang.modle.entity.QDEntity;
import com.sydavan.yunkufang.network.BaseResponse;
import com.sydavan.yunkufang.network.JsonCallback;
import com.sydavan.yunkufang.network.RequestMaker;
import com.sydavan.yunkufang.ui.contract.MyZSContract;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class MyZSPstImpl extends BasePresenter<MyZSContract.MyZSView> implements MyZSContract.MyZSPresenter {

    SharePrefHelper mSh = SharePrefHelper.getInstance();

    @Override
    public void reqQDDetail(int state) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("code", mSh.getHbYqm());
        RequestMaker.doCoolAnswerPost(paramsMap, "https://market-api.example/invitation/sign-in/info", this, new JsonCallback<BaseResponse<QDEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<QDEntity>> response) {
                BaseResponse<QDEntity> res = response.body();
                if (res.getStatus().equals("200")) {
                    QDEntity user = res.getData();
                    getView().getQDDetail(0, user,state);
                } else {
                    // The toast is shown before the view callback, and both happen for every
                    // non-200 status.
                    new ToastUtil(App.getMContext(), res.getMsg()).show();
                    getView().getQDDetail(1, null,state);
                }
            }

            @Override
            public void onError(Response<BaseResponse<QDEntity>> response) {
                super.onError(response);
                getView().getQDDetail(1, null,state);
            }
        });
    }

    @Override
    public void reqQDOperate() {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("code", mSh.getHbYqm());
        RequestMaker.doCoolAnswerPost(paramsMap, "https://market-api.example/invitation/sign-in/sign", this, new JsonCallback<BaseResponse<FindPwdEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<FindPwdEntity>> response) {
                BaseResponse<FindPwdEntity> res = response.body();
                if (res.getStatus().equals("200")) {
                    FindPwdEntity user = res.getData();
                    getView().getQDOperate(0, user);
                } else {
                    new ToastUtil(App.getMContext(), res.getMsg()).show();
                    getView().getQDOperate(1, null);
                }
            }

            @Override
            public void onError(Response<BaseResponse<FindPwdEntity>> response) {
                super.onError(response);
                getView().getQDOperate(1, null);
            }
        });
    }

    @Override
    public void reqQDSet(String status) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("code", mSh.getHbYqm());
        paramsMap.put("status", status);
        RequestMaker.doCoolAnswerPost(paramsMap, "https://market-api.example/invitation/sign-in/set-send", this, new JsonCallback<BaseResponse<FindPwdEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<FindPwdEntity>> response) {
                BaseResponse<FindPwdEntity> res = response.body();
                if (res.getStatus().equals("200")) {
                    FindPwdEntity user = res.getData();
                    getView().getQDSet(0, user);
                } else {
                    new ToastUtil(App.getMContext(), res.getMsg()).show();
                    getView().getQDSet(1, null);
                }
            }

            @Override
            public void onError(Response<BaseResponse<FindPwdEntity>> response) {
                super.onError(response);
                // As with the other two requests, a request error reports code 1 without a toast.
                getView().getQDSet(1, null);
            }
        });
    }
}
