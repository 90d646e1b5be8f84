/*
 * Checks the payment result of an order for the ZFSUView. reqZFState posts the token, order_id and
 * type to "/app/payment/check" and hands the ZFSUCEntity to getZFRes with code 0 when the status
 * is "200".
 */
package com.sydavan.yunkufang.ui.presenter;

import com.sydavan.yunkufang.framwork.mvp.BasePresenter;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.modle.entity.ZFSUCEntity;
import com.sydavan.yunkufang.network.BaseResponse;
import com.sydavan.yunkufang.network.JsonCallback;
import com.sydavan.yunkufang.network.RequestMaker;
import com.sydavan.yunkufang.ui.contract.ZFSUCContract;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class ZFSUCPstImpl extends BasePresenter<ZFSUCContract.ZFSUView> implements ZFSUCContract.ZFSUPresenter {

    SharePrefHelper mSh=SharePrefHelper.getInstance();

    @Override
    public void reqZFState(String order_id, String type) {
        Map<String,String> map=new HashMap<>();
        map.put("token",mSh.getUserToken());
        map.put("order_id",order_id);
        map.put("type",type);
        RequestMaker.doPost(map, "/app/payment/check", this, new JsonCallback<BaseResponse<ZFSUCEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ZFSUCEntity>> response) {
                BaseResponse<ZFSUCEntity> outs = response.body();
                if (outs.getStatus().equals("200")) {
                        ZFSUCEntity user = outs.getData();
                        getView().getZFRes(0,user);
                } else {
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
