/*
 * Sends the user's requests for a list, a vote, counts, tokens, a rate value and home data to the
 * server as POST calls, and reports each outcome to the GXView. Every method builds a new string
 * map that starts with the user token from the shared SharePrefHelper instance. It posts that map
 * through RequestMaker with this presenter as the tag and handles the reply in an anonymous
 * JsonCallback. A reply counts as successful only when its status string equals "200". In that
 * case the view gets 0 and the parsed data; otherwise it gets 1 and null.
 */
package com.sydavan.yunkufang.ui.presenter;

import com.sydavan.yunkufang.App;
import com.sydavan.yunkufang.framwork.mvp.BasePresenter;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.modle.entity.DJHYEntity;
import com.sydavan.yunkufang.modle.entity.DJNUMEntity;
import com.sydavan.yunkufang.modle.entity.DiaEntity;
import com.sydavan.yunkufang.modle.entity.MainEntity;
import com.sydavan.yunkufang.modle.entity.TokenEntity;
import com.sydavan.yunkufang.modle.entity.WZEntity;
import com.sydavan.yunkufang.network.BaseResponse;
import com.sydavan.yunkufang.network.JsonCallback;
import com.sydavan.yunkufang.network.RequestMaker;
import com.sydavan.yunkufang.ui.contract.GXContract;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class GXPstImpl extends BasePresenter<GXContract.GXView> implements GXContract.GXPresenter {

    /**
     * Provides the user token; getUserToken is called again inside each request method rather than
     * the token being stored on this presenter.
     */
    SharePrefHelper mSh = SharePrefHelper.getInstance();

    @Override
    public void reqGxComList(String page, String count, String keyword, final boolean isMore) {
        Map<String, String> map = new HashMap<>();
        map.put("token", mSh.getUserToken());
        map.put("page", page);
        map.put("count", count);
        map.put("keyword", keyword);

        RequestMaker.doPost(map, "/app/rest/credcomp/", this, new JsonCallback<BaseResponse<WZEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<WZEntity>> response) {
                BaseResponse<WZEntity> body = response.body();
                if (body.getStatus().equals("200")) {

                    WZEntity user = body.getData();
                    // A 200 reply with data gives the view 0, the entity, isMore and the status
                    // parsed to an int, so "200" arrives as 200. A 200 reply whose data is null
                    // does not call the view at all.
                    if (user != null) {
                        getView().getGxComList(0, user, isMore, Integer.parseInt(body.getStatus()));
                    }
                } else {
                    // Any other status reaches the view as 1 with null data, still carrying the
                    // parsed status code.
                    getView().getGxComList(1, null, isMore, Integer.parseInt(body.getStatus()));
                }
            }

            @Override
            public void onError(com.lzy.okgo.model.Response<BaseResponse<WZEntity>> response) {
                super.onError(response);
                getView().getGxComList(1, null, isMore, response.code());
            }

            @Override
            public void onCacheSuccess(com.lzy.okgo.model.Response<BaseResponse<WZEntity>> response) {
                // A reply delivered from cache goes through onSuccess after the super call, so the
                // view sees it under the same 0/1 rules as a live reply.
                super.onCacheSuccess(response);
                onSuccess(response);
            }
        });
    }

    @Override
    public void reqGxVote(String id, String type) {
        Map<String, String> map = new HashMap<>();
        map.put("token", mSh.getUserToken());
        map.put("id", id);
        map.put("type", type);
        RequestMaker.doPost(map, "/app/vote/add", this, new JsonCallback<BaseResponse<String>>() {
            @Override
            public void onSuccess(Response<BaseResponse<String>> response) {
                BaseResponse<String> body = response.body();
                if (body.getStatus().equals("200")) {
                    getView().getGxVoteCode(0);
                } else {
                    getView().getGxVoteCode(1);
                }
            }

            @Override
            public void onError(com.lzy.okgo.model.Response<BaseResponse<String>> response) {
                super.onError(response);
                // A transport or parse failure is reported as 1, the same code as a non-200
                // status, so the view has a single failure code.
                getView().getGxVoteCode(1);
            }

            @Override
            public void onCacheSuccess(com.lzy.okgo.model.Response<BaseResponse<String>> response) {
                super.onCacheSuccess(response);
                onSuccess(response);
            }
        });
    }

    @Override
    public void reqDJNUM() {
        Map<String, String> map = new HashMap<>();
        map.put("token", mSh.getUserToken());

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
            public void onError(com.lzy.okgo.model.Response<BaseResponse<DJNUMEntity>> response) {
                super.onError(response);
                getView().getDJHYNum(1, null);
            }

            @Override
            public void onCacheSuccess(com.lzy.okgo.model.Response<BaseResponse<DJNUMEntity>> response) {
                super.onCacheSuccess(response);
                onSuccess(response);
            }
        });
    }

    @Override
    public void reqDJHY(String operate_token, String num) {
        Map<String, String> map = new HashMap<>();
        map.put("token", mSh.getUserToken());
        map.put("operate_token", operate_token);
        map.put("num", num);

        RequestMaker.doPost(map, "/app/checks/add", this, new JsonCallback<BaseResponse<DJHYEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<DJHYEntity>> response) {
                BaseResponse<DJHYEntity> body = response.body();
                if (body.getStatus().equals("200")) {
                    DJHYEntity user = body.getData();
                    getView().getNumDJHY(0, user);
                } else {
                    getView().getNumDJHY(1, null);
                    // On a non-200 status the view is told first, then the server message is shown
                    // as a toast built from App.getMContext() rather than from the view.
                    new ToastUtil(App.getMContext(), body.message).show();
                }
            }

            @Override
            public void onError(com.lzy.okgo.model.Response<BaseResponse<DJHYEntity>> response) {
                super.onError(response);
                // A transport failure shows no toast; only the view is told.
                getView().getNumDJHY(1, null);
            }

            @Override
            public void onCacheSuccess(com.lzy.okgo.model.Response<BaseResponse<DJHYEntity>> response) {
                super.onCacheSuccess(response);
                onSuccess(response);
            }
        });
    }

    @Override
    public void getToken() {
        Map<String, String> map = new HashMap<>();
        map.put("token", mSh.getUserToken());

        RequestMaker.doPost(map, "/app/user/operatetoken", this, new JsonCallback<BaseResponse<TokenEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<TokenEntity>> response) {
                BaseResponse<TokenEntity> body = response.body();
                if (body.getStatus().equals("200")) {
                    TokenEntity user = body.getData();
                    getView().getTokenInfo(0, user);
                } else {
                    getView().getTokenInfo(1, null);
                }
            }

            @Override
            public void onError(com.lzy.okgo.model.Response<BaseResponse<TokenEntity>> response) {
                super.onError(response);
                getView().getTokenInfo(1, null);
            }

            @Override
            public void onCacheSuccess(com.lzy.okgo.model.Response<BaseResponse<TokenEntity>> response) {
                super.onCacheSuccess(response);
                onSuccess(response);
            }
        });
    }

    @Override
    public void reqDia() {
        Map<String, String> map = new HashMap<>();
        map.put("token", mSh.getUserToken());

        RequestMaker.doPost(map, "/app/checks/getrate", this, new JsonCallback<BaseResponse<DiaEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<DiaEntity>> response) {
                BaseResponse<DiaEntity> body = response.body();
                if (body.getStatus().equals("200")) {
                    DiaEntity user = body.getData();
                    getView().getSum(0, user);
                } else {
                    getView().getSum(1, null);
                }
            }

            @Override
            public void onError(com.lzy.okgo.model.Response<BaseResponse<DiaEntity>> response) {
                super.onError(response);
                getView().getSum(1, null);
            }

            @Override
            public void onCacheSuccess(com.lzy.okgo.model.Response<BaseResponse<DiaEntity>> response) {
                super.onCacheSuccess(response);
                onSuccess(response);
            }
        });
    }

    @Override
    public void reqUserInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("token", mSh.getUserToken());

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
            public void onError(com.lzy.okgo.model.Response<BaseResponse<MainEntity>> response) {
                super.onError(response);
                getView().getUserInfo(1, null);
            }

            @Override
            public void onCacheSuccess(com.lzy.okgo.model.Response<BaseResponse<MainEntity>> response) {
                super.onCacheSuccess(response);
                onSuccess(response);
            }
        });
    }


}
