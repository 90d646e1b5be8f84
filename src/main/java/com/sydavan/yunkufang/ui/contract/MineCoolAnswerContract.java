/*
 * Declares a paged list request and a delete request for MineCoolAnswerEntity data, with view
 * callbacks that each carry an int status code.
 */
package com.sydavan.yunkufang.ui.contract;

import com.sydavan.yunkufang.framwork.mvp.MvpPresenter;
import com.sydavan.yunkufang.framwork.mvp.MvpView;
import com.sydavan.yunkufang.modle.entity.MineCoolAnswerEntity;

public interface MineCoolAnswerContract {
    interface MineCoolAnswerPresenter extends MvpPresenter {
        void reqCoolAnswerList(String page, String pageSize, boolean isLoadMore);
        /**
         * getDelQuestion also takes a position, so a list position can accompany the delete
         * result.
         */
        void reqDelQuestion(String id, int position);
    }
    interface MineCoolAnswerView extends MvpView{
        void getCoolAnswerList(int code, MineCoolAnswerEntity coolAnswerEntities, boolean isLoadMore);
        void getDelQuestion(int code, int position);
    }
}
