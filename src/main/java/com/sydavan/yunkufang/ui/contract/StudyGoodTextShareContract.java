/*
 * Declares the view and presenter for an article sharing screen with an H5 url, a banner and a
 * paged article list. reqH5Url takes no arguments. reqArticleList takes page and size as Strings,
 * and its refresh argument is named isRefresh on getArticleList.
 */
package com.sydavan.yunkufang.ui.contract;

import com.sydavan.yunkufang.framwork.mvp.MvpPresenter;
import com.sydavan.yunkufang.framwork.mvp.MvpView;
import com.sydavan.yunkufang.modle.entity.ArtileEntity;
import com.sydavan.yunkufang.modle.entity.HtmlEntity;
import com.sydavan.yunkufang.modle.entity.ImgEntity;

import java.util.List;

public interface StudyGoodTextShareContract {
    interface StudyView extends MvpView{
        void getH5Url(int code, HtmlEntity html);
        void getBanner(int code,List<ImgEntity> banners);
        void getArticleList(int code,ArtileEntity arts,boolean isRefresh);
    }

    interface StudyPresenter extends MvpPresenter{
        void reqH5Url();
        void reqbanner(String keyName);
        void reqArticleList(String page, String size, String keyword,boolean refresh);
    }
}
