/*
 * Presenter for building an order: reqOrderInfo fetches details for the chosen goods, quantity,
 * address and coupon, reqSubOrder submits the order, and reqKa pages through a list filtered by an
 * amount. Each method builds a form map headed by the stored user token, posts it through
 * RequestMaker.doCoolAnswerPost, and reports back to the view with a flag: 0 for success and 1 for
 * a non-"200" status or a transport error. reqSubOrder and reqKa also use flag 2, with a different
 * meaning in each.
 */
package com.sydavan.yunkufang.ui.presenter;

import com.sydavan.yunkufang.App;
import com.sydavan.yunkufang.framwork.mvp.BasePresenter;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.framwork.utils.StringUtil;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.modle.entity.KaEntity;
import com.sydavan.yunkufang.modle.entity.PTGoodEntity;
import com.sydavan.yunkufang.modle.entity.PTSubOrderEntity;
import com.sydavan.yunkufang.network.BaseResponse;
import com.sydavan.yunkufang.network.JsonCallback;
import com.sydavan.yunkufang.network.RequestMaker;
import com.sydavan.yunkufang.ui.contract.PTSubOrderContract;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class PTSubOrderPstImpl extends BasePresenter<PTSubOrderContract.PTSuborderView> implements PTSubOrderContract.PTSubOrderPresenter{
    /**
     * The token is read from this singleton at the moment each request is made.
     */
    SharePrefHelper mSh = SharePrefHelper.getInstance();

    /**
     * relation_id is sent under the product_id key, the same key reqSubOrder uses for its own
     * product_id argument.
     */
    @Override
    public void reqOrderInfo(String goods_id, String num, String address_id, String coupon_id,String relation_id) {
        Map<String, String> parmas = new HashMap<>();
        parmas.put("token", mSh.getUserToken());
        parmas.put("goods_id", goods_id);
        parmas.put("num", num);
        parmas.put("address_id", address_id);
        parmas.put("coupon_id", coupon_id);
        parmas.put("product_id", relation_id);

        RequestMaker.doCoolAnswerPost(parmas, "https://api.store.example/bonus/bonus-payment/payment-good", this, new JsonCallback<BaseResponse<PTGoodEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<PTGoodEntity>> response) {
                BaseResponse<PTGoodEntity> base = response.body();
                if(base.getStatus().equals("200")){
                    PTGoodEntity pTGoodEntity=base.getData();
                    // A "200" reply with null data produces no view call.
                    if(pTGoodEntity!=null){
                        getView().getOrderInfo(0,pTGoodEntity);
                    }
                }else {
                    // On a rejected reply the view is told first, and then the toast is shown if
                    // the server sent a message.
                    getView().getOrderInfo(1, null);
                    if (!StringUtil.isNullOrEmpty(base.message)) {
                        new ToastUtil(App.getMContext(), base.message).show();
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponse<PTGoodEntity>> response) {
                super.onError(response);
                getView().getOrderInfo(1, null);
            }
        });
    }

    /**
     * Sends the same fields as reqOrderInfo plus a free-text note.
     */
    @Override
    public void reqSubOrder(String goods_id, String num, String address_id, String coupon_id,String note, String product_id) {
        Map<String, String> parmas = new HashMap<>();
        parmas.put("token", mSh.getUserToken());
        parmas.put("goods_id", goods_id);
        parmas.put("num", num);
        parmas.put("address_id", address_id);
        parmas.put("coupon_id", coupon_id);
        parmas.put("note", note);
        parmas.put("product_id", product_id);
        RequestMaker.doCoolAnswerPost(parmas, "https://api.store.example/bonus/bonus-payment/ally-order", this, new JsonCallback<BaseResponse<PTSubOrderEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<PTSubOrderEntity>> response) {
                BaseResponse<PTSubOrderEntity> base = response.body();
                if(base.getStatus().equals("200")){
                    PTSubOrderEntity pTSubOrderEntity=base.getData();
                    // The view gets flag 0 only when the reply holds a non-null entity.
                    if(pTSubOrderEntity!=null){
                        getView().getSubOrder(0,pTSubOrderEntity);
                    }
                }else {
                    getView().getSubOrder(1, null);
                    if (!StringUtil.isNullOrEmpty(base.message)) {
                        new ToastUtil(App.getMContext(), base.message).show();
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponse<PTSubOrderEntity>> response) {
                super.onError(response);
                getView().getSubOrder(1, null);
            }

            // OkGo calls onFinish after onSuccess or onError, so the view always gets a second
            // getSubOrder call with flag 2. For example, a success gives 0 then 2, and a failure
            // gives 1 then 2. The view can use this final call to end a loading state.
            @Override
            public void onFinish() {
                super.onFinish();
                getView().getSubOrder(2, null);
            }


        });
    }

    /**
     * type is sent under the invalid key. count and page are ints turned into text by
     * concatenation, so 10 becomes "10".
     */
    @Override
    public void reqKa(String type, int count, int page, String money, boolean loadmore) {
        Map<String, String> parmas = new HashMap<>();
        parmas.put("token", mSh.getUserToken());
        parmas.put("invalid", type);
        parmas.put("count",""+count);
        parmas.put("page",""+page);
        parmas.put("money", money);

        RequestMaker.doCoolAnswerPost(parmas, "https://api.store.example/bonus/bonus-my-coupon/replace-list", this, new JsonCallback<BaseResponse<KaEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<KaEntity>> response) {
                BaseResponse<KaEntity> base = response.body();
                if(base.getStatus().equals("200")){
                    KaEntity kaEntity=base.getData();
                    // A null entity on a "200" reply gives flag 2 with null.
                    if(kaEntity!=null){
                        // A null or empty list gives flag 2 with the entity still attached, so the
                        // view can show an empty state and still read the entity's other fields. A
                        // list with at least one item gives flag 0.
                        if(kaEntity.list!=null && kaEntity.list.size()>0){
                            getView().getKa(0,kaEntity,loadmore);
                        }else {
                            getView().getKa(2, kaEntity,loadmore);
                        }
                    }else {
                        getView().getKa(2, null,loadmore);
                    }
                }else {
                    // Both a server rejection and a transport error give flag 1 with no entity,
                    // and loadmore is echoed back in every case.
                    getView().getKa(1, null,loadmore);
                    if (!StringUtil.isNullOrEmpty(base.message)) {
                        new ToastUtil(App.getMContext(), base.message).show();
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponse<KaEntity>> response) {
                super.onError(response);
                getView().getKa(1, null,loadmore);
            }
        });
    }
}
