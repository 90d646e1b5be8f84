/*
 * Drives the change-password flow for a user whose mobile and token are already stored in shared
 * preferences. It first requests a verification code for the stored mobile number, then posts the
 * new password and that code together with the stored user token. Both requests go through
 * RequestMaker with a JsonCallback and treat only status "200" as success. Each reports to the
 * view with code 0 and the response data, or code 1 and null. The caller passes in neither mobile
 * nor token; both are read from SharePrefHelper each time a request is built.
 */
package com.sydavan.yunkufang.ui.presenter;

import com.sydavan.yunkufang.App;
import com.sydavan.yunkufang.framwork.mvp.BasePresenter;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.modle.entity.CodeEntity;
import com.sydavan.yunkufang.modle.entity.FindPwdEntity;
import com.sydavan.yunkufang.network.BaseResponse;
import com.sydavan.yunkufang.network.JsonCallback;
import com.sydavan.yunkufang.network.RequestMaker;
import com.sydavan.yunkufang.ui.contract.ForgetPwdContract;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class ForgetPwdPstImpl extends BasePresenter<ForgetPwdContract.ForgetPwdView>
        implements ForgetPwdContract.ForgetPwdPresenter {
    /**
     * Obtained once when the presenter is created; the getters are called per request, so each
     * request sends whatever mobile and token are stored at that moment.
     */
    SharePrefHelper mSh = SharePrefHelper.getInstance();

    /**
     * 获取验证码
     */
    @Override
    public void reqGetCode() {
        Map<String, String> params = new HashMap<>();
        // The number comes from preferences rather than an argument, so the code goes to the
        // number saved for the current user.
        params.put("mobile", mSh.getMobile());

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

    /**
     * 修改密码
     */
    @Override
    public void editPwd(String pwd, String code) {
        Map<String, String> params = new HashMap<>();
        // This request sends the token in place of the mobile number used when the code was
        // requested.
        params.put("token", mSh.getUserToken());
        params.put("password", pwd);
        params.put("code", code);

        RequestMaker.doPost(
                params,
                "/app/user/updatepass",
                this,
                new JsonCallback<BaseResponse<FindPwdEntity>>() {

                    @Override
                    public void onSuccess(Response<BaseResponse<FindPwdEntity>> response) {
                        BaseResponse<FindPwdEntity> body = response.body();
                        if (body.getStatus().equals("200")) {
                            FindPwdEntity user = body.getData();
                            getView().getCodePwdRes(0, user);
                        } else {
                            // The view is told of failure before the toast, which reads the
                            // message field directly and is shown without checking for an empty
                            // message.
                            getView().getCodePwdRes(1, null);
                            new ToastUtil(App.getMContext(),
                                    body.message).show();
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse<FindPwdEntity>> response) {
                        super.onError(response);
                        getView().getCodePwdRes(1, null);
                    }
                });
    }
}
