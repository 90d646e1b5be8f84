/*
 * Handles the two requests behind a store-setting edit: fetching an operate token and saving one
 * setting value. getToken posts the saved user token and passes the TokenEntity, or null on any
 * failure, to the view. reqSetYY posts the store id, a type, the operate token and the new content
 * to the setstore endpoint. It reports 0 with the server's data, or 1 with null. Every setting
 * goes through the same request shape, differing only in the type and content strings the caller
 * passes.
 */
package com.sydavan.yunkufang.ui.presenter;

import com.sydavan.yunkufang.App;
import com.sydavan.yunkufang.framwork.mvp.BasePresenter;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.framwork.utils.StringUtil;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.modle.entity.TokenEntity;
import com.sydavan.yunkufang.network.BaseResponse;
import com.sydavan.yunkufang.network.JsonCallback;
import com.sydavan.yunkufang.network.RequestMaker;
import com.sydavan.yunkufang.ui.contract.EditShopInfoContract;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class EditShopInfoPstImpl extends BasePresenter<EditShopInfoContract.EditShopInfoView> implements EditShopInfoContract.EditShopInfoPresenter{
    //获取本地token
    SharePrefHelper mSh = SharePrefHelper.getInstance();
    //获取operate token
    @Override
    public void getToken() {
        Map<String, String> map = new HashMap<>();
        map.put("token", mSh.getUserToken());
        RequestMaker.doPost(map, "/app/user/operatetoken", this, new JsonCallback<BaseResponse<TokenEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<TokenEntity>> response) {
                BaseResponse<TokenEntity> result = response.body();
                // Any status other than the string "200" is handled like a network error: the view
                // receives null and has no way to see the server's status.
                if(result.getStatus().equals("200")){
                    TokenEntity user = result.getData();
                    getView().getTokenInfo(user);
                }else{
                    getView().getTokenInfo(null);
                }
            }

            @Override
            public void onError(Response<BaseResponse<TokenEntity>> response) {
                super.onError(response);
                getView().getTokenInfo(null);
            }
        });
    }

    @Override
    public void reqSetYY(String store_id,String type, String operate_token, String content) {
        // The type and content are sent unchecked, exactly as given, so an empty content string is
        // posted as empty.
        Map<String, String> map = new HashMap<>();
        map.put("token", mSh.getUserToken());
        map.put("store_id", store_id);
        map.put("type", type);
        map.put("operate_token", operate_token);
        map.put("content", content);

        RequestMaker.doPost(map, "/app/store/setstore", this, new JsonCallback<BaseResponse<String>>() {
            @Override
            public void onSuccess(Response<BaseResponse<String>> response) {
                BaseResponse<String> result = response.body();
                if(result.getStatus().equals("200")){
                    String res = result.getData();
                    // A result of 0 means the server accepted the setting, and the data string is
                    // forwarded unchanged.
                    getView().getSetInfo(0, res);
                }else{
                    getView().getSetInfo(1, null);
                    // The toast is skipped when message is null or empty, so a bare rejection
                    // reaches the user only through the view's handling of code 1.
                    if(!StringUtil.isNullOrEmpty(result.message)){
                        new ToastUtil(App.getMContext(), result.message).show();
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponse<String>> response) {
                super.onError(response);
                // Transport failures report code 1 with no toast here. Whatever the parent onError
                // does runs first.
                getView().getSetInfo(1, null);
            }
        });
    }
}
