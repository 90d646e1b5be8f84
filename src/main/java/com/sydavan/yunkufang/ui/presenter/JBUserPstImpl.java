/*
 * Loads one page of a KaEntity list for the current user by type. reqKa posts the stored token,
 * type, count and page through doCoolAnswerPost. The reply reaches getKa with flag 0 for a
 * non-empty list, 2 for a null or empty list, and 1 on a non-200 status or transport error.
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
import com.sydavan.yunkufang.ui.contract.JBUserContract;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class JBUserPstImpl extends BasePresenter<JBUserContract.JBUserView> implements JBUserContract.JBUserPresenter {
    SharePrefHelper mSh=SharePrefHelper.getInstance();

    /**
     * Count and page are sent as decimal strings, and no amount field is posted. isMore is only
     * echoed back so the view can tell a first load from a further page.
     */
    @Override
    public void reqKa(String type, int count, int page,final boolean isMore) {
        Map<String, String> map = new HashMap<>();
        map.put("token", mSh.getUserToken());
        map.put("type", type);
        map.put("count", count + "");
        map.put("page", page + "");
        RequestMaker.doCoolAnswerPost(map, "https://api-innovate.service.example/bonus/bonus-my-coupon/list", this, new JsonCallback<BaseResponse<KaEntity>>() {

            @Override
            public void onSuccess(Response<BaseResponse<KaEntity>> response) {
                BaseResponse<KaEntity> bean=response.body();
                if(bean.getStatus().equals("200"))
                {
                    KaEntity user = bean.getData();
                    // With status 200, the entity is handed over for both list outcomes. For
                    // example, five items give getKa(0, entity, isMore), and an empty or null list
                    // gives getKa(2, entity, isMore).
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
                    // A non-200 status reports flag 1 with null, and the server message is toasted
                    // afterwards only when it is non-empty.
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
