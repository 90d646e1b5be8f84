/*
 * Declares the presenter and view pair for a screen that loads two paged lists and an address list
 * and sends several submit actions. Each request has a view callback that receives an int result
 * code and a parsed entity. The paged requests take page, page size, a type and an isRefresh flag,
 * and their callbacks take isRefresh back.
 */
package com.sydavan.yunkufang.ui.contract;

import com.sydavan.yunkufang.framwork.mvp.MvpPresenter;
import com.sydavan.yunkufang.framwork.mvp.MvpView;
import com.sydavan.yunkufang.modle.entity.AddrEntity;
import com.sydavan.yunkufang.modle.entity.FindPwdEntity;
import com.sydavan.yunkufang.modle.entity.MyThpzEntity;
import com.sydavan.yunkufang.modle.entity.PZEntity;
import com.sydavan.yunkufang.modle.entity.TokenEntity;

import java.util.List;

public interface THPZFragmentContract {

    interface THPZFragmentPresenter extends MvpPresenter{
        /**
         * The type is an int here, while reqSure takes its type as a String.
         */
        void reqThpzList(int page, int pageSize,int type,boolean isRefresh);
        void reqAddrList();
        void reqZY(String id,String orderId,int numState,String mess,String borrowName, String borrowTel);
        void reqPzjlList(int page,int pageSize,int type,boolean isRefresh);
        void reqSure(String type,String remark);

        void reqZfPwd();

        void getToken();
    }

    interface THPZFragmentView extends MvpView{
        void getThpzList(int code,PZEntity pzEntity,boolean isRefresh);
        void getAddrList(int code, List<AddrEntity> addrList);
        void getZYRes(int code, FindPwdEntity findPwdEntity);
        void getPzjlList(int code,MyThpzEntity myThpzEntity,boolean isRefresh);
        void getSureRes(int code, FindPwdEntity findPwdEntity);

        void getZfPwdRes(int code, FindPwdEntity findPwdEntity);

        /**
         * Unlike the other callbacks here, this one carries no result code, only the entity.
         */
        void getTokenInfo(TokenEntity tokenEntity);
    }
}
