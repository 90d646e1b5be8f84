/*
 * Presenter for transferring an amount to a shop found by mobile number, reporting to DPZZView.
 * getToken and reqSign fetch an operate token and a sign value, reqPhoneShop looks up the target
 * shop, and reqZZ posts a signed transfer whose signature covers the store id, amount, tokens,
 * password and timestamp. Each callback gets 0 with the parsed entity on success or 1 with null on
 * failure; non-200 answers toast the server message, and transport errors toast it only when a
 * body was parsed. The user token is read from SharePrefHelper for each request, and the order of
 * the calls is left to the view.
 */
package com.sydavan.yunkufang.ui.presenter;

import com.sydavan.yunkufang.App;
import com.sydavan.yunkufang.framwork.mvp.BasePresenter;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.framwork.utils.tool.Tools;
import com.sydavan.yunkufang.modle.entity.ShopInfoEntity;
import com.sydavan.yunkufang.modle.entity.SignEntity;
import com.sydavan.yunkufang.modle.entity.TokenEntity;
import com.sydavan.yunkufang.modle.entity.ZZRESEntity;
import com.sydavan.yunkufang.network.BaseResponse;
import com.sydavan.yunkufang.network.JsonCallback;
import com.sydavan.yunkufang.network.RequestMaker;
import com.sydavan.yunkufang.ui.contract.DPZZContract;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DPPstImpl extends BasePresenter<DPZZContract.DPZZView> implements DPZZContract.DPZZPresenter {
    /**
     * Preferences singleton supplying the user token for every request and the sign key used by
     * reqZZ.
     */
    SharePrefHelper mSh = SharePrefHelper.getInstance();

    /**
     * 获取操作Token
     */
    @Override
    public void getToken(){
        Map<String, String> params = new HashMap<>();
        params.put("token", mSh.getUserToken());
        // Failure is reported to the view as code 1 with no toast, so the view decides how to show
        // it.
        RequestMaker.doPost(params, "/app/user/operatetoken", this, new JsonCallback<BaseResponse<TokenEntity>>(){
            @Override
            public void onSuccess(Response<BaseResponse<TokenEntity>> response)
            {
                BaseResponse<TokenEntity> res = response.body();
                if (res.getStatus().equals("200")) {
                    TokenEntity user = res.getData();
                    getView().getTokenInfo(0,user);
                }
                else {
                    getView().getTokenInfo(1, null);
                }
            }

            @Override
            public void onError(Response<BaseResponse<TokenEntity>> response ) {
                super.onError(response);
                getView().getTokenInfo(1, null);
            }
        });
    }

    /**
     * 获取操作sign
     */
    @Override
    public void reqSign(String operate_token){
        Map<String, String> params = new HashMap<>();
        params.put("token", mSh.getUserToken());
        params.put("operate_token",operate_token);
        // The operate_token argument is sent with the user token; on success the returned
        // SignEntity goes to the view with code 0.
        RequestMaker.doPost(params, "/app/user/sign", this, new JsonCallback<BaseResponse<SignEntity>>(){
            @Override
            public void onSuccess(Response<BaseResponse<SignEntity>> response)
            {
                BaseResponse<SignEntity> res = response.body();
                if (res.getStatus().equals("200")) {
                    SignEntity user = res.getData();
                    getView().getSign(0, user);
                }
                else {
                    BaseResponse baseResponse = response.body();
                    new ToastUtil(App.getMContext(),baseResponse.message).show();
                    getView().getSign(1, null);
                }
            }

            @Override
            public void onError(Response<BaseResponse<SignEntity>> response ) {
                super.onError(response);
                // A transport error may come without a parsed body, hence the null check before
                // its message is read.
                BaseResponse baseResponse = response.body();
                if (baseResponse != null)
                    new ToastUtil(App.getMContext(),baseResponse.message).show();
                getView().getSign(1, null);
            }
        });
    }

    /**
     * 根据手机号查询店铺
     */
    @Override
    public void reqPhoneShop(String mobile){
        Map<String, String> params = new HashMap<>();
        params.put("token", mSh.getUserToken());
        params.put("mobile",mobile);
        // The mobile is sent as given; on success the matching ShopInfoEntity goes to
        // getShopByPhone with code 0.
        RequestMaker.doPost(params, "/app/user/storeinfo", this, new JsonCallback<BaseResponse<ShopInfoEntity>>(){
            @Override
            public void onSuccess(Response<BaseResponse<ShopInfoEntity>> response)
            {
                BaseResponse<ShopInfoEntity> res = response.body();
                if (res.getStatus().equals("200")) {
                    ShopInfoEntity user = res.getData();
                    getView().getShopByPhone(0, user);
                }
                else {
                    BaseResponse baseResponse = response.body();
                    // The server's message is toasted before the view is told of the failure with
                    // code 1.
                    new ToastUtil(App.getMContext(),baseResponse.message).show();
                    getView().getShopByPhone(1, null);
                }
            }

            @Override
            public void onError(Response<BaseResponse<ShopInfoEntity>> response ) {
                super.onError(response);
                BaseResponse baseResponse = response.body();
                if (baseResponse != null)
                    new ToastUtil(App.getMContext(),baseResponse.message).show();
                getView().getShopByPhone(1, null);
            }
        });
    }

    /**
     * 转赠请求
     */
    @Override
    public void reqZZ(String store_id, String money, String operate_token, String sign, String operate_pass){
        Map<String, String> params = new HashMap<>();

        // Entries are added in a different order from their sorted one, and sorting makes the
        // signed string independent of that order: values 10, p, o, 7, t and u give
        // "money=10&operate_pass=p&operate_token=o&store_id=7&timestamp=t&token=u".
        List<String> list = new ArrayList();
        list.add("operate_token=" + operate_token);
        list.add("token=" + mSh.getUserToken());
        list.add("operate_pass=" + operate_pass);
        list.add("money=" + money);
        list.add("store_id=" + store_id);
        // The value passed as sign is used as the timestamp, both in the signed string and in the
        // form below.
        list.add("timestamp=" +  sign);

        Collections.sort(list);
        StringBuilder sBuffer = new StringBuilder();
        for (String s : list) {
            sBuffer.append(s + "&");
        }
        // Every entry ends with "&", so cutting at the last "&" removes only the trailing
        // separator.
        String temp = sBuffer.toString().substring(0, sBuffer.toString().lastIndexOf("&"));

        params.put("token", mSh.getUserToken());
        params.put("store_id", store_id);
        params.put("money", money);
        params.put("operate_token", operate_token);
        // The sign is derived from the joined string and the stored sign key, so store_id and
        // every other signed field must also appear in the form with the same value.
        params.put("sign", Tools.getSignKey(temp, mSh.getSignKey()));
        params.put("operate_pass", operate_pass);
        params.put("timestamp", sign);
        RequestMaker.doPost(params, "/app/market/storemove", this, new JsonCallback<BaseResponse<ZZRESEntity>>(){
            @Override
            public void onSuccess(Response<BaseResponse<ZZRESEntity>> response)
            {
                BaseResponse<ZZRESEntity> res = response.body();
                if (res.getStatus().equals("200")) {
                    ZZRESEntity user = res.getData();
                    // A 200 answer reports code 0 with whatever entity was parsed, even when it is
                    // null.
                    getView().getRes(0, user);

                }
                else {
                    BaseResponse baseResponse = response.body();
                    // The server's message is toasted before the view is told of the failure with
                    // code 1.
                    new ToastUtil(App.getMContext(),baseResponse.message).show();
                    getView().getRes(1, null);
                }
            }

            @Override
            public void onError(Response<BaseResponse<ZZRESEntity>> response ) {
                super.onError(response);
                // A transport error may come without a parsed body, hence the null check before
                // its message is read.
                BaseResponse baseResponse = response.body();
                if (baseResponse != null)
                    new ToastUtil(App.getMContext(),baseResponse.message).show();
                getView().getRes(1, null);
            }
        });
    }
}
