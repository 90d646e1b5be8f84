/*
 * Sends this screen's server requests and turns each reply into exactly one callback on the
 * attached view. Every method follows one path: build a string map, usually with the user token
 * read from the shared preference helper at call time, then post it through RequestMaker with this
 * presenter and a JsonCallback. The callback compares the status string with "200". A match calls
 * the view with code 0 and the parsed data. A non-200 status or a transport error calls it with
 * code 1 and null, and many methods also toast the server's text. The methods share no state
 * beyond the preference helper and need no call order; tokens, passwords and ids they send are
 * supplied by the caller as arguments.
 */
package com.sydavan.yunkufang.ui.presenter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sydavan.yunkufang.App;
import com.sydavan.yunkufang.framwork.mvp.BasePresenter;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.framwork.utils.StringUtil;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.modle.entity.ActItem;
import com.sydavan.yunkufang.modle.entity.ArtCallEntity;
import com.sydavan.yunkufang.modle.entity.FBEntity;
import com.sydavan.yunkufang.modle.entity.FindPwdEntity;
import com.sydavan.yunkufang.modle.entity.MoneyEntity;
import com.sydavan.yunkufang.modle.entity.RewardCodeEntity;
import com.sydavan.yunkufang.modle.entity.RewardEntity;
import com.sydavan.yunkufang.modle.entity.ShareEntity;
import com.sydavan.yunkufang.modle.entity.StatusEntity;
import com.sydavan.yunkufang.modle.entity.StatusNameEntity;
import com.sydavan.yunkufang.modle.entity.TokenEntity;
import com.sydavan.yunkufang.modle.entity.WebStatusEntity;
import com.sydavan.yunkufang.modle.entity.YQMEntity;
import com.sydavan.yunkufang.network.BaseResponse;
import com.sydavan.yunkufang.network.JsonCallback;
import com.sydavan.yunkufang.network.RequestMaker;
import com.sydavan.yunkufang.ui.activity.X5WebViewActivity;
import com.sydavan.yunkufang.ui.contract.WebContract;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Typed to WebContract.WebView so that getView() yields the view whose callbacks end every reply;
 * the presenter keeps no per-request fields, only the preference helper.
 */
public class WebPstImpl extends BasePresenter<WebContract.WebView>
        implements WebContract.WebPresenter {


    /**
     * Singleton helper shared by every method; the user token is read from it each time a map is
     * built, so a token changed between calls is picked up by the next request instead of being
     * cached here.
     */
    SharePrefHelper mSh = SharePrefHelper.getInstance();

    @Override
    public void getContext(Context context) {
    }

    /**
     * Fetches the track of one order. The state argument is never sent; it is captured by the
     * callback and handed back unchanged, so the view can match the reply to its request, e.g.
     * state 3 comes back as getOrderGJ(0, data, 3) or getOrderGJ(1, null, 3).
     */
    @Override
    public void reqOrderGJ(String order_id, final int state) {
        Map<String, String> map = new HashMap<>();
        map.put("token", mSh.getUserToken());
        map.put("order_id", order_id);
        RequestMaker.doCoolAnswerPost(map, "https://api-innovate.service.example/shop/innovate-order-track/get-order-track", this, new JsonCallback<BaseResponse<FindPwdEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<FindPwdEntity>> response) {
                BaseResponse<FindPwdEntity> body = response.body();
                // Status is compared as a string, so only the exact text "200" counts as success;
                // any other value, such as "500", takes the failure branch.
                if (body.getStatus().equals("200")) {
                    getView().getOrderGJ(0, body.getData(), state);
                } else {
                    getView().getOrderGJ(1, null, state);
                    // The server text is read through the public message field here, while most
                    // other methods use getMsg(); the toast is skipped when it is null or empty,
                    // leaving the view callback as the only failure signal.
                    if (!StringUtil.isNullOrEmpty(body.message)) {
                        new ToastUtil(App.getMContext(), body.message).show();
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponse<FindPwdEntity>> response) {
                // The base class's onError runs first, then the view gets code 1 with the same
                // echoed state so it can still match the failure to its request.
                super.onError(response);
                getView().getOrderGJ(1, null, state);
            }
        });
    }

    @Override
    public void loadUrl(String url, View view, X5WebViewActivity context) {
    }

    /**
     * Requests an operation token through the relative-path doPost. The view receives only the
     * entity, with no code: a TokenEntity on status 200, null otherwise, and no toast.
     */
    @Override
    public void getToken() {
        Map<String, String> map = new HashMap<>();
        map.put("token", mSh.getUserToken());
        RequestMaker.doPost(map, "/app/user/operatetoken", this, new JsonCallback<BaseResponse<TokenEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<TokenEntity>> response) {
                BaseResponse<TokenEntity> body = response.body();
                // A 200 reply whose data is null also reaches the view as null, the same value a
                // failure produces.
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
     * Fetches a money amount for the reward flow; getZfMoneyRes receives the MoneyEntity on status
     * 200, and null on a non-200 status, a transport error or a 200 reply without data.
     */
    @Override
    public void reqZfMoney() {
        Map<String, String> map = new HashMap<>();
        map.put("token", mSh.getUserToken());
        RequestMaker.doCoolAnswerPost(map, "https://api-forum.service.example/answer/forum-trade/reward-thq-money", this,
                new JsonCallback<BaseResponse<MoneyEntity>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<MoneyEntity>> response) {
                        BaseResponse<MoneyEntity> body = response.body();
                        if (body.getStatus().equals("200")) {
                            MoneyEntity user = body.getData();
                            getView().getZfMoneyRes(user);
                        } else {
                            getView().getZfMoneyRes(null);
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse<MoneyEntity>> response) {
                        super.onError(response);
                        getView().getZfMoneyRes(null);
                    }
                });
    }

    /**
     * 请求支付获取 密码token
     */
    @Override
    public void getPayToken() {
        // Same shape as getToken but posted through doCoolAnswerPost to a full address and
        // reported through getPayTokenInfo: the TokenEntity on 200, null on any failure, with no
        // toast.
        Map<String, String> map = new HashMap<>();
        map.put("token", mSh.getUserToken());
        RequestMaker.doCoolAnswerPost(map, "https://api-forum.service.example/answer/user/operate-token", this, new JsonCallback<BaseResponse<TokenEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<TokenEntity>> response) {
                BaseResponse<TokenEntity> body = response.body();
                if (body.getStatus().equals("200")) {
                    TokenEntity user = body.getData();
                    getView().getPayTokenInfo(user);
                } else {
                    getView().getPayTokenInfo(null);
                }
            }

            @Override
            public void onError(Response<BaseResponse<TokenEntity>> response) {
                super.onError(response);
                getView().getPayTokenInfo(null);
            }
        });
    }

    /**
     * 请求支付密码
     */
    @Override
    public void reqZfPwd(final int flag) {
        // Posts the token to the same endpoint as reqIsZfPwd; the two differ only in the view
        // callback and the values echoed back. flag is not sent, only returned, e.g. flag 2 gives
        // getZfPwdRes(0, entity, 2) or getZfPwdRes(1, null, 2).
        Map<String, String> map = new HashMap<>();
        map.put("token", mSh.getUserToken());
        RequestMaker.doPost(map, "/app/user/pass", this, new JsonCallback<BaseResponse<FindPwdEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<FindPwdEntity>> response) {
                BaseResponse<FindPwdEntity> body = response.body();
                // The data is passed on as received, so a 200 reply without data gives code 0 with
                // a null entity.
                if (body.getStatus().equals("200")) {
                    FindPwdEntity user = body.getData();
                    getView().getZfPwdRes(0, user, flag);
                } else {
                    getView().getZfPwdRes(1, null, flag);
                }
            }

            @Override
            public void onError(Response<BaseResponse<FindPwdEntity>> response) {
                super.onError(response);
                getView().getZfPwdRes(1, null, flag);
            }
        });
    }

    /**
     * 查询是否有支付密码
     */
    @Override
    public void reqIsZfPwd(final String orderId, final int flag) {
        // Same request as reqZfPwd, but both orderId and flag ride through the callback untouched,
        // so the view gets back the order it was checking together with the outcome code.
        Map<String, String> map = new HashMap<>();
        map.put("token", mSh.getUserToken());
        RequestMaker.doPost(map, "/app/user/pass", this, new JsonCallback<BaseResponse<FindPwdEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<FindPwdEntity>> response) {
                BaseResponse<FindPwdEntity> body = response.body();
                if (body.getStatus().equals("200")) {
                    FindPwdEntity user = body.getData();
                    getView().getIsZfPwdRes(0, user, orderId, flag);
                } else {
                    getView().getIsZfPwdRes(1, null, orderId, flag);
                }
            }

            @Override
            public void onError(Response<BaseResponse<FindPwdEntity>> response) {
                super.onError(response);
                getView().getIsZfPwdRes(1, null, orderId, flag);
            }
        });
    }

    /**
     * 支付打赏问答
     */
    @Override
    public void reqZfAnswer(String to_user_id, String money, String post_id,
                            String operate_token, String operate_pass) {

        // All values go into the map exactly as the caller passes them, so the money text, for
        // example "1.50", is sent unchanged and is not checked here. A non-200 reply gives
        // getZfAnswerRes(1, null) and toasts getMsg() when it has text.
        Map<String, String> map = new HashMap<>();
        map.put("token", mSh.getUserToken());
        map.put("to_user_id", to_user_id);
        map.put("money", money);
        map.put("post_id", post_id);
        map.put("operate_token", operate_token);
        map.put("operate_pass", operate_pass);
        RequestMaker.doCoolAnswerPost(map, "https://api-forum.service.example/answer/forum-trade/reward-thq-user", this, new
                JsonCallback<BaseResponse<RewardEntity>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<RewardEntity>> response) {
                        BaseResponse<RewardEntity> body = response.body();
                        if (body.getStatus().equals("200")) {
                            RewardEntity status = body.getData();
                            getView().getZfAnswerRes(0, status);
                        } else {
                            getView().getZfAnswerRes(1, null);
                            if (!StringUtil.isNullOrEmpty(body.getMsg())) {
                                new ToastUtil(App.getMContext(), body.getMsg()).show();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse<RewardEntity>> response) {
                        super.onError(response);
                        getView().getZfAnswerRes(1, null);
                    }
                });
    }

    @Override
    public void reqGetCode() {
        // The map is left empty, so unlike most methods no user token is sent. The
        // RewardCodeEntity goes to getShareCode with 0; failure gives 1 with null, plus a toast of
        // any server text on a non-200 reply.
        Map<String, String> map = new HashMap<>();
        RequestMaker.doPost(map, "/app/share/downloadtradeurl", this, new
                JsonCallback<BaseResponse<RewardCodeEntity>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<RewardCodeEntity>> response) {
                        BaseResponse<RewardCodeEntity> body = response.body();
                        if (body.getStatus().equals("200")) {
                            RewardCodeEntity status = body.getData();
                            getView().getShareCode(0, status);
                        } else {
                            getView().getShareCode(1, null);
                            if (!StringUtil.isNullOrEmpty(body.getMsg())) {
                                new ToastUtil(App.getMContext(), body.getMsg()).show();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse<RewardCodeEntity>> response) {
                        super.onError(response);
                        getView().getShareCode(1, null);
                    }
                });
    }

    @Override
    public void reqGetHDCode() {
        // Mirrors reqGetCode with a different endpoint and the getShareHDCode callback, and also
        // sends an empty map.
        Map<String, String> map = new HashMap<>();
        RequestMaker.doPost(map, "/app/share/drawtradeurl", this, new
                JsonCallback<BaseResponse<RewardCodeEntity>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<RewardCodeEntity>> response) {
                        BaseResponse<RewardCodeEntity> body = response.body();
                        if (body.getStatus().equals("200")) {
                            RewardCodeEntity status = body.getData();
                            getView().getShareHDCode(0, status);
                        } else {
                            getView().getShareHDCode(1, null);
                            if (!StringUtil.isNullOrEmpty(body.getMsg())) {
                                new ToastUtil(App.getMContext(), body.getMsg()).show();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse<RewardCodeEntity>> response) {
                        super.onError(response);
                        getView().getShareHDCode(1, null);
                    }
                });
    }

    @Override
    public void reqGetHBCode() {
        // Unlike the two code requests above, this one carries the user token. Results go to
        // getShareHBCode with the same 0/1 scheme and a toast on a non-200 reply that has text.
        Map<String, String> map = new HashMap<>();
        map.put("token", mSh.getUserToken());
        RequestMaker.doPost(map, "/app/share/springtrade", this, new
                JsonCallback<BaseResponse<RewardCodeEntity>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<RewardCodeEntity>> response) {
                        BaseResponse<RewardCodeEntity> body = response.body();
                        if (body.getStatus().equals("200")) {
                            RewardCodeEntity status = body.getData();
                            getView().getShareHBCode(0, status);
                        } else {
                            getView().getShareHBCode(1, null);
                            if (!StringUtil.isNullOrEmpty(body.getMsg())) {
                                new ToastUtil(App.getMContext(), body.getMsg()).show();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse<RewardCodeEntity>> response) {
                        super.onError(response);
                        getView().getShareHBCode(1, null);
                    }
                });
    }

    @Override
    public void getCXToken() {
        // Matches getPayToken except that it posts to another full address, a non-200 reply also
        // toasts its message, and results go to getCXTokenInfo as the entity or null.
        Map<String, String> map = new HashMap<>();
        map.put("token", mSh.getUserToken());
        RequestMaker.doCoolAnswerPost(map, "https://api-innovate.service.example/shop/user/operate-token", this,
                new JsonCallback<BaseResponse<TokenEntity>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<TokenEntity>> response) {
                        BaseResponse<TokenEntity> body = response.body();
                        if (body.getStatus().equals("200")) {
                            TokenEntity user = body.getData();
                            getView().getCXTokenInfo(user);
                        } else {
                            getView().getCXTokenInfo(null);
                            if (!StringUtil.isNullOrEmpty(body.getMsg())) {
                                new ToastUtil(App.getMContext(), body.getMsg()).show();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse<TokenEntity>> response) {
                        super.onError(response);
                        getView().getCXTokenInfo(null);
                    }
                });
    }

    @Override
    public void reqZZQY(String project_id, String money, String operate_token, String operate_pass) {
        // Posts the project id, amount, operate token and operate password as given. The outcome
        // goes to getZZQY: 0 with the FindPwdEntity, or 1 with null and a toast of any server
        // text.
        Map<String, String> map = new HashMap<>();
        map.put("token", mSh.getUserToken());
        map.put("project_id", project_id);
        map.put("money", money);
        map.put("operate_token", operate_token);
        map.put("operate_pass", operate_pass);
        RequestMaker.doCoolAnswerPost(map, "https://api-innovate.service.example/shop/innovate-trade/project-support", this, new
                JsonCallback<BaseResponse<FindPwdEntity>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<FindPwdEntity>> response) {
                        BaseResponse<FindPwdEntity> body = response.body();
                        if (body.getStatus().equals("200")) {
                            FindPwdEntity user = body.getData();
                            getView().getZZQY(0, user);
                        } else {
                            getView().getZZQY(1, null);
                            if (!StringUtil.isNullOrEmpty(body.getMsg())) {
                                new ToastUtil(App.getMContext(), body.getMsg()).show();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse<FindPwdEntity>> response) {
                        super.onError(response);
                        getView().getZZQY(1, null);
                    }
                });
    }


    /**
     * 获取实名认证状态
     */
    @Override
    public void reqRL() {
        // Only a 200 reply reaches the view, through getRL. A non-200 reply just toasts the server
        // message, and a transport error toasts a fixed network notice, so the view gets no
        // callback in either failure case and must not wait for one.
        Map<String, String> map = new HashMap<>();
        map.put("token", mSh.getUserToken());
        RequestMaker.doPost(map, "/app/user/check-user-auth", this, new
                JsonCallback<BaseResponse<StatusNameEntity>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<StatusNameEntity>> response) {
                        BaseResponse<StatusNameEntity> body = response.body();
                        if (body.getStatus().equals("200")) {
                            StatusNameEntity rlBean = body.getData();
                            getView().getRL(rlBean);
                        } else {
                            new ToastUtil(App.getMContext(), body.getMsg()).show();
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse<StatusNameEntity>> response) {
                        super.onError(response);
                        new ToastUtil(App.getMContext(), "呃，网络信号不佳，刷新试试~").show();
                    }
                });
    }

    /**
     * 获取任务列表
     */
    @Override
    public void reqActList(String code) {
        // Loads the task list for a code, without the user token, and has three outcomes: 0 with a
        // non-empty list, 2 when the reply is 200 but the list is null or empty, and 1 with null
        // on a non-200 status or an error. For example, data [] gives getActList(2, []), null
        // gives getActList(2, null), and three items give getActList(0, list).
        Map<String, String> map = new HashMap<>();
        map.put("code", code);
        RequestMaker.doCoolAnswerPost(map, "https://api-market.service.example/invitation/water/task-list", this, new JsonCallback<BaseResponse<ArrayList<ActItem>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArrayList<ActItem>>> response) {
                BaseResponse<ArrayList<ActItem>> body = response.body();
                if (body.getStatus().equals("200")) {
                    ArrayList<ActItem> user = body.getData();
                    // The null check comes before size(), so a 200 reply without data takes the
                    // code-2 branch instead of throwing.
                    if (user != null && user.size() > 0) {
                        getView().getActList(0, user);
                    } else {
                        getView().getActList(2, user);
                    }
                } else {
                    getView().getActList(1, null);
                    if (!StringUtil.isNullOrEmpty(body.getMsg())) {
                        new ToastUtil(App.getMContext(), body.getMsg()).show();
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArrayList<ActItem>>> response) {
                super.onError(response);
                getView().getActList(1, null);
            }
        });
    }

    /**
     * 领取活动任务
     */
    @Override
    public void reqLQTask(String code, final int type) {
        // Claims a task. The int type is sent as its decimal text, e.g. 4 becomes "4", and the
        // same int is echoed to getLQState so the view knows which task type the reply concerns.
        Map<String, String> map = new HashMap<>();
        map.put("code", code);
        map.put("type", "" + type);
        RequestMaker.doCoolAnswerPost(map, "https://api-market.service.example/invitation/water/add-task", this, new JsonCallback<BaseResponse<FindPwdEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<FindPwdEntity>> response) {
                BaseResponse<FindPwdEntity> body = response.body();
                if (body.getStatus().equals("200")) {
                    FindPwdEntity user = body.getData();
                    getView().getLQState(0, user, type);
                } else {
                    getView().getLQState(1, null, type);
                    if (!StringUtil.isNullOrEmpty(body.getMsg())) {
                        new ToastUtil(App.getMContext(), body.getMsg()).show();
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponse<FindPwdEntity>> response) {
                super.onError(response);
                getView().getLQState(1, null, type);
            }
        });
    }

    /**
     * 领取活动任务奖励
     */
    @Override
    public void reqLQTaskJL(String code, final int type, final int love, final TextView tv, final
    RelativeLayout rela) {
        // Claims a task reward. love, the TextView and the RelativeLayout are not sent; the
        // callback holds them and passes them back to getLQStateJL, so the view can update the
        // exact widgets that started the request. These references stay alive until the reply or
        // error arrives.
        Map<String, String> map = new HashMap<>();
        map.put("code", code);
        map.put("type", "" + type);
        RequestMaker.doCoolAnswerPost(map, "https://api-market.service.example/invitation/water/task-reward", this, new JsonCallback<BaseResponse<FindPwdEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<FindPwdEntity>> response) {
                BaseResponse<FindPwdEntity> body = response.body();
                if (body.getStatus().equals("200")) {
                    FindPwdEntity user = body.getData();
                    getView().getLQStateJL(0, user, love, tv, rela);
                } else {
                    getView().getLQStateJL(1, null, love, tv, rela);
                    if (!StringUtil.isNullOrEmpty(body.getMsg())) {
                        // On failure the server text is toasted unless it contains the
                        // already-claimed marker, so a repeated claim reports only code 1 to the
                        // view, with no toast; other messages still show.
                        if (!body.getMsg().contains("已领取")) {
                            new ToastUtil(App.getMContext(), body.getMsg()).show();
                        }
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponse<FindPwdEntity>> response) {
                super.onError(response);
                getView().getLQStateJL(1, null, love, tv, rela);
            }
        });
    }

    /**
     * 任务完成
     */
    @Override
    public void reqTaskComp(String code, String type, String entity_id) {
        // Marks a task done with its code, type and entity id. type is already a String here, so
        // the concatenation adds nothing for non-null values. Failure gives getComTask(1, null)
        // and, unlike the claim requests, never toasts.
        Map<String, String> map = new HashMap<>();
        map.put("code", code);
        map.put("type", "" + type);
        map.put("entity_id", entity_id);
        RequestMaker.doCoolAnswerPost(map, "https://api-market.service.example/invitation/water/task-success", this, new JsonCallback<BaseResponse<FindPwdEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<FindPwdEntity>> response) {
                BaseResponse<FindPwdEntity> body = response.body();
                if (body.getStatus().equals("200")) {
                    FindPwdEntity user = body.getData();
                    getView().getComTask(0, user);
                } else {
                    getView().getComTask(1, null);
                }
            }

            @Override
            public void onError(Response<BaseResponse<FindPwdEntity>> response) {
                super.onError(response);
                getView().getComTask(1, null);
            }
        });
    }


    /**
     * 获取福币券账户信息(余额)
     */
    @Override
    public void reqFBAccount(String order_id) {
        // Sends the order id along with the token to read the account balance. The FBEntity goes
        // to getFBAccount with 0; otherwise it gets 1 with null, plus a toast of the message field
        // when it has text.
        Map<String, String> map = new HashMap<>();
        map.put("token", mSh.getUserToken());
        map.put("order_id", order_id);
        RequestMaker.doCoolAnswerPost(map, "https://api-innovate.service.example/bonus/bonus-my-account/balance", this, new JsonCallback<BaseResponse<FBEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<FBEntity>> response) {
                BaseResponse<FBEntity> body = response.body();
                if (body.getStatus().equals("200")) {
                    FBEntity user = body.getData();
                    getView().getFBAccount(0, user);
                } else {
                    getView().getFBAccount(1, null);
                    if (!StringUtil.isNullOrEmpty(body.message)) {
                        new ToastUtil(App.getMContext(), body.message).show();
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponse<FBEntity>> response) {
                super.onError(response);
                getView().getFBAccount(1, null);
            }
        });
    }


    /**
     * 确认收货
     */
    @Override
    public void reqSureSh(String order_id, String operate_pass) {
        // Confirms receipt of an order guarded by the operate password. A 200 reply with data
        // reaches getSureSh(0, entity); a non-200 reply gives getSureSh(1, null) and toasts the
        // message field, and a transport error gives getSureSh(1, null).
        Map<String, String> map = new HashMap<>();
        map.put("order_id", order_id);
        map.put("operate_pass", operate_pass);
        map.put("token", mSh.getUserToken());
        RequestMaker.doCoolAnswerPost(map, "https://api-innovate.service.example/bonus/bonus-order/order-receive", this, new JsonCallback<BaseResponse<StatusEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<StatusEntity>> response) {
                BaseResponse<StatusEntity> body = response.body();
                if (body.getStatus().equals("200")) {
                    StatusEntity entity = body.getData();
                    if (entity != null) {
                        getView().getSureSh(0, entity);
                    }
                } else {
                    getView().getSureSh(1, null);
                    if (!StringUtil.isNullOrEmpty(body.message)) {
                        new ToastUtil(App.getMContext(), body.message).show();
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponse<StatusEntity>> response) {
                super.onError(response);
                getView().getSureSh(1, null);
            }
        });
    }

    /**
     * 申请退款
     */
    @Override
    public void reqSqCe(String order_id, String operate_pass) {
        // Requests a refund for an order, guarded by the operate password; it follows reqSureSh
        // step for step but reports through getSqCe with a FindPwdEntity.
        Map<String, String> map = new HashMap<>();
        map.put("order_id", order_id);
        map.put("operate_pass", operate_pass);
        map.put("token", mSh.getUserToken());
        RequestMaker.doCoolAnswerPost(map, "https://api-innovate.service.example/bonus/bonus-my-account/repay", this, new JsonCallback<BaseResponse<FindPwdEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<FindPwdEntity>> response) {
                BaseResponse<FindPwdEntity> body = response.body();
                if (body.getStatus().equals("200")) {
                    FindPwdEntity entity = body.getData();
                    if (entity != null) {
                        getView().getSqCe(0, entity);
                    }
                } else {
                    getView().getSqCe(1, null);
                    if (!StringUtil.isNullOrEmpty(body.message)) {
                        new ToastUtil(App.getMContext(), body.message).show();
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponse<FindPwdEntity>> response) {
                super.onError(response);
                getView().getSqCe(1, null);
            }
        });
    }

    /**
     * 完成红包任务
     */
    @Override
    public void reqTask(String code) {
        // Finishes a task for a code, without the user token. The outcome goes to getTaskComp: 0
        // with the StatusEntity, or 1 with null and a toast of any server text.
        Map<String, String> map = new HashMap<>();
        map.put("code", code);
        RequestMaker.doCoolAnswerPost(map, "https://api-market.service.example/invitation/gift/finish-task",
                this, new JsonCallback<BaseResponse<StatusEntity>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<StatusEntity>> response) {
                        BaseResponse<StatusEntity> body = response.body();
                        if (body.getStatus().equals("200")) {
                            StatusEntity user = body.getData();
                            getView().getTaskComp(0, user);
                        } else {
                            getView().getTaskComp(1, null);
                            if (!StringUtil.isNullOrEmpty(body.getMsg())) {
                                new ToastUtil(App.getMContext(), body.getMsg()).show();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse<StatusEntity>> response) {
                        super.onError(response);
                        getView().getTaskComp(1, null);
                    }
                });
    }

    /**
     * 上报错误信息
     */
    @Override
    public void reqSjError(String url, String post_data, String error_code, String
            error_msg) {
        // Reports an error with its address, posted data, code and message. Success needs both
        // status 200 and data, giving getErrorRes(0, entity). A 200 reply without data, a non-200
        // status or a transport error all give getErrorRes(1, null), and no toast is ever shown.
        Map<String, String> map = new HashMap<>();
        map.put("token", mSh.getUserToken());
        map.put("url", url);
        map.put("post_data", post_data);
        map.put("error_code", error_code);
        map.put("error_msg", error_msg);
        RequestMaker.doPost(map, "/app/errors/add", this, new JsonCallback<BaseResponse<StatusEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<StatusEntity>> response) {
                BaseResponse<StatusEntity> body = response.body();
                if (body.getStatus().equals("200")) {
                    StatusEntity user = body.getData();
                    if (user != null) {
                        getView().getErrorRes(0, user);
                    } else {
                        getView().getErrorRes(1, null);
                    }
                } else {
                    getView().getErrorRes(1, null);
                }
            }

            @Override
            public void onError(Response<BaseResponse<StatusEntity>> response) {
                super.onError(response);
                getView().getErrorRes(1, null);
            }
        });
    }

    /**
     * 用户分享成功回调
     */
    @Override
    public void reqArtSuc(String operate_token, String article_id) {
        // Reports a completed article share with the operate token and article id. The
        // ArtCallEntity goes to getCallRes with 0; otherwise it gets 1 with null and a toast when
        // the server sends text.
        Map<String, String> map = new HashMap<>();
        map.put("token", mSh.getUserToken());
        map.put("operate_token", operate_token);
        map.put("article_id", article_id);
        RequestMaker.doPost(map, "/app/reward/share-article", this, new JsonCallback<BaseResponse<ArtCallEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ArtCallEntity>> response) {
                BaseResponse<ArtCallEntity> body = response.body();
                if (body.getStatus().equals("200")) {
                    ArtCallEntity user = body.getData();
                    getView().getCallRes(0, user);
                } else {
                    getView().getCallRes(1, null);
                    if (!StringUtil.isNullOrEmpty(body.getMsg())) {
                        new ToastUtil(App.getMContext(), body.getMsg()).show();
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponse<ArtCallEntity>> response) {
                super.onError(response);
                getView().getCallRes(1, null);
            }
        });
    }

    /**
     * 是否含有jifen
     */
    @Override
    public void reqIsYJ(String access_token, String article_id) {
        // Unlike every other method, the token sent is the access_token argument instead of the
        // stored user token, so the caller decides which credential goes out. The reply reaches
        // getIsYJ as 0 with the WebStatusEntity, or 1 with null.
        Map<String, String> map = new HashMap<>();
        map.put("token", access_token);
        map.put("article_id", article_id);
        RequestMaker.doPost(map, "/app/reward/get-article", this, new JsonCallback<BaseResponse<WebStatusEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<WebStatusEntity>> response) {
                BaseResponse<WebStatusEntity> body = response.body();
                if (body.getStatus().equals("200")) {
                    WebStatusEntity user = body.getData();
                    getView().getIsYJ(0, user);
                } else {
                    getView().getIsYJ(1, null);
                    if (!StringUtil.isNullOrEmpty(body.getMsg())) {
                        new ToastUtil(App.getMContext(), body.getMsg()).show();
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponse<WebStatusEntity>> response) {
                super.onError(response);
                getView().getIsYJ(1, null);
            }
        });
    }


    /**
     * 获取分享注册地址
     */
    @Override
    public void reqIsShare() {
        // Fetches the share registration data and sends nothing to toast on failure; non-200
        // replies and errors both give getShareRes(1, null).
        Map<String, String> map = new HashMap<>();
        map.put("token", mSh.getUserToken());
        RequestMaker.doPost(map, "/app/share/registertrade", this, new JsonCallback<BaseResponse<ShareEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ShareEntity>> response) {
                BaseResponse<ShareEntity> body = response.body();
                if (body.getStatus().equals("200")) {
                    // The data is passed straight through, so a 200 reply without data still
                    // reports code 0 with null.
                    getView().getShareRes(0, body.getData());
                } else {
                    getView().getShareRes(1, null);
                }
            }

            @Override
            public void onError(Response<BaseResponse<ShareEntity>> response) {
                super.onError(response);
                getView().getShareRes(1, null);
            }
        });
    }

    /**
     * 获取邀请码
     */
    @Override
    public void reqYQM() {
        // Fetches the invite code. As in reqSjError, a 200 reply needs data to count as success,
        // giving getYQM(0, entity). Null data, a non-200 status and transport errors all give
        // getYQM(1, null), with no toast in any case.
        Map<String, String> map = new HashMap<>();
        map.put("token", mSh.getUserToken());
        RequestMaker.doPost(map, "/app/invite/get-invite-code", this, new JsonCallback<BaseResponse<YQMEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<YQMEntity>> response) {
                BaseResponse<YQMEntity> body = response.body();
                if (body.getStatus().equals("200")) {
                    YQMEntity user = body.getData();
                    if (user != null) {
                        getView().getYQM(0, user);
                    } else {
                        getView().getYQM(1, null);
                    }
                } else {
                    getView().getYQM(1, null);
                }
            }

            @Override
            public void onError(Response<BaseResponse<YQMEntity>> response) {
                super.onError(response);
                getView().getYQM(1, null);
            }
        });
    }
}
