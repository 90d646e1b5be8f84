/*
 * Sends requests for the CXZY screen: a password-state request, an operate-token fetch, a voucher
 * operation and a user lookup by mobile, each as its own POST whose outcome goes to the view. Two
 * calls use RequestMaker.doPost with relative paths and three use doCoolAnswerPost with full URLs.
 * The presenter keeps no token, user or project between calls. The operate token and password
 * reach reqZY only through its arguments, so the caller supplies whatever it obtained earlier.
 */
package com.sydavan.yunkufang.ui.presenter;

import com.sydavan.yunkufang.App;
import com.sydavan.yunkufang.framwork.mvp.BasePresenter;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.framwork.utils.StringUtil;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.modle.entity.FindPwdEntity;
import com.sydavan.yunkufang.modle.entity.TokenEntity;
import com.sydavan.yunkufang.modle.entity.UserPhoneEntity;
import com.sydavan.yunkufang.network.BaseResponse;
import com.sydavan.yunkufang.network.JsonCallback;
import com.sydavan.yunkufang.network.RequestMaker;
import com.sydavan.yunkufang.ui.contract.CXZYContract;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class CXZYPstImpl extends BasePresenter<CXZYContract.CXZYView> implements CXZYContract.CXZYPresenter {

    SharePrefHelper mSh;

    public CXZYPstImpl(){
        mSh = SharePrefHelper.getInstance();
    }
    @Override
    public void reqZfPwd() {
        Map<String,String> map = new HashMap<String, String>();
        map.put("token",mSh.getUserToken());

        RequestMaker.doPost(map, "/app/user/pass", this, new JsonCallback<BaseResponse<FindPwdEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<FindPwdEntity>> response) {
                BaseResponse<FindPwdEntity> rsp = response.body();
                if(rsp.getStatus().equals("200")){
                    FindPwdEntity user = rsp.getData();
                    getView().getZfPwdRes(0,user);
                }else {
                    getView().getZfPwdRes(1,null);
                    if(!StringUtil.isNullOrEmpty(rsp.message))
                        new ToastUtil(App.getMContext(),rsp.message).show();
                }
            }

            @Override
            public void onError(Response<BaseResponse<FindPwdEntity>> response) {
                super.onError(response);
                getView().getZfPwdRes(1,null);
            }
        });
    }

    @Override
    public void getToken(){
        final Map<String,String> map = new HashMap<String, String>();
        map.put("token",mSh.getUserToken());

        RequestMaker.doCoolAnswerPost(map, "https://api.backend.example/shop/user/operate-token", this, new JsonCallback<BaseResponse<TokenEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<TokenEntity>> response) {
                BaseResponse<TokenEntity> rsp = response.body();
                if(rsp.getStatus().equals("200")){
                    TokenEntity user = rsp.getData();
                    getView().getTokenInfo(user);
                }else {
                    getView().getTokenInfo(null);
                    if(!StringUtil.isNullOrEmpty(rsp.message))
                        new ToastUtil(App.getMContext(),rsp.message).show();
                }
            }

            @Override
            public void onError(Response<BaseResponse<TokenEntity>> response) {
                super.onError(response);
                getView().getTokenInfo(null);
            }
        });
    }

    @Override
    public void reqZY(String project_id, String num, int type, String mobile,String
            operate_token,String operate_pass) {
        final Map<String,String> map = new HashMap<String, String>();
        map.put("token",mSh.getUserToken());
        map.put("project_id",project_id);
        map.put("num",num);
        map.put("type",""+type);
        map.put("mobile",""+mobile);
        map.put("operate_token",operate_token);
        map.put("operate_pass",operate_pass);

        RequestMaker.doCoolAnswerPost(map, "https://api.backend.example/shop/innovate-trade/voucher-operate", this, new JsonCallback<BaseResponse<FindPwdEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<FindPwdEntity>> response) {
                BaseResponse<FindPwdEntity> rsp = response.body();
                if(rsp.getStatus().equals("200")){
                    FindPwdEntity cx = rsp.getData();
                    // Emptiness is judged on the data object itself, not on a list. A 200 body
                    // with null data yields code 2, which keeps it apart from failure code 1.
                    if(cx!=null){
                        getView().getZYRes(0,cx);
                    }else {
                        getView().getZYRes(2,null);
                    }
                }else {
                    getView().getZYRes(1,null);
                    if(!StringUtil.isNullOrEmpty(rsp.message))
                        new ToastUtil(App.getMContext(),rsp.message).show();
                }
            }

            @Override
            public void onError(Response<BaseResponse<FindPwdEntity>> response) {
                super.onError(response);
                getView().getZYRes(1,null);
            }
        });
    }

    @Override
    public void reqUserInfo(String mobile) {
        Map<String,String> map = new HashMap<String, String>();
        map.put("token",mSh.getUserToken());
        map.put("mobile",mobile);

        RequestMaker.doPost(map, "/app/user/info-by-mobile", this, new JsonCallback<BaseResponse<UserPhoneEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<UserPhoneEntity>> response) {
                BaseResponse<UserPhoneEntity> rsp = response.body();
                if(rsp.getStatus().equals("200")){
                    UserPhoneEntity user = rsp.getData();
                    getView().getUserInfo(0,user);
                }else {
                    getView().getUserInfo(1,null);
                    if(!StringUtil.isNullOrEmpty(rsp.message))
                        new ToastUtil(App.getMContext(),rsp.message).show();
                }
            }

            @Override
            public void onError(Response<BaseResponse<UserPhoneEntity>> response) {
                super.onError(response);
                getView().getUserInfo(1,null);
            }
        });
    }
}
