/*
 * Loads paged payment-bill records in two forms: for one store, selected by store_id, and for the
 * current user. Both build the token, cycle_type, page and count map, post it to their own
 * endpoint, and share the same result handling, reporting through separate view methods. Codes are
 * 0 for a non-empty page, 2 for an empty page and 1 for any failure; isMore is never sent and is
 * only echoed back so the view can append or replace.
 */
package com.sydavan.yunkufang.ui.presenter;

import com.sydavan.yunkufang.framwork.mvp.BasePresenter;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.modle.entity.JYJLEntity;
import com.sydavan.yunkufang.network.BaseResponse;
import com.sydavan.yunkufang.network.JsonCallback;
import com.sydavan.yunkufang.network.RequestMaker;
import com.sydavan.yunkufang.ui.contract.SKJLContract;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class SKJLPstImpl extends BasePresenter<SKJLContract.SKJLView> implements SKJLContract.SKJLPresenter {

    SharePrefHelper mSh = SharePrefHelper.getInstance();

    @Override
    public void reqJY(String cycle_type, String store_id, String page, String count, boolean isMore) {
        Map<String, String> map = new HashMap<>();
        map.put("token", mSh.getUserToken());
        map.put("cycle_type", cycle_type);
        map.put("store_id", store_id);
        map.put("page", page);
        map.put("count", count);
        RequestMaker.doPost(map, "/app/store/paybill", this, new JsonCallback<BaseResponse<JYJLEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<JYJLEntity>> response) {
                BaseResponse<JYJLEntity> result = response.body();
                if (result.getStatus().equals("200")) {
                    JYJLEntity user = result.getData();

                    // A list that is null or of size 0 gives code 2, but unlike the favourites
                    // list the JYJLEntity itself is still passed, so the view can read the
                    // entity's other fields for an empty page.
                    if (user != null && user.list != null && user.list.size() > 0) {
                        getView().getJyRes(0, user,isMore);
                    } else {
                        getView().getJyRes(2, user,isMore);
                    }
                } else {
                    // A non-200 status gives code 1 and null data without a toast.
                    getView().getJyRes(1, null,isMore);
                }
            }

            @Override
            public void onError(Response<BaseResponse<JYJLEntity>> response) {
                super.onError(response);
                // Transport errors also give code 1, so the view cannot tell them apart from a
                // server rejection.
                getView().getJyRes(1, null,isMore);
            }
        });

    }

    @Override
    public void reqPerJY(String cycle_type, String page, String count, boolean isMore) {
        Map<String, String> map = new HashMap<>();
        map.put("token", mSh.getUserToken());
        map.put("cycle_type", cycle_type);
        map.put("page", page);
        map.put("count", count);
        RequestMaker.doPost(map, "/app/user/paybill", this, new JsonCallback<BaseResponse<JYJLEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<JYJLEntity>> response) {
                BaseResponse<JYJLEntity> result = response.body();
                if (result.getStatus().equals("200")) {
                    JYJLEntity user = result.getData();
                    // Same empty rule as reqJY: code 2 still carries the entity, code 0 only when
                    // the list has at least one entry.
                    if (user != null && user.list != null && user.list.size() > 0) {
                        getView().getPerJyRes(0, user,isMore);
                    } else {
                        getView().getPerJyRes(2, user,isMore);
                    }
                } else {
                    getView().getPerJyRes(1, null,isMore);
                }
            }

            @Override
            public void onError(Response<BaseResponse<JYJLEntity>> response) {
                super.onError(response);
                // Errors report code 1 with null data and the caller's isMore.
                getView().getPerJyRes(1, null,isMore);
            }
        });
    }
}
