/*
 * Drives a flow that reads an account balance, fetches an operate token, checks the payment
 * password, fetches a sign value and then posts a signed store operation. Each method posts to a
 * relative path through doPost with the user token from the shared-preference helper. Each reports
 * back to the THQ view, mostly as 0 for success and 1 for failure. reqThq gets operate_token and
 * the value it sends as timestamp from its caller, and builds a signature from them with the sign
 * key stored in shared preferences.
 */
package com.sydavan.yunkufang.ui.presenter;

import android.util.Log;

import com.sydavan.yunkufang.App;
import com.sydavan.yunkufang.framwork.mvp.BasePresenter;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.framwork.utils.StringUtil;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.framwork.utils.tool.Tools;
import com.sydavan.yunkufang.modle.entity.FindPwdEntity;
import com.sydavan.yunkufang.modle.entity.RMBEntity;
import com.sydavan.yunkufang.modle.entity.SignEntity;
import com.sydavan.yunkufang.modle.entity.TokenEntity;
import com.sydavan.yunkufang.network.BaseResponse;
import com.sydavan.yunkufang.network.JsonCallback;
import com.sydavan.yunkufang.network.RequestMaker;
import com.sydavan.yunkufang.ui.contract.THQContract;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class THQPstImpl extends BasePresenter<THQContract.THQView> implements
        THQContract.THQPresenter {
    /**
     * Shared preference helper; the token and the sign key are read from it at request time.
     */
    SharePrefHelper mSh = SharePrefHelper.getInstance();
    @Override
    public void reqRMBCount(String operate_type) {
        Map<String, String> map = new HashMap<>();
        map.put("token", mSh.getUserToken());
        map.put("operate_type", operate_type);
        RequestMaker.doPost(map, "/app/user/account", this, new JsonCallback<BaseResponse<RMBEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<RMBEntity>> response) {
                BaseResponse<RMBEntity> body = response.body();
                if (body.getStatus().equals("200")) {
                    RMBEntity entity = body.getData();
                    // This method passes code 0 on every path, including failures, so the view has
                    // to detect failure from the null entity.
                    getView().getRMBCount(0, entity);
                } else {
                    getView().getRMBCount(0, null);
                    if (!StringUtil.isNullOrEmpty(body.message))
                        new ToastUtil(App.getMContext(), body.message).show();
                }
            }

            @Override
            public void onError(Response<BaseResponse<RMBEntity>> response) {
                super.onError(response);
                getView().getRMBCount(0, null);
            }
        });
    }

    @Override
    public void getToken() {
        Map<String, String> map = new HashMap<>();
        map.put("token", mSh.getUserToken());
        RequestMaker.doPost(map, "/app/user/operatetoken", this, new JsonCallback<BaseResponse<TokenEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<TokenEntity>> response) {
                BaseResponse<TokenEntity> body = response.body();
                if (body.getStatus().equals("200")) {
                    TokenEntity user = body.getData();
                    // Unlike the getToken in the THPZ fragment presenter, this view receives a
                    // code alongside the token entity.
                    getView().getTokenInfo(0, user);
                } else {
                    getView().getTokenInfo(1, null);
                }
            }

            @Override
            public void onError(Response<BaseResponse<TokenEntity>> response) {
                super.onError(response);
                getView().getTokenInfo(1, null);
            }
        });
    }

    @Override
    public void reqZfPwd() {
        Map<String, String> map = new HashMap<>();
        map.put("token", mSh.getUserToken());
        RequestMaker.doPost(map, "/app/user/pass", this, new JsonCallback<BaseResponse<FindPwdEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<FindPwdEntity>> response) {
                BaseResponse<FindPwdEntity> body = response.body();
                if (body.getStatus().equals("200")) {
                    FindPwdEntity user = body.getData();
                    getView().getZfPwdRes(0, user);
                } else {
                    getView().getZfPwdRes(1, null);
                    if (!StringUtil.isNullOrEmpty(body.message))
                        new ToastUtil(App.getMContext(), body.message).show();
                }
            }

            @Override
            public void onError(Response<BaseResponse<FindPwdEntity>> response) {
                super.onError(response);
                getView().getZfPwdRes(1, null);
            }
        });
    }

    @Override
    public void reqSign(String operate_token) {
        Map<String, String> map = new HashMap<>();
        map.put("token", mSh.getUserToken());
        map.put("operate_token", operate_token);
        RequestMaker.doPost(map, "/app/user/sign", this, new JsonCallback<BaseResponse<SignEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<SignEntity>> response) {
                BaseResponse<SignEntity> body = response.body();
                if (body.getStatus().equals("200")) {
                    SignEntity user = body.getData();
                    getView().getSign(0, user);
                } else {
                    // The toast is shown before the view callback, and the message is not checked
                    // for emptiness here.
                    new ToastUtil(App.getMContext(), body.message).show();
                    getView().getSign(1, null);
                }
            }

            @Override
            public void onError(Response<BaseResponse<SignEntity>> response) {
                super.onError(response);
                // a failed request may come without a body
                if (response.body() != null)
                    new ToastUtil(App.getMContext(), response.body().message).show();
                getView().getSign(1, null);
            }
        });
    }

    /**
     * Builds two things from the same values: a sorted, '&'-joined string used only for signing,
     * and the map that is actually posted.
     */
    @Override
    public void reqThq(String store_id, String money, String operate_pass, String operate_type, String operate_token, String sign) {

        Map<String, String> map = new HashMap<>();

        // Values are joined as key=value with no encoding, so a null argument appears as, for
        // example, "money=null" in the signed string.
        List<String> list = new ArrayList<>();
        list.add("operate_token=" + operate_token);
        list.add("token=" + mSh.getUserToken());
        list.add("operate_type=" + operate_type);
        list.add("operate_pass=" + operate_pass);
        list.add("money=" + money);
        list.add("store_id=" + store_id);
        // The caller's sign argument is what goes out as the timestamp. The sign field itself is
        // left out of the signed string, since it is computed from that string.
        list.add("timestamp=" + sign);

        // sorted key=value pairs joined by '&' form the string to sign
        Collections.sort(list);

        // Every entry is followed by '&', which leaves one trailing '&' to remove afterwards.
        StringBuilder sb = new StringBuilder();
        for (String str : list) {
            sb.append(str + "&");
        }
        // Cuts off the final '&'; for example "money=5&store_id=9&" becomes "money=5&store_id=9".
        // The list always has seven entries, so lastIndexOf never returns -1 here. After sorting,
        // the order is money, operate_pass, operate_token, operate_type, store_id, timestamp,
        // token.
        String params = sb.toString().substring(0, sb.toString().lastIndexOf("&"));

        // The map repeats the seven signed values, because the posted fields are separate from the
        // signed string; the HashMap's own order does not matter, since the signature was built
        // from the sorted list.
        map.put("token", mSh.getUserToken());
        map.put("operate_token", operate_token);
        map.put("operate_type", operate_type);
        map.put("operate_pass", operate_pass);
        map.put("money", money);
        map.put("store_id", store_id);
        // The signature is computed from the sorted parameter string and the stored sign key, and
        // sent alongside the plain values.
        map.put("sign", Tools.getSignKey(params, mSh.getSignKey()));
        map.put("timestamp", sign);

        RequestMaker.doPost(map, "/app/market/storeoperate", this, new JsonCallback<BaseResponse<FindPwdEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<FindPwdEntity>> response) {
                // Every successful reply is written to the log at error level under the tag "TAG".
                Log.e("TAG", response.toString());
                BaseResponse<FindPwdEntity> body = response.body();
                if (body.getStatus().equals("200")) {
                    FindPwdEntity user = body.getData();
                    getView().getRes(0, user);

                } else {
                    // Here the view is told before the toast, the reverse of the order used in
                    // reqSign.
                    getView().getRes(1, null);
                    new ToastUtil(App.getMContext(), body.message).show();
                }
            }

            @Override
            public void onError(Response<BaseResponse<FindPwdEntity>> response) {
                super.onError(response);
                // a failed request may come without a body
                if (response.body() != null)
                    new ToastUtil(App.getMContext(), response.body().message).show();
                getView().getRes(1,null);
            }
        });
    }
}
