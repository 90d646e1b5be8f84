/*
 * Fetches one page of trade-centre records for the logged-in user and reports the outcome to the
 * view through getCenterList. The first argument of getCenterList is 0 on a 200 status and 1 on
 * any other status or a network error. The request is tagged with this presenter. isMore is passed
 * straight back so the view can tell a first load from an appended page.
 */
package com.sydavan.yunkufang.ui.presenter;

import com.sydavan.yunkufang.framwork.mvp.BasePresenter;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.modle.entity.JYCenterEntity;
import com.sydavan.yunkufang.network.BaseResponse;
import com.sydavan.yunkufang.network.JsonCallback;
import com.sydavan.yunkufang.network.RequestMaker;
import com.sydavan.yunkufang.ui.contract.JYCenterContract;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class JYCenterPstImpl extends BasePresenter<JYCenterContract.JYCenterView>
        implements JYCenterContract.JYCenterPresenter {

    /**
     * Taken once per presenter, but the token is read from it on every request, so a token saved
     * after login is picked up here.
     */
    SharePrefHelper mSh = SharePrefHelper.getInstance ();

    @Override
    public void reqCenter(String page, String count,boolean isMore) {
        Map <String, String> map = new HashMap<> ();
        map.put ("token", mSh.getUserToken ());
        map.put ("page", page);
        map.put ("count", count);
        RequestMaker.doPost(map, "/app/rest/trade", this, new JsonCallback<BaseResponse<JYCenterEntity>> () {
            @Override
            public void onSuccess(Response<BaseResponse<JYCenterEntity>> response) {
                BaseResponse <JYCenterEntity> body = response.body ();
                // Only the exact string "200" counts as success. There is no separate empty code 2
                // here, so an empty page arrives with code 0 and its data as returned.
                if (body.getStatus ().equals ("200")) {
                    JYCenterEntity user = body.getData ();
                    getView().getCenterList(0,user,isMore);
                }else {
                    getView().getCenterList(1,null,isMore);
                }
            }

            @Override
            public void onError(Response<BaseResponse<JYCenterEntity>> response) {
                super.onError(response);
                getView().getCenterList(1,null,isMore);
            }
        });
    }
}
