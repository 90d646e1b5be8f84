/*
 * Presenter for TXFBContract.TXFBView with two requests. reqCardInfo fetches the user's bound bank
 * card info. reqTX submits a draw request carrying bank, name, account, amount and operation
 * password. Both post through RequestMaker.doCoolAnswerPost to absolute URLs with the token from
 * the shared SharePrefHelper, and map each outcome to a code. The code is 0 with the entity when
 * the status is "200" and the data is non-null. It is 2 with null when the status is "200" but the
 * data is null, and 1 with null otherwise.
 */
package com.sydavan.yunkufang.ui.presenter;

import com.sydavan.yunkufang.App;
import com.sydavan.yunkufang.framwork.mvp.BasePresenter;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.framwork.utils.StringUtil;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.modle.entity.BankInfoEntity;
import com.sydavan.yunkufang.modle.entity.FindPwdEntity;
import com.sydavan.yunkufang.network.BaseResponse;
import com.sydavan.yunkufang.network.JsonCallback;
import com.sydavan.yunkufang.network.RequestMaker;
import com.sydavan.yunkufang.ui.contract.TXFBContract;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class TXFBPstImpl extends BasePresenter<TXFBContract.TXFBView> implements TXFBContract.TXFBPresenter {
    SharePrefHelper mSh = SharePrefHelper.getInstance();
    /**
     * Every argument is forwarded as given, including draw_money as a string, so the amount's
     * format and range are whatever the caller passes.
     */
    @Override
    public void reqTX(String draw_bank, String draw_name, String draw_account, String draw_money, String operate_pass) {
        Map<String, String> maps = new HashMap<>();
        maps.put("draw_bank", draw_bank);
        maps.put("token", mSh.getUserToken());
        maps.put("draw_name", draw_name);
        maps.put("draw_account", draw_account);
        maps.put("draw_money", draw_money);
        maps.put("operate_pass", operate_pass);
        RequestMaker.doCoolAnswerPost(maps, "https://api.example/bonus/bonus-my-account/withdraw", this, new JsonCallback<BaseResponse<FindPwdEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<FindPwdEntity>> response) {
                BaseResponse<FindPwdEntity> data = response.body();
                if (data.getStatus().equals("200")) {
                    FindPwdEntity classInfoEntity = data.getData();
                    if (classInfoEntity != null) {
                        getView().getTXRes(0,classInfoEntity);
                    } else {
                        // A "200" status without data is reported as 2 rather than as failure.
                        getView().getTXRes(2,null);
                    }
                } else {
                    getView().getTXRes(1,null);
                    // A rejected request toasts the server message only when it is non-empty.
                    if (!StringUtil.isNullOrEmpty(data.message)) {
                        new ToastUtil(App.getMContext(), data.message).show();
                    }
                }

            }

            @Override
            public void onError(Response<BaseResponse<FindPwdEntity>> response) {
                super.onError(response);
                getView().getTXRes(1,null);
            }

            // A cached response is routed through onSuccess after super.onCacheSuccess, so cached
            // and network results take the same path to getTXRes. The view may therefore receive
            // that callback twice when both are delivered.
            @Override
            public void onCacheSuccess(Response<BaseResponse<FindPwdEntity>> response) {
                super.onCacheSuccess(response);
                onSuccess(response);
            }
        });
    }

    /**
     * 获取用户的银行卡绑定信息
     */
    @Override
    public void reqCardInfo() {
        // Sends only the token. The view gets 2 when the status is "200" but there is no binding
        // data, so it can treat that case as empty rather than failed.
        Map<String, String> maps = new HashMap<>();
        maps.put("token", mSh.getUserToken());
        RequestMaker.doCoolAnswerPost(maps, "https://api.example/bonus/bonus-my-account/bind-info", this, new JsonCallback<BaseResponse<BankInfoEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<BankInfoEntity>> response) {
                BaseResponse<BankInfoEntity> data = response.body();
                if (data.getStatus().equals("200")) {
                    BankInfoEntity classInfoEntity = data.getData();
                    if (classInfoEntity != null) {
                        getView().getCardInfo(0,classInfoEntity);
                    } else {
                        getView().getCardInfo(2,null);
                    }
                } else {
                    getView().getCardInfo(1,null);
                    if (!StringUtil.isNullOrEmpty(data.message)) {
                        new ToastUtil(App.getMContext(), data.message).show();
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponse<BankInfoEntity>> response) {
                super.onError(response);
                // Errors report 1 with null and show no toast.
                getView().getCardInfo(1,null);
            }

        });
    }
}
