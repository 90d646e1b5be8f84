/*
 * Requests one page of the project list in a chosen order and hands the result to the view through
 * getCXList, with isMore passed back unchanged. The request sends page, count and order_type as
 * strings together with the stored token. An empty list is treated the same as missing data. Code
 * 0 goes out only when the data has a non-empty list. Code 2 goes out when the status is "200" but
 * the data or its list is null or empty. Code 1 goes out on any other status or a network error,
 * and a non-200 status also shows the server message as a toast when it has text.
 */
package com.sydavan.yunkufang.ui.presenter;

import com.sydavan.yunkufang.App;
import com.sydavan.yunkufang.framwork.mvp.BasePresenter;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.framwork.utils.StringUtil;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.modle.entity.CXEntity;
import com.sydavan.yunkufang.network.BaseResponse;
import com.sydavan.yunkufang.network.JsonCallback;
import com.sydavan.yunkufang.network.RequestMaker;
import com.sydavan.yunkufang.ui.contract.XMZZContract;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class XMZZPstImpl extends BasePresenter<XMZZContract.XMZZView> implements XMZZContract.XMZZPresenter {
    SharePrefHelper mSh = SharePrefHelper.getInstance();

    @Override
    public void reqCXList(int page, int count, int order_type, final boolean isMore) {
        Map<String, String> map = new HashMap<>();
        map.put("page", page + "");
        map.put("token", mSh.getUserToken());
        map.put("count", count + "");
        // order_type is sent as its decimal text, with no range check here.
        map.put("order_type", order_type+"");

        RequestMaker.doCoolAnswerPost(map, "https://api-innovate.example/shop/innovate-project/project-list", this, new JsonCallback<BaseResponse<CXEntity>>() {

            @Override
            public void onSuccess(Response<BaseResponse<CXEntity>> response) {
                final BaseResponse<CXEntity> body = response.body();
                if (body.getStatus().equals("200") ) {
                    CXEntity user = body.getData();
                    if (user != null) {
                        // Data whose list has size 0 counts as empty and gets code 2, so the view
                        // receives null rather than an entity with no rows.
                        if(user.list != null && user.list.size() > 0){
                            getView().getCXList(0, user,isMore);
                        }else{
                            getView().getCXList(2, null,isMore);
                        }
                    } else {
                        getView().getCXList(2, null,isMore);
                    }
                } else {
                    // The view is told first, and the toast is then skipped when the message is
                    // null or empty, so no blank toast appears.
                    getView().getCXList(1, null,isMore);
                    if (!StringUtil.isNullOrEmpty(body.message)) {
                        new ToastUtil(App.getMContext(), body.message).show();
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponse<CXEntity>> response) {
                super.onError(response);
                // Transport failures reuse code 1 without a toast and still pass isMore back.
                getView().getCXList(1, null,isMore);
            }
        });
    }

}
