/*
 * Presenter that issues the home screen's network requests and turns each reply into a call on the
 * view carrying an int result code. Every method builds a string-to-string form map and posts it
 * through RequestMaker, passing this presenter and an anonymous JsonCallback. Each callback
 * compares the reply's status string with "200" and reports 0 for success. It reports 1 for a
 * non-200 status or a transport error, and in some methods 2 for a 200 reply without usable data.
 * Most requests carry the user token, read from SharePrefHelper when the request is made. Where
 * onCacheSuccess is overridden, cached replies go through the same onSuccess branches as fresh
 * ones.
 */
package com.sydavan.yunkufang.ui.presenter;

import com.sydavan.yunkufang.App;
import com.sydavan.yunkufang.framwork.mvp.BasePresenter;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.framwork.utils.StringUtil;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.modle.entity.BannerEntity;
import com.sydavan.yunkufang.modle.entity.CityIdEntity;
import com.sydavan.yunkufang.modle.entity.FindPwdEntity;
import com.sydavan.yunkufang.modle.entity.HBEntity;
import com.sydavan.yunkufang.modle.entity.MsgStateEntity;
import com.sydavan.yunkufang.modle.entity.MyInfoEntity;
import com.sydavan.yunkufang.modle.entity.ShopEntity;
import com.sydavan.yunkufang.modle.entity.TJEntity;
import com.sydavan.yunkufang.modle.entity.TwoCodeEntity;
import com.sydavan.yunkufang.network.BaseResponse;
import com.sydavan.yunkufang.network.JsonCallback;
import com.sydavan.yunkufang.network.RequestMaker;
import com.sydavan.yunkufang.ui.contract.DemoFragmentContract;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class DemoFragmentPstImpl extends BasePresenter<DemoFragmentContract.DemoFragmentView> implements DemoFragmentContract.DemoFragmentPresenter {

    /**
     * Helper fetched once in the constructor; the token is read from it inside each request method
     * rather than stored, so a token saved after this presenter was built is still sent.
     */
    private SharePrefHelper mSh;

    public DemoFragmentPstImpl() {
        mSh = SharePrefHelper.getInstance();
    }

    /**
     * Store search: numeric arguments are turned into strings by concatenating with "", so type 3
     * goes out as "3". isOnLoadMore is never sent; it is handed back unchanged with every result
     * so the view can tell a refresh from an appended page.
     */
    @Override
    public void getDataInfo(String userToken, String lng, String lat, int type, String range, String province, String search, int page, int is_loadmore, boolean isOnLoadMore) {
        Map<String, String> params = new HashMap<>();
        params.put("token", userToken);
        params.put("lng", lng);
        params.put("lat", lat);
        params.put("type", "" + type);
        params.put("range", range);
        // The province argument is sent under the key "city".
        params.put("city", province);
        params.put("search", search);
        params.put("page", "" + page);
        // is_loadmore is sent under the key "count".
        params.put("count", "" + is_loadmore);
        RequestMaker.doPost(params, "/app/search/store", this, new JsonCallback<BaseResponse<ShopEntity>>(){
            @Override
            public void onSuccess(Response<BaseResponse<ShopEntity>> response) {
                BaseResponse<ShopEntity> base = response.body();
                // Codes: 0 when the list has at least one entry, 2 when data is null or the list
                // is empty, 1 for any other status. For example, status "200" with an empty list
                // gives updataShopList(2, null, isOnLoadMore).
                if (base.getStatus().equals("200")) {
                    ShopEntity s = base.getData();
                    if (s != null) {
                        if (s.list != null && s.list.size() > 0) {
                            getView().updataShopList(0, s, isOnLoadMore);
                        } else {
                            getView().updataShopList(2, null, isOnLoadMore);
                        }
                    } else {
                        getView().updataShopList(2, null, isOnLoadMore);
                    }
                } else {
                    getView().updataShopList(1, null, isOnLoadMore);
                }
            }

            @Override
            public void onError(Response<BaseResponse<ShopEntity>> response) {
                super.onError(response);
                // A transport or parse failure reports the same code 1 as a non-200 status, so the
                // view cannot tell the two apart.
                getView().updataShopList(1, null, isOnLoadMore);
            }

            @Override
            public void onCacheSuccess(Response<BaseResponse<ShopEntity>> response) {
                super.onCacheSuccess(response);
                // A cached reply is judged by exactly the same rules as a network reply.
                onSuccess(response);
            }

        });
    }


    /**
     * Banner request sends only the token.
     */
    @Override
    public void getImgInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("token", mSh.getUserToken());
        RequestMaker.doPost(params, "/app/rest/banner/", this, new JsonCallback<BaseResponse<BannerEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<BannerEntity>> response) {
                BaseResponse<BannerEntity> base = response.body();
                if (base.getStatus().equals("200")) {
                    BannerEntity user = base.getData();
                    // Code 0 passes the data as received without a null check, so the view must
                    // accept a null banner with code 0.
                    getView().updataInfo(0, user);
                } else {
                    getView().updataInfo(1, null);
                }
            }

            @Override
            public void onError(Response<BaseResponse<BannerEntity>> response) {
                super.onError(response);
                getView().updataInfo(1, null);
            }

            @Override
            public void onCacheSuccess(Response<BaseResponse<BannerEntity>> response) {
                super.onCacheSuccess(response);
                onSuccess(response);
            }

        });
    }

    /**
     * Looks up area data by city name; 0 passes the data through unchecked, 1 covers non-200 and
     * errors.
     */
    @Override
    public void reqByCity(String city_name) {
        Map<String, String> params = new HashMap<>();
        params.put("token", mSh.getUserToken());
        params.put("city_name", city_name);
        RequestMaker.doPost(params, "/app/rest/getarea", this, new JsonCallback<BaseResponse<CityIdEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<CityIdEntity>> response) {
                BaseResponse<CityIdEntity> base = response.body();
                if (base.getStatus().equals("200")) {
                    CityIdEntity user = base.getData();
                    getView().getCityList(0, user);
                } else {
                    getView().getCityList(1, null);
                }
            }

            @Override
            public void onError(Response<BaseResponse<CityIdEntity>> response) {
                super.onError(response);
                getView().getCityList(1, null);
            }

            @Override
            public void onCacheSuccess(Response<BaseResponse<CityIdEntity>> response) {
                super.onCacheSuccess(response);
                onSuccess(response);
            }

        });
    }

    @Override
    public void reqShopCode() {
        Map<String, String> params = new HashMap<>();
        params.put("token", mSh.getUserToken());
        RequestMaker.doPost(params, "/app/store/getqrcode", this, new JsonCallback<BaseResponse<TwoCodeEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<TwoCodeEntity>> response) {
                BaseResponse<TwoCodeEntity> base = response.body();
                if (base.getStatus().equals("200")) {
                    TwoCodeEntity user = base.getData();
                    // A 200 reply counts only when data exists and store_id is non-empty;
                    // otherwise it reports 1, the same code as a failed request.
                    if(user != null && !StringUtil.isNullOrEmpty(user.store_id)){
                        getView().getShopCode(0, user);
                    } else {
                        getView().getShopCode(1, null);
                    }
                } else {
                    getView().getShopCode(1, null);
                }
            }

            @Override
            public void onError(Response<BaseResponse<TwoCodeEntity>> response) {
                super.onError(response);
                getView().getShopCode(1, null);
            }

            @Override
            public void onCacheSuccess(Response<BaseResponse<TwoCodeEntity>> response) {
                super.onCacheSuccess(response);
                onSuccess(response);
            }

        });
    }

    @Override
    public void isNoReadMsg() {
        Map<String, String> params = new HashMap<>();
        params.put("token", mSh.getUserToken());
        RequestMaker.doPost(params, "/app/message/tips", this, new JsonCallback<BaseResponse<MsgStateEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<MsgStateEntity>> response) {
                BaseResponse<MsgStateEntity> base = response.body();
                if (base.getStatus().equals("200")) {
                    MsgStateEntity user = base.getData();
                    // The third argument is the status parsed as an int, so "200" arrives as 200,
                    // and a non-200 status such as "500" reaches the view as 500.
                    getView().showData(0, user, Integer.parseInt(base.getStatus()));
                } else {
                    getView().showData(1, null, Integer.parseInt(base.getStatus()));
                }
            }

            @Override
            public void onError(Response<BaseResponse<MsgStateEntity>> response) {
                super.onError(response);
                // On error the view is told only if the failed response still has a body with a
                // status; a failure without a body produces no view callback at all.
                if (response != null && response.body() != null && response.body().getStatus() != null) {
                    getView().showData(1, null, Integer.parseInt(response.body().getStatus()));
                }
            }

            @Override
            public void onCacheSuccess(Response<BaseResponse<MsgStateEntity>> response) {
                super.onCacheSuccess(response);
                onSuccess(response);
            }

        });

    }

    /**
     * Vote request: opt is sent under the key "type". Both a non-200 status and a transport error
     * show a fixed failure toast before voteCallback(1).
     */
    @Override
    public void vote(String id, String opt) {
        Map<String, String> params = new HashMap<>();
        params.put("token", mSh.getUserToken());
        params.put("id", id);
        params.put("type", opt);
        RequestMaker.doPost(params, "/app/vote/add", this, new JsonCallback<BaseResponse<String>>() {
            @Override
            public void onSuccess(Response<BaseResponse<String>> response) {
                BaseResponse<String> base = response.body();
                if (base.getStatus().equals("200")) {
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

            @Override
            public void onCacheSuccess(Response<BaseResponse<String>> response) {
                super.onCacheSuccess(response);
                onSuccess(response);
            }

        });
    }

    /**
     * Count request sends an empty map, so unlike the other methods it carries no token.
     */
    @Override
    public void reqMainTJ() {
        Map<String, String> params = new HashMap<>();
        RequestMaker.doPost(params, "/app/count/first-page-count", this, new JsonCallback<BaseResponse<TJEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<TJEntity>> response) {
                BaseResponse<TJEntity> base = response.body();
                if (base.getStatus().equals("200")) {
                    TJEntity user = base.getData();
                    getView().getTJCount(0, user);
                } else {
                    getView().getTJCount(1, null);
                }
            }

            @Override
            public void onError(Response<BaseResponse<TJEntity>> response) {
                super.onError(response);
                getView().getTJCount(1, null);
            }

            @Override
            public void onCacheSuccess(Response<BaseResponse<TJEntity>> response) {
                super.onCacheSuccess(response);
                onSuccess(response);
            }

        });
    }

    /**
     * state is not sent to the server; it is echoed back in every getHB call so the view can match
     * the reply to its request. This callback does not override onCacheSuccess, so cached replies
     * get only JsonCallback's own handling.
     */
    @Override
    public void reqHB(int state) {
        Map<String, String> params = new HashMap<>();
        params.put("token", mSh.getUserToken());
        RequestMaker.doPost(params, "/v2/index/market-status", this, new JsonCallback<BaseResponse<HBEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<HBEntity>> response) {
                BaseResponse<HBEntity> base = response.body();
                if (base.getStatus().equals("200")) {
                    HBEntity user = base.getData();
                    getView().getHB(0, user, state);
                } else {
                    getView().getHB(1, null, state);
                }
            }

            @Override
            public void onError(Response<BaseResponse<HBEntity>> response) {
                super.onError(response);
                getView().getHB(1, null, state);
            }

        });
    }

    /**
     * Sends only the code, with no token, to an absolute URL through doCoolAnswerPost instead of a
     * relative path through doPost.
     */
    @Override
    public void reqChaiHB(String code) {
        Map<String, String> params = new HashMap<>();
        params.put("code", code);
        RequestMaker.doCoolAnswerPost(params, "https://api-market.shop.example/invitation/spring-package/red-package", this, new JsonCallback<BaseResponse<FindPwdEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<FindPwdEntity>> response) {
                BaseResponse<FindPwdEntity> base = response.body();
                if (base.getStatus().equals("200")) {
                    getView().getChaiHB(0);
                } else {
                    // The view is notified of failure before the server message, if non-empty, is
                    // shown as a toast; transport errors show no toast.
                    getView().getChaiHB(1);
                    if(!StringUtil.isNullOrEmpty(base.message)){
                        new ToastUtil(App.getMContext(), base.message).show();
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponse<FindPwdEntity>> response) {
                super.onError(response);
                getView().getChaiHB(1);
            }

        });
    }

    @Override
    public void reqMyInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("token", mSh.getUserToken());
        RequestMaker.doPost(params, "/app/user/my-home", this, new JsonCallback<BaseResponse<MyInfoEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<MyInfoEntity>> response) {
                BaseResponse<MyInfoEntity> base = response.body();
                if (base.getStatus().equals("200")) {
                    MyInfoEntity user = base.getData();
                    // A 200 reply with null data reports 1, the same code as a failed request.
                    if(user != null){
                        getView().getMyInfo(0, user);
                    } else {
                        getView().getMyInfo(1, null);
                    }
                } else {
                    getView().getMyInfo(1, null);
                }
            }

            @Override
            public void onError(Response<BaseResponse<MyInfoEntity>> response) {
                super.onError(response);
                getView().getMyInfo(1, null);
            }

            @Override
            public void onCacheSuccess(Response<BaseResponse<MyInfoEntity>> response) {
                super.onCacheSuccess(response);
                onSuccess(response);
            }

        });
    }


}
