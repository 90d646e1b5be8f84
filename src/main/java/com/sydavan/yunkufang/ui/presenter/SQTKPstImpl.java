/*
 * Drives a withdrawal screen through four separate POST requests: a project detail lookup, binding
 * an account from ali_account and ali_name, fetching an operate token, and submitting the
 * withdrawal. Each method builds a string map that starts with the stored user token and posts it
 * through RequestMaker.doCoolAnswerPost, passing this presenter along. Each method reports to one
 * matching view callback with an int code (0 success, 1 failure) and the parsed entity or null.
 * The presenter keeps no request state, so anything one call needs from another, such as the
 * operate token for reqTK, must return through the view as an argument.
 */
package com.sydavan.yunkufang.ui.presenter;

import com.sydavan.yunkufang.App;
import com.sydavan.yunkufang.framwork.mvp.BasePresenter;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.framwork.utils.StringUtil;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.modle.entity.FindPwdEntity;
import com.sydavan.yunkufang.modle.entity.SQDetailEntity;
import com.sydavan.yunkufang.modle.entity.TokenEntity;
import com.sydavan.yunkufang.network.BaseResponse;
import com.sydavan.yunkufang.network.JsonCallback;
import com.sydavan.yunkufang.network.RequestMaker;
import com.sydavan.yunkufang.ui.contract.SQTKContract;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

/**
 * description: 申请提款
 */

public class SQTKPstImpl extends BasePresenter<SQTKContract.SQTKView> implements SQTKContract.SQTKPresenter{

    /**
     * The user token is read from this singleton at the start of every request, so each request
     * sends whatever token is stored at call time.
     */
    SharePrefHelper mSh = SharePrefHelper.getInstance();


    /**
     * Sends the project id under the key project_id. The data object is passed on without a null
     * check, so a "200" reply with no data still reaches getSQDetail as code 0 with null.
     */
    @Override
    public void reqSQDetail(String project_info) {
        Map<String, String> map = new HashMap<>();
        map.put("token",mSh.getUserToken());
        map.put("project_id",project_info);
        RequestMaker.doCoolAnswerPost(map, "https://api.example/shop/innovate-repay/sub-info", this, new JsonCallback<BaseResponse<SQDetailEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<SQDetailEntity>> response) {
                BaseResponse<SQDetailEntity> base = response.body();
                if (base.getStatus().equals("200")) {
                    SQDetailEntity user = base.getData();
                    getView().getSQDetail(0,user);
                } else {
                    // The view hears of the failure first. A toast follows only when the server
                    // supplied a non-empty message, so a failure without one is reported through
                    // the callback alone.
                    getView().getSQDetail(1,null);
                    if(!StringUtil.isNullOrEmpty(base.message)){
                        new ToastUtil(App.getMContext(),base.message).show();
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponse<SQDetailEntity>> response) {
                // super.onError runs before the view is told, so the base callback's own handling
                // comes first. Transport and parse errors share code 1 with non-200 replies.
                super.onError(response);
                getView().getSQDetail(1,null);
            }
        });

    }

    /**
     * The operate password travels as an ordinary form entry next to the account fields. On status
     * "200", getBindRes receives 0 with the FindPwdEntity.
     */
    @Override
    public void reqBindZFB(String ali_account, String ali_name, String operate_pass) {
        Map<String, String> map = new HashMap<>();
        map.put("token",mSh.getUserToken());
        map.put("ali_account",ali_account);
        map.put("ali_name",ali_name);
        map.put("operate_pass",operate_pass);
        RequestMaker.doCoolAnswerPost(map, "https://api.example/shop/innovate-repay/bind-ali-account", this, new JsonCallback<BaseResponse<FindPwdEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<FindPwdEntity>> response) {
                BaseResponse<FindPwdEntity> base = response.body();
                if (base.getStatus().equals("200")) {
                    FindPwdEntity user = base.getData();
                    getView().getBindRes(0,user);
                } else {
                    getView().getBindRes(1,null);
                    if(!StringUtil.isNullOrEmpty(base.message)){
                        new ToastUtil(App.getMContext(),base.message).show();
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponse<FindPwdEntity>> response) {
                super.onError(response);
                getView().getBindRes(1,null);
            }
        });

    }

    /**
     * Only the user token is sent. A successful TokenEntity is handed to getTokenInfo and not kept
     * here.
     */
    @Override
    public void getToken() {
        Map<String, String> map = new HashMap<>();
        map.put("token",mSh.getUserToken());
        RequestMaker.doCoolAnswerPost(map, "https://api.example/shop/user/operate-token", this, new JsonCallback<BaseResponse<TokenEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<TokenEntity>> response) {
                BaseResponse<TokenEntity> base = response.body();
                if (base.getStatus().equals("200")) {
                    TokenEntity user = base.getData();
                    getView().getTokenInfo(0,user);
                } else {
                    getView().getTokenInfo(1,null);
                    if(!StringUtil.isNullOrEmpty(base.message)){
                        new ToastUtil(App.getMContext(),base.message).show();
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponse<TokenEntity>> response) {
                super.onError(response);
                getView().getTokenInfo(1,null);
            }
        });
    }

    /**
     * All five arguments are sent unchanged as strings, so num and type must already be formatted
     * by the caller. The outcome goes to getTKRes with the same 0/1 convention as the other
     * methods.
     */
    @Override
    public void reqTK(String project_id, String num, String type, String operate_token, String operate_pass) {
        Map<String, String> map = new HashMap<>();
        map.put("token",mSh.getUserToken());
        map.put("project_id",project_id);
        map.put("num",num);
        map.put("type",type);
        map.put("operate_token",operate_token);
        map.put("operate_pass",operate_pass);
        RequestMaker.doCoolAnswerPost(map, "https://api.example/shop/innovate-trade/voucher-operate", this, new JsonCallback<BaseResponse<FindPwdEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<FindPwdEntity>> response) {
                BaseResponse<FindPwdEntity> base = response.body();
                if (base.getStatus().equals("200")) {
                    FindPwdEntity user = base.getData();
                    getView().getTKRes(0,user);
                } else {
                    getView().getTKRes(1,null);
                    if(!StringUtil.isNullOrEmpty(base.message)){
                        new ToastUtil(App.getMContext(),base.message).show();
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponse<FindPwdEntity>> response) {
                super.onError(response);
                getView().getTKRes(1,null);
            }
        });

    }
}
