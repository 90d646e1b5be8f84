/*
 * Fetches the signed-in user's address list and reports the result to the attached view through
 * getAddrList. The code is 0 with the entity when the list has entries, 2 when the server succeeds
 * but the list is empty, and 1 on a non-200 status or a request error. The request carries only
 * the stored user token. The callback runs later, after reqAddrList has returned.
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
import com.sydavan.yunkufang.ui.contract.PZChoiceAddrContract;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class PZChoiceAddrPstImpl extends BasePresenter<PZChoiceAddrContract.PZChoiceAddrView> implements PZChoiceAddrContract.PZChoiceAddrPresenter {

    /**
     * Supplies the user token that goes into every request this presenter sends.
     */
    SharePrefHelper mSh= SharePrefHelper.getInstance();


    @Override
    public void reqAddrList() {
        Map<String,String> map=new HashMap<>();
        map.put("token",mSh.getUserToken());

        RequestMaker.doCoolAnswerPost(map, "https://api-innovate.shop.example/shop/user/list-address", this, new JsonCallback<BaseResponse<AddrEntityInfo>>() {

            @Override
            public void onSuccess(Response<BaseResponse<AddrEntityInfo>> response) {
                BaseResponse<AddrEntityInfo> bib = response.body();
                // Status is compared as the text "200", so any other value, including an empty
                // one, takes the failure branch.
                if(bib.getStatus().equals("200")) {
                    AddrEntityInfo entity = bib.getData();
                    if(entity!=null ) {
                        // Example: a list of three addresses gives code 0 with the entity, while a
                        // null list or a zero-size list gives code 2 with no entity.
                        if(entity.list!=null && entity.list.size()>0) {
                            getView().getAddrList(0,entity);
                        }else {
                            getView().getAddrList(2,null);
                        }
                    }else {
                        getView().getAddrList(2,null);
                    }
                }else {
                    getView().getAddrList(1,null);
                    // The server message is shown only when it has text, so a failure without one
                    // updates the view silently.
                    if(!StringUtil.isNullOrEmpty(bib.message)) {
                        new ToastUtil(App.getMContext(), bib.message).show();
                    }

                }
            }

            @Override
            public void onError(Response<BaseResponse<AddrEntityInfo>> response) {
                super.onError(response);
                // Errors that reach onError report the same code 1 as a non-200 status, but show
                // no toast here.
                getView().getAddrList(1,null);
            }
        });
    }
}
