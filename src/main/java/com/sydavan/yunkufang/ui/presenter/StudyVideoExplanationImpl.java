/*
 * Presenter for the video-explanation screen that posts one paged request to the shared video list
 * endpoint. Page, count, type and video_type go out as strings. The reply becomes code 0 with the
 * VideoEntity when the status is "200", or code 1 with null on any other status or on an error.
 * isMore is captured and returned unchanged.
 */
package com.sydavan.yunkufang.ui.presenter;

import com.sydavan.yunkufang.framwork.mvp.BasePresenter;
import com.sydavan.yunkufang.modle.entity.VideoEntity;
import com.sydavan.yunkufang.network.BaseResponse;
import com.sydavan.yunkufang.network.JsonCallback;
import com.sydavan.yunkufang.network.RequestMaker;
import com.sydavan.yunkufang.ui.contract.StudyVideoExplanationContract;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class StudyVideoExplanationImpl extends BasePresenter<StudyVideoExplanationContract.StudyView> implements
        StudyVideoExplanationContract.StudyPresenter {

    @Override
    public void reqExplanationList(String page, String count, String type, String video_type, final boolean isMore) {
        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        map.put("count", count);
        map.put("type", type);
        // This endpoint also serves plain video lists; video_type and type are what make the reply
        // differ.
        map.put("video_type", video_type);
        String url = "/app/video/list";
        RequestMaker.doPost(map, url, this, new JsonCallback<BaseResponse<VideoEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<VideoEntity>> response) {
                BaseResponse<VideoEntity> body = response.body();
                if (body.getStatus().equals("200")) {
                    VideoEntity user = body.getData();
                    // Code 0 may arrive with a null entity if the server sent no data.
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
                // Cached data is sent on to getExplanationList the same way a network reply is.
                onSuccess(response);
            }
        });
    }
}
