/*
 * Submits two kinds of password change and fetches an operate token, each as a form POST through
 * RequestMaker.doPost whose result goes to the view. On every failure a toast is shown before the
 * view is told: the server message when present, otherwise a fixed failure text. Transport errors
 * always use that fixed text. reqCz and reqZfPwd take an operate_token argument the presenter does
 * not hold itself, and getToken hands one to the view only on success.
 */
package com.sydavan.yunkufang.ui.presenter;

import com.sydavan.yunkufang.App;
import com.sydavan.yunkufang.framwork.mvp.BasePresenter;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.framwork.utils.StringUtil;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.modle.entity.FindPwdEntity;
import com.sydavan.yunkufang.modle.entity.TokenEntity;
import com.sydavan.yunkufang.network.BaseResponse;
import com.sydavan.yunkufang.network.JsonCallback;
import com.sydavan.yunkufang.network.RequestMaker;
import com.sydavan.yunkufang.ui.contract.CZPWDContract;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class CZPWDPstImpl extends BasePresenter<CZPWDContract.CZPWDView> implements CZPWDContract.CZPWDPresenter {

    SharePrefHelper mSh;

    public CZPWDPstImpl(){
        mSh = SharePrefHelper.getInstance();
    }

    @Override
    public void reqCz(String old_passwd, String password, String operate_token) {
        Map<String,String> map = new HashMap<String, String>();
        map.put("old_passwd",old_passwd);
        map.put("password",password);
        map.put("token",mSh.getUserToken());
        map.put("operate_token",operate_token);
        RequestMaker.doPost(map, "/app/user/modifypasswd", this, new JsonCallback<BaseResponse<FindPwdEntity>>
                () {
            @Override
            public void onSuccess(Response<BaseResponse<FindPwdEntity>> response) {
                BaseResponse<FindPwdEntity> rsp = response.body();
                if(rsp.getStatus().equals("200")){
                    getView().getCzRes(0,null);
                }else {
                    // Here the message is read with getMsg and tested with isNotNull; when that
                    // test fails, the fixed text is shown instead, so a failure never goes without
                    // a toast.
                    if(StringUtil.isNotNull(rsp.getMsg())){
                        new ToastUtil(App.getMContext(),rsp.getMsg()).show();
                    }else {
                        new ToastUtil(App.getMContext(),"修改失败").show();
                    }
                    // The toast is shown before the failure callback, so whatever the view does
                    // next follows the message.
                    getView().getCzRes(1,null);
                }
            }

            @Override
            public void onError(Response<BaseResponse<FindPwdEntity>> response) {
                super.onError(response);
                new ToastUtil(App.getMContext(),"修改失败").show();
                getView().getCzRes(1,null);
            }
        });
    }

    @Override
    public void reqZfPwd(String password, String operate_password, String operate_type) {
        Map<String,String> map = new HashMap<String, String>();
        map.put("password",password);
        map.put("operate_password",operate_password);
        map.put("token",mSh.getUserToken());
        map.put("operate_type",operate_type);
        RequestMaker.doPost(map, "/app/user/operatepass", this, new JsonCallback<BaseResponse<FindPwdEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<FindPwdEntity>> response) {
                BaseResponse<FindPwdEntity> rsp = response.body();
                if(rsp.getStatus().equals("200")){
                    getView().getZfRes(0);
                }else {
                    if(StringUtil.isNotNull(rsp.getMsg())){
                        new ToastUtil(App.getMContext(),rsp.getMsg()).show();
                    }else {
                        new ToastUtil(App.getMContext(),"修改失败").show();
                    }
                    getView().getZfRes(1);
                }
            }

            @Override
            public void onError(Response<BaseResponse<FindPwdEntity>> response) {
                super.onError(response);
                new ToastUtil(App.getMContext(),"修改失败").show();
                getView().getZfRes(1);
            }
        });
    }

    @Override
    public void getToken() {
        Map<String,String> map = new HashMap<String, String>();
        map.put("token",mSh.getUserToken());

        RequestMaker.doPost(map, "/app/user/operatetoken", this, new JsonCallback<BaseResponse<TokenEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<TokenEntity>> response) {
                BaseResponse<TokenEntity> rsp = response.body();
                if(rsp.getStatus().equals("200")){
                    TokenEntity user = rsp.getData();
                    getView().getTokenInfo(user);
                }else {
                    new ToastUtil(App.getMContext(),"获取token失败").show();
                    getView().getCzRes(1, null);
                }
            }

            @Override
            public void onError(Response<BaseResponse<TokenEntity>> response) {
                super.onError(response);
                new ToastUtil(App.getMContext(),"获取token失败").show();
                getView().getCzRes(1, null);
            }
        });
    }

}
