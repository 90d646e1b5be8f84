/*
 * Declares the view and presenter for a search screen with stored history and paged results.
 * History is loaded with a Context and returned as the jxqrg HistoryEntity list. Paged searches
 * use int pageIndex and pageSize, and the refresh flag returns with the RGEntity.
 */
package com.sydavan.yunkufang.ui.contract;

import android.content.Context;

import com.sydavan.yunkufang.framwork.database.jxqrg.HistoryEntity;
import com.sydavan.yunkufang.framwork.mvp.MvpPresenter;
import com.sydavan.yunkufang.framwork.mvp.MvpView;
import com.sydavan.yunkufang.modle.entity.RGEntity;

import java.util.List;

public interface SearchJXQRGContract {
    interface SearchJXQRGView extends MvpView{
        void czSearchHistoryData(List<HistoryEntity> list);
        void czSearchFXData(int code, RGEntity rg,boolean refresh);
    }
    interface SearchJXQRGPresenter extends MvpPresenter{
        void getSearchHistoryData(Context context);
        void getSearchFXData(int pageIndex, int pageSize, String keyword, boolean refresh);
    }
    
}
