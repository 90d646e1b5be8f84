/*
 * Loads the optimization list for the YX screen and reports it through getYXList. Code 0 means
 * data is present, 2 means status "200" without data, and 1 means any other status or a transport
 * error. The request map is empty, so no token, page or count is sent, and the whole list arrives
 * in one call. A non-200 status also shows the server message as a toast when it has text. Cached
 * responses go through the same checks as network ones.
 */
package com.sydavan.yunkufang.ui.presenter;

import com.sydavan.yunkufang.App;
import com.sydavan.yunkufang.framwork.mvp.BasePresenter;
import com.sydavan.yunkufang.framwork.utils.StringUtil;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.modle.entity.YXEntity;
import com.sydavan.yunkufang.network.BaseResponse;
import com.sydavan.yunkufang.network.JsonCallback;
import com.sydavan.yunkufang.network.RequestMaker;
import com.sydavan.yunkufang.ui.contract.YXFragmentContract;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

/**
 * 优选界面Present
 */

public class YXFragmentPstImpl extends BasePresenter<YXFragmentContract.YXFragmentView> implements YXFragmentContract.YXFragmentPresenter {


    @Override
    public void reqYXList() {
        // The map stays empty, so this request carries no user token or paging fields.
        Map<String, String> map = new HashMap<>();
        RequestMaker.doCoolAnswerPost(map, "https://api-innovate.example/bonus/bonus-goods/optimization-list", this, new JsonCallback<BaseResponse<YXEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<YXEntity>> response) {
                final BaseResponse<YXEntity> body = response.body();
                if (body.getStatus().equals("200") ) {
                    YXEntity user = body.getData();
                    if (user != null) {
                        getView().getYXList(0, user);
                    } else {
                        // Status "200" with null data gets code 2, kept apart from failure code 1.
                        getView().getYXList(2, null);
                    }
                } else {
                    getView().getYXList(1, null);
                    // The toast is skipped for a null or empty message, so no blank toast appears.
                    if (!StringUtil.isNullOrEmpty(body.message)) {
                        new ToastUtil(App.getMContext(), body.message).show();
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponse<YXEntity>> response) {
                super.onError(response);
                getView().getYXList(1, null);
            }

            // A cached response is routed into onSuccess, so cached and network results pass the
            // same status and null checks. If both arrive, the view is called once for each.
            @Override
            public void onCacheSuccess(Response<BaseResponse<YXEntity>> response) {
                super.onCacheSuccess(response);
                onSuccess(response);
            }
        });
    }

}
