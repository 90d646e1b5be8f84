/*
 * Requests one page of records for the stored user token and passes the result to the view with a
 * three-way code. The code is 0 when the page has items, 2 when the reply is "200" but its list is
 * null or empty, and 1 when data is missing, the status is not "200", or the request fails. isMore
 * is passed back unchanged on every path, and the presenter itself never reads it.
 */
package com.sydavan.yunkufang.ui.presenter;

import com.sydavan.yunkufang.App;
import com.sydavan.yunkufang.framwork.mvp.BasePresenter;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.framwork.utils.StringUtil;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.modle.entity.TXJLEntity;
import com.sydavan.yunkufang.network.BaseResponse;
import com.sydavan.yunkufang.network.JsonCallback;
import com.sydavan.yunkufang.network.RequestMaker;
import com.sydavan.yunkufang.ui.contract.TXJLContract;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class TXJLPstImpl extends BasePresenter<TXJLContract.TXJLView> implements TXJLContract.TXJLPresenter{

    SharePrefHelper mSh=SharePrefHelper.getInstance();
    @Override
    public void reqTXJLList(int page,int count,boolean isMore) {
        Map<String,String> map=new HashMap<>();
        map.put("token",mSh.getUserToken());
        // The request map holds only strings, so page and count are sent in decimal form; page 3
        // and count 10 are sent as "3" and "10".
        map.put("page",page+"");
        map.put("count",count+"");
        RequestMaker.doCoolAnswerPost(map,"https://api.store.example/bonus/bonus-my-account/draw-list",this,new JsonCallback<BaseResponse<TXJLEntity>>(){

            @Override
            public void onSuccess(Response<BaseResponse<TXJLEntity>> response) {
                BaseResponse<TXJLEntity> t=response.body();
                if (t.getStatus().equals("200")){
                    TXJLEntity user=t.getData();
                    // A "200" reply with no data object counts as failure (1), not empty (2). Code
                    // 2 still hands the entity to the view rather than null.
                    if (user!=null) {
                        if (user.list != null && user.list.size()>0) {
                            getView().getTXJLList(0, user,isMore);
                        } else {
                            getView().getTXJLList(2, user,isMore);
                        }
                    }else{
                        getView().getTXJLList(1, null,isMore);
                    }
                }else{
                    getView().getTXJLList(1, null,isMore);
                    if (!StringUtil.isNullOrEmpty(t.message)){
                        ToastUtil toastUtil=new ToastUtil(App.getMContext(),t.message);
                        toastUtil.show();
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponse<TXJLEntity>> response) {
                super.onError(response);
                getView().getTXJLList(1, null,isMore);
            }
        });
    }
}
