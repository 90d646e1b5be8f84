/*
 * Drives the SMS code login flow. getYZCode asks the server to send a code to a mobile number,
 * reqCodeLog trades mobile and code for a user record, and reqPushId registers a push token
 * against the stored user token. Only reqCodeLog writes state. On success it copies the user's id,
 * name, avatar, signature, token, code and sign key into SharePrefHelper before telling the view.
 * After that, reqPushId and every other presenter that reads getUserToken use the new session.
 * reqPushId sends whatever token is stored, so it belongs after a login has saved one.
 */
package com.sydavan.yunkufang.ui.presenter;

import com.sydavan.yunkufang.App;
import com.sydavan.yunkufang.framwork.mvp.BasePresenter;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.framwork.utils.StringUtil;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.modle.entity.CodeEntity;
import com.sydavan.yunkufang.modle.entity.FindPwdEntity;
import com.sydavan.yunkufang.modle.entity.UserEntity;
import com.sydavan.yunkufang.network.BaseResponse;
import com.sydavan.yunkufang.network.JsonCallback;
import com.sydavan.yunkufang.network.RequestMaker;
import com.sydavan.yunkufang.ui.contract.YZMLogContract;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

/**
 * 验证码登录Present
 */

public class YZMLogPstImpl extends BasePresenter<YZMLogContract.YZMLogView> implements YZMLogContract.YZMLogPresenter {

    /**
     * Shared by all three requests. reqPushId reads the token from it, and reqCodeLog writes the
     * session into it.
     */
    private SharePrefHelper mSh = SharePrefHelper.getInstance();

    /**
     * 传pushid
     */
    @Override
    public void reqPushId(String push_token) {
        Map<String, String> map = new HashMap<>();
        map.put("token", mSh.getUserToken());
        map.put("push_token", push_token);

        // The reply is parsed as FindPwdEntity and goes to getPushRes as code 0 with the data, or
        // code 1 with null.
        RequestMaker.doPost(map, "/app/user/pushtoken", this, new JsonCallback<BaseResponse<FindPwdEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<FindPwdEntity>> response) {
                final BaseResponse<FindPwdEntity> body = response.body();
                if (body.getStatus().equals("200")) {
                    FindPwdEntity user = body.getData();
                    getView().getPushRes(0, user);
                } else {
                    getView().getPushRes(1, null);
                }
            }

            @Override
            public void onError(Response<BaseResponse<FindPwdEntity>> response) {
                super.onError(response);
                getView().getPushRes(1, null);
            }
        });
    }

    /**
     * 获取验证码
     */
    @Override
    public void getYZCode(String mobile) {
        // Only the mobile number is sent, with no user token.
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);

        RequestMaker.doPost(map, "/app/user/send-login-msg", this, new JsonCallback<BaseResponse<CodeEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<CodeEntity>> response) {
                final BaseResponse<CodeEntity> body = response.body();
                if (body.getStatus().equals("200")) {
                    CodeEntity data = body.getData();
                    // On success the view gets code 0 and the type field of the data rather than
                    // the whole entity.
                    getView().getCode(0, data.type);
                } else {
                    // A rejected request passes getMsg() text to the view with code 1. message is
                    // then toasted when it has text.
                    getView().getCode(1, body.getMsg());
                    if (!StringUtil.isNullOrEmpty(body.message)) {
                        new ToastUtil(App.getMContext(), body.message).show();
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponse<CodeEntity>> response) {
                super.onError(response);
                // Network errors report code 1 with null text.
                getView().getCode(1, null);
            }
        });
    }

    /**
     * 验证码登录，成功后保存用户信息
     */
    @Override
    public void reqCodeLog(String mobile, String code) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("code", code);

        RequestMaker.doPost(map, "/app/user/login-by-code", this, new JsonCallback<BaseResponse<UserEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<UserEntity>> response) {
                final BaseResponse<UserEntity> body = response.body();
                if (body.getStatus().equals("200") && body.getData() != null) {
                    // The session fields are saved before getLogRes is called, so anything the
                    // view starts next already reads the new token and user id.
                    UserEntity user = body.getData();
                    mSh.setUserId(user.user_id);
                    mSh.setUserName(user.nickname);
                    mSh.setUserUrl(user.avatar_url);
                    mSh.setSignature(user.signature);
                    mSh.setUserToken(user.token);
                    mSh.setHbYqm(user.code);
                    mSh.setSignKey(user.sign_key);
                    // Two flags are reset on every successful login, to 0 and 1.
                    mSh.setFirstADStartInto(0);
                    mSh.setShowOrNoAct(1);
                    getView().getLogRes(0, user);
                } else {
                    // A failed login writes nothing, so any session stored earlier stays as it
                    // was.
                    getView().getLogRes(1, null);
                    if (!StringUtil.isNullOrEmpty(body.message)) {
                        new ToastUtil(App.getMContext(), body.message).show();
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponse<UserEntity>> response) {
                super.onError(response);
                getView().getLogRes(1, null);
            }
        });
    }
}
