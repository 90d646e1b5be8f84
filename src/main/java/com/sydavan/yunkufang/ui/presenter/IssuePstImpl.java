/*
 * Sends three user requests and hands each outcome to IssueView. reqIssue posts a title, an image
 * value and content; the other two fetch an StsEntity and a TokenEntity. Each request builds a
 * form map with the user token from the shared SharePrefHelper and treats only the status string
 * "200" as success. Failures of both getSTSInfo and getToken are reported through stsInfo(1,
 * null), so the view's stsInfo failure handling covers both calls. A successful token arrives
 * through getTokenInfo instead.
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
import com.sydavan.yunkufang.ui.contract.IssueContract;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class IssuePstImpl  extends BasePresenter<IssueContract.IssueView> implements IssueContract.IssuePresenter {
    SharePrefHelper mSh=SharePrefHelper.getInstance();

    /**
     * The type argument is posted under the key "content", not "type"; title and img are posted as
     * given.
     */
    @Override
    public void reqIssue(String type,String title,String img) {
        Map<String,String> map=new HashMap<>();
        map.put("token",mSh.getUserToken());
        map.put("title",title);
        map.put("img",img);
        map.put("content",type);
        RequestMaker.doCoolAnswerPost(map, "https://api-forum.service.example/answer/forum-threads/sub", this, new JsonCallback<BaseResponse<String>>() {
            @Override
            public void onSuccess(Response<BaseResponse<String>> response) {
                BaseResponse<String> bean=response.body();
                if(bean.getStatus().equals("200"))
                {
                    // On success the returned string is not passed on; the view gets flag 0 with a
                    // null message.
                    getView().getIssueRes(0,null);
                }
                else{
                    // A server rejection hands its message to the view instead of toasting it
                    // here. A transport error below passes null, so the view sees flag 1 with
                    // either a message or null.
                    getView().getIssueRes(1,bean.getMsg());
                }
            }

            @Override
            public void onError(Response<BaseResponse<String>> response) {
                super.onError(response);
                getView().getIssueRes(1,null);
            }
        });
    }

    /**
     * Fetches an StsEntity for the current token. On a non-200 status the server message is
     * toasted before the view is told of the failure.
     */
    @Override
    public void getSTSInfo() {
        Map<String,String> map=new HashMap<>();
        map.put("token",mSh.getUserToken());
        RequestMaker.doPost(map, "/app/rest/ststoken", this, new JsonCallback<BaseResponse<StsEntity>>() {

            @Override
            public void onSuccess(Response<BaseResponse<StsEntity>> response) {
                BaseResponse<StsEntity> bean=response.body();
                if(bean.getStatus().equals("200"))
                {
                    StsEntity user=bean.getData();
                    getView().stsInfo(0,user);
                }
                else{
                    ToastUtil toastUtil=new ToastUtil(App.getMContext(),bean.getMsg());
                    toastUtil.show();
                    getView().stsInfo(1,null);
                }
            }

            @Override
            public void onError(Response<BaseResponse<StsEntity>> response) {
                super.onError(response);
                getView().stsInfo(1,null);
            }
        });
    }

    /**
     * Fetches a TokenEntity for the current token using the same request shape as getSTSInfo.
     */
    @Override
    public void getToken() {
        Map<String,String> map=new HashMap<>();
        map.put("token",mSh.getUserToken());
        RequestMaker.doPost(map, "/app/user/operatetoken", this, new JsonCallback<BaseResponse<TokenEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<TokenEntity>> response) {
                BaseResponse<TokenEntity> bean=response.body();
                if(bean.getStatus().equals("200"))
                {
                    TokenEntity user=bean.getData();
                    // Success passes the entity alone with no flag, because getTokenInfo takes
                    // only the data.
                    getView().getTokenInfo(user);
                }
                else{
                    ToastUtil toastUtil=new ToastUtil(App.getMContext(),bean.getMsg());
                    toastUtil.show();
                    // A rejected token request is reported through stsInfo with flag 1, the same
                    // callback a failed getSTSInfo uses.
                    getView().stsInfo(1,null);
                }
            }

            @Override
            public void onError(Response<BaseResponse<TokenEntity>> response) {
                super.onError(response);
                getView().stsInfo(1,null);

            }
        });
    }
}
