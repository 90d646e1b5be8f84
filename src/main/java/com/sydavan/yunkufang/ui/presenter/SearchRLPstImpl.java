/*
 * Store search screen: reads saved history from its own local table, builds a list of suggestion
 * strings in memory, sends votes and runs a paged store search. The network methods post a string
 * map through RequestMaker with this presenter attached. They report to the view with 0 for
 * success and 1 for failure.
 */
package com.sydavan.yunkufang.ui.presenter;

import android.content.Context;
import android.util.Log;

import com.sydavan.yunkufang.App;
import com.sydavan.yunkufang.framwork.database.rl.HistoryDataBaseInfo;
import com.sydavan.yunkufang.framwork.database.rl.HistoryEntity;
import com.sydavan.yunkufang.framwork.mvp.BasePresenter;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.modle.entity.ShopEntity;
import com.sydavan.yunkufang.network.BaseResponse;
import com.sydavan.yunkufang.network.JsonCallback;
import com.sydavan.yunkufang.network.RequestMaker;
import com.sydavan.yunkufang.ui.contract.SearchRLContract;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchRLPstImpl extends BasePresenter<SearchRLContract.SearchRLView> implements SearchRLContract.SearchRLPresenter {
    SharePrefHelper mSh = SharePrefHelper.getInstance();
     /**
      * Uses the history classes from the rl package, so it reads a different table from the
      * general search presenter. It is reassigned on each history request.
      */
     HistoryDataBaseInfo historyDataBaseInfo;

    /**
     * Queries synchronously and forwards the list as returned.
     */
    @Override
    public void getSearchHistoryData(Context context) {
        historyDataBaseInfo = HistoryDataBaseInfo.getInstance(context);
        List<HistoryEntity> historyEntities = historyDataBaseInfo.queryEntit();
        getView().czSearchHistoryData(historyEntities);
    }

    /**
     * No request is made. The loop runs for i from 0 to 8 and adds one extra entry before the
     * usual one when i is 1, so the view receives ten strings.
     */
    @Override
    public void getSearchFXData(){
        List<String> fxList = new ArrayList<>();
        for (int i = 0;i<9;i++){
            if (i == 1){
                fxList.add("我是第"+i+"个的时");
            }
            fxList.add("我是第"+i+"个");
        }
        getView().czSearchFXData(fxList);
    }

    /**
     * Sends id, type and token. On a non-200 status or a transport error, a fixed toast appears
     * before voteCallback(1). On success only voteCallback(0) is sent.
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
     * Sends the same fields to the same path as the store search in SearchPstImpl. Here every case
     * other than a non-empty list gives code 1. For example, a 200 reply whose list is empty
     * produces getSearchData(1, null, isMore).
     */
    @Override
    public void reqSearchRl(String token, String lng, String lat, int type, String range, String city, String search, int page, int count, boolean isMore) {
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
                // The full body is logged at error level on every reply, before the status check.
                Log.e("aaa", response.body().toString());
                BaseResponse<ShopEntity> userBaseResponse = response.body();
                if(userBaseResponse.getStatus().equals("200")) {
                    ShopEntity mainEntity = userBaseResponse.getData();
                    if (mainEntity!= null){
                        if (mainEntity.list!=null&& mainEntity.list.size()>0){
                            getView().getSearchData(0, mainEntity,isMore);
                        }else {
                            getView().getSearchData(1, null,isMore);
                        }
                    }else {
                        getView().getSearchData(1, null,isMore);
                    }

                }else {
                    getView().getSearchData(1, null,isMore);
                }
            }

            @Override
            public void onError(Response<BaseResponse<ShopEntity>> response) {
                super.onError(response);
                getView().getSearchData(1, null,isMore);
            }
        });
    }

}
