/*
 * Loads a paged record list for the signed-in user and reports it to the view through getLwjlList.
 * It uses the same codes as the other list presenters: 0 with data, 2 for a 200 without data, and
 * 1 for failure. Page and count are sent as decimal text alongside the stored token. isMore is
 * returned unchanged in every outcome.
 */
package com.sydavan.yunkufang.ui.presenter;

import com.sydavan.yunkufang.App;
import com.sydavan.yunkufang.framwork.mvp.BasePresenter;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.framwork.utils.StringUtil;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.modle.entity.LWJLEntity;
import com.sydavan.yunkufang.network.BaseResponse;
import com.sydavan.yunkufang.network.JsonCallback;
import com.sydavan.yunkufang.network.RequestMaker;
import com.sydavan.yunkufang.ui.contract.PZWLContract;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class PZWLPstImpl extends BasePresenter<PZWLContract.PZWLView> implements PZWLContract.PZWLPresenter {

    /**
     * Provides the user token read for each request.
     */
    SharePrefHelper mSh= SharePrefHelper.getInstance();

    @Override
    public void reqLwjl(int page, int count, boolean isMore) {
        Map<String,String> map=new HashMap<>();
        map.put("token",mSh.getUserToken());
        // Example: page 1 and count 20 are sent as "1" and "20"; isMore never reaches the server.
        map.put("page",""+page);
        map.put("count",""+count);
        RequestMaker.doCoolAnswerPost(map, "https://api-innovate.shop.example/shop/innovate-trade/records", this, new JsonCallback<BaseResponse<LWJLEntity>>() {

            @Override
            public void onSuccess(Response<BaseResponse<LWJLEntity>> response) {
                BaseResponse<LWJLEntity> bib = response.body();
                if(bib.getStatus().equals("200")) {
                    LWJLEntity entity = bib.getData();
                    // Only a null entity counts as empty here; an entity holding no records still
                    // gives code 0.
                    if(entity!=null ) {
                        getView().getLwjlList(0,entity,isMore);
                    }else {
                        getView().getLwjlList(2,null,isMore);
                    }
                }else {
                    getView().getLwjlList(1,null,isMore);
                    // The server message is toasted only when it has text, and the view is told of
                    // the failure before the toast is shown.
                    if(!StringUtil.isNullOrEmpty(bib.message)) {
                        new ToastUtil(App.getMContext(), bib.message).show();
                    }

                }
            }
            @Override
            public void onError(Response<BaseResponse<LWJLEntity>> response) {
                super.onError(response);
                // Errors give code 1 with the same isMore flag, so the view receives the same
                // signal as for a server-side failure.
                getView().getLwjlList(1,null,isMore);
            }
        });

    }
}
