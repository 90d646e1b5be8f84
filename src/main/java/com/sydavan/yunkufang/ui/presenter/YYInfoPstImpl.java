/*
 * Fetches an operate token and submits a store setting. getToken posts only the user token and
 * hands the view either the TokenEntity or null, with no separate result code. reqSetYY posts
 * token, store_id, type, operate_token and content. It reports code 0 with the string data on
 * status "200", or code 1 with null on other statuses and on errors. reqSetYY takes operate_token
 * from its caller; the presenter does not chain the two calls.
 */
package com.sydavan.yunkufang.ui.presenter;

import com.sydavan.yunkufang.App;
import com.sydavan.yunkufang.framwork.mvp.BasePresenter;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.modle.entity.TokenEntity;
import com.sydavan.yunkufang.network.BaseResponse;
import com.sydavan.yunkufang.network.JsonCallback;
import com.sydavan.yunkufang.network.RequestMaker;
import com.sydavan.yunkufang.ui.contract.YYInfoContract;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class YYInfoPstImpl extends BasePresenter<YYInfoContract.YYInfoView> implements YYInfoContract.YYInfoPresenter {

    /**
     * Read once at construction for the user token sent with both requests.
     */
    SharePrefHelper mSh = SharePrefHelper.getInstance();

    @Override
    public void getToken() {
        Map<String, String> map = new HashMap<>();
        map.put("token", mSh.getUserToken());

        RequestMaker.doPost(map, "/app/user/operatetoken", this, new JsonCallback<BaseResponse<TokenEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<TokenEntity>> response) {
                final BaseResponse<TokenEntity> body = response.body();
                if (body.getStatus().equals("200")) {
                    TokenEntity user = body.getData();
                    // getTokenInfo shows failure only as null. A rejected status, a network error
                    // and a "200" without data all reach the view the same way.
                    getView().getTokenInfo(user);
                } else {
                    getView().getTokenInfo(null);
                }
            }

            @Override
            public void onError(Response<BaseResponse<TokenEntity>> response) {
                super.onError(response);
                getView().getTokenInfo(null);
            }
        });
    }

    /**
     * All five arguments go into the map unchecked, exactly as the caller passes them.
     */
    @Override
    public void reqSetYY(String store_id, String type, String operate_token, String content) {
        Map<String, String> map = new HashMap<>();
        map.put("token", mSh.getUserToken());
        map.put("store_id", store_id);
        map.put("type", type);
        map.put("operate_token", operate_token);
        map.put("content", content);

        RequestMaker.doPost(map, "/app/store/setstore", this, new JsonCallback<BaseResponse<String>>() {
            @Override
            public void onSuccess(Response<BaseResponse<String>> response) {
                final BaseResponse<String> body = response.body();
                if (body.getStatus().equals("200")) {
                    String user = body.getData();
                    getView().getSetInfo(0, user);
                } else {
                    // The view gets code 1 first, and then body.message is toasted with no
                    // emptiness check.
                    getView().getSetInfo(1, null);
                    new ToastUtil(App.getMContext(), body.message).show();
                }
            }

            @Override
            public void onError(Response<BaseResponse<String>> response) {
                super.onError(response);
                // Transport errors give code 1 without a toast.
                getView().getSetInfo(1, null);
            }
        });
    }

}
