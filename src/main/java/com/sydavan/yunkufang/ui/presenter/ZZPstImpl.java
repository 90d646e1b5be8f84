/*
 * Drives three requests for the bound view: getToken asks for an operate token, reqSign posts the
 * user token along with a caller-supplied operate token, and reqZZ posts money, store and user ids
 * together with an operate token, a sign and an operate password. Each request reads the user
 * token from SharePrefHelper and goes through RequestMaker.doPost. Each then answers the view with
 * 0 plus data when the status string is "200", or 1 plus null otherwise. The presenter stores
 * nothing between calls, so any token or sign passed into reqSign and reqZZ has to be kept and
 * supplied by the caller.
 */
package com.sydavan.yunkufang.ui.presenter;

import com.sydavan.yunkufang.App;
import com.sydavan.yunkufang.framwork.mvp.BasePresenter;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.modle.entity.MainEntity;
import com.sydavan.yunkufang.modle.entity.SignEntity;
import com.sydavan.yunkufang.modle.entity.TokenEntity;
import com.sydavan.yunkufang.network.BaseResponse;
import com.sydavan.yunkufang.network.JsonCallback;
import com.sydavan.yunkufang.network.RequestMaker;
import com.sydavan.yunkufang.ui.contract.ZZTHQContract;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class ZZPstImpl extends BasePresenter<ZZTHQContract.ZZTHQView> implements ZZTHQContract.ZZTHQPresenter{
    SharePrefHelper mSh = SharePrefHelper.getInstance();
    @Override
    public void getToken() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("token", mSh.getUserToken());
        RequestMaker.doPost(map, "/app/user/operatetoken", this, new JsonCallback<BaseResponse<TokenEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<TokenEntity>> response) {
                BaseResponse<TokenEntity> body = response.body();
                if (body.getStatus().equals("200")) {
                    TokenEntity user = body.getData();
                    getView().getTokenInfo(0, user);
                } else {
                    // Unlike the other two requests, a non-200 token reply shows no toast; the
                    // view only receives code 1.
                    getView().getTokenInfo(1, null);
                }
            }

            @Override
            public void onError(Response<BaseResponse<TokenEntity>> response) {
                super.onError(response);
                getView().getTokenInfo(1, null);
            }
        });
    }

    @Override
    public void reqSign(String token) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("token", mSh.getUserToken());
        map.put("operate_token", token);
        RequestMaker.doPost(map, "/app/user/sign", this, new JsonCallback<BaseResponse<SignEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<SignEntity>> response) {
                BaseResponse<SignEntity> body = response.body();
                if (body.getStatus().equals("200")) {
                    SignEntity user = body.getData();
                    getView().getSign(0, user);
                } else {
                    // Here the server message is toasted unconditionally and before the view is
                    // told, without the empty-message check the other presenters use.
                    new ToastUtil(App.getMContext(), body.message).show();
                    getView().getSign(1, null);
                }
            }

            @Override
            public void onError(Response<BaseResponse<SignEntity>> response) {
                super.onError(response);
                // a failed request usually carries no body
                if (response.body() != null) {
                    // When onError does get a body, its message is toasted just like a non-200
                    // reply in onSuccess, and the view still gets code 1 afterwards.
                    new ToastUtil(App.getMContext(), response.body().message).show();
                }
                getView().getSign(1, null);
            }
        });
    }

    @Override
    public void reqZZ(String uid, String money, String o_token,String sign,String o_pass,String u_id) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("token", mSh.getUserToken());
        // The argument names differ from the keys: uid is sent as store_id and u_id as user_id,
        // while money and the other values are forwarded as given, with no validation or
        // formatting here.
        map.put("store_id",uid);
        map.put("money",money);
        map.put("operate_token",o_token);
        map.put("sign",sign);
        map.put("operate_pass",o_pass);
        map.put("user_id",u_id);
        RequestMaker.doPost(map, "/app/market/directbuythq", this, new JsonCallback<BaseResponse<MainEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<MainEntity>> response) {
                BaseResponse<MainEntity> body = response.body();
                if (body.getStatus().equals("200")) {
                    MainEntity user = body.getData();
                    getView().getZZRes(0, user);
                } else {
                    new ToastUtil(App.getMContext(), body.message).show();
                    getView().getZZRes(1, null);
                }
            }

            @Override
            public void onError(Response<BaseResponse<MainEntity>> response) {
                super.onError(response);
                // a failed request usually carries no body
                if (response.body() != null) {
                    new ToastUtil(App.getMContext(), response.body().message).show();
                }
                // Whatever the failure, the view always ends with getZZRes(1, null), so the result
                // code alone tells it the outcome.
                getView().getZZRes(1, null);
            }
        });
    }
}
