/*
 * Fetches one page of the project failure list for the signed-in user and reports it to the
 * attached view through getPzglList. The request carries the stored user token plus page and
 * count. Each callback makes exactly one view call, and its first argument is a result code: 0
 * with the data, 2 when the status is "200" but the data is null, and 1 on any other status or a
 * transport error. isMore is passed back unchanged so the view can tell a first load from a
 * further page.
 */
package com.sydavan.yunkufang.ui.presenter;

import com.sydavan.yunkufang.framwork.mvp.BasePresenter;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.modle.entity.XMJLSBEntity;
import com.sydavan.yunkufang.network.BaseResponse;
import com.sydavan.yunkufang.network.JsonCallback;
import com.sydavan.yunkufang.network.RequestMaker;
import com.sydavan.yunkufang.ui.contract.XMJLSBFragmentContract;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

/**
 * 项目失败列表Present
 */

public class XMJLSBFragmentPstImpl extends BasePresenter<XMJLSBFragmentContract.XMJLSBFragmentView> implements XMJLSBFragmentContract.XMJLSBFragmentPresenter {
    /**
     * The helper instance is taken once, when the presenter is created, and is read for the user
     * token on each request.
     */
    SharePrefHelper mSh = SharePrefHelper.getInstance();

    @Override
    public void reqPzglList(int page, int count, final boolean isMore) {
        Map<String, String> map = new HashMap<>();
        map.put("token", mSh.getUserToken());
        // The map holds only strings, so numbers are sent as decimal text; page 3 becomes "3".
        map.put("page", page + "");
        map.put("count", count + "");

        RequestMaker.doCoolAnswerPost(map, "https://api-innovate.example/shop/innovate-project/project-failure-list", this, new JsonCallback<BaseResponse<XMJLSBEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<XMJLSBEntity>> response) {
                final BaseResponse<XMJLSBEntity> body = response.body();
                if (body.getStatus().equals("200") ) {
                    XMJLSBEntity user = body.getData();
                    if (user != null) {
                        getView().getPzglList(0, user,isMore);
                    } else {
                        getView().getPzglList(2, null,isMore);
                    }
                } else {
                    // A non-200 status gets code 1 and no toast, so the view is the only place
                    // this failure shows.
                    getView().getPzglList(1, null,isMore);
                }
            }

            @Override
            public void onError(Response<BaseResponse<XMJLSBEntity>> response) {
                super.onError(response);
                getView().getPzglList(1, null,isMore);
            }
        });
    }

}
