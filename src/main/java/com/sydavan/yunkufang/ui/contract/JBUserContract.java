/*
 * Loads a paged list for a city without a keyword and returns a KaEntity with the refresh flag.
 */
package com.sydavan.yunkufang.ui.contract;

import com.sydavan.yunkufang.framwork.mvp.MvpPresenter;
import com.sydavan.yunkufang.framwork.mvp.MvpView;
import com.sydavan.yunkufang.modle.entity.KaEntity;

public interface JBUserContract {

    interface JBUserPresenter extends MvpPresenter {
        /**
         * Page and pageSize are ints. isRefresh is passed back to getKa.
         */
        void reqKa(String cityId,int page,int pageSize,boolean isRefresh);
    }

    interface JBUserView extends MvpView{
        /**
         * Uses the same signature as JBOrderUserView.getKa.
         */
        void getKa(int requestType,KaEntity kaEntity,boolean isRefresh);

    }
}
