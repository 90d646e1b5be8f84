/*
 * Loads the data behind the home screen. This covers a paged shop list, a banner, and several
 * token-bearing status and action requests, each posted through RequestMaker with a form map and a
 * JsonCallback that unwraps BaseResponse. Every reply reaches the view as a numeric flag plus
 * data: 0 when the status string equals "200", 1 on any other status or a transport error, with
 * null data on failure. Token-bearing requests read the token from the shared SharePrefHelper when
 * each request is built, so a new token applies to the next call. Some failure paths also toast
 * the server message.
 */
package com.sydavan.yunkufang.ui.presenter;

import android.widget.Toast;

import com.sydavan.yunkufang.App;
import com.sydavan.yunkufang.framwork.mvp.BasePresenter;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.framwork.utils.StringUtil;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.modle.entity.FindPwdEntity;
import com.sydavan.yunkufang.modle.entity.HBEntity;
import com.sydavan.yunkufang.modle.entity.NewBannerEntity;
import com.sydavan.yunkufang.modle.entity.NewShopEntity;
import com.sydavan.yunkufang.modle.entity.StatusEntity;
import com.sydavan.yunkufang.network.BaseResponse;
import com.sydavan.yunkufang.network.JsonCallback;
import com.sydavan.yunkufang.network.RequestMaker;
import com.sydavan.yunkufang.ui.contract.HomeFragmentContract;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class HomeFragmentPstImpl extends BasePresenter<HomeFragmentContract.HomeFragmentView> implements HomeFragmentContract.HomeFragmentPresenter {
    /**
     * One shared preferences helper, asked for the user token each time a request map is built
     * rather than caching the token here.
     */
    private SharePrefHelper mSh=SharePrefHelper.getInstance();
    /**
     * Posts page and count as decimal strings, e.g. page 2 and count 10 become "2" and "10". The
     * more flag is never sent; it is only passed back to getShopList so the view knows which kind
     * of load finished.
     */
    @Override
    public void reqShopList(final int page, final int count, final boolean more) {
        Map<String,String> map=new HashMap<>();
        map.put("page",""+page);
        map.put("count",""+count);
        RequestMaker.doPost(map, "/v2/index/store-list", this, new JsonCallback<BaseResponse<NewShopEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<NewShopEntity>> response) {
                BaseResponse<NewShopEntity> bean=response.body();
                // Status is compared as text, so only the exact string "200" counts as success;
                // any other value yields flag 1 with null data.
                if(bean.getStatus().equals("200")) {
                    NewShopEntity user = bean.getData();
                    getView().getShopList(0,user,more);
                }
                else{
                    getView().getShopList(1,null,more);
                }

            }

            @Override
            public void onError(Response<BaseResponse<NewShopEntity>> response) {
                super.onError(response);

                // Only the shop list shows a long network-warning toast on a transport failure;
                // the other requests in this class report errors through the view callback alone.
                Toast.makeText(App.getMContext(),"当前网络差",Toast.LENGTH_LONG).show();
                getView().getShopList(1,null,more);
            }

            // A cached response is routed through onSuccess, so cached and network bodies pass the
            // same status check and reach getShopList the same way.
            @Override
            public void onCacheSuccess(Response<BaseResponse<NewShopEntity>> response) {
                super.onCacheSuccess(response);
                onSuccess(response);
            }
        });
    }

    /**
     * Sends an empty form map, so no token is involved. As with the shop list, cached bodies are
     * handed to onSuccess.
     */
    @Override
    public void reqBanner() {
        Map<String,String> map=new HashMap<>();
        RequestMaker.doPost(map, "/v2/index/banner", this, new JsonCallback<BaseResponse<NewBannerEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<NewBannerEntity>> response) {
                BaseResponse<NewBannerEntity> bean=response.body();
                if(bean.getStatus().equals("200"))
                {

                    NewBannerEntity user=bean.getData();
                    getView().getBanner(0,user);
                }
                else{
                    getView().getBanner(1,null);
                }

            }

            @Override
            public void onError(Response<BaseResponse<NewBannerEntity>> response) {
                super.onError(response);
                getView().getBanner(1,null);
            }

            @Override
            public void onCacheSuccess(Response<BaseResponse<NewBannerEntity>> response) {
                super.onCacheSuccess(response);
                onSuccess(response);
            }
        });
    }

    /**
     * Sends only the stored token. State is never posted; it is echoed to getHB unchanged on
     * success, non-200 status and transport error alike.
     */
    @Override
    public void reqHB(final int state) {
        Map<String,String> map=new HashMap<>();
        map.put("token",mSh.getUserToken());
        RequestMaker.doPost(map, "/v2/index/market-status", this, new JsonCallback<BaseResponse<HBEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<HBEntity>> response) {
                BaseResponse<HBEntity> bean=response.body();
                if(bean.getStatus().equals("200"))
                {
                    HBEntity user=bean.getData();
                    getView().getHB(0,user,state);
                }
                else{
                    getView().getHB(1,null,state);
                }

            }

            @Override
            public void onError(Response<BaseResponse<HBEntity>> response) {
                super.onError(response);
                getView().getHB(1,null,state);
            }
        });
    }

    /**
     * The type argument is posted under the key "code". The view receives only the flag, never the
     * parsed body.
     */
    @Override
    public void reqChaiHB(String type) {
        Map<String,String> map=new HashMap<>();
        map.put("code",type);
        RequestMaker.doCoolAnswerPost(map, "https://api-market.service.example/invitation/spring-package/red-package", this, new JsonCallback<BaseResponse<FindPwdEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<FindPwdEntity>> response) {
                BaseResponse<FindPwdEntity> bean=response.body();
                if(bean.getStatus().equals("200"))
                {
                    getView().getChaiHB(0);
                }
                else{

                    getView().getChaiHB(1);
                    // On a non-200 status the view is told of the failure first, then the server
                    // message is toasted only when it is non-empty.
                    if (!StringUtil.isNullOrEmpty(bean.message))
                        new ToastUtil(App.getMContext(),bean.message).show();
                }

            }

            @Override
            public void onError(Response<BaseResponse<FindPwdEntity>> response) {
                super.onError(response);
                getView().getChaiHB(1);
            }
        });
    }

    /**
     * Posts the stored token and reports through getMyInfo, toasting a non-empty server message on
     * a non-200 status.
     */
    @Override
    public void reqMyInfo() {
        Map<String,String> map=new HashMap<>();
        map.put("token",mSh.getUserToken());
        RequestMaker.doPost(map, "/app/store/check-settle", this, new JsonCallback<BaseResponse<StatusEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<StatusEntity>> response) {
                BaseResponse<StatusEntity> bean=response.body();
                if(bean.getStatus().equals("200"))
                {

                    StatusEntity user=bean.getData();
                    // A 200 status with null data is still reported as flag 1, so getMyInfo never
                    // receives flag 0 with a null entity.
                    if(user!=null)
                    getView().getMyInfo(0,user);
                    else{

                        getView().getMyInfo(1,null);
                    }

                }
                else{
                    getView().getMyInfo(1,null);
                    if (!StringUtil.isNullOrEmpty(bean.message))
                    new ToastUtil(App.getMContext(),bean.message).show();
                }

            }

            @Override
            public void onError(Response<BaseResponse<StatusEntity>> response) {
                super.onError(response);
                getView().getMyInfo(1,null);
            }
        });
    }

    /**
     * Sends both the token and the given channel. The reply reaches getChanlRes with the same 0/1
     * flags and conditional message toast used by reqMyInfo.
     */
    @Override
    public void reqChanl(String type) {
        Map<String,String> map=new HashMap<>();
        map.put("token",mSh.getUserToken());
        map.put("channel",type);
        RequestMaker.doCoolAnswerPost(map, "https://api-market.service.example/invitation/click/daily-click", this, new JsonCallback<BaseResponse<StatusEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<StatusEntity>> response) {
                BaseResponse<StatusEntity> bean=response.body();
                if(bean.getStatus().equals("200"))
                {
                    StatusEntity user=bean.getData();
                    getView().getChanlRes(0,user);
                }
                else{
                    getView().getChanlRes(1,null);
                    if (!StringUtil.isNullOrEmpty(bean.message))
                        new ToastUtil(App.getMContext(),bean.message).show();
                }

            }

            @Override
            public void onError(Response<BaseResponse<StatusEntity>> response) {
                super.onError(response);
                getView().getChanlRes(1,null);
            }
        });
    }
}
