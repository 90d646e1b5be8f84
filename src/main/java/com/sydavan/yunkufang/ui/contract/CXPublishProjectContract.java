/*
 * The project-publishing screen. The presenter loads the region tree and the goods qualification
 * categories, checks the user's auth state, fetches STS credentials for the picture uploads
 * and posts the finished project. Result callbacks take a code, 0 for success and 1 for failure,
 * with the data only on success; getRL gets the state entity alone, on success only.
 */
package com.sydavan.yunkufang.ui.contract;

import com.sydavan.yunkufang.framwork.mvp.MvpPresenter;
import com.sydavan.yunkufang.framwork.mvp.MvpView;
import com.sydavan.yunkufang.modle.entity.CXAddressBean;
import com.sydavan.yunkufang.modle.entity.CXCommodityTypeBean;
import com.sydavan.yunkufang.modle.entity.StatusNameEntity;
import com.sydavan.yunkufang.modle.entity.StsEntity;

import java.util.List;

public interface CXPublishProjectContract {

    interface CXPublishProjectPresenter extends MvpPresenter {
        void reqAddressData();

        void reqCommodityType();

        /**
         * Every value is a String, named as the server's form field; the pictures are
         * comma-joined upload addresses, and is_aptitude is "1" with qualification, "0" without.
         * is_validity is "1" with a quality validity period of month months, "0" without.
         */
        void reqPublishProject(String project_name, String province_id, String city_id, String area_id, String price,
                               String agent_num, String voucher_desc, String project_desc, String project_pic,
                               String goods_name, String category_id, String is_aptitude, String aptitude_category_id,
                               String aptitude_pic, String goods_desc, String goods_pic, String packing_desc,
                               String packing_pic, String sale_after_desc, String sale_after_pic,
                               String deliver_goods_time_desc, String brand_name, String brand_mobile,
                               String brand_desc, String brand_pic, String is_validity, String month);

        /**
         * state is not sent; it comes back unchanged in stsInfo so the view knows which upload
         * asked.
         */
        void getSTSInfo(int state);

        void reqRL();
    }

    interface CXPublishProjectView extends MvpView {
        void getAddressData(int code, List<CXAddressBean.DataBean> dataBean);

        void getCommodityType(int code, List<CXCommodityTypeBean.DataBean> dataBean);

        void getPublishProject(int code);

        void stsInfo(int code, StsEntity stsEntity, int state);

        void getRL(StatusNameEntity statusNameEntity);
    }
}
