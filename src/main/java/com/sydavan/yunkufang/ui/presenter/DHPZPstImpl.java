/*
 * Presenter for a voucher redemption screen: each method builds a form map headed by the stored
 * user token, posts it through RequestMaker, and reports back to the DHPZView through one callback
 * per request. Callbacks pass an int result code first, 0 for success and 1 for failure, with
 * reqZY also using 2 when the server answers 200 but sends no data. Server failures toast the
 * server's message when it is non-empty, while transport errors go to JsonCallback's own onError
 * first and then reach the view as failure. getToken and reqZfPwd only report to the view; reqZY
 * takes operate_token and operate_pass as arguments, so this class enforces no call order.
 */
package com.sydavan.yunkufang.ui.presenter;

import com.sydavan.yunkufang.App;
import com.sydavan.yunkufang.framwork.mvp.BasePresenter;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.framwork.utils.StringUtil;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.modle.entity.FindPwdEntity;
import com.sydavan.yunkufang.modle.entity.PZDHEntity;
import com.sydavan.yunkufang.modle.entity.TokenEntity;
import com.sydavan.yunkufang.network.BaseResponse;
import com.sydavan.yunkufang.network.JsonCallback;
import com.sydavan.yunkufang.network.RequestMaker;
import com.sydavan.yunkufang.ui.contract.DHPZContract;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

/**
 * 兑换凭证
 *
 * */
public class DHPZPstImpl extends BasePresenter<DHPZContract.DHPZView> implements DHPZContract.DHPZPresenter {
    /**
     * Shared preferences singleton; the user token is read from it each time a request is built,
     * so every request sends whatever token is stored at that moment.
     */
    SharePrefHelper mSh = SharePrefHelper.getInstance();

    /**
     * 获取兑换凭证详情
     */
    @Override
    public void reqPZDHDetail(String operate_id, String address_id){
        // The operate_id argument is sent under the project_id key, next to the address_id and the
        // user token.
        Map<String, String> params = new HashMap<>();
        params.put("token", mSh.getUserToken());
        params.put("project_id", operate_id);
        params.put("address_id", address_id);
        RequestMaker.doCoolAnswerPost(params, "https://api.shop.example/shop/innovate-my-voucher/use-detail", this, new JsonCallback<BaseResponse<PZDHEntity>>(){
            @Override
            public void onSuccess(Response<BaseResponse<PZDHEntity>> response)
            {
                BaseResponse<PZDHEntity> res = response.body();
                // Success is decided by comparing the status text to "200"; every other status
                // goes to the failure branch.
                if (res.getStatus().equals("200")) {
                    PZDHEntity entity = res.getData();
                    if (entity != null){
                        getView().getPZDHDetail(0, entity);
                    }
                }
                else {
                    // Code 1 is sent to the view before the toast, so the view updates even when
                    // the message is empty and no toast appears.
                    getView().getPZDHDetail(1,null);
                    BaseResponse tokenRes = response.body();
                    if (!StringUtil.isNullOrEmpty(tokenRes.message))
                        new ToastUtil(App.getMContext(),tokenRes.message).show();
                }
            }

            @Override
            public void onError(Response<BaseResponse<PZDHEntity>> response ) {
                // The base callback handles the error first; the view then gets code 1 with no
                // entity, the same as a server-side failure.
                super.onError(response);
                getView().getPZDHDetail(1,null);
            }
        });
    }

    /**
     * 获取操作Token
     */
    @Override
    public void getToken(){
        Map<String, String> params = new HashMap<>();
        params.put("token", mSh.getUserToken());
        // The result reaches getTokenInfo as the entity itself, or null on any failure, so the
        // view tells success from failure by null rather than by a code.
        RequestMaker.doCoolAnswerPost(params, "https://api.shop.example/shop/user/operate-token", this, new JsonCallback<BaseResponse<TokenEntity>>(){
            @Override
            public void onSuccess(Response<BaseResponse<TokenEntity>> response)
            {
                BaseResponse<TokenEntity> res = response.body();
                if (res.getStatus().equals("200")) {
                    TokenEntity user = res.getData();
                    getView().getTokenInfo(user);
                }
                else {
                    getView().getTokenInfo(null);
                    BaseResponse tokenRes = response.body();
                    if (!StringUtil.isNullOrEmpty(tokenRes.message))
                        new ToastUtil(App.getMContext(),tokenRes.message).show();
                }
            }

            @Override
            public void onError(Response<BaseResponse<TokenEntity>> response ) {
                super.onError(response);
                getView().getTokenInfo(null);
            }
        });
    }

    /**
     * 凭证操作请求
     */
    @Override
    public void reqZY(String project_id, String num, int type, String mobile, String address_id,String operate_token,String operate_pass){
        // All values go into a string map, so the int type is turned into text below, for example
        // 3 becomes "3".
        Map<String, String> params = new HashMap<>();
        params.put("token", mSh.getUserToken());
        params.put("project_id",project_id);
        params.put("num",num);
        params.put("type",type+"");
        // Concatenating with "" makes a null mobile become the text "null" instead of a null map
        // value.
        params.put("mobile",mobile+"");
        params.put("address_id", address_id);
        params.put("operate_token", operate_token);
        params.put("operate_pass", operate_pass);
        RequestMaker.doCoolAnswerPost(params, "https://api.shop.example/shop/innovate-trade/voucher-operate", this, new JsonCallback<BaseResponse<FindPwdEntity>>(){
            @Override
            public void onSuccess(Response<BaseResponse<FindPwdEntity>> response)
            {
                BaseResponse<FindPwdEntity> res = response.body();
                if (res.getStatus().equals("200")) {
                    FindPwdEntity entity = res.getData();
                    if (entity != null){
                        getView().getZYRes(0, entity);
                    }else {
                        // A 200 with no data is reported as code 2, so the view can tell an empty
                        // success from a failure, which is code 1.
                        getView().getZYRes(2,null);
                    }

                }
                else {
                    getView().getZYRes(1, null);
                    BaseResponse tokenRes = response.body();
                    if (!StringUtil.isNullOrEmpty(tokenRes.message))
                        new ToastUtil(App.getMContext(),tokenRes.message).show();
                }
            }

            @Override
            public void onError(Response<BaseResponse<FindPwdEntity>> response ) {
                super.onError(response);
                getView().getZYRes(1, null);
            }
        });
    }

    /**
     * 判断是否需要支付密码
     */
    @Override
    public void reqZfPwd(){
        Map<String, String> params = new HashMap<>();
        params.put("token", mSh.getUserToken());
        // Uses doPost with a relative path rather than doCoolAnswerPost; failures report code 1 to
        // the view but show no toast.
        RequestMaker.doPost(params, "/app/user/pass", this, new JsonCallback<BaseResponse<FindPwdEntity>>(){
            @Override
            public void onSuccess(Response<BaseResponse<FindPwdEntity>> response)
            {
                BaseResponse<FindPwdEntity> res = response.body();
                if (res.getStatus().equals("200")) {
                    FindPwdEntity user = res.getData();
                    getView().getZfPwdRes(0,user);
                }
                else {
                    getView().getZfPwdRes(1, null);
                }
            }

            @Override
            public void onError(Response<BaseResponse<FindPwdEntity>> response ) {
                super.onError(response);
                getView().getZfPwdRes(1, null);
            }
        });
    }
}
