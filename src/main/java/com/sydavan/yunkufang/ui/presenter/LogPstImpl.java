/*
 * Handles the account flows of the log view: password login, registration with an SMS code, and
 * one-click registration with a login token. It also asks which registration mode the server
 * offers, sends the registration code and uploads the push token. Successful login or registration
 * writes the returned profile into SharePrefHelper, and later requests read the token back from
 * there, so reqPushId relies on one of them having finished first. Results reach the view as small
 * integer codes: 0 means success, while failures use 1 for login and 2 for both registration
 * paths, all through logCallBack.
 */
package com.sydavan.yunkufang.ui.presenter;

import com.sydavan.yunkufang.App;
import com.sydavan.yunkufang.framwork.mvp.BasePresenter;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.modle.entity.CodeEntity;
import com.sydavan.yunkufang.modle.entity.FindPwdEntity;
import com.sydavan.yunkufang.modle.entity.OneClickEntity;
import com.sydavan.yunkufang.modle.entity.UserEntity;
import com.sydavan.yunkufang.network.BaseResponse;
import com.sydavan.yunkufang.network.JsonCallback;
import com.sydavan.yunkufang.network.RequestMaker;
import com.sydavan.yunkufang.ui.contract.LogContract;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class LogPstImpl extends BasePresenter<LogContract.LogView> implements LogContract.LogPresenter {

    /**
     * The shared preference store is written by the login and register callbacks and read for the
     * token in reqPushId.
     */
    private SharePrefHelper mSh;

    public LogPstImpl() {
        mSh = SharePrefHelper.getInstance ();
    }

    @Override
    public void login(String mobile, String password) {
        Map <String, String> map = new HashMap<> ();
        map.put ("mobile", mobile);
        map.put ("password", password);
        // Login sends only the mobile number and password; no token exists yet, so none is put in
        // the map.
        RequestMaker.doPost(map, "/app/user/login", this, new JsonCallback<BaseResponse<UserEntity>> () {
            @Override
            public void onSuccess(Response<BaseResponse<UserEntity>> response) {
                BaseResponse <UserEntity> body = response.body ();
                if (body.getStatus ().equals ("200") && body.getData () != null) {
                    UserEntity user = body.getData ();

                    // Every field of the returned user is stored before the view is told, so when
                    // logCallBack(0, user) runs, the token and sign key can already be read from
                    // preferences.
                    mSh.setUserId (user.user_id);
                    mSh.setUserName (user.nickname);
                    mSh.setUserUrl (user.avatar_url);
                    mSh.setSignature (user.signature);
                    mSh.setUserToken (user.token);
                    mSh.setHbYqm (user.code);
                    mSh.setSignKey (user.sign_key);
                    // These two flags are reset on every login, to the same values 0 and 1 that
                    // both register paths write.
                    mSh.setFirstADStartInto (0);
                    mSh.setShowOrNoAct (1);

                    getView().logCallBack(0,user);
                } else {
                    getView().logCallBack(1, null);
                    // The server message is shown as is, after the view has already been told of
                    // the failure.
                    new ToastUtil (App.getMContext (),body.message).show();
                }
            }

            @Override
            public void onError(Response<BaseResponse<UserEntity>> response) {
                super.onError(response);
                // A network or parse error gives code 1 with no toast from this class.
                getView().logCallBack(1, null);
            }
        });
    }

    /**
     * Registers with a mobile number, a password and the code sent by getYZCode. A 200 status with
     * no user data is still treated as a failure (code 2 plus a toast), so a user is stored only
     * when the server returns one.
     */
    @Override
    public void reg(String mobile, String password, String code) {
        Map <String, String> map = new HashMap<> ();
        map.put ("mobile", mobile);
        map.put ("password", password);
        map.put ("code", code);
        RequestMaker.doPost(map, "/app/user/register", this, new JsonCallback<BaseResponse<UserEntity>> () {
            @Override
            public void onSuccess(Response<BaseResponse<UserEntity>> response) {
                BaseResponse <UserEntity> body = response.body ();
                if (body.getStatus ().equals ("200")) {
                    UserEntity user = body.getData ();
                    if (user != null) {
                        mSh.setUserId (user.user_id);
                        mSh.setUserName (user.nickname);
                        mSh.setUserUrl (user.avatar_url);
                        mSh.setSignature (user.signature);
                        mSh.setUserToken (user.token);
                        mSh.setHbYqm (user.code);
                        mSh.setSignKey (user.sign_key);
                        mSh.setFirstADStartInto (0);
                        mSh.setShowOrNoAct (1);

                        getView().logCallBack(0,user);
                    }else{
                        new ToastUtil (App.getMContext (), body.message).show ();
                        getView().logCallBack(2, user);
                    }
                } else {
                    getView().logCallBack(2, null);
                    new ToastUtil (App.getMContext (),body.message).show();
                }
            }

            @Override
            public void onError(Response<BaseResponse<UserEntity>> response) {
                super.onError(response);
                getView().logCallBack(2, null);
            }
        });
    }

    /**
     * Registers with a login token instead of an SMS code. The callback matches reg, except that
     * the returned mobile is also stored, since this request never sends one.
     */
    @Override
    public void regOneClick(String loginToken, String password) {
        Map <String, String> map = new HashMap<> ();
        map.put ("loginToken", loginToken);
        map.put ("password", password);
        RequestMaker.doPost(map, "/app/user/jg-register", this, new JsonCallback<BaseResponse<UserEntity>> () {
            @Override
            public void onSuccess(Response<BaseResponse<UserEntity>> response) {
                BaseResponse <UserEntity> body = response.body ();
                if (body.getStatus ().equals ("200")) {
                    UserEntity user = body.getData ();
                    if (user != null) {
                        mSh.setUserId (user.user_id);
                        mSh.setUserName (user.nickname);
                        mSh.setUserUrl (user.avatar_url);
                        mSh.setSignature (user.signature);
                        mSh.setUserToken (user.token);
                        mSh.setMobile(user.mobile);
                        mSh.setHbYqm (user.code);
                        mSh.setSignKey (user.sign_key);
                        mSh.setFirstADStartInto (0);
                        mSh.setShowOrNoAct (1);

                        getView().logCallBack(0,user);
                    }else{
                        new ToastUtil (App.getMContext (), body.message).show ();
                        getView().logCallBack(2, user);
                    }
                } else {
                    getView().logCallBack(2, null);
                    new ToastUtil (App.getMContext (),body.message).show();
                }
            }

            @Override
            public void onError(Response<BaseResponse<UserEntity>> response) {
                super.onError(response);
                getView().logCallBack(2, null);
            }
        });
    }

    /**
     * Asks the server which registration mode to offer, with an empty body. A login_type of "0" is
     * passed to the view as 0 and "1" as 1. Missing data, a non-200 status or a network error all
     * give 2.
     */
    @Override
    public void reqOneClickRegister() {
        Map <String, String> map = new HashMap<> ();
        RequestMaker.doPost(map, "/app/login-type/get-type", this, new JsonCallback<BaseResponse<OneClickEntity>> () {
            @Override
            public void onSuccess(Response<BaseResponse<OneClickEntity>> response) {
                BaseResponse <OneClickEntity> body = response.body ();
                if (body.getStatus ().equals ("200")) {
                    OneClickEntity entity = body.getData ();
                    if(entity  != null){
                        if(entity.login_type.equals("0")){
                            getView().getOneClickRegister(0);
                        }else if(entity.login_type.equals("1")){
                            getView().getOneClickRegister(1);
                        }
                    }else{
                        new ToastUtil (App.getMContext (), body.message).show ();
                        getView().getOneClickRegister(2);
                    }
                } else {
                    getView().getOneClickRegister(2);
                    new ToastUtil (App.getMContext (),body.message).show();
                }
            }

            @Override
            public void onError(Response<BaseResponse<OneClickEntity>> response) {
                super.onError(response);
                getView().getOneClickRegister(2);
            }
        });
    }

    /**
     * Sends the registration SMS for a mobile number. On success the view gets 0 and the type
     * field of the returned data. On a server failure it gets 1 and the server's text from getMsg,
     * and on a network error 1 with null.
     */
    @Override
    public void getYZCode(String mobile) {
        Map <String, String> map = new HashMap<> ();
        map.put ("mobile", mobile);
        RequestMaker.doPost(map, "/app/user/send-reg-msg", this, new JsonCallback<BaseResponse<CodeEntity>> () {
            @Override
            public void onSuccess(Response<BaseResponse<CodeEntity>> response) {
                BaseResponse <CodeEntity> body = response.body ();
                if (body.getStatus ().equals ("200")) {
                    CodeEntity data = body.getData ();
                    getView().getCode(0,data.type);
                } else {
                    // This path reads getMsg rather than the message field used by the other
                    // callbacks in this class.
                    getView().getCode(1,body.getMsg ());
                }
            }

            @Override
            public void onError(Response<BaseResponse<CodeEntity>> response) {
                super.onError(response);
                getView().getCode(1,null);
            }
        });
    }

    /**
     * Sends the push token to the server for the current user.
     *
     * @param push_token push token of this device
     */
    @Override
    public void reqPushId(String push_token) {
        Map <String, String> map = new HashMap<> ();
        // Uses the token saved by login or registration; if neither has run, it sends whatever the
        // preference store returns.
        map.put ("token", mSh.getUserToken ());
        map.put ("push_token", push_token);
        RequestMaker.doPost(map, "/app/user/pushtoken", this, new JsonCallback<BaseResponse<FindPwdEntity>> () {
            @Override
            public void onSuccess(Response<BaseResponse<FindPwdEntity>> response) {
                BaseResponse <FindPwdEntity> body = response.body ();
                if (body.getStatus ().equals ("200")) {
                    FindPwdEntity user = body.getData ();
                    // The response data is typed as FindPwdEntity and handed on as is; any failure
                    // gives 1 with null.
                    getView ().getPushRes (0, user);
                } else {
                    getView ().getPushRes (1, null);
                }
            }

            @Override
            public void onError(Response<BaseResponse<FindPwdEntity>> response) {
                super.onError(response);
                getView ().getPushRes (1, null);
            }
        });
    }
}
