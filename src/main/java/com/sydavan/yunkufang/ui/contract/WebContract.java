/*
 * Declares the largest presenter and view pair in this package, for a screen that loads a page and
 * sends many separate requests. loadUrl takes a plain View and the X5WebViewActivity, and getContext
 * gives the presenter a Context. Most requests have a view callback that takes an int result code
 * and an entity. Several requests take extra ints or widgets that appear again on their callbacks.
 */
package com.sydavan.yunkufang.ui.contract;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sydavan.yunkufang.framwork.mvp.MvpPresenter;
import com.sydavan.yunkufang.framwork.mvp.MvpView;
import com.sydavan.yunkufang.modle.entity.ActItem;
import com.sydavan.yunkufang.modle.entity.ArtCallEntity;
import com.sydavan.yunkufang.modle.entity.FBEntity;
import com.sydavan.yunkufang.modle.entity.FindPwdEntity;
import com.sydavan.yunkufang.modle.entity.MoneyEntity;
import com.sydavan.yunkufang.modle.entity.RewardCodeEntity;
import com.sydavan.yunkufang.modle.entity.RewardEntity;
import com.sydavan.yunkufang.modle.entity.ShareEntity;
import com.sydavan.yunkufang.modle.entity.StatusEntity;
import com.sydavan.yunkufang.modle.entity.StatusNameEntity;
import com.sydavan.yunkufang.modle.entity.TokenEntity;
import com.sydavan.yunkufang.modle.entity.WebStatusEntity;
import com.sydavan.yunkufang.modle.entity.YQMEntity;
import com.sydavan.yunkufang.ui.activity.X5WebViewActivity;

import java.util.ArrayList;

public interface WebContract {

    interface WebPresenter extends MvpPresenter{
        void loadUrl(String url, View webView,X5WebViewActivity webViewActivity);
        void getContext(Context context);
        void reqZZQY(String orderType,String name,String phone,String remark);
        void reqTaskComp(String taskType,String taskId,String position);
        void reqYQM();
        void reqTask(String orderType);
        void reqRL();
        void reqFBAccount(String state);
        void reqArtSuc(String orderId,String artName);
        void reqSjError(String orderId,String errType,String content,String contact);
        void reqSqCe(String coopType,String reason);
        void reqSureSh(String coopType,String coopSt);
        /**
         * This int code is a separate value from the result code. getOrderGJ receives both a
         * result code and an int kindCode, and the two must not be mixed up.
         */
        void reqOrderGJ(String refundCon,int code);
        /**
         * reqZfPwd and reqIsZfPwd each take an int. Their callbacks, getZfPwdRes and
         * getIsZfPwdRes, carry an int jump beside the result code, and getIsZfPwdRes also carries
         * a String source.
         */
        void reqZfPwd(int code);
        void reqIsZfPwd(String codeS,int code);
        void reqZfMoney();
        void reqZfAnswer(String orderId,String questionType,String answer,String correct,String orderAmount);
        void reqLQTask(String taskId,int position);//请求切换状态
        /**
         * getLQStateJL takes the same position and the same TextView and RelativeLayout types, so
         * the callback can be handed the widgets the request was made for.
         */
        void reqLQTaskJL(String taskId,int position,int code,TextView alreadyTv,RelativeLayout alreadyLayout);//领取记录
        void reqIsShare();//请求是否已分享
        void reqActList(String coopType);//活动
        void reqIsYJ(String usersNum,String shareType);
        void reqGetCode();
        void reqGetHDCode();
        void reqGetHBCode();

        /**
         * Three separate token requests, each answered by its own callback: getTokenInfo,
         * getCXTokenInfo and getPayTokenInfo. None of these callbacks gets a result code.
         */
        void getToken();
        void getCXToken();
        void getPayToken();
    }

    /**
     * Inside this file the name WebView means this nested interface, so Android's WebView class
     * would have to be written with its full name here.
     */
    interface WebView extends MvpView{
        void loadFinish();
        void getZZQY(int code, FindPwdEntity findPwdEntity);
        void getTaskComp(int code, StatusEntity statusEntity);
        void getYQM(int code, YQMEntity yqmEntity);
        void getComTask(int code, FindPwdEntity findPwdEntity);
        /**
         * This callback and getZfMoneyRes receive only an entity and no result code.
         */
        void getRL(StatusNameEntity statusNameEntity);
        void getFBAccount(int code, FBEntity fbEntity);
        void getCallRes(int code, ArtCallEntity artCallEntity);
        void getErrorRes(int code, StatusEntity errEntity);
        void getSqCe(int code, FindPwdEntity findPwdEntity);
        void getSureSh(int code, StatusEntity shEntity);
        void getOrderGJ(int code, FindPwdEntity findPwdEntity, int kindCode);//退单转岗申诉
        void getZfPwdRes(int code, FindPwdEntity findPwdEntity,int jump);//返回是否设置过支付密码
        void getIsZfPwdRes(int code, FindPwdEntity findPwdEntity,String source,int jump);
        void getZfMoneyRes(MoneyEntity moneyEntity);
        void getZfAnswerRes(int code, RewardEntity rewardEntity);
        void getLQState(int code,FindPwdEntity findPwdEntity,int position);
        void getLQStateJL(int code,FindPwdEntity findPwdEntity,int position,TextView alreadyTv,
                          RelativeLayout alreadyLayout);//领取记录
        void getActList(int code, ArrayList<ActItem> arrayList);//获取活动列表
        void getShareCode(int code, RewardCodeEntity codeEntity);//礼品码
        void getShareHBCode(int code, RewardCodeEntity codeEntity);//红包码
        void getShareHDCode(int code, RewardCodeEntity codeEntity);//获取活动
        void getShareRes(int code, ShareEntity shareEntity);//是否分享
        void getIsYJ(int code, WebStatusEntity webStatusEntity);//是否退单业绩

        void getTokenInfo(TokenEntity tkEntity);
        void getCXTokenInfo(TokenEntity tkEntity);
        void getPayTokenInfo(TokenEntity tkEntity);
    }
}
