/*
 * Supplies a question-and-answer forum screen with three data sources. A paged thread list and a
 * keyword search are both posted to full forum URLs through doCoolAnswerPost, and a search history
 * is read from a local database. Both network calls report through the same getCoolAskList view
 * method, with 0 and the data or 1 and null, echo isMore, and send cached replies through
 * onSuccess. Only the list call also reports the raw server status through netCode. The history
 * database handle is fetched on each getSearchHistoryData call and kept in a field.
 */
package com.sydavan.yunkufang.ui.presenter;

import android.content.Context;

import com.sydavan.yunkufang.framwork.database.cool.HistoryDataBaseInfo;
import com.sydavan.yunkufang.framwork.database.cool.HistoryEntity;
import com.sydavan.yunkufang.framwork.mvp.BasePresenter;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.modle.entity.CoolAskEntity;
import com.sydavan.yunkufang.network.BaseResponse;
import com.sydavan.yunkufang.network.JsonCallback;
import com.sydavan.yunkufang.network.RequestMaker;
import com.sydavan.yunkufang.ui.contract.StudyCoolAskCoolAnswerContract;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StudyCoolAskCoolAnswerImpl extends BasePresenter<StudyCoolAskCoolAnswerContract.StudyView> implements
        StudyCoolAskCoolAnswerContract.StudyPresenter {
    SharePrefHelper mSh = SharePrefHelper.getInstance();
    /**
     * Set by getSearchHistoryData and null until then; the network methods never use it.
     */
    private HistoryDataBaseInfo historyDataBaseInfo;

    /**
     * 酷问酷答
     * @param page
     * @param count
     */
    @Override
    public void reqCoolAskList(String page, String count, boolean isMore) {
        Map<String, String> map = new HashMap<>();
        map.put("page",page);
        map.put("count",count);
        map.put("token",mSh.getUserToken());
        // A full URL and doCoolAnswerPost are used here instead of a relative path with doPost;
        // page and count are already strings and go through unchanged.
        RequestMaker.doCoolAnswerPost(map, "https://api-forum.example/answer/forum-threads/list", this, new JsonCallback<BaseResponse<CoolAskEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<CoolAskEntity>> response) {
                BaseResponse<CoolAskEntity> baseResponse = response.body();
                // netCode receives the status before the branch, so the view sees it for every
                // reply that reaches onSuccess, including non-200 and cached ones.
                getView().netCode(baseResponse.getStatus());
                if (baseResponse.getStatus().equals("200")) {
                    CoolAskEntity user = baseResponse.getData();
                    getView().getCoolAskList(0, user, isMore);
                }else{
                    getView().getCoolAskList(1, null, isMore);
                }
            }

            @Override
            public void onError(Response<BaseResponse<CoolAskEntity>> response) {
                super.onError(response);
                getView().getCoolAskList(1, null, isMore);
            }

            @Override
            public void onCacheSuccess(Response<BaseResponse<CoolAskEntity>> response) {
                super.onCacheSuccess(response);
                // Cached replies run the whole success path, including the netCode report.
                onSuccess(response);
            }
        });
    }


    @Override
    public void getSearchHistoryData(Context context) {
        // The instance is looked up with the given context and the query returns its list
        // directly, so the view gets the history on the calling thread.
        historyDataBaseInfo = HistoryDataBaseInfo.getInstance(context);
        List<HistoryEntity> list = historyDataBaseInfo.queryEntit();
        getView().czSearchHistoryData(list);
    }

    @Override
    public void getSearchList(String keyword, String page, String count, boolean isMore) {

        // The keyword search uses the same reply type and view callback as the list, so the
        // callback alone does not tell the two apart; unlike the list, it reports no netCode.
        Map<String, String> map = new HashMap<>();
        map.put("keyword", keyword);
        map.put("page", page);
        map.put("count", count);
        map.put("token",mSh.getUserToken());
        RequestMaker.doCoolAnswerPost(map, "https://api-forum.example/answer/forum-threads/search", this, new JsonCallback<BaseResponse<CoolAskEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<CoolAskEntity>> response) {
                BaseResponse<CoolAskEntity> baseResponse = response.body();
                if (baseResponse.getStatus().equals("200")) {
                    CoolAskEntity user = baseResponse.getData();
                    getView().getCoolAskList(0, user, isMore);
                }else{
                    getView().getCoolAskList(1, null, isMore);
                }
            }

            @Override
            public void onError(Response<BaseResponse<CoolAskEntity>> response) {
                super.onError(response);
                getView().getCoolAskList(1, null, isMore);
            }

            @Override
            public void onCacheSuccess(Response<BaseResponse<CoolAskEntity>> response) {
                super.onCacheSuccess(response);
                onSuccess(response);
            }
        });
    }


}
