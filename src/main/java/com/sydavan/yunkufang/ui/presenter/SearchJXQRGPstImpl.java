/*
 * Loads local search history from HistoryJxqrgDataBaseInfo and trims it before display. Also runs
 * a paged name search against the server, whose reply is reduced to code 0 (results), 2 (empty) or
 * 1 (error) and passed to the view along with the caller's isMore flag. The request map carries
 * page, count and name only.
 */
package com.sydavan.yunkufang.ui.presenter;

import android.content.Context;

import com.sydavan.yunkufang.framwork.database.jxqrg.HistoryEntity;
import com.sydavan.yunkufang.framwork.database.jxqrg.HistoryJxqrgDataBaseInfo;
import com.sydavan.yunkufang.framwork.mvp.BasePresenter;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.modle.entity.RGEntity;
import com.sydavan.yunkufang.network.BaseResponse;
import com.sydavan.yunkufang.network.JsonCallback;
import com.sydavan.yunkufang.network.RequestMaker;
import com.sydavan.yunkufang.ui.contract.SearchJXQRGContract;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * description: 入股搜索
 */

public class SearchJXQRGPstImpl extends BasePresenter<SearchJXQRGContract.SearchJXQRGView> implements SearchJXQRGContract.SearchJXQRGPresenter {

    /**
     * Holds the database helper obtained in getSearchHistoryData and is reassigned on each call.
     */
    HistoryJxqrgDataBaseInfo historyCxscDataBaseInfo;

    SharePrefHelper mSh = SharePrefHelper.getInstance();


    @Override
    public void getSearchHistoryData(Context context) {
        historyCxscDataBaseInfo = HistoryJxqrgDataBaseInfo.getInstance(context);
        List<HistoryEntity> chazhaolist = historyCxscDataBaseInfo.queryEntit();
        // Trimming applies only above six entries and then keeps indexes 0 to 5, so at most six
        // entries are shown. subList returns a view backed by
        // the queried list, not a copy.
        if (chazhaolist.size() > 6) {
            getView().czSearchHistoryData(chazhaolist.subList(0, 6));
        } else {
            getView().czSearchHistoryData(chazhaolist);
        }

    }

    @Override
    public void getSearchFXData(int page, int count, String name, final boolean isMore) {
        Map<String, String> map = new HashMap<>();
        // Numbers are turned into strings by concatenation: page 3 becomes "3".
        map.put("page", "" + page);
        map.put("count", "" + count);
        map.put("name", name);
        RequestMaker.doCoolAnswerPost(map, "https://api.example/shop/innovate-project/project-search-sale-list", this, new JsonCallback<BaseResponse<RGEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<RGEntity>> response) {
                BaseResponse<RGEntity> base = response.body();
                if (base.getStatus().equals("200")) {
                    RGEntity cx = base.getData();
                    // Code 2 covers both a missing data object and an empty or null list. Code 1
                    // is reserved for non-200 status and request errors.
                    if (cx != null) {
                        if (cx.list != null && cx.list.size() > 0) {
                            getView().czSearchFXData(0, cx, isMore);
                        } else {
                            getView().czSearchFXData(2, null, isMore);
                        }
                    } else {
                        getView().czSearchFXData(2, null, isMore);
                    }
                } else {
                    getView().czSearchFXData(1, null, isMore);
                }
            }

            @Override
            public void onError(Response<BaseResponse<RGEntity>> response) {
                super.onError(response);
                getView().czSearchFXData(1, null, isMore);
            }
        });

    }

}
