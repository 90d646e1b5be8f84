/*
 * Group-buy order search screen: reads the local search history, and asks the server for order
 * lists, order receipt and order cancellation. Each server call puts the user token and its
 * arguments into a string map and posts it through RequestMaker with this presenter attached. The
 * result goes back to the view as an integer state code plus optional data.
 */
package com.sydavan.yunkufang.ui.presenter;

import android.content.Context;

import com.sydavan.yunkufang.App;
import com.sydavan.yunkufang.framwork.database.ptorder.HistoryEntity;
import com.sydavan.yunkufang.framwork.database.ptorder.HistoryPtDataBaseInfo;
import com.sydavan.yunkufang.framwork.mvp.BasePresenter;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.framwork.utils.StringUtil;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.modle.entity.FindPwdEntity;
import com.sydavan.yunkufang.modle.entity.PTOrderEntity;
import com.sydavan.yunkufang.network.BaseResponse;
import com.sydavan.yunkufang.network.JsonCallback;
import com.sydavan.yunkufang.network.RequestMaker;
import com.sydavan.yunkufang.ui.contract.SearchPTContract;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 拼团搜索
 */

public class SearchPTPstImpl extends BasePresenter<SearchPTContract.SearchPTView> implements SearchPTContract.SearchPTPresenter {
    /**
     * Shared singleton. The token is read from it each time a request is built, so a token saved
     * later is still used.
     */
    SharePrefHelper mSh = SharePrefHelper.getInstance();
     /**
      * Assigned only inside getSearchHistoryData, and fetched again from getInstance on every
      * call, so it needs no earlier setup.
      */
     HistoryPtDataBaseInfo historyPtDataBaseInfo;

    /**
     * Queries the history table on the calling thread and hands the list to the view as returned,
     * with no filtering or sorting here.
     */
    @Override
    public void getSearchHistoryData(Context context) {
        historyPtDataBaseInfo = HistoryPtDataBaseInfo.getInstance(context);
        List<HistoryEntity> historyEntities = historyPtDataBaseInfo.queryEntit();
        getView().czSearchHistoryData(historyEntities);
    }


    /**
     * The arguments go to the server unchanged, and isMore is captured by the callback and
     * returned with every outcome. The view gets 0 with data when the list has entries. It gets 2
     * with null when the reply is 200 but the data or its list is missing or empty. It gets 1 with
     * null for any other status or a transport error.
     */
    @Override
    public void getSearchFXData(String page, String count, String type, String keyword, final boolean isMore){

        Map<String, String> maps = new HashMap<>();
        maps.put("token", mSh.getUserToken());
        maps.put("page", page);
        maps.put("count", count);
        maps.put("type", type);
        maps.put("keyword", keyword);
        // Unlike reqCancleOrder, this uses doCoolAnswerPost with a full URL rather than doPost
        // with a path.
        RequestMaker.doCoolAnswerPost(maps,"https://api.example/bonus/bonus-order/order-list",this,new JsonCallback<BaseResponse<PTOrderEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<PTOrderEntity>> response) {
                BaseResponse<PTOrderEntity> ptEntity = response.body();

                if(ptEntity.getStatus().equals("200")) {
                    PTOrderEntity ptData = ptEntity.getData();
                    if (ptData != null){
                        // Example: a 200 reply whose list is empty yields code 2 rather than 1, so
                        // an empty result is reported apart from a failure.
                        if (ptData.list!=null&& ptData.list.size()>0){
                            getView().czSearchFXData(0, ptData,isMore);
                        }else {
                            getView().czSearchFXData(2, null,isMore);
                        }
                    }else {
                        getView().czSearchFXData(2, null,isMore);
                    }
                }else {
                    getView().czSearchFXData(1, null,isMore);
                }
            }

            @Override
            public void onError(Response<BaseResponse<PTOrderEntity>> response) {
                // The base JsonCallback handling runs first, then the view gets failure code 1.
                super.onError(response);

                getView().czSearchFXData(1, null,isMore);
            }
        });
    }
    /**
     * Posts order_id and operate_pass with the token. The view gets 0 with the returned entity on
     * success, and 1 with null on failure.
     */
    @Override
    public void reqSureSh(String order_id,String operate_pass) {
        Map<String, String> maps = new HashMap<>();
        maps.put("order_id", order_id);
        maps.put("operate_pass", operate_pass);
        maps.put("token", mSh.getUserToken());

        RequestMaker.doCoolAnswerPost(maps,"https://api.example/bonus/bonus-order/order-receive",this, new JsonCallback<BaseResponse<FindPwdEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<FindPwdEntity>> response) {
                BaseResponse<FindPwdEntity> userBaseResponse = response.body();
                if(userBaseResponse.getStatus().equals("200")) {
                    FindPwdEntity user = userBaseResponse.getData();
                    if (user != null){
                        getView().getSureSh(0, user);
                    }

                }else {
                    getView().getSureSh(1, null);
                    // After the view is told of the failure, a non-empty server message is toasted
                    // through the application context. An empty or null message shows nothing.
                    if (!StringUtil.isNullOrEmpty(userBaseResponse.message)){
                        ToastUtil toastUtil = new ToastUtil(App.getMContext(),userBaseResponse.message);
                        toastUtil.show();}
                }
            }

            @Override
            public void onError(Response<BaseResponse<FindPwdEntity>> response) {
                super.onError(response);
                getView().getSureSh(1, null);
            }
        });
    }
    /**
     * Cancels by order id. On a 200 reply the view gets 0 and the raw data string, which may be
     * null.
     */
    @Override
    public void reqCancleOrder(String order_id) {
        Map<String, String> maps = new HashMap<>();
        maps.put("order_id", order_id);
        maps.put("token", mSh.getUserToken());
        RequestMaker.doPost(maps, "/app/order/cancel",this, new JsonCallback<BaseResponse<String>>() {
            @Override
            public void onSuccess(Response<BaseResponse<String>> response) {
                BaseResponse<String> userBaseResponse = response.body();

                if(userBaseResponse.getStatus().equals("200")) {
                    String add = userBaseResponse.getData();
                    getView().getCancleOrder(0, add);
                }else {
                    getView().getCancleOrder(1, null); //失败
                    if (!StringUtil.isNullOrEmpty(userBaseResponse.message)){
                        ToastUtil toastUtil = new ToastUtil(App.getMContext(),userBaseResponse.message);
                        toastUtil.show();}
                }
            }

            @Override
            public void onError(Response<BaseResponse<String>> response) {
                super.onError(response);
                getView().getCancleOrder(1, null);
            }
        });
    }
}
