/*
 * Requests one page of entries filtered by a status value, using the stored token. It calls
 * getPzglList with 0 and the entity on a "200" reply with data, with 2 and null when the data is
 * missing, and with 1 and null on another status or a failed request. isMore is passed back
 * unchanged on every path.
 */
package com.sydavan.yunkufang.ui.presenter;

import com.sydavan.yunkufang.framwork.mvp.BasePresenter;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.modle.entity.XMJLEntity;
import com.sydavan.yunkufang.network.BaseResponse;
import com.sydavan.yunkufang.network.JsonCallback;
import com.sydavan.yunkufang.network.RequestMaker;
import com.sydavan.yunkufang.ui.contract.XMJLFragmentContract;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class XMJLFragmentPstImpl extends BasePresenter<XMJLFragmentContract.XMJLFragmentView> implements XMJLFragmentContract.XMJLFragmentPresenter{

    SharePrefHelper mSh=SharePrefHelper.getInstance();
    @Override
    public void reqPzglList(int page, int count,int status,boolean isMore) {
        Map<String,String> map=new HashMap<>();
        map.put("token",mSh.getUserToken());
        map.put("page",page+"");
        map.put("count",count+"");
        // status is an int sent as a string, so status 1 becomes "1". It is the only filter
        // besides the page window.
        map.put("status",status+"");
        RequestMaker.doCoolAnswerPost(map, "https://api.store.example/shop/innovate-my-project/list",this,new JsonCallback<BaseResponse<XMJLEntity>>() {

            @Override
            public void onSuccess(Response<BaseResponse<XMJLEntity>> response) {
                BaseResponse<XMJLEntity> t = response.body();
                if (t.getStatus().equals("200")) {
                    XMJLEntity entity=t.getData();
                    if (entity!=null){
                        // Code 0 is sent without looking inside the entity, so a list that is
                        // empty inside it still arrives as success.
                        getView().getPzglList(0,entity,isMore);
                    }else{
                        getView().getPzglList(2,null,isMore);
                    }
                }else{
                    getView().getPzglList(1,null,isMore);
                }
            }

            @Override
            public void onError(Response<BaseResponse<XMJLEntity>> response) {
                super.onError(response);
                getView().getPzglList(1,null,isMore);
            }

        });
    }
}
