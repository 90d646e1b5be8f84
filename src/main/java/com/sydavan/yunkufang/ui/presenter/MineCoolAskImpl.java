/*
 * Lists and deletes the current user's own forum threads. reqCoolAskList mirrors the answer list:
 * it posts page, count and token through doCoolAnswerPost and returns 0 with data, 2 for "200"
 * with null data, or 1 on failure, always with the unchanged isMore flag. reqDelQuestion posts a
 * thread id with the token and reports 0 or 1 along with the list position the caller passed in.
 * Both requests show the server message as a toast on a non-200 reply.
 */
package com.sydavan.yunkufang.ui.presenter;

import com.sydavan.yunkufang.App;
import com.sydavan.yunkufang.framwork.mvp.BasePresenter;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.framwork.utils.StringUtil;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.modle.entity.DelAskEntity;
import com.sydavan.yunkufang.modle.entity.MineCoolAskEntity;
import com.sydavan.yunkufang.network.BaseResponse;
import com.sydavan.yunkufang.network.JsonCallback;
import com.sydavan.yunkufang.network.RequestMaker;
import com.sydavan.yunkufang.ui.contract.MineCoolAskContract;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MineCoolAskImpl extends BasePresenter<MineCoolAskContract.MineCoolAskView> implements MineCoolAskContract.MineCoolAskPresenter{

    /**
     * Preferences singleton, read only for the user token.
     */
    SharePrefHelper mSh = SharePrefHelper.getInstance();

    /**
     * isMore is not sent to the server; it travels back with every result so the view can tell a
     * load-more reply from a first-page reply.
     */
    @Override
    public void reqCoolAskList(String page, String count,boolean isMore) {

        Map<String, String> map = new HashMap<>();
        map.put("page",page);
        map.put("count",count);
        map.put("token",mSh.getUserToken());

        RequestMaker.doCoolAnswerPost(map, "https://api-forum.example/answer/forum-threads/mylist", this, new JsonCallback<BaseResponse<MineCoolAskEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<MineCoolAskEntity>> response) {
                BaseResponse<MineCoolAskEntity> body = response.body();
                if(body.getStatus().equals("200")){
                    MineCoolAskEntity mineCoolAskEntity = body.getData();
                    if(mineCoolAskEntity != null){
                        getView().getCoolAskList(0,mineCoolAskEntity,isMore);
                    }else{
                        // Code 2 means status "200" but no data, kept apart from code 1 so the
                        // view can treat an empty reply differently from a failure.
                        getView().getCoolAskList(2,mineCoolAskEntity,isMore);
                    }
                } else {
                    getView().getCoolAskList(1,null, isMore);
                    if(!StringUtil.isNullOrEmpty(body.message)){
                        new ToastUtil(App.getMContext(),body.message).show();
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponse<MineCoolAskEntity>> response) {
                super.onError(response);
                getView().getCoolAskList(1,null, isMore);
            }
        });



    }

    /**
     * position is never sent to the server. It is echoed back on every path so the view knows
     * which row the result belongs to. Success depends only on status "200".
     */
    @Override
    public void reqDelQuestion(String thread_id,final int position) {
        Map<String, String> map = new HashMap<>();
        map.put("thread_id",thread_id);
        map.put("token",mSh.getUserToken());

        RequestMaker.doCoolAnswerPost(map, "https://api-forum.example/answer/forum-threads/del-thread", this, new JsonCallback<BaseResponse<List<DelAskEntity>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<List<DelAskEntity>>> response) {
                BaseResponse<List<DelAskEntity>> body = response.body();
                if(body.getStatus().equals("200")){
                    getView().getDelQuestion(0,position);

                } else {

                    getView().getDelQuestion(1,position);
                    // A toast appears only for a non-200 reply with non-empty text; transport
                    // errors in onError report 1 without a toast.
                    if(!StringUtil.isNullOrEmpty(body.message)){
                        new ToastUtil(App.getMContext(),body.message).show();
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponse<List<DelAskEntity>>> response) {
                super.onError(response);
                getView().getDelQuestion(1,position);
            }
        });

    }



}
