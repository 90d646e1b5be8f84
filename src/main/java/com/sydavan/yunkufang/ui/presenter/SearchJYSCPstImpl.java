/*
 * Provides search history from HistoryjyscDataBaseInfo and a paged name search on the server that
 * also carries the user token. The reply is reduced to code 0, 2 or 1 and sent to the view with
 * the caller's isMore flag. On a non-200 reply that carries a message, that message is shown as a
 * toast before the view hears of the failure.
 */
package com.sydavan.yunkufang.ui.presenter;

import android.content.Context;

import com.sydavan.yunkufang.App;
import com.sydavan.yunkufang.framwork.database.jysc.HistoryEntity;
import com.sydavan.yunkufang.framwork.database.jysc.HistoryjyscDataBaseInfo;
import com.sydavan.yunkufang.framwork.mvp.BasePresenter;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.framwork.utils.StringUtil;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.modle.entity.JYSCEntity;
import com.sydavan.yunkufang.network.BaseResponse;
import com.sydavan.yunkufang.network.JsonCallback;
import com.sydavan.yunkufang.network.RequestMaker;
import com.sydavan.yunkufang.ui.contract.SearchJYSCContract;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * description: 经营搜索
 */

public class SearchJYSCPstImpl extends BasePresenter<SearchJYSCContract.SearchJYSCView> implements SearchJYSCContract.SearchJYSCPresenter {

    /**
     * Reassigned from the singleton accessor each time history is requested, and read only inside
     * that method.
     */
    HistoryjyscDataBaseInfo historyCxscDataBaseInfo;

    SharePrefHelper mSh = SharePrefHelper.getInstance();


    /**
     * The queried history list is handed to the view whole, with no limit on its length.
     */
    @Override
    public void getSearchHistoryData(Context context) {
        historyCxscDataBaseInfo = HistoryjyscDataBaseInfo.getInstance(context);
        List<HistoryEntity> chazhaolist = historyCxscDataBaseInfo.queryEntit();
        getView().czSearchHistoryData(chazhaolist);
    }

    /**
     * page and count are stringified by concatenation, so page 1 and count 20 are sent as "1" and
     * "20".
     */
    @Override
    public void getSearchFXData(int page, int count, String name, final boolean isMore) {
        Map<String, String> map = new HashMap<>();
        map.put("page", "" + page);
        map.put("count", "" + count);
        map.put("name", name);
        map.put("token", mSh.getUserToken());
        RequestMaker.doCoolAnswerPost(map, "https://api.example/shop/innovate-sale/innovate-sale-info-search-list", this, new JsonCallback<BaseResponse<JYSCEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<JYSCEntity>> response) {
                BaseResponse<JYSCEntity> base = response.body();
                if (base.getStatus().equals("200")) {
                    JYSCEntity cx = base.getData();
                    // A "200" reply with no data object or with a null or empty list is reported
                    // as code 2 with null rather than as an error.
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
                    // The toast comes before the view callback here, and is skipped when the
                    // message is null or empty.
                    if(!StringUtil.isNullOrEmpty(base.message)){
                        new ToastUtil(App.getMContext(),base.message).show();
                    }
                    getView().czSearchFXData(1, null, isMore);
                }
            }

            @Override
            public void onError(Response<BaseResponse<JYSCEntity>> response) {
                // Transport and parse errors get code 1 with no toast, since only the non-200
                // branch reads the server message.
                super.onError(response);
                getView().czSearchFXData(1, null, isMore);
            }
        });

    }

}
