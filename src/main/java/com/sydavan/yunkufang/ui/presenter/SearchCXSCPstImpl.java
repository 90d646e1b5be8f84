/*
 * Backs a search screen with two sources: a local history list from HistoryCxscDataBaseInfo and a
 * paged server search by name. The server reply is reduced to a code: 0 when results are present,
 * 2 when the server answered but nothing was found, and 1 on error. The caller's isMore flag is
 * always echoed back unchanged, so the view can decide how to apply the page.
 */
package com.sydavan.yunkufang.ui.presenter;

import android.content.Context;

import com.sydavan.yunkufang.framwork.database.cxsc.HistoryCxscDataBaseInfo;
import com.sydavan.yunkufang.framwork.database.cxsc.HistoryEntity;
import com.sydavan.yunkufang.framwork.mvp.BasePresenter;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.modle.entity.CXEntity;
import com.sydavan.yunkufang.network.BaseResponse;
import com.sydavan.yunkufang.network.JsonCallback;
import com.sydavan.yunkufang.network.RequestMaker;
import com.sydavan.yunkufang.ui.contract.SearchCXSCContract;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchCXSCPstImpl extends BasePresenter<SearchCXSCContract.SearchCXSCView> implements SearchCXSCContract.SearchCXSCPresenter{

    HistoryCxscDataBaseInfo historyCxscDataBaseInfo;

    SharePrefHelper mSh = SharePrefHelper.getInstance();


    /**
     * The database helper is fetched again on every call and stored in the field. The queried list
     * goes to the view in full, with no trimming.
     */
    @Override
    public void getSearchHistoryData(Context context) {
        historyCxscDataBaseInfo= HistoryCxscDataBaseInfo.getInstance(context);
        List<HistoryEntity> chazhaolist = historyCxscDataBaseInfo.queryEntit();
        getView().czSearchHistoryData(chazhaolist);
    }

    @Override
    public void getSearchFXData(int page, int count, String name,final boolean isMore) {
        Map<String, String> map = new HashMap<>();
        map.put("page","" +page);
        map.put("token",mSh.getUserToken());
        map.put("count","" +count);
        map.put("name",name);
        RequestMaker.doCoolAnswerPost(map, "https://api.example/shop/innovate-project/project-search-list", this, new JsonCallback<BaseResponse<CXEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<CXEntity>> response) {
                BaseResponse<CXEntity> base = response.body();
                if(base.getStatus().equals("200")){
                    CXEntity cx = base.getData();
                    // A null data object and a null or empty list both map to code 2 with null, so
                    // the view never receives a CXEntity whose list is empty.
                    if(cx != null){
                        if(cx.list != null && cx.list.size()>0){
                            getView().czSearchFXData(0,cx,isMore);
                        }else {
                            getView().czSearchFXData(2,null,isMore);
                        }
                    }else {
                        getView().czSearchFXData(2,null,isMore);
                    }
                }else {
                    getView().czSearchFXData(1,null,isMore);
                }
            }

            @Override
            public void onError(Response<BaseResponse<CXEntity>> response) {
                super.onError(response);
                getView().czSearchFXData(1,null,isMore);
            }
        });

    }

}
