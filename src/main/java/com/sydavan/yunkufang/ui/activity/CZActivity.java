/*
 * Runs a top-up screen: the user types an amount, and a chain of presenter callbacks creates an
 * order, fetches an operate token, gets a query string and hands it to the Alipay SDK. The payment
 * runs on a worker thread, and its result comes back through mHandler on the main thread, where a
 * success status triggers a server-side state check. The entity field carries the order id across
 * these asynchronous steps, so getOrderInfo must succeed before the later callbacks run.
 */
package com.sydavan.yunkufang.ui.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.filter.CashierInputFilter;
import com.sydavan.yunkufang.framwork.mvp.BaseActivity;
import com.sydavan.yunkufang.framwork.utils.AuthResult;
import com.sydavan.yunkufang.framwork.utils.PayResult;
import com.sydavan.yunkufang.framwork.utils.StringUtil;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.modle.entity.OrderEntity;
import com.sydavan.yunkufang.modle.entity.QueryEntity;
import com.sydavan.yunkufang.modle.entity.TokenEntity;
import com.sydavan.yunkufang.modle.entity.ZFSUCEntity;
import com.sydavan.yunkufang.ui.contract.CZContract;
import com.sydavan.yunkufang.ui.presenter.CZPstImpl;

import java.util.Map;

public class CZActivity extends BaseActivity<CZPstImpl> implements CZContract.CZView,View.OnClickListener  {
    ImageView img_back;
    EditText et_password;
    TextView tv_ts;
    TextView tv_cz_btn;
    RelativeLayout linear;
    /**
     * Message codes that mHandler switches on; payV2 posts SDK_PAY_FLAG.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    /**
     * Matched in onRequestPermissionsResult so replies to other permission requests are ignored.
     */
    private static final int PERMISSIONS_REQUEST_CODE = 1002;
    @Override
    protected void doBeforeInitView() {
        setContentView(R.layout.activity_cz);
        // Binding must follow setContentView, since the binder looks up each field's view in the
        // inflated layout.
        ButterKnife.bind(this);
    }
    @Override
    protected void initView() {
        // Pushes linear down by the status bar height so its content starts below the status bar;
        // the cast assumes linear's parent is a RelativeLayout.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) linear.getLayoutParams();
        lp.setMargins(0,  getStatusBarHeight(CZActivity.this), 0, 0);
        linear.setLayoutParams(lp);
        // From here on, every edit to the amount field passes through CashierInputFilter.
        InputFilter[] filters = { new CashierInputFilter() };
        et_password.setFilters (filters);
    }

    @Override
    protected void doAfterInitView() {
        et_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                // Only the button's background changes; the button stays clickable when the field
                // is empty, so onClick repeats the empty check.
                if (!StringUtil.isNullOrEmpty(s.toString())){
                    tv_cz_btn.setBackgroundResource(R.drawable.cz_btn_select_shaper);
                }else{
                    tv_cz_btn.setBackgroundResource(R.drawable.cz_btn_normal_shaper);
                }
            }
        });
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected CZPstImpl createPresenter() {
        return new CZPstImpl();
    }

    /**
     * Order from the last successful getOrderInfo. Its id is reused by getTokenInfo and by the
     * payment result handler, so it must be set before either runs.
     */
    OrderEntity entity;
    @Override
    public void getOrderInfo(int flag, OrderEntity entity) {
        // A flag of 0 means the order was created; any other flag ends the chain without a
        // message.
        if (flag == 0){
            this.entity = entity;
            mPresenter.getToken();
        }
    }

    @Override
    public void getTokenInfo(TokenEntity tokenEntity) {
        if (tokenEntity != null){
            // Requests the top-up for the stored order with the fresh token; a null token stops
            // the chain here.
            mPresenter.reqCz(entity.id,"1",tokenEntity.operate_token);
        }
    }

    @Override
    public void getCzRes(int flag, QueryEntity queryEntity) {
        if (flag == 0){
            // The query string from the top-up request is passed to the Alipay SDK unchanged.
            payV2(queryEntity.query);
        }
    }

    @Override
    public void getZFRes(int code, ZFSUCEntity entity) {
        // Code 0 confirms the payment, and setResult(RESULT_OK) lets the caller react.
        // Code 1 shows a failure toast; any other code does nothing.
        if (code == 0){
            new ToastUtil(CZActivity.this, "充值成功").show();
            CZActivity.this.setResult(RESULT_OK);
            CZActivity.this.finish();
        }else if (code == 1){
            new ToastUtil(CZActivity.this, "充值失败").show();
        }
    }

    /**
     * PayTask.payV2 blocks until the user finishes or leaves the payment UI, so it runs on a new
     * thread and only the result map crosses back to the main thread through mHandler.
     */
    public void payV2(final String orderInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(CZActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
    /**
     * Built with the no-argument constructor, so it is tied to the thread that constructs the
     * activity, the main thread, and the presenter calls made here run there.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Log.e("aaaa","success"+payResult);
                        // Status 9000 only means the SDK reports success; reqZFState asks the
                        // server to confirm, and getZFRes then closes the screen.
                        mPresenter.reqZFState(entity.id,"1");
                    } else {
                        Log.e("aaaa","fail"+payResult);
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();
                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Log.e("bbbb","success"+authResult);
                        // Same server check as the payment branch, using the stored order id.
                        mPresenter.reqZFState(entity.id,"1");
                    } else {
                        // 其他状态值则为授权失败
                        Log.e("bbbb","fail"+authResult);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.img_back: {
                this.finish();
            }
            break;
            case R.id.tv_cz_btn:{
                // Trimmed so an amount of only spaces counts as empty and shows the prompt instead
                // of starting an order.
                String money = et_password.getText().toString().trim();
                if (StringUtil.isNullOrEmpty(money)){
                    new ToastUtil(CZActivity.this, "请输入金额").show();
                    return;
                }
                // Starts the chain; the presenter answers through getOrderInfo.
                mPresenter.reqOrder(money);
            }
            break;
            default:
                break;
        }
    }
    private void requestPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED){
            new ToastUtil(CZActivity.this, "没有支付权限").show();
        }else{
            ActivityCompat.requestPermissions(CZActivity.this, new String[]{Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSIONS_REQUEST_CODE);
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == PERMISSIONS_REQUEST_CODE) {
            // An empty result array means the request was interrupted rather than answered.
            if (grantResults.length == 0) {
                new ToastUtil(CZActivity.this, "请在设置中打开权限").show();
            } else {
                // Any single denial shows the warning and returns, so the success toast appears
                // only when every permission was granted.
                for (int i : grantResults) {
                    if (i == PackageManager.PERMISSION_DENIED) {
                        new ToastUtil(CZActivity.this, "拒绝权限会对您的一些操作造成影响").show();
                        return;
                    }
                }
                new ToastUtil(CZActivity.this, "获取权限成功").show();
            }
        }
    }
}
