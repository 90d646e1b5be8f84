/*
 * Loads one page of UserBean records with a GET to /app/user/login and shows them in the
 * GoodsView. getGoods first switches the view to its loading state, then sends the page index and
 * a fixed page size. The reply either fills the view through showGoods or ends in onError.
 */
package com.sydavan.yunkufang.ui.presenter;

import com.sydavan.yunkufang.framwork.mvp.BasePresenter;
import com.sydavan.yunkufang.modle.UserBean;
import com.sydavan.yunkufang.network.BaseResponse;
import com.sydavan.yunkufang.network.JsonCallback;
import com.sydavan.yunkufang.network.RequestMaker;
import com.sydavan.yunkufang.ui.contract.GoodsContract;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsPstImpl extends BasePresenter<GoodsContract.GoodsView>
        implements GoodsContract.GoodsPresenter{

    @Override
    public void getGoods(int index, final boolean flag) {
        getView().onLoading();

        Map<String,String> map =new HashMap<>();
        map.put("page",String.valueOf(index));
        // pSize is fixed at 10, so getGoods(3, ...) asks for page "3" with 10 items; callers
        // choose only the page.
        map.put("pSize","10");
        RequestMaker.doGet(map, "/app/user/login", this, new JsonCallback<BaseResponse<List<UserBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<List<UserBean>>> response) {
                BaseResponse<List<UserBean>> body = response.body();
                if (body.getStatus().equals("200")) {
                    List<UserBean> user = body.getData();
                    // A null or empty list is treated as an error, so showGoods is called only
                    // with at least one item. flag is passed through unchanged.
                    if (user != null && user.size() > 0){
                        getView().showGoods(user,flag);
                    }else{
                        getView().onError();
                    }
                } else {
                    getView().onError();
                }
            }

            @Override
            public void onError(Response<BaseResponse<List<UserBean>>> response) {
                super.onError(response);
                getView().onError();
            }
        });
    }
}
