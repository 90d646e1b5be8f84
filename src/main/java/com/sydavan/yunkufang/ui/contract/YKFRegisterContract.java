/*
 * Pairs four data requests and a token request with view callbacks that each take an int result
 * code and an entity, getTokenInfo included. Only reqDJHY takes arguments: type and code, both
 * Strings.
 */
package com.sydavan.yunkufang.ui.contract;

import com.sydavan.yunkufang.framwork.mvp.MvpPresenter;
import com.sydavan.yunkufang.framwork.mvp.MvpView;
import com.sydavan.yunkufang.modle.entity.DJHYEntity;
import com.sydavan.yunkufang.modle.entity.DJNUMEntity;
import com.sydavan.yunkufang.modle.entity.DiaEntity;
import com.sydavan.yunkufang.modle.entity.MyInfoEntity;
import com.sydavan.yunkufang.modle.entity.TokenEntity;

public interface YKFRegisterContract {

    interface YKFRegisterPresenter extends MvpPresenter{
        void reqUserInfo();

        void reqDia();

        void reqDJHY(String type,String code);

        void reqDJNUM();

        void getToken();
    }

    interface YKFRegisterView extends MvpView{
        void getUserInfo(int code, MyInfoEntity infoEntity);

        void getSum(int code, DiaEntity diaEntity);

        /**
         * getNumDJHY and getDJHYNum have close names, so tell them apart by entity type: this one
         * takes a DJHYEntity and getDJHYNum takes a DJNUMEntity.
         */
        void getNumDJHY(int code, DJHYEntity djhyEntity);

        void getDJHYNum(int code,DJNUMEntity djnumEntity);

        void getTokenInfo(int code,TokenEntity tokenEntity);
    }
}
