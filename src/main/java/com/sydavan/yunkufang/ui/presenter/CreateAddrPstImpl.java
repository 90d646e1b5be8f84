/*
 * Loads the region list used to pick a province, city and area, and creates a new user address
 * from the chosen ids and the entered details. Both calls post to the shop API and answer the view
 * with either code 0 and the data, or code 1 and null. Only address creation sends the stored
 * token. Only address creation shows the server's message as a toast when the status is not "200".
 */
package com.sydavan.yunkufang.ui.presenter;

import com.sydavan.yunkufang.App;
import com.sydavan.yunkufang.framwork.mvp.BasePresenter;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.framwork.utils.StringUtil;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.modle.entity.CXAddressBean;
import com.sydavan.yunkufang.modle.entity.FindPwdEntity;
import com.sydavan.yunkufang.network.BaseResponse;
import com.sydavan.yunkufang.network.JsonCallback;
import com.sydavan.yunkufang.network.RequestMaker;
import com.sydavan.yunkufang.ui.contract.CreateAddrContract;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CreateAddrPstImpl extends BasePresenter<CreateAddrContract.CreateAddrView> implements CreateAddrContract.CreateAddrPresenter {
    /**
     * Supplies the user token for reqCreateAddrRes; reqAddressData does not use it.
     */
    SharePrefHelper mSh = SharePrefHelper.getInstance();

    @Override
    public void reqAddressData() {
       // Region data is requested with a null map, so no token or parameters are sent.
       RequestMaker.doCoolAnswerPost(null, "https://api.shop.example/shop/innovate-project/region-list", this, new JsonCallback<BaseResponse<List<CXAddressBean.DataBean>>>() {
           @Override
           public void onSuccess(Response<BaseResponse<List<CXAddressBean.DataBean>>> response) {
               BaseResponse<List<CXAddressBean.DataBean>> body = response.body();
               if (body.getStatus().equals("200")) {
                   List<CXAddressBean.DataBean> dataBean = body.getData();
                   getView().getAddressData( 0,dataBean);
               } else {
                   getView().getAddressData( 1,null);
               }
           }

           @Override
           public void onError(Response<BaseResponse<List<CXAddressBean.DataBean>>> response) {
               super.onError(response);
               getView().getAddressData( 1,null);
           }
       });
    }

    @Override
    public void reqCreateAddrRes(String name, String province_id, String city_id, String area_id, String address, int is_set, String mobile) {
            Map<String, String> map = new HashMap<>();
            map.put("token",mSh.getUserToken());
            map.put("name",name);
            map.put("province_id",province_id);
            map.put("city_id",city_id);
            map.put("area_id",area_id);
            map.put("address",address);
            // is_set is sent as decimal text, so 1 becomes "1"; every value goes into the map as a
            // string.
            map.put("is_set",is_set+"");
            map.put("mobile",mobile);
            RequestMaker.doCoolAnswerPost(map, "https://api.shop.example/shop/user/create-address", this, new JsonCallback<BaseResponse<FindPwdEntity>>() {
                @Override
                public void onSuccess(Response<BaseResponse<FindPwdEntity>> response) {
                    BaseResponse<FindPwdEntity> body = response.body();
                    if (body.getStatus().equals("200")) {
                        FindPwdEntity entity = body.getData();
                        // Unlike the address-list request, code 0 is reported here even when the
                        // data is null.
                        getView().getCreateAddrRes( 0,entity);
                    } else {
                        getView().getCreateAddrRes( 1,null);
                        // A toast appears only when the message is non-null and non-empty. The
                        // view is told about the failure first in either case.
                        if (!StringUtil.isNullOrEmpty(body.message))
                            new ToastUtil(App.getMContext(), body.message).show();
                    }
                }

                @Override
                public void onError(Response<BaseResponse<FindPwdEntity>> response) {
                    super.onError(response);
                    // A request failure gives code 1 and no toast from this method, after
                    // JsonCallback's own onError has run.
                    getView().getCreateAddrRes( 1, null);
                }
            });
    }
}
