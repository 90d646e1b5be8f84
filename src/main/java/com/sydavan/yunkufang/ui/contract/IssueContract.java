/*
 * Publishes an activity, using coordinates and an upload value, and fetches STS info and a token
 * to support it.
 */
package com.sydavan.yunkufang.ui.contract;

import com.sydavan.yunkufang.framwork.mvp.MvpPresenter;
import com.sydavan.yunkufang.framwork.mvp.MvpView;
import com.sydavan.yunkufang.modle.entity.StsEntity;
import com.sydavan.yunkufang.modle.entity.TokenEntity;

public interface IssueContract {

    /**
     * reqIssue takes latitude, then longitude, then the upload value, all as Strings.
     */
    interface IssuePresenter extends MvpPresenter {
        //"发布活动"
        void reqIssue(String saveLatitud,String saveLongitud,String sureUpload);
        /**
         * 获取STS
         */
        void getSTSInfo();

        /**
         * 获取token
         */
        void getToken();
    }

    /**
     * The publish result is only a code and message. The token callback has no code.
     */
    interface IssueView extends MvpView {
        //"发布活动"
        void getIssueRes(int code,String msg);

        /**
         * stsInfo
         * @param stsInfo
         */
        void stsInfo(int code,StsEntity stsInfo);

        /**
         * token
         * @param tokenEntity
         */
        void getTokenInfo(TokenEntity tokenEntity);

    }

}
