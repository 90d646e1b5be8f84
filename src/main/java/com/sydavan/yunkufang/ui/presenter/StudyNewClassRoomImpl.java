/*
 * Presenter for the new-classroom screen with a single paged video-list request. The method posts
 * page, count, type and video_type to the video list endpoint. It reports code 0 with the
 * VideoEntity when the status is "200", and code 1 with null otherwise or on error. isMore is
 * echoed back unchanged with every outcome.
 */
package com.sydavan.yunkufang.ui.presenter;

import com.sydavan.yunkufang.framwork.mvp.BasePresenter;
import com.sydavan.yunkufang.modle.entity.VideoEntity;
import com.sydavan.yunkufang.network.BaseResponse;
import com.sydavan.yunkufang.network.JsonCallback;
import com.sydavan.yunkufang.network.RequestMaker;
import com.sydavan.yunkufang.ui.contract.StudyNewClassRoomContract;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class StudyNewClassRoomImpl extends BasePresenter<StudyNewClassRoomContract.StudyView> implements
        StudyNewClassRoomContract.StudyPresenter {
    @Override
    public void reqVideoList(String page, String count, String type, String video_type, final boolean isMore) {
        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        map.put("count", count);
        map.put("type", type);
        // video_type is sent in addition to the general type field; both strings are passed
        // through as given.
        map.put("video_type", video_type);
        String url = "/app/video/list";
        RequestMaker.doPost(map, url, this, new JsonCallback<BaseResponse<VideoEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<VideoEntity>> response) {
                BaseResponse<VideoEntity> body = response.body();
                if (body.getStatus().equals("200")) {
                    VideoEntity user = body.getData();
                    // Data is forwarded with code 0 even if it is null, so the view must handle 0
                    // with no entity.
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
                // Cached replies are routed through onSuccess, so the view gets them just like
                // network results.
                onSuccess(response);
            }
        });
    }
}
