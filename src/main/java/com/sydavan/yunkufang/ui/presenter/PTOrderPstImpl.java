/*
 * Presenter for an order list screen. Each public method builds a fresh form map that starts with
 * the user token from the shared preference helper, posts it through RequestMaker, and reports the
 * reply to the attached view through one matching callback. Every callback takes a leading flag: 0
 * for a "200" status with data, and 1 for any other status or a transport error. On a rejected
 * reply, a non-empty server message is also shown as a toast. The requests share no state besides
 * the helper, so their replies may arrive in any order.
 */
package com.sydavan.yunkufang.ui.presenter;

import com.sydavan.yunkufang.App;
import com.sydavan.yunkufang.framwork.mvp.BasePresenter;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.framwork.utils.StringUtil;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.modle.entity.FBEntity;
import com.sydavan.yunkufang.modle.entity.FindPwdEntity;
import com.sydavan.yunkufang.modle.entity.PTOrderEntity;
import com.sydavan.yunkufang.modle.entity.TipNumEntity;
import com.sydavan.yunkufang.network.BaseResponse;
import com.sydavan.yunkufang.network.JsonCallback;
import com.sydavan.yunkufang.network.RequestMaker;
import com.sydavan.yunkufang.ui.contract.PTOrderContract;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class PTOrderPstImpl extends BasePresenter<PTOrderContract.PTOrderView> implements PTOrderContract.PTOrderPresenter {
    /**
     * Singleton helper. The token is read from it inside each request rather than stored here, so
     * a token saved after this presenter was built is still the one that gets sent.
     */
    SharePrefHelper mSh = SharePrefHelper.getInstance();


    /**
     * Fetches order counts. tabIndex is never sent to the server. It is only handed back with the
     * result so the view can match each reply to the tab that asked for it.
     */
    @Override
    public void reqOrdreNum(int tabIndex) {
        Map<String, String> parmas = new HashMap<>();
        parmas.put("token", mSh.getUserToken());
        RequestMaker.doCoolAnswerPost(parmas, "https://api.store.example/bonus/bonus-order/order-num", this, new JsonCallback<BaseResponse<TipNumEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<TipNumEntity>> response) {
                BaseResponse<TipNumEntity> base = response.body();
                // The status is compared as a string. Only exactly "200" counts as success, and
                // every other value goes to the else branch.
                if(base.getStatus().equals("200")){
                    TipNumEntity tipNumEntity=base.getData();
                    // A "200" reply with no data notifies the view of nothing, so whatever the
                    // view already shows stays unchanged.
                    if(tipNumEntity!=null){
                        // The status is also passed on as a number, so "200" arrives as 200.
                        getView().getOrderNum(0,tipNumEntity, Integer.parseInt(base.getStatus()),tabIndex);
                    }
                }else {
                    // A rejected reply still carries the server's status, turned into an int, so
                    // the view can branch on the exact code.
                    getView().getOrderNum(1, null, Integer.parseInt(base.getStatus()),tabIndex);
                    if (!StringUtil.isNullOrEmpty(base.message)) {
                        new ToastUtil(App.getMContext(), base.message).show();
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponse<TipNumEntity>> response) {
                // The base callback's own error handling runs first. The status argument is 0 here
                // because a transport error has no server status.
                super.onError(response);
                getView().getOrderNum(1, null,0,tabIndex);
            }
        });
    }

    /**
     * Loads one page of orders. page, count and type are sent as the strings given, and loadMore
     * is only echoed back so the view can decide whether to append or replace.
     */
    @Override
    public void reqOrderList(String page, String count, String type, boolean loadMore) {
        Map<String, String> parmas = new HashMap<>();
        parmas.put("token", mSh.getUserToken());
        parmas.put("page", page);
        parmas.put("count", count);
        parmas.put("type", type);
        RequestMaker.doCoolAnswerPost(parmas, "https://api.store.example/bonus/bonus-order/order-list", this, new JsonCallback<BaseResponse<PTOrderEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<PTOrderEntity>> response) {
                BaseResponse<PTOrderEntity> base = response.body();
                if(base.getStatus().equals("200")){
                    PTOrderEntity pTOrderEntity=base.getData();
                    // As with the counts, a "200" reply with null data produces no view call at
                    // all.
                    if(pTOrderEntity!=null){
                        getView().getOrderList(0,pTOrderEntity,loadMore);
                    }
                }else {
                    getView().getOrderList(1, null,loadMore);
                    if (!StringUtil.isNullOrEmpty(base.message)) {
                        new ToastUtil(App.getMContext(), base.message).show();
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponse<PTOrderEntity>> response) {
                super.onError(response);
                // A transport error reuses flag 1, so the view cannot tell it apart from a server
                // rejection.
                getView().getOrderList(1, null,loadMore);
            }
        });
    }

    /**
     * Looks up an account for one order. Unlike the other requests here, a "200" reply is
     * forwarded even when its data is null, so the view can receive flag 0 with a null entity.
     */
    @Override
    public void reqFBAccount(String order_id) {
        Map<String, String> parmas = new HashMap<>();
        parmas.put("token", mSh.getUserToken());
        parmas.put("order_id", order_id);
        RequestMaker.doCoolAnswerPost(parmas, "https://api.store.example/bonus/bonus-my-account/balance", this, new JsonCallback<BaseResponse<FBEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<FBEntity>> response) {
                BaseResponse<FBEntity> base = response.body();
                if(base.getStatus().equals("200")){
                    FBEntity user=base.getData();
                    getView().getFBAccount(0,user);
                }else {
                    getView().getFBAccount(1, null);
                    if (!StringUtil.isNullOrEmpty(base.message)) {
                        new ToastUtil(App.getMContext(), base.message).show();
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponse<FBEntity>> response) {
                super.onError(response);
                getView().getFBAccount(1, null);
            }
        });
    }

    /**
     * Uses doPost, which takes a relative path instead of the full address given to
     * doCoolAnswerPost. The reply's data is a plain string that is passed through unchanged.
     */
    @Override
    public void reqCancleOrder(String order_id) {
        Map<String, String> parmas = new HashMap<>();
        parmas.put("order_id", order_id);
        parmas.put("token", mSh.getUserToken());
        RequestMaker.doPost(parmas,"/app/order/cancel",this,new JsonCallback<BaseResponse<String>>(){
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<BaseResponse<String>> response) {
                BaseResponse<String> base=response.body();
                if(base.getStatus().equals("200")){
                    getView().getCancleOrder(0,base.getData());
                }else {
                    getView().getCancleOrder(1, null);
                    if (!StringUtil.isNullOrEmpty(base.message)) {
                        new ToastUtil(App.getMContext(), base.message).show();
                    }
                }
            }

            @Override
            public void onError(com.lzy.okgo.model.Response<BaseResponse<String>> response) {
                super.onError(response);
                getView().getCancleOrder(1, null);
            }
        });
    }

    /**
     * Sends the order id together with operate_pass in the same form map as the user token.
     */
    @Override
    public void reqSureSh(String order_id, String operate_pass) {
        Map<String, String> parmas = new HashMap<>();
        parmas.put("order_id", order_id);
        parmas.put("operate_pass", operate_pass);
        parmas.put("token", mSh.getUserToken());
        RequestMaker.doCoolAnswerPost(parmas, "https://api.store.example/bonus/bonus-order/order-receive", this, new JsonCallback<BaseResponse<FindPwdEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<FindPwdEntity>> response) {
                BaseResponse<FindPwdEntity> base = response.body();
                if(base.getStatus().equals("200")){
                    FindPwdEntity orderEntity=base.getData();
                    // A "200" reply without data is dropped silently, the same as in the list and
                    // count requests.
                    if(orderEntity!=null){
                        getView().getSureSh(0,orderEntity);
                    }
                }else {
                    getView().getSureSh(1, null);
                    if (!StringUtil.isNullOrEmpty(base.message)) {
                        new ToastUtil(App.getMContext(), base.message).show();
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponse<FindPwdEntity>> response) {
                super.onError(response);
                // Any transport failure reaches the view as flag 1 with no entity.
                getView().getSureSh(1, null);
            }
        });
    }
}
