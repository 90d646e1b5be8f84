/*
 * Backs an order list screen. It pages through orders, cancels an order and loads an order's
 * tracking data, handing each server reply to the view with a result code. Requests carry the
 * stored user token and are posted through RequestMaker. The JsonCallback then calls the view with
 * 0 for success and 1 for failure, and the list call adds a third code for an empty page.
 * Caller-only values such as isMore and state are never sent. The callback captures them and hands
 * them back unchanged. Server messages are toasted only when they are neither null nor empty.
 */
package com.sydavan.yunkufang.ui.presenter;

import com.sydavan.yunkufang.App;
import com.sydavan.yunkufang.framwork.mvp.BasePresenter;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.framwork.utils.StringUtil;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.modle.entity.CXORDEREntity;
import com.sydavan.yunkufang.modle.entity.FindPwdEntity;
import com.sydavan.yunkufang.network.BaseResponse;
import com.sydavan.yunkufang.network.JsonCallback;
import com.sydavan.yunkufang.network.RequestMaker;
import com.sydavan.yunkufang.ui.contract.CXOrderWFragmentContract;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class CXOrderWFragmentPstImpl extends BasePresenter<CXOrderWFragmentContract.CXOrderWFragmentView> implements CXOrderWFragmentContract.CXOrderWFragmentPresenter{

    SharePrefHelper mSh = SharePrefHelper.getInstance();

    @Override
    public void reqCreatOrderList(int status, int page, int count,boolean isMore) {
        Map<String,String> map = new HashMap<>();
        map.put("token", mSh.getUserToken());
        map.put("status", status+"");
        map.put("page", page+"");
        map.put("count", count+"");

        RequestMaker.doCoolAnswerPost(map, "https://api.backend.example/shop/innovate-offline-order/innovate-order-list",
                this, new JsonCallback<BaseResponse<CXORDEREntity>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<CXORDEREntity>> response) {
                        BaseResponse<CXORDEREntity> body = response.body();
                        // result codes: 0 has orders, 2 empty list, 1 failure
                        if(body.getStatus().equals("200")){
                            CXORDEREntity entity = body.getData();
                            if(entity != null){
                                // A null list and a list of size 0 both count as empty and give
                                // code 2. The entity itself is still passed to the view in that
                                // case.
                                if(entity.list != null && entity.list.size() > 0){
                                    getView().getCreateOrderList(0,entity,isMore);
                                }else {
                                    getView().getCreateOrderList(2,entity,isMore);
                                }
                            }else {
                                // A "200" reply with no data counts as a failure: code 1, with the
                                // null entity passed along.
                                getView().getCreateOrderList(1,entity,isMore);
                            }
                        }else {
                            getView().getCreateOrderList(1,null,isMore);
                            // The toast uses the public message field and is skipped when that
                            // field is null or empty. A bare failure then changes only the view.
                            if(!StringUtil.isNullOrEmpty(body.message)){
                                new ToastUtil(App.getMContext(),body.message).show();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse<CXORDEREntity>> response) {
                        super.onError(response);
                        // Transport errors also map to code 1 with isMore preserved, but show no
                        // toast.
                        getView().getCreateOrderList(1,null,isMore);
                    }
                });
    }

    @Override
    public void cancelOrder(String order_id) {
        Map<String,String> map = new HashMap<>();
        map.put("order_id", order_id);
        map.put("token", mSh.getUserToken());
        // Cancelling goes through doPost with a relative path. On success the view gets the
        // reply's string data as is.
        RequestMaker.doPost(map, "/app/order/cancel", this, new JsonCallback<BaseResponse<String>>() {
            @Override
            public void onSuccess(Response<BaseResponse<String>> response) {
                BaseResponse<String> body = response.body();
                if(body.getStatus().equals("200")){
                    getView().getCancelOrder(0,body.getData());
                }else {
                    getView().getCancelOrder(1,null);
                    if(!StringUtil.isNullOrEmpty(body.message)){
                        new ToastUtil(App.getMContext(),body.message).show();
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponse<String>> response) {
                super.onError(response);
                getView().getCancelOrder(1,null);
            }
        });
    }

    /**
     * state is not part of the request. It is only echoed back to getOrderGJ, on success and on
     * failure alike.
     */
    @Override
    public void reqOrderGJ(String order_id,int state) {
        Map<String,String> map = new HashMap<>();
        map.put("token", mSh.getUserToken());
        map.put("order_id", order_id);
        RequestMaker.doCoolAnswerPost(map, "https://api.backend.example/shop/innovate-order-track/get-order-track",
                this, new JsonCallback<BaseResponse<FindPwdEntity>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<FindPwdEntity>> response) {
                        BaseResponse<FindPwdEntity> body = response.body();
                        if(body.getStatus().equals("200")){
                            // The tracking data arrives typed as FindPwdEntity and is passed to
                            // the view unchanged, together with the echoed state.
                            getView().getOrderGJ(0,body.getData(),state);
                        }else {
                            getView().getOrderGJ(1,null,state);
                            if(!StringUtil.isNullOrEmpty(body.message)){
                                new ToastUtil(App.getMContext(),body.message).show();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse<FindPwdEntity>> response) {
                        super.onError(response);
                        getView().getOrderGJ(1,null,state);
                    }
        });
    }
}
