/*
 * Loads the current user's own forum posts one page at a time. reqCoolAnswerList posts page, count
 * and the user token through RequestMaker.doCoolAnswerPost and passes the outcome to the view as a
 * code plus the isMore flag. The code is 0 for status "200" with data, 2 for "200" with null data,
 * and 1 for a non-200 status or a transport error.
 */
package com.sydavan.yunkufang.ui.presenter;

import com.sydavan.yunkufang.App;
import com.sydavan.yunkufang.framwork.mvp.BasePresenter;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.framwork.utils.StringUtil;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.modle.entity.MineCoolAnswerEntity;
import com.sydavan.yunkufang.network.BaseResponse;
import com.sydavan.yunkufang.network.JsonCallback;
import com.sydavan.yunkufang.network.RequestMaker;
import com.sydavan.yunkufang.ui.contract.MineCoolAnswerContract;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class MineCoolAnswerImpl extends BasePresenter<MineCoolAnswerContract.MineCoolAnswerView> implements MineCoolAnswerContract.MineCoolAnswerPresenter{

    /**
     * Preferences singleton, read here only for the user token.
     */
    SharePrefHelper mSh = SharePrefHelper.getInstance();

    /**
     * isMore is never sent to the server. It is handed back unchanged on every path, so the view
     * can match the reply to the kind of load it asked for.
     */
    @Override
    public void reqCoolAnswerList(String page, String count,boolean isMore) {

        Map<String, String> map = new HashMap<>();
        map.put("page",page);
        map.put("count",count);
        map.put("token",mSh.getUserToken());
        RequestMaker.doCoolAnswerPost(map, "https://api-forum.example/answer/forum-posts/mylist", this, new JsonCallback<BaseResponse<MineCoolAnswerEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<MineCoolAnswerEntity>> response) {
                BaseResponse<MineCoolAnswerEntity> body = response.body();
                if(body.getStatus().equals("200")){
                    MineCoolAnswerEntity mineCoolAnswerEntity = body.getData();
                    if(mineCoolAnswerEntity != null){
                        getView().getCoolAnswerList(0,mineCoolAnswerEntity,isMore);
                    }else{
                        // Code 2 separates a "200" reply without data from a failure; the entity
                        // passed here is always null.
                        getView().getCoolAnswerList(2,mineCoolAnswerEntity,isMore);
                    }
                } else {
                    getView().getCoolAnswerList(1,null, isMore);
                    // Only a non-200 reply shows the server message as a toast, and only when the
                    // text is non-empty; onError reports failure silently.
                    if(!StringUtil.isNullOrEmpty(body.message)){
                        new ToastUtil(App.getMContext(),body.message).show();
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponse<MineCoolAnswerEntity>> response) {
                super.onError(response);
                getView().getCoolAnswerList(1,null, isMore);
            }
        });

    }

    @Override
    public void reqDelQuestion(String post_id,final int position) {
    }



}
