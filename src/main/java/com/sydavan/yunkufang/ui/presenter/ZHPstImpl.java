/*
 * Lists a project's entries, fetches an operation token and runs an operation on a project. The
 * list, token and operation calls go through doCoolAnswerPost with full endpoint addresses, while
 * the pass check uses doPost with a relative path. Each call posts the saved session token plus
 * its own fields. The view gets code 0 with data when the status string is "200", or code 1 with
 * null otherwise. getTokenInfo takes only the entity, so there null alone marks failure.
 * reqZHOperate needs an operation token and password that the caller must already hold.
 */
package com.sydavan.yunkufang.ui.presenter;

import com.sydavan.yunkufang.App;
import com.sydavan.yunkufang.framwork.mvp.BasePresenter;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.framwork.utils.StringUtil;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.modle.entity.FindPwdEntity;
import com.sydavan.yunkufang.modle.entity.TokenEntity;
import com.sydavan.yunkufang.modle.entity.ZHEntity;
import com.sydavan.yunkufang.network.BaseResponse;
import com.sydavan.yunkufang.network.JsonCallback;
import com.sydavan.yunkufang.network.RequestMaker;
import com.sydavan.yunkufang.ui.contract.ZHContract;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class ZHPstImpl extends BasePresenter<ZHContract.ZHView> implements ZHContract.ZHPresenter {
    /**
     * Session token source, read at each request.
     */
    SharePrefHelper mSh = SharePrefHelper.getInstance();

    @Override
    public void reqZHList(String project_id) {
        Map<String, String> map = new HashMap<>();
        map.put("token", mSh.getUserToken());
        // The project id picks which list the server returns.
        map.put("project_id",project_id);

        // A full address goes to doCoolAnswerPost, unlike the relative paths given to doPost.
        RequestMaker.doCoolAnswerPost(map, "https://api-innovate.example/shop/innovate-my-voucher/change-list", this, new JsonCallback<BaseResponse<ZHEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ZHEntity>> response) {
                BaseResponse<ZHEntity> body = response.body();
                if (body.getStatus().equals("200")) {
                    getView().getZHList(0, body.getData());
                } else {
                    getView().getZHList(1, null);
                    if (!StringUtil.isNullOrEmpty(body.message)) {
                        new ToastUtil(App.getMContext(), body.message).show();
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponse<ZHEntity>> response) {
                super.onError(response);
                getView().getZHList(1, null);
            }
        });

    }

    @Override
    public void getToken() {
        Map<String, String> map = new HashMap<>();
        map.put("token", mSh.getUserToken());


        RequestMaker.doCoolAnswerPost(map, "https://api-innovate.example/shop/user/operate-token", this, new JsonCallback<BaseResponse<TokenEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<TokenEntity>> response) {
                BaseResponse<TokenEntity> body = response.body();
                if (body.getStatus().equals("200")) {
                    TokenEntity user = body.getData();
                    // There is no code argument here: a non-null entity means success, and null on
                    // either failure path means failure.
                    getView().getTokenInfo(user);
                } else {
                    getView().getTokenInfo(null);
                    if (!StringUtil.isNullOrEmpty(body.message)) {
                        new ToastUtil(App.getMContext(), body.message).show();
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponse<TokenEntity>> response) {
                super.onError(response);
                getView().getTokenInfo(null);
            }
        });
    }

    @Override
    public void reqZfPwd() {
        Map<String, String> map = new HashMap<>();
        map.put("token", mSh.getUserToken());


        // This call uses doPost, unlike the other three requests in this class.
        RequestMaker.doPost(map, "/app/user/pass", this, new JsonCallback<BaseResponse<FindPwdEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<FindPwdEntity>> response) {
                BaseResponse<FindPwdEntity> body = response.body();
                if (body.getStatus().equals("200")) {
                    FindPwdEntity user = body.getData();
                    getView().getZfPwdRes(0, user);
                } else {
                    // No toast on this failure path, even when the server sent a message.
                    getView().getZfPwdRes(1, null);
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
    public void reqZHOperate(String project_id, int num, int type, String mobile, String address_id, String operate_token, String operate_pass, String to_project_id) {
        Map<String, String> map = new HashMap<>();
        map.put("token", mSh.getUserToken());
        map.put("project_id",project_id);
        // The ints go out as decimal text through string concatenation, so num 3 becomes "3"; type
        // is converted the same way.
        map.put("num",""+num);
        map.put("type",""+type);
        // The remaining fields are sent exactly as passed, null included.
        map.put("mobile",mobile);
        map.put("address_id",address_id);
        map.put("operate_token",operate_token);
        map.put("operate_pass",operate_pass);
        map.put("to_project_id",to_project_id);

        RequestMaker.doCoolAnswerPost(map, "https://api-innovate.example/shop/innovate-trade/voucher-operate", this, new JsonCallback<BaseResponse<FindPwdEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<FindPwdEntity>> response) {
                BaseResponse<FindPwdEntity> body = response.body();
                if (body.getStatus().equals("200")) {
                    // The response data is parsed as FindPwdEntity and passed to the view as-is.
                    getView().getZHOperate(0, body.getData());
                } else {
                    getView().getZHOperate(1, null);
                    if (!StringUtil.isNullOrEmpty(body.message)) {
                        new ToastUtil(App.getMContext(), body.message).show();
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponse<FindPwdEntity>> response) {
                super.onError(response);
                getView().getZHOperate(1, null);
            }
        });

    }
}
