/*
 * Payment-code screen: fetches the user's home profile, a personal code and a store code. Each
 * request posts the stored token through RequestMaker with this presenter attached. Results reach
 * the view as a state code, 0 for success and 1 for failure, together with the returned entity or
 * null.
 */
package com.sydavan.yunkufang.ui.presenter;

import com.sydavan.yunkufang.framwork.mvp.BasePresenter;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.modle.entity.MainEntity;
import com.sydavan.yunkufang.modle.entity.PerCode;
import com.sydavan.yunkufang.modle.entity.ShopCodeEntity;
import com.sydavan.yunkufang.network.BaseResponse;
import com.sydavan.yunkufang.network.JsonCallback;
import com.sydavan.yunkufang.network.RequestMaker;
import com.sydavan.yunkufang.ui.contract.ShopCodeContract;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class ShopCodePstImpl extends BasePresenter<ShopCodeContract.ShopCodeView> implements ShopCodeContract.ShopCodePresenter  {
    /**
     * Singleton from which the token is read as each request is built.
     */
    SharePrefHelper mSh = SharePrefHelper.getInstance();

    /**
     * On a 200 reply the view gets 0 with the data as received, which may be null since no check
     * is made here.
     */
    @Override
    public void reqUserInfo(){
        Map<String, String> maps = new HashMap<>();
        maps.put("token", mSh.getUserToken());
        RequestMaker.doPost(maps, "/app/user/my-home",this, new JsonCallback<BaseResponse<MainEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<MainEntity>> response) {
                BaseResponse<MainEntity> userBaseResponse = response.body();
                if(userBaseResponse.getStatus().equals("200")) {
                    MainEntity user = userBaseResponse.getData();
                    getView().getUserInfo(0, user);
                }else {
                    getView().getUserInfo(1, null); //失败
                }
            }

            @Override
            public void onError(Response<BaseResponse<MainEntity>> response) {
                super.onError(response);
                getView().getUserInfo(1, null);
            }
        });
    }


    /**
     * Posts only the token. A 200 reply passes the data, unchecked, to getTwoCode with code 0.
     */
    @Override
    public void reqTwoCode(){
        Map<String, String> maps = new HashMap<>();
        maps.put("token", mSh.getUserToken());
        RequestMaker.doPost(maps, "/app/share/usertrade",this, new JsonCallback<BaseResponse<PerCode>>() {
            @Override
            public void onSuccess(Response<BaseResponse<PerCode>> response) {
                BaseResponse<PerCode> userBaseResponse = response.body();
                if(userBaseResponse.getStatus().equals("200")) {
                    PerCode user = userBaseResponse.getData();
                    getView().getTwoCode(0, user);

                }else {
                    getView().getTwoCode(1, null); //失败

                }
            }

            @Override
            public void onError(Response<BaseResponse<PerCode>> response) {
                super.onError(response);

                getView().getTwoCode(1, null);
            }
        });
    }


        /**
         * money is optional. When it is null the key is left out and the request carries only the
         * token, but an empty string is still sent. A 200 reply forwards the data without a null
         * check.
         */
        @Override
    public void reqShopCode(String money){
        Map<String, String> maps = new HashMap<>();
        maps.put("token", mSh.getUserToken());
        if(money !=null){
            maps.put("money", money);
        }
        RequestMaker.doPost(maps, "/app/share/storetrade", this, new JsonCallback<BaseResponse<ShopCodeEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ShopCodeEntity>> response) {
                BaseResponse<ShopCodeEntity> userBaseResponse = response.body();
                if(userBaseResponse.getStatus().equals("200")) {
                    ShopCodeEntity user = userBaseResponse.getData();
                        getView().getShopCode(0, user);

                }else {
                    getView().getShopCode(1, null); //失败

                }
            }

            @Override
            public void onError(Response<BaseResponse<ShopCodeEntity>> response) {
                // The base JsonCallback handling runs before code 1 reaches the view.
                super.onError(response);

                getView().getShopCode(1, null);
            }
        });
    }
}
