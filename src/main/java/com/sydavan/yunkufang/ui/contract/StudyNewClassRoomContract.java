/*
 * Declares one paged video request and its callback: reqVideoList takes page, size, keyword and
 * settingType as Strings, and the refresh flag comes back with the VideoEntity.
 */
package com.sydavan.yunkufang.ui.contract;

import com.sydavan.yunkufang.framwork.mvp.MvpPresenter;
import com.sydavan.yunkufang.framwork.mvp.MvpView;
import com.sydavan.yunkufang.modle.entity.VideoEntity;

public interface StudyNewClassRoomContract {
    interface StudyView extends MvpView{
        void getVideoList(int code,VideoEntity videos,boolean refresh);
    }

    interface StudyPresenter extends MvpPresenter{
        void reqVideoList(String page, String size, String keyword, String settingType, boolean refresh);
    }
}
