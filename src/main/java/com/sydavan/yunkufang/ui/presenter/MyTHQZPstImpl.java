/*
 * Presenter that fetches a usage count for the logged-in user and hands it to its view. reqPZNum
 * posts the stored token to an absolute endpoint through RequestMaker.doCoolAnswerPost. The
 * success callback passes the view a code (0 for success, 1 for failure), the PZNUMEntity or null,
 * and the response status parsed to an int.
 */
package com.sydavan.yunkufang.ui.presenter;

import com.sydavan.yunkufang.App;
import com.sydavan.yunkufang.framwork.mvp.BasePresenter;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.framwork.utils.StringUtil;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.modle.entity.PZNUMEntity;
import com.sydavan.yunkufang.network.BaseResponse;
import com.sydavan.yunkufang.network.JsonCallback;
import com.sydavan.yunkufang.network.RequestMaker;
import com.sydavan.yunkufang.ui.contract.MyTHQZContract;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class MyTHQZPstImpl  extends BasePresenter<MyTHQZContract.MyTHQZView> implements MyTHQZContract.MyTHQZPresenter {
    SharePrefHelper mSh = SharePrefHelper.getInstance();

    public MyTHQZPstImpl() {
    }

    @Override
    public void reqPZNum() {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("token", mSh.getUserToken());
        RequestMaker.doCoolAnswerPost(paramsMap, "https://innovate-api.example/shop/innovate-my-voucher/use-count", this, new JsonCallback<BaseResponse<PZNUMEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<PZNUMEntity>> response) {
                BaseResponse<PZNUMEntity> res = response.body();
                // On a status of "200" the view gets code 0 and the data, with the status also
                // passed on as the int 200.
                if (res.getStatus().equals("200")) {
                    PZNUMEntity user = res.getData();
                    getView().getPZNum(0, user,Integer.parseInt(res.getStatus()));
                } else {
                    // The status string goes through Integer.parseInt, so a status like "401"
                    // reaches the view as 401 alongside code 1 and null. A non-numeric status
                    // would throw NumberFormatException at this point.
                    getView().getPZNum(1, null,Integer.parseInt(res.getStatus()));
                    // The view is told of the failure first, and a toast with the server message
                    // follows only when that message is non-empty.
                    if (!StringUtil.isNullOrEmpty(res.message)) {
                        new ToastUtil(App.getMContext(),res.message).show();
                    }
                }
            }

           
            @Override
            public void onError(Response<BaseResponse<PZNUMEntity>> response) {
                // Errors here get only the base callback's handling, and getPZNum is not called
                // from this path.
                super.onError(response);
            }
        });
    }
}
