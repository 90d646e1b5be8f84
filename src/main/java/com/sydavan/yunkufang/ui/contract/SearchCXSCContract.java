/*
 * Declares the view and presenter for a search screen with stored history and paged results.
 * History is loaded with a Context and returned as the cxsc HistoryEntity list. Paged searches
 * take int pageIndex and pageSize, and the refresh flag comes back with the CXEntity.
 */
package com.sydavan.yunkufang.ui.contract;

import android.content.Context;

import com.sydavan.yunkufang.framwork.database.cxsc.HistoryEntity;
import com.sydavan.yunkufang.framwork.mvp.MvpPresenter;
import com.sydavan.yunkufang.framwork.mvp.MvpView;
import com.sydavan.yunkufang.modle.entity.CXEntity;

import java.util.List;

public interface SearchCXSCContract {
    interface SearchCXSCView extends MvpView{
        void czSearchHistoryData(List<HistoryEntity> list);
        void czSearchFXData(int code, CXEntity cx,boolean refresh);
    }
    interface SearchCXSCPresenter extends MvpPresenter{
        void getSearchHistoryData(Context context);
        void getSearchFXData(int pageIndex, int pageSize, String keyword, boolean refresh);
    }
    
}
