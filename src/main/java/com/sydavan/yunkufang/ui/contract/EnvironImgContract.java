/*
 * Loads a shop's environment images by admin and card number, uploads one image by type and path,
 * and fetches STS info. Each result reaches the view with an int code first.
 */
package com.sydavan.yunkufang.ui.contract;

import com.sydavan.yunkufang.framwork.mvp.MvpPresenter;
import com.sydavan.yunkufang.framwork.mvp.MvpView;
import com.sydavan.yunkufang.modle.entity.LicenseEntity;
import com.sydavan.yunkufang.modle.entity.ShopImgEntity;
import com.sydavan.yunkufang.modle.entity.StsEntity;

public interface EnvironImgContract {

    /**
     * The first argument of reqUploadImgs is an int type. The shown code does not say which values
     * are used.
     */
    interface EnvironImgPresenter extends MvpPresenter {
        //"获取环境图"
        void reqShopImgs(String mch_admin, String mch_card_no);

        //上传图片
        void reqUploadImgs(int type, String imagePath);

        /**
         * 获取STS
         */
        void getSTSInfo();
    }

    /**
     * The upload result is typed as LicenseEntity, not ShopImgEntity.
     */
    interface EnvironImgView extends MvpView {
        //"获取环境图"
        void getShopImgs(int code, ShopImgEntity data);

        //上传图片
        void getUploadImgs(int code, LicenseEntity data);

        /**
         * stsInfo
         * @param stsInfo
         */
        void stsInfo(int code,StsEntity stsInfo);
    }

}
