/*
 * The screen for a project that failed review: the presenter loads the project's editable details,
 * the region tree and the goods qualification categories, fetches STS credentials for picture
 * uploads, resubmits the edited project and deletes it. Every callback takes a code, 0 for success
 * and 1 for failure, with the data only on success.
 */
package com.sydavan.yunkufang.ui.contract;

import com.sydavan.yunkufang.framwork.mvp.MvpPresenter;
import com.sydavan.yunkufang.framwork.mvp.MvpView;
import com.sydavan.yunkufang.modle.entity.CXAddressBean;
import com.sydavan.yunkufang.modle.entity.CXCommodityTypeBean;
import com.sydavan.yunkufang.modle.entity.CXProjectDetailEntity;
import com.sydavan.yunkufang.modle.entity.StsEntity;

import java.util.List;

public interface CXAuditFailDetailContract {

    interface CXAuditFailDetailPresenter extends MvpPresenter {
        void reqProjectDetail(String project_id);

        void reqAddressData();

        void reqCommodityType();

        /**
         * The same fields as a new project, led by the project's id; all are Strings named as the
         * server's form fields.
         */
        void reqUpdateProject(String project_id, String project_name, String province_id,
                              String city_id, String area_id, String price, String agent_num,
                              String voucher_desc, String project_desc, String project_pic,
                              String goods_name, String category_id, String is_aptitude, String aptitude_category_id,
                              String aptitude_pic, String goods_desc, String goods_pic, String packing_desc,
                              String packing_pic, String sale_after_desc, String sale_after_pic,
                              String deliver_goods_time_desc, String brand_name, String brand_mobile,
                              String brand_desc, String brand_pic, String is_validity, String month);

        void getSTSInfo();

        void reqDeleteProject(String project_id);
    }

    interface CXAuditFailDetailView extends MvpView {
        void getProjectDetail(int code, CXProjectDetailEntity projectDetail);

        void getAddressData(int code, List<CXAddressBean.DataBean> addressData);

        void getCommodityType(int code, List<CXCommodityTypeBean.DataBean> commodityType);

        void getUpdateProject(int code);

        /**
         * Unlike the publishing screen's stsInfo, this one has no state argument.
         */
        void stsInfo(int code, StsEntity stsEntity);

        void getDeleteProject(int code);
    }
}
