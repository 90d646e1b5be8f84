/*
 * Fetches a list of ZYEntity values and saves the user's chosen value as the job field. reqZY
 * posts an empty form, so it sends no session token, while reqEditZY sends the token and the job
 * string. Results reach the view as code 0 or 1, with the list on success and null otherwise. The
 * edit reports only the code, and no toasts are shown here.
 */
package com.sydavan.yunkufang.ui.presenter;

import com.sydavan.yunkufang.framwork.mvp.BasePresenter;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.modle.ZYEntity;
import com.sydavan.yunkufang.network.BaseResponse;
import com.sydavan.yunkufang.network.JsonCallback;
import com.sydavan.yunkufang.network.RequestMaker;
import com.sydavan.yunkufang.ui.contract.ZYContract;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZYPstImpl extends BasePresenter<ZYContract.ZYView> implements ZYContract.ZYPresenter {


    SharePrefHelper mSh = SharePrefHelper.getInstance();


    @Override
    public void reqZY() {
        // Empty form: no token or other field is sent.
        Map<String, String> map = new HashMap<>();

        RequestMaker.doPost(map, "/app/user/joblist", this, new JsonCallback<BaseResponse<List<ZYEntity>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<List<ZYEntity>>> response) {
                BaseResponse<List<ZYEntity>> body = response.body();
                if (body.getStatus().equals("200")) {
                    List<ZYEntity> user = body.getData();
                    // The list goes to the view with code 0; every failure path sends code 1 and
                    // null.
                    getView().getZYList(0, user);
                } else {
                    getView().getZYList(1, null);
                }
            }

            @Override
            public void onError(Response<BaseResponse<List<ZYEntity>>> response) {
                super.onError(response);
                getView().getZYList(1, null);
            }
        });
    }

    @Override
    public void reqEditZY(String job) {
        Map<String, String> map = new HashMap<>();
        map.put("token", mSh.getUserToken());
        map.put("job", job);


        RequestMaker.doPost(map, "/app/user/updateinfo/", this, new JsonCallback<BaseResponse<String>>() {
            @Override
            public void onSuccess(Response<BaseResponse<String>> response) {
                BaseResponse<String> body = response.body();
                // The returned data string is ignored; only the status decides the code.
                if (body.getStatus().equals("200")) {

                    getView().getEditRes(0);
                } else {
                    getView().getEditRes(1);
                }
            }

            @Override
            public void onError(Response<BaseResponse<String>> response) {
                super.onError(response);
                // A network error also gives code 1.
                getView().getEditRes(1);
            }
        });
    }
}
