/*
 * Sends four independent order and payment requests for the view bound through BasePresenter, and
 * each one is built the same way. The request map starts with the user token read from
 * SharePrefHelper, is posted through RequestMaker.doCoolAnswerPost with a full address rather than
 * a path, and is answered by a JsonCallback. Every callback ends in exactly one view call whose
 * first argument is 0 when the body's status is the string "200" and 1 otherwise, and data is
 * passed only on the 0 path. The presenter keeps no state between requests beyond the preference
 * helper, so the four methods can be called in any order.
 */
package com.sydavan.yunkufang.ui.presenter;

import com.sydavan.yunkufang.App;
import com.sydavan.yunkufang.framwork.mvp.BasePresenter;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.framwork.utils.StringUtil;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.modle.entity.FindPwdEntity;
import com.sydavan.yunkufang.modle.entity.OrderGJEntity;
import com.sydavan.yunkufang.modle.entity.ZFBEntity;
import com.sydavan.yunkufang.network.BaseResponse;
import com.sydavan.yunkufang.network.JsonCallback;
import com.sydavan.yunkufang.network.RequestMaker;
import com.sydavan.yunkufang.ui.contract.ZZPAYContract;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class ZZPAYPstImpl extends BasePresenter<ZZPAYContract.ZZPAYView> implements ZZPAYContract.ZZPAYPresenter{
    /**
     * Shared preference helper; every request calls getUserToken on it when it is sent, so a token
     * saved after this presenter was built is still used.
     */
    SharePrefHelper mSh = SharePrefHelper.getInstance();
    @Override
    public void reqZfbInfo() {
        // Only the token is sent, and on success the returned ZFBEntity goes straight to the view.
        Map<String, String> map = new HashMap<String, String>();
        map.put("token", mSh.getUserToken());
        RequestMaker.doCoolAnswerPost(map, "https://api.shop.example/shop/innovate-payment/ali-info", this, new JsonCallback<BaseResponse<ZFBEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ZFBEntity>> response) {
                BaseResponse<ZFBEntity> body = response.body();
                // The status is compared as a string, so only exactly "200" succeeds and anything
                // else, including other 2xx values, takes the failure path.
                if (body.getStatus().equals("200")) {
                    ZFBEntity bean = body.getData();
                    getView().getZfbInfo(0, bean);
                } else {
                    // The view hears of the failure before the toast, and the toast is skipped
                    // when the server message is null or empty.
                    getView().getZfbInfo(1, null);
                    if(!StringUtil.isNullOrEmpty(body.message)){
                        new ToastUtil(App.getMContext(), body.message).show();
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponse<ZFBEntity>> response) {
                // onError covers failures where no usable status exists; the view still gets code
                // 1 with null, so every request ends in one view call either way.
                super.onError(response);
                getView().getZfbInfo(1, null);
            }
        });
    }

    @Override
    public void reqPayGJ(String oid, int pay_status) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("token", mSh.getUserToken());
        map.put("order_id",oid);
        // The map holds only strings, so pay_status goes out as its decimal text; for example 3
        // becomes "3".
        map.put("status",""+pay_status);
        RequestMaker.doCoolAnswerPost(map, "https://api.shop.example/shop/innovate-order-track/set-order-track", this, new JsonCallback<BaseResponse<FindPwdEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<FindPwdEntity>> response) {
                BaseResponse<FindPwdEntity> body = response.body();
                if (body.getStatus().equals("200")) {
                    FindPwdEntity bean = body.getData();
                    getView().getPayGJ(0, bean);
                } else {
                    getView().getPayGJ(1, null);
                    if(!StringUtil.isNullOrEmpty(body.message)){
                        new ToastUtil(App.getMContext(), body.message).show();
                    }
                }
            }
            @Override
            public void onError(Response<BaseResponse<FindPwdEntity>> response) {
                super.onError(response);
                getView().getPayGJ(1, null);
            }
        });
    }

    @Override
    public void reqOrderGJ(String oid,int state) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("token", mSh.getUserToken());
        map.put("order_id",oid);
        // state is never sent to the server; the callback captures it and hands it back unchanged
        // with either result, so the view can match a reply to the state it passed in.
        RequestMaker.doCoolAnswerPost(map, "https://api.shop.example/shop/innovate-order-track/get-order-track", this, new JsonCallback<BaseResponse<OrderGJEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<OrderGJEntity>> response) {
                BaseResponse<OrderGJEntity> body = response.body();
                if (body.getStatus().equals("200")) {
                    OrderGJEntity bean = body.getData();
                    getView().getOrderGJ(0, bean,state);
                } else {
                    getView().getOrderGJ(1, null,state);
                    if(!StringUtil.isNullOrEmpty(body.message)){
                        new ToastUtil(App.getMContext(), body.message).show();
                    }
                }
            }
            @Override
            public void onError(Response<BaseResponse<OrderGJEntity>> response) {
                super.onError(response);
                getView().getOrderGJ(1, null,state);
            }
        });
    }

    @Override
    public void reqSubOrder(String pf_name, String ed_id, String ed_acc) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("token", mSh.getUserToken());
        // The parameter names differ from the keys: pf_name is sent as order_id, ed_id as
        // trade_order_id and ed_acc as buy_account.
        map.put("order_id",pf_name);
        map.put("trade_order_id",ed_id);
        map.put("buy_account",ed_acc);
        RequestMaker.doCoolAnswerPost(map, "https://api.shop.example/shop/innovate-offline-order/put-offline-order", this, new JsonCallback<BaseResponse<FindPwdEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<FindPwdEntity>> response) {
                BaseResponse<FindPwdEntity> body = response.body();
                if (body.getStatus().equals("200")) {
                    FindPwdEntity bean = body.getData();
                    getView().getSubOrder(0, bean);
                } else {
                    getView().getSubOrder(1, null);
                    if(!StringUtil.isNullOrEmpty(body.message)){
                        new ToastUtil(App.getMContext(), body.message).show();
                    }
                }
            }
            @Override
            public void onError(Response<BaseResponse<FindPwdEntity>> response) {
                super.onError(response);
                getView().getSubOrder(1, null);
            }
        });
    }
}
