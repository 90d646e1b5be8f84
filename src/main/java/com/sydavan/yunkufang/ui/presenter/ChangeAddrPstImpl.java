/*
 * Loads the saved addresses a user can choose for an order, and submits the chosen address for
 * that order. Both are POST requests that carry the stored user token. Each answer goes to the
 * view as a code: 0 means success with data, and 1 means the request failed or the server status
 * was not "200". For the list only, 2 means success with no addresses. When the status is not
 * "200", the server's message is shown as a toast.
 */
package com.sydavan.yunkufang.ui.presenter;

import com.sydavan.yunkufang.App;
import com.sydavan.yunkufang.framwork.mvp.BasePresenter;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.framwork.utils.StringUtil;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.modle.entity.AddrEntityInfo;
import com.sydavan.yunkufang.modle.entity.FindPwdEntity;
import com.sydavan.yunkufang.network.BaseResponse;
import com.sydavan.yunkufang.network.JsonCallback;
import com.sydavan.yunkufang.network.RequestMaker;
import com.sydavan.yunkufang.ui.contract.ChangeAddrContract;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class ChangeAddrPstImpl extends BasePresenter<ChangeAddrContract.ChangeAddrView> implements ChangeAddrContract.ChangeAddrPresenter {
    /**
     * Supplies the user token that is put into every request map.
     */
    SharePrefHelper mSh = SharePrefHelper.getInstance();

    @Override
    public void reqAddrList(String order_id) {
        Map<String, String> map = new HashMap<>();
        map.put("token", mSh.getUserToken());
        map.put("order_id", order_id);
        RequestMaker.doCoolAnswerPost(map, "https://api.shop.example/shop/user/list-address", this, new JsonCallback<BaseResponse<AddrEntityInfo>>() {
            @Override
            public void onSuccess(Response<BaseResponse<AddrEntityInfo>> response) {
                BaseResponse<AddrEntityInfo> body = response.body();
                // The status is compared as text, so any value other than exactly "200" takes the
                // failure branch.
                if (body.getStatus().equals("200")) {
                    AddrEntityInfo entity = body.getData();
                    // When the data is null, the view gets code 2, as for an empty list.
                    if (entity != null) {
                        // A non-null, non-empty list gives code 0 with the entity. A null or empty
                        // list gives code 2, which lets the view tell "no addresses" apart from
                        // failure.
                        if (entity.list != null&&entity.list.size()>0)
                            getView().getAddrList( 0,entity);
                            else
                        {
                            getView().getAddrList(2, null);
                        }
                    } else {
                        getView().getAddrList(2, null);
                    }
                } else {
                    // Failure code 1 reaches the view before the toast, so the view has its result
                    // even when the message is empty.
                    getView().getAddrList(1, null);
                    if (!StringUtil.isNullOrEmpty(body.message))
                        new ToastUtil(App.getMContext(), body.message).show();
                }
            }

            @Override
            public void onError(Response<BaseResponse<AddrEntityInfo>> response) {
                // JsonCallback's own error handling runs first, then the view is told the load
                // failed with code 1.
                super.onError(response);
                getView().getAddrList(1, null);
            }
        });
    }

    @Override
    public void reqEditAddr(String order_id, String address_id) {
        Map<String, String> map = new HashMap<>();
        map.put("token", mSh.getUserToken());
        map.put("order_id", order_id);
        map.put("address_id", address_id);
        // Posts to a different path from the list request, with the same token and order_id plus
        // the chosen address_id.
        RequestMaker.doCoolAnswerPost(map, "https://api.shop.example/bonus/bonus-order/edit-address", this, new JsonCallback<BaseResponse<FindPwdEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<FindPwdEntity>> response) {
                BaseResponse<FindPwdEntity> body = response.body();
                if (body.getStatus().equals("200")) {
                    FindPwdEntity entity = body.getData();
                    // A "200" reply with null data calls no view method, the same as in the list
                    // request.
                    if (entity != null) {
                        getView().getEditAddr( 0,entity);
                    }
                } else {
                    getView().getEditAddr(1, null);
                    if (!StringUtil.isNullOrEmpty(body.message))
                        new ToastUtil(App.getMContext(), body.message).show();
                }
            }

            @Override
            public void onError(Response<BaseResponse<FindPwdEntity>> response) {
                super.onError(response);
                getView().getEditAddr(1, null);
            }
        });
    }
}
