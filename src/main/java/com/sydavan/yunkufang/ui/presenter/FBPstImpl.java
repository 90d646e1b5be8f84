/*
 * Loads two pieces of account information for the view: an FBEntity account record and a
 * StatusNameEntity from the user-auth check. Both requests post only the saved user token. Each
 * reports 0 with data on a "200" status, or 1 with null otherwise. reqFBAccount uses a different
 * RequestMaker method with a full address, while reqRLType uses doPost with a path like the other
 * presenters. The two calls are independent, and either may be made first.
 */
package com.sydavan.yunkufang.ui.presenter;

import com.sydavan.yunkufang.App;
import com.sydavan.yunkufang.framwork.mvp.BasePresenter;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.framwork.utils.StringUtil;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.modle.entity.FBEntity;
import com.sydavan.yunkufang.modle.entity.StatusNameEntity;
import com.sydavan.yunkufang.network.BaseResponse;
import com.sydavan.yunkufang.network.JsonCallback;
import com.sydavan.yunkufang.network.RequestMaker;
import com.sydavan.yunkufang.ui.contract.FBContract;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class FBPstImpl extends BasePresenter<FBContract.FBView> implements FBContract.FBPresenter {
    //获取本地token
    SharePrefHelper mSh = SharePrefHelper.getInstance();


    @Override
    public void reqFBAccount() {
        // The user token is the only field sent and is read at call time.
        Map<String, String> map = new HashMap<>();
        map.put("token", mSh.getUserToken());
        RequestMaker.doCoolAnswerPost(map, "https://bonus-api.example/bonus/bonus-my-account/balance", this, new JsonCallback<BaseResponse<FBEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<FBEntity>> response) {
                BaseResponse<FBEntity> result = response.body();
                // Status must equal the string "200". Anything else, or a null data value on
                // success, gives the view no account record.
                if(result.getStatus().equals("200")){
                    FBEntity user = result.getData();
                    getView().getFBAccount(0, user);
                }else{
                    getView().getFBAccount(1, null);
                    // The view receives 1 first. The message is toasted only when it is non-empty.
                    if(!StringUtil.isNullOrEmpty(result.message)){
                        new ToastUtil(App.getMContext(), result.message).show();
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponse<FBEntity>> response) {
                super.onError(response);
                getView().getFBAccount(1, null);
            }
        });
    }

    @Override
    public void reqRLType() {
        // As with the account request, only the user token is posted.
        Map<String, String> map = new HashMap<>();
        map.put("token", mSh.getUserToken());

        RequestMaker.doPost(map, "/app/user/check-user-auth", this, new JsonCallback<BaseResponse<StatusNameEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<StatusNameEntity>> response) {
                BaseResponse<StatusNameEntity> result = response.body();
                if(result.getStatus().equals("200")){
                    StatusNameEntity user = result.getData();
                    getView().getRLTypeInfo(0, user);
                }else{
                    // A rejection is reported silently, with no toast, unlike reqFBAccount.
                    getView().getRLTypeInfo(1, null);
                }
            }

            @Override
            public void onError(Response<BaseResponse<StatusNameEntity>> response) {
                super.onError(response);
                // Network failure also reports 1 with null and no message.
                getView().getRLTypeInfo(1, null);
            }
        });
    }
}
