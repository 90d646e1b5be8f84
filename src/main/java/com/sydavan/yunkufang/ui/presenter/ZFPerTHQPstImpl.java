/*
 * Serves the ZFPerTHQView with seven independent POST requests. Each one sends the stored user
 * token and reports to its own view callback with a numeric code: 0 with data on a "200" status
 * and 1 with null on failure; reqMyShop and reqSM also return 2 when the status is "200" but no
 * data came back. getToken returns a TokenEntity, reqSign takes an operate_token, and reqZZ takes
 * an operate token, a sign value and a password, signing its parameters before posting. The class
 * keeps no state between calls, so the caller passes every value explicitly.
 */
package com.sydavan.yunkufang.ui.presenter;

import com.sydavan.yunkufang.App;
import com.sydavan.yunkufang.framwork.mvp.BasePresenter;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.framwork.utils.tool.Tools;
import com.sydavan.yunkufang.modle.entity.FindPwdEntity;
import com.sydavan.yunkufang.modle.entity.MainEntity;
import com.sydavan.yunkufang.modle.entity.MyShopEntity;
import com.sydavan.yunkufang.modle.entity.SMEntity;
import com.sydavan.yunkufang.modle.entity.SignEntity;
import com.sydavan.yunkufang.modle.entity.TokenEntity;
import com.sydavan.yunkufang.network.BaseResponse;
import com.sydavan.yunkufang.network.JsonCallback;
import com.sydavan.yunkufang.network.RequestMaker;
import com.sydavan.yunkufang.ui.contract.ZFPerTHQContract;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ZFPerTHQPstImpl extends BasePresenter<ZFPerTHQContract.ZFPerTHQView> implements ZFPerTHQContract.ZFPerTHQPresenter {

    /**
     * Source of the user token for every request, and of the sign key used only by reqZZ.
     */
    SharePrefHelper mSh=SharePrefHelper.getInstance();

    @Override
    public void getToken() {
        Map<String,String> map=new HashMap<>();
        map.put("token",mSh.getUserToken());
        RequestMaker.doPost(map, "/app/user/operatetoken", this, new JsonCallback<BaseResponse<TokenEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<TokenEntity>> response) {
                BaseResponse<TokenEntity> outs = response.body();
                // The TokenEntity goes to getTokenInfo unchanged; any non-200 status or error
                // yields code 1 with no toast.
                if (outs.getStatus().equals("200")) {
                    TokenEntity user = outs.getData();
                    getView().getTokenInfo(0,user);
                } else {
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
    public void reqSign(String operate_token) {
        Map<String,String> map=new HashMap<>();
        map.put("token",mSh.getUserToken());
        map.put("operate_token",operate_token);
        RequestMaker.doPost(map, "/app/user/sign", this, new JsonCallback<BaseResponse<SignEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<SignEntity>> response) {
                BaseResponse<SignEntity> outs = response.body();
                if (outs.getStatus().equals("200")) {
                    SignEntity user = outs.getData();
                    getView().getSign(0,user);
                } else {
                    // Unlike reqUserInfo, a non-200 status toasts the server message before code 1
                    // reaches the view.
                    new ToastUtil(App.getMContext(), outs.message).show();
                    getView().getSign(1,null);
                }
            }

            @Override
            public void onError(Response<BaseResponse<SignEntity>> response) {
                super.onError(response);
                // An error response may carry no parsed body, so the message is toasted only when
                // a body exists; code 1 is sent either way.
                if (response.body() != null) {
                    new ToastUtil(App.getMContext(), response.body().message).show();
                }
                getView().getSign(1,null);
            }
        });
    }

    @Override
    public void reqUserInfo() {
        Map<String,String> map=new HashMap<>();
        map.put("token",mSh.getUserToken());
        RequestMaker.doPost(map, "/app/user/my-home", this, new JsonCallback<BaseResponse<MainEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<MainEntity>> response) {
                BaseResponse<MainEntity> outs = response.body();
                if (outs.getStatus().equals("200")) {
                    MainEntity user = outs.getData();
                    getView().getUserInfo(0,user);
                } else {
                    getView().getUserInfo(1,null);
                }
            }

            @Override
            public void onError(Response<BaseResponse<MainEntity>> response) {
                super.onError(response);
                getView().getUserInfo(1,null);
            }
        });
    }

    @Override
    public void reqMyShop() {
        Map<String,String> map=new HashMap<>();
        map.put("token",mSh.getUserToken());
        RequestMaker.doPost(map, "/app/store/manage", this, new JsonCallback<BaseResponse<MyShopEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<MyShopEntity>> response) {
                BaseResponse<MyShopEntity> outs = response.body();
                if (outs.getStatus().equals("200")) {
                    MyShopEntity user = outs.getData();
                    // A "200" status with no data is reported as code 2 rather than 0. The view
                    // therefore gets three outcomes: 0 with a MyShopEntity, 2 with null, and 1
                    // with null for a failed status or an error.
                    if (user!=null){
                        getView().getMyShopInfo(0,user);
                    }else{
                        getView().getMyShopInfo(2,null);
                    }
                } else {
                    getView().getMyShopInfo(1,null);
                }
            }

            @Override
            public void onError(Response<BaseResponse<MyShopEntity>> response) {
                super.onError(response);
                getView().getMyShopInfo(1,null);
            }
        });
    }

    @Override
    public void reqSM(String user_id) {
        Map<String,String> map=new HashMap<>();
        map.put("token",mSh.getUserToken());
        map.put("user_id",user_id);
        RequestMaker.doPost(map, "/app/market/trade-user-info", this, new JsonCallback<BaseResponse<SMEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<SMEntity>> response) {
                BaseResponse<SMEntity> outs = response.body();
                if (outs.getStatus().equals("200")) {
                    SMEntity user = outs.getData();
                    // Same three-way result as reqMyShop, for the user identified by user_id.
                    if (user!=null){
                        getView().getSMInfo(0,user);
                    }else{
                        getView().getSMInfo(2,null);
                    }
                } else {
                    getView().getSMInfo(1,null);
                }
            }

            @Override
            public void onError(Response<BaseResponse<SMEntity>> response) {
                super.onError(response);
                getView().getSMInfo(1,null);
            }
        });
    }

    @Override
    public void reqZfPwd() {
        Map<String,String> map=new HashMap<>();
        map.put("token",mSh.getUserToken());
        RequestMaker.doPost(map, "/app/user/pass", this, new JsonCallback<BaseResponse<FindPwdEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<FindPwdEntity>> response) {
                BaseResponse<FindPwdEntity> outs = response.body();
                if (outs.getStatus().equals("200")) {
                    FindPwdEntity user = outs.getData();
                    getView().getZfPwdRes(0,user);
                } else {
                    getView().getZfPwdRes(1,null);
                }
            }

            @Override
            public void onError(Response<BaseResponse<FindPwdEntity>> response) {
                super.onError(response);
                getView().getZfPwdRes(1,null);
            }
        });
    }

    @Override
    public void reqZZ(final String store_id, final String money, final String operate_token, final String sign, final String operate_pass, final String user_id) {

        Map<String,String> map=new HashMap<>();
        // Builds the string to be signed from the same seven key=value pairs that are posted, so
        // adding or renaming a posted parameter without updating this list changes what the sign
        // covers.
        List<String> list=new ArrayList<>();
        list.add("operate_token="+operate_token);
        list.add("token="+mSh.getUserToken());
        list.add("operate_pass="+operate_pass);
        list.add("money="+money);
        list.add("store_id="+store_id);
        list.add("user_id="+user_id);
        // The sign argument is sent under the key "timestamp", both in the signed string and in
        // the posted map.
        list.add("timestamp="+sign);
        // Sorting the whole "key=value" strings orders them by key: money, operate_pass,
        // operate_token, store_id, timestamp, token, user_id ("operate_p" sorts before
        // "operate_t", and "ti" before "to").
        Collections.sort(list);
        StringBuilder sb=new StringBuilder();
        Iterator<String> it = list.iterator();
        while(it.hasNext()){
            sb.append(it.next() + "&");
        }
        // Every entry is followed by "&", so the last "&" is always the trailing one, and cutting
        // there removes it. With money=5 the string begins "money=5&operate_pass=" and ends with
        // the user_id pair, with no ampersand after it.
        String params = sb.toString().substring(0, sb.toString().lastIndexOf("&"));

        map.put("token",mSh.getUserToken());
        map.put("store_id",store_id);
        map.put("money",money);
        map.put("operate_token",operate_token);
        // The joined string and the sign key from preferences go to Tools.getSignKey, and its
        // result is posted under "sign" next to the raw values it was computed from.
        map.put("sign", Tools.getSignKey(params,mSh.getSignKey()));
        map.put("operate_pass",operate_pass);
        map.put("user_id",user_id);
        map.put("timestamp",sign);
        RequestMaker.doPost(map, "/app/market/directbuythq", this, new JsonCallback<BaseResponse<MainEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<MainEntity>> response) {
                BaseResponse<MainEntity> outs = response.body();
                if (outs.getStatus().equals("200")) {
                    MainEntity user = outs.getData();
                    getView().getZZRes(0,user);
                } else {
                    // A non-200 status toasts the server message and reports code 1; the
                    // MainEntity is passed on only for "200".
                    new ToastUtil(App.getMContext(), outs.message).show();
                    getView().getZZRes(1,null);
                }
            }

            @Override
            public void onError(Response<BaseResponse<MainEntity>> response) {
                super.onError(response);
                // As in reqSign, the message is toasted only when an error body exists.
                if (response.body() != null) {
                    new ToastUtil(App.getMContext(), response.body().message).show();
                }
                getView().getZZRes(1,null);
            }
        });
    }
}
