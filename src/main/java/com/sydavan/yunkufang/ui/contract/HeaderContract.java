/*
 * Uploads shop images and fetches STS info, a token and a separate save token. Each presenter call
 * has its own view callback.
 */
package com.sydavan.yunkufang.ui.contract;

import com.sydavan.yunkufang.framwork.mvp.MvpPresenter;
import com.sydavan.yunkufang.framwork.mvp.MvpView;
import com.sydavan.yunkufang.modle.entity.StsEntity;
import com.sydavan.yunkufang.modle.entity.TokenEntity;

public interface HeaderContract {

    /**
     * reqSetYY here takes card number, name and two logo Strings. This differs from the same-named
     * method in EditShopInfoContract.
     */
    interface HeaderPresenter extends MvpPresenter {
        //"上传商家图片"
        void reqSetYY(String mch_card_no, String mch_name, String saveShopLogo, String lhslogo);

        /**
         * 获取STS
         */
        void getSTSInfo();

        /**
         * 获取token
         */
        void getToken();


        /**
         * 获取SaveToken
         */
        void getSaveToken();
    }

    /**
     * The token and save-token callbacks carry no code, unlike getSetInfo and stsInfo.
     */
    interface HeaderView extends MvpView {
        //"上传商家图片"
        void getSetInfo(int code,String msg);

        /**
         * stsInfo
         */
        void stsInfo(int code,StsEntity stsInfo);

        /**
         * token
         * @param tokenEntity
         */
        void getTokenInfo(TokenEntity tokenEntity);


        /**
         * SaveToken
         * @param tokenEntity
         */
        void getSaveTokenInfo(TokenEntity tokenEntity);
    }
}
