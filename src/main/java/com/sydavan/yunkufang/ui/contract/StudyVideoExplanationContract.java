/*
 * Declares one paged explanation request and its callback, using the same String page, size,
 * keyword and settingType order as StudyNewClassRoomContract. The callback returns a VideoEntity
 * with the refresh flag.
 */
package com.sydavan.yunkufang.ui.contract;

import com.sydavan.yunkufang.framwork.mvp.MvpPresenter;
import com.sydavan.yunkufang.framwork.mvp.MvpView;
import com.sydavan.yunkufang.modle.entity.VideoEntity;

public interface StudyVideoExplanationContract {
    interface StudyView extends MvpView{
        void getExplanationList(int code,VideoEntity videos,boolean refresh);
    }

    interface StudyPresenter extends MvpPresenter{
        void reqExplanationList(String page, String size, String keyword, String settingType, boolean refresh);
    }
}
