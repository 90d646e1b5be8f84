/*
 * Loads the signed-in user's paged history of forum posts and deletes single entries from it,
 * reporting each outcome to the attached view as an integer code. Both requests build a form map
 * that includes the stored user token, send it through RequestMaker.doCoolAnswerPost with an
 * absolute URL, and answer from anonymous JsonCallback handlers. The list result uses 0 for data,
 * 2 for an empty or null list and 1 for any failure. Deletion uses only 0 and 1 and hands back the
 * caller's position.
 */
package com.sydavan.yunkufang.ui.presenter;

import com.sydavan.yunkufang.App;
import com.sydavan.yunkufang.framwork.mvp.BasePresenter;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.framwork.utils.StringUtil;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.modle.entity.DelAskEntity;
import com.sydavan.yunkufang.modle.entity.MineCoolRecordEntity;
import com.sydavan.yunkufang.network.BaseResponse;
import com.sydavan.yunkufang.network.JsonCallback;
import com.sydavan.yunkufang.network.RequestMaker;
import com.sydavan.yunkufang.ui.contract.MineCoolRecordContract;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MineCoolRecordImpl extends BasePresenter<MineCoolRecordContract.MineCoolRecordView>
        implements MineCoolRecordContract.MineCoolRecordPresenter {

    /**
     * Shared preferences helper; the token is read from it on every request rather than kept in
     * this presenter.
     */
    SharePrefHelper mSh= SharePrefHelper.getInstance();

    @Override
    public void reqCoolRecordList(String page, String count,final boolean isMore) {
        Map<String,String> map=new HashMap<String,String>();
        map.put("page",page);
        map.put("count",count);
        map.put("token",mSh.getUserToken());
        RequestMaker.doCoolAnswerPost(map, "https://api.example/answer/forum-posts/history", this, new JsonCallback<BaseResponse<List<MineCoolRecordEntity>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<List<MineCoolRecordEntity>>> response) {
                BaseResponse<List<MineCoolRecordEntity>> body = response.body();
                if (body.getStatus().equals("200")) {
                    List<MineCoolRecordEntity> coolAskEntityList = body.getData();
                    if (coolAskEntityList != null && coolAskEntityList.size() > 0) {
                        // Example: status "200" with three entries reports code 0 with the list;
                        // status "200" with an empty or missing list reports code 2 and passes
                        // that same empty or null list along.
                        getView().getCoolRecordList(0, coolAskEntityList, isMore);
                    } else {
                        getView().getCoolRecordList(2, coolAskEntityList, isMore);
                    }
                } else {
                    // Any other status reports code 1 with no list, then shows the server message
                    // as a toast only when it is non-empty.
                    getView().getCoolRecordList(1, null, isMore);
                    if (!StringUtil.isNullOrEmpty(body.message)) {
                        new ToastUtil(App.getMContext(), body.message).show();
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponse<List<MineCoolRecordEntity>>> response) {
                super.onError(response);
                // Transport or parse errors end in the same code 1 after the superclass handler
                // runs; isMore is passed through unchanged on every path.
                getView().getCoolRecordList(1, null, isMore);
            }
        });
    }

    /**
     * Deletes one history entry by post_id. The position is never sent to the server; it is only
     * handed back to getDelQuestion with code 0 on status "200" or 1 on any other status or error.
     */
    @Override
    public void reqDelQuestion(String post_id,final int position) {
        Map<String,String> map=new HashMap<String,String>();
        map.put("post_id",post_id);
        map.put("token",mSh.getUserToken());
        RequestMaker.doCoolAnswerPost(map, "https://api.example/answer/forum-posts/del-history", this, new JsonCallback<BaseResponse<List<DelAskEntity>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<List<DelAskEntity>>> response) {
                BaseResponse<List<DelAskEntity>> body = response.body();
                if (body.getStatus().equals("200")) {
                    getView().getDelQuestion(0, position);
                } else {
                    getView().getDelQuestion(1, position);
                    if (!StringUtil.isNullOrEmpty(body.message)) {
                        new ToastUtil(App.getMContext(), body.message).show();
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponse<List<DelAskEntity>>> response) {
                super.onError(response);
                getView().getDelQuestion(1, position);
            }
        });
    }


}
