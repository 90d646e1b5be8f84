/*
 * Sends a withdrawal request carrying the stored user token plus the given name and account, and
 * reports the result to the attached view as a code. The code is 0 when the server status is "200"
 * and 1 for any other status or a failed request. On a non-"200" reply, the server message is also
 * toasted when it is not empty.
 */
package com.sydavan.yunkufang.ui.presenter;

import com.sydavan.yunkufang.App;
import com.sydavan.yunkufang.framwork.mvp.BasePresenter;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.framwork.utils.StringUtil;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.network.BaseResponse;
import com.sydavan.yunkufang.network.JsonCallback;
import com.sydavan.yunkufang.network.RequestMaker;
import com.sydavan.yunkufang.ui.contract.TXInfoContract;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class TXInfoPstImpl extends BasePresenter<TXInfoContract.TXInfoView> implements TXInfoContract.TXInfoPresenter{

    /**
     * The token is read from this helper inside reqTx, so each request uses the value stored at
     * call time, not at construction.
     */
    SharePrefHelper mSh=SharePrefHelper.getInstance();

    @Override
    public void reqTx(String draw_name,String draw_account) {
        Map<String,String> map=new HashMap<>();
        map.put("token",mSh.getUserToken());
        map.put("draw_name",draw_name);
        map.put("draw_account",draw_account);
        RequestMaker.doCoolAnswerPost(map, "https://api.store.example/shop/innovate-my-account/withdraw",this,new JsonCallback<BaseResponse<String>>(){

            @Override
            public void onSuccess(Response<BaseResponse<String>> response) {
                BaseResponse<String> t=response.body();
                if (t.getStatus().equals("200")){
                   // Success passes only the code; the reply's string data is never read.
                   getView().getTX(0);
                }else{
                    getView().getTX(1);
                    if (!StringUtil.isNullOrEmpty(t.message)){
                        ToastUtil toastUtil=new ToastUtil(App.getMContext(),t.message);
                        toastUtil.show();
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponse<String>> response) {
                super.onError(response);
                getView().getTX(1);
            }
        });
    }
}
