/*
 * Pairs a question submit request, an STS info request and a token request with view callbacks.
 * getTokenInfo gets no result code, and the other two do.
 */
package com.sydavan.yunkufang.ui.contract;

import com.sydavan.yunkufang.framwork.mvp.MvpPresenter;
import com.sydavan.yunkufang.framwork.mvp.MvpView;
import com.sydavan.yunkufang.modle.entity.StsEntity;
import com.sydavan.yunkufang.modle.entity.TokenEntity;

public interface WTFKContract {

    interface WTFKPresenter extends MvpPresenter{
        /**
         * All five fields are Strings, so pic is passed as text and not as image data.
         */
        void reqQuestion(String content, String contact, String pic,String userName,String telphone);

        void getSTSInfo();

        void getToken();
    }

    interface WTFKView extends MvpView{
        void stsInfo(int code, StsEntity stsEntity);

        void getQuestionCode(int code);

        void getTokenInfo(TokenEntity tokenEntity);
    }
}
