/*
 * Loads one page of the user's MyJXQEntity list. reqJXQList posts the stored token with page and
 * count through doCoolAnswerPost and reports to getJXQList. Flag 0 means items are present, 2
 * means empty, and 1 means a non-200 status or a transport error.
 */
package com.sydavan.yunkufang.ui.presenter;

import com.sydavan.yunkufang.App;
import com.sydavan.yunkufang.framwork.mvp.BasePresenter;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.framwork.utils.StringUtil;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.modle.entity.MyJXQEntity;
import com.sydavan.yunkufang.network.BaseResponse;
import com.sydavan.yunkufang.network.JsonCallback;
import com.sydavan.yunkufang.network.RequestMaker;
import com.sydavan.yunkufang.ui.contract.JXQContract;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class JXQPstImpl extends BasePresenter<JXQContract.JXQView> implements JXQContract.JXQPresenter {
    SharePrefHelper mSh=SharePrefHelper.getInstance();

    /**
     * Page and count go as decimal strings, e.g. 3 and 15 become "3" and "15". isMore is echoed
     * unchanged in every callback.
     */
    @Override
    public void reqJXQList(final int page,final int count, final boolean isMore) {
        Map<String, String> map = new HashMap<>();
        map.put("token", mSh.getUserToken());
        map.put("page", page + "");
        map.put("count", count + "");
        RequestMaker.doCoolAnswerPost(map, "https://api-innovate.service.example/shop/innovate-my-sale/list", this, new JsonCallback<BaseResponse<MyJXQEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<MyJXQEntity>> response) {
                BaseResponse<MyJXQEntity> bean=response.body();
                if(bean.getStatus().equals("200"))
                {
                    MyJXQEntity user = bean.getData();
                    // Null data gives flag 2 with a null entity. A list with items gives flag 0.
                    // An empty list gives getJXQList(2, entity, isMore) with the entity still
                    // attached.
                    if(user!=null&&user.list!=null&&user.list.size()>0)
                    getView().getJXQList(0,user,isMore);
                    else getView().getJXQList(2,user,isMore);
                }
                else{
                    // Failure is reported before the optional toast, which shows only a non-empty
                    // server message.
                    getView().getJXQList(1,null,isMore);
                    if (!StringUtil.isNullOrEmpty(bean.message))
                        new ToastUtil(App.getMContext(),bean.message).show();
                }

            }

            @Override
            public void onError(Response<BaseResponse<MyJXQEntity>> response) {
                super.onError(response);
                getView().getJXQList(1,null,isMore);
            }
        });
    }
}
