/*
 * Runs the requests behind a store checkout and reports each outcome to the attached view. The
 * requests cover a store lookup, creating an order for an amount, a check against the user's pass
 * endpoint, fetching an operation token, cancelling an order and the payment call itself. Every
 * method builds a form map from the saved session token plus its own fields and posts it through
 * RequestMaker with this presenter. The callback passes the view code 0 and the data when the
 * status string is "200", and code 1 with null otherwise. reqZF sends values the caller must
 * already hold: an order id, an operation token and an entered password.
 */
package com.sydavan.yunkufang.ui.presenter;

import com.sydavan.yunkufang.App;
import com.sydavan.yunkufang.framwork.mvp.BasePresenter;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.framwork.utils.StringUtil;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.modle.entity.FindPwdEntity;
import com.sydavan.yunkufang.modle.entity.OrderEntity;
import com.sydavan.yunkufang.modle.entity.ShopDetailEntity;
import com.sydavan.yunkufang.modle.entity.TokenEntity;
import com.sydavan.yunkufang.modle.entity.ZFSUEntity;
import com.sydavan.yunkufang.network.BaseResponse;
import com.sydavan.yunkufang.network.JsonCallback;
import com.sydavan.yunkufang.network.RequestMaker;
import com.sydavan.yunkufang.ui.contract.ZFTHQContract;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class ZFTHQPstImpl extends BasePresenter<ZFTHQContract.ZFTHQView> implements ZFTHQContract.ZFTHQPresenter {

    /**
     * Session token source, read through getUserToken on every call, so a token saved after this
     * presenter was built is still the one sent.
     */
    SharePrefHelper mSh = SharePrefHelper.getInstance();


    @Override
    public void reqShopDetail(String store_id,String money,String lng ,String lat) {

        Map<String, String> map = new HashMap<>();
        map.put("token", mSh.getUserToken());
        map.put("store_id",store_id);
        // A null amount leaves the field out of the form entirely instead of sending an empty
        // value, so one request serves a lookup with or without an amount.
        if (money != null)
            map.put("money",money);


        RequestMaker.doPost(map, "/app/market/trade-store-info", this, new JsonCallback<BaseResponse<ShopDetailEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ShopDetailEntity>> response) {
                BaseResponse<ShopDetailEntity> body = response.body();
                // Status is compared as a string, so only the exact text "200" counts as success
                // and every other value takes the failure branch.
                if (body.getStatus().equals("200")) {
                    ShopDetailEntity user = body.getData();
                    // Code 0 always comes with the entity, and every failure path below sends code
                    // 1 with null, so the view must expect null whenever the code is 1.
                    getView().getShopDetail(0, user);
                } else {
                    // A toast is raised only when the server sent non-empty text, and the view is
                    // told of the failure either way.
                    if (!StringUtil.isNullOrEmpty(body.message))
                        new ToastUtil(App.getMContext(), body.message).show();
                    getView().getShopDetail(1, null);
                }
            }

            @Override
            public void onError(Response<BaseResponse<ShopDetailEntity>> response) {
                // The base callback's error handling runs first, before the view is told.
                super.onError(response);
                // a failed request may carry no body
                if (response.body() != null && !StringUtil.isNullOrEmpty(response.body().message))
                    new ToastUtil(App.getMContext(), response.body().message).show();

                // Failure is reported whether or not a message could be shown.
                getView().getShopDetail(1, null);
            }
        });

    }

    @Override
    public void reqTHQOrder(String store_id, String money) {
        Map<String, String> map = new HashMap<>();
        map.put("token", mSh.getUserToken());
        map.put("store_id",store_id);
        // Unlike reqShopDetail, the amount is always put into the form here.
        map.put("money",money);


        RequestMaker.doPost(map, "/app/order/consume", this, new JsonCallback<BaseResponse<OrderEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<OrderEntity>> response) {
                BaseResponse<OrderEntity> body = response.body();
                if (body.getStatus().equals("200")) {
                    OrderEntity user = body.getData();
                    getView().getOrderDetail(0, user);
                } else {
                    // Here the view hears of the failure before the toast is raised.
                    getView().getOrderDetail(1, null);

                    new ToastUtil(App.getMContext(), body.message).show();
                }
            }

            @Override
            public void onError(Response<BaseResponse<OrderEntity>> response) {
                super.onError(response);
                getView().getOrderDetail(1, null);
                // a failed request may carry no body
                if (response.body() != null)
                    new ToastUtil(App.getMContext(), response.body().message).show();
            }
        });
    }

    @Override
    public void reqZfPwd() {
        Map<String, String> map = new HashMap<>();
        // Only the session token is sent, so the answer concerns the logged-in user.
        map.put("token", mSh.getUserToken());


        RequestMaker.doPost(map, "/app/user/pass", this, new JsonCallback<BaseResponse<FindPwdEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<FindPwdEntity>> response) {
                BaseResponse<FindPwdEntity> body = response.body();
                if (body.getStatus().equals("200")) {
                    FindPwdEntity user = body.getData();
                    getView().getZfPwdRes(0, user);
                } else {
                    getView().getZfPwdRes(1, null);
                    if (!StringUtil.isNullOrEmpty(body.message)) {
                        new ToastUtil(App.getMContext(), body.message).show();
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponse<FindPwdEntity>> response) {
                super.onError(response);
                // A network error reaches the view as code 1 with no toast.
                getView().getZfPwdRes(1, null);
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
                BaseResponse<TokenEntity> body = response.body();
                if (body.getStatus().equals("200")) {
                    TokenEntity user = body.getData();
                    getView().getTokenInfo(0, user);
                } else {
                    // getToken shows no toast on either failure path; the view gets only code 1.
                    getView().getTokenInfo(1, null);
                }
            }

            @Override
            public void onError(Response<BaseResponse<TokenEntity>> response) {
                super.onError(response);
                getView().getTokenInfo(1, null);
            }
        });
    }

    @Override
    public void cancelOrder(String orderId) {
        Map<String, String> map = new HashMap<>();
        // The response data is a plain string, handed to the view unchanged on success.
        map.put("order_id", orderId);
        map.put("token", mSh.getUserToken());


        RequestMaker.doPost(map, "/app/order/cancel", this, new JsonCallback<BaseResponse<String>>() {
            @Override
            public void onSuccess(Response<BaseResponse<String>> response) {
                BaseResponse<String> body = response.body();
                if (body.getStatus().equals("200")) {
                    getView().getCancelOrder(0, body.getData());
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

    @Override
    public void reqZF(String order_id,String type,String operate_token,String operate_pass) {

        // Order id, the type string, and the operation token and password pair are all sent
        // exactly as passed in.
        Map<String, String> map = new HashMap<>();
        map.put("token", mSh.getUserToken());
        map.put("order_id", order_id);
        map.put("type", type);
        map.put("operate_token", operate_token);
        map.put("operate_pass", operate_pass);

        RequestMaker.doPost(map, "/app/payment/buy", this, new JsonCallback<BaseResponse<ZFSUEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ZFSUEntity>> response) {
                BaseResponse<ZFSUEntity> body = response.body();
                if (body.getStatus().equals("200")) {
                    ZFSUEntity user = body.getData();
                    getView().getZFRes(0, user);
                } else {
                    // The toast is raised before the view is told of the failure.
                    new ToastUtil(App.getMContext(), body.message).show();
                    getView().getZFRes(1, null);
                }
            }

            @Override
            public void onError(Response<BaseResponse<ZFSUEntity>> response) {
                super.onError(response);
                getView().getZFRes(1, null);
            }
        });

    }

}
