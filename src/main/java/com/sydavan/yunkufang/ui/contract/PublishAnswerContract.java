/*
 * Declares StsEntity and token requests plus a submission that takes a user id, content and an
 * images string, each with its own view callback.
 */
package com.sydavan.yunkufang.ui.contract;

import com.sydavan.yunkufang.framwork.mvp.MvpPresenter;
import com.sydavan.yunkufang.framwork.mvp.MvpView;
import com.sydavan.yunkufang.modle.entity.StsEntity;
import com.sydavan.yunkufang.modle.entity.TokenEntity;

public interface PublishAnswerContract {
    interface PublishAnswerPresenter extends MvpPresenter {
        void getSTSInfo();
        void getToken();
        void reqPublishAnswer(String userId, String content, String images);
    }

    interface PublishAnswerView extends MvpView {
        /**
         * Unlike the other two callbacks, this one takes no status code.
         */
        void getTokenInfo(TokenEntity tokenEntity);
        void stsInfo(int code, StsEntity stsEntity);
        void getPublishAnswerRes(int code);
    }
}
