/*
 * Fetches list and count data for the CXSC screen and hands each outcome to the attached view as a
 * status code plus payload. Each req method builds a fresh form map holding the stored user token.
 * It posts that map through RequestMaker.doCoolAnswerPost with this presenter and handles the
 * reply in an anonymous JsonCallback. The list methods report 0 with data, 2 for an empty or
 * absent list and 1 for any failure; the count-style methods use only 0 and 1. Nothing is kept
 * between calls except the preference helper.
 */
package com.sydavan.yunkufang.ui.presenter;

import com.sydavan.yunkufang.App;
import com.sydavan.yunkufang.framwork.mvp.BasePresenter;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.framwork.utils.StringUtil;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.modle.entity.CXEntity;
import com.sydavan.yunkufang.modle.entity.CountEntity;
import com.sydavan.yunkufang.modle.entity.FindTHPZEntity;
import com.sydavan.yunkufang.modle.entity.RGEntity;
import com.sydavan.yunkufang.network.BaseResponse;
import com.sydavan.yunkufang.network.JsonCallback;
import com.sydavan.yunkufang.network.RequestMaker;
import com.sydavan.yunkufang.ui.contract.CXSCContract;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class CXSCPstImpl extends BasePresenter<CXSCContract.CXSCView> implements CXSCContract.CXSCPresenter {

    /**
     * Obtained once in the constructor; every request reads the user token from it at call time,
     * so a token stored after construction is still sent.
     */
    SharePrefHelper mSh;

    public CXSCPstImpl(){
        mSh = SharePrefHelper.getInstance();
    }

    @Override
    public void reqCXList(int page, int count, int order_type,int type, final boolean isMore) {
        Map<String,String> map = new HashMap<String, String>();
        map.put("page",""+page);
        map.put("token",mSh.getUserToken());
        map.put("count",""+count);
        map.put("type",""+type);
        map.put("order_type",""+order_type);

        RequestMaker.doCoolAnswerPost(map, "https://api.backend.example/shop/innovate-project/project-sale-list", this, new JsonCallback<BaseResponse<RGEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<RGEntity>> response) {
                BaseResponse<RGEntity> rsp = response.body();
                // Status is taken from the response body and compared as the text "200". A reply
                // that arrives fine but carries any other body status still takes the failure
                // branch.
                if(rsp.getStatus().equals("200")){
                    RGEntity cx = rsp.getData();
                    if(cx!=null){
                        // A list counts as data only when present and non-empty. A body whose data
                        // has a list of size 0 yields code 2 with a null payload, the same as a
                        // missing data object, so the view sees a single empty case.
                        if(cx.list!=null && cx.list.size()>0){
                            getView().getCXList(0,cx,isMore);
                        }else {
                            getView().getCXList(2,null,isMore);
                        }
                    }else {
                        getView().getCXList(2,null,isMore);
                    }
                }else {
                    // Failure code 1 reaches the view before the toast, and the server message is
                    // shown only when non-empty, so a bare failing status is reported without any
                    // message.
                    getView().getCXList(1,null,isMore);
                    if(!StringUtil.isNullOrEmpty(rsp.message))
                        new ToastUtil(App.getMContext(),rsp.message).show();
                }
            }

            @Override
            public void onError(Response<BaseResponse<RGEntity>> response) {
                // Transport or parse errors run the base handler first and then report code 1 with
                // the caller's isMore, matching the body-level failure path but without a toast.
                super.onError(response);
                getView().getCXList(1,null,isMore);
            }

            @Override
            public void onCacheSuccess(Response<BaseResponse<RGEntity>> response) {
                // A cached response goes through the same onSuccess checks, so the view gets
                // identical codes whether the data came from cache or from the network.
                super.onCacheSuccess(response);
                onSuccess(response);
            }
        });
    }

    @Override
    public void reqCXCount() {
        final Map<String,String> map = new HashMap<String, String>();
        map.put("token",mSh.getUserToken());

        RequestMaker.doCoolAnswerPost(map, "https://api.backend.example/shop/innovate-project/innovate-project-count", this, new JsonCallback<BaseResponse<CountEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<CountEntity>> response) {
                BaseResponse<CountEntity> rsp = response.body();
                if(rsp.getStatus().equals("200")){
                    CountEntity mineCoolAnswerEntity = rsp.getData();
                    getView().getCXCount(0,mineCoolAnswerEntity);
                }else {
                    getView().getCXCount(1,null);
                }
            }

            @Override
            public void onError(Response<BaseResponse<CountEntity>> response) {
                super.onError(response);
                getView().getCXCount(1,null);
            }

            @Override
            public void onCacheSuccess(Response<BaseResponse<CountEntity>> response) {
                super.onCacheSuccess(response);
                onSuccess(response);
            }
        });
    }

    @Override
    public void reqIsNum() {
        final Map<String,String> map = new HashMap<String, String>();
        map.put("token",mSh.getUserToken());

        RequestMaker.doCoolAnswerPost(map, "https://api.backend.example/shop/innovate-check-voucher/is-record", this, new JsonCallback<BaseResponse<FindTHPZEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<FindTHPZEntity>> response) {
                BaseResponse<FindTHPZEntity> rsp = response.body();
                if(rsp.getStatus().equals("200")){
                    FindTHPZEntity mineCoolAnswerEntity = rsp.getData();
                    getView().getIsNum(0,mineCoolAnswerEntity);
                }else {
                    getView().getIsNum(1,null);
                }
            }

            @Override
            public void onError(Response<BaseResponse<FindTHPZEntity>> response) {
                super.onError(response);
                getView().getIsNum(1,null);
            }

            @Override
            public void onCacheSuccess(Response<BaseResponse<FindTHPZEntity>> response) {
                super.onCacheSuccess(response);
                onSuccess(response);
            }
        });
    }

    @Override
    public void reqCXZANList(int page, int count, int order_type,final boolean isMore) {
        Map<String,String> map = new HashMap<String, String>();
        map.put("page",""+page);
        map.put("token",mSh.getUserToken());
        map.put("count",""+count);
        map.put("order_type",""+order_type);

        RequestMaker.doCoolAnswerPost(map, "https://api.backend.example/shop/innovate-project/project-list", this, new JsonCallback<BaseResponse<CXEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<CXEntity>> response) {
                BaseResponse<CXEntity> rsp = response.body();
                if(rsp.getStatus().equals("200")){
                    CXEntity cx = rsp.getData();
                    if(cx!=null){
                        if(cx.list!=null && cx.list.size()>0){
                            getView().getCXZANList(0,cx,isMore);
                        }else {
                            getView().getCXZANList(2,null,isMore);
                        }
                    }else {
                        getView().getCXZANList(2,null,isMore);
                    }
                }else {
                    getView().getCXZANList(1,null,isMore);
                    if(!StringUtil.isNullOrEmpty(rsp.message))
                        new ToastUtil(App.getMContext(),rsp.message).show();
                }
            }

            @Override
            public void onError(Response<BaseResponse<CXEntity>> response) {
                super.onError(response);
                getView().getCXZANList(1,null,isMore);
            }
        });
    }

}
