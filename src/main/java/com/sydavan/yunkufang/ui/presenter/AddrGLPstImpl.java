/*
 * Presenter that fetches the current user's address list and reports the outcome to the view as a
 * status code. It posts the stored user token through RequestMaker.doCoolAnswerPost and maps the
 * response to the view callback getAddrList. Code 0 means addresses were returned, 2 means the
 * list was empty, and 1 means the server reported failure or the request errored. A server failure
 * message is also shown as a toast.
 */
package com.sydavan.yunkufang.ui.presenter;

import com.sydavan.yunkufang.App;
import com.sydavan.yunkufang.framwork.mvp.BasePresenter;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.framwork.utils.StringUtil;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.modle.entity.AddrEntityInfo;
import com.sydavan.yunkufang.network.BaseResponse;
import com.sydavan.yunkufang.network.JsonCallback;
import com.sydavan.yunkufang.network.RequestMaker;
import com.sydavan.yunkufang.ui.contract.AddrGLContract;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

/**
 * 地址管理Presenter
 */
public class AddrGLPstImpl extends BasePresenter<AddrGLContract.AddrGLView> implements AddrGLContract.AddrGLPresenter {
    SharePrefHelper mSh = SharePrefHelper.getInstance();

    @Override
    public void reqAddrList() {
        Map<String, String> map = new HashMap<>();
        // The token is read from SharePrefHelper at request time, so it reflects whatever token is
        // stored when the call is made.
        map.put("token", mSh.getUserToken());
        RequestMaker.doCoolAnswerPost(map, "https://api-innovate.example/shop/user/list-address", this,
                new JsonCallback<BaseResponse<AddrEntityInfo>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<AddrEntityInfo>> response) {
                        BaseResponse<AddrEntityInfo> body = response.body();
                        // Success is decided only by the status string being exactly "200"; any
                        // other value goes to the failure branch.
                        if (body.getStatus().equals("200")) {
                            AddrEntityInfo entity = body.getData();
                            // When the status is "200" but data is null, the response is reported
                            // as an empty list with code 2.
                            if (entity != null) {
                                // A non-null but empty list is treated like a missing list, and
                                // both report code 2.
                                if(entity.list!=null&&entity.list.size()>0){
                                    getView().getAddrList(0, entity);
                                }else {
                                    //地址为空暂无数据
                                    getView().getAddrList(2, null);
                                }
                            } else {
                                getView().getAddrList(2, null);
                            }
                        } else {
                            getView().getAddrList(1, null);
                            // The toast is shown only when the server supplied a non-empty
                            // message.
                            if (!StringUtil.isNullOrEmpty(body.message)) {
                                new ToastUtil(App.getMContext(), body.message).show();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse<AddrEntityInfo>> response) {
                        // The parent JsonCallback handling runs first, and then the view is told
                        // the request failed with code 1.
                        super.onError(response);
                        getView().getAddrList(1, null);
                    }
                });
    }
}
