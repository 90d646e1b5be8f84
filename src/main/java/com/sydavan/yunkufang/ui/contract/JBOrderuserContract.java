/*
 * Loads a paged, keyword-filtered list for a city and returns a KaEntity with the refresh flag.
 */
package com.sydavan.yunkufang.ui.contract;

import com.sydavan.yunkufang.framwork.mvp.MvpPresenter;
import com.sydavan.yunkufang.framwork.mvp.MvpView;
import com.sydavan.yunkufang.modle.entity.KaEntity;

public interface JBOrderuserContract {

    interface JBOrderUserPresenter extends MvpPresenter {
        /**
         * Compared with JBUserPresenter, reqKa adds a keyword between pageSize and isRefresh.
         */
        void reqKa(String cityId,int page,int pageSize,String keyword,boolean isRefresh);
    }

    interface JBOrderUserView extends MvpView{
        /**
         * isRefresh echoes the request, so the view can replace the list or append to it.
         */
        void getKa(int requestType,KaEntity kaEntity,boolean isRefresh);

    }
}
