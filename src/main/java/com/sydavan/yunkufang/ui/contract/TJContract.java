/*
 * Pairs presenter requests with view callbacks that take an int result code, most of them with a
 * ShopEntity or StsEntity. getMyTj and getRlList share the same long parameter list but report to
 * separate callbacks, showMyTjList and showRlList, and each of those takes isCan back.
 */
package com.sydavan.yunkufang.ui.contract;

import com.sydavan.yunkufang.framwork.mvp.MvpPresenter;
import com.sydavan.yunkufang.framwork.mvp.MvpView;
import com.sydavan.yunkufang.modle.entity.ShopEntity;
import com.sydavan.yunkufang.modle.entity.StsEntity;
import com.sydavan.yunkufang.modle.entity.TokenEntity;

public interface TJContract {

    interface TJPresenter extends MvpPresenter {

        /**
         * All nine parameters are Strings, including token, signatrue, timestamp and nonce, so
         * only the caller can keep them in the right order.
         */
        void loadInfo(String token, String signatrue, String timestamp, String nonce, String userId,
                      String id, String nickname, String wxheadimgurl, String shopname);

        void vote(String id, String type);

        void getMyTj(String userId, String areaId, String cityId, int type,
                     String startTime, String endTime,
                     String searchText, String sex, int pageCount, int pageSize, boolean isCan);

        void getSTSInfo();

        void reqDelItem(String teacherId,String shopId);

        void getRlList(String userId, String areaId, String cityId, int type,
                       String startTime, String endTime,
                       String searchText, String sex, int pageCount, int pageSize, boolean isCan);

        /**
         * Has its own callback, getDelTokenInfo, apart from the getToken and getTokenInfo pair,
         * and neither token callback gets a result code.
         */
        void getDelToken();

        void getToken();
    }

    interface TJView extends MvpView {
        void getLoadResult(int code);

        void voteCallback(int code);

        void showMyTjList(int code, ShopEntity shopEntity, boolean isCan);

        void showRlList(int code, ShopEntity shopEntity, boolean isCan);

        /**
         * Has an int type beside the result code, even though getSTSInfo takes no parameters.
         */
        void stsInfo(int code, StsEntity stsEntity,int type);

        void getDelRes(int code, String mess);

        void getDelTokenInfo(TokenEntity tokenEntity);

        void getTokenInfo(TokenEntity tkEntity);
    }
}
