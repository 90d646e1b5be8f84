/*
 * Serves a screen with several lists and totals. The presenter requests number data, a paged list,
 * a paged and filtered list, a vote, a sum, user info and a token. The view receives each result
 * with an int code first.
 */
package com.sydavan.yunkufang.ui.contract;

import com.sydavan.yunkufang.framwork.mvp.MvpPresenter;
import com.sydavan.yunkufang.framwork.mvp.MvpView;
import com.sydavan.yunkufang.modle.entity.DJHYEntity;
import com.sydavan.yunkufang.modle.entity.DJNUMEntity;
import com.sydavan.yunkufang.modle.entity.DiaEntity;
import com.sydavan.yunkufang.modle.entity.MainEntity;
import com.sydavan.yunkufang.modle.entity.TokenEntity;
import com.sydavan.yunkufang.modle.entity.WZEntity;

public interface GXContract {
    /**
     * getGxComList carries both a boolean isRefresh and an int isFresh. These are separate values,
     * so both must be passed through. getGxVoteCode returns only an int.
     */
    interface GXView extends MvpView {
        //获取数字人民币数据
        void getDJHYNum(int code, DJNUMEntity djnumEntity);

        //获取招标列表
        void getNumDJHY(int code, DJHYEntity djhyEntity);

        //获取广深投
        void getGxComList(int code, WZEntity wzEntity, boolean isRefresh, int isFresh);

        //获取投票状态码
        void getGxVoteCode(int code);

        //获取大合约（积分总数）
        void getSum(int code, DiaEntity diaEntity);

        // 获取风采主体信息
        void getUserInfo(int code, MainEntity mainEntity);

        //获取token值
        void getTokenInfo(int code, TokenEntity tokenEntity);
    }

    /**
     * Page numbers arrive as Strings, not ints, in reqDJHY and reqGxComList. The isRefresh given
     * to reqGxComList matches the boolean in getGxComList.
     */
    interface GXPresenter extends MvpPresenter {
        //获取数字人名币数据
        void reqDJNUM();

        //获取数字人名币
        void reqDJHY(String hyCurrentPage, String wzId);

        //获取广深投
        void reqGxComList(String gxCurrentPage, String activityName, String selScore, boolean isRefresh);

        //获取投票
        void reqGxVote(String phoneNum, String messageScore);

        //获取大合约
        void reqDia();

        // 获取风采主体信息
        void reqUserInfo();

        //"获取token值"
        void getToken();
    }
}
