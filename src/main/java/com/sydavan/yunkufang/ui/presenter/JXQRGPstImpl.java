/*
 * Loads one sorted page of RGEntity data. reqJXQRGList posts the stored token with page, count and
 * an order type through doCoolAnswerPost. The result reaches getJXQRGList as flag 0 with data, 2
 * with null for an empty result, or 1 with null on a non-200 status or transport error.
 */
package com.sydavan.yunkufang.ui.presenter;

import com.sydavan.yunkufang.App;
import com.sydavan.yunkufang.framwork.mvp.BasePresenter;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.framwork.utils.StringUtil;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.modle.entity.RGEntity;
import com.sydavan.yunkufang.network.BaseResponse;
import com.sydavan.yunkufang.network.JsonCallback;
import com.sydavan.yunkufang.network.RequestMaker;
import com.sydavan.yunkufang.ui.contract.JXQRGContract;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class JXQRGPstImpl extends BasePresenter<JXQRGContract.JXQRGView> implements JXQRGContract.JXQRGPresenter {
    SharePrefHelper mSh=SharePrefHelper.getInstance();

    /**
     * The order int is sent as the decimal string "order_type", e.g. 1 becomes "1", alongside page
     * and count. isMore is not sent and only echoed back.
     */
    @Override
    public void reqJXQRGList(final int page, final int count, int order, final boolean isMore) {
        Map<String, String> map = new HashMap<>();
        map.put("page", page+"");
        map.put("token", mSh.getUserToken());
        map.put("count", count+"");
        map.put("order_type", order+"");
        RequestMaker.doCoolAnswerPost(map, "https://api-innovate.service.example/shop/innovate-project/project-sale-list", this,
                new JsonCallback<BaseResponse<RGEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<RGEntity>> response) {
                BaseResponse<RGEntity> bean=response.body();
                if(bean.getStatus().equals("200"))
                {
                    RGEntity data = bean.getData();
                    // Both empty outcomes, null data and a null or zero-length list, reach the
                    // view as flag 2 with null. So for an empty page the view receives no entity
                    // at all, and only flag 0 carries data.
                    if(data!=null)
                    {
                        if(data.list!=null&&data.list.size()>0)
                        getView().getJXQRGList(0,data,isMore);
                        else
                        getView().getJXQRGList(2,null,isMore);
                    }
                    else
                        getView().getJXQRGList(2,null,isMore);
                }
                else{
                    // A non-200 status reports flag 1 first, then toasts the server message only
                    // when it is non-empty.
                    getView().getJXQRGList(1,null,isMore);
                    if (!StringUtil.isNullOrEmpty(bean.message))
                        new ToastUtil(App.getMContext(),bean.message).show();
                }

            }

            @Override
            public void onError(Response<BaseResponse<RGEntity>> response) {
                super.onError(response);
                getView().getJXQRGList(1,null,isMore);
            }
        });

    }
}
