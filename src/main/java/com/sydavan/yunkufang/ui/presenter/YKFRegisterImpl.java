/*
 * Issues five separate POSTs to relative paths, each one authenticated by the stored user token,
 * and reports each result to its own view callback. Every method builds a map with the token, plus
 * extra fields for reqDJHY, and posts it through RequestMaker.doPost with this presenter. On
 * status "200" it calls back with 0 and the data, and on any other status or a transport error
 * with 1 and null. The data is not checked for null here, so a "200" with no data still reaches
 * the view as code 0 with null. getToken queries the operatetoken path, while reqDJHY takes its
 * operate_token from the caller.
 */
package com.sydavan.yunkufang.ui.presenter;

import com.sydavan.yunkufang.App;
import com.sydavan.yunkufang.framwork.mvp.BasePresenter;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.modle.entity.DJHYEntity;
import com.sydavan.yunkufang.modle.entity.DJNUMEntity;
import com.sydavan.yunkufang.modle.entity.DiaEntity;
import com.sydavan.yunkufang.modle.entity.MyInfoEntity;
import com.sydavan.yunkufang.modle.entity.TokenEntity;
import com.sydavan.yunkufang.network.BaseResponse;
import com.sydavan.yunkufang.network.JsonCallback;
import com.sydavan.yunkufang.network.RequestMaker;
import com.sydavan.yunkufang.ui.contract.YKFRegisterContract;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class YKFRegisterImpl extends BasePresenter<YKFRegisterContract.YKFRegisterView> implements YKFRegisterContract.YKFRegisterPresenter {
    /**
     * Read once at construction and used by every method for the user token.
     */
    SharePrefHelper mSh = SharePrefHelper.getInstance();

    /**
     * Only the token is sent; the result reaches the view through getDJHYNum.
     */
    @Override
    public void reqDJNUM() {
        Map<String, String> map = new HashMap<>();
        map.put("token", mSh.getUserToken());

        RequestMaker.doPost(map, "/app/checks/indexs", this, new JsonCallback<BaseResponse<DJNUMEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<DJNUMEntity>> response) {
                final BaseResponse<DJNUMEntity> body = response.body();
                if (body.getStatus().equals("200")) {
                    DJNUMEntity user = body.getData();
                    getView().getDJHYNum(0, user);
                } else {
                    getView().getDJHYNum(1, null);

                }
            }

            @Override
            public void onError(Response<BaseResponse<DJNUMEntity>> response) {
                super.onError(response);
                getView().getDJHYNum(1, null);
            }
        });
    }

    /**
     * token, operate_token and num go into the map as given, with no checks; num stays a string,
     * so the caller decides its format.
     */
    @Override
    public void reqDJHY(String operate_token, String num) {
        Map<String, String> map = new HashMap<>();
        map.put("token", mSh.getUserToken());
        map.put("operate_token", operate_token);
        map.put("num", num);

        RequestMaker.doPost(map, "/app/checks/add", this, new JsonCallback<BaseResponse<DJHYEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<DJHYEntity>> response) {
                final BaseResponse<DJHYEntity> body = response.body();
                if (body.getStatus().equals("200")) {
                    DJHYEntity user = body.getData();
                    getView().getNumDJHY(0, user);
                } else {
                    // Only this handler in the class shows the server message. The view is told
                    // first, and then body.message is toasted.
                    getView().getNumDJHY(1, null);
                    new ToastUtil(App.getMContext(), body.message).show();
                }
            }

            @Override
            public void onError(Response<BaseResponse<DJHYEntity>> response) {
                super.onError(response);
                // A transport error gives code 1 but no toast.
                getView().getNumDJHY(1, null);
            }
        });
    }

    /**
     * Posts the user token to the operatetoken path and passes the TokenEntity to getTokenInfo
     * with code 0, or null with code 1.
     */
    @Override
    public void getToken() {
        Map<String, String> map = new HashMap<>();
        map.put("token", mSh.getUserToken());

        RequestMaker.doPost(map, "/app/user/operatetoken", this, new JsonCallback<BaseResponse<TokenEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<TokenEntity>> response) {
                final BaseResponse<TokenEntity> body = response.body();
                if (body.getStatus().equals("200")) {
                    TokenEntity user = body.getData();
                    getView().getTokenInfo(0, user);
                } else {
                    getView().getTokenInfo(1, null);
                }
            }

            @Override
            public void onError(Response<BaseResponse<TokenEntity>> response) {
                super.onError(response);
                getView().getTokenInfo(1, null);
            }
        });
    }

    /**
     * Posts only the token to the getrate path and reports the DiaEntity through getSum, using the
     * same 0/1 codes as the other methods.
     */
    @Override
    public void reqDia() {
        Map<String, String> map = new HashMap<>();
        map.put("token", mSh.getUserToken());

        RequestMaker.doPost(map, "/app/checks/getrate", this, new JsonCallback<BaseResponse<DiaEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<DiaEntity>> response) {
                final BaseResponse<DiaEntity> body = response.body();
                if (body.getStatus().equals("200")) {
                    DiaEntity user = body.getData();
                    getView().getSum(0, user);
                } else {
                    getView().getSum(1, null);
                }
            }

            @Override
            public void onError(Response<BaseResponse<DiaEntity>> response) {
                super.onError(response);
                getView().getSum(1, null);
            }
        });
    }

    /**
     * Posts the token to the my-home path and reports the MyInfoEntity through getUserInfo. A
     * non-200 status or an error gives 1 and null.
     */
    @Override
    public void reqUserInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("token", mSh.getUserToken());

        RequestMaker.doPost(map, "/app/user/my-home", this, new JsonCallback<BaseResponse<MyInfoEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<MyInfoEntity>> response) {
                final BaseResponse<MyInfoEntity> body = response.body();
                if (body.getStatus().equals("200")) {
                    MyInfoEntity user = body.getData();
                    getView().getUserInfo(0, user);
                } else {
                    getView().getUserInfo(1, null);
                }
            }

            @Override
            public void onError(Response<BaseResponse<MyInfoEntity>> response) {
                super.onError(response);
                getView().getUserInfo(1, null);
            }
        });
    }

}
