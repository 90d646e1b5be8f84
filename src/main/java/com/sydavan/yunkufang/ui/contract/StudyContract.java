/*
 * Declares the view and presenter for a learning screen with a banner, article, video and
 * explanation lists, and an article action. The three list requests take page and size as Strings
 * and hand their refresh flag back on the matching callback.
 */
package com.sydavan.yunkufang.ui.contract;

import com.sydavan.yunkufang.framwork.mvp.MvpPresenter;
import com.sydavan.yunkufang.framwork.mvp.MvpView;
import com.sydavan.yunkufang.modle.entity.ArtileEntity;
import com.sydavan.yunkufang.modle.entity.ImgEntity;
import com.sydavan.yunkufang.modle.entity.VideoEntity;

import java.util.List;

public interface StudyContract {
    interface StudyView extends MvpView{
        void getBanner(int code,List<ImgEntity> banners);
        void getArticleList(int code,ArtileEntity ats,boolean refresh);
        void getVideoList(int code,VideoEntity videos,boolean refresh);
        void getExplanationList(int code, VideoEntity jcExplain,boolean refresh);
        void getArticleRes(int code,String msg);
    }

    interface StudyPresenter extends MvpPresenter{
        void reqbanner(String keyName);
        void reqArticleList(String page, String size, String keyword, boolean refresh);
        void reqVideoList(String page, String size, String keyword, String settingType, boolean refresh);
        /**
         * Same argument order and VideoEntity result as reqVideoList, so explanations and videos
         * differ only by which method is called.
         */
        void reqExplanationList(String page, String size, String keyword, String settingType, boolean refresh);
        /**
         * Takes only an id, and getArticleRes answers with a code and a message string, not an
         * entity.
         */
        void reqArticleFW(String id);
    }
}
