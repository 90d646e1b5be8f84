/*
 * Publishes an answer to a thread and fetches two items the answer screen uses: StsEntity data
 * through getSTSInfo and a TokenEntity through getToken. Each is a single asynchronous POST
 * carrying the stored user token. Success is reported through getPublishAnswerRes(0), stsInfo(0,
 * entity) or getTokenInfo(entity). On a non-200 status, the server message is shown as a toast,
 * and the view is given code 1.
 */
package com.sydavan.yunkufang.ui.presenter;

import com.sydavan.yunkufang.App;
import com.sydavan.yunkufang.framwork.mvp.BasePresenter;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.modle.entity.StsEntity;
import com.sydavan.yunkufang.modle.entity.TokenEntity;
import com.sydavan.yunkufang.network.BaseResponse;
import com.sydavan.yunkufang.network.JsonCallback;
import com.sydavan.yunkufang.network.RequestMaker;
import com.sydavan.yunkufang.ui.contract.PublishAnswerContract;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class PublishAnswerPstImpl extends BasePresenter<PublishAnswerContract.PublishAnswerView> implements PublishAnswerContract.PublishAnswerPresenter {

    /**
     * Source of the user token sent with each of the three requests.
     */
    SharePrefHelper mSh= SharePrefHelper.getInstance();

    @Override
    public void reqPublishAnswer(String content, String threads_id, String img) {
        Map<String,String> map=new HashMap<>();
        map.put("token",mSh.getUserToken());
        // The thread id, the image value and the answer text are sent as given; nothing here
        // validates them.
        map.put("threads_id",threads_id);
        map.put("img",img);
        map.put("content",content);
        RequestMaker.doCoolAnswerPost(map,"https://api-forum.shop.example/answer/forum-posts/sub", this, new JsonCallback<BaseResponse<String>>() {

            @Override
            public void onSuccess(Response<BaseResponse<String>> response) {
                BaseResponse<String> bib = response.body();
                if(bib.getStatus().equals("200")) {
                    getView().getPublishAnswerRes(0);
                }else {
                    // The toast is built only when the application context is present; the view
                    // receives code 1 either way.
                    if(App.getMContext()!=null)
                        new ToastUtil(App.getMContext(),bib.getMsg()).show();
                    getView().getPublishAnswerRes(1);
                }
            }

            @Override
            public void onError(Response<BaseResponse<String>> response) {
                super.onError(response);
                // A request error gives code 1 without a toast, unlike a non-200 status.
                getView().getPublishAnswerRes(1);
            }
        });
    }

    @Override
    public void getSTSInfo() {
        Map<String,String> map=new HashMap<>();
        map.put("token",mSh.getUserToken());
        RequestMaker.doPost(map, "/app/rest/ststoken", this, new JsonCallback<BaseResponse<StsEntity>>() {

            @Override
            public void onSuccess(Response<BaseResponse<StsEntity>> response) {
                BaseResponse<StsEntity> bib = response.body();
                // A 200 passes the data on with code 0, even if the server sent none.
                if(bib.getStatus().equals("200")) {
                    StsEntity user = bib.getData();
                    getView().stsInfo(0,user);
                }else {
                    new ToastUtil(App.getMContext(),bib.getMsg()).show();
                    getView().stsInfo(1,null);
                }
            }

            @Override
            public void onError(Response<BaseResponse<StsEntity>> response) {
                super.onError(response);
                // a failed request usually carries no body
                if(response.body()!=null)
                    new ToastUtil(App.getMContext(),response.body().getMsg()).show();
                // The view gets code 1 whether or not a message was toasted.
                getView().stsInfo(1,null);
            }
        });
    }

    @Override
    public void getToken() {
        Map<String,String> map=new HashMap<>();
        map.put("token",mSh.getUserToken());
        // Uses doPost with a relative path, whereas the getToken in PZGLFragmentPstImpl posts
        // through doCoolAnswerPost; both read a TokenEntity.
        RequestMaker.doPost(map, "/app/user/operatetoken", this, new JsonCallback<BaseResponse<TokenEntity>>() {

            @Override
            public void onSuccess(Response<BaseResponse<TokenEntity>> response) {
                BaseResponse<TokenEntity> bib = response.body();
                // A 200 hands the data to getTokenInfo as is, which may be null if the server
                // sends none.
                if(bib.getStatus().equals("200")) {
                    TokenEntity user = bib.getData();
                    getView().getTokenInfo(user);
                }else {
                    new ToastUtil(App.getMContext(),bib.getMsg()).show();
                    getView().stsInfo(1,null);
                }
            }

            @Override
            public void onError(Response<BaseResponse<TokenEntity>> response) {
                super.onError(response);
                // a failed request usually carries no body
                if(response.body()!=null)
                    new ToastUtil(App.getMContext(),response.body().getMsg()).show();
                getView().stsInfo(1,null);
            }
        });
    }
}
