/*
 * Covers a shop edit screen. The presenter loads shop detail, fetches a token and STS info,
 * uploads an image, and submits the edited fields. The view gets back the detail, token, upload
 * code, submit code and STS data. Only the detail and STS callbacks pair a code with an entity.
 * The upload and submit report only an int.
 */
package com.sydavan.yunkufang.ui.contract;

import com.sydavan.yunkufang.framwork.mvp.MvpPresenter;
import com.sydavan.yunkufang.framwork.mvp.MvpView;
import com.sydavan.yunkufang.modle.entity.ShopDetailEntity;
import com.sydavan.yunkufang.modle.entity.StsEntity;
import com.sydavan.yunkufang.modle.entity.TokenEntity;

public interface EditTJContract {
    /**
     * editImg takes no arguments, so the image to upload must come from state the presenter
     * already holds. loadInfo takes eleven Strings in the listed order, including the coordinates
     * shopX and shopY and licenseUrl.
     */
    interface EditTJPresenter extends MvpPresenter {
        //"获取店铺详情"
        void reqShopDetail(String shopId);

        //需要上传图片文件
        void editImg();

        //"获取token值"
        void getToken();

        /**
         * 获取STS
         */
        void getSTSInfo();

        //"商家修改"
        void loadInfo(String shopName, String shopType, String factory, String factoryAddr, String shopX,
                      String shopY, String addrDetail, String operatingTime, String shopAdmin, String shopTel,
                      String licenseUrl);
    }

    /**
     * getTokenInfo lacks the int code that the other callbacks here carry.
     */
    interface EditTJView extends MvpView {
        //"获取店铺详情"
        void getShopDetail(int code, ShopDetailEntity shopDetailEntity);

        //获取Token
        void getTokenInfo(TokenEntity tokenEntity);

        //上传图片
        void getImgCode(int code);


        //"商家修改"
        void getLoadResult(int code);

        /**
         * stsInfo
         * @param stsInfo
         */
        void stsInfo(int code,StsEntity stsInfo);
    }
}
