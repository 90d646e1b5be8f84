/*
 * Loads paged bill records for the ZDView from two endpoints: reqZD queries the user's bills and
 * reqShopZD the store's, with identical parameters and result handling. Both send the token plus
 * operate_type, cycle_type, page and count as strings. Both deliver results through the same
 * getZDData callback, code 0 with the ZDEntity on a "200" status and code 1 with null otherwise,
 * so the callback arguments do not show which method produced them.
 */
package com.sydavan.yunkufang.ui.presenter;

import com.sydavan.yunkufang.framwork.mvp.BasePresenter;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.modle.entity.ZDEntity;
import com.sydavan.yunkufang.network.BaseResponse;
import com.sydavan.yunkufang.network.JsonCallback;
import com.sydavan.yunkufang.network.RequestMaker;
import com.sydavan.yunkufang.ui.contract.ZDContract;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class ZDPstImpl extends BasePresenter<ZDContract.ZDView> implements ZDContract.ZDPresenter {

    SharePrefHelper mSh=SharePrefHelper.getInstance();

    @Override
    public void reqZD(String operate_type,String cycle_type,String page,String count,boolean isMore) {
        Map<String,String> map=new HashMap<>();
        map.put("token",mSh.getUserToken());
        map.put("operate_type",operate_type);
        map.put("cycle_type",cycle_type);
        map.put("page",page);
        map.put("count",count);
        RequestMaker.doPost(map, "/app/user/accountbill", this, new JsonCallback<BaseResponse<ZDEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ZDEntity>> response) {
                BaseResponse<ZDEntity> outs = response.body();
                // A non-200 status shows no toast here; only code 1 reaches the view.
                if (outs.getStatus().equals("200")) {
                        ZDEntity user = outs.getData();
                        getView().getZDData(0,user,isMore);
                } else {
                    getView().getZDData(1,null,isMore);
                }
            }

            @Override
            public void onError(Response<BaseResponse<ZDEntity>> response) {
                super.onError(response);
                getView().getZDData(1,null,isMore);
            }
        });
    }

    @Override
    public void reqShopZD(String operate_type, String cycle_type, String page, String count, boolean isMore) {
        Map<String,String> map=new HashMap<>();
        map.put("token",mSh.getUserToken());
        map.put("operate_type",operate_type);
        map.put("cycle_type",cycle_type);
        map.put("page",page);
        map.put("count",count);
        RequestMaker.doPost(map, "/app/store/accountbill", this, new JsonCallback<BaseResponse<ZDEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ZDEntity>> response) {
                BaseResponse<ZDEntity> outs = response.body();
                if (outs.getStatus().equals("200")) {
                    ZDEntity user = outs.getData();
                    getView().getZDData(0,user,isMore);
                } else {
                    getView().getZDData(1,null,isMore);
                }
            }

            @Override
            public void onError(Response<BaseResponse<ZDEntity>> response) {
                super.onError(response);
                getView().getZDData(1,null,isMore);
            }
        });
    }
}
