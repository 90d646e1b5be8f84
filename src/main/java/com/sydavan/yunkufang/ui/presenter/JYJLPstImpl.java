/*
 * Loads one page of bill records for a single store, filtered by operate_type and cycle_type, and
 * reports through getZdInfo with a three-way code. The code is 0 when the page has entries, 2 when
 * the call succeeded but the list is null or empty, and 1 when the server or the network failed.
 * isMore is echoed back so the view can decide whether to replace or append. A non-empty server
 * message on failure is also shown as a toast.
 */
package com.sydavan.yunkufang.ui.presenter;

import com.sydavan.yunkufang.App;
import com.sydavan.yunkufang.framwork.mvp.BasePresenter;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.framwork.utils.StringUtil;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.modle.entity.JYJLEntity;
import com.sydavan.yunkufang.network.BaseResponse;
import com.sydavan.yunkufang.network.JsonCallback;
import com.sydavan.yunkufang.network.RequestMaker;
import com.sydavan.yunkufang.ui.contract.JYJLContract;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class JYJLPstImpl extends BasePresenter<JYJLContract.JYJLView>
        implements JYJLContract.JYJLPresenter {

    SharePrefHelper mSh = SharePrefHelper.getInstance ();

    @Override
    public void reqZd(String store_id,String operate_type, String cycle_type, String page, String count,boolean isMore) {
        Map <String, String> map = new HashMap<> ();
        map.put ("token", mSh.getUserToken ());
        map.put ("operate_type", operate_type);
        map.put ("cycle_type", cycle_type);
        map.put ("page", page);
        map.put ("count", count);
        map.put ("store_id", store_id);
        RequestMaker.doPost(map, "/app/store/bill", this, new JsonCallback<BaseResponse<JYJLEntity>> () {
            @Override
            public void onSuccess(Response<BaseResponse<JYJLEntity>> response) {
                BaseResponse <JYJLEntity> body = response.body ();
                if (body.getStatus ().equals ("200")) {
                    JYJLEntity user = body.getData ();
                    // On code 2 the entity is still passed on, so the view can read any of its
                    // non-list fields even when there are no rows; a reply without one gives 1.
                    if (user != null && user.list != null && user.list.size () > 0) {
                        getView ().getZdInfo (0, user,isMore);
                    } else {
                        getView ().getZdInfo (user == null ? 1 : 2, user,isMore);
                    }
                } else {
                    getView().getZdInfo(1, null,isMore);
                    // The toast is skipped when the server sends no message, so a bare failure
                    // reaches the user only through code 1 in the view.
                    if (!StringUtil.isNullOrEmpty (body.message)) {
                        new ToastUtil (App.getMContext (), body.message).show ();
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponse<JYJLEntity>> response) {
                super.onError(response);
                getView ().getZdInfo (1, null,isMore);
            }
        });
    }
}
