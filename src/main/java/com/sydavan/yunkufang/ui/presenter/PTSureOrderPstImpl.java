/*
 * Drives the payment steps for one order through RequestMaker.doPost, which takes relative paths.
 * reqPay and reqZfb both take an operate_token argument, and getToken is the only method here that
 * fetches a TokenEntity. Each method sends the stored user token, and its callback reports the
 * outcome to the view with flag 0 for a "200" status and 1 otherwise. reqPay is the exception: it
 * uses 2 for transport errors. Only reqPay shows a toast of the server message, and every other
 * rejection is reported silently.
 */
package com.sydavan.yunkufang.ui.presenter;

import com.sydavan.yunkufang.App;
import com.sydavan.yunkufang.framwork.mvp.BasePresenter;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.framwork.utils.StringUtil;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.modle.entity.FindPwdEntity;
import com.sydavan.yunkufang.modle.entity.PayResEntity;
import com.sydavan.yunkufang.modle.entity.PayTypeEntity;
import com.sydavan.yunkufang.modle.entity.QueryEntity;
import com.sydavan.yunkufang.modle.entity.TokenEntity;
import com.sydavan.yunkufang.network.BaseResponse;
import com.sydavan.yunkufang.network.JsonCallback;
import com.sydavan.yunkufang.network.RequestMaker;
import com.sydavan.yunkufang.ui.contract.PTSureOrderContract;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PTSureOrderPstImpl extends BasePresenter<PTSureOrderContract.PTSureOrderView> implements PTSureOrderContract.PTSureOrderPresenter {
    /**
     * Singleton helper, read on every request so the current user token is the one sent.
     */
    SharePrefHelper mSh = SharePrefHelper.getInstance();

    /**
     * type is an int turned into text, so 2 becomes "2". The operate token and the password travel
     * in the same map as the user token.
     */
    @Override
    public void reqPay(String order_id, int type, String operate_token, String operate_pass ) {
        Map<String, String> parmas = new HashMap<>();
        parmas.put("token", mSh.getUserToken());
        parmas.put("order_id", order_id);
        parmas.put("type", type + "");
        parmas.put("operate_token", operate_token);
        parmas.put("operate_pass", operate_pass);
        RequestMaker.doPost(parmas, "/app/payment/buy", this, new JsonCallback<BaseResponse<PayResEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<PayResEntity>> response) {
                BaseResponse<PayResEntity> base = response.body();
                // A "200" reply is forwarded even when its data is null, so the view may get flag
                // 0 with no entity.
                if (base.getStatus().equals("200")) {
                    PayResEntity payResEntity= base.getData();
                    getView().getPayRes(0, payResEntity);
                } else {
                    // A rejection from the server gives flag 1 and, when the server sent a
                    // message, a toast.
                    getView().getPayRes(1, null);
                    if (!StringUtil.isNullOrEmpty(base.message)) {
                        new ToastUtil(App.getMContext(), base.message).show();
                    }
                }

            }

            @Override
            public void onError(Response<BaseResponse<PayResEntity>> response) {
                super.onError(response);
                // A transport error gives flag 2 rather than 1, so here the view can tell a failed
                // connection from a payment the server refused.
                getView().getPayRes(2, null);
            }
        });

    }

    /**
     * type is never sent to the server. It is only handed back with the result so the view knows
     * which action asked for the token. A non-"200" reply and a transport error both yield a null
     * entity, with no flag and no toast.
     */
    @Override
    public void getToken(int type) {
        Map<String, String> parmas = new HashMap<>();
        parmas.put("token", mSh.getUserToken());
        RequestMaker.doPost(parmas, "/app/user/operatetoken", this, new JsonCallback<BaseResponse<TokenEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<TokenEntity>> response) {
                BaseResponse<TokenEntity> base = response.body();
                if (base.getStatus().equals("200")) {
                    TokenEntity tokenEntity=base.getData();
                    // On success the entity is passed as returned, with no null check.
                    getView().getTokenInfo(tokenEntity,type);
                } else {
                    getView().getTokenInfo(null,type);
                }
            }

            @Override
            public void onError(Response<BaseResponse<TokenEntity>> response) {
                super.onError(response);
                getView().getTokenInfo(null,type);
            }
        });

    }

    /**
     * Fetches a FindPwdEntity for the user. Non-"200" replies give flag 1 without showing the
     * server message.
     */
    @Override
    public void reqZfPwd() {
        Map<String, String> parmas = new HashMap<>();
        parmas.put("token", mSh.getUserToken());
        RequestMaker.doPost(parmas, "/app/user/pass", this, new JsonCallback<BaseResponse<FindPwdEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<FindPwdEntity>> response) {
                BaseResponse<FindPwdEntity> base = response.body();
                if (base.getStatus().equals("200")) {
                    FindPwdEntity findPwdEntity=base.getData();
                    getView().getZfPwdRes(0, findPwdEntity);
                } else {
                    getView().getZfPwdRes(1, null);
                }
            }

            @Override
            public void onError(Response<BaseResponse<FindPwdEntity>> response) {
                super.onError(response);
                getView().getZfPwdRes(1, null);
            }
        });
    }

    /**
     * Lists the payment types for an order. A "200" reply passes the list through as returned, so
     * the view must cope with a null or empty list under flag 0.
     */
    @Override
    public void reqPayType(String order_id) {
        Map<String, String> parmas = new HashMap<>();
        parmas.put("token", mSh.getUserToken());
        parmas.put("order_id", order_id);
        RequestMaker.doPost(parmas, "/app/payment/buy-type", this, new JsonCallback<BaseResponse<List<PayTypeEntity>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<List<PayTypeEntity>>> response) {
                BaseResponse<List<PayTypeEntity>> base = response.body();
                if (base.getStatus().equals("200")) {
                    List<PayTypeEntity> list=base.getData();
                    getView().getPayType(0, list);
                } else {
                    // A rejected reply gives flag 1 and a null list, with no toast.
                    getView().getPayType(1, null);
                }
            }

            @Override
            public void onError(Response<BaseResponse<List<PayTypeEntity>>> response) {
                super.onError(response);
                getView().getPayType(1, null);
            }
        });
    }

    /**
     * Posts to the same endpoint as reqPay but without operate_pass, takes the type as a string,
     * and reads the reply as a QueryEntity that is delivered through getCzRes.
     */
    @Override
    public void reqZfb(String order_id, String pay_type, String operate_token) {
        Map<String, String> parmas = new HashMap<>();
        parmas.put("token", mSh.getUserToken());
        parmas.put("order_id", order_id);
        parmas.put("type", pay_type);
        parmas.put("operate_token", operate_token);
        RequestMaker.doPost(parmas, "/app/payment/buy", this, new JsonCallback<BaseResponse<QueryEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<QueryEntity>> response) {
                BaseResponse<QueryEntity> base = response.body();
                if (base.getStatus().equals("200")) {
                    QueryEntity queryEntity=base.getData();
                    getView().getCzRes(0, queryEntity);
                } else {
                    // A non-"200" status and a transport error both reach the view as flag 1.
                    getView().getCzRes(1, null);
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
     * Sends order_id and type for a status check. The view gets flag 0 and the entity on "200",
     * and flag 1 otherwise.
     */
    @Override
    public void reqZFState(String order_id, String type) {
        Map<String, String> parmas = new HashMap<>();
        parmas.put("token", mSh.getUserToken());
        parmas.put("order_id", order_id);
        parmas.put("type", type);
        RequestMaker.doPost(parmas, "/app/payment/check-delay", this, new JsonCallback<BaseResponse<FindPwdEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<FindPwdEntity>> response) {
                BaseResponse<FindPwdEntity> base = response.body();
                if (base.getStatus().equals("200")) {
                    FindPwdEntity findPwdEntity=base.getData();
                    getView().getZFRes(0, findPwdEntity);
                } else {
                    getView().getZFRes(1, null);
                }
            }

            @Override
            public void onError(Response<BaseResponse<FindPwdEntity>> response) {
                super.onError(response);
                getView().getZFRes(1, null);
            }
        });
    }

    /**
     * Sends only the user token and forwards the returned entity through getWXID, with flag 0 on
     * "200" and 1 on any failure.
     */
    @Override
    public void reqWxId() {
        Map<String, String> parmas = new HashMap<>();
        parmas.put("token", mSh.getUserToken());
        RequestMaker.doPost(parmas, "/v2/we-chat/get-wx-id", this, new JsonCallback<BaseResponse<FindPwdEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<FindPwdEntity>> response) {
                BaseResponse<FindPwdEntity> base = response.body();
                if (base.getStatus().equals("200")) {
                    FindPwdEntity findPwdEntity=base.getData();
                    getView().getWXID(0, findPwdEntity);
                } else {
                    getView().getWXID(1, null);
                }
            }

            @Override
            public void onError(Response<BaseResponse<FindPwdEntity>> response) {
                super.onError(response);
                getView().getWXID(1, null);
            }
        });
    }

}
