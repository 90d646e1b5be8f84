/*
 * Declares a paged, type-filtered message list request and a mark-read request, each paired with a
 * view callback that carries an int status code.
 */
package com.sydavan.yunkufang.ui.contract;

import com.sydavan.yunkufang.framwork.mvp.MvpPresenter;
import com.sydavan.yunkufang.framwork.mvp.MvpView;
import com.sydavan.yunkufang.modle.entity.FindPwdEntity;
import com.sydavan.yunkufang.modle.entity.MsgEntity;

public interface MsgListContract {
    interface MsgListPresenter extends MvpPresenter {
        /**
         * currentPage and numOfPage are strings, unlike the int paging used in some other
         * contracts.
         */
        void reqMsgList(String msgType, String currentPage, String numOfPage, boolean isLoadMore);
        void reqReadMsg(String msgIds);
    }

    interface MsgListView extends MvpView {
        void getMsgList(int code, MsgEntity msgEntity, boolean isLoadMore);
        void getReadMsg(int code, FindPwdEntity findPwdEntity);
    }
}
