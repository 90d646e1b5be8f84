/*
 * Loads data for a date range, code, search text and date type, and returns a JYJLEntity with the
 * refresh flag.
 */
package com.sydavan.yunkufang.ui.contract;

import com.sydavan.yunkufang.framwork.mvp.MvpPresenter;
import com.sydavan.yunkufang.framwork.mvp.MvpView;
import com.sydavan.yunkufang.modle.entity.JYJLEntity;

public interface JYJLContract {
    /**
     * All five filters are Strings, dates included, in the order start, end, code, search, type.
     */
    interface JYJLPresenter extends MvpPresenter{
        //获取JYJL顶部数据
        void reqZd(String startDate, String endDate, String cisCode, String searchContext, String dateType,boolean isRefresh);
    }

    interface JYJLView extends MvpView{
        //获取JYJL顶部数据
        void getZdInfo(int type,JYJLEntity jyjlEntity,boolean isRefresh);
    }
}
