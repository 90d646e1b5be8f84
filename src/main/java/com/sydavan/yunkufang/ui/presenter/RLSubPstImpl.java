/*
 * Presenter for the store-settlement screen: it sends the settlement form and the helper requests
 * the form needs, namely STS credentials, an operate token, the store category list, store detail,
 * the user's home data, the current auth state and a licence-code check. Every method builds a
 * fresh string map holding the user token read from SharePrefHelper at call time, adds its own
 * fields and posts it through RequestMaker.doPost with a JsonCallback. The callback turns the
 * server status string into a small integer code (0 success, 1 failure, 2 for one special licence
 * status) and hands it to the matching RLSubView method. Results come back through the view only;
 * the presenter keeps no state between requests.
 */
package com.sydavan.yunkufang.ui.presenter;

import com.sydavan.yunkufang.App;
import com.sydavan.yunkufang.framwork.mvp.BasePresenter;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.modle.entity.FindPwdEntity;
import com.sydavan.yunkufang.modle.entity.LicenseEntity;
import com.sydavan.yunkufang.modle.entity.MainEntity;
import com.sydavan.yunkufang.modle.entity.RLEntity;
import com.sydavan.yunkufang.modle.entity.ShopDetailEntity;
import com.sydavan.yunkufang.modle.entity.ShopTypeEntity;
import com.sydavan.yunkufang.modle.entity.StsEntity;
import com.sydavan.yunkufang.modle.entity.TokenEntity;
import com.sydavan.yunkufang.network.BaseResponse;
import com.sydavan.yunkufang.network.JsonCallback;
import com.sydavan.yunkufang.network.RequestMaker;
import com.sydavan.yunkufang.ui.contract.RLSubContract;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class RLSubPstImpl extends BasePresenter<RLSubContract.RLSubView> implements RLSubContract.RLSubPresenter {

    /**
     * Single SharePrefHelper instance; each request calls getUserToken on it when the request is
     * built, so a token saved after the presenter was created is still used.
     */
    SharePrefHelper mSh = SharePrefHelper.getInstance();

    @Override
    public void subRlInfo(String provice, String city, String town, String title, String address,
                          String logo, String lng, String lat, String store_id, String category_id
            , String legal_name, String mobile, String tel, String licence, String idcard_front
            , String idcart_back, String operate_token, String idcard_num,String licence_code) {
        // Map keys are the server's field names, which differ from some parameter names: provice
        // is sent as province and licence_code as license_code, so renaming a parameter does not
        // change what the server sees.
        Map<String, String> map = new HashMap<>();
        map.put("token", mSh.getUserToken());
        map.put("province", provice);
        map.put("city", city);
        map.put("town", town);
        map.put("title", title);
        map.put("address", address);
        map.put("logo", logo);
        map.put("lng", lng);
        map.put("lat", lat);
        map.put("store_id", store_id);
        map.put("category_id", category_id);
        map.put("legal_name", legal_name);
        map.put("mobile", mobile);
        map.put("tel", tel);
        map.put("licence", licence);
        map.put("idcard_front", idcard_front);
        map.put("idcart_back", idcart_back);
        map.put("operate_token", operate_token);
        map.put("idcard_num", idcard_num);
        map.put("license_code", licence_code);
        // The reply body is parsed as BaseResponse<FindPwdEntity>, and the outcome is decided from
        // its status string rather than from the HTTP result alone.
        RequestMaker.doPost(map, "/app/store/settle", this, new JsonCallback<BaseResponse<FindPwdEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<FindPwdEntity>> response) {
                BaseResponse<FindPwdEntity> result = response.body();
                // Only the exact string "200" counts as success; any other status, for example
                // "500", sends code 1 with null data and then toasts the server's message.
                if (result.getStatus().equals("200")) {
                    FindPwdEntity user = result.getData();
                    getView().subRlRes(0, user);
                } else {
                    // The view is told of the failure before the toast, so the view is updated
                    // even if showing the toast fails.
                    getView().subRlRes(1, null);
                    new ToastUtil(App.getMContext(), result.message).show();
                }
            }

            @Override
            public void onError(Response<BaseResponse<FindPwdEntity>> response) {
                // JsonCallback's own error handling runs first; afterwards the view always gets
                // code 1, so a transport failure and a server rejection look the same to it.
                super.onError(response);
                // failed requests may carry no body
                if (response.body() != null) {
                    new ToastUtil(App.getMContext(), response.body().message).show();
                }
                // This runs whether or not a body was present, so the view is never left waiting
                // on an error.
                getView().subRlRes(1, null);
            }
        });
    }

    @Override
    public void getSTSInfo(int type) {
        Map<String, String> map = new HashMap<>();
        map.put("token", mSh.getUserToken());
        RequestMaker.doPost(map, "/app/rest/ststoken", this, new JsonCallback<BaseResponse<StsEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<StsEntity>> response) {
                BaseResponse<StsEntity> result = response.body();
                if (result.getStatus().equals("200")) {
                    StsEntity user = result.getData();
                    getView().stsInfo(0, user, type);
                } else {
                    getView().stsInfo(1, null, type);
                }
            }

            @Override
            public void onError(Response<BaseResponse<StsEntity>> response) {
                super.onError(response);
                // The same type is echoed on error, so the view can release whichever request
                // failed.
                getView().stsInfo(1, null, type);
            }
        });

    }

    @Override
    public void getToken() {
        Map<String, String> map = new HashMap<>();
        map.put("token", mSh.getUserToken());
        RequestMaker.doPost(map, "/app/user/operatetoken", this, new JsonCallback<BaseResponse<TokenEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<TokenEntity>> response) {
                BaseResponse<TokenEntity> result = response.body();
                if (result.getStatus().equals("200")) {
                    TokenEntity user = result.getData();
                    getView().getTokenInfo(user);
                } else {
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
    public void reqShopType() {
        Map<String, String> map = new HashMap<>();
        map.put("token", mSh.getUserToken());
        RequestMaker.doPost(map, "/app/rest/categorylist", this, new JsonCallback<BaseResponse<ShopTypeEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ShopTypeEntity>> response) {
                BaseResponse<ShopTypeEntity> result = response.body();
                if (result.getStatus().equals("200")) {
                    ShopTypeEntity user = result.getData();
                    getView().getShopType(0, user);
                } else {
                    getView().getShopType(1, null);
                }
            }

            @Override
            public void onError(Response<BaseResponse<ShopTypeEntity>> response) {
                super.onError(response);
                getView().getShopType(1, null);
            }
        });
    }

    @Override
    public void reqShopDetail(String store_id) {
        Map<String, String> map = new HashMap<>();
        map.put("token", mSh.getUserToken());
        map.put("store_id", store_id);
        RequestMaker.doPost(map, "/app/market/trade-store-info", this, new JsonCallback<BaseResponse<ShopDetailEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ShopDetailEntity>> response) {
                BaseResponse<ShopDetailEntity> result = response.body();
                if (result.getStatus().equals("200")) {
                    ShopDetailEntity user = result.getData();
                    getView().getShopDetail(0, user);
                } else {
                    getView().getShopDetail(1, null);
                }
            }

            @Override
            public void onError(Response<BaseResponse<ShopDetailEntity>> response) {
                super.onError(response);
                getView().getShopDetail(1, null);
            }
        });
    }

    @Override
    public void reqUserInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("token", mSh.getUserToken());

        RequestMaker.doPost(map, "/app/user/my-home", this, new JsonCallback<BaseResponse<MainEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<MainEntity>> response) {
                BaseResponse<MainEntity> result = response.body();
                if (result.getStatus().equals("200")) {
                    MainEntity user = result.getData();
                    getView().getUserInfo(0, user);
                } else {
                    getView().getUserInfo(1, null);
                }
            }

            @Override
            public void onError(Response<BaseResponse<MainEntity>> response) {
                super.onError(response);
                getView().getUserInfo(1, null);
            }
        });
    }

    @Override
    public void reqRLType() {
        Map<String, String> map = new HashMap<>();
        map.put("token", mSh.getUserToken());
        RequestMaker.doPost(map, "/app/store/checkauth", this, new JsonCallback<BaseResponse<RLEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<RLEntity>> response) {
                BaseResponse<RLEntity> result = response.body();
                if (result.getStatus().equals("200")) {
                    RLEntity user = result.getData();
                    getView().getRLTypeInfo(0, user);
                } else {
                    getView().getRLTypeInfo(1, null);
                }
            }

            @Override
            public void onError(Response<BaseResponse<RLEntity>> response) {
                super.onError(response);
                getView().getRLTypeInfo(1, null);
            }
        });
    }

    @Override
    public void reqCheckLicense(String license_code) {
        Map<String, String> map = new HashMap<>();
        map.put("token", mSh.getUserToken());
        map.put("license_code", license_code);
        RequestMaker.doPost(map, "/app/store/checklicense", this, new JsonCallback<BaseResponse<LicenseEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<LicenseEntity>> response) {
                BaseResponse<LicenseEntity> result = response.body();
                if (result.getStatus().equals("200")) {
                    LicenseEntity user = result.getData();
                    getView().getCheckRes(0, user);
                } else if(result.getStatus().equals("5010")){
                    getView().getCheckRes(2, null);
                }else {
                    getView().getCheckRes(1, null);
                }
            }

            @Override
            public void onError(Response<BaseResponse<LicenseEntity>> response) {
                super.onError(response);
                // Transport errors never produce code 2; they always report code 1.
                getView().getCheckRes(1, null);
            }
        });
    }
}
