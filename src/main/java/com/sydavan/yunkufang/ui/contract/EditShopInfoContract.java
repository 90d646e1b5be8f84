/*
 * Sets a shop's business state and fetches a token. The view gets a code plus message for the
 * setting, and the bare TokenEntity for the token.
 */
package com.sydavan.yunkufang.ui.contract;

import com.sydavan.yunkufang.framwork.mvp.MvpPresenter;
import com.sydavan.yunkufang.framwork.mvp.MvpView;
import com.sydavan.yunkufang.modle.entity.TokenEntity;

public interface EditShopInfoContract {

    /**
     * reqSetYY takes four Strings: card number, admin, type and state value.
     */
    interface EditShopInfoPresenter extends MvpPresenter {
        //设置营业状态
        void reqSetYY(String mch_card_no, String mch_admin, String type, String yyzt);

        //"获取token值"
        void getToken();
    }

    /**
     * The setting result carries no entity, only code and msg.
     */
    interface EditShopInfoView extends MvpView {
        //设置营业状态
        void getSetInfo(int code,String msg);
        //获取token值
        void getTokenInfo(TokenEntity tokenEntity);
    }
}
