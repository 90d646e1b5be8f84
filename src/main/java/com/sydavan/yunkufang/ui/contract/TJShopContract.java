/*
 * Adding a store with its category: the same store submission, STS credential and operate-token
 * requests as TJContract, with category_id added to loadInfo. getLoadResult and stsInfo take a
 * code, 0 for success and 1 for failure; getTokenInfo gets the token entity, null on failure.
 */
package com.sydavan.yunkufang.ui.contract;

import com.sydavan.yunkufang.framwork.mvp.MvpPresenter;
import com.sydavan.yunkufang.framwork.mvp.MvpView;
import com.sydavan.yunkufang.modle.entity.StsEntity;
import com.sydavan.yunkufang.modle.entity.TokenEntity;

public interface TJShopContract {

    interface TJShopPresenter extends MvpPresenter {
        /**
         * All ten parameters are Strings, sent under these names ("provice" as the server spells
         * it), so only the caller can keep them in the right order.
         */
        void loadInfo(String provice, String city, String town, String title, String address, String logo,
                      String lng, String lat, String operate_token, String category_id);

        void getSTSInfo();

        void getToken();
    }

    interface TJShopView extends MvpView {
        void getLoadResult(int code);

        /**
         * type is the answer's status as a number, 200 when the server accepted the request.
         */
        void stsInfo(int code, StsEntity stsEntity, int type);

        void getTokenInfo(TokenEntity tkEntity);
    }
}
