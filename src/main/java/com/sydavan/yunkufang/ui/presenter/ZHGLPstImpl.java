/*
 * Loads the logged-in user's profile and queries the user's pass endpoint for an account screen.
 * Both methods post only the saved session token through RequestMaker. The view gets code 0 with
 * the parsed entity when the status string is "200", or code 1 with null otherwise, and any
 * non-empty server message is toasted. A network error reaches the view as code 1 with no toast.
 */
package com.sydavan.yunkufang.ui.presenter;

import com.sydavan.yunkufang.App;
import com.sydavan.yunkufang.framwork.mvp.BasePresenter;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.framwork.utils.StringUtil;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.modle.entity.FindPwdEntity;
import com.sydavan.yunkufang.modle.entity.UserInfoEntity;
import com.sydavan.yunkufang.network.BaseResponse;
import com.sydavan.yunkufang.network.JsonCallback;
import com.sydavan.yunkufang.network.RequestMaker;
import com.sydavan.yunkufang.ui.contract.ZHGLContract;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class ZHGLPstImpl extends BasePresenter<ZHGLContract.ZHGLView> implements ZHGLContract.ZHGLPresenter {

    /**
     * Read for the session token on each request, not cached in this presenter.
     */
    SharePrefHelper mSh = SharePrefHelper.getInstance();


    @Override
    public void getPersionInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("token", mSh.getUserToken());

        RequestMaker.doPost(map, "/app/user/index", this, new JsonCallback<BaseResponse<UserInfoEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<UserInfoEntity>> response) {
                BaseResponse<UserInfoEntity> body = response.body();
                if (body.getStatus().equals("200")) {
                    UserInfoEntity user = body.getData();
                    getView().showPersionInfo(0, user);
                } else {
                    // The failure code is sent even when the server gives no message to show.
                    getView().showPersionInfo(1, null);
                    if (!StringUtil.isNullOrEmpty(body.message)) {
                        new ToastUtil(App.getMContext(), body.message).show();
                    }
                }

            }

            @Override
            public void onError(Response<BaseResponse<UserInfoEntity>> response) {
                super.onError(response);
                // The base handler runs first, then the view gets code 1 and null.
                getView().showPersionInfo(1, null);
            }
        });
    }

    @Override
    public void reqZfPwd() {
        Map<String, String> map = new HashMap<>();
        // Same request and handling as the pass checks in the other presenters, reported through
        // this view's getZfPwdRes.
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
                    if (!StringUtil.isNullOrEmpty(body.message)) {
                        new ToastUtil(App.getMContext(), body.message).show();
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponse<FindPwdEntity>> response) {
                super.onError(response);
                getView().getZfPwdRes(1, null);
            }
        });
    }
}
