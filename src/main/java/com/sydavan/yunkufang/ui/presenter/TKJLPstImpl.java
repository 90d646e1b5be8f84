/*
 * Presenter that loads one page of TKJLEntity records for TKJLContract.TKJLView. reqTkjl posts the
 * user token with page and count through RequestMaker.doCoolAnswerPost to an absolute URL instead
 * of a relative path. It reports 0 with the entity on status "200", or 1 with null otherwise.
 * isMore is never sent and is handed back to the view unchanged.
 */
package com.sydavan.yunkufang.ui.presenter;

import com.sydavan.yunkufang.App;
import com.sydavan.yunkufang.framwork.mvp.BasePresenter;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.framwork.utils.StringUtil;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.modle.entity.TKJLEntity;
import com.sydavan.yunkufang.network.BaseResponse;
import com.sydavan.yunkufang.network.JsonCallback;
import com.sydavan.yunkufang.network.RequestMaker;
import com.sydavan.yunkufang.ui.contract.TKJLContract;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class TKJLPstImpl extends BasePresenter<TKJLContract.TKJLView> implements TKJLContract.TKJLPresenter {
    SharePrefHelper mSh = SharePrefHelper.getInstance();
    @Override
    public void reqTkjl(int page, int count, boolean isMore) {
        Map<String, String> maps = new HashMap<>();
        maps.put("token", mSh.getUserToken());
        // Page and count are sent as decimal strings; for example, page 2 with count 20 sends "2"
        // and "20".
        maps.put("page", page+"");
        maps.put("count", count+"");
        RequestMaker.doCoolAnswerPost(maps, "https://api.example/shop/innovate-repay/list", this, new JsonCallback<BaseResponse<TKJLEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<TKJLEntity>> response) {
                BaseResponse<TKJLEntity> data = response.body();
                if (data.getStatus().equals("200")) {
                    TKJLEntity classInfoEntity = data.getData();
                    // The entity is passed without a null check, so a "200" with no data still
                    // reports 0 with null.
                    getView().getTkjl(0, classInfoEntity,isMore);
                } else {
                    getView().getTkjl(1,null,isMore);
                    // The message is toasted only when StringUtil finds it non-empty, so a blank
                    // message leaves just the view callback.
                    if (!StringUtil.isNullOrEmpty(data.message)) {
                        new ToastUtil(App.getMContext(), data.message).show();
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponse<TKJLEntity>> response) {
                super.onError(response);
                // Network or parse errors report 1 without any toast.
                getView().getTkjl(1,null,isMore);
            }

        });
    }
}
