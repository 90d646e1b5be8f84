/*
 * Covers three requests, each sending the stored user token. The first submits a question with
 * type, content, pic, tel and an operate_token. The second fetches an StsEntity and the third
 * fetches a TokenEntity. reqQuestion reports only a code through getQuestionCode: 0 on a "200"
 * status and 1 otherwise. getSTSInfo passes 0 and the entity, or 1 and null, to stsInfo. getToken
 * passes the entity to getTokenInfo on success.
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
import com.sydavan.yunkufang.ui.contract.WTFKContract;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class WTFKPstImpl extends BasePresenter<WTFKContract.WTFKView> implements WTFKContract.WTFKPresenter {
    SharePrefHelper mSh = SharePrefHelper.getInstance();

    @Override
    public void reqQuestion(String type, String content, String pic, String tel, String operate_token) {
        Map<String, String> map = new HashMap<>();
        map.put("token", mSh.getUserToken());
        map.put("type", type);
        map.put("content", content);
        // pic is sent as the string the caller supplies; this presenter does no upload of its own.
        map.put("pic", pic);
        map.put("tel", tel);
        // The caller must provide operate_token, because this presenter does not keep getToken's
        // result for reuse.
        map.put("operate_token", operate_token);
        RequestMaker.doPost(map, "/app/rest/advice", this, new JsonCallback<BaseResponse<String>>() {

            @Override
            public void onSuccess(Response<BaseResponse<String>> response) {
                BaseResponse<String> t = response.body();
                if (t.getStatus().equals("200")) {
                    // The view receives only a code and none of the reply data.
                    getView().getQuestionCode(0);
                } else {
                    getView().getQuestionCode(1);
                }
            }

            @Override
            public void onError(Response<BaseResponse<String>> response) {
                super.onError(response);
                // A failed request gives the same code 1 as a non-"200" status, with no toast.
                getView().getQuestionCode(1);
            }
        });
    }

    @Override
    public void getSTSInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("token", mSh.getUserToken());
        RequestMaker.doPost(map, "/app/rest/ststoken", this, new JsonCallback<BaseResponse<StsEntity>>() {

            @Override
            public void onSuccess(Response<BaseResponse<StsEntity>> response) {
                BaseResponse<StsEntity> t = response.body();
                if (t.getStatus().equals("200")) {
                    StsEntity user = t.getData();
                    getView().stsInfo(0, user);
                } else {
                    // Unlike the presenters that read the message field, this failure text comes
                    // from getMsg().
                    ToastUtil toastUtil = new ToastUtil(App.getMContext(), t.getMsg());
                    toastUtil.show();
                    getView().stsInfo(1, null);
                }
            }

            @Override
            public void onError(Response<BaseResponse<StsEntity>> response) {
                // No toast on transport failure; only getToken's error handler reads a message
                // from the reply body, after checking it exists.
                super.onError(response);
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
                BaseResponse<TokenEntity> t = response.body();
                if (t.getStatus().equals("200")) {
                    TokenEntity user = t.getData();
                    // getTokenInfo takes only the entity with no status code, and in this
                    // presenter it is called only on a "200" status.
                    getView().getTokenInfo(user);
                } else {
                    ToastUtil toastUtil = new ToastUtil(App.getMContext(), t.getMsg());
                    toastUtil.show();
                    getView().stsInfo(1, null);
                }
            }

            @Override
            public void onError(Response<BaseResponse<TokenEntity>> response) {
                super.onError(response);
                // a failed request may have no body to take a message from
                if (response.body() != null) {
                    ToastUtil toastUtil = new ToastUtil(App.getMContext(), response.body().getMsg());
                    toastUtil.show();
                }
                getView().stsInfo(1, null);
            }
        });
    }
}
