/*
 * Defines the view and presenter pair for posting evaluations, plus a fetch of StsEntity through
 * getSTSInfo and stsInfo. Results of the two post requests return only a code.
 */
package com.sydavan.yunkufang.ui.contract;

import com.sydavan.yunkufang.framwork.mvp.MvpPresenter;
import com.sydavan.yunkufang.framwork.mvp.MvpView;
import com.sydavan.yunkufang.modle.entity.StsEntity;

public interface CXPJContract {

    interface CXPJView extends MvpView {

        void stsInfo(int resultCode, StsEntity entity);

        void getPJRes(int resultCode);

        void getOrderPJRes(int resultCode);
    }

    interface CXPJPresenter extends MvpPresenter {

        void getSTSInfo();

        /**
         * reqPJ and reqOrderPJ differ only in the second argument, keyId against orderNo; the
         * images all go as one String.
         */
        void reqPJ(String shopId,String keyId, String content,String images);

        void reqOrderPJ(String shopId,String orderNo, String content,String images);

    }
}
