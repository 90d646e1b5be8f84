/*
 * Presenter that submits a review and fetches two related server values, the STS info and an
 * operate token. Each method posts the stored user token with RequestMaker.doPost, and reqPJ adds
 * the review fields. reqPJ reports 0 or 1 through getPJRes, and getSTSInfo reports through stsInfo
 * with a code and an StsEntity or null. getToken passes a TokenEntity to getTokenInfo on success,
 * while its failures reach the view through stsInfo(1, null).
 */
package com.sydavan.yunkufang.ui.presenter;

import com.sydavan.yunkufang.App;
import com.sydavan.yunkufang.framwork.mvp.BasePresenter;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.framwork.utils.StringUtil;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.modle.entity.StsEntity;
import com.sydavan.yunkufang.modle.entity.TokenEntity;
import com.sydavan.yunkufang.network.BaseResponse;
import com.sydavan.yunkufang.network.JsonCallback;
import com.sydavan.yunkufang.network.RequestMaker;
import com.sydavan.yunkufang.ui.contract.PJContract;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class PJPstImpl extends BasePresenter<PJContract.PJView> implements PJContract.PJPresenter{
    SharePrefHelper mSh = SharePrefHelper.getInstance();

    public PJPstImpl() {

    }

    @Override
    public void reqPJ(String id, String score, String content, String pics, String store_id, String operate_token) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("token", mSh.getUserToken());
        paramsMap.put("score", score);
        paramsMap.put("id", id);
        paramsMap.put("content", content);
        paramsMap.put("pics", pics);
        paramsMap.put("store_id", store_id);
        paramsMap.put("operate_token", operate_token);
        RequestMaker.doPost(paramsMap, "/app/review/add", this, new JsonCallback<BaseResponse<String>>() {
            @Override
            public void onSuccess(Response<BaseResponse<String>> response) {
                BaseResponse<String> res = response.body();
                if (res.getStatus().equals("200")) {
                    // The view receives only a code, so a status of "200" yields getPJRes(0) and
                    // nothing else.
                    getView().getPJRes(0);
                } else {
                  // Code 1 is sent before the optional toast, which appears only when the server
                  // message is non-empty.
                  getView().getPJRes(1);
                    if (!StringUtil.isNullOrEmpty(res.message)) {
                        new ToastUtil(App.getMContext(),res.message).show();
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponse<String>> response) {
                super.onError(response);
                getView().getPJRes(1);
            }
        });
    }

    @Override
    public void getSTSInfo() {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("token", mSh.getUserToken());
        RequestMaker.doPost(paramsMap, "/app/rest/ststoken", this, new JsonCallback<BaseResponse<StsEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<StsEntity>> response) {
                BaseResponse<StsEntity> res = response.body();
                if (res.getStatus().equals("200")) {
                    StsEntity user = res.getData();
                    // On status "200" the StsEntity is passed whole to stsInfo with code 0.
                    getView().stsInfo(0,user);
                } else {
                    // On a non-200 status the toast, when there is one, comes before the view
                    // hears code 1.
                    if (!StringUtil.isNullOrEmpty(res.message)) {
                        new ToastUtil(App.getMContext(),res.message).show();
                    }
                    getView().stsInfo(1,null);
                }
            }

            @Override
            public void onError(Response<BaseResponse<StsEntity>> response) {
                super.onError(response);
                // a failed request may carry no body
                if (response.body() != null) {
                    // When a body is present, its getMsg() text is shown as a toast before the
                    // view receives code 1.
                    new ToastUtil(App.getMContext(),response.body().getMsg()).show();
                }
                getView().stsInfo(1,null);
            }
        });
    }

    @Override
    public void getToken() {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("token", mSh.getUserToken());
        RequestMaker.doPost(paramsMap, "/app/user/operatetoken", this, new JsonCallback<BaseResponse<TokenEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<TokenEntity>> response) {
                BaseResponse<TokenEntity> res = response.body();
                if (res.getStatus().equals("200")) {
                    TokenEntity user = res.getData();
                    // A successful operate-token reply goes to getTokenInfo, which takes no result
                    // code.
                    getView().getTokenInfo(user);
                } else {
                    if (!StringUtil.isNullOrEmpty(res.message)) {
                        new ToastUtil(App.getMContext(),res.message).show();
                    }
                    // Failure is reported through stsInfo(1, null), the same call the STS request
                    // makes, and getTokenInfo is only reached on success.
                    getView().stsInfo(1,null);
                }
            }

             @Override
             public void onError(Response<BaseResponse<TokenEntity>> response) {
                 super.onError(response);
                 // The body check guards the toast as in getSTSInfo, and the view is told of the
                 // failure whether or not a body came back.
                 if (response.body() != null) {
                     new ToastUtil(App.getMContext(),response.body().getMsg()).show();
                 }
                 getView().stsInfo(1,null);
             }
         });
    }
}
