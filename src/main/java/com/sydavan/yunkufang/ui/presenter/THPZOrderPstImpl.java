/*
 * Loads the purchase details for a voucher sale and places an order for it on behalf of an order
 * screen. Both methods post the sale id, the quantity and the user token, then report 0 with the
 * parsed entity, or 1 with null on a non-200 reply or a network error. A server message on a
 * non-200 reply is toasted when it is not empty. A "200" reply whose data is null gives the order
 * 1 with null, and the details no view callback at all, so the view keeps its state.
 */
package com.sydavan.yunkufang.ui.presenter;

import com.sydavan.yunkufang.App;
import com.sydavan.yunkufang.framwork.mvp.BasePresenter;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.framwork.utils.StringUtil;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.modle.entity.PZInfoEntity;
import com.sydavan.yunkufang.modle.entity.THQZOrderEntity;
import com.sydavan.yunkufang.network.BaseResponse;
import com.sydavan.yunkufang.network.JsonCallback;
import com.sydavan.yunkufang.network.RequestMaker;
import com.sydavan.yunkufang.ui.contract.THPZOrderContract;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class THPZOrderPstImpl extends BasePresenter<THPZOrderContract.THPZOrderView> implements
        THPZOrderContract.THPZOrderPresenter {
    /**
     * The user token is read from this helper on each request.
     */
    private SharePrefHelper mSh = SharePrefHelper.getInstance();
    @Override
    public void reqPZGoodInfo(String sale_id, int num) {
        Map<String, String> map = new HashMap<>();
        map.put("sale_id", sale_id);
        // The quantity goes out as decimal text, for example 2 becomes "2".
        map.put("num", num + "");
        map.put("token", mSh.getUserToken());
        RequestMaker.doCoolAnswerPost(map, "https://api.voucher-shop.example/shop/innovate-payment/voucher-info", this, new JsonCallback<BaseResponse<PZInfoEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<PZInfoEntity>> response) {
                BaseResponse<PZInfoEntity> body = response.body();
                if (body.getStatus().equals("200")) {
                    PZInfoEntity entity = body.getData();
                    // There is no else branch: when the data is null the view is never notified
                    // for this request.
                    if (entity != null) {
                        getView().getPZGoodInfo(0, entity);
                    }
                } else {
                    getView().getPZGoodInfo(1, null);
                    if (!StringUtil.isNullOrEmpty(body.message))
                        new ToastUtil(App.getMContext(), body.message).show();
                }
            }

            @Override
            public void onError(Response<BaseResponse<PZInfoEntity>> response) {
                // The inherited error handling runs before the view receives code 1.
                super.onError(response);
                getView().getPZGoodInfo(1, null);
            }
        });
    }

    @Override
    public void reqTHQZOrder(String project_id, int num) {
        Map<String, String> map = new HashMap<>();
        // The project_id argument is sent under the same "sale_id" key that reqPZGoodInfo uses.
        map.put("sale_id", project_id);
        map.put("num", num + "");
        map.put("token", mSh.getUserToken());
        RequestMaker.doCoolAnswerPost(map, "https://api.voucher-shop.example/shop/innovate-payment/voucher-order", this, new JsonCallback<BaseResponse<THQZOrderEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<THQZOrderEntity>> response) {
                BaseResponse<THQZOrderEntity> body = response.body();
                if (body.getStatus().equals("200")) {
                    THQZOrderEntity entity = body.getData();
                    if (entity != null) {
                        getView().getTHQZOrder(0, entity);
                    } else {
                        getView().getTHQZOrder(1, null);
                    }
                } else {
                    getView().getTHQZOrder(1, null);
                    if (!StringUtil.isNullOrEmpty(body.message))
                        new ToastUtil(App.getMContext(), body.message).show();
                }
            }

            @Override
            public void onError(Response<BaseResponse<THQZOrderEntity>> response) {
                super.onError(response);
                getView().getTHQZOrder(1, null);
            }
        });
    }
}
