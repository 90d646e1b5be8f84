/*
 * Feeds a search screen from three places: a local history table, a list of strings built in
 * memory, and two server calls. The server calls go through RequestMaker.doPost on relative paths:
 * one pages companies by keyword, the other casts a vote by id and type. Server outcomes reach the
 * view as 0 for success and 1 otherwise, and the paged call echoes isMore back unchanged. Only the
 * vote call raises a toast on failure; the list call reports failures through its callback alone.
 */
package com.sydavan.yunkufang.ui.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.sydavan.yunkufang.App;
import com.sydavan.yunkufang.framwork.database.gx.HistoryDataBaseInfo;
import com.sydavan.yunkufang.framwork.database.gx.HistoryEntity;
import com.sydavan.yunkufang.framwork.mvp.BasePresenter;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.modle.entity.GxComEntity;
import com.sydavan.yunkufang.modle.entity.WZEntity;
import com.sydavan.yunkufang.network.BaseResponse;
import com.sydavan.yunkufang.network.JsonCallback;
import com.sydavan.yunkufang.network.RequestMaker;
import com.sydavan.yunkufang.ui.contract.SearchGxContract;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchGxPstImpl extends BasePresenter<SearchGxContract.SearchGxView> implements SearchGxContract.SearchGxPresenter{

    HistoryDataBaseInfo historyDataBaseInfo;

    SharePrefHelper mSh = SharePrefHelper.getInstance();


    /**
     * Reads the gx history table through a helper fetched on each call and passes the whole list
     * to the view as returned.
     */
    @Override
    public void getSearchHistoryData(Context context) {
        historyDataBaseInfo= HistoryDataBaseInfo.getInstance(context);
        List<HistoryEntity> chazhaolist = historyDataBaseInfo.queryEntit();
        getView().czSearchHistoryData(chazhaolist);
    }

    @Override
    public void getSearchFXData() {
        List<String> FXSC = new ArrayList<>();
        for(int i = 0;i<9;i++){
            if(i ==1){
                FXSC.add("我是第"+i+"个的时");
            }
            FXSC.add("我是第"+i+"个");
        }
        getView().czSearchFXData(FXSC);
    }

    /**
     * page and count arrive already as strings and are sent as they are. An empty or null list on
     * status "200" is reported as code 1, the same code as a server or network failure, so the
     * view cannot tell no matches from an error.
     */
    @Override
    public void reqGxComList(String page, String count, String keyword,final  boolean isMore) {
        Map<String, String> map = new HashMap<>();
        map.put("token",mSh.getUserToken());
        map.put("page",page);
        map.put("count",count);
        map.put("keyword",keyword);
        // The company list answers WZEntity{list}, as the company screens read it; its rows carry
        // the fields of GxComEntity.
        RequestMaker.doPost(map, "/app/rest/credcomp/", this, new JsonCallback<BaseResponse<WZEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<WZEntity>> response) {
                BaseResponse<WZEntity> base = response.body();
                if (base.getStatus().equals("200")) {
                    List<GxComEntity> user = base.getData() == null || base.getData().list == null ? null
                            : JSON.parseArray(JSON.toJSONString(base.getData().list), GxComEntity.class);
                    if(user != null && user.size()>0){
                        getView().getGxComList(0,user,isMore);
                    }else {
                        getView().getGxComList(1,null,isMore);
                    }
                } else {
                    getView().getGxComList(1,null,isMore);
                }
            }

            @Override
            public void onError(Response<BaseResponse<WZEntity>> response) {
                super.onError(response);
                getView().getGxComList(1,null,isMore);
            }
        });

    }

    /**
     * Only a code reaches the view, with no data: 0 on status "200" and 1 otherwise.
     */
    @Override
    public void reqGxVote(String id, String type) {
        Map<String, String> map = new HashMap<>();
        map.put("token",mSh.getUserToken());
        map.put("id",id);
        map.put("type",type);
        RequestMaker.doPost(map, "/app/vote/add", this, new JsonCallback< BaseResponse<String>>() {
            @Override
            public void onSuccess(Response<BaseResponse<String>> response) {
                BaseResponse<String> base = response.body();
                if (base.getStatus().equals("200")) {
                    getView().getGxVoteCode(0);
                } else {
                    // The same fixed toast text is shown for both a non-200 reply and a transport
                    // error, always before the view callback.
                    new ToastUtil(App.getMContext(),"点赞失败").show();
                    getView().getGxVoteCode(1);
                }
            }

            @Override
            public void onError(Response<BaseResponse<String>> response) {
                super.onError(response);
                new ToastUtil(App.getMContext(),"点赞失败").show();
                getView().getGxVoteCode(1);
            }
        });
    }

}
