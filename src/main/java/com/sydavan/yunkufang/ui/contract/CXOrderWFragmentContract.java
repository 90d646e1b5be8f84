/*
 * Defines the view and presenter pair for an order list screen, with three requests, each linked
 * by name to one callback. The list request pages by page and size, filters by state and carries
 * an isAdd flag, which returns in the callback with the same name.
 */
package com.sydavan.yunkufang.ui.contract;

import com.sydavan.yunkufang.framwork.mvp.MvpPresenter;
import com.sydavan.yunkufang.framwork.mvp.MvpView;
import com.sydavan.yunkufang.modle.entity.CXORDEREntity;
import com.sydavan.yunkufang.modle.entity.FindPwdEntity;

public interface CXOrderWFragmentContract {

    interface CXOrderWFragmentView extends MvpView {


        /**
         * The int type matches the type argument that reqOrderGJ takes.
         */
        void getOrderGJ(int resultCode,FindPwdEntity entity,int type);

        void getCreateOrderList(int resultCode, CXORDEREntity data, boolean isAdd);

        /**
         * The cancel result carries a String next to the code, not an entity.
         */
        void getCancelOrder(int resultCode, String order);

    }

    interface CXOrderWFragmentPresenter extends MvpPresenter {

        void reqOrderGJ(String orderNo,int type);

        void reqCreatOrderList(int page, int size, int state, boolean isAdd);
        void cancelOrder(String order);
    }
}
