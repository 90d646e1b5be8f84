/*
 * Fetches an operate token and then saves one store text setting through the setstore endpoint,
 * reporting each result to the view. getToken turns the server reply into a TokenEntity, or into
 * null when the status is not "200" or the request fails. reqSetYY sends the saved user token,
 * store id, type, operate token and content. It calls getSetInfo with 0 and the server's data
 * string, or 1 and null. No state is kept, so the caller carries the token from one call into the
 * next.
 */
package com.sydavan.yunkufang.ui.presenter;

import com.sydavan.yunkufang.App;
import com.sydavan.yunkufang.framwork.mvp.BasePresenter;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.modle.entity.TokenEntity;
import com.sydavan.yunkufang.network.BaseResponse;
import com.sydavan.yunkufang.network.JsonCallback;
import com.sydavan.yunkufang.network.RequestMaker;
import com.sydavan.yunkufang.ui.contract.EditShopJJContract;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class EditShopJJPstImpl extends BasePresenter<EditShopJJContract.EditShopJJView> implements EditShopJJContract.EditShopJJPresenter{
    //获取本地token
    SharePrefHelper mSh = SharePrefHelper.getInstance();

    //获取operate token
    @Override
    public void getToken() {
        Map<String, String> map = new HashMap<>();
        map.put("token", mSh.getUserToken());
        // The request carries only the saved user token. The reply decides what getTokenInfo
        // receives.
        RequestMaker.doPost(map, "/app/user/operatetoken", this, new JsonCallback<BaseResponse<TokenEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<TokenEntity>> response) {
                BaseResponse<TokenEntity> result = response.body();

                // Status is compared as a string, so a numeric-looking value like "200 " with a
                // trailing space would not match.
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

    //请求接口
    @Override
    public void reqSetYY(String store_id,String type, String operate_token, String content) {
        // All four arguments are stored as given, including nulls, alongside the user token read
        // at call time.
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
                    // 0 signals success and forwards the data string. The view must treat code 1
                    // as carrying no data.
                    getView().getSetInfo(0, res);
                }else{
                    getView().getSetInfo(1, null);
                    // Here the message is toasted without an emptiness check, after the view has
                    // already received code 1.
                    new ToastUtil(App.getMContext(), result.message).show();
                }
            }

            @Override
            public void onError(Response<BaseResponse<String>> response) {
                super.onError(response);
                // A failed request reports 1 without any toast from this method.
                getView().getSetInfo(1, null);
            }
        });
    }
}
