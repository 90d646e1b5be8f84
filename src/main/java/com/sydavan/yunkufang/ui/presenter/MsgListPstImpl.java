/*
 * Fetches a paged, typed message list and marks a single message as read, passing each result to
 * the view with 0 for status "200" and 1 for anything else. Each method fills a form map, posts it
 * to a relative path through RequestMaker.doPost and reacts in an anonymous JsonCallback. Error
 * callbacks run the superclass handler first and then report 1 with a null payload.
 */
package com.sydavan.yunkufang.ui.presenter;

import com.sydavan.yunkufang.framwork.mvp.BasePresenter;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.modle.entity.FindPwdEntity;
import com.sydavan.yunkufang.modle.entity.MsgEntity;
import com.sydavan.yunkufang.network.BaseResponse;
import com.sydavan.yunkufang.network.JsonCallback;
import com.sydavan.yunkufang.network.RequestMaker;
import com.sydavan.yunkufang.ui.contract.MsgListContract;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class MsgListPstImpl extends BasePresenter<MsgListContract.MsgListView>
        implements MsgListContract.MsgListPresenter {

    /**
     * Read for the token at the time reqMsgList builds its request.
     */
    SharePrefHelper mSh= SharePrefHelper.getInstance();

    @Override
    public void reqMsgList(String type, String page, String count, final boolean isMore) {

        Map<String,String> map=new HashMap<String,String>();
        map.put("token",mSh.getUserToken());
        map.put("type",type);
        map.put("page",page);
        map.put("count",count);
        // On status "200" the MsgEntity is handed over even if it is null; the isMore flag comes
        // back unchanged on success, failure and error alike.
        RequestMaker.doPost(map, "/app/message/list", this, new JsonCallback<BaseResponse<MsgEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<MsgEntity>> response) {
                BaseResponse<MsgEntity> body = response.body();
                if (body.getStatus().equals("200")) {
                    MsgEntity user = body.getData();
                    getView().getMsgList(0, user, isMore);
                } else {
                    getView().getMsgList(1, null, isMore);
                }
            }

            @Override
            public void onError(Response<BaseResponse<MsgEntity>> response) {
                super.onError(response);
                getView().getMsgList(1, null, isMore);
            }

        });
    }

    @Override
    public void reqReadMsg(String id) {
        Map<String,String> map=new HashMap<String,String>();
        map.put("id",id);
        map.put("token",mSh.getUserToken());
        // A "200" reply passes its FindPwdEntity body to getReadMsg.
        RequestMaker.doPost(map, "/app/message/read", this, new JsonCallback<BaseResponse<FindPwdEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<FindPwdEntity>> response) {
                BaseResponse<FindPwdEntity> body = response.body();
                if (body.getStatus().equals("200")) {
                    FindPwdEntity user = body.getData();
                    getView().getReadMsg(0,user);
                } else {
                    getView().getReadMsg(1,null);
                }
            }

            @Override
            public void onError(Response<BaseResponse<FindPwdEntity>> response) {
                super.onError(response);
                getView().getReadMsg(1,null);
            }

        });
    }
}
