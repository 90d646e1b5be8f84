/*
 * Requests one page of list data and reports through getJYSCList. It passes 0 with the entity when
 * its list has rows, 2 with null when the data or its list is absent or empty, and 1 with null on
 * a non-200 status or a network error. Unlike most presenters here, which post to relative paths
 * with doPost, this call goes through doCoolAnswerPost with a full address. Server error messages
 * are shown as a toast when present.
 */
package com.sydavan.yunkufang.ui.presenter;

import com.sydavan.yunkufang.App;
import com.sydavan.yunkufang.framwork.mvp.BasePresenter;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.framwork.utils.StringUtil;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.modle.entity.JYSCEntity;
import com.sydavan.yunkufang.network.BaseResponse;
import com.sydavan.yunkufang.network.JsonCallback;
import com.sydavan.yunkufang.network.RequestMaker;
import com.sydavan.yunkufang.ui.contract.JYSCContract;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class JYSCPstImpl extends BasePresenter<JYSCContract.JYSCView> implements JYSCContract.JYSCPresenter {
    /**
     * Set in the constructor, so it is ready before the first request reads the token from it.
     */
    private SharePrefHelper mSh;

    public JYSCPstImpl() {
        mSh = SharePrefHelper.getInstance();
    }

    @Override
    public void reqJYSCList(int page, int count,boolean isMore) {
        Map<String, String> map = new HashMap<>();
        // The int page and count are turned into strings because the request map only holds String
        // values; page 1 becomes "1" and count 20 becomes "20".
        map.put("page", page + "");
        map.put("count", count + "");
        map.put("token", mSh.getUserToken());
        RequestMaker.doCoolAnswerPost(map, "https://api.shop.example/shop/innovate-sale/innovate-sale-info-list", this, new JsonCallback<BaseResponse<JYSCEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<JYSCEntity>> response) {
                BaseResponse<JYSCEntity> body = response.body();
                if (body.getStatus().equals("200")) {
                    JYSCEntity entity = body.getData();
                    // A null entity and an empty list both map to code 2 with null, so the view
                    // cannot tell the two cases apart.
                    if (entity != null) {
                        if (entity.list != null && entity.list.size() > 0) {
                            getView().getJYSCList(0, entity,isMore);
                        } else {
                            getView().getJYSCList(2, null,isMore);
                        }
                    } else {
                        getView().getJYSCList(2, null,isMore);
                    }
                } else {
                    getView().getJYSCList(1, null,isMore);
                    if (!StringUtil.isNullOrEmpty(body.message)) {
                        new ToastUtil(App.getMContext(), body.message).show();
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponse<JYSCEntity>> response) {
                super.onError(response);
                getView().getJYSCList(1, null,isMore);
            }
        });
    }
}
