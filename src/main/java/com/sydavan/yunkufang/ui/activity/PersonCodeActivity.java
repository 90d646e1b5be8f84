/*
 * The user's own QR code, which others scan to transfer credits to the user. It shows the user's
 * picture, name and phone (reqUserInfo) and the code from the server (reqTwoCode), drawn as the
 * store code screen draws its codes.
 */
package com.sydavan.yunkufang.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.mvp.BaseActivity;
import com.sydavan.yunkufang.framwork.utils.StringUtil;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.modle.entity.MainEntity;
import com.sydavan.yunkufang.modle.entity.PerCode;
import com.sydavan.yunkufang.modle.entity.ShopCodeEntity;
import com.sydavan.yunkufang.ui.contract.ShopCodeContract;
import com.sydavan.yunkufang.ui.presenter.ShopCodePstImpl;

/**
 * Works with ShopCodePstImpl through the ShopCodeView contract it shares with the store code
 * screen, so the contract's store callback has to exist here even though it does nothing. The
 * views found in doBeforeInitView are the ones that initView and the two presenter callbacks write
 * to. The profile and code answers are handled separately, so one failing leaves the other's views
 * as they were.
 */
public class PersonCodeActivity extends BaseActivity<ShopCodePstImpl> implements ShopCodeContract.ShopCodeView, View.OnClickListener {
    private TextView tv_back;
    private TextView tv_title;
    private ImageView img_head;
    private TextView tv_name;
    private TextView tv_remark;
    private ImageView img_code;
    private TextView tv_set_money;

    @Override
    protected void doBeforeInitView() {
        // Reuses the store code layout, so its set-amount button is hidden in initView.
        setContentView(R.layout.activity_code);
        tv_back = findViewById(R.id.tv_back);
        tv_title = findViewById(R.id.tv_title);
        img_head = findViewById(R.id.img_head);
        tv_name = findViewById(R.id.tv_name);
        tv_remark = findViewById(R.id.tv_remark);
        img_code = findViewById(R.id.img_code);
        tv_set_money = findViewById(R.id.tv_set_money);
    }

    @Override
    protected void initView() {
        fitStatusBar(findViewById(R.id.linear));
        tv_title.setText("我的二维码");
        // A personal code has no fixed amount, so the layout's set-amount button is removed.
        tv_set_money.setVisibility(View.GONE);
    }

    @Override
    protected void doAfterInitView() {
        // Both requests go out together, and each answer comes back through its own callback
        // (getUserInfo or getTwoCode).
        mPresenter.reqUserInfo();
        mPresenter.reqTwoCode();
    }

    @Override
    protected void initListener() {
        tv_back.setOnClickListener(this);
    }

    @Override
    protected ShopCodePstImpl createPresenter() {
        return new ShopCodePstImpl();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_back) {
            finish();
        }
    }

    @Override
    public void getUserInfo(int code, MainEntity main) {
        // A nonzero code or a missing profile keeps the layout's defaults and shows no message,
        // unlike a failed code request.
        if (code != 0 || main == null) {
            return;
        }
        // A missing or empty nickname writes an empty name rather than leaving the layout text.
        tv_name.setText(StringUtil.isNullOrEmpty(main.nickname) ? "" : main.nickname);
        if (!StringUtil.isNullOrEmpty(main.mobile)) {
            // The number is formatted by StringUtil.phoneNum, and the line is made visible only
            // when a number exists.
            tv_remark.setText(StringUtil.phoneNum(main.mobile));
            tv_remark.setVisibility(View.VISIBLE);
        }
        if (!StringUtil.isNullOrEmpty(main.avatar_url)) {
            img_head.setVisibility(View.VISIBLE);
            // The avatar is loaded only when an address exists; otherwise the image keeps its
            // layout state.
            Glide.with(this).load(main.avatar_url).into(img_head);
        }
    }

    @Override
    public void getShopCode(int code, ShopCodeEntity shopCodeEntity) {
    }

    @Override
    public void getTwoCode(int code, PerCode perCode) {
        if (code == 0 && perCode != null) {
            // showCode loads a picture address with Glide and draws any other text as a QR code;
            // an empty qrcode clears the image.
            ShopCodeActivity.showCode(this, img_code, perCode.qrcode);
        } else {
            // Shown when the code is nonzero or no entity came back.
            new ToastUtil(this, "二维码获取失败").show();
        }
    }
}
