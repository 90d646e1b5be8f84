/*
 * General search screen: loads saved search history from the local database, fetches entries for a
 * category, sends votes and requests a paged list of stores. Each network method packs its
 * arguments into a string map and posts it through RequestMaker with this presenter attached. It
 * answers the view with 0 for success and 1 for failure, and the store search also uses 2 for an
 * empty page.
 */
package com.sydavan.yunkufang.ui.presenter;

import android.content.Context;
import android.util.Log;

import com.sydavan.yunkufang.App;
import com.sydavan.yunkufang.framwork.database.HistoryDataBaseInfo;
import com.sydavan.yunkufang.framwork.database.HistoryEntity;
import com.sydavan.yunkufang.framwork.mvp.BasePresenter;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.modle.entity.FXEntity;
import com.sydavan.yunkufang.modle.entity.ShopEntity;
import com.sydavan.yunkufang.network.BaseResponse;
import com.sydavan.yunkufang.network.JsonCallback;
import com.sydavan.yunkufang.network.RequestMaker;
import com.sydavan.yunkufang.ui.contract.SearchContract;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchPstImpl extends BasePresenter<SearchContract.SearchView> implements SearchContract.SearchPresenter {
    /**
     * Singleton shared with the other presenters. The token is read from it when each request is
     * built.
     */
    SharePrefHelper mSh = SharePrefHelper.getInstance();
     /**
      * Set only inside getSearchHistoryData, from getInstance, on every call.
      */
     HistoryDataBaseInfo historyDataBaseInfo;

    /**
     * Reads the history synchronously and passes the list to the view as returned.
     */
    @Override
    public void getSearchHistoryData(Context context) {
        historyDataBaseInfo = HistoryDataBaseInfo.getInstance(context);
        List<HistoryEntity> historyEntities = historyDataBaseInfo.queryEntit();
        getView().czSearchHistoryData(historyEntities);
    }

    /**
     * Sends category_id with the token. The view gets 0 with the list only when a 200 reply holds
     * at least one item. An empty list, a non-200 status or a transport error gives 1 with null.
     */
    @Override
    public void getSearchFXData(String category_id){
        Map<String, String> maps = new HashMap<>();
        maps.put("token", mSh.getUserToken());
        maps.put("category_id", category_id);
        RequestMaker.doPost(maps, "/app/rest/searchfind",this, new JsonCallback<BaseResponse<List<FXEntity>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<List<FXEntity>>> response) {
                BaseResponse<List<FXEntity>> userBaseResponse = response.body();
                if(userBaseResponse.getStatus().equals("200")) {
                    List<FXEntity> fxEntity = userBaseResponse.getData();
                    if (fxEntity != null){
                       if (fxEntity!=null && fxEntity.size()>0){
                           getView().czSearchFXData(0, fxEntity);
                       }else {
                           getView().czSearchFXData(1, null);
                       }
                    }

                }else {
                    getView().czSearchFXData(1, null);
                }
            }

            @Override
            public void onError(Response<BaseResponse<List<FXEntity>>> response) {
                super.onError(response);

                getView().czSearchFXData(1, null);
            }
        });
    }

    /**
     * id and type are sent unchanged, and the view receives only a code. On any failure a fixed
     * toast is shown first through the application context, then code 1 is sent.
     */
    @Override
    public void vote(String id, String type){
        Map<String, String> maps = new HashMap<>();
        maps.put("token", mSh.getUserToken());
        maps.put("id", id);
        maps.put("type", type);

        RequestMaker.doPost(maps, "/app/vote/add",this, new JsonCallback<BaseResponse<String>>() {
            @Override
            public void onSuccess(Response<BaseResponse<String>> response) {
                BaseResponse<String> userBaseResponse = response.body();
                if(userBaseResponse.getStatus().equals("200")) {
                    getView().voteCallback(0);

                }else {
                    ToastUtil toastUtil = new ToastUtil(App.getMContext(),"点赞失败");
                    toastUtil.show();
                    getView().voteCallback(1);

                }
            }

            @Override
            public void onError(Response<BaseResponse<String>> response) {
                super.onError(response);
                ToastUtil toastUtil = new ToastUtil(App.getMContext(),"点赞失败");
                toastUtil.show();
                getView().voteCallback(1);
            }
        });
    }

    /**
     * Here the token comes in as an argument instead of from mSh. Numbers become strings by
     * concatenation: type 3, page 2 and count 10 are sent as "3", "2" and "10". isMore is captured
     * by the callback and handed back with every outcome.
     */
    @Override
    public void getDataInfo(String token, String lng, String lat, int type, String range, String city, String search, int page, int count, boolean isMore) {
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("lng", lng);
        map.put("lat", lat);
        map.put("type", type +"");
        map.put("range", range);
        map.put("city", city);
        map.put("search", search);
        map.put("page", page +"");
        map.put("count", count +"");
        RequestMaker.doPost(map, "/app/search/store",this, new JsonCallback<BaseResponse<ShopEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ShopEntity>> response) {
                // Logs the whole reply body at error level before the status is checked.
                Log.e("aaa", response.body().toString());
                BaseResponse<ShopEntity> userBaseResponse = response.body();
                // Code 0 needs status "200" and a non-empty list. A 200 reply with missing data or
                // an empty list gives 2, and any other status gives 1.
                if(userBaseResponse.getStatus().equals("200")) {
                    ShopEntity mainEntity = userBaseResponse.getData();
                    if (mainEntity!= null){
                        if (mainEntity.list!=null&& mainEntity.list.size()>0){
                            getView().updataShopList(0, mainEntity,isMore);
                        }else {
                            getView().updataShopList(2, null,isMore);
                        }
                    }else {
                        getView().updataShopList(2, null,isMore);
                    }

                }else {
                    getView().updataShopList(1, null,isMore);
                }
            }

            @Override
            public void onError(Response<BaseResponse<ShopEntity>> response) {
                // Base handling runs first, then failure code 1 with the caller's isMore.
                super.onError(response);
                getView().updataShopList(1, null,isMore);
            }
        });
    }

}
