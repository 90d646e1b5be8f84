/*
 * Backs the personal page: each method posts the stored user token, plus a type for the version
 * check, through RequestMaker.doPost and hands the decoded reply to one view callback with 0 for
 * success and 1 for failure. Every callback also overrides onCacheSuccess to forward to onSuccess,
 * so a cached body goes through the very same checks as a network one. The methods share only the
 * preferences helper and can be called in any order. Error handling differs: isNoReadMsg,
 * reqUserInfo and reqMyInfo leave the view uncalled on a request error, while the rest report 1.
 */
package com.sydavan.yunkufang.ui.presenter;

import com.sydavan.yunkufang.framwork.mvp.BasePresenter;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.modle.entity.AppEntity;
import com.sydavan.yunkufang.modle.entity.DJNUMEntity;
import com.sydavan.yunkufang.modle.entity.MainEntity;
import com.sydavan.yunkufang.modle.entity.MineCXEntity;
import com.sydavan.yunkufang.modle.entity.MsgStateEntity;
import com.sydavan.yunkufang.modle.entity.MyInfoEntity;
import com.sydavan.yunkufang.modle.entity.MyShopEntity;
import com.sydavan.yunkufang.modle.entity.YQMEntity;
import com.sydavan.yunkufang.network.BaseResponse;
import com.sydavan.yunkufang.network.JsonCallback;
import com.sydavan.yunkufang.network.RequestMaker;
import com.sydavan.yunkufang.ui.contract.MyContract;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

/**
 * Each request has its own anonymous callback and touches only its own view method, so one
 * section's result never changes another's.
 */
public class MyPstImpl extends BasePresenter<MyContract.MyView>
        implements MyContract.MyPresenter {

    /**
     * Read for the token at the time each request is built.
     */
    SharePrefHelper mSh= SharePrefHelper.getInstance();

    /**
     * Asks whether unread messages exist. showData also receives the numeric status, 200 on
     * success or whatever code the server sent on failure, parsed with Integer.parseInt, so a
     * non-numeric status would throw NumberFormatException inside the callback.
     */
    @Override
    public void isNoReadMsg() {
        Map<String,String> map=new HashMap<String,String>();
        map.put("token",mSh.getUserToken());
        RequestMaker.doPost(map, "/app/message/tips", this, new JsonCallback<BaseResponse<MsgStateEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<MsgStateEntity>> response) {
                BaseResponse<MsgStateEntity> body = response.body();
                if (body.getStatus().equals("200")) {
                    MsgStateEntity user = body.getData();
                    getView().showData(0, user,Integer.parseInt(body.getStatus()));
                } else {
                    getView().showData(1, null,Integer.parseInt(body.getStatus()));
                }
            }

            @Override
            public void onError(Response<BaseResponse<MsgStateEntity>> response) {
                // Only the superclass handler runs here; showData is not called on a request
                // error.
                super.onError(response);
            }

            @Override
            public void onCacheSuccess(Response<BaseResponse<MsgStateEntity>> response) {
                super.onCacheSuccess(response);
                // Runs the cached body through the same status check and view call as a fresh
                // reply.
                onSuccess(response);
            }
        });
    }

    @Override
    public void reqUserInfo() {
        Map<String,String> map=new HashMap<String,String>();
        map.put("token",mSh.getUserToken());
        // Posts to the same path as reqMyInfo but decodes into MainEntity and reports through
        // getUserInfo; the data is forwarded on "200" even when it is null.
        RequestMaker.doPost(map, "/app/user/my-home", this, new JsonCallback<BaseResponse<MainEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<MainEntity>> response) {
                BaseResponse<MainEntity> body = response.body();
                if (body.getStatus().equals("200")) {
                    MainEntity user = body.getData();
                    getView().getUserInfo(0, user);
                } else {
                    getView().getUserInfo(1, null);
                }
            }

            @Override
            public void onError(Response<BaseResponse<MainEntity>> response) {
                // As in isNoReadMsg, getUserInfo is not called on a request error.
                super.onError(response);
            }

            @Override
            public void onCacheSuccess(Response<BaseResponse<MainEntity>> response) {
                super.onCacheSuccess(response);
                onSuccess(response);
            }
        });
    }

    @Override
    public void reqDJNUM() {
        Map<String,String> map=new HashMap<String,String>();
        map.put("token",mSh.getUserToken());
        // Unlike the two calls above, a request error here also reports code 1 to getDJHYNum, and
        // "200" data is forwarded even when null.
        RequestMaker.doPost(map, "/app/checks/indexs", this, new JsonCallback<BaseResponse<DJNUMEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<DJNUMEntity>> response) {
                BaseResponse<DJNUMEntity> body = response.body();
                if (body.getStatus().equals("200")) {
                    DJNUMEntity user = body.getData();
                    getView().getDJHYNum(0, user);
                } else {
                    getView().getDJHYNum(1, null);
                }
            }

            @Override
            public void onError(Response<BaseResponse<DJNUMEntity>> response) {
                super.onError(response);
                getView().getDJHYNum(1, null);
            }

            @Override
            public void onCacheSuccess(Response<BaseResponse<DJNUMEntity>> response) {
                super.onCacheSuccess(response);
                onSuccess(response);
            }
        });
    }

    /**
     * Checks for an app version, sending type with the token. A "200" reply with null data is
     * treated like a failure, so code 0 always comes with a non-null AppEntity; for example status
     * "200" with data null gives getAppUpdateInfo(1, null).
     */
    @Override
    public void reqAppUpdate(String type) {
        Map<String,String> map=new HashMap<String,String>();
        map.put("token",mSh.getUserToken());
        map.put("type",type);
        RequestMaker.doPost(map, "/app/rest/version", this, new JsonCallback<BaseResponse<AppEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<AppEntity>> response) {
                BaseResponse<AppEntity> body = response.body();
                if (body.getStatus().equals("200")) {
                    AppEntity user = body.getData();
                    if(user!=null) {
                        getView().getAppUpdateInfo(0, user);
                    }else{
                        getView().getAppUpdateInfo(1, null);
                    }
                } else {
                    getView().getAppUpdateInfo(1, null);
                }
            }

            @Override
            public void onError(Response<BaseResponse<AppEntity>> response) {
                super.onError(response);
                getView().getAppUpdateInfo(1, null);
            }

            @Override
            public void onCacheSuccess(Response<BaseResponse<AppEntity>> response) {
                super.onCacheSuccess(response);
                onSuccess(response);
            }
        });
    }

    @Override
    public void reqMyShop() {
        Map<String,String> map=new HashMap<String,String>();
        map.put("token",mSh.getUserToken());
        // Same three-way check as reqAppUpdate: only "200" with a non-null MyShopEntity reports 0;
        // null data, another status, or a request error all report 1.
        RequestMaker.doPost(map, "/app/store/manage", this, new JsonCallback<BaseResponse<MyShopEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<MyShopEntity>> response) {
                BaseResponse<MyShopEntity> body = response.body();
                if (body.getStatus().equals("200")) {
                    MyShopEntity user = body.getData();
                    if(user!=null) {
                        getView().getShopInfo(0, user);
                    }else{
                        getView().getShopInfo(1, null);
                    }
                } else {
                    getView().getShopInfo(1, null);
                }
            }

            @Override
            public void onError(Response<BaseResponse<MyShopEntity>> response) {
                super.onError(response);
                getView().getShopInfo(1, null);
            }

            @Override
            public void onCacheSuccess(Response<BaseResponse<MyShopEntity>> response) {
                super.onCacheSuccess(response);
                onSuccess(response);
            }
        });
    }

    @Override
    public void reqYQM() {
        Map<String,String> map=new HashMap<String,String>();
        map.put("token",mSh.getUserToken());
        // Follows the same rule: getYQM receives 0 only together with a non-null YQMEntity, and 1
        // with null in every other case, errors included.
        RequestMaker.doPost(map, "/app/invite/get-invite-code", this, new JsonCallback<BaseResponse<YQMEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<YQMEntity>> response) {
                BaseResponse<YQMEntity> body = response.body();
                if (body.getStatus().equals("200")) {
                    YQMEntity user = body.getData();
                    if(user!=null) {
                        getView().getYQM(0, user);
                    }else{
                        getView().getYQM(1, null);
                    }
                } else {
                    getView().getYQM(1, null);
                }
            }

            @Override
            public void onError(Response<BaseResponse<YQMEntity>> response) {
                super.onError(response);
                getView().getYQM(1, null);
            }

            @Override
            public void onCacheSuccess(Response<BaseResponse<YQMEntity>> response) {
                super.onCacheSuccess(response);
                onSuccess(response);
            }
        });
    }

    @Override
    public void reqCX() {
        Map<String,String> map=new HashMap<String,String>();
        map.put("token",mSh.getUserToken());
        // getCX gets the same treatment for MineCXEntity: non-null data under "200" yields 0,
        // everything else, including a request error, yields 1.
        RequestMaker.doPost(map, "/app/innovate/home", this, new JsonCallback<BaseResponse<MineCXEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<MineCXEntity>> response) {
                BaseResponse<MineCXEntity> body = response.body();
                if (body.getStatus().equals("200")) {
                    MineCXEntity user = body.getData();
                    if(user!=null) {
                        getView().getCX(0, user);
                    }else{
                        getView().getCX(1, null);
                    }
                } else {
                    getView().getCX(1, null);
                }
            }

            @Override
            public void onError(Response<BaseResponse<MineCXEntity>> response) {
                super.onError(response);
                getView().getCX(1, null);
            }

            @Override
            public void onCacheSuccess(Response<BaseResponse<MineCXEntity>> response) {
                super.onCacheSuccess(response);
                onSuccess(response);
            }
        });
    }

    /**
     * Reads the same path as reqUserInfo into MyInfoEntity. getMyInfo receives the parsed status
     * as its third argument: status "200" with null data gives code 1 with 200, while a rejection
     * gives code 1 with the server's own number, so the two cases differ only in that number.
     */
    @Override
    public void reqMyInfo() {
        Map<String,String> map=new HashMap<String,String>();
        map.put("token",mSh.getUserToken());
        RequestMaker.doPost(map, "/app/user/my-home", this, new JsonCallback<BaseResponse<MyInfoEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<MyInfoEntity>> response) {
                BaseResponse<MyInfoEntity> body = response.body();
                if (body.getStatus().equals("200")) {
                    MyInfoEntity user = body.getData();
                    if(user!=null) {
                        getView().getMyInfo(0, user,Integer.parseInt(body.getStatus()));
                    }else{
                        getView().getMyInfo(1, null,Integer.parseInt(body.getStatus()));
                    }
                } else {
                    getView().getMyInfo(1, null,Integer.parseInt(body.getStatus()));
                }
            }

            @Override
            public void onError(Response<BaseResponse<MyInfoEntity>> response) {
                // No getMyInfo call on request errors; only the superclass handler runs.
                super.onError(response);
            }

            @Override
            public void onCacheSuccess(Response<BaseResponse<MyInfoEntity>> response) {
                super.onCacheSuccess(response);
                // Forwarding here means the parsed status reaches getMyInfo for cached replies
                // too.
                onSuccess(response);
            }
        });
    }


}
