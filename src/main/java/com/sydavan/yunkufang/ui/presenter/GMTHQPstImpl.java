/*
 * Handles a signed purchase request in three steps: fetch an operate token, fetch signing
 * information, and post a buy order. The buy order carries a signature built from its other fields
 * and a stored sign key. Each method posts a string map through RequestMaker with a JsonCallback,
 * treats only status "200" as success, and calls the matching view method with 0 and the data, or
 * 1 and null. The presenter keeps no state between calls: getToken only hands a TokenEntity to the
 * view, while reqSign and reqBuyThq take operate_token as an argument, so the caller must carry it
 * between steps. The user token and sign key come from SharePrefHelper.
 */
package com.sydavan.yunkufang.ui.presenter;

import com.sydavan.yunkufang.App;
import com.sydavan.yunkufang.framwork.mvp.BasePresenter;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.framwork.utils.StringUtil;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.framwork.utils.tool.Tools;
import com.sydavan.yunkufang.modle.entity.FindPwdEntity;
import com.sydavan.yunkufang.modle.entity.SignEntity;
import com.sydavan.yunkufang.modle.entity.TokenEntity;
import com.sydavan.yunkufang.network.BaseResponse;
import com.sydavan.yunkufang.network.JsonCallback;
import com.sydavan.yunkufang.network.RequestMaker;
import com.sydavan.yunkufang.ui.contract.GMTHQContract;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GMTHQPstImpl extends BasePresenter<GMTHQContract.GMTHQView>
        implements GMTHQContract.GMTHQPresenter {
    SharePrefHelper mSh = SharePrefHelper.getInstance();

    /**
     * 获取token
     */
    @Override
    public void getToken() {
        Map<String, String> params = new HashMap<>();
        params.put("token", mSh.getUserToken());

        RequestMaker.doPost(
                params,
                "/app/user/operatetoken",
                this,
                new JsonCallback<BaseResponse<TokenEntity>>() {

                    @Override
                    public void onSuccess(Response<BaseResponse<TokenEntity>> response) {
                        BaseResponse<TokenEntity> body = response.body();
                        if (body.getStatus().equals("200")) {
                            TokenEntity user = body.getData();
                            getView().getTokenInfo(0, user);
                        } else {
                            // Failure here only notifies the view; no toast is shown, unlike the
                            // other two requests.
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

    /**
     * 获取签名信息
     */
    @Override
    public void reqSign(String operate_token) {
        Map<String, String> params = new HashMap<>();
        params.put("token", mSh.getUserToken());
        params.put("operate_token", operate_token);

        RequestMaker.doPost(
                params,
                "/app/user/sign",
                this,
                new JsonCallback<BaseResponse<SignEntity>>() {

                    @Override
                    public void onSuccess(Response<BaseResponse<SignEntity>> response) {
                        BaseResponse<SignEntity> body = response.body();
                        if (body.getStatus().equals("200")) {
                            SignEntity user = body.getData();
                            getView().getSign(0, user);
                        } else {
                            getView().getSign(1, null);
                            // The toast is skipped when the server message is null or empty, but
                            // the view is told of failure either way.
                            if (!StringUtil.isNullOrEmpty(body.message)) {
                                new ToastUtil(App.getMContext(),
                                        body.message).show();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse<SignEntity>> response) {
                        super.onError(response);
                        getView().getSign(1, null);
                    }
                });
    }


    @Override
    public void reqBuyThq(String store_id, String primaryMoney, String operate_token, String time, String zfPwd) {
        Map<String, String> params = new HashMap<>();

        // 参数按字典序排序后以&拼接，用于计算签名
        List<String> list = new ArrayList<>();
        // Each entry is key=value for the same six keys sent below, with sign left out. Sorting
        // whole strings orders them by key because no key is a prefix of another, giving money,
        // operate_pass, operate_token, store_id, timestamp, token.
        list.add("store_id=" + store_id);
        list.add("token=" + mSh.getUserToken());
        list.add("money=" + primaryMoney);
        list.add("operate_token=" + operate_token);
        list.add("operate_pass=" + zfPwd);
        list.add("timestamp=" + time);
        Collections.sort(list);
        StringBuilder signParams = new StringBuilder();
        // With money=100, store_id=7 and timestamp=t, the joined text starts
        // money=100&operate_pass=… and ends …&store_id=7&timestamp=t&token=…&. Values are not
        // encoded, so the signed text is exactly this concatenation.
        for (String s : list) {
            signParams.append(s + "&");
        }

        // Every entry is followed by &, so cutting at the last & removes only the trailing
        // separator; with six entries the index is never -1.
        String signParamString = signParams.toString().substring(0, signParams.toString().lastIndexOf("&"));

        params.put("token", mSh.getUserToken());
        params.put("store_id", store_id);
        params.put("money", primaryMoney);
        params.put("operate_token", operate_token);
        // The joined string and the stored sign key go to Tools.getSignKey, and its result is sent
        // as sign. Any field added or changed in this map needs the same change in the list above,
        // so the signed text keeps matching the sent values.
        params.put("sign", Tools.getSignKey(signParamString, mSh.getSignKey()));
        params.put("operate_pass", zfPwd);
        params.put("timestamp", time);

        RequestMaker.doPost(
                params,
                "/app/market/buythq",
                this,
                new JsonCallback<BaseResponse<FindPwdEntity>>() {

                    @Override
                    public void onSuccess(Response<BaseResponse<FindPwdEntity>> response) {
                        BaseResponse<FindPwdEntity> body = response.body();
                        if (body.getStatus().equals("200")) {
                            FindPwdEntity user = body.getData();
                            getView().getBuyThq(0, user);
                        } else {
                            getView().getBuyThq(1, null);
                            if (!StringUtil.isNullOrEmpty(body.message)) {
                                new ToastUtil(App.getMContext(),
                                        body.message).show();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse<FindPwdEntity>> response) {
                        super.onError(response);
                        getView().getBuyThq(1, null);
                        // Besides notifying the view, a toast shows the body's message whenever
                        // the error response still carries a body.
                        if (response.body() != null) {
                            new ToastUtil(App.getMContext(),
                                    response.body().message).show();
                        }
                    }
                });
    }

}
