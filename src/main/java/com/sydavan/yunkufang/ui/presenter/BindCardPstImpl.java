/*
 * Presenter for the bank card binding screen, with three requests that each post the stored user
 * token and report a status code to BindCardView. reqBankInfo loads bank and area data,
 * reqBindCard submits the card details with the operation password, and reqZfPwd queries
 * payment-password information. In every callback, a status of "200" gives code 0 with the
 * returned data, while other statuses and transport errors give code 1 with null. Only reqBindCard
 * adds code 2, used when the data is missing, and shows server messages as toasts.
 */
package com.sydavan.yunkufang.ui.presenter;

import com.sydavan.yunkufang.App;
import com.sydavan.yunkufang.framwork.mvp.BasePresenter;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.framwork.utils.StringUtil;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.modle.entity.BankCardInfoEntity;
import com.sydavan.yunkufang.modle.entity.FindPwdEntity;
import com.sydavan.yunkufang.network.BaseResponse;
import com.sydavan.yunkufang.network.JsonCallback;
import com.sydavan.yunkufang.network.RequestMaker;
import com.sydavan.yunkufang.ui.contract.BindCardContract;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class BindCardPstImpl extends BasePresenter<BindCardContract.BindCardView> implements BindCardContract.BindCardPresenter {
    /**
     * A single SharePrefHelper instance supplies the token for all three requests.
     */
    SharePrefHelper mSh = SharePrefHelper.getInstance();

    @Override
    public void reqBankInfo(int state) {
        Map<String, String> map = new HashMap<>();
        map.put("token", mSh.getUserToken());
        // This request and reqZfPwd use RequestMaker.doPost with a relative path, while
        // reqBindCard uses doCoolAnswerPost with a full URL.
        RequestMaker.doPost(map, "/app/rest/bank-area", this, new JsonCallback<BaseResponse<BankCardInfoEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<BankCardInfoEntity>> response) {
                BaseResponse<BankCardInfoEntity> body = response.body();
                if (body.getStatus().equals("200")) {
                    BankCardInfoEntity user = body.getData();
                    // The data is forwarded even when null, so getBankInfo can receive code 0 with
                    // a null entity.
                    getView().getBankInfo(0, user, state);
                } else {
                    getView().getBankInfo(1, null, state);
                }
            }

            @Override
            public void onError(Response<BaseResponse<BankCardInfoEntity>> response) {
                super.onError(response);
                // Errors report code 1 but keep the original state, so the view can still match
                // the result.
                getView().getBankInfo(1, null, state);
            }
        });
    }

    @Override
    public void reqBindCard(String real_name, String bank_account, String bank_name, String bank_code, String prov_code, String province, String area, String area_code, String tel, String operate_pass) {
        Map<String, String> map = new HashMap<>();
        map.put("token", mSh.getUserToken());
        map.put("real_name", real_name);
        map.put("bank_account", bank_account);
        map.put("bank_name", bank_name);
        map.put("bank_code", bank_code);
        map.put("prov_code", prov_code);
        map.put("province", province);
        map.put("area", area);
        map.put("area_code", area_code);
        map.put("tel", tel);
        map.put("operate_pass", operate_pass);
        RequestMaker.doCoolAnswerPost(map, "https://api-innovate.example/bonus/bonus-my-account/bind-bank", this, new JsonCallback<BaseResponse<FindPwdEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<FindPwdEntity>> response) {
                BaseResponse<FindPwdEntity> body = response.body();
                if (body.getStatus().equals("200")) {
                    FindPwdEntity entity = body.getData();
                    // For a "200" status, code 0 requires non-null data; a missing payload gives
                    // code 2 instead.
                    if (entity != null) {
                        getView().getBindCard(0, entity);
                    } else {
                        getView().getBindCard(2, null);
                    }
                } else {
                    getView().getBindCard(1, null);
                    // The toast is shown only for a non-empty server message; transport errors in
                    // onError show none.
                    if (!StringUtil.isNullOrEmpty(body.message)) {
                        new ToastUtil(App.getMContext(), body.message).show();
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponse<FindPwdEntity>> response) {
                super.onError(response);
                getView().getBindCard(1, null);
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
                    // As with reqBankInfo, code 0 may arrive with a null FindPwdEntity if the
                    // server returned no data.
                    getView().getZfPwdRes(0, user);
                } else {
                    getView().getZfPwdRes(1, null);
                }
            }

            @Override
            public void onError(Response<BaseResponse<FindPwdEntity>> response) {
                // Runs the parent JsonCallback error handling before reporting code 1.
                super.onError(response);
                getView().getZfPwdRes(1, null);
            }
        });
    }
}
