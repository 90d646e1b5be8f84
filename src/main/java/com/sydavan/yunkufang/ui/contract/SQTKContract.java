/*
 * Declares the view and presenter for a detail lookup, a token fetch and two submissions. getTKRes
 * and getBindRes both receive a FindPwdEntity, so within this contract the view tells those
 * outcomes apart only by which method is called.
 */
package com.sydavan.yunkufang.ui.contract;

import com.sydavan.yunkufang.framwork.mvp.MvpPresenter;
import com.sydavan.yunkufang.framwork.mvp.MvpView;
import com.sydavan.yunkufang.modle.entity.FindPwdEntity;
import com.sydavan.yunkufang.modle.entity.SQDetailEntity;
import com.sydavan.yunkufang.modle.entity.TokenEntity;

public interface SQTKContract {
    interface SQTKView extends MvpView {
        void getSQDetail(int code, SQDetailEntity info);
        void getTokenInfo(int code, TokenEntity token);
        void getTKRes(int code, FindPwdEntity tk);
        void getBindRes(int code, FindPwdEntity bind);
    }
    interface SQTKPresenter extends MvpPresenter {
        void reqSQDetail(String id);
        /**
         * Five String arguments in a fixed order; swapped values compile without error.
         */
        void reqTK(String journalAccountId, String applyMoney, String accountName, String
                transferAccount, String shareAccount);
        void reqBindZFB(String accountName, String zfbPhone, String captcha);
        void getToken();
    }
}
