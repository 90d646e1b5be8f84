/*
 * Recommends a store that is not yet on the app, with its category (opened for a result from the
 * home screens and the floating button). The user gives the store name, its place on the map
 * (TJAddressActivity, opened with "TJB"; the picked point comes back through the stored address
 * choice when this screen is brought to the front again), the detail address, the category
 * (TypeActivity: TYPE text and category ID) and a storefront photo (camera or album, cropped,
 * then uploaded with upload credentials from getSTSInfo), and ticks the agreement. "提交" checks
 * the fields in that order, takes an operate token and sends the store (loadInfo). On success the
 * stored address choice is dropped and the screen answers RESULT_OK.
 */
package com.sydavan.yunkufang.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.mvp.BaseActivity;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.framwork.utils.StringUtil;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.modle.entity.StsEntity;
import com.sydavan.yunkufang.modle.entity.TokenEntity;
import com.sydavan.yunkufang.ui.contract.TJShopContract;
import com.sydavan.yunkufang.ui.dialog.CustomProgress;
import com.sydavan.yunkufang.ui.presenter.TJShopPstImpl;

public class TJActivity extends BaseActivity<TJShopPstImpl> implements TJShopContract.TJShopView, View.OnClickListener {
    private static final int TYPE_CODE = 11;
    /**
     * The first of the photo's three request codes.
     */
    private static final int PHOTO_CODES = 12;

    private TextView tv_back;
    private EditText et_shopname;
    private TextView tv_location;
    private EditText et_address;
    private TextView tv_type;
    private ImageView img_head;
    private CheckBox cb_agree;
    private TextView tv_agreement;
    private TextView tv_submit;

    private SharePrefHelper mSh = SharePrefHelper.getInstance();
    private String provice, city, town;
    private double lng, lat;
    private String categoryId;
    /**
     * Address of the uploaded storefront photo; null until an upload succeeded.
     */
    private String logo;
    private ShopPhotoHelper photo;

    @Override
    protected void doBeforeInitView() {
        setContentView(R.layout.activity_tjshop);
        tv_back = findViewById(R.id.tv_back);
        et_shopname = findViewById(R.id.et_shopname);
        tv_location = findViewById(R.id.tv_location);
        et_address = findViewById(R.id.et_address);
        tv_type = findViewById(R.id.tv_type);
        img_head = findViewById(R.id.img_head);
        cb_agree = findViewById(R.id.cb_agree);
        tv_agreement = findViewById(R.id.tv_agreement);
        tv_submit = findViewById(R.id.tv_submit);
    }

    @Override
    protected void initView() {
        fitStatusBar(findViewById(R.id.linear));
        photo = new ShopPhotoHelper(this, PHOTO_CODES, img_head);
    }

    @Override
    protected void doAfterInitView() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The map screen stores the picked point and brings this screen back to the front.
        PoiItem poi = mSh.getChoiceAddr();
        if (poi != null) {
            setAddress(poi);
        }
    }

    /**
     * Takes region and coordinates from the picked point; the place text is city and district,
     * and the detail address is prefilled with the point's name without them.
     */
    private void setAddress(PoiItem poi) {
        provice = poi.getProvinceName();
        city = poi.getCityName();
        town = poi.getAdName();
        if (poi.getLatLonPoint() != null) {
            lng = poi.getLatLonPoint().getLongitude();
            lat = poi.getLatLonPoint().getLatitude();
        }
        tv_location.setText((city == null ? "" : city) + (town == null ? "" : town));
        String title = poi.getTitle() == null ? "" : poi.getTitle();
        String detail = title;
        if (city != null) {
            detail = detail.replace(city, "");
        }
        if (town != null) {
            detail = detail.replace(town, "");
        }
        if (StringUtil.isNullOrEmpty(et_address.getText().toString())) {
            et_address.setText(StringUtil.isNullOrEmpty(detail) ? title : detail);
        }
    }

    @Override
    protected void initListener() {
        tv_back.setOnClickListener(this);
        tv_location.setOnClickListener(this);
        tv_type.setOnClickListener(this);
        img_head.setOnClickListener(this);
        tv_agreement.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
    }

    @Override
    protected TJShopPstImpl createPresenter() {
        return new TJShopPstImpl();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_back) {
            finish();
        } else if (id == R.id.tv_location) {
            Intent intent = new Intent(this, TJAddressActivity.class);
            intent.putExtra("TJB", 0);
            startActivity(intent);
        } else if (id == R.id.tv_type) {
            startActivityForResult(new Intent(this, TypeActivity.class), TYPE_CODE);
        } else if (id == R.id.img_head) {
            photo.choose();
        } else if (id == R.id.tv_agreement) {
            X5WebViewActivity.startMyPj(this, false, "https://m.shopapp.example/recommend");
        } else if (id == R.id.tv_submit) {
            submit();
        }
    }

    private void submit() {
        if (StringUtil.isNullOrEmpty(provice)) {
            new ToastUtil(this, "地址不能为空").show();
        } else if (StringUtil.isNullOrEmpty(et_shopname.getText().toString().trim())) {
            new ToastUtil(this, "店铺名称不能为空").show();
        } else if (StringUtil.isNullOrEmpty(et_address.getText().toString().trim())) {
            new ToastUtil(this, "详细地址不能为空").show();
        } else if (StringUtil.isNullOrEmpty(categoryId)) {
            new ToastUtil(this, "请选择店铺分类").show();
        } else if (photo.isUploading()) {
            new ToastUtil(this, "图片正在上传，请稍后").show();
        } else if (StringUtil.isNullOrEmpty(logo)) {
            new ToastUtil(this, "店铺门头图片不能为空").show();
        } else if (!cb_agree.isChecked()) {
            new ToastUtil(this, "请阅读协议").show();
        } else {
            CustomProgress.showNoBack(this, "请稍后", null);
            mPresenter.getToken();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == TYPE_CODE && data != null) {
            tv_type.setText(data.getStringExtra("TYPE"));
            categoryId = data.getStringExtra("ID");
        } else if (photo.onResult(requestCode, data)) {
            mPresenter.getSTSInfo();
        }
    }

    @Override
    public void stsInfo(int code, StsEntity sts, int type) {
        photo.upload(code, sts, new ShopPhotoHelper.OnUploaded() {
            @Override
            public void onUploaded(String url) {
                logo = url;
            }
        });
    }

    @Override
    public void getTokenInfo(TokenEntity tkEntity) {
        if (tkEntity == null) {
            CustomProgress.closePD(this);
            return;
        }
        mPresenter.loadInfo(provice, city, town, et_shopname.getText().toString().trim(),
                et_address.getText().toString().trim(), logo, lng + "", lat + "", tkEntity.operate_token, categoryId);
    }

    @Override
    public void getLoadResult(int code) {
        CustomProgress.closePD(this);
        if (code == 0) {
            mSh.clear("ADDR_CHOICE");
            new ToastUtil(this, "推荐成功").show();
            setResult(RESULT_OK);
            finish();
        }
    }
}
