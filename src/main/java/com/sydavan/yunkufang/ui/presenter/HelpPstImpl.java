/*
 * Loads a page of help questions from /app/question/list and reports it to the HelpCenterView with
 * a three-way code. The user token, page and count go in the request, and isMore is returned to
 * the view untouched. Code 0 means a non-empty list, and 2 means a 200 reply with no data or an
 * empty list. Code 1 means another status or a transport error.
 */
package com.sydavan.yunkufang.ui.presenter;

import com.sydavan.yunkufang.framwork.mvp.BasePresenter;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.modle.entity.HelpEntity;
import com.sydavan.yunkufang.network.BaseResponse;
import com.sydavan.yunkufang.network.JsonCallback;
import com.sydavan.yunkufang.network.RequestMaker;
import com.sydavan.yunkufang.ui.contract.HelpCenterContract;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class HelpPstImpl extends BasePresenter<HelpCenterContract.HelpCenterView> implements HelpCenterContract.HelpCenterPresenter{
    SharePrefHelper mSh = SharePrefHelper.getInstance();

    @Override
    public void reqHelp(int page, int count, final boolean isMore) {
        Map<String, String> map = new HashMap<>();
        map.put("token", mSh.getUserToken());
        // The int page and count become strings by concatenation, so page 2 and count 20 are sent
        // as "2" and "20".
        map.put("page", page + "");
        map.put("count", count + "");

        RequestMaker.doPost(map, "/app/question/list", this, new JsonCallback<BaseResponse<HelpEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<HelpEntity>> response) {
                BaseResponse<HelpEntity> body = response.body();
                if (body.getStatus().equals("200")) {
                    HelpEntity entity = body.getData();
                    if (entity != null) {
                        if (entity.list != null && entity.list.size() > 0) {
                            getView().getHelp(0, entity, isMore);
                        } else {
                            // An empty list yields 2 with null instead of the entity, so the view
                            // never gets an empty list object to render.
                            getView().getHelp(2, null, isMore);
                        }
                    } else {
                        getView().getHelp(2, null, isMore);
                    }
                } else {
                    getView().getHelp(1, null, isMore);
                }
            }

            @Override
            public void onError(com.lzy.okgo.model.Response<BaseResponse<HelpEntity>> response) {
                super.onError(response);
                getView().getHelp(1, null, isMore);
            }
        });
    }
}
