/*
 * Declares a paged request for LWJLEntity data, using int page and pageSize, and the view callback
 * that receives it with an int status code.
 */
package com.sydavan.yunkufang.ui.contract;

import com.sydavan.yunkufang.framwork.mvp.MvpPresenter;
import com.sydavan.yunkufang.framwork.mvp.MvpView;
import com.sydavan.yunkufang.modle.entity.LWJLEntity;

public interface PZWLContract {
    interface PZWLPresenter extends MvpPresenter {
        void reqLwjl( int page, int pageSize, boolean isLoadMore);
    }

    interface PZWLView extends MvpView {
        void getLwjlList(int code, LWJLEntity lwjlEntity, boolean isLoadMore);
    }
}
