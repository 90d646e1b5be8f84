/*
 * Declares the same methods and signatures as EditShopInfoContract under separate names: a
 * four-String setting request and a token request, each with its own view callback.
 */
package com.sydavan.yunkufang.ui.contract;

import com.sydavan.yunkufang.framwork.mvp.MvpPresenter;
import com.sydavan.yunkufang.framwork.mvp.MvpView;
import com.sydavan.yunkufang.modle.entity.TokenEntity;

public interface EditShopJJContract {

    /**
     * Parameter order of reqSetYY matches EditShopInfoPresenter.
     */
    interface EditShopJJPresenter extends MvpPresenter {
        //设置营业状态
        void reqSetYY(String mch_card_no, String mch_admin, String type, String yyzt);

        //"获取token值"
        void getToken();
    }

    /**
     * Token results arrive without a code, so the view cannot tell failure apart from the argument
     * alone.
     */
    interface EditShopJJView extends MvpView {
        //设置营业状态
        void getSetInfo(int code,String msg);
        //获取token值
        void getTokenInfo(TokenEntity tokenEntity);
    }
}
