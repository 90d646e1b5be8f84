/*
 * Collects a phone number, checks it locally and asks the presenter for the matching user, then
 * opens ZFPerTHQActivity for that user. ButterKnife's generated binder fills the view fields and
 * sends taps on the back arrow and the submit button to onClick. initView then reads the intent
 * extras. The text watcher added in doAfterInitView keeps the submit button's background in step
 * with whether the field is empty. The presenter answers through getUserInfo, which is the only
 * place that leaves the screen after a lookup.
 */
package com.sydavan.yunkufang.ui.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.mvp.BaseActivity;
import com.sydavan.yunkufang.framwork.utils.StringUtil;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.modle.entity.UserPhoneEntity;
import com.sydavan.yunkufang.ui.contract.ZZPhoneContract;
import com.sydavan.yunkufang.ui.presenter.ZZPhonePstImpl;

import java.util.Calendar;

public class ZZPhoneActivity extends BaseActivity<ZZPhonePstImpl> implements ZZPhoneContract.ZZPhoneView,View.OnClickListener {
    EditText et_phone;
    TextView tv_cz_btn;
    ImageView img_back;
    RelativeLayout linear;
    boolean isClick = false;
    /**
     * Read from the STORESTATUS extra and false by default; while it is false every submit is
     * refused with a toast before any request is sent.
     */
    boolean status = false;
    String totalthq;
    String store_id;

    /**
     * Minimum gap in milliseconds between two accepted submit taps.
     */
    public final static int MIN_CLICK_DELAY_TIME = 1000;
    /**
     * Time of the last accepted submit tap; starting at 0 lets the first tap through.
     */
    private long lastClickTime = 0L;

    @Override
    protected void doBeforeInitView() {
        setContentView(R.layout.activity_zzphone);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        // Pushes the header down by the status bar height so it sits below the bar; the cast holds
        // only while linear's parent is a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) linear.getLayoutParams();
        layoutParams.setMargins(0, getStatusBarHeight(this), 0, 0);
        linear.setLayoutParams(layoutParams);
        if (getIntent().hasExtra("TOTALTHQ")) {
            totalthq = getIntent().getStringExtra("TOTALTHQ");
        }
        if (getIntent().hasExtra("STOREID")) {
            store_id = getIntent().getStringExtra("STOREID");
        }
        if (getIntent().hasExtra("STORESTATUS")) {
            status = getIntent().getBooleanExtra("STORESTATUS",false);
        }

    }

    @Override
    protected void doAfterInitView() {
        et_phone.addTextChangedListener(new TextWatcher() {//作为监听器来绑定EditText
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, so clearing the field switches the button back to its
                // normal background.
                if (StringUtil.isNullOrEmpty(s.toString())) {
                    tv_cz_btn.setBackgroundResource(R.drawable.cz_btn_normal_shaper);
                } else {
                    tv_cz_btn.setBackgroundResource(R.drawable.cz_btn_select_shaper);
                }
            }
        });
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected ZZPhonePstImpl createPresenter() {
        return new ZZPhonePstImpl();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_cz_btn:
                // Taps within 1000 ms of the last accepted one are dropped: with an accepted tap
                // at 5000 ms, a tap at 5800 ms is ignored and one at 6001 ms goes through.
                long currentTime = Calendar.getInstance().getTimeInMillis();
                if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
                    lastClickTime = currentTime;
                    String phone = et_phone.getText().toString();
                    if (StringUtil.isNullOrEmpty(phone)) {
                        new ToastUtil(this, "手机号不能为空").show();
                    } else {
                        // Only the length is checked, so a 10-character entry is rejected while
                        // any 11 characters go on to the store check.
                        if (phone.length() != 11) {
                            new ToastUtil(this, "手机号格式不正确").show();
                        } else {
                            if (!status) {
                                new ToastUtil(this, "您的账号中暂无店铺").show();
                            } else {
                                // The answer comes back later through getUserInfo, not as a return
                                // value.
                                mPresenter.reqUserInfo(phone);
                            }
                        }
                    }
                }
                break;
        }
    }


    @Override
    public void getUserInfo(int flag,UserPhoneEntity entity) {
        // Only flag 0 acts; any other flag leaves the screen as it is. finish removes this screen,
        // so Back from the next one skips it.
        if (flag == 0) {
            Intent intent = new Intent(this,ZFPerTHQActivity.class);
            intent.putExtra("USERID",  entity.user_id);
            startActivity(intent);
            finish();
        }
    }
}
