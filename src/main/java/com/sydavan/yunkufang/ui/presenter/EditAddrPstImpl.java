/*
 * Presenter for address editing that fetches the region list, loads one saved address, updates it
 * and deletes it. All four requests go through RequestMaker.doCoolAnswerPost with absolute URLs
 * and report to the view with an int code. The code is 0 for success, 2 where a 200 reply has no
 * data, and 1 for a non-200 status or a transport error. On a non-200 status the server's message,
 * when non-empty, is shown as a toast after the view callback; transport errors show none. The
 * user token is read from SharePrefHelper for every request except the region list.
 */
package com.sydavan.yunkufang.ui.presenter;

import com.sydavan.yunkufang.App;
import com.sydavan.yunkufang.framwork.mvp.BasePresenter;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.framwork.utils.StringUtil;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.modle.entity.CXAddressBean;
import com.sydavan.yunkufang.modle.entity.EditAddrEntity;
import com.sydavan.yunkufang.modle.entity.FindPwdEntity;
import com.sydavan.yunkufang.network.BaseResponse;
import com.sydavan.yunkufang.network.JsonCallback;
import com.sydavan.yunkufang.network.RequestMaker;
import com.sydavan.yunkufang.ui.contract.EditAddrContract;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EditAddrPstImpl extends BasePresenter<EditAddrContract.EditAddrView> implements EditAddrContract.EditAddrPresenter {

    /**
     * Fetched once in the constructor and read inside each request method, so the current token is
     * sent.
     */
    SharePrefHelper mSh;

    public EditAddrPstImpl() {
        mSh = SharePrefHelper.getInstance();
    }

    @Override
    public void reqAddressData() {
        // The region list is requested with a null map rather than an empty one, so no token or
        // other parameter is sent.
        Map<String, String> params = null;
        RequestMaker.doCoolAnswerPost(params, "https://api-innovate.shop.example/shop/innovate-project/region-list", this, new JsonCallback<BaseResponse<List<CXAddressBean.DataBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<List<CXAddressBean.DataBean>>> response) {
                BaseResponse<List<CXAddressBean.DataBean>> base = response.body();
                if (base.getStatus().equals("200")) {
                    List<CXAddressBean.DataBean> mGoodsList = base.getData();
                    // A 200 reply forwards the list as received, even if null or empty; this
                    // method never reports code 2.
                    getView().getAddressData(0, mGoodsList);
                } else {
                    getView().getAddressData(1, null);
                    if(!StringUtil.isNullOrEmpty(base.message)){
                        new ToastUtil(App.getMContext(), base.message).show();
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponse<List<CXAddressBean.DataBean>>> response) {
                super.onError(response);
                getView().getAddressData(1, null);
            }

        });
    }

    @Override
    public void reqAddrDetail(String address_id) {
        Map<String, String> params = new HashMap<>();
        params.put("token", mSh.getUserToken());
        params.put("address_id", address_id);
        RequestMaker.doCoolAnswerPost(params, "https://api-innovate.shop.example/shop/user/address-info", this, new JsonCallback<BaseResponse<EditAddrEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<EditAddrEntity>> response) {
                BaseResponse<EditAddrEntity> base = response.body();
                if (base.getStatus().equals("200")) {
                    EditAddrEntity user = base.getData();
                    // A 200 reply without data reports 2, which lets the view tell a missing
                    // address from a failed request (1).
                    if (user != null) {
                        getView().getAddrDetail(0, user);
                    } else {
                        getView().getAddrDetail(2, null);
                    }
                } else {
                    getView().getAddrDetail(1, null);
                    if(!StringUtil.isNullOrEmpty(base.message)){
                        new ToastUtil(App.getMContext(), base.message).show();
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponse<EditAddrEntity>> response) {
                super.onError(response);
                getView().getAddrDetail(1, null);
            }

        });
    }

    /**
     * Argument mapping: id goes out as address_id, pid, cid and aid as the province, city and area
     * ids, adder as address and num as mobile. is_set is forwarded as the string given.
     */
    @Override
    public void reqEditAddr(String name, String id, String pid, String cid, String aid, String adder, String is_set, String num) {
        Map<String, String> params = new HashMap<>();
        params.put("token", mSh.getUserToken());
        params.put("name", name);
        params.put("address_id", id);
        params.put("province_id", pid);
        params.put("city_id", cid);
        params.put("area_id", aid);
        params.put("address", adder);
        params.put("is_set", is_set);
        params.put("mobile", num);
        RequestMaker.doCoolAnswerPost(params, "https://api-innovate.shop.example/shop/user/update-address", this, new JsonCallback<BaseResponse<FindPwdEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<FindPwdEntity>> response) {
                BaseResponse<FindPwdEntity> base = response.body();
                if (base.getStatus().equals("200")) {
                    FindPwdEntity user = base.getData();
                    if(user != null){
                        getView().getEditRes(0, user);
                        // Unlike the other methods, a successful update also shows the server's
                        // message when non-empty, after the view has been told; a 200 reply
                        // without data gives 2 with no toast.
                        if(!StringUtil.isNullOrEmpty(base.message)){
                            new ToastUtil(App.getMContext(), base.message).show();
                        }
                    } else {
                        getView().getEditRes(2, null);
                    }
                } else {
                    getView().getEditRes(1, null);
                    if(!StringUtil.isNullOrEmpty(base.message)){
                        new ToastUtil(App.getMContext(), base.message).show();
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponse<FindPwdEntity>> response) {
                super.onError(response);
                getView().getEditRes(1, null);
            }

        });
    }

    @Override
    public void reqDelAddr(String address_id) {
        Map<String, String> params = new HashMap<>();
        params.put("token", mSh.getUserToken());
        params.put("address_id", address_id);
        RequestMaker.doCoolAnswerPost(params, "https://api-innovate.shop.example/shop/user/delete-address", this, new JsonCallback<BaseResponse<FindPwdEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<FindPwdEntity>> response) {
                BaseResponse<FindPwdEntity> base = response.body();
                if (base.getStatus().equals("200")) {
                    FindPwdEntity user = base.getData();
                    // Same scheme as the update: 0 with data, 2 for a 200 reply without data, 1
                    // for a non-200 status plus the server message as a toast.
                    if(user != null){
                        getView().getDelRes(0, user);
                    } else {
                        getView().getDelRes(2, null);
                    }
                } else {
                    getView().getDelRes(1, null);
                    if(!StringUtil.isNullOrEmpty(base.message)){
                        new ToastUtil(App.getMContext(), base.message).show();
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponse<FindPwdEntity>> response) {
                super.onError(response);
                getView().getDelRes(1, null);
            }

        });
    }
}
