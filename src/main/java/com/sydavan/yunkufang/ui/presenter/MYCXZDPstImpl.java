/*
 * Loads one page of account records filtered by operate_type and cycle_type, posting a full
 * address through doCoolAnswerPost, and reports through getZdInfo. The view gets 0 with the data
 * on a 200 status, and 1 with null on any other status or a network error. isMore is echoed back
 * so the view can replace or append. Unlike MYZDPstImpl, there is no empty code 2, so an empty
 * page arrives as 0 with whatever data came back.
 */
package com.sydavan.yunkufang.ui.presenter;

import com.sydavan.yunkufang.App;
import com.sydavan.yunkufang.framwork.mvp.BasePresenter;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.framwork.utils.StringUtil;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.modle.entity.ZDEntity;
import com.sydavan.yunkufang.network.BaseResponse;
import com.sydavan.yunkufang.network.JsonCallback;
import com.sydavan.yunkufang.network.RequestMaker;
import com.sydavan.yunkufang.ui.contract.MYCXZDContract;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class MYCXZDPstImpl extends BasePresenter<MYCXZDContract.MYCXZDView>
        implements MYCXZDContract.MYCXZDPresenter {

    /**
     * Created with the presenter; the token is read from it each time reqZd runs.
     */
    SharePrefHelper mSh = SharePrefHelper.getInstance ();

    @Override
    public void reqZd(String operate_type, String cycle_type, String page, String count, boolean isMore) {
        Map <String, String> map = new HashMap<> ();
        map.put ("token", mSh.getUserToken ());
        map.put ("operate_type", operate_type);
        map.put ("cycle_type", cycle_type);
        map.put ("page", page);
        map.put ("count", count);
        RequestMaker.doCoolAnswerPost(map, "https://api.shop.example/shop/innovate-my-account/list", this, new JsonCallback<BaseResponse<ZDEntity>> () {
            @Override
            public void onSuccess(Response<BaseResponse<ZDEntity>> response) {
                BaseResponse <ZDEntity> body = response.body ();
                if (body.getStatus ().equals ("200")) {
                    ZDEntity user = body.getData ();
                    getView ().getZdInfo (0, user,isMore);
                } else {
                    getView().getZdInfo(1, null,isMore);
                    // The view is told of the failure first either way; a toast follows only when
                    // the server sent a non-empty message.
                    if (!StringUtil.isNullOrEmpty (body.message)) {
                        new ToastUtil (App.getMContext (), body.message).show ();
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponse<ZDEntity>> response) {
                super.onError(response);
                getView ().getZdInfo (1, null,isMore);
            }
        });
    }
}
