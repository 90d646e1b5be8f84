/*
 * Loads one page of the user's bill records, filtered by operate_type and cycle_type, posting a
 * relative path through doPost, and reports through getZdInfo. It passes 0 with the entity when it
 * has rows, 2 with null when the data or its list is null or empty, and 1 with null on failure. No
 * toast is shown in this class, so server messages never reach the user from here.
 */
package com.sydavan.yunkufang.ui.presenter;

import com.sydavan.yunkufang.framwork.mvp.BasePresenter;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.modle.entity.ZDEntity;
import com.sydavan.yunkufang.network.BaseResponse;
import com.sydavan.yunkufang.network.JsonCallback;
import com.sydavan.yunkufang.network.RequestMaker;
import com.sydavan.yunkufang.ui.contract.MYZDContract;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class MYZDPstImpl extends BasePresenter<MYZDContract.MYZDView> implements MYZDContract.MYZDPresenter {

    SharePrefHelper mSh = SharePrefHelper.getInstance ();

    @Override
    public void reqZd(String operate_type, String cycle_type, String page, String count,boolean isMore) {
        Map <String, String> map = new HashMap<> ();
        map.put ("token", mSh.getUserToken ());
        map.put ("operate_type", operate_type);
        map.put ("cycle_type", cycle_type);
        map.put ("page", page);
        map.put ("count", count);
        RequestMaker.doPost(map, "/app/user/bill", this, new JsonCallback<BaseResponse<ZDEntity>> () {
            @Override
            public void onSuccess(Response<BaseResponse<ZDEntity>> response) {
                BaseResponse <ZDEntity> body = response.body ();
                if (body.getStatus ().equals ("200")) {
                    ZDEntity user = body.getData ();
                    // A null entity and an empty list both give 2 with null. Unlike JYJLPstImpl,
                    // the entity is not passed on in the empty case.
                    if(user != null ){
                        if (user.list != null && user.list.size () > 0) {
                            getView ().getZdInfo (0, user,isMore);
                        }else{
                            getView ().getZdInfo (2, null,isMore);
                        }
                    }else{
                        getView ().getZdInfo (2, null,isMore);
                    }
                } else {
                    // Non-200 statuses and network errors both give 1 with null, so the view
                    // cannot tell them apart.
                    getView().getZdInfo(1, null,isMore);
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
