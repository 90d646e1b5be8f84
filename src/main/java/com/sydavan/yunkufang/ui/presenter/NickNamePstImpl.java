/*
 * Presenter that changes the user's nickname on the server and reports only a result code to its
 * view. reqSetNickName posts the stored token and the new name to /app/user/updateinfo/ with
 * RequestMaker.doPost. The view then gets 0 when the status is "200" and 1 for any other status or
 * a request error. On a non-200 status the server message is also shown as a toast when it is
 * non-empty.
 */
package com.sydavan.yunkufang.ui.presenter;

import com.sydavan.yunkufang.App;
import com.sydavan.yunkufang.framwork.mvp.BasePresenter;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.framwork.utils.StringUtil;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.network.BaseResponse;
import com.sydavan.yunkufang.network.JsonCallback;
import com.sydavan.yunkufang.network.RequestMaker;
import com.sydavan.yunkufang.ui.contract.NickNameContract;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class NickNamePstImpl extends BasePresenter<NickNameContract.NickNameView> implements NickNameContract.NickNamePresenter {

    SharePrefHelper mSh = SharePrefHelper.getInstance();
    public NickNamePstImpl() {


    }

    @Override
    public void reqSetNickName(String nickname) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("token", mSh.getUserToken());
        paramsMap.put("nickname", nickname);
        RequestMaker.doPost(paramsMap, "/app/user/updateinfo/", this, new JsonCallback<BaseResponse<String>>() {
            @Override
            public void onSuccess(Response<BaseResponse<String>> response) {
                BaseResponse<String> res = response.body();
                if (res.getStatus().equals("200")) {
                    // The response data is ignored, and success is judged by the status alone.
                    getView().getSetNickNameCode(0);
                } else {
                    // Code 1 is delivered before the optional toast, so the view is told even when
                    // the message is empty.
                    getView().getSetNickNameCode(1);
                    if (!StringUtil.isNullOrEmpty(res.message)) {
                        new ToastUtil(App.getMContext(),res.message).show();
                    }
                }
            }

          @Override
          public void onError(Response<BaseResponse<String>> response) {
              super.onError(response);
              // No toast is shown on this path; the view gets code 1 just as it would for a
              // non-200 status.
              getView().getSetNickNameCode(1);
          }
      });
    }
}
