/*
 * Drives the message overview: it loads the summary list of messages, marks all messages read, and
 * marks one message read by id. Every call posts a form map through RequestMaker.doPost and maps
 * the reply to a view callback with 0 for status "200" and 1 otherwise, with null data on failure.
 * Every request carries the user's token; reqReadMsg adds the message id. The
 * methods share no state beyond the preferences helper, so they can be called in any order.
 */
package com.sydavan.yunkufang.ui.presenter;

import com.sydavan.yunkufang.App;
import com.sydavan.yunkufang.framwork.mvp.BasePresenter;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.modle.entity.FindPwdEntity;
import com.sydavan.yunkufang.modle.entity.MainMsgEntity;
import com.sydavan.yunkufang.network.BaseResponse;
import com.sydavan.yunkufang.network.JsonCallback;
import com.sydavan.yunkufang.network.RequestMaker;
import com.sydavan.yunkufang.ui.contract.MsgContract;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MsgPstImpl extends BasePresenter<MsgContract.MsgView>
        implements MsgContract.MsgPresenter {

    SharePrefHelper mSh= SharePrefHelper.getInstance();

    @Override
    public void reqMsgList() {
        Map<String,String> map=new HashMap<String,String>();
        map.put("token",mSh.getUserToken());
        // The list of MainMsgEntity is passed as is, so an empty or null list still counts as
        // success with code 0.
        RequestMaker.doPost(map, "/app/message/index", this, new JsonCallback<BaseResponse<List<MainMsgEntity>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<List<MainMsgEntity>>> response) {
                BaseResponse<List<MainMsgEntity>> body = response.body();
                if (body.getStatus().equals("200")) {
                    List<MainMsgEntity> user = body.getData();
                    getView().getMsgList(0, user);
                } else {
                    // On a non-"200" status the server message is shown as a toast before the view
                    // receives code 1 and a null list.
                    new ToastUtil(App.getMContext(), body.message).show();
                    getView().getMsgList(1, null);

                }
            }

            @Override
            public void onError(Response<BaseResponse<List<MainMsgEntity>>> response) {
                super.onError(response);
                getView().getMsgList(1, null);
            }

        });
    }

    @Override
    public void reqReadAll() {
        Map<String,String> map=new HashMap<String,String>();
        map.put("token",mSh.getUserToken());
        // Only the status matters here: the String payload is never read, and getReadAllStatus
        // receives just 0 or 1.
        RequestMaker.doPost(map, "/app/message/read-all", this, new JsonCallback<BaseResponse<String>>() {
            @Override
            public void onSuccess(Response<BaseResponse<String>> response) {
                BaseResponse<String> body = response.body();
                if (body.getStatus().equals("200")) {
                    getView().getReadAllStatus(0);
                } else {
                    getView().getReadAllStatus(1);
                }
            }

            @Override
            public void onError(Response<BaseResponse<String>> response) {
                super.onError(response);
                getView().getReadAllStatus(1);
            }

        });
    }

    @Override
    public void reqReadMsg(String id) {
        Map<String,String> map=new HashMap<String,String>();
        map.put("id",id);
        map.put("token",mSh.getUserToken());
        // Same request and handling as the read call in MsgListPstImpl: id and token, the
        // FindPwdEntity body on "200", null with code 1 otherwise.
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
