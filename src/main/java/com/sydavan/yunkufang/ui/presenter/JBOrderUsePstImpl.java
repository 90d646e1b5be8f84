/*
 * Loads one page of a KaEntity list for the current user with a single reqKa call. It posts the
 * stored token with type, count, page and an amount field to a full address through
 * doCoolAnswerPost. The reply maps to three getKa flags: 0 when the list holds items, 2 when the
 * list is null or empty, and 1 on a non-200 status or transport error.
 */
package com.sydavan.yunkufang.ui.presenter;

import com.sydavan.yunkufang.App;
import com.sydavan.yunkufang.framwork.mvp.BasePresenter;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.framwork.utils.StringUtil;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.modle.entity.KaEntity;
import com.sydavan.yunkufang.network.BaseResponse;
import com.sydavan.yunkufang.network.JsonCallback;
import com.sydavan.yunkufang.network.RequestMaker;
import com.sydavan.yunkufang.ui.contract.JBOrderuserContract;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class JBOrderUsePstImpl extends BasePresenter<JBOrderuserContract.JBOrderUserView> implements JBOrderuserContract.JBOrderUserPresenter {
    SharePrefHelper mSh=SharePrefHelper.getInstance();

    /**
     * The order argument is posted under the key "money". Count and page go as decimal strings,
     * e.g. 20 and 1 become "20" and "1". isMore is echoed unchanged to every getKa call.
     */
    @Override
    public void reqKa(String type, int count, int page, String order,final boolean isMore) {
        Map<String, String> map = new HashMap<>();
        map.put("token", mSh.getUserToken());
        map.put("type", type);
        map.put("count", count + "");
        map.put("page", page + "");
        map.put("money", order);
        RequestMaker.doCoolAnswerPost(map, "https://api-innovate.service.example/bonus/bonus-my-coupon/replace-list", this, new JsonCallback<BaseResponse<KaEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<KaEntity>> response) {
                BaseResponse<KaEntity> bean=response.body();
                if(bean.getStatus().equals("200"))
                {
                    KaEntity user = bean.getData();
                    // The entity itself is passed with both flag 0 and flag 2. For example, a list
                    // of three items gives getKa(0, entity, isMore), while a null or zero-length
                    // list gives getKa(2, entity, isMore).
                    if(user!=null)
                    {
                        // 0: has items, 2: empty list
                        if(user.list!=null&&user.list.size()>0)
                        {
                            getView().getKa(0,user,isMore);
                        }
                        else
                        {
                            getView().getKa(2,user,isMore);
                        }
                    }
                    else
                    {
                        getView().getKa(2,null,isMore);
                    }
                }
                else{
                    // Flag 1 is delivered first, then the server message is toasted only when it
                    // is non-empty.
                    getView().getKa(1,null,isMore);
                    if (!StringUtil.isNullOrEmpty(bean.message))
                        new ToastUtil(App.getMContext(),bean.message).show();
                }

            }

            @Override
            public void onError(Response<BaseResponse<KaEntity>> response) {
                super.onError(response);
                getView().getKa(1,null,isMore);
            }
        });

    }
}
