/*
 * Requests an operate token and then performs the reqZY voucher operation, reporting each outcome
 * to the view. Both calls go through RequestMaker.doCoolAnswerPost with a full URL, not the
 * relative paths used with doPost. Only status "200" counts as success. getTokenInfo receives the
 * entity or null, so null alone signals failure, while getZYRes receives a code and the entity.
 * The operate token is not kept here: the view must pass it back into reqZY along with the operate
 * password.
 */
package com.sydavan.yunkufang.ui.presenter;

import com.sydavan.yunkufang.App;
import com.sydavan.yunkufang.framwork.mvp.BasePresenter;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.framwork.utils.StringUtil;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.modle.entity.FindPwdEntity;
import com.sydavan.yunkufang.modle.entity.TokenEntity;
import com.sydavan.yunkufang.network.BaseResponse;
import com.sydavan.yunkufang.network.JsonCallback;
import com.sydavan.yunkufang.network.RequestMaker;
import com.sydavan.yunkufang.ui.contract.GSTHQContract;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class GSTHQPstImpl extends BasePresenter<GSTHQContract.GSTHQView>
        implements GSTHQContract.GSTHQPresenter {
    /**
     * Both requests read the user token from here when they build their parameters.
     */
    SharePrefHelper mSh = SharePrefHelper.getInstance();

    /**
     * 获取操作token
     */
    @Override
    public void getToken() {
        Map<String, String> params = new HashMap<>();
        params.put("token", mSh.getUserToken());

        RequestMaker.doCoolAnswerPost(
                params,
                "https://api.example/shop/user/operate-token",
                this,
                new JsonCallback<BaseResponse<TokenEntity>>() {

                    @Override
                    public void onSuccess(Response<BaseResponse<TokenEntity>> response) {
                        BaseResponse<TokenEntity> body = response.body();
                        if (body.getStatus().equals("200")) {
                            TokenEntity user = body.getData();
                            getView().getTokenInfo(user);
                        } else {
                            // A null entity is the only failure signal the view gets; the toast
                            // follows only when the server message is non-empty.
                            getView().getTokenInfo(null);
                            if (!StringUtil.isNullOrEmpty(body.message)) {
                                new ToastUtil(App.getMContext(),
                                        body.message).show();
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

    /**
     * 凭证操作
     */
    @Override
    public void reqZY(String project_id, String num, int type, String mobile, String operate_token, String operate_pass) {
        Map<String, String> params = new HashMap<>();
        params.put("token", mSh.getUserToken());
        params.put("num", num);
        params.put("project_id", project_id);
        // The int type is sent as its decimal text, so 3 becomes "3".
        params.put("type", "" + type);
        params.put("mobile", mobile);
        params.put("operate_token", operate_token);
        params.put("operate_pass", operate_pass);

        RequestMaker.doCoolAnswerPost(
                params,
                "https://api.example/shop/innovate-trade/voucher-operate",
                this,
                new JsonCallback<BaseResponse<FindPwdEntity>>() {

                    @Override
                    public void onSuccess(Response<BaseResponse<FindPwdEntity>> response) {
                        BaseResponse<FindPwdEntity> body = response.body();
                        if (body.getStatus().equals("200")) {
                            FindPwdEntity entity = body.getData();
                            // A 200 status with no data is reported as its own code 2, so the view
                            // can tell it apart from a refused request, which gets 1.
                            if (entity != null) {
                                getView().getZYRes(0, entity);
                            } else {
                                getView().getZYRes(2, null);
                            }
                        } else {
                            getView().getZYRes(1, null);
                            if (!StringUtil.isNullOrEmpty(body.message)) {
                                new ToastUtil(App.getMContext(),
                                        body.message).show();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse<FindPwdEntity>> response) {
                        // Errors report code 1 without a toast, the same as a non-200 reply whose
                        // message is empty.
                        super.onError(response);
                        getView().getZYRes(1, null);
                    }
                });
    }

}
