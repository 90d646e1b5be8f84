/*
 * Declares five presenter requests and the view callbacks that receive their results. Every
 * callback except getTokenInfo leads with an int status code.
 */
package com.sydavan.yunkufang.ui.contract;

import com.sydavan.yunkufang.framwork.mvp.MvpPresenter;
import com.sydavan.yunkufang.framwork.mvp.MvpView;
import com.sydavan.yunkufang.modle.entity.AddrEntity;
import com.sydavan.yunkufang.modle.entity.FindPwdEntity;
import com.sydavan.yunkufang.modle.entity.MyThpzEntity;
import com.sydavan.yunkufang.modle.entity.TokenEntity;

import java.util.List;

public interface PZGLFragmentContract {
    interface PZGLFragmentPresenter extends MvpPresenter {

        void reqAddrList();
        /**
         * Paging here uses int page and pageSize, alongside an int type and a second type string.
         */
        void reqPzglList(int type, int page, int pageSize, String type2, boolean isLoadMore);
        void reqZfPwd();
        void reqZY(String orderId, String remark, int payType, String    addressId, String password, String couponId);
        void getToken();
    }

    interface PZGLFragmentView extends MvpView {
        void getPzglList(int code, MyThpzEntity myThpzEntity, boolean isLoadMore);
        /**
         * Addresses arrive as a List of AddrEntity, not as a single wrapper entity as in
         * PZChoiceAddrContract.
         */
        void getAddrList(int code, List<AddrEntity> addrEntities);
        void getZYRes(int code, FindPwdEntity findPwdEntity);
        void getZfPwdRes(int code, FindPwdEntity findPwdEntity);
        void getTokenInfo(TokenEntity tokenEntity);

        }
}
