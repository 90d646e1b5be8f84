/*
 * Drives a shop list screen with two requests. reqMyInfo asks the check-settle endpoint about the
 * current user's store, and getDataInfo runs a paged store search by location, type, range, city
 * and keyword. Both post a string map through RequestMaker and hand results to the view with a
 * numeric code: 0 with data, or 1 with null on failure. The search also uses 2 for an empty
 * result, passes isMore back unchanged with every outcome, and sends cached replies through the
 * same success path.
 */
package com.sydavan.yunkufang.ui.presenter;

import com.sydavan.yunkufang.App;
import com.sydavan.yunkufang.framwork.mvp.BasePresenter;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.framwork.utils.StringUtil;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.modle.entity.ShopEntity;
import com.sydavan.yunkufang.modle.entity.StatusEntity;
import com.sydavan.yunkufang.network.BaseResponse;
import com.sydavan.yunkufang.network.JsonCallback;
import com.sydavan.yunkufang.network.RequestMaker;
import com.sydavan.yunkufang.ui.contract.ShopFragmentContract;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class ShopFragmentPstImpl extends BasePresenter<ShopFragmentContract.ShopFragmentView> implements ShopFragmentContract.ShopFragmentPresenter {

    /**
     * Source of the token for reqMyInfo only; getDataInfo takes its token from the caller.
     */
    private SharePrefHelper mSh = SharePrefHelper.getInstance();

    @Override
    public void reqMyInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("token", mSh.getUserToken());
        RequestMaker.doPost(map, "/app/store/check-settle", this, new JsonCallback<BaseResponse<StatusEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<StatusEntity>> response) {
                BaseResponse<StatusEntity> baseResponse = response.body();
                if (baseResponse.getStatus().equals("200")) {
                    StatusEntity user = baseResponse.getData();
                    // A 200 reply with no data payload is reported as failure, code 1, rather than
                    // passed on as null.
                    if (user != null) {
                        getView().getMyInfo(0, user);
                    } else {
                        getView().getMyInfo(1, null);
                    }
                } else {
                    getView().getMyInfo(1, null);
                    // The server's message is shown as a toast only when it is non-empty, after
                    // the view has already received code 1.
                    if(!StringUtil.isNullOrEmpty(baseResponse.message)) {
                        new ToastUtil(App.getMContext(), baseResponse.message).show();
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponse<StatusEntity>> response) {
                super.onError(response);
                getView().getMyInfo(1, null);
            }
        });
    }

    @Override
    public void getDataInfo(String token, String lng, String lat, int type, String range, String city, String search, int page, int count, boolean isMore) {
        // Every parameter becomes a form string, with numbers converted by concatenation: for
        // example page 2 and count 10 are sent as "2" and "10".
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("lng", lng);
        map.put("lat", lat);
        map.put("type", "" + type);
        map.put("range", range);
        map.put("city", city);
        map.put("search", search);
        map.put("page", "" + page);
        map.put("count", "" + count);
        RequestMaker.doPost(map, "/app/search/store", this, new JsonCallback<BaseResponse<ShopEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ShopEntity>> response) {
                BaseResponse<ShopEntity> baseResponse = response.body();
                if (baseResponse.getStatus().equals("200")) {
                    ShopEntity user = baseResponse.getData();
                    // 0 有数据, 2 无数据
                    if (user != null) {
                        // For example, a 200 reply whose list holds 0 items gives code 2 with
                        // null, the same as a missing data object; only a non-empty list gives 0
                        // with the entity.
                        if (user.list != null && user.list.size() > 0)
                            getView().updataShopList(0, user, isMore);
                        else
                            getView().updataShopList(2, null, isMore);
                    } else {
                        getView().updataShopList(2, null, isMore);
                    }
                } else {
                    getView().updataShopList(1, null, isMore);
                }

            }

            @Override
            public void onError(Response<BaseResponse<ShopEntity>> response) {
                super.onError(response);
                // Transport failures report code 1 with no toast, unlike the non-200 branch of
                // reqMyInfo.
                getView().updataShopList(1, null, isMore);
            }

            // Whenever a cached reply is delivered it is handled exactly like a live one, so the
            // view may be called twice for one request.
            @Override
            public void onCacheSuccess(Response<BaseResponse<ShopEntity>> response) {
                super.onCacheSuccess(response);
                onSuccess(response);
            }
        });
    }

}
