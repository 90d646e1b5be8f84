/*
 * Presenter for the main study screen that combines banner, article list, video list, explanation
 * list and an article hit request. Every method follows one pattern: build a string form map, call
 * RequestMaker.doPost with this presenter and an anonymous JsonCallback, then report code 0 with
 * the data when the status equals "200", or code 1 with null otherwise. The paged list methods
 * carry a final isMore flag that reaches the view unchanged. Cached replies are forwarded through
 * onSuccess, so cached and network data take one path to the view. Only the banner request reads
 * the shared token field.
 */
package com.sydavan.yunkufang.ui.presenter;

import com.sydavan.yunkufang.framwork.mvp.BasePresenter;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.modle.entity.ArtileEntity;
import com.sydavan.yunkufang.modle.entity.ImgEntity;
import com.sydavan.yunkufang.modle.entity.VideoEntity;
import com.sydavan.yunkufang.network.BaseResponse;
import com.sydavan.yunkufang.network.JsonCallback;
import com.sydavan.yunkufang.network.RequestMaker;
import com.sydavan.yunkufang.ui.contract.StudyContract;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StudyPstImpl extends BasePresenter<StudyContract.StudyView> implements
        StudyContract.StudyPresenter {

    /**
     * Shared-preferences source of the user token; only reqbanner uses it here.
     */
    SharePrefHelper mSh = SharePrefHelper.getInstance();

    @Override
    public void reqbanner(String version) {
        Map<String, String> map = new HashMap<>();
        // The token is read at request time, so a token stored after the presenter was created is
        // still used.
        map.put("token", mSh.getUserToken());
        map.put("version", version);
        String url = "/app/rest/articlebanner";
        RequestMaker.doPost(map, url, this, new JsonCallback<BaseResponse<List<ImgEntity>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<List<ImgEntity>>> response) {
                BaseResponse<List<ImgEntity>> body = response.body();
                // A status other than "200" sends code 1 and null; the server data on that path
                // never reaches the view.
                if (body.getStatus().equals("200")) {
                    List<ImgEntity> user = body.getData();
                    getView().getBanner(0, user);
                } else {
                    getView().getBanner(1, null);
                }
            }

            @Override
            public void onError(Response<BaseResponse<List<ImgEntity>>> response) {
                super.onError(response);
                getView().getBanner(1, null);
            }

            @Override
            public void onCacheSuccess(Response<BaseResponse<List<ImgEntity>>> response) {
                super.onCacheSuccess(response);
                // Calling onSuccess here applies the same status check to a cached copy as to a
                // network reply.
                onSuccess(response);
            }
        });
    }

    @Override
    public void reqArticleList(String page, String count, String type, final boolean isMore) {
        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        map.put("count", count);
        // No token is sent with the article list request.
        map.put("type", type);
        String url = "/app/article/list";
        RequestMaker.doPost(map, url, this, new JsonCallback<BaseResponse<ArtileEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArtileEntity>> response) {
                BaseResponse<ArtileEntity> body = response.body();
                if (body.getStatus().equals("200")) {
                    ArtileEntity user = body.getData();
                    getView().getArticleList(0, user, isMore);
                } else {
                    getView().getArticleList(1, null, isMore);
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArtileEntity>> response) {
                super.onError(response);
                getView().getArticleList(1, null, isMore);
            }

            @Override
            public void onCacheSuccess(Response<BaseResponse<ArtileEntity>> response) {
                super.onCacheSuccess(response);
                onSuccess(response);
            }
        });
    }

    /**
     * Posts four string fields to the video list endpoint and reports through getVideoList.
     */
    @Override
    public void reqVideoList(String page, String count, String type, String video_type, final boolean isMore) {
        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        map.put("count", count);
        map.put("type", type);
        // video_type goes out next to type, so one endpoint can serve different video lists
        // depending on these two values.
        map.put("video_type", video_type);
        String url = "/app/video/list";
        RequestMaker.doPost(map, url, this, new JsonCallback<BaseResponse<VideoEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<VideoEntity>> response) {
                BaseResponse<VideoEntity> body = response.body();
                if (body.getStatus().equals("200")) {
                    VideoEntity user = body.getData();
                    getView().getVideoList(0, user, isMore);
                } else {
                    getView().getVideoList(1, null, isMore);
                }
            }

            @Override
            public void onError(Response<BaseResponse<VideoEntity>> response) {
                super.onError(response);
                getView().getVideoList(1, null, isMore);
            }

            @Override
            public void onCacheSuccess(Response<BaseResponse<VideoEntity>> response) {
                super.onCacheSuccess(response);
                onSuccess(response);
            }
        });
    }

    /**
     * Uses the same endpoint and the same fields as reqVideoList; the only difference is that
     * results go to getExplanationList, so the two lists stay apart in the view.
     */
    @Override
    public void reqExplanationList(String page, String count, String type, String video_type, final boolean isMore) {
        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        map.put("count", count);
        map.put("type", type);
        map.put("video_type", video_type);
        String url = "/app/video/list";
        RequestMaker.doPost(map, url, this, new JsonCallback<BaseResponse<VideoEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<VideoEntity>> response) {
                BaseResponse<VideoEntity> body = response.body();
                if (body.getStatus().equals("200")) {
                    VideoEntity user = body.getData();
                    // The entity is forwarded with code 0 even if the server sent null data.
                    getView().getExplanationList(0, user, isMore);
                } else {
                    getView().getExplanationList(1, null, isMore);
                }
            }

            @Override
            public void onError(Response<BaseResponse<VideoEntity>> response) {
                super.onError(response);
                getView().getExplanationList(1, null, isMore);
            }

            @Override
            public void onCacheSuccess(Response<BaseResponse<VideoEntity>> response) {
                super.onCacheSuccess(response);
                onSuccess(response);
            }
        });
    }

    /**
     * Sends only the article id to the article times endpoint and reports a plain string result
     * through getArticleRes.
     */
    @Override
    public void reqArticleFW(String id) {
        Map<String, String> map = new HashMap<>();
        // No token or paging fields go with this request, just the id.
        map.put("id", id);
        String url = "/app/article/times";
        RequestMaker.doPost(map, url, this, new JsonCallback<BaseResponse<String>>() {
            @Override
            public void onSuccess(Response<BaseResponse<String>> response) {
                BaseResponse<String> body = response.body();
                if (body.getStatus().equals("200")) {
                    String user = body.getData();
                    // The server's data string is passed on as it is; the code does not parse it.
                    getView().getArticleRes(0, user);
                } else {
                    getView().getArticleRes(1, null);
                }
            }

            @Override
            public void onError(Response<BaseResponse<String>> response) {
                super.onError(response);
                getView().getArticleRes(1, null);
            }

            @Override
            public void onCacheSuccess(Response<BaseResponse<String>> response) {
                super.onCacheSuccess(response);
                // A cached reply also reaches getArticleRes through the normal success path.
                onSuccess(response);
            }
        });
    }
}
