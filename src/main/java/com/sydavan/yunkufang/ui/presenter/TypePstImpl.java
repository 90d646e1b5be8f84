/*
 * Runs three independent requests, each carrying the stored user token: fetching an operate token,
 * fetching the shop category list, and submitting a category change for a store. Each reports to
 * its own view method with 0 and the reply data when the status is "200", or with 1 and null
 * otherwise, including when the request fails. The presenter keeps no result from getToken, so the
 * operate_token given to reqEditType must be supplied by the caller. Only the edit request toasts
 * the server message on a non-"200" status.
 */
package com.sydavan.yunkufang.ui.presenter;

import com.sydavan.yunkufang.App;
import com.sydavan.yunkufang.framwork.mvp.BasePresenter;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.modle.entity.ShopTypeEntity;
import com.sydavan.yunkufang.modle.entity.TokenEntity;
import com.sydavan.yunkufang.network.BaseResponse;
import com.sydavan.yunkufang.network.JsonCallback;
import com.sydavan.yunkufang.network.RequestMaker;
import com.sydavan.yunkufang.ui.contract.TypeContract;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class TypePstImpl extends BasePresenter<TypeContract.TypeView> implements TypeContract.TypePresenter{
    /**
     * The token is read on each call, so a token changed after construction is still used.
     */
    SharePrefHelper mSh=SharePrefHelper.getInstance();
    @Override
    public void getToken() {
        Map<String,String> map= new HashMap<>();
        map.put("token", mSh.getUserToken());
        // Uses doPost with a relative path, unlike the doCoolAnswerPost calls in other presenters,
        // which pass a full address.
        RequestMaker.doPost(map, "/app/user/operatetoken",this,new JsonCallback<BaseResponse<TokenEntity>>(){

            @Override
            public void onSuccess(Response<BaseResponse<TokenEntity>> response) {
                BaseResponse<TokenEntity> t=response.body();
                if (t.getStatus().equals("200")){
                    TokenEntity user=t.getData();
                    // There is no null check, so a "200" reply without data still reaches the view
                    // as 0 with null.
                    getView().getTokenInfo(0,user);
                }else{
                    getView().getTokenInfo(1,null);
                }
            }

            @Override
            public void onError(Response<BaseResponse<TokenEntity>> response) {
                super.onError(response);
                getView().getTokenInfo(1,null);
            }
        });
    }

    @Override
    public void reqShopType() {
        Map<String,String> map= new HashMap<>();
        map.put("token", mSh.getUserToken());
        RequestMaker.doPost(map, "/app/rest/categorylist",this,new JsonCallback<BaseResponse<ShopTypeEntity>>(){

            @Override
            public void onSuccess(Response<BaseResponse<ShopTypeEntity>> response) {
                BaseResponse<ShopTypeEntity> t=response.body();
                if (t.getStatus().equals("200")){
                    ShopTypeEntity user=t.getData();
                    // As with getToken, the category data goes to the view as-is on a "200"
                    // status, null or not.
                    getView().getShopType(0,user);
                }else{
                    getView().getShopType(1,null);
                }
            }

            @Override
            public void onError(Response<BaseResponse<ShopTypeEntity>> response) {
                super.onError(response);
                getView().getShopType(1,null);
            }
        });
    }

    @Override
    public void reqEditType(String store_id,String category_id,String operate_token) {
        Map<String,String> map= new HashMap<>();
        map.put("token", mSh.getUserToken());
        map.put("store_id",store_id);
        map.put("category_id",category_id);
        map.put("operate_token",operate_token);
        // The body carries four fields: the user token, the store and category ids, and the
        // caller's operate_token.
        RequestMaker.doPost(map, "/app/store/editcategory",this,new JsonCallback<BaseResponse<String>>(){

            @Override
            public void onSuccess(Response<BaseResponse<String>> response) {
                BaseResponse<String> t=response.body();
                if (t.getStatus().equals("200")){
                    String user=t.getData();
                    // On success the view gets the reply's string data along with 0.
                    getView().getSetType(0,user);
                }else{
                    getView().getSetType(1,null);
                    // Unlike the other two requests here, a failed edit also shows the server's
                    // message to the user.
                    ToastUtil toastUtil=new ToastUtil(App.getMContext(),t.message);
                    toastUtil.show();
                }
            }

            @Override
            public void onError(Response<BaseResponse<String>> response) {
                super.onError(response);
                // A transport failure gives only code 1, with no toast.
                getView().getSetType(1,null);
            }
        });
    }
}
