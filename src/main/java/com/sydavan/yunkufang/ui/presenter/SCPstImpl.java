/*
 * Presenter for the favourite-store list: it loads one page of favourites for given coordinates
 * and removes a single favourite. Both requests post the user token plus their own fields via
 * RequestMaker.doPost and report to SCView with a code (0 success, 1 failure, 2 empty list). The
 * view-side values isMore and position are never sent; they are echoed back so the view knows
 * whether to append or replace the list, and which row a delete referred to.
 */
package com.sydavan.yunkufang.ui.presenter;

import android.util.Log;

import com.sydavan.yunkufang.App;
import com.sydavan.yunkufang.framwork.mvp.BasePresenter;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.modle.entity.SCEntity;
import com.sydavan.yunkufang.network.BaseResponse;
import com.sydavan.yunkufang.network.JsonCallback;
import com.sydavan.yunkufang.network.RequestMaker;
import com.sydavan.yunkufang.ui.contract.SCContract;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class SCPstImpl extends BasePresenter<SCContract.SCView> implements SCContract.SCPresenter {

    SharePrefHelper mSh = SharePrefHelper.getInstance();

    @Override
    public void reqSCList(String lng, String lat, String page, String count, boolean isMore) {
        Map<String, String> map = new HashMap<>();
        map.put("token", mSh.getUserToken());
        map.put("lng", lng);
        map.put("lat", lat);
        map.put("page", page);
        map.put("count", count);
        RequestMaker.doPost(map, "/app/store/favorlist", this, new JsonCallback<BaseResponse<SCEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<SCEntity>> response) {
                BaseResponse<SCEntity> result = response.body();
                if (result.getStatus().equals("200")) {
                    SCEntity user = result.getData();
                    Log.e("aaaaa",user.toString());
                    // An empty page is reported apart from failure: a list that is null or has
                    // size 0 gives code 2 with null data, so a page with no entries does not reach
                    // the view as a success.
                    if (user.list!=null && user.list.size() > 0){
                        getView().getSCList(0, user,isMore);
                    }else {
                        getView().getSCList(2, null,isMore);
                    }

                } else {
                    // On a non-200 status the server message is toasted first and then the view
                    // gets code 1.
                    new ToastUtil(App.getMContext(), result.message).show();
                    getView().getSCList(1, null,isMore);
                }
            }

            @Override
            public void onError(Response<BaseResponse<SCEntity>> response) {
                super.onError(response);
                // Transport errors give code 1 with no toast here.
                getView().getSCList(1, null,isMore);
            }
        });
    }

    @Override
    public void reqDel(String store_id,int position) {
        Map<String, String> map = new HashMap<>();
        map.put("token", mSh.getUserToken());
        map.put("store_id", store_id);
        RequestMaker.doPost(map, "/app/store/delfavor", this, new JsonCallback<BaseResponse<String>>() {
            @Override
            public void onSuccess(Response<BaseResponse<String>> response) {
                BaseResponse<String> result = response.body();
                if (result.getStatus().equals("200")) {
                    // Success reports only code 0 and the position; the response data is not
                    // passed to the view.
                    getView().getDelRes(0, position);
                } else {
                    new ToastUtil(App.getMContext(), result.message).show();
                    getView().getDelRes(1, position);
                }
            }

            @Override
            public void onError(Response<BaseResponse<String>> response) {
                super.onError(response);
                getView().getDelRes(1, position);
            }
        });
    }
}
