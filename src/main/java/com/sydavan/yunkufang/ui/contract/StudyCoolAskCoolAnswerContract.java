/*
 * Declares the view and presenter for a question list with search history. getCoolAskList is the
 * sole list callback here, so results from both reqCoolAskList and getSearchList, each taking a
 * refresh flag, can arrive only there. History arrives as the cool HistoryEntity.
 */
package com.sydavan.yunkufang.ui.contract;

import android.content.Context;

import com.sydavan.yunkufang.framwork.database.cool.HistoryEntity;
import com.sydavan.yunkufang.framwork.mvp.MvpPresenter;
import com.sydavan.yunkufang.framwork.mvp.MvpView;
import com.sydavan.yunkufang.modle.entity.CoolAskEntity;

import java.util.List;

public interface StudyCoolAskCoolAnswerContract {
    interface StudyView extends MvpView{
        void getCoolAskList(int code,CoolAskEntity coolAks,boolean refresh);
        void czSearchHistoryData(List<HistoryEntity> list);
    }

    interface StudyPresenter extends MvpPresenter{
        void reqCoolAskList(String type, String id, boolean refresh);
        void getSearchHistoryData(Context context);
        void getSearchList(String shopTypeID, String flage, String defaultSearch, boolean refresh);
    }
}
