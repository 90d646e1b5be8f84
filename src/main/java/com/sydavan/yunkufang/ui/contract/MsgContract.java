/*
 * Declares requests to list messages, mark all messages read and mark chosen messages read, with
 * one view callback for each that carries an int status code.
 */
package com.sydavan.yunkufang.ui.contract;

import com.sydavan.yunkufang.framwork.mvp.MvpPresenter;
import com.sydavan.yunkufang.framwork.mvp.MvpView;
import com.sydavan.yunkufang.modle.entity.FindPwdEntity;
import com.sydavan.yunkufang.modle.entity.MainMsgEntity;

import java.util.List;

public interface MsgContract {
    interface MsgPresenter extends MvpPresenter {
        void reqMsgList();
        void reqReadAll();
        /**
         * Message ids go in as a single string, and the result comes back as a FindPwdEntity
         * through getReadMsg.
         */
        void reqReadMsg(String msgIds);
    }

    interface MsgView extends MvpView {
        void getMsgList(int code, List<MainMsgEntity> mainMsgEntities);
        void getReadAllStatus(int code);
        void getReadMsg(int code, FindPwdEntity findPwdEntity);
    }
}
