/*
 * Defines the two sides of one screen. The presenter's request methods load banner images, a shop
 * list, unread-message state, city data, votes, personal info, a scan code, counts and red
 * packets. The view gets each result through a callback whose first argument is an int type. Each
 * callback has its own result entity. The presenter and view are paired by matching comments,
 * except that vote, getImgInfo and isNoReadMsg answer through voteCallback, updataInfo and
 * showData.
 */
package com.sydavan.yunkufang.ui.contract;

import com.sydavan.yunkufang.framwork.mvp.MvpPresenter;
import com.sydavan.yunkufang.framwork.mvp.MvpView;
import com.sydavan.yunkufang.modle.entity.BannerEntity;
import com.sydavan.yunkufang.modle.entity.CityIdEntity;
import com.sydavan.yunkufang.modle.entity.HBEntity;
import com.sydavan.yunkufang.modle.entity.MsgStateEntity;
import com.sydavan.yunkufang.modle.entity.MyInfoEntity;
import com.sydavan.yunkufang.modle.entity.ShopEntity;
import com.sydavan.yunkufang.modle.entity.TJEntity;
import com.sydavan.yunkufang.modle.entity.TwoCodeEntity;

public interface DemoFragmentContract {
    interface DemoFragmentView extends MvpView {

        /**
         * Receives the BannerEntity result of getImgInfo, along with its int type.
         */
        void updataInfo(int type, BannerEntity bannerEntity);

        /**
         * Carries an extra int flag besides type and entity. The shown code does not set its
         * meaning, so keep it as the presenter passes it.
         */
        void showData(int type, MsgStateEntity msgStateEntity, int flag);

        /**
         * The isRefresh flag matches the last parameter of getDataInfo. This lets the view tell
         * which kind of load the ShopEntity came from.
         */
        void updataShopList(int type, ShopEntity ShopList, boolean isRefresh);

        /**
         * Receives only an int, with no entity, so the view cannot read response data after a
         * vote.
         */
        void voteCallback(int voteType);

        //获取城市列表
        void getCityList(int type, CityIdEntity cityIdEntity);

        // 获取我的信息
        void getMyInfo(int type, MyInfoEntity myInfoEntity);

        // 获取我的扫码落地页
        void getShopCode(int type, TwoCodeEntity codeEntity);

        // 获取主页TC计数
        void getTJCount(int type, TJEntity tjEntity);

        // 获取红包接口
        void getHB(int type, HBEntity hbEntity, int position);

        // 获取拆分红包接口
        void getChaiHB(int statusCode);
    }

    interface DemoFragmentPresenter extends MvpPresenter {

        /**
         * Its answer arrives in updataInfo.
         */
        void getImgInfo();

        /**
         * Takes ten arguments in a fixed order. Callers must keep the three shopIds strings, the
         * location values and isRefresh in these positions, because all the Strings cannot be told
         * apart by type.
         */
        void getDataInfo(String shopIds, String shopIdsA, String shopIdsB, int tabType, String orderByVal, String shopIdsVal, String locationJd, int locIndex, int locWd, boolean isRefresh);

        /**
         * Its answer is expected through showData.
         */
        void isNoReadMsg();

        void reqByCity(String cityId);

        /**
         * Both arguments are Strings: the status comes first and shop_id second, and the compiler
         * will not catch them swapped.
         */
        void vote(String dianzanStatus, String shop_id);

        // 获取我的信息
        void reqMyInfo();

        // 获取支付二维码
        void reqShopCode();

        // 获取主页TC计数
        void reqMainTJ();

        // 获取红包接口
        void reqHB(int page);

        // 拆分红包接口
        void reqChaiHB(String flag);
    }

}
