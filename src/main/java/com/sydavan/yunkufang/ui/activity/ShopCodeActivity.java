/*
 * The store's payment QR code, which customers scan to pay the store. It is opened with the code
 * (CODE; the store id callers add as STOREID is not needed) and shows the code at once; the
 * store's current code and name are then fetched (reqShopCode). "设置金额" opens
 * ShopSetMoneyActivity; its answer (result 20200 with money and remark) asks for a code of that
 * fixed amount, shown with the amount and the remark. "清除金额" goes back to the open-amount
 * code. A code that is the address of a picture is shown as that picture; any other code is drawn
 * as a QR code here (zxing).
 */
package com.sydavan.yunkufang.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.mvp.BaseActivity;
import com.sydavan.yunkufang.framwork.utils.StringUtil;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.modle.entity.MainEntity;
import com.sydavan.yunkufang.modle.entity.PerCode;
import com.sydavan.yunkufang.modle.entity.ShopCodeEntity;
import com.sydavan.yunkufang.ui.contract.ShopCodeContract;
import com.sydavan.yunkufang.ui.presenter.ShopCodePstImpl;

import java.util.EnumMap;
import java.util.Map;

public class ShopCodeActivity extends BaseActivity<ShopCodePstImpl> implements ShopCodeContract.ShopCodeView, View.OnClickListener {
    /**
     * The result code ShopSetMoneyActivity answers with.
     */
    private static final int SET_MONEY_RESULT = 20200;
    private static final int SET_MONEY_REQUEST = 31;

    private TextView tv_back;
    private TextView tv_title;
    private TextView tv_name;
    private ImageView img_code;
    private TextView tv_money;
    private TextView tv_remark;
    private TextView tv_set_money;
    private TextView tv_clear_money;

    private String code;

    @Override
    protected void doBeforeInitView() {
        setContentView(R.layout.activity_code);
        tv_back = findViewById(R.id.tv_back);
        tv_title = findViewById(R.id.tv_title);
        tv_name = findViewById(R.id.tv_name);
        img_code = findViewById(R.id.img_code);
        tv_money = findViewById(R.id.tv_money);
        tv_remark = findViewById(R.id.tv_remark);
        tv_set_money = findViewById(R.id.tv_set_money);
        tv_clear_money = findViewById(R.id.tv_clear_money);
    }

    @Override
    protected void initView() {
        fitStatusBar(findViewById(R.id.linear));
        tv_title.setText("收款码");
        code = getIntent().getStringExtra("CODE");
        showCode(this, img_code, code);
    }

    @Override
    protected void doAfterInitView() {
        mPresenter.reqShopCode(null);
    }

    @Override
    protected void initListener() {
        tv_back.setOnClickListener(this);
        tv_set_money.setOnClickListener(this);
        tv_clear_money.setOnClickListener(this);
    }

    @Override
    protected ShopCodePstImpl createPresenter() {
        return new ShopCodePstImpl();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_back) {
            finish();
        } else if (id == R.id.tv_set_money) {
            startActivityForResult(new Intent(this, ShopSetMoneyActivity.class), SET_MONEY_REQUEST);
        } else if (id == R.id.tv_clear_money) {
            tv_money.setVisibility(View.GONE);
            tv_remark.setVisibility(View.GONE);
            tv_clear_money.setVisibility(View.GONE);
            mPresenter.reqShopCode(null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SET_MONEY_REQUEST && resultCode == SET_MONEY_RESULT && data != null) {
            String money = data.getStringExtra("money");
            String remark = data.getStringExtra("remark");
            tv_money.setText("¥" + money);
            tv_money.setVisibility(View.VISIBLE);
            tv_remark.setText(remark == null ? "" : remark);
            tv_remark.setVisibility(StringUtil.isNullOrEmpty(remark) ? View.GONE : View.VISIBLE);
            tv_clear_money.setVisibility(View.VISIBLE);
            mPresenter.reqShopCode(money);
        }
    }

    @Override
    public void getUserInfo(int code, MainEntity main) {
    }

    @Override
    public void getShopCode(int state, ShopCodeEntity entity) {
        if (state != 0 || entity == null) {
            new ToastUtil(this, "收款码获取失败").show();
            return;
        }
        if (!StringUtil.isNullOrEmpty(entity.name)) {
            tv_name.setText(entity.name);
        }
        if (!StringUtil.isNullOrEmpty(entity.qrcode)) {
            code = entity.qrcode;
            showCode(this, img_code, code);
        }
    }

    @Override
    public void getTwoCode(int code, PerCode perCode) {
    }

    /**
     * Shows a code: a picture address is loaded, anything else is drawn as a QR code.
     */
    static void showCode(android.app.Activity activity, ImageView view, String code) {
        if (StringUtil.isNullOrEmpty(code)) {
            view.setImageDrawable(null);
            return;
        }
        String lower = code.toLowerCase();
        if (lower.startsWith("http") && (lower.endsWith(".png") || lower.endsWith(".jpg") || lower.endsWith(".jpeg"))) {
            Glide.with(activity).load(code).into(view);
        } else {
            view.setImageBitmap(qrBitmap(code, 600));
        }
    }

    /**
     * The QR code of a text as a black-on-white square bitmap of the given size; null if the
     * text cannot be encoded.
     */
    private static Bitmap qrBitmap(String text, int size) {
        try {
            Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size, hints);
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888);
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
    }
}
