/*
 * Presenter that turns view requests into POST calls made through RequestMaker and reports each
 * outcome back to the attached TJContract.TJView. Every method builds a fresh String map that
 * always contains a "token" entry, posts it, and in its JsonCallback treats a request as
 * successful only when the body's status string equals "200". Outcomes reach the view as a numeric
 * code where 0 means success and 1 means failure, and for the two searches 2 means an empty
 * result. The token methods instead pass back a TokenEntity, or null when they fail. The view
 * supplies the operate_token that store creation and deletion send. The two identical token
 * requests report to different callbacks, getTokenInfo and getDelTokenInfo.
 */
package com.sydavan.yunkufang.ui.presenter;

import com.sydavan.yunkufang.App;
import com.sydavan.yunkufang.framwork.mvp.BasePresenter;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.modle.entity.ShopEntity;
import com.sydavan.yunkufang.modle.entity.StsEntity;
import com.sydavan.yunkufang.modle.entity.TokenEntity;
import com.sydavan.yunkufang.network.BaseResponse;
import com.sydavan.yunkufang.network.JsonCallback;
import com.sydavan.yunkufang.network.RequestMaker;
import com.sydavan.yunkufang.ui.contract.TJContract;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class TJPstImpl extends BasePresenter<TJContract.TJView> implements TJContract.TJPresenter {
    /**
     * Read anew inside every request builder except the two searches, so each request carries
     * whatever getUserToken returns at that moment rather than a value cached when the presenter
     * was created.
     */
    private SharePrefHelper mSh = SharePrefHelper.getInstance();

    /**
     * Submits a store record built from the location, title, address, logo and coordinates passed
     * in, plus the caller's operate_token. On status "200" the view gets 0 and nothing else. Any
     * other status toasts the server message and gives 1.
     */
    @Override
    public void loadInfo(String provice, String city, String town, String title, String address, String logo, String lng, String lat, String operate_token) {
        Map<String, String> maps = new HashMap<>();
        maps.put("token", mSh.getUserToken());
        maps.put("provice", provice);
        maps.put("city", city);
        maps.put("town", town);
        maps.put("title", title);
        maps.put("address", address);
        maps.put("logo", logo);
        maps.put("lng", lng);
        maps.put("lat", lat);
        maps.put("operate_token", operate_token);
        // The presenter itself is handed to doPost as the third argument, alongside the parameter
        // map and the relative path.
        RequestMaker.doPost(maps, "/app/store/add", this, new JsonCallback<BaseResponse<String>>() {
            @Override
            public void onSuccess(Response<BaseResponse<String>> response) {
                BaseResponse<String> data = response.body();
                // The status is compared as a string, so a numeric-looking value such as "200 " or
                // "0200" does not count as success.
                if (data.getStatus().equals("200")) {
                    getView().getLoadResult(0);
                } else {
                    new ToastUtil(App.getMContext(), data.getMsg()).show();
                    getView().getLoadResult(1);
                }
            }

            @Override
            public void onError(Response<BaseResponse<String>> response) {
                super.onError(response);
                // super.onError runs first, then the message from the parsed body, if any, is
                // toasted and the view is told 1, the same code as a rejected status.
                if (response.body() != null) {
                    new ToastUtil(App.getMContext(), response.body().getMsg()).show();
                }
                getView().getLoadResult(1);
            }

        });

    }

    /**
     * Paged store search in which the token comes from the caller instead of mSh. The ints type,
     * page and count become decimal strings by concatenation; for example, page 3 with count 10
     * sends "3" and "10". isMore is never sent to the server. It is only echoed back to
     * showMyTjList with the result.
     */
    @Override
    public void getMyTj(String token, String lng, String lat, int type, String range, String city_id, String city, String search, int page, int count, boolean isMore) {

        Map<String, String> maps = new HashMap<>();
        maps.put("token", token);
        maps.put("lng", lng);
        maps.put("lat", lat);
        maps.put("type", type + "");
        maps.put("range", range);
        maps.put("city_id", city_id);
        maps.put("city", city);
        maps.put("search", search);
        maps.put("page", page + "");
        maps.put("count", count + "");
        RequestMaker.doPost(maps, "/app/search/store", this, new JsonCallback<BaseResponse<ShopEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ShopEntity>> response) {
                BaseResponse<ShopEntity> data = response.body();
                if (data.getStatus().equals("200")) {
                    ShopEntity shopListEntity = data.getData();
                    // When the status is "200" but the data is null, no view callback fires, so
                    // the view gets no result for that page.
                    if (shopListEntity != null) {
                        // A list with at least one item gives 0. A null or empty list gives 2, but
                        // the entity is still passed along rather than null, unlike getRlList.
                        if (shopListEntity.list != null && shopListEntity.list.size() > 0) {
                            getView().showMyTjList(0, shopListEntity, isMore);
                        } else {
                            getView().showMyTjList(2, shopListEntity, isMore);
                        }
                    }
                } else {
                    // Any status other than "200" gives 1 with null and shows no toast here.
                    getView().showMyTjList(1, null, isMore);
                }
            }

            @Override
            public void onError(Response<BaseResponse<ShopEntity>> response) {
                super.onError(response);
                getView().showMyTjList(1, null,isMore);
            }


        });
    }

    /**
     * Sends exactly the same parameters to the same search path as getMyTj, but reports through
     * showRlList and handles empty data differently. A null entity and an empty list both give 2
     * with null. A non-"200" status gives 1 and toasts the body's toString instead of its message.
     */
    @Override
    public void getRlList(String token, String lng, String lat, int type, String range, String city_id, String city, String search, int page, int count, boolean isMore) {
        Map<String, String> maps = new HashMap<>();
        maps.put("token", token);
        maps.put("lng", lng);
        maps.put("lat", lat);
        maps.put("type", type + "");
        maps.put("range", range);
        maps.put("city_id", city_id);
        maps.put("city", city);
        maps.put("search", search);
        maps.put("page", page + "");
        maps.put("count", count + "");
        RequestMaker.doPost(maps, "/app/search/store", this, new JsonCallback<BaseResponse<ShopEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ShopEntity>> response) {
                BaseResponse<ShopEntity> data = response.body();
                if (data.getStatus().equals("200")) {
                    ShopEntity shopListEntity = data.getData();
                    if (shopListEntity != null) {
                        if (shopListEntity.list != null && shopListEntity.list.size() > 0) {
                            getView().showRlList(0, shopListEntity, isMore);

                        } else {
                            getView().showRlList(2, null, isMore);
                        }
                    } else {
                        getView().showRlList(2, null, isMore);
                    }
                } else {
                    getView().showRlList(1, null, isMore);
                    new ToastUtil(App.getMContext(), data.toString()).show();
                }
            }

            @Override
            public void onError(Response<BaseResponse<ShopEntity>> response) {
                super.onError(response);
                getView().showRlList(1, null, isMore);
                // The error path also toasts the string form of the whole body, if any, after
                // reporting 1 to the view.
                if (response.body() != null) {
                    new ToastUtil(App.getMContext(), response.body().toString()).show();
                }
            }


        });
    }
    /**
     * sts凭证获取
     */
    @Override
    public void getSTSInfo() {
        // Requests an StsEntity with the stored user token. The view gets 0 only when the status
        // is "200" and the data is non-null. The third argument is the status parsed with
        // Integer.parseInt, so it is 200 on success, and a non-numeric status makes parseInt throw
        // NumberFormatException.
        Map<String, String> maps = new HashMap<>();
        maps.put("token", mSh.getUserToken());
        RequestMaker.doPost(maps, "/app/rest/ststoken", this, new JsonCallback<BaseResponse<StsEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<StsEntity>> response) {
                BaseResponse<StsEntity> data = response.body();
                if (data.getStatus().equals("200")) {
                    StsEntity user = data.getData();
                    // A "200" status with null data is still reported as failure 1, with the
                    // server message toasted.
                    if (user != null) {
                        getView().stsInfo(0, user, Integer.parseInt(data.getStatus()));
                    } else {
                        new ToastUtil(App.getMContext(), data.getMsg()).show();
                        getView().stsInfo(1, null, Integer.parseInt(data.getStatus()));
                    }
                } else {
                    new ToastUtil(App.getMContext(), data.getMsg()).show();
                    getView().stsInfo(1, null, Integer.parseInt(data.getStatus()));
                }
            }

            @Override
            public void onError(Response<BaseResponse<StsEntity>> response) {
                super.onError(response);
                if (response.body() != null) {
                    new ToastUtil(App.getMContext(), response.body().getMsg()).show();
                }
                // On error the status is taken from the parsed body, when there is one, and run
                // through the same integer parse; without a body the response code is passed.
                getView().stsInfo(1, null, response.body() != null ? Integer.parseInt(response.body().getStatus()) : response.code());
            }


        });
    }

    /**
     * token获取
     */
    @Override
    public void getToken() {
        // Requests an operate token. On "200" the data is passed to getTokenInfo as it is,
        // possibly null, so the view must null-check it. Any other status, and any error, toasts
        // the message (an error only when it has a body) and passes null.
        Map<String, String> maps = new HashMap<>();
        maps.put("token", mSh.getUserToken());
        RequestMaker.doPost(maps, "/app/user/operatetoken", this, new JsonCallback<BaseResponse<TokenEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<TokenEntity>> response) {
                BaseResponse<TokenEntity> data = response.body();
                if (data.getStatus().equals("200")) {
                    TokenEntity user = data.getData();
                    getView().getTokenInfo(user);
                } else {
                    new ToastUtil(App.getMContext(), data.getMsg()).show();
                    getView().getTokenInfo(null);
                }
            }

            @Override
            public void onError(Response<BaseResponse<TokenEntity>> response) {
                super.onError(response);
                if (response.body() != null) {
                    new ToastUtil(App.getMContext(), response.body().getMsg()).show();
                }
                getView().getTokenInfo(null);
            }


        });
    }

    /**
     * 点赞
     *
     * @param id
     */
    @Override
    public void vote(String id, String type) {
        // Sends the id and type with the stored token. The view gets 0 on "200" and 1 otherwise.
        // Both failure paths toast a fixed text instead of the server's message.
        Map<String, String> maps = new HashMap<>();
        maps.put("token", mSh.getUserToken());
        maps.put("id", id);
        maps.put("type", type);
        RequestMaker.doPost(maps, "/app/vote/add", this, new JsonCallback<BaseResponse<String>>() {
            @Override
            public void onSuccess(Response<BaseResponse<String>> response) {
                BaseResponse<String> data = response.body();
                if (data.getStatus().equals("200")) {
                    getView().voteCallback(0);
                } else {
                    new ToastUtil(App.getMContext(), "点赞失败").show();
                    getView().voteCallback(1);
                }
            }

            @Override
            public void onError(Response<BaseResponse<String>> response) {
                super.onError(response);
                new ToastUtil(App.getMContext(), "点赞失败").show();
                getView().voteCallback(1);
            }


        });
    }

    /**
     * 请求删除门店
     *
     * @param store_id
     */
    @Override
    public void reqDelItem(String store_id, String operate_token) {
        // Asks the server to delete a store identified by store_id, authorised by the caller's
        // operate_token. On "200" the view gets 0 with the response's data string. Otherwise it
        // gets 1 with null and the public message field is toasted. This method reads that field
        // directly where the others call getMsg.
        Map<String, String> maps = new HashMap<>();
        maps.put("token", mSh.getUserToken());
        maps.put("store_id", store_id);
        maps.put("operate_token", operate_token);
        RequestMaker.doPost(maps, "/app/store/del-store", this, new JsonCallback<BaseResponse<String>>() {
            @Override
            public void onSuccess(Response<BaseResponse<String>> response) {
                BaseResponse<String> data = response.body();
                if (data.getStatus().equals("200")) {
                    String user = data.getData();
                    getView().getDelRes(0, user);
                } else {
                    new ToastUtil(App.getMContext(), data.message).show();
                    getView().getDelRes(1, null);
                }
            }

            @Override
            public void onError(Response<BaseResponse<String>> response) {
                super.onError(response);
                // Unlike the other error handlers in this class, this one shows no toast and only
                // reports 1 to the view.
                getView().getDelRes(1, null);
            }


        });
    }

    /**
     * token获取
     */
    @Override
    public void getDelToken() {
        // Same request and branching as getToken, but results go to getDelTokenInfo, so the view
        // receives the token for the delete flow through its own callback.
        Map<String, String> maps = new HashMap<>();
        maps.put("token", mSh.getUserToken());
        RequestMaker.doPost(maps, "/app/user/operatetoken", this, new JsonCallback<BaseResponse<TokenEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<TokenEntity>> response) {
                BaseResponse<TokenEntity> data = response.body();
                if (data.getStatus().equals("200")) {
                    TokenEntity user = data.getData();
                    getView().getDelTokenInfo(user);
                } else {
                    new ToastUtil(App.getMContext(), data.getMsg()).show();
                    getView().getDelTokenInfo(null);
                }
            }

            @Override
            public void onError(Response<BaseResponse<TokenEntity>> response) {
                super.onError(response);
                if (response.body() != null) {
                    new ToastUtil(App.getMContext(), response.body().getMsg()).show();
                }
                getView().getDelTokenInfo(null);
            }


        });
    }
}
