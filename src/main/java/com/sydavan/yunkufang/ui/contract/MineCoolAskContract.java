/*
 * Declares paged list and delete requests for MineCoolAskEntity data, and the view callbacks for
 * each, which take an int status code.
 */
package com.sydavan.yunkufang.ui.contract;

import com.sydavan.yunkufang.framwork.mvp.MvpPresenter;
import com.sydavan.yunkufang.framwork.mvp.MvpView;
import com.sydavan.yunkufang.modle.entity.MineCoolAskEntity;

public interface MineCoolAskContract {
    interface MineCoolAskPresenter extends MvpPresenter {
        /**
         * Page and pageSize are strings, and isLoadMore has a matching parameter in
         * getCoolAskList.
         */
        void reqCoolAskList(String page, String pageSize, boolean isLoadMore);
        void reqDelQuestion(String id, int position);
    }
    interface MineCoolAskView extends MvpView {
        void getCoolAskList(int code, MineCoolAskEntity mineCoolAskEntity, boolean isLoadMore);
        void getDelQuestion(int code, int position);
    }
}
