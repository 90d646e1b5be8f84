/*
 * Runs a sequence against relative endpoints through RequestMaker.doPost: it creates an order for
 * an amount, fetches an operate token, submits payment for the order, then queries the payment
 * state. The presenter stores no order id or token. Each step's result therefore goes to the view,
 * and the caller must pass order_id, type and operate_token into the next call. Every method
 * reports 0 with the body data on a 200 status and 1 with null otherwise, and this presenter shows
 * no toasts.
 */
package com.sydavan.yunkufang.ui.presenter;

import com.sydavan.yunkufang.framwork.mvp.BasePresenter;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.modle.entity.OrderEntity;
import com.sydavan.yunkufang.modle.entity.QueryEntity;
import com.sydavan.yunkufang.modle.entity.TokenEntity;
import com.sydavan.yunkufang.modle.entity.ZFSUCEntity;
import com.sydavan.yunkufang.network.BaseResponse;
import com.sydavan.yunkufang.network.JsonCallback;
import com.sydavan.yunkufang.network.RequestMaker;
import com.sydavan.yunkufang.ui.contract.CZContract;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class CZPstImpl extends BasePresenter<CZContract.CZView>implements CZContract.CZPresenter{

    SharePrefHelper mSh;

    public CZPstImpl(){
        mSh = SharePrefHelper.getInstance();
    }

    @Override
    public void reqOrder(String money) {
        Map<String,String> map = new HashMap<String, String>();
        map.put("token",mSh.getUserToken());
        map.put("money",money);
        RequestMaker.doPost(map, "/app/order/recharge", this, new JsonCallback<BaseResponse<OrderEntity>>()
        {
            @Override
            public void onSuccess(Response<BaseResponse<OrderEntity>> response) {
                BaseResponse<OrderEntity> rsp = response.body();
                if(rsp.getStatus().equals("200")){
                    OrderEntity user = rsp.getData();
                    getView().getOrderInfo(0,user);
                }else {
                    getView().getOrderInfo(1,null);
                }
            }

            @Override
            public void onError(Response<BaseResponse<OrderEntity>> response) {
                super.onError(response);
                getView().getOrderInfo(1,null);
            }
        });
    }

    @Override
    public void getToken() {
        Map<String,String> map = new HashMap<String, String>();
        map.put("token",mSh.getUserToken());
        RequestMaker.doPost(map, "/app/user/operatetoken", this, new JsonCallback<BaseResponse<TokenEntity>>()
        {
            @Override
            public void onSuccess(Response<BaseResponse<TokenEntity>> response) {
                BaseResponse<TokenEntity> rsp = response.body();
                if(rsp.getStatus().equals("200")){
                    TokenEntity user = rsp.getData();
                    getView().getTokenInfo(user);
                }else {
                    getView().getTokenInfo(null);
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
    public void reqCz(String order_id,String type,String operate_token) {
        Map<String,String> map = new HashMap<String, String>();
        map.put("token",mSh.getUserToken());
        map.put("order_id",order_id);
        map.put("type",type);
        map.put("operate_token",operate_token);
        RequestMaker.doPost(map, "/app/payment/buy", this, new JsonCallback<BaseResponse<QueryEntity>>()
        {
            @Override
            public void onSuccess(Response<BaseResponse<QueryEntity>> response) {
                BaseResponse<QueryEntity> rsp = response.body();
                if(rsp.getStatus().equals("200")){
                    QueryEntity user = rsp.getData();
                    getView().getCzRes(0,user);
                }else {
                    getView().getCzRes(1,null);
                }
            }

            @Override
            public void onError(Response<BaseResponse<QueryEntity>> response) {
                super.onError(response);
                getView().getCzRes(1,null);
            }
        });
    }

    @Override
    public void reqZFState(String order_id,String type) {
        Map<String,String> map = new HashMap<String, String>();
        map.put("token",mSh.getUserToken());
        map.put("order_id",order_id);
        map.put("type",type);
        RequestMaker.doPost(map, "/app/payment/check", this, new JsonCallback<BaseResponse<ZFSUCEntity>>()
        {
            @Override
            public void onSuccess(Response<BaseResponse<ZFSUCEntity>> response) {
                BaseResponse<ZFSUCEntity> rsp = response.body();
                if(rsp.getStatus().equals("200")){
                    ZFSUCEntity user = rsp.getData();
                    getView().getZFRes(0,user);
                }else {
                    getView().getZFRes(1,null);
                }
            }

            @Override
            public void onError(Response<BaseResponse<ZFSUCEntity>> response) {
                super.onError(response);
                getView().getZFRes(1,null);
            }
        });
    }
}
