/*
 * Fetches the list of commodity categories with a POST that has no parameters, and hands it to the
 * view. Code 0 carries the list as returned, even if it is null or empty. Code 1 with null covers
 * both a status other than "200" and a failed request, where JsonCallback's own onError runs
 * first. No server message is shown.
 */
package com.sydavan.yunkufang.ui.presenter;

import com.sydavan.yunkufang.framwork.mvp.BasePresenter;
import com.sydavan.yunkufang.modle.entity.CommodityTypeBean;
import com.sydavan.yunkufang.network.BaseResponse;
import com.sydavan.yunkufang.network.JsonCallback;
import com.sydavan.yunkufang.network.RequestMaker;
import com.sydavan.yunkufang.ui.contract.CommodityTypeContract;
import com.lzy.okgo.model.Response;

import java.util.List;

public class CommodityTypePstImpl extends BasePresenter<CommodityTypeContract.CommodityTypeView> implements CommodityTypeContract.CommodityTypePresenter {
    @Override
    public void reqCommodityType() {
       // The parameter map is null, so no token is sent with this request.
       RequestMaker.doCoolAnswerPost(null, "https://api.shop.example/shop/innovate-project/innovate-category", this, new JsonCallback<BaseResponse<List<CommodityTypeBean.DataBean>>>() {
           @Override
           public void onSuccess(Response<BaseResponse<List<CommodityTypeBean.DataBean>>> response) {
               BaseResponse<List<CommodityTypeBean.DataBean>> body = response.body();
               if (body.getStatus().equals("200")) {
                   List<CommodityTypeBean.DataBean> dataBean = body.getData();
                   getView().getCommodityType( 0,dataBean);
               } else {
                   getView().getCommodityType( 1,null);
               }
           }

           @Override
           public void onError(Response<BaseResponse<List<CommodityTypeBean.DataBean>>> response) {
               super.onError(response);
               getView().getCommodityType( 1,null);
           }
       });
    }
}
