/*
 * Fetches voucher lists, the address list and an operate token, and posts voucher operations for a
 * fragment view, reporting each outcome to the view as a numeric code. Every method builds a
 * string map that starts with the user token read from the shared-preference helper. It posts the
 * map through RequestMaker with this presenter as the second-to-last argument, and the JSON
 * callback sorts the reply into a code. In most methods a status of "200" with data gives 0, "200"
 * without data gives 2, and any other status or a network error gives 1. Server messages on
 * non-200 replies are shown as a toast.
 */
package com.sydavan.yunkufang.ui.presenter;

import com.sydavan.yunkufang.App;
import com.sydavan.yunkufang.framwork.mvp.BasePresenter;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.framwork.utils.StringUtil;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.modle.entity.AddrEntity;
import com.sydavan.yunkufang.modle.entity.AddrEntityInfo;
import com.sydavan.yunkufang.modle.entity.FindPwdEntity;
import com.sydavan.yunkufang.modle.entity.MyThpzEntity;
import com.sydavan.yunkufang.modle.entity.PZEntity;
import com.sydavan.yunkufang.modle.entity.TokenEntity;
import com.sydavan.yunkufang.network.BaseResponse;
import com.sydavan.yunkufang.network.JsonCallback;
import com.sydavan.yunkufang.network.RequestMaker;
import com.sydavan.yunkufang.ui.contract.THPZFragmentContract;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class THPZFragmentPstImpl extends BasePresenter<THPZFragmentContract.THPZFragmentView> implements
        THPZFragmentContract.THPZFragmentPresenter {
    /**
     * The token is read from this helper on every request rather than cached in a field, so a
     * token saved after the presenter is built is still sent.
     */
    SharePrefHelper mSh = SharePrefHelper.getInstance();
    /**
     * Requests one page of the use list. The isMore flag is never sent to the server; it is
     * captured by the callback and handed back unchanged, so the view can tell an appended page
     * from a fresh load.
     */
    @Override
    public void reqThpzList(int page, int count, int status, boolean isMore) {
        Map<String, String> map = new HashMap<>();
        map.put("token", mSh.getUserToken());
        map.put("page", page + "");
        map.put("count", count + "");
        // The status argument is sent under the "type" key here, while reqPzjlList sends the same
        // kind of argument under "status".
        map.put("type", status + "");
        RequestMaker.doCoolAnswerPost(map, "https://api.voucher-shop.example/shop/innovate-my-voucher/use-list", this, new JsonCallback<BaseResponse<PZEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<PZEntity>> response) {
                BaseResponse<PZEntity> body = response.body();
                // Status is compared as text, so a numeric 200 from the server only matches if the
                // response model holds it as the string "200".
                if (body.getStatus().equals("200")) {
                    PZEntity entity = body.getData();
                    if (entity != null) {
                        getView().getThpzList(0, entity, isMore);
                    } else {
                        // Code 2 separates a successful reply that carried no data from a failure
                        // (code 1), so the view can show an empty state instead of an error.
                        getView().getThpzList(2, null, isMore);
                    }
                } else {
                    // The view is told about the failure before the toast, and the toast is
                    // skipped when the server sent no message.
                    getView().getThpzList(1, null, isMore);
                    if (!StringUtil.isNullOrEmpty(body.message))
                        new ToastUtil(App.getMContext(), body.message).show();
                }
            }

            @Override
            public void onError(Response<BaseResponse<PZEntity>> response) {
                // The inherited error handling runs first; the view then always receives code 1
                // with null, so a network error and a non-200 reply look the same to it.
                super.onError(response);
                getView().getThpzList(1, null, isMore);
            }
        });
    }

    /**
     * Same flow as reqThpzList, but it sends the status under the "status" key, parses the reply
     * as MyThpzEntity and reports through getPzjlList.
     */
    @Override
    public void reqPzjlList(int page, int count, int status, boolean isMore) {
        Map<String, String> map = new HashMap<>();
        map.put("token", mSh.getUserToken());
        map.put("page", page + "");
        map.put("count", count + "");
        map.put("status", status + "");
        RequestMaker.doCoolAnswerPost(map, "https://api.voucher-shop.example/shop/innovate-my-voucher/list", this, new JsonCallback<BaseResponse<MyThpzEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<MyThpzEntity>> response) {
                BaseResponse<MyThpzEntity> body = response.body();
                if (body.getStatus().equals("200")) {
                    MyThpzEntity entity = body.getData();
                    if (entity != null) {
                        getView().getPzjlList(0, entity, isMore);
                    } else {
                        getView().getPzjlList(2, null, isMore);
                    }
                } else {
                    getView().getPzjlList(1, null, isMore);
                    if (!StringUtil.isNullOrEmpty(body.message))
                        new ToastUtil(App.getMContext(), body.message).show();
                }
            }

            @Override
            public void onError(Response<BaseResponse<MyThpzEntity>> response) {
                super.onError(response);
                getView().getPzjlList(1, null, isMore);
            }
        });
    }

    /**
     * Reports only the entity, with no code. The view gets null for a non-200 reply or an error,
     * and it may also get null on a "200" reply whose data is empty. No toast is shown here.
     */
    @Override
    public void getToken() {
        Map<String, String> map = new HashMap<>();
        map.put("token", mSh.getUserToken());
        RequestMaker.doCoolAnswerPost(map, "https://api.voucher-shop.example/shop/user/operate-token", this, new JsonCallback<BaseResponse<TokenEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<TokenEntity>> response) {
                BaseResponse<TokenEntity> body = response.body();
                if (body.getStatus().equals("200")) {
                    TokenEntity user = body.getData();
                    getView().getTokenInfo(user);
                } else {
                    getView().getTokenInfo(null);
                }
            }

            @Override
            public void onError(Response<BaseResponse<TokenEntity>> response) {
                super.onError(response);
                getView().getTokenInfo(null);
            }
        });
    }

    /**
     * All arguments are sent as given; type becomes its decimal text, for example 3 becomes "3".
     */
    @Override
    public void reqZY(String project_id, String num, int type, String mobile, String operate_token, String operate_pass) {
        Map<String, String> map = new HashMap<>();
        map.put("token", mSh.getUserToken());
        map.put("project_id", project_id);
        map.put("num", num);
        map.put("type", type + "");
        // Appending "" turns a null mobile into the text "null" instead of leaving a null value in
        // the map.
        map.put("mobile", mobile + "");
        map.put("operate_token", operate_token);
        map.put("operate_pass", operate_pass);
        RequestMaker.doCoolAnswerPost(map, "https://api.voucher-shop.example/shop/innovate-trade/voucher-operate", this, new JsonCallback<BaseResponse<FindPwdEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<FindPwdEntity>> response) {
                BaseResponse<FindPwdEntity> body = response.body();
                if (body.getStatus().equals("200")) {
                    FindPwdEntity entity = body.getData();
                    if (entity != null) {
                        getView().getZYRes(0, entity);
                    } else {
                        getView().getZYRes(2, null);
                    }
                } else {
                    getView().getZYRes(1, null);
                    if (!StringUtil.isNullOrEmpty(body.message))
                        new ToastUtil(App.getMContext(), body.message).show();
                }
            }

            @Override
            public void onError(Response<BaseResponse<FindPwdEntity>> response) {
                super.onError(response);
                getView().getZYRes(1, null);
            }
        });
    }

    @Override
    public void reqAddrList() {
        Map<String, String> map = new HashMap<>();
        map.put("token", mSh.getUserToken());
        RequestMaker.doCoolAnswerPost(map, "https://api.voucher-shop.example/shop/user/list-address", this, new JsonCallback<BaseResponse<AddrEntityInfo>>() {
            @Override
            public void onSuccess(Response<BaseResponse<AddrEntityInfo>> response) {
                BaseResponse<AddrEntityInfo> body = response.body();
                if (body.getStatus().equals("200")) {
                    List<AddrEntity> entity = body.getData() == null ? null : body.getData().list;
                    // An empty list is treated like missing data: a "200" reply with [] gives code
                    // 2, and one with a single address gives 0.
                    if (entity != null && entity.size() > 0) {
                        getView().getAddrList(0, entity);
                    } else {
                        getView().getAddrList(2, null);
                    }
                } else {
                    getView().getAddrList(1, null);
                    if (!StringUtil.isNullOrEmpty(body.message))
                        new ToastUtil(App.getMContext(), body.message).show();
                }
            }

            @Override
            public void onError(Response<BaseResponse<AddrEntityInfo>> response) {
                super.onError(response);
                getView().getAddrList(1, null);
            }
        });
    }

    @Override
    public void reqSure(String operate_id, String operate_pass) {
        Map<String, String> map = new HashMap<>();
        map.put("token", mSh.getUserToken());
        map.put("operate_id", operate_id);
        map.put("operate_pass", operate_pass);
        RequestMaker.doCoolAnswerPost(map, "https://api.voucher-shop.example/shop/innovate-my-voucher/set-take", this, new JsonCallback<BaseResponse<FindPwdEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<FindPwdEntity>> response) {
                BaseResponse<FindPwdEntity> body = response.body();
                if (body.getStatus().equals("200")) {
                    FindPwdEntity entity = body.getData();
                    // Unlike the other methods, a "200" reply with null data reports code 1 here,
                    // so the view cannot tell it apart from a failed request.
                    if (entity != null) {
                        getView().getSureRes(0, entity);
                    } else {
                        getView().getSureRes(1, null);
                    }
                } else {
                    getView().getSureRes(1, null);
                    if (!StringUtil.isNullOrEmpty(body.message))
                        new ToastUtil(App.getMContext(), body.message).show();
                }
            }

            @Override
            public void onError(Response<BaseResponse<FindPwdEntity>> response) {
                super.onError(response);
                getView().getSureRes(1, null);
            }
        });
    }

    /**
     * Uses doPost with a relative path instead of a full URL. A "200" reply reports 0 even if its
     * data is null, and a non-200 reply shows no toast.
     */
    @Override
    public void reqZfPwd() {
        Map<String, String> map = new HashMap<>();
        map.put("token", mSh.getUserToken());
        RequestMaker.doPost(map, "/app/user/pass", this, new JsonCallback<BaseResponse<FindPwdEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<FindPwdEntity>> response) {
                BaseResponse<FindPwdEntity> body = response.body();
                if (body.getStatus().equals("200")) {
                    FindPwdEntity user = body.getData();
                    getView().getZfPwdRes(0, user);
                } else {
                    getView().getZfPwdRes(1, null);
                }
            }

            @Override
            public void onError(Response<BaseResponse<FindPwdEntity>> response) {
                super.onError(response);
                getView().getZfPwdRes(1, null);
            }
        });
    }
}
