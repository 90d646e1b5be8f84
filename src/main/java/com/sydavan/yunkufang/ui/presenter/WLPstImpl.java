/*
 * Requests one page of entries for a given operate_id with the stored token. On a "200" reply that
 * carries data, it passes the WLEntity to the view with 0. A non-"200" status or a failed request
 * sends 1 with null, and for the status case a non-empty server message is also toasted. isMore is
 * passed back unchanged in every view call.
 */
package com.sydavan.yunkufang.ui.presenter;

import com.sydavan.yunkufang.App;
import com.sydavan.yunkufang.framwork.mvp.BasePresenter;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.framwork.utils.StringUtil;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.modle.entity.WLEntity;
import com.sydavan.yunkufang.network.BaseResponse;
import com.sydavan.yunkufang.network.JsonCallback;
import com.sydavan.yunkufang.network.RequestMaker;
import com.sydavan.yunkufang.ui.contract.WLContract;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class WLPstImpl extends BasePresenter<WLContract.WLView> implements WLContract.WLPersenter{
    SharePrefHelper mSh=SharePrefHelper.getInstance();
    @Override
    public void reqWLInfo(String operate_id,int page,int count,boolean isMore) {
        Map<String,String> map= new HashMap<>();
        map.put("operate_id",operate_id);
        // The page and count ints become strings for the map; page 1 and count 20 are sent as "1"
        // and "20".
        map.put("page",page+"");
        map.put("count",count+"");
        // The token is added last, but a HashMap keeps no order, so its position has no effect.
        map.put("token", mSh.getUserToken());
        RequestMaker.doCoolAnswerPost(map, "https://api.store.example/shop/innovate-my-voucher/shipping-list",this,new JsonCallback<BaseResponse<WLEntity>>(){

            @Override
            public void onSuccess(Response<BaseResponse<WLEntity>> response) {
                BaseResponse<WLEntity> t=response.body();
                if (t.getStatus().equals("200")){
                    WLEntity user=t.getData();
                    if (user!=null){
                        getView().getWLInfo(0,user,isMore);
                    }else{
                        getView().getWLInfo(1,null,isMore);
                    }
                }else{
                    getView().getWLInfo(1,null,isMore);
                    // Null or empty messages are skipped, so no blank toast appears.
                    if (!StringUtil.isNullOrEmpty(t.message)){
                        ToastUtil toastUtil=new ToastUtil(App.getMContext(),t.message);
                        toastUtil.show();
                    }

                }
            }

            @Override
            public void onError(Response<BaseResponse<WLEntity>> response) {
                super.onError(response);
                // A transport failure gives 1 without a toast, because no server message is read
                // on this path.
                getView().getWLInfo(1,null,isMore);
            }
        });
    }
}
