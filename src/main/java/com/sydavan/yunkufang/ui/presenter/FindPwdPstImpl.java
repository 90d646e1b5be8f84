/*
 * Drives the password-reset screen: it asks the server to send a verification code to a mobile
 * number, then posts mobile, new password and code to reset the password. Both methods build a
 * string map of form fields and post it through RequestMaker with a JsonCallback. Each treats only
 * the status string "200" as success. Outcomes reach the view as a code, 0 for success and 1 for
 * failure, plus data or null. The presenter keeps nothing between the two calls, so the view must
 * hold the mobile number and the code itself.
 */
package com.sydavan.yunkufang.ui.presenter;

import com.sydavan.yunkufang.App;
import com.sydavan.yunkufang.framwork.mvp.BasePresenter;
import com.sydavan.yunkufang.framwork.utils.StringUtil;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.modle.entity.CodeEntity;
import com.sydavan.yunkufang.modle.entity.FindPwdEntity;
import com.sydavan.yunkufang.network.BaseResponse;
import com.sydavan.yunkufang.network.JsonCallback;
import com.sydavan.yunkufang.network.RequestMaker;
import com.sydavan.yunkufang.ui.contract.FindPwdContract;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class FindPwdPstImpl extends BasePresenter<FindPwdContract.FindPwdView>
        implements FindPwdContract.FindPwdPresenter {

    /**
     * 重置密码
     */
    @Override
    public void reqFindPwd(String mobile, String pwd, String code) {
        // The keys in this map are the form field names the request carries; the user's values go
        // in unchanged, with no checks in this method.
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("password", pwd);
        params.put("code", code);

        RequestMaker.doPost(
                params,
                "/app/user/resetpasswd",
                this,
                new JsonCallback<BaseResponse<FindPwdEntity>>() {

                    @Override
                    public void onSuccess(Response<BaseResponse<FindPwdEntity>> response) {
                        BaseResponse<FindPwdEntity> body = response.body();
                        // On success the view receives code 0 and only the status field of the
                        // returned entity, not the entity itself.
                        if (body.getStatus().equals("200")) {
                            FindPwdEntity user = body.getData();
                            getView().findPwdCode(0, user.status);
                        } else {
                            // When the server supplies a message, only the toast is shown and the
                            // view is not called; the view hears code 1 only when that message is
                            // empty.
                            if (StringUtil.isNotNull(body.getMsg())) {
                                new ToastUtil(App.getMContext(),
                                        body.getMsg()).show();
                            } else {
                                getView().findPwdCode(1, null);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse<FindPwdEntity>> response) {
                        // The base callback's error handling runs first, then the view is told of
                        // failure with no data.
                        super.onError(response);
                        getView().findPwdCode(1, null);
                    }
                });
    }

    /**
     * 获取手机验证码
     */
    @Override
    public void reqGetCode(String mobile) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);

        RequestMaker.doPost(
                params,
                "/app/user/send-to-msg",
                this,
                new JsonCallback<BaseResponse<CodeEntity>>() {

                    @Override
                    public void onSuccess(Response<BaseResponse<CodeEntity>> response) {
                        BaseResponse<CodeEntity> body = response.body();
                        if (body.getStatus().equals("200")) {
                            CodeEntity user = body.getData();
                            getView().getCodeResult(0, user);
                        } else {
                            // Unlike the reset call, the view is told of failure here whatever the
                            // message holds, and the toast is added only when the application
                            // context is available.
                            getView().getCodeResult(1, null);
                            if (App.getMContext() != null) {
                                new ToastUtil(App.getMContext(),
                                        body.getMsg()).show();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse<CodeEntity>> response) {
                        super.onError(response);
                        getView().getCodeResult(1, null);
                    }
                });
    }


}
