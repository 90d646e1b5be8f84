/*
 * Presenter for a project's order screen. reqProDetail loads the project's sale details for an
 * address, and reqJXQOrder places an order for a quantity at that address. Both send the stored
 * user token and report to the view with code 0 and data on success, or 1 and null on failure. On
 * a non-200 status the public message field is read rather than getMsg(), and it is toasted only
 * when it is not null or empty.
 */
package com.sydavan.yunkufang.ui.presenter;

import com.sydavan.yunkufang.App;
import com.sydavan.yunkufang.framwork.mvp.BasePresenter;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.framwork.utils.StringUtil;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.modle.entity.ProjectEntity;
import com.sydavan.yunkufang.modle.entity.THQZOrderEntity;
import com.sydavan.yunkufang.network.BaseResponse;
import com.sydavan.yunkufang.network.JsonCallback;
import com.sydavan.yunkufang.network.RequestMaker;
import com.sydavan.yunkufang.ui.contract.CXSCOrderContract;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class CXSCOrderPstImpl extends BasePresenter<CXSCOrderContract.CXSCOrderView> implements CXSCOrderContract.CXSCOrderPresenter {
    /**
     * Preferences helper read at each request for the user token.
     */
    SharePrefHelper mSh;

    public CXSCOrderPstImpl() {
        mSh = SharePrefHelper.getInstance();
    }

    @Override
    public void reqProDetail(String project_id, String address_id) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("token", mSh.getUserToken());
        map.put("project_id", project_id);
        map.put("address_id", address_id);
        RequestMaker.doCoolAnswerPost(map, "https://api.example/shop/innovate-payment/sale-info", this, new JsonCallback<BaseResponse<ProjectEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ProjectEntity>> response) {
                BaseResponse<ProjectEntity> subProjBaseResponse = response.body();
                if (subProjBaseResponse.getStatus().equals("200")) {

                    ProjectEntity subProjEntity = subProjBaseResponse.getData();
                    // A "200" reply with no data gives code 2, so the view can show an empty state
                    // distinct from a failure.
                    if (subProjEntity != null) {

                        getView().getProDetail(0, subProjEntity);
                    } else {
                        getView().getProDetail(2, null);

                    }
                } else {
                    getView().getProDetail(1, null);
                    // The view is told of the failure first. The toast follows only when a message
                    // exists, so a null or empty message shows nothing.
                    if (!StringUtil.isNullOrEmpty(subProjBaseResponse.message)) {
                        ToastUtil toastUtil = new ToastUtil(App.getMContext(), subProjBaseResponse.message);
                        toastUtil.show();
                    }

                }
            }

            @Override
            public void onError(Response<BaseResponse<ProjectEntity>> response) {
                super.onError(response);
                // Transport errors give code 1 without any toast.
                getView().getProDetail(1, null);
            }
        });

    }

    @Override
    public void reqJXQOrder(String project_id, int num, String address_id) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("project_id", project_id);
        // The quantity is sent as a decimal string; for example num 3 becomes "3". The token is
        // added last, with the same key used by reqProDetail.
        map.put("num", num + "");
        map.put("address_id", address_id);
        map.put("token", mSh.getUserToken());
        RequestMaker.doCoolAnswerPost(map, "https://api.example/shop/innovate-payment/order", this, new JsonCallback<BaseResponse<THQZOrderEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<THQZOrderEntity>> response) {

                BaseResponse<THQZOrderEntity> phaseEntityBaseResponse = response.body();
                if (phaseEntityBaseResponse.getStatus().equals("200")) {
                    THQZOrderEntity entity = phaseEntityBaseResponse.getData();
                    if (entity != null) {
                        getView().getTHQZOrder(0, entity);
                    } else {
                        getView().getTHQZOrder(1, null);
                    }
                } else {
                    // As in reqProDetail, code 1 is sent before the optional toast of the server
                    // message.
                    getView().getTHQZOrder(1, null);
                    if (!StringUtil.isNullOrEmpty(phaseEntityBaseResponse.message)) {
                        ToastUtil toastUtil = new ToastUtil(App.getMContext(), phaseEntityBaseResponse.message);
                        toastUtil.show();
                    }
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
