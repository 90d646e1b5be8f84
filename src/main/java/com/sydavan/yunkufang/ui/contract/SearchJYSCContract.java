/*
 * Declares the view and presenter for a search with stored history and paged results. History is
 * loaded with a Context into the jysc HistoryEntity list. The refresh argument of getSearchFXData
 * comes back as isRefresh with the JYSCEntity.
 */
package com.sydavan.yunkufang.ui.contract;

import android.content.Context;

import com.sydavan.yunkufang.framwork.database.jysc.HistoryEntity;
import com.sydavan.yunkufang.framwork.mvp.MvpPresenter;
import com.sydavan.yunkufang.framwork.mvp.MvpView;
import com.sydavan.yunkufang.modle.entity.JYSCEntity;

import java.util.List;

public interface SearchJYSCContract {
    interface SearchJYSCView extends MvpView {
        void czSearchHistoryData(List<HistoryEntity> list);

        void czSearchFXData(int code, JYSCEntity jysc, boolean isRefresh);
    }

    interface SearchJYSCPresenter extends MvpPresenter {
        void getSearchHistoryData(Context context);

        void getSearchFXData(int pageIndex, int pageSize, String keyword, boolean refresh);
    }
}
