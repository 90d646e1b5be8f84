/*
 * Each method sends one asynchronous POST carrying the stored user token and hands the outcome to
 * a matching view method. Results use shared codes: 0 is success with data, 1 is a non-200 status
 * or request error, and 2 is success with no data. getToken instead passes the entity or null. The
 * presenter keeps no state between calls, so reqZY receives the operate token and password as
 * parameters rather than reading any value held here.
 */
package com.sydavan.yunkufang.ui.presenter;

import com.sydavan.yunkufang.App;
import com.sydavan.yunkufang.framwork.mvp.BasePresenter;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.framwork.utils.StringUtil;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.modle.entity.AddrEntity;
import com.sydavan.yunkufang.modle.entity.AddrEntityInfo;
import com.sydavan.yunkufang.modle.entity.FindPwdEntity;
import com.sydavan.yunkufang.modle.entity.MyThpzEntity;
import com.sydavan.yunkufang.modle.entity.TokenEntity;
import com.sydavan.yunkufang.network.BaseResponse;
import com.sydavan.yunkufang.network.JsonCallback;
import com.sydavan.yunkufang.network.RequestMaker;
import com.sydavan.yunkufang.ui.contract.PZGLFragmentContract;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PZGLFragmentPstImpl extends BasePresenter<PZGLFragmentContract.PZGLFragmentView> implements PZGLFragmentContract.PZGLFragmentPresenter {

    /**
     * Source of the user token added to each request below.
     */
    SharePrefHelper mSh= SharePrefHelper.getInstance();

    @Override
    public void reqPzglList(int page, int count, int status, String project_id, boolean isMore) {
        Map<String,String> map=new HashMap<>();
        map.put("token",mSh.getUserToken());
        // Numbers become decimal text by concatenation: page 2 and count 10 are sent as "2" and
        // "10".
        map.put("page",""+page);
        map.put("project_id",project_id);
        map.put("count",""+count);
        // The status argument is sent under the key "type", not "status".
        map.put("type",""+status);
        // isMore is never sent to the server; it is only handed back unchanged to getPzglList in
        // every outcome.
        RequestMaker.doCoolAnswerPost(map, "https://api-innovate.shop.example/shop/innovate-my-sale/voucher", this, new JsonCallback<BaseResponse<MyThpzEntity>>() {

            @Override
            public void onSuccess(Response<BaseResponse<MyThpzEntity>> response) {
                BaseResponse<MyThpzEntity> bib = response.body();
                if(bib.getStatus().equals("200")) {
                    MyThpzEntity entity = bib.getData();
                    // Any non-null entity counts as success whatever it contains, so deciding
                    // whether the page is empty is left to the view.
                    if(entity!=null) {
                        getView().getPzglList(0,entity,isMore);
                    }else {
                        getView().getPzglList(2,null,isMore);
                    }
                }else {
                    getView().getPzglList(1,null,isMore);
                    if(!StringUtil.isNullOrEmpty(bib.message)) {
                        new ToastUtil(App.getMContext(), bib.message).show();
                    }

                }
            }
            @Override
            public void onError(Response<BaseResponse<MyThpzEntity>> response) {
                super.onError(response);
                getView().getPzglList(1,null,isMore);
            }
        });

    }

    @Override
    public void getToken() {

        Map<String,String> map=new HashMap<>();
        map.put("token",mSh.getUserToken());
        RequestMaker.doCoolAnswerPost(map, "https://api-innovate.shop.example/shop/user/operate-token", this, new JsonCallback<BaseResponse<TokenEntity>>() {

            @Override
            public void onSuccess(Response<BaseResponse<TokenEntity>> response) {
                BaseResponse<TokenEntity> bib = response.body();
                // Both a non-200 status and an error give getTokenInfo(null), and a 200 with no
                // data also arrives as null, so the view has to treat null as "no token". No toast
                // is shown on this path.
                if(bib.getStatus().equals("200")) {
                    TokenEntity user = bib.getData();
                    getView().getTokenInfo(user);
                }else {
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
    public void reqZY(String project_id, String num, int type,String mobile,String operate_token,String operate_pass) {
        // Every request field is passed through as the view supplies it; nothing here validates or
        // stores the operate token or password.
        Map<String,String> map=new HashMap<>();
        map.put("token",mSh.getUserToken());
        map.put("project_id",project_id);
        map.put("num",num);
        // The int type is turned into text, so 3 is sent as "3".
        map.put("type",type+"");
        map.put("mobile",""+mobile);
        map.put("operate_token",operate_token);
        map.put("operate_pass",operate_pass);
        RequestMaker.doCoolAnswerPost(map, "https://api-innovate.shop.example/shop/innovate-trade/voucher-operate", this, new JsonCallback<BaseResponse<FindPwdEntity>>() {

            @Override
            public void onSuccess(Response<BaseResponse<FindPwdEntity>> response) {
                BaseResponse<FindPwdEntity> bib = response.body();
                if(bib.getStatus().equals("200")) {
                    FindPwdEntity entity = bib.getData();
                    // A 200 with data gives code 0, and a 200 with no data gives code 2.
                    if(entity!=null) {
                        getView().getZYRes(0,entity);
                    }else {
                        getView().getZYRes(2,null);
                    }
                }else {
                    getView().getZYRes(1,null);
                    if(!StringUtil.isNullOrEmpty(bib.message)) {
                        new ToastUtil(App.getMContext(), bib.message).show();
                    }

                }
            }

            @Override
            public void onError(Response<BaseResponse<FindPwdEntity>> response) {
                super.onError(response);
                getView().getZYRes(1,null);
            }
        });
    }

    @Override
    public void reqAddrList() {
        Map<String,String> map=new HashMap<>();
        map.put("token",mSh.getUserToken());

        RequestMaker.doCoolAnswerPost(map, "https://api-innovate.shop.example/shop/user/list-address", this, new JsonCallback<BaseResponse<AddrEntityInfo>>() {

                    @Override
                    public void onSuccess(Response<BaseResponse<AddrEntityInfo>> response) {
                        BaseResponse<AddrEntityInfo> bib = response.body();
                        if(bib.getStatus().equals("200")) {
                            // The addresses are the list of the AddrEntityInfo answer that the
                            // address screens read too.
                            List<AddrEntity> entity = bib.getData() == null ? null : bib.getData().list;
                            // Example: two addresses give code 0 with the list, while a null list
                            // or an empty list gives code 2.
                            if(entity!=null && entity.size()>0) {
                                getView().getAddrList(0,entity);
                            }else {
                                getView().getAddrList(2,null);
                            }
                        }else {
                            getView().getAddrList(1,null);
                            if(!StringUtil.isNullOrEmpty(bib.message)) {
                                new ToastUtil(App.getMContext(), bib.message).show();
                            }

                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse<AddrEntityInfo>> response) {
                        super.onError(response);
                        getView().getAddrList(1,null);
                    }
                });
    }

    @Override
    public void reqZfPwd() {
        Map<String,String> map=new HashMap<>();
        map.put("token",mSh.getUserToken());
        // This request goes through doPost with a relative path, unlike the other requests in this
        // class, which pass a full address to doCoolAnswerPost.
        RequestMaker.doPost(map, "/app/user/pass", this, new JsonCallback<BaseResponse<FindPwdEntity>>() {

            @Override
            public void onSuccess(Response<BaseResponse<FindPwdEntity>> response) {
                BaseResponse<FindPwdEntity> bib = response.body();
                // There are only two outcomes here: a 200 gives code 0 with whatever data came
                // back, possibly null, and anything else gives code 1 without a toast.
                if(bib.getStatus().equals("200")) {
                    FindPwdEntity user = bib.getData();
                    getView().getZfPwdRes(0,user);
                }else {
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
}
