/*
 * Presenter for an exchange screen that signs a buy request: getToken and reqSign fetch an operate
 * token and a sign value, reqZfPwd checks the payment-password setting, and reqDH posts the signed
 * exchange. Every request starts from the user token in SharePrefHelper and reports to DHZSView,
 * mostly with 0 for success and 1 for failure. reqDH builds a signature over its sorted parameters
 * with a key from preferences, so its form and its signed string must carry the same fields. State
 * lives only in the preference store, and the order of the calls is left to the view.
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
import com.sydavan.yunkufang.ui.contract.DHZSContract;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DHZSPstImpl extends BasePresenter<DHZSContract.DHZSView> implements DHZSContract.DHZSPresenter {
    /**
     * Preferences singleton supplying the user token for every request and the sign key used by
     * reqDH.
     */
    SharePrefHelper mSh = SharePrefHelper.getInstance();

    /**
     * 获取操作Token
     */
    @Override
    public void getToken(){
        Map<String, String> params = new HashMap<>();
        params.put("token", mSh.getUserToken());
        // Failure here only shows a fixed toast; getTokenInfo is called only on success, so the
        // view receives no callback when the token cannot be fetched.
        RequestMaker.doPost(params, "/app/user/operatetoken", this, new JsonCallback<BaseResponse<TokenEntity>>(){
            @Override
            public void onSuccess(Response<BaseResponse<TokenEntity>> response)
            {
                BaseResponse<TokenEntity> res = response.body();
                if (res.getStatus().equals("200")) {
                    TokenEntity user = res.getData();
                    getView().getTokenInfo(user);
                }
                else {
                    new ToastUtil(App.getMContext(),"获取token失败").show();
                }
            }

            @Override
            public void onError(Response<BaseResponse<TokenEntity>> response ) {
                super.onError(response);
                new ToastUtil(App.getMContext(),"获取token失败").show();
            }
        });
    }

    /**
     * 获取操作sign
     */
    @Override
    public void reqSign(String operate_token){
        Map<String, String> params = new HashMap<>();
        params.put("token", mSh.getUserToken());
        params.put("operate_token",operate_token);
        RequestMaker.doPost(params, "/app/user/sign", this, new JsonCallback<BaseResponse<SignEntity>>(){
            @Override
            public void onSuccess(Response<BaseResponse<SignEntity>> response)
            {
                BaseResponse<SignEntity> res = response.body();
                if (res.getStatus().equals("200")) {
                    SignEntity user = res.getData();
                    getView().getSign(0, user);
                }
                else {
                    BaseResponse baseResponse = response.body();
                    // On a non-200 status the server's message is toasted before the view gets
                    // code 1.
                    new ToastUtil(App.getMContext(),baseResponse.message).show();
                    getView().getSign(1, null);
                }
            }

            @Override
            public void onError(Response<BaseResponse<SignEntity>> response ) {
                super.onError(response);
                // A transport error may come without a parsed body, hence the null check before
                // its message is read.
                BaseResponse baseResponse = response.body();
                if (baseResponse != null)
                    new ToastUtil(App.getMContext(),baseResponse.message).show();
                getView().getSign(1, null);
            }
        });
    }

    /**
     * 兑换请求
     */
    @Override
    public void reqDH(String money, String operate_token, String sign, String operate_pass){
        Map<String, String> params = new HashMap<>();

        // The signed string is built from "key=value" entries for every field except sign itself,
        // sorted and joined with "&".
        List<String> list = new ArrayList();
        list.add("money=" + money);
        list.add("token=" + mSh.getUserToken());
        list.add("operate_token=" + operate_token);
        list.add("operate_pass=" + operate_pass);
        // The value passed as sign is used as the timestamp, both in the signed string and in the
        // form below.
        list.add("timestamp=" +  sign);

        // Natural String order sorts the whole entries, giving money, operate_pass, operate_token,
        // timestamp, token; operate_pass comes before operate_token because 'p' sorts before 't'.
        Collections.sort(list);
        StringBuilder sBuffer = new StringBuilder();
        for (String s : list) {
            sBuffer.append(s + "&");
        }
        // Every entry is followed by "&", so lastIndexOf always finds the trailing separator and
        // cutting there removes only it: entries a=1 and b=2 give "a=1&b=2&", and temp becomes
        // "a=1&b=2".
        String temp = sBuffer.toString().substring(0, sBuffer.toString().lastIndexOf("&"));
        params.put("token", mSh.getUserToken());
        params.put("money", money);
        params.put("operate_token", operate_token);
        // Tools.getSignKey derives the sign from the joined string and the stored sign key; the
        // plain form fields must hold the same values that were signed.
        params.put("sign", Tools.getSignKey(temp, mSh.getSignKey()));
        params.put("operate_pass", operate_pass);
        params.put("timestamp", sign);
        RequestMaker.doPost(params, "/app/market/buy-stock", this, new JsonCallback<BaseResponse<FindPwdEntity>>(){
            @Override
            public void onSuccess(Response<BaseResponse<FindPwdEntity>> response)
            {
                BaseResponse<FindPwdEntity> res = response.body();
                if (res.getStatus().equals("200")) {
                    FindPwdEntity user = res.getData();
                    // The numeric status goes to the view as a third argument, which is 200 on
                    // this branch.
                    getView().getDHRes(0, user, Integer.parseInt(res.getStatus()));

                }
                else {
                    // On failure the parsed status is forwarded, so the view can react to specific
                    // server codes as well as to code 1.
                    getView().getDHRes(1, null, Integer.parseInt(res.getStatus()));
                    BaseResponse baseResponse = response.body();
                    if (!StringUtil.isNullOrEmpty(baseResponse.message))
                        new ToastUtil(App.getMContext(),baseResponse.message).show();
                }
            }

            @Override
            public void onError(Response<BaseResponse<FindPwdEntity>> response ) {
                super.onError(response);
            }
        });
    }

    /**
     * 判断是否需要支付密码
     */
    @Override
    public void reqZfPwd(int flag){
        // flag is captured by the callback and returned unchanged in every outcome, so the view
        // can tell which of its actions asked for the check.
        Map<String, String> params = new HashMap<>();
        params.put("token", mSh.getUserToken());
        RequestMaker.doPost(params, "/app/user/pass", this, new JsonCallback<BaseResponse<FindPwdEntity>>(){
            @Override
            public void onSuccess(Response<BaseResponse<FindPwdEntity>> response)
            {
                BaseResponse<FindPwdEntity> res = response.body();
                if (res.getStatus().equals("200")) {
                    FindPwdEntity user = res.getData();
                    getView().getZfPwdRes(0,user,flag);
                }
                else {
                    getView().getZfPwdRes(1, null, flag);
                }
            }

            @Override
            public void onError(Response<BaseResponse<FindPwdEntity>> response ) {
                super.onError(response);
                getView().getZfPwdRes(1, null, flag);
            }
        });
    }

}
