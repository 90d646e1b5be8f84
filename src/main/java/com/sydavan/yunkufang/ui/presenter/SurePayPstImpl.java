/*
 * Presenter for the payment confirmation screen covering five requests: operate token, payment,
 * payment status check, order cancel and order track. All but the last use doPost with a relative
 * path and the stored user token. The track request uses doCoolAnswerPost with a full absolute
 * address. On a non-"200" status each method reports failure to the view and also shows the
 * server's message as a toast when it is non-empty. onError only reports failure and shows no
 * toast.
 */
package com.sydavan.yunkufang.ui.presenter;

import com.sydavan.yunkufang.App;
import com.sydavan.yunkufang.framwork.mvp.BasePresenter;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.framwork.utils.StringUtil;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.modle.entity.FindPwdEntity;
import com.sydavan.yunkufang.modle.entity.QueryEntity;
import com.sydavan.yunkufang.modle.entity.TokenEntity;
import com.sydavan.yunkufang.modle.entity.ZFSUCEntity;
import com.sydavan.yunkufang.network.BaseResponse;
import com.sydavan.yunkufang.network.JsonCallback;
import com.sydavan.yunkufang.network.RequestMaker;
import com.sydavan.yunkufang.ui.contract.SurePayContract;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class SurePayPstImpl extends BasePresenter<SurePayContract.SurePayView> implements
        SurePayContract.SurePayPresenter {
    /**
     * Shared-preferences helper; every request in this presenter sends its user token.
     */
    private SharePrefHelper mSh = SharePrefHelper.getInstance();

    /**
     * Fetches a TokenEntity for the user; the view gets the entity, or null on any failure, with
     * no separate status code.
     */
    @Override
    public void getToken() {
        Map<String, String> map = new HashMap<>();
        map.put("token", mSh.getUserToken());
        String url = "/app/user/operatetoken";
        RequestMaker.doPost(map, url, this, new JsonCallback<BaseResponse<TokenEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<TokenEntity>> response) {
                BaseResponse<TokenEntity> body = response.body();
                if (body.getStatus().equals("200")) {
                    TokenEntity user = body.getData();
                    getView().getTokenInfo(user);
                } else {
                    // null is the only failure signal getTokenInfo receives, so the view must
                    // treat null as an error.
                    getView().getTokenInfo(null);
                    // The toast is built from the application context, not the view, and only when
                    // the server message is non-empty.
                    if (!StringUtil.isNullOrEmpty(body.message)) {
                        new ToastUtil(App.getMContext(), body.message).show();
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponse<TokenEntity>> response) {
                super.onError(response);
                // Transport or parse errors give the same null result but no toast.
                getView().getTokenInfo(null);
            }
        });
    }


    /**
     * Posts the order id, payment type and an operate_token supplied by the caller, and reports
     * code 0 with a QueryEntity or code 1 with null.
     */
    @Override
    public void reqCz(String order_id, String type, String operate_token) {
        Map<String, String> map = new HashMap<>();
        map.put("token", mSh.getUserToken());
        map.put("order_id", order_id);
        map.put("type", type);
        // operate_token is a parameter rather than read from storage; getToken is the method here
        // that fetches a TokenEntity.
        map.put("operate_token", operate_token);
        String url = "/app/payment/buy";
        RequestMaker.doPost(map, url, this, new JsonCallback<BaseResponse<QueryEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<QueryEntity>> response) {
                BaseResponse<QueryEntity> body = response.body();
                if (body.getStatus().equals("200")) {
                    QueryEntity user = body.getData();
                    getView().getCzRes(0, user);
                } else {
                    getView().getCzRes(1, null);
                    // The server's failure message is shown to the user in addition to the code 1
                    // callback.
                    if (!StringUtil.isNullOrEmpty(body.message)) {
                        new ToastUtil(App.getMContext(), body.message).show();
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponse<QueryEntity>> response) {
                super.onError(response);
                getView().getCzRes(1, null);
            }
        });
    }

    /**
     * Asks the payment check endpoint about the order and payment type, and reports a ZFSUCEntity
     * with code 0 or null with code 1.
     */
    @Override
    public void reqZFState(String order_id, String type) {
        Map<String, String> map = new HashMap<>();
        map.put("token", mSh.getUserToken());
        map.put("order_id", order_id);
        map.put("type", type);
        String url = "/app/payment/check";
        RequestMaker.doPost(map, url, this, new JsonCallback<BaseResponse<ZFSUCEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ZFSUCEntity>> response) {
                BaseResponse<ZFSUCEntity> body = response.body();
                if (body.getStatus().equals("200")) {
                    ZFSUCEntity user = body.getData();
                    getView().getZFRes(0, user);
                } else {
                    getView().getZFRes(1, null);
                    if (!StringUtil.isNullOrEmpty(body.message)) {
                        new ToastUtil(App.getMContext(), body.message).show();
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponse<ZFSUCEntity>> response) {
                super.onError(response);
                getView().getZFRes(1, null);
            }
        });
    }

    /**
     * Cancels the order by id; the reply data string goes to the view unchanged on success.
     */
    @Override
    public void cancelOrder(String order_id) {
        Map<String, String> map = new HashMap<>();
        map.put("order_id", order_id);
        map.put("token", mSh.getUserToken());
        String url = "/app/order/cancel";
        RequestMaker.doPost(map, url, this, new JsonCallback<BaseResponse<String>>() {
            @Override
            public void onSuccess(Response<BaseResponse<String>> response) {
                BaseResponse<String> body = response.body();
                if (body.getStatus().equals("200")) {
                    String user = body.getData();
                    getView().getCancelOrder(0, user);
                } else {
                    getView().getCancelOrder(1, null);
                    if (!StringUtil.isNullOrEmpty(body.message)) {
                        new ToastUtil(App.getMContext(), body.message).show();
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponse<String>> response) {
                super.onError(response);
                getView().getCancelOrder(1, null);
            }
        });
    }

    /**
     * Requests order track data; state is final so the callback can capture it and hand it back
     * unchanged with every outcome.
     */
    @Override
    public void reqOrderGJ(String order_id, final int state) {
        Map<String, String> map = new HashMap<>();
        map.put("token", mSh.getUserToken());
        map.put("order_id", order_id);
        // This is a full absolute address instead of a relative path, so it goes through a
        // different RequestMaker method.
        String url = "https://api-innovate.example/shop/innovate-order-track/get-order-track";
        // Only the token and the order id are sent, and the reply is parsed as a FindPwdEntity.
        RequestMaker.doCoolAnswerPost(map, url, this, new JsonCallback<BaseResponse<FindPwdEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<FindPwdEntity>> response) {
                BaseResponse<FindPwdEntity> body = response.body();
                if (body.getStatus().equals("200")) {
                    FindPwdEntity user = body.getData();
                    // state is returned with both success and failure so the view can match the
                    // reply to its request.
                    getView().getOrderGJ(0, user, state);
                } else {
                    getView().getOrderGJ(1, null, state);
                    if (!StringUtil.isNullOrEmpty(body.message)) {
                        new ToastUtil(App.getMContext(), body.message).show();
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponse<FindPwdEntity>> response) {
                super.onError(response);
                getView().getOrderGJ(1, null, state);
            }
        });
    }
}
