/*
 * Declares the view and presenter that a submission screen uses on top of the MVP base types.
 * Presenter methods return void, so each outcome has to reach the screen through a view callback.
 * Every callback except getTokenInfo passes an int code beside its entity.
 */
package com.sydavan.yunkufang.ui.contract;

import com.sydavan.yunkufang.framwork.mvp.MvpPresenter;
import com.sydavan.yunkufang.framwork.mvp.MvpView;
import com.sydavan.yunkufang.modle.entity.FindPwdEntity;
import com.sydavan.yunkufang.modle.entity.LicenseEntity;
import com.sydavan.yunkufang.modle.entity.MainEntity;
import com.sydavan.yunkufang.modle.entity.RLEntity;
import com.sydavan.yunkufang.modle.entity.ShopDetailEntity;
import com.sydavan.yunkufang.modle.entity.ShopTypeEntity;
import com.sydavan.yunkufang.modle.entity.StsEntity;
import com.sydavan.yunkufang.modle.entity.TokenEntity;

public interface RLSubContract {
    interface RLSubView extends MvpView {
        void getRLTypeInfo(int code, RLEntity entity);
        void getShopDetail(int code, ShopDetailEntity entity);
        void getShopType(int code, ShopTypeEntity entity);
        void getUserInfo(int code, MainEntity entity);
        void stsInfo(int stsResCode, StsEntity sts, int type);
        void subRlRes(int code, FindPwdEntity entity);
        void getTokenInfo(TokenEntity entity);
        void getCheckRes(int code,LicenseEntity entity);
    }
    interface RLSubPresenter extends MvpPresenter {
        void reqRLType();
        void reqShopDetail(String id);
        void reqUserInfo();
        void reqShopType();
        /**
         * Nineteen positional String parameters: the compiler cannot catch two swapped arguments,
         * so callers and implementations must keep exactly this order.
         */
        void subRlInfo(String pexId, String exCode, String certNo, String bankCardNo,
                       String bankCardName, String ETId, String DCId, String shoTypeId, String shoDocFilePrefixId,
                       String shoDocNo, String bSOpCode, String bSOpTime, String bSOpCityId, String bSOpBusScaId,
                       String certIdphoto, String certIdphotoBack, String certIdphotoPerson,String name,String remark);

        /**
         * The int type passed here has a counterpart in the type parameter of stsInfo, so the
         * value can come back with the reply and keep replies for different values apart without
         * extra state.
         */
        void getSTSInfo(int type);
        void reqCheckLicense(String ocrCommercialLicenseNo);
        void getToken();
    }
}
