/*
 * Shows one store's settings and opens a separate editor for each setting. initView reads STORE_ID
 * from the launching intent and asks the presenter for the store's details. The presenter answers
 * through getMyShop, which fills the avatar and text views and keeps the entity. onClick passes
 * store_id and the matching cached entity fields to an editor started with FLUSH_CODE, and
 * onActivityResult requests the details again when that editor returns. Rows 1, 4, 5 and 6 read
 * entity, so they depend on a load with flag 0 having finished first.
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
import com.sydavan.yunkufang.modle.entity.MyShopInfoEntity;
import com.sydavan.yunkufang.ui.contract.ShopSetContract;
import com.sydavan.yunkufang.ui.presenter.ShopSetPstImpl;
import com.sydavan.yunkufang.view.CustomRoundAngleImageView;

/**
 * Description:设置药店信息
 */
public class ShopSetActivity extends BaseActivity<ShopSetPstImpl> implements ShopSetContract.ShopSetView, View.OnClickListener {

    /**
     * Tappable setting rows. The generated binder assigns them and routes their clicks to onClick,
     * so these fields must stay non-private.
     */
    RelativeLayout relative1;
    RelativeLayout relative2;
    RelativeLayout relative3;
    RelativeLayout relative4;
    RelativeLayout relative5;
    RelativeLayout relative6;
    RelativeLayout relative7;
    CustomRoundAngleImageView img_head;
    TextView shop_type;
    TextView yy_time;
    TextView shop_addr;
    TextView shop_phone;
    TextView shop_jj;
    ImageView img_back;
    RelativeLayout linear;

    /**
     * Stays null when the intent has no STORE_ID, and is then passed on as null to the presenter
     * and to every editor.
     */
    String store_id;
    /**
     * One request code is shared by all editors started for a result, so onActivityResult cannot
     * tell which one returned and simply reloads.
     */
    private static final int FLUSH_CODE = 1;
    SharePrefHelper mSh = SharePrefHelper.getInstance();

    /**
     * Last details received with flag 0. onClick reads the avatar, area, street, phone and intro
     * from it.
     */
    private MyShopInfoEntity entity;

    @Override
    protected void doBeforeInitView() {
        setContentView(R.layout.activity_shopsetting);
        // Binding must come after setContentView, because the binder looks the views up in the
        // layout just inflated.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) linear.getLayoutParams(); // 取控件linear当前的布局参数
        // Adds the status bar height as a top margin, so the header starts below the status bar
        // instead of under it.
        linearParams.setMargins(0, getStatusBarHeight(this), 0, 0);
        linear.setLayoutParams(linearParams);

        if(getIntent().hasExtra("STORE_ID")){
            store_id = getIntent().getStringExtra("STORE_ID");
        }

        // Empty strings fill the last two request arguments. The details are delivered to
        // getMyShop, not returned here.
        mPresenter.reqMyShop(store_id, "", "");
    }

    @Override
    protected void doAfterInitView() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected ShopSetPstImpl createPresenter() {
        return new ShopSetPstImpl();
    }


    @Override
    public void getMyShop(int flag, MyShopInfoEntity entity) {
        // Only flag 0 updates the screen and the cached entity; any other flag leaves both as they
        // were.
        if(flag == 0){
            this.entity = entity;
            Glide.with(ShopSetActivity.this).asBitmap().load(entity.avatar_url).into(img_head);
            shop_type.setText(entity.category_name);
            yy_time.setText(entity.business_hours);
            shop_addr.setText(entity.address);
            shop_phone.setText(entity.seller_phone);
            shop_jj.setText(entity.intro);
        }
    }


    @Override
    public void onClick(View v) {
        Intent intent ;
        switch (v.getId()){
            case R.id.relative1:
                if (entity == null) break;
                intent = new Intent(this, HeaderActivity.class);
                intent.putExtra("STORE_ID", store_id);
                intent.putExtra("HEAD_URL", entity.avatar_url);
                startActivityForResult(intent, FLUSH_CODE);
                break;
            case R.id.relative2:
                intent = new Intent(this, TypeActivity.class);
                // This editor takes the id under SHOPID, not STORE_ID, together with FLAG 0.
                intent.putExtra("FLAG",0);
                intent.putExtra("SHOPID", store_id);
                startActivityForResult(intent, FLUSH_CODE);
                break;
            case R.id.relative3:
                intent = new Intent(this, YYInfoActivity.class);
                intent.putExtra("STORE_ID", store_id);
                startActivityForResult(intent, FLUSH_CODE);
                break;
            case R.id.relative4:
                if (entity == null) break;
                intent = new Intent(this, EditAddrShopActivity.class);
                intent.putExtra("AREA", entity.area);
                intent.putExtra("STREET", entity.street);
                intent.putExtra("STORE_ID", store_id);
                startActivityForResult(intent, FLUSH_CODE);
                break;

            case R.id.relative5:
                if (entity == null) break;
                intent = new Intent(this, EditShopInfoActivity.class);
                intent.putExtra("FLAG",1);
                intent.putExtra("STORE_ID", store_id);
                intent.putExtra("PHONE", entity.seller_phone);
                startActivityForResult(intent, FLUSH_CODE);
                break;
            case R.id.relative6:
                if (entity == null) break;
                intent = new Intent(this, EditShopJJActivity.class);
                intent.putExtra("STORE_ID", store_id);
                intent.putExtra("JJ", entity.intro);
                startActivityForResult(intent, FLUSH_CODE);
                break;
            case R.id.relative7:
                // The id is written to shared preferences before the images screen opens. That
                // screen is started without a result, so returning from it does not reload.
                mSh.setShopId(store_id);
                intent = new Intent(this, ShopImgsActivity.class);
                intent.putExtra("STORE_ID", store_id);
                startActivity(intent);
                break;
            case R.id.img_back:
                finish();
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads for any resultCode, including a cancelled editor, so the views are refreshed
        // after every editor started with FLUSH_CODE closes.
        if(requestCode == FLUSH_CODE){
            mPresenter.reqMyShop(store_id, "", "");
        }
    }


}
