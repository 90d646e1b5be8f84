/*
 * Reads and updates the signed-in user's profile. getPersionInfo fetches the profile and passes it
 * to showPersionInfo, with 0 and the entity on a 200, or 1 and null otherwise. reqPerInfo posts
 * the edited fields and reports only a code through getPerInfoCode. Neither method shows a toast,
 * so failures reach the user only through what the view does with code 1.
 */
package com.sydavan.yunkufang.ui.presenter;

import com.sydavan.yunkufang.framwork.mvp.BasePresenter;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.modle.entity.UserInfoEntity;
import com.sydavan.yunkufang.network.BaseResponse;
import com.sydavan.yunkufang.network.JsonCallback;
import com.sydavan.yunkufang.network.RequestMaker;
import com.sydavan.yunkufang.ui.contract.PersionInfoContract;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class PersionInfoPstImpl extends BasePresenter<PersionInfoContract.PersionInfoView> implements PersionInfoContract.PersionInfoPresenter {

    /**
     * Holds the preference helper from which the user token is read on every call.
     */
    SharePrefHelper mSh= SharePrefHelper.getInstance();

    @Override
    public void getPersionInfo() {
        Map<String,String> map=new HashMap<>();
        map.put("token",mSh.getUserToken());
        RequestMaker.doPost(map, "/app/user/index", this, new JsonCallback<BaseResponse<UserInfoEntity>>() {
            @Override
            public void onSuccess(Response<BaseResponse<UserInfoEntity>> response) {
                BaseResponse<UserInfoEntity> bib = response.body();
                if(bib.getStatus().equals("200")) {
                    UserInfoEntity user = bib.getData();
                    // A 200 without data still gives code 0, with a null user, so the view should
                    // not assume the entity is present.
                    getView().showPersionInfo(0,user);
                }else {
                    getView().showPersionInfo(1,null);
                }
            }

            @Override
            public void onError(Response<BaseResponse<UserInfoEntity>> response) {
                super.onError(response);
                getView().showPersionInfo(1,null);
            }
        });
    }

    @Override
    public void reqPerInfo(String nickname, String signature, String sex, String birthday, String job, String address) {
        // The six edited fields are sent exactly as the view supplies them; no checking happens in
        // this method.
        Map<String,String> map=new HashMap<>();
        map.put("token",mSh.getUserToken());
        map.put("nickname",nickname);
        map.put("signature",signature);
        map.put("sex",sex);
        map.put("birthday",birthday);
        map.put("job",job);
        map.put("address",address);
        RequestMaker.doPost(map, "/app/user/updateinfo/", this, new JsonCallback<BaseResponse<String>>() {

            @Override
            public void onSuccess(Response<BaseResponse<String>> response) {
                BaseResponse<String> bib = response.body();
                // The response's data string is ignored; only the status decides between 0 and 1.
                if(bib.getStatus().equals("200")) {
                    getView().getPerInfoCode(0);
                }else {
                    getView().getPerInfoCode(1);
                }
            }

            @Override
            public void onError(Response<BaseResponse<String>> response) {
                super.onError(response);
                // Errors reach the view as the same code 1 as a non-200 status.
                getView().getPerInfoCode(1);
            }
        });
    }
}
