/*
 * Fetches STS data and operation tokens and submits store settings for the HeaderView, all as POST
 * calls carrying the user token from SharePrefHelper. Each callback treats the status string "200"
 * as success. On any other status the server message is toasted through the application context
 * and the view is told about the failure. getToken and getSaveToken call the same
 * /app/user/operatetoken endpoint and differ only in which view callbacks receive the result.
 */
package com.sydavan.yunkufang.ui.presenter;

import com.sydavan.yunkufang.App;
import com.sydavan.yunkufang.framwork.mvp.BasePresenter;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.modle.entity.StsEntity;
import com.sydavan.yunkufang.modle.entity.TokenEntity;
import com.sydavan.yunkufang.network.BaseResponse;
import com.sydavan.yunkufang.network.JsonCallback;
import com.sydavan.yunkufang.network.RequestMaker;
import com.sydavan.yunkufang.ui.contract.HeaderContract;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class HeaderPstImpl extends BasePresenter<HeaderContract.HeaderView> implements HeaderContract.HeaderPresenter{

    SharePrefHelper mSh = SharePrefHelper.getInstance();

    @Override
    public void getSTSInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("token", mSh.getUserToken());

        RequestMaker.doPost(map, "/app/rest/ststoken", this, new JsonCallback<BaseResponse<StsEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<StsEntity>> response) {
                BaseResponse<StsEntity> body = response.body();
                if (body.getStatus().equals("200")) {
                    StsEntity user = body.getData();
                    getView().stsInfo(0, user);
                } else {
                    new ToastUtil(App.getMContext(), body.getMsg()).show();
                    getView().stsInfo(1, null);
                }
            }

            @Override
            public void onError(com.lzy.okgo.model.Response<BaseResponse<StsEntity>> response) {
                super.onError(response);
                // a failed request usually carries no parsed body
                if (response.body() != null) {
                    // The toast is shown only when a body was parsed; otherwise the view callback
                    // is the only sign of the failure.
                    new ToastUtil(App.getMContext(), response.body().getMsg()).show();
                }
                getView().stsInfo(1, null);
            }
        });
    }

    @Override
    public void getToken() {
        Map<String, String> map = new HashMap<>();
        map.put("token", mSh.getUserToken());
        RequestMaker.doPost(map, "/app/user/operatetoken", this, new JsonCallback<BaseResponse<TokenEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<TokenEntity>> response) {
                BaseResponse<TokenEntity> body = response.body();
                if (body.getStatus().equals("200")) {
                    TokenEntity user = body.getData();
                    getView().getTokenInfo(user);
                } else {
                    new ToastUtil(App.getMContext(), body.getMsg()).show();
                    getView().stsInfo(1, null);
                }
            }

            @Override
            public void onError(com.lzy.okgo.model.Response<BaseResponse<TokenEntity>> response) {
                super.onError(response);
                if (response.body() != null) {
                    new ToastUtil(App.getMContext(), response.body().getMsg()).show();
                }
                getView().stsInfo(1, null);
            }
        });
    }
    
    @Override
    public void getSaveToken() {
        Map<String, String> map = new HashMap<>();
        map.put("token", mSh.getUserToken());
        RequestMaker.doPost(map, "/app/user/operatetoken", this, new JsonCallback<BaseResponse<TokenEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<TokenEntity>> response) {
                BaseResponse<TokenEntity> body = response.body();
                if (body.getStatus().equals("200")) {
                    TokenEntity user = body.getData();
                    getView().getSaveTokenInfo(user);
                } else {
                    new ToastUtil(App.getMContext(), body.getMsg()).show();
                    getView().getSaveTokenInfo(null);
                }
            }

            @Override
            public void onError(com.lzy.okgo.model.Response<BaseResponse<TokenEntity>> response) {
                super.onError(response);
                if (response.body() != null) {
                    new ToastUtil(App.getMContext(), response.body().getMsg()).show();
                }
                getView().getSaveTokenInfo(null);
            }
        });

    }

    @Override
    public void reqSetYY(String store_id, String type, String operate_token, String content) {
        Map<String, String> map = new HashMap<>();
        map.put("token", mSh.getUserToken());
        map.put("store_id", store_id);
        map.put("type", type);
        map.put("operate_token", operate_token);
        map.put("content", content);

        RequestMaker.doPost(map, "/app/store/setstore", this, new JsonCallback<BaseResponse<String>>() {
            @Override
            public void onSuccess(Response<BaseResponse<String>> response) {
                BaseResponse<String> body = response.body();
                if (body.getStatus().equals("200")) {
                    String user = body.getData();
                    getView().getSetInfo(0, user);
                } else {
                    getView().getSetInfo(1, null);
                    // The view is notified before the toast is shown. Transport errors in onError
                    // show no toast, only getSetInfo(1, null).
                    new ToastUtil(App.getMContext(), body.message).show();

                }
            }

            @Override
            public void onError(com.lzy.okgo.model.Response<BaseResponse<String>> response) {
                super.onError(response);
                getView().getSetInfo(1, null);
            }
        });
    }
}
