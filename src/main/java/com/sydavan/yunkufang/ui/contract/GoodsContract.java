/*
 * Loads pages of UserBean items. The view gets a loading signal, the items, or an error.
 */
package com.sydavan.yunkufang.ui.contract;

import com.sydavan.yunkufang.framwork.mvp.MvpPresenter;
import com.sydavan.yunkufang.framwork.mvp.MvpView;
import com.sydavan.yunkufang.modle.UserBean;

import java.util.List;

public interface GoodsContract {

    interface GoodsPresenter extends MvpPresenter {
        /**
         * lastIndex is the paging position. isUp picks the direction of the load.
         */
        void getGoods(int lastIndex, boolean isUp);
    }

    interface GoodsView extends MvpView {
        void onLoading();

        /**
         * isLoadMore lets the view append to the list rather than replace it.
         */
        void showGoods(List<UserBean> data, boolean isLoadMore);

        /**
         * Takes no arguments, so no error detail reaches the view.
         */
        void onError();
    }

}
