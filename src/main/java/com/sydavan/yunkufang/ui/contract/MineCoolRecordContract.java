/*
 * Declares paged list and delete requests and their view callbacks. Unlike the sibling contracts,
 * the list arrives as a List of MineCoolRecordEntity rather than as one wrapper entity.
 */
package com.sydavan.yunkufang.ui.contract;

import com.sydavan.yunkufang.framwork.mvp.MvpPresenter;
import com.sydavan.yunkufang.framwork.mvp.MvpView;
import com.sydavan.yunkufang.modle.entity.MineCoolRecordEntity;

import java.util.List;

public interface MineCoolRecordContract {
    interface MineCoolRecordPresenter extends MvpPresenter {
        void reqCoolRecordList( String page, String pageSize, boolean isLoadMore);
        void reqDelQuestion(String id, int position);
    }
    interface MineCoolRecordView extends MvpView {
        void getCoolRecordList(int code, List<MineCoolRecordEntity> mineCoolRecordEntityList, boolean isLoadMore);
        /**
         * Takes the same position int that reqDelQuestion accepts.
         */
        void getDelQuestion(int code, int position);
    }
}
