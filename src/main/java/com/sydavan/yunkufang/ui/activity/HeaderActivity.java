/*
 * Changes the store's picture (opened from the store settings with STORE_ID and the current
 * picture, HEAD_URL). "更换" offers the camera or the album; the photo is cropped square
 * (ImageCropActivity), then upload credentials are fetched (getSTSInfo) and the file is uploaded
 * off the main thread into the store pictures folder. "保存" takes an operate token
 * (getSaveToken) and stores the uploaded picture's address as the store's picture (setstore type
 * "1"); on success the screen answers RESULT_OK so the settings reload. Saving before a new
 * picture is uploaded, or while an upload runs, only says so.
 */
package com.sydavan.yunkufang.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.mvp.BaseActivity;
import com.sydavan.yunkufang.framwork.utils.StringUtil;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.modle.entity.StsEntity;
import com.sydavan.yunkufang.modle.entity.TokenEntity;
import com.sydavan.yunkufang.ui.contract.HeaderContract;
import com.sydavan.yunkufang.ui.dialog.CustomProgress;
import com.sydavan.yunkufang.ui.presenter.HeaderPstImpl;

public class HeaderActivity extends BaseActivity<HeaderPstImpl> implements HeaderContract.HeaderView, View.OnClickListener {
    /**
     * setstore type of the store picture.
     */
    private static final String TYPE_AVATAR = "1";
    /**
     * The first of the photo's three request codes.
     */
    private static final int PHOTO_CODES = 1;

    private TextView tv_back;
    private ImageView img_head;
    private TextView tv_change;
    private TextView tv_save;

    private String storeId;
    private ShopPhotoHelper photo;
    /**
     * Address of the uploaded new picture; null until an upload succeeded.
     */
    private String uploaded;

    @Override
    protected void doBeforeInitView() {
        setContentView(R.layout.activity_header);
        tv_back = findViewById(R.id.tv_back);
        img_head = findViewById(R.id.img_head);
        tv_change = findViewById(R.id.tv_change);
        tv_save = findViewById(R.id.tv_save);
    }

    @Override
    protected void initView() {
        fitStatusBar(findViewById(R.id.linear));
        photo = new ShopPhotoHelper(this, PHOTO_CODES, img_head);
        storeId = getIntent().getStringExtra("STORE_ID");
        String head = getIntent().getStringExtra("HEAD_URL");
        if (!StringUtil.isNullOrEmpty(head)) {
            Glide.with(this).load(head).into(img_head);
        }
    }

    @Override
    protected void doAfterInitView() {
    }

    @Override
    protected void initListener() {
        tv_back.setOnClickListener(this);
        tv_change.setOnClickListener(this);
        tv_save.setOnClickListener(this);
    }

    @Override
    protected HeaderPstImpl createPresenter() {
        return new HeaderPstImpl();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_back) {
            finish();
        } else if (id == R.id.tv_change) {
            photo.choose();
        } else if (id == R.id.tv_save) {
            if (photo.isUploading()) {
                new ToastUtil(this, "图片正在上传，请稍后").show();
            } else if (StringUtil.isNullOrEmpty(uploaded)) {
                new ToastUtil(this, "请先更换店铺头像").show();
            } else {
                CustomProgress.showNoBack(this, "请稍后", null);
                mPresenter.getSaveToken();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && photo.onResult(requestCode, data)) {
            mPresenter.getSTSInfo();
        }
    }

    @Override
    public void stsInfo(int code, StsEntity sts) {
        photo.upload(code, sts, new ShopPhotoHelper.OnUploaded() {
            @Override
            public void onUploaded(String url) {
                if (url != null) {
                    uploaded = url;
                }
            }
        });
    }

    @Override
    public void getTokenInfo(TokenEntity tokenEntity) {
    }

    @Override
    public void getSaveTokenInfo(TokenEntity tokenEntity) {
        if (tokenEntity == null) {
            CustomProgress.closePD(this);
            return;
        }
        mPresenter.reqSetYY(storeId, TYPE_AVATAR, tokenEntity.operate_token, uploaded);
    }

    @Override
    public void getSetInfo(int code, String msg) {
        CustomProgress.closePD(this);
        if (code == 0) {
            new ToastUtil(this, "保存成功").show();
            setResult(RESULT_OK);
            finish();
        }
    }
}
