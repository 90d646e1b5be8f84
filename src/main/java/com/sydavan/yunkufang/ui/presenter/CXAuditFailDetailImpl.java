/*
 * Drives a screen for one project. It loads the project's editable details, the region list and a
 * goods qualification category list, resubmits the edited project, deletes it, and fetches an STS
 * entity for the view. Every request builds a string form map, posts it through RequestMaker with
 * this presenter as the third argument, and answers the view from a JsonCallback. Each view
 * callback gets a code: 0 when the server status string is "200", and 1 for any other status or a
 * transport error. Data is passed only with code 0. The calls share no state except the preference
 * helper that supplies the user token, so they can be made in any order.
 */
package com.sydavan.yunkufang.ui.presenter;

import com.sydavan.yunkufang.App;
import com.sydavan.yunkufang.framwork.mvp.BasePresenter;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.modle.entity.CXAddressBean;
import com.sydavan.yunkufang.modle.entity.CXCommodityTypeBean;
import com.sydavan.yunkufang.modle.entity.CXProjectDetailEntity;
import com.sydavan.yunkufang.modle.entity.StringEntity;
import com.sydavan.yunkufang.modle.entity.StsEntity;
import com.sydavan.yunkufang.network.BaseResponse;
import com.sydavan.yunkufang.network.JsonCallback;
import com.sydavan.yunkufang.network.RequestMaker;
import com.sydavan.yunkufang.ui.contract.CXAuditFailDetailContract;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CXAuditFailDetailImpl extends BasePresenter<CXAuditFailDetailContract.CXAuditFailDetailView> implements CXAuditFailDetailContract.CXAuditFailDetailPresenter{

    /**
     * The token is taken from this helper when each request map is built, not when the presenter
     * is created.
     */
    SharePrefHelper mSh = SharePrefHelper.getInstance();

    @Override
    public void reqProjectDetail(String project_id) {
        Map<String,String> map = new HashMap<>();
        map.put("token", mSh.getUserToken());
        map.put("project_id", project_id);
        // The project id and token are the whole request. On a "200" status the entity goes to the
        // view unchanged.
        RequestMaker.doCoolAnswerPost(map, "https://api.backend.example/shop/innovate-project/project-edit-details",
                this, new JsonCallback<BaseResponse<CXProjectDetailEntity>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<CXProjectDetailEntity>> response) {
                        BaseResponse<CXProjectDetailEntity> body = response.body();
                        // Status is compared as the exact string "200", so a value such as " 200"
                        // falls into the failure branch.
                        if(body.getStatus().equals("200")){
                            CXProjectDetailEntity user = body.getData();
                            getView().getProjectDetail(0,user);
                        }else {
                            // On a non-200 status the server's getMsg() text is toasted first, and
                            // then the view gets code 1 with null data.
                            new ToastUtil(App.getMContext(),body.getMsg()).show();
                            getView().getProjectDetail(1,null);
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse<CXProjectDetailEntity>> response) {
                        // The base handler runs before the view is told. This path reports code 1
                        // and null but shows no toast, unlike a non-200 reply.
                        super.onError(response);
                        getView().getProjectDetail(1,null);
                    }
                });
    }

    @Override
    public void reqAddressData() {
        // Sends no parameter map at all, not even the token, unlike the requests that carry an id.
        RequestMaker.doCoolAnswerPost(null, "https://api.backend.example/shop/innovate-project/region-list",
                this, new JsonCallback<BaseResponse<List<CXAddressBean.DataBean>>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<List<CXAddressBean.DataBean>>> response) {
                        // The list is passed on as is, so an empty list with status "200" still
                        // reaches the view as code 0.
                        BaseResponse<List<CXAddressBean.DataBean>> body = response.body();
                        if(body.getStatus().equals("200")){
                            List<CXAddressBean.DataBean> dataBean = body.getData();
                            getView().getAddressData(0,dataBean);
                        }else {
                            // A non-200 status is reported as code 1 with no toast, for both this
                            // list and the commodity type list.
                            getView().getAddressData(1,null);
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse<List<CXAddressBean.DataBean>>> response) {
                        super.onError(response);
                        getView().getAddressData(1,null);
                    }
                });
    }

    @Override
    public void reqCommodityType() {
        // Same shape as reqAddressData: no parameters, the list on status "200", and code 1
        // otherwise.
        RequestMaker.doCoolAnswerPost(null, "https://api.backend.example/shop/innovate-project/innovate-goods-aptitude-category", this,
                new JsonCallback<BaseResponse<List<CXCommodityTypeBean.DataBean>>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<List<CXCommodityTypeBean.DataBean>>> response) {
                        BaseResponse<List<CXCommodityTypeBean.DataBean>> body = response.body();
                        if(body.getStatus().equals("200")){
                            List<CXCommodityTypeBean.DataBean> dataBean = body.getData();
                            getView().getCommodityType(0,dataBean);
                        }else {
                            getView().getCommodityType(1,null);
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse<List<CXCommodityTypeBean.DataBean>>> response) {
                        super.onError(response);
                        getView().getCommodityType(1,null);
                    }
                });
    }

    /**
     * Sends every field of the edit form in one request. All 26 string arguments are put into the
     * map under their server field names, whatever their values.
     */
    @Override
    public void reqUpdateProject(String project_id, String project_name, String province_id,
                                 String city_id, String area_id, String price, String agent_num,
                                 String voucher_desc, String project_desc,String project_pic,
                                 String goods_name,String category_id,String is_aptitude,String aptitude_category_id,
                                 String aptitude_pic,String goods_desc, String goods_pic,String packing_desc,
                                 String packing_pic, String sale_after_desc,String sale_after_pic,
                                 String deliver_goods_time_desc,String brand_name,String brand_mobile,
                                 String brand_desc,String brand_pic,String is_validity,String month) {

        // The map ends up with 29 entries: the 28 arguments plus the token. Insertion order does
        // not matter because HashMap does not keep it.
        Map<String,String> map = new HashMap<>();
        map.put("project_id", project_id);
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
        map.put("aptitude_pic",aptitude_pic);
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

        // This endpoint is under the v2 path, unlike the other project calls here. The reply is
        // typed as a raw BaseResponse because only its status and message are read.
        RequestMaker.doCoolAnswerPost(map, "https://api.backend.example/v2/innovate-project/put-project",
                this, new JsonCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(Response<BaseResponse> response) {
                        BaseResponse body = response.body();
                        if(body.getStatus().equals("200")){
                            // In this method the view is told first, and the toast follows on
                            // failure. The other methods toast before calling the view.
                            getView().getUpdateProject(0);
                        }else {
                            getView().getUpdateProject(1);
                            new ToastUtil(App.getMContext(), body.getMsg()).show();
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse> response) {
                        super.onError(response);
                        getView().getUpdateProject(1);
                        // A transport error shows a fixed message rather than a server message,
                        // after the view has received code 1.
                        new ToastUtil(App.getMContext(), "提交失败，请重试").show();
                    }
                });
    }

    @Override
    public void getSTSInfo() {
        Map<String,String> map = new HashMap<>();
        map.put("token", mSh.getUserToken());
        // Uses doPost with a relative path, not doCoolAnswerPost with a full URL like the project
        // calls.
        RequestMaker.doPost(map, "/app/rest/ststoken", this, new JsonCallback<BaseResponse<StsEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<StsEntity>> response) {
                BaseResponse<StsEntity> body = response.body();
                if(body.getStatus().equals("200")){
                    StsEntity user = body.getData();
                    getView().stsInfo(0,user);
                }else {
                    new ToastUtil(App.getMContext(),body.getMsg()).show();
                    getView().stsInfo(1,null);
                }
            }

            @Override
            public void onError(Response<BaseResponse<StsEntity>> response) {
                super.onError(response);
                getView().stsInfo(1,null);
            }
        });
    }

    @Override
    public void reqDeleteProject(String project_id) {
        Map<String,String> map = new HashMap<>();
        map.put("token", mSh.getUserToken());
        map.put("project_id", project_id);
        RequestMaker.doCoolAnswerPost(map, "https://api.backend.example/shop/innovate-project/delete-project",
                this, new JsonCallback<BaseResponse<StringEntity>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<StringEntity>> response) {
                        BaseResponse<StringEntity> body = response.body();
                        // For a delete the view receives only the result code, 0 or 1. No data
                        // from the reply is passed on.
                        if(body.getStatus().equals("200")){
                            getView().getDeleteProject(0);
                        }else {
                            new ToastUtil(App.getMContext(),body.getMsg()).show();
                            getView().getDeleteProject(1);
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse<StringEntity>> response) {
                        super.onError(response);
                        getView().getDeleteProject(1);
                    }
                });
    }
}
