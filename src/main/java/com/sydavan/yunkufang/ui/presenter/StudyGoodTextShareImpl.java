/*
 * Presenter for the good-article sharing screen that sends three POST requests (page link, banner
 * images, article list) through RequestMaker and reports each outcome to the bound view. Each
 * request builds a string map of form fields, then an anonymous JsonCallback turns the reply into
 * a status code and data for one view method. Code 0 with data means success and code 1 with null
 * means failure. The success check is always the same: the status string must equal "200". The
 * presenter itself is passed to doPost alongside the callback.
 */
package com.sydavan.yunkufang.ui.presenter;

import com.sydavan.yunkufang.framwork.mvp.BasePresenter;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.modle.entity.ArtileEntity;
import com.sydavan.yunkufang.modle.entity.HtmlEntity;
import com.sydavan.yunkufang.modle.entity.ImgEntity;
import com.sydavan.yunkufang.network.BaseResponse;
import com.sydavan.yunkufang.network.JsonCallback;
import com.sydavan.yunkufang.network.RequestMaker;
import com.sydavan.yunkufang.ui.contract.StudyGoodTextShareContract;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StudyGoodTextShareImpl extends BasePresenter<StudyGoodTextShareContract.StudyView> implements
        StudyGoodTextShareContract.StudyPresenter {

    /**
     * Shared-preferences helper; it supplies the user token for the H5 and banner requests.
     */
    SharePrefHelper mSh = SharePrefHelper.getInstance();

    //获取H5的链接
    @Override
    public void reqH5Url() {
        Map<String, String> map = new HashMap<>();
        // The token is read when each request is built, so a token saved after this presenter was
        // created is still picked up.
        map.put("token", mSh.getUserToken());
        String url = "/app/rest/htmls";
        RequestMaker.doPost(map, url, this, new JsonCallback<BaseResponse<HtmlEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<HtmlEntity>> response) {
                BaseResponse<HtmlEntity> body = response.body();
                // Only the exact string "200" counts as success; any other status goes to the
                // failure branch with code 1.
                if (body.getStatus().equals("200")) {
                    HtmlEntity user = body.getData();
                    // A "200" reply with no data is still reported as failure (code 1, null), so
                    // the view only gets a non-null HtmlEntity together with code 0.
                    if (user != null) getView().getH5Url(0, user);
                    else getView().getH5Url(1, null);
                } else {
                    getView().getH5Url(1, null);
                }
            }

            @Override
            public void onError(Response<BaseResponse<HtmlEntity>> response) {
                // The base JsonCallback error handling runs first, then the view is told the
                // request failed.
                super.onError(response);
                getView().getH5Url(1, null);
            }
        });
    }

    @Override
    public void reqbanner(String version) {
        Map<String, String> map = new HashMap<>();
        map.put("token", mSh.getUserToken());
        // The caller's version string is sent as given, next to the token.
        map.put("version", version);
        String url = "/app/rest/articlebanner";
        RequestMaker.doPost(map, url, this, new JsonCallback<BaseResponse<List<ImgEntity>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<List<ImgEntity>>> response) {
                BaseResponse<List<ImgEntity>> body = response.body();
                if (body.getStatus().equals("200")) {
                    List<ImgEntity> user = body.getData();
                    // Unlike the H5 request, the list is handed over with code 0 even when the
                    // server sent no data, so the view may get 0 with null.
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
                // A cached copy goes through the same status check and view call as a network
                // reply.
                onSuccess(response);
            }
        });
    }

    @Override
    public void reqArticleList(String page, String count, String type, final boolean isMore) {
        Map<String, String> map = new HashMap<>();
        // Page and count travel as text because the form map holds only strings.
        map.put("page", page);
        map.put("count", count);
        // This request sends no token, unlike the H5 and banner requests.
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
}
