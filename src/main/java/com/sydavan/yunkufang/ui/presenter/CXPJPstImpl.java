/*
 * Submits a comment made of a score, text and images, and fetches an STS entity for the view. The
 * two submit methods build the same token, score, intro and images form, but they differ in the
 * last key (operate_id or order_id) and in the endpoint. Each submit reports only a result code: 0
 * when the status string is "200", 1 otherwise. getSTSInfo passes the entity on success and null
 * on failure. No state is shared except the preference helper that provides the token, so the
 * calls are independent of each other.
 */
package com.sydavan.yunkufang.ui.presenter;

import com.sydavan.yunkufang.App;
import com.sydavan.yunkufang.framwork.mvp.BasePresenter;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.framwork.utils.StringUtil;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.modle.entity.StsEntity;
import com.sydavan.yunkufang.network.BaseResponse;
import com.sydavan.yunkufang.network.JsonCallback;
import com.sydavan.yunkufang.network.RequestMaker;
import com.sydavan.yunkufang.ui.contract.CXPJContract;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class CXPJPstImpl extends BasePresenter<CXPJContract.CXPJView> implements CXPJContract.CXPJPresenter{

    SharePrefHelper mSh = SharePrefHelper.getInstance();


    @Override
    public void reqPJ(String score, String intro, String images, String operate_id) {
        Map<String,String> map = new HashMap<>();
        map.put("token", mSh.getUserToken());
        map.put("score", score);
        map.put("intro", intro);
        map.put("images",images);
        map.put("operate_id", operate_id);
        // Posts to the shop comment endpoint, keyed by operate_id. The view receives only the
        // code, never the reply's data.
        RequestMaker.doCoolAnswerPost(map, "https://api.backend.example/shop/innovate-comment/add-comment",
                this, new JsonCallback<BaseResponse<String>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<String>> response) {
                        BaseResponse<String> body = response.body();
                        if(body.getStatus().equals("200")){
                            getView().getPJRes(0);
                        }else {
                            getView().getPJRes(1);
                            // Failure text comes from the public message field and is skipped when
                            // null or empty, so a failure may reach the view with no toast shown.
                            if(!StringUtil.isNullOrEmpty(body.message)){
                                new ToastUtil(App.getMContext(),body.message).show();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse<String>> response) {
                        super.onError(response);
                        // A transport error shows no toast here; the view gets code 1 only.
                        getView().getPJRes(1);
                    }
                });
    }

    @Override
    public void reqOrderPJ(String score, String intro, String images, String order_id) {
        Map<String,String> map = new HashMap<>();
        map.put("token", mSh.getUserToken());
        map.put("score", score);
        map.put("intro", intro);
        map.put("images",images);
        map.put("order_id", order_id);
        RequestMaker.doCoolAnswerPost(map, "https://api.backend.example/v2/innovate-comment/add-comment",
                this, new JsonCallback<BaseResponse<String>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<String>> response) {
                        BaseResponse<String> body = response.body();
                        if(body.getStatus().equals("200")){
                            getView().getOrderPJRes(0);
                        }else {
                            getView().getOrderPJRes(1);
                            if(!StringUtil.isNullOrEmpty(body.message)){
                                new ToastUtil(App.getMContext(),body.message).show();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse<String>> response) {
                        super.onError(response);
                        getView().getOrderPJRes(1);
                    }
                });
    }

    @Override
    public void getSTSInfo() {
        Map<String,String> map = new HashMap<>();
        map.put("token", mSh.getUserToken());
        // Uses a relative path through doPost, unlike the two full-URL comment requests.
        RequestMaker.doPost(map, "/app/rest/ststoken", this, new JsonCallback<BaseResponse<StsEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<StsEntity>> response) {
                BaseResponse<StsEntity> body = response.body();
                if(body.getStatus().equals("200")){
                    StsEntity user = body.getData();
                    getView().stsInfo(0,user);
                }else {
                    if(!StringUtil.isNullOrEmpty(body.message)){
                        new ToastUtil(App.getMContext(),body.message).show();
                    }
                    // The view always gets code 1 with null on a non-200 status, whether or not a
                    // message was toasted first.
                    getView().stsInfo(1,null);
                }
            }

            @Override
            public void onError(Response<BaseResponse<StsEntity>> response) {
                super.onError(response);
                // a failed request usually carries no body
                if(response.body() != null){
                    // When an error response does carry a body, its getMsg() text is toasted
                    // before the view gets code 1.
                    new ToastUtil(App.getMContext(),response.body().getMsg()).show();
                }
                getView().stsInfo(1,null);
            }
        });
    }
}
