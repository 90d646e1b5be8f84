/*
 * Loads the wealth data of one store for the ZCGLView. reqShopMoney posts the user token and the
 * store id to "/app/store/wealth", and the JSON callback reports back through getShopMoney: code 0
 * with the parsed ZCEntity when the status is "200", otherwise code 1 with null.
 */
package com.sydavan.yunkufang.ui.presenter;

import com.sydavan.yunkufang.App;
import com.sydavan.yunkufang.framwork.mvp.BasePresenter;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.framwork.utils.StringUtil;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.modle.entity.ZCEntity;
import com.sydavan.yunkufang.network.BaseResponse;
import com.sydavan.yunkufang.network.JsonCallback;
import com.sydavan.yunkufang.network.RequestMaker;
import com.sydavan.yunkufang.ui.contract.ZCGLContract;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class ZCGLPstImpl extends BasePresenter<ZCGLContract.ZCGLView> implements ZCGLContract.ZCGLPresenter {

    /**
     * Preferences helper that supplies the user token for each request.
     */
    SharePrefHelper mSh=SharePrefHelper.getInstance();

    @Override
    public void reqShopMoney(String store_id) {
        Map<String,String> map=new HashMap<>();
        map.put("token",mSh.getUserToken());
        map.put("store_id",store_id);
        RequestMaker.doPost(map, "/app/store/wealth", this, new JsonCallback<BaseResponse<ZCEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ZCEntity>> response) {
                BaseResponse<ZCEntity> outs = response.body();
                // The status is compared as a string, so any other value, such as "500", takes the
                // failure branch, which also toasts the server message when it is not empty.
                if (outs.getStatus().equals("200")) {
                        ZCEntity user = outs.getData();
                        getView().getShopMoney(0,user);
                } else {
                    getView().getShopMoney(1,null);
                    if (!StringUtil.isNullOrEmpty(outs.message)) {
                        new ToastUtil(App.getMContext(), outs.message).show();
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponse<ZCEntity>> response) {
                // Transport or parsing failures report code 1 after the base callback's own
                // handling, without a toast from this class.
                super.onError(response);
                getView().getShopMoney(1,null);
            }
        });
    }
}
