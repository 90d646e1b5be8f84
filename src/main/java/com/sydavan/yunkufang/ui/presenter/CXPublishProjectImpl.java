/*
 * Presenter for the project-publishing screen. Each method posts one request through RequestMaker,
 * passing this presenter along, and its JsonCallback reports the result to the attached view
 * through getView(). Results use a numeric code: 0 when the server status is exactly the string
 * "200", and 1 for any other status or a transport error. The user token from the shared
 * SharePrefHelper is added to every request that carries parameters, while the address and
 * category lookups send no parameters at all. Every callback calls getView() without a null check,
 * so a view must be attached when a response arrives.
 */
package com.sydavan.yunkufang.ui.presenter;

import com.sydavan.yunkufang.App;
import com.sydavan.yunkufang.framwork.mvp.BasePresenter;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.modle.entity.CXAddressBean;
import com.sydavan.yunkufang.modle.entity.CXCommodityTypeBean;
import com.sydavan.yunkufang.modle.entity.StatusNameEntity;
import com.sydavan.yunkufang.modle.entity.StsEntity;
import com.sydavan.yunkufang.network.BaseResponse;
import com.sydavan.yunkufang.network.JsonCallback;
import com.sydavan.yunkufang.network.RequestMaker;
import com.sydavan.yunkufang.ui.contract.CXPublishProjectContract;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CXPublishProjectImpl extends BasePresenter<CXPublishProjectContract.CXPublishProjectView> implements CXPublishProjectContract.CXPublishProjectPresenter {
    /**
     * Preferences helper obtained once in the constructor and read at each request for the user
     * token; the token itself is not kept in a field.
     */
    SharePrefHelper mSh;

    public CXPublishProjectImpl() {
        mSh = SharePrefHelper.getInstance();
    }

    @Override
    public void reqAddressData() {
        // Passes null instead of a parameter map, so the region list is requested without the user
        // token. A full address is given here, unlike the relative paths used with doPost below.
        RequestMaker.doCoolAnswerPost(null, "https://api.example/shop/innovate-project/region-list", this, new JsonCallback<BaseResponse<List<CXAddressBean.DataBean>>>() {

            @Override
            public void onSuccess(Response<BaseResponse<List<CXAddressBean.DataBean>>> response) {
                BaseResponse<List<CXAddressBean.DataBean>> list = response.body();
                // The status is compared as a string, so only an exact "200" counts as success.
                // The list is handed over as returned and may itself be empty.
                if (list.getStatus().equals("200")) {
                    List<CXAddressBean.DataBean> data = list.getData();
                    getView().getAddressData(0, data);
                } else {
                    getView().getAddressData(1, null);
                }

            }

            // Network or parse failures end here. The base class handling runs first, then the
            // view gets code 1 with no data, the same as the non-200 branch, so the screen handles
            // both cases one way.
            @Override
            public void onError(Response<BaseResponse<List<CXAddressBean.DataBean>>> response) {
                super.onError(response);
                getView().getAddressData(1, null);
            }
        });


    }

    @Override
    public void reqCommodityType() {
        // Same shape as reqAddressData: no parameters are sent, and the result is either code 0
        // with the category list or code 1 with null.
        RequestMaker.doCoolAnswerPost(null, "https://api.example/shop/innovate-project/innovate-goods-aptitude-category", this, new JsonCallback<BaseResponse<List<CXCommodityTypeBean.DataBean>>>() {

            @Override
            public void onSuccess(Response<BaseResponse<List<CXCommodityTypeBean.DataBean>>> response) {
                BaseResponse<List<CXCommodityTypeBean.DataBean>> list = response.body();
                if(list.getStatus().equals("200")){
                    List<CXCommodityTypeBean.DataBean> data = list.getData();
                    getView().getCommodityType(0, data);
                }else {
                    getView().getCommodityType(1, null);
                }
            }

            @Override
            public void onError(Response<BaseResponse<List<CXCommodityTypeBean.DataBean>>> response) {
                super.onError(response);
                getView().getCommodityType(1, null);
            }
        });
    }

    @Override
    public void reqPublishProject(String project_name, String province_id, String city_id, String area_id, String price
            , String agent_num, String voucher_desc, String project_desc, String project_pic, String goods_name
            , String category_id, String is_aptitude, String aptitude_category_id, String aptitude_pic, String goods_desc
            , String goods_pic, String packing_desc, String packing_pic, String sale_after_desc, String sale_after_pic
            , String deliver_goods_time_desc, String brand_name, String brand_mobile, String brand_desc, String brand_pic
            , String is_validity, String month) {
        // One form field per argument, keyed by the server's snake_case names, plus the stored
        // token. Values are put as given, so a null argument becomes a null map entry.
        Map<String, String> map = new HashMap<String, String>();
        map.put("project_name", project_name);
        map.put("token", mSh.getUserToken());
        map.put("province_id", province_id);
        map.put("area_id", area_id);
        map.put("city_id", city_id);
        map.put("price", price);
        map.put("agent_num", agent_num);
        map.put("voucher_desc", voucher_desc);
        map.put("project_desc", project_desc);
        map.put("project_pic", project_pic);
        map.put("goods_name", goods_name);

        map.put("category_id", category_id);

        map.put("is_aptitude", is_aptitude);

        map.put("aptitude_category_id", aptitude_category_id);

        map.put("aptitude_pic", aptitude_pic);

        map.put("goods_desc", goods_desc);
        map.put("goods_pic", goods_pic);
        map.put("packing_desc", packing_desc);
        map.put("packing_pic", packing_pic);
        map.put("sale_after_desc", sale_after_desc);
        map.put("sale_after_pic", sale_after_pic);
        map.put("deliver_goods_time_desc", deliver_goods_time_desc);
        map.put("brand_name", brand_name);
        map.put("brand_mobile", brand_mobile);
        map.put("brand_desc", brand_desc);
        map.put("brand_pic", brand_pic);
        map.put("is_validity", is_validity);
        map.put("month", month);

        // The callback uses the raw BaseResponse type because only the status and message are
        // read, never the data.
        RequestMaker.doCoolAnswerPost(map, "https://api.example/v2/innovate-project/sub-project", this, new JsonCallback<BaseResponse>() {
            @Override
            public void onSuccess(Response<BaseResponse> response) {
                BaseResponse base = response.body();
                if(base.getStatus().equals("200")){
                    getView().getPublishProject(0);
                }else {
                    // On a non-200 status the server's own msg text is shown. onError shows a
                    // fixed text instead, because no server message is available there.
                    getView().getPublishProject(1);
                    new ToastUtil(App.getMContext(), base.getMsg()).show();
                }
            }

            @Override
            public void onError(Response<BaseResponse> response) {
                super.onError(response);
                getView().getPublishProject(1);
                new ToastUtil(App.getMContext(), "提交失败，请重试").show();
            }
        });

    }

    /**
     * state is never sent to the server. The callback captures it and echoes it unchanged to
     * stsInfo in every outcome, letting the view match the answer to the call that made it. For
     * example, getSTSInfo(3) ends in stsInfo(0, data, 3) or stsInfo(1, null, 3).
     */
    @Override
    public void getSTSInfo(int state) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("token", mSh.getUserToken());
        // Uses doPost with a relative path, unlike the methods above, which pass a full address to
        // doCoolAnswerPost.
        RequestMaker.doPost(map, "/app/rest/ststoken", this, new JsonCallback<BaseResponse<StsEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<StsEntity>> response) {

                BaseResponse<StsEntity> stsEntityBaseResponse = response.body();
                if (stsEntityBaseResponse.getStatus().equals("200")) {
                    StsEntity user = stsEntityBaseResponse.getData();
                    getView().stsInfo(0, user, state);
                } else {
                    // The server message is toasted before the view is told of the failure.
                    ToastUtil toastUtil = new ToastUtil(App.getMContext(), stsEntityBaseResponse.getMsg());
                    toastUtil.show();
                    getView().stsInfo(1, null, state);

                }
            }

            @Override
            public void onError(Response<BaseResponse<StsEntity>> response) {
                super.onError(response);
                getView().stsInfo(1, null, state);
            }
        });


    }

    /**
     * Asks the server for the user's auth state using the stored token. On success the entity goes
     * to getRL. Failures only toast, either the server message or a fixed network hint, and the
     * view receives no call.
     */
    @Override
    public void reqRL() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("token", mSh.getUserToken());
        RequestMaker.doPost(map, "/app/user/check-user-auth", this, new JsonCallback<BaseResponse<StatusNameEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<StatusNameEntity>> response) {

                BaseResponse<StatusNameEntity> stsEntityBaseResponse = response.body();
                if (stsEntityBaseResponse.getStatus().equals("200")) {
                    StatusNameEntity rlBean = stsEntityBaseResponse.getData();
                    getView().getRL(rlBean);

                } else {
                    ToastUtil toastUtil = new ToastUtil(App.getMContext(), stsEntityBaseResponse.getMsg());
                    toastUtil.show();

                }
            }

            @Override
            public void onError(Response<BaseResponse<StatusNameEntity>> response) {
                super.onError(response);
                ToastUtil toastUtil = new ToastUtil(App.getMContext(), "呃，网络信号不佳，刷新试试~");
                toastUtil.show();
            }
        });

    }


}
