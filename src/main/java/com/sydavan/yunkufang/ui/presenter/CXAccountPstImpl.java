/*
 * Presenter that requests the user's change (balance) account and hands the result to the view. It
 * posts the stored token through RequestMaker.doCoolAnswerPost and calls getAccount with the
 * returned CXAccountBean on a "200" status. On any other status, or on a transport error, it calls
 * getAccount with null. Server messages on failure are also shown as a toast.
 */
package com.sydavan.yunkufang.ui.presenter;

import com.sydavan.yunkufang.App;
import com.sydavan.yunkufang.framwork.mvp.BasePresenter;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.framwork.utils.StringUtil;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.modle.entity.CXAccountBean;
import com.sydavan.yunkufang.network.BaseResponse;
import com.sydavan.yunkufang.network.JsonCallback;
import com.sydavan.yunkufang.network.RequestMaker;
import com.sydavan.yunkufang.ui.contract.CXAccountContract;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

/**
 * 零钱数据Presenter
 */
public class CXAccountPstImpl extends BasePresenter<CXAccountContract.CXAccountView> implements
        CXAccountContract.CXAccountPresenter {
    /**
     * The token is read from this shared-preferences helper each time reqAccount runs.
     */
    SharePrefHelper mSh = SharePrefHelper.getInstance();

    @Override
    public void reqAccount() {
        Map<String, String> map = new HashMap<>();
        map.put("token", mSh.getUserToken());
        RequestMaker.doCoolAnswerPost(map, "https://api-innovate.example/shop/innovate-my-account/balance", this,
                new JsonCallback<BaseResponse<CXAccountBean>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<CXAccountBean>> response) {
                        BaseResponse<CXAccountBean> body = response.body();
                        // Status is compared as the string "200"; any other value is treated as
                        // failure.
                        if (body.getStatus().equals("200")) {
                            CXAccountBean entity = body.getData();
                            // The data is passed on as is, so a "200" with no data also reaches
                            // the view as null, the same as a failure.
                            getView().getAccount(entity);
                        } else {
                            getView().getAccount(null);
                            // An empty or null message suppresses the toast, but the view is still
                            // given null.
                            if (!StringUtil.isNullOrEmpty(body.message)) {
                                new ToastUtil(App.getMContext(), body.message).show();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse<CXAccountBean>> response) {
                        // The parent callback's error handling runs before the view receives null.
                        super.onError(response);
                        getView().getAccount(null);
                    }
                });
    }
}
