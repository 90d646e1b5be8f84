/*
 * Shows a store's two photo groups, each as a cover image with a photo count, and opens a shared
 * upload screen for either group. After the layout is bound, the store id is read from preferences
 * and the presenter is asked for the images. The presenter answers through getShopImgs, which
 * fills the views and writes remaining-slot counts back into preferences. Returning from the
 * upload screen repeats the same request, so the counts refresh.
 */
package com.sydavan.yunkufang.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.mvp.BaseActivity;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.modle.entity.ShopImgEntity;
import com.sydavan.yunkufang.ui.contract.ShopImgsContract;
import com.sydavan.yunkufang.ui.presenter.ShopImgsPstImpl;
import com.sydavan.yunkufang.view.CustomRoundAngleImageView;

public class ShopImgsActivity  extends BaseActivity<ShopImgsPstImpl> implements ShopImgsContract.ShopImgsView, View.OnClickListener {
    SharePrefHelper mSh = SharePrefHelper.getInstance();
    ImageView img_back;
    CustomRoundAngleImageView img_hj;
    CustomRoundAngleImageView img_sp;
    TextView tv_hj_num;
    TextView tv_sp_num;
    RelativeLayout linear;
    private String storeId;
    /**
     * Remaining-slot counts and the combined photo total are all set in getShopImgs and stay zero
     * until it runs.
     */
    private int picSYNum,picgoodSyNum,picTotal;
    private static final  int UPLOAD =208;
    @Override
    protected void doBeforeInitView() {
        setContentView(R.layout.activity_shopimgs);
        // This must run before initView, which reads linear; bind fills the view fields through
        // ShopImgsActivity$$ViewBinder.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        // Push the layout below the status bar
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) linear.getLayoutParams();
        params.setMargins(0,getStatusBarHeight(this), 0, 0);
        linear.setLayoutParams(params);
        // Every later request and launch reuses this id, so it stays whatever preferences held
        // when the screen opened.
        storeId=mSh.getShopId();
    }

    @Override
    protected void doAfterInitView() {
        mPresenter.reqShopImgs("", storeId);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected ShopImgsPstImpl createPresenter() {
        return new ShopImgsPstImpl();
    }

    @Override
    public void getShopImgs(int type, ShopImgEntity shopImgEntity) {
        // Only type 0 updates the screen; any other type leaves views and preferences unchanged.
        if (type == 0){
            Glide.with(this).load(shopImgEntity.back_pic).placeholder(R.drawable.photo).into(img_hj);
            Glide.with(this).load(shopImgEntity.goods_pic).placeholder(R.drawable.photo).into(img_sp);
            tv_hj_num.setText(shopImgEntity.back_num +"张");
            tv_sp_num.setText(shopImgEntity.goods_num+"张");
            picTotal=shopImgEntity.back_num + shopImgEntity.goods_num;
            // Zero photos gives 9, otherwise 10 minus the count, e.g. goods_num 3 gives 7; the
            // goods count feeds picSYNum and the back count feeds picgoodSyNum.
            picSYNum = (shopImgEntity.goods_num ) > 0 ? (10 - (shopImgEntity.goods_num)):(9);
            picgoodSyNum=(shopImgEntity.back_num)  > 0 ? (10 - (shopImgEntity.back_num)):(9);
            mSh.setSyImgs(picSYNum);
            mSh.setSygoodImgs(picgoodSyNum);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.img_back:
                finish();
                break;
            case R.id.img_hj:
                // Both image cases launch the same activity with the same extras, so only the type
                // written here tells them apart.
                mSh.setImgType(1);
                Intent env=new Intent(this,EnvironShowImgActivity.class);
                env.putExtra("STORE_ID",storeId);
                env.putExtra("PICNUM", picTotal);
                startActivityForResult(env,UPLOAD);
                break;
            case R.id.img_sp:
                mSh.setImgType(2);
                Intent sp=new Intent(this,EnvironShowImgActivity.class);
                sp.putExtra("STORE_ID",storeId);
                sp.putExtra("PICNUM",picTotal);
                startActivityForResult(sp,UPLOAD);
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads for any result code, including a cancelled return.
        if(requestCode==UPLOAD){
            mPresenter.reqShopImgs("", storeId);
        }
    }
}
