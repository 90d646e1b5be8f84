/*
 * Declares the view and presenter for a list with deletion. The refresh flag from reqSCList and
 * the position from reqDel reappear on getSCList and getDelRes, so each can travel back with its
 * result.
 */
package com.sydavan.yunkufang.ui.contract;

import com.sydavan.yunkufang.framwork.mvp.MvpPresenter;
import com.sydavan.yunkufang.framwork.mvp.MvpView;
import com.sydavan.yunkufang.modle.entity.SCEntity;

public interface SCContract {
    interface SCView extends MvpView {
        void getSCList(int code,SCEntity sc,boolean refresh);
        void getDelRes(int code,int position);
    }
    interface SCPresenter extends MvpPresenter {
        void reqSCList(String userId, String token, String accountId, String type, boolean refresh);
        void reqDel(String keyId,int position);
    }
}
