/*
 * Defines the view and presenter pair for a screen with four requests, each linked by name to one
 * callback: getCXCount, getCXList, getIsNum and getCXZANList. The two list requests page by page
 * and size and carry an isRefresh flag; each list callback gets a result code, an entity and a
 * boolean.
 */
package com.sydavan.yunkufang.ui.contract;

import com.sydavan.yunkufang.framwork.mvp.MvpPresenter;
import com.sydavan.yunkufang.framwork.mvp.MvpView;
import com.sydavan.yunkufang.modle.entity.CXEntity;
import com.sydavan.yunkufang.modle.entity.CountEntity;
import com.sydavan.yunkufang.modle.entity.FindTHPZEntity;
import com.sydavan.yunkufang.modle.entity.RGEntity;

public interface CXSCContract {

    interface CXSCView extends MvpView {

        void getCXCount(int resultCode, CountEntity countEntity);

        void getCXList(int resultCode, RGEntity rgEntity, boolean b);

        void getIsNum(int code, FindTHPZEntity entity);

        void getCXZANList(int resultCode, CXEntity cxEntity, boolean b);
    }

    interface CXSCPresenter extends MvpPresenter {

        void reqCXCount();

        /**
         * Only this list request takes a sortType; reqCXZANList filters by type alone.
         */
        void reqCXList(int page, int size, int sortType, int type, boolean isRefresh);

        /**
         * Takes no arguments; its FindTHPZEntity answer comes back to getIsNum.
         */
        void reqIsNum();
        void reqCXZANList(int page, int size, int type, boolean isRefresh);

    }
}
