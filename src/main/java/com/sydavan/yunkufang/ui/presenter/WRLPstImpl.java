/*
 * Handles two requests: a paged store search and a vote. getDataInfo sends every parameter it is
 * given, including a token from the caller. It reports through updataShopList with 0 and the
 * entity when the list has items, 2 and null when the data or its list is missing or empty, and 1
 * and null on a non-"200" status or a failed request. vote uses the stored token instead and
 * reports 0 or 1 through voteCallback, showing the same fixed toast text on both failure paths.
 */
package com.sydavan.yunkufang.ui.presenter;

import com.sydavan.yunkufang.App;
import com.sydavan.yunkufang.framwork.mvp.BasePresenter;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.modle.entity.ShopEntity;
import com.sydavan.yunkufang.network.BaseResponse;
import com.sydavan.yunkufang.network.JsonCallback;
import com.sydavan.yunkufang.network.RequestMaker;
import com.sydavan.yunkufang.ui.contract.WRLContract;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class WRLPstImpl extends BasePresenter<WRLContract.WRLView> implements WRLContract.WRLPresenter{
    /**
     * Only vote reads the token from this helper; getDataInfo takes its token as a parameter.
     */
    private SharePrefHelper mSh = SharePrefHelper.getInstance();

    @Override
    public void getDataInfo(String token, String lng, String lat,int type, String range, String city,String search,int page,int count,boolean isMore) {
        Map<String,String> map=new HashMap<>();
        map.put("token",token);
        map.put("lng",lng);
        map.put("lat",lat);
        // type, page and count arrive as ints and are sent as strings, so type 2 becomes "2". lng,
        // lat, range, city and search pass through exactly as given.
        map.put("type",type+"");
        map.put("range",range);
        map.put("city",city);
        map.put("search",search);
        map.put("page",page+"");
        map.put("count",count+"");
        RequestMaker.doPost(map, "/app/search/store", this, new JsonCallback<BaseResponse<ShopEntity>>() {

            @Override
            public void onSuccess(Response<BaseResponse<ShopEntity>> response) {
                BaseResponse<ShopEntity> t=response.body();
                if (t.getStatus().equals("200")){
                    ShopEntity entity=t.getData();
                    if (entity!=null){
                        if (entity.list!=null && entity.list.size()>0) {
                            getView().updataShopList(0, entity,isMore);
                        }else{
                            // Code 2 carries null rather than the entity, so the view gets no data
                            // for an empty result.
                            getView().updataShopList(2, null,isMore);
                        }
                    }else{
                        getView().updataShopList(2, null,isMore);
                    }
                }else{
                    getView().updataShopList(1, null,isMore);
                }
            }

            @Override
            public void onError(Response<BaseResponse<ShopEntity>> response) {
                super.onError(response);
                getView().updataShopList(1, null,isMore);
            }
        });
    }

    @Override
    public void vote(String id,String type) {
        Map<String,String> map=new HashMap<>();
        map.put("token",mSh.getUserToken());
        map.put("id",id);
        map.put("type",type);
        RequestMaker.doPost(map, "/app/vote/add", this, new JsonCallback<BaseResponse<String>>() {

            @Override
            public void onSuccess(Response<BaseResponse<String>> response) {
                BaseResponse<String> t=response.body();
                if (t.getStatus().equals("200")){
                    // Only the status decides the outcome, and the view gets no data from the
                    // reply.
                    getView().voteCallback(0);
                }else{
                    ToastUtil toastUtil= new ToastUtil(App.getMContext(),"点赞失败");
                    toastUtil.show();
                    getView().voteCallback(1);
                }
            }

            @Override
            public void onError(Response<BaseResponse<String>> response) {
                // A network failure matches the status failure, with the same toast and then code
                // 1, so the view sees one outcome either way.
                super.onError(response);
                ToastUtil toastUtil= new ToastUtil(App.getMContext(),"点赞失败");
                toastUtil.show();
                getView().voteCallback(1);
            }
        });
    }
}
