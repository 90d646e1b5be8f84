/*
 * Shows the amount due for an order, runs a one-hour countdown on the submit button and lets the
 * user continue to payment or leave. Order data arrives as intent extras read in initView. The
 * countdown starts from initListener; at zero it disables submit and asks the presenter to cancel
 * the order, and a successful cancel closes the screen. Pressing submit asks the presenter for the
 * order's status, and getOrderGJ then opens ZZPAYActivity or shows a toast. A separate path runs
 * the Alipay SDK on a worker thread and hands its result to mHandler on the main thread; on
 * success it asks the presenter for the payment state, which getZFRes turns into the success or
 * failure screen.
 */
package com.sydavan.yunkufang.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.mvp.BaseActivity;
import com.sydavan.yunkufang.framwork.utils.AuthResult;
import com.sydavan.yunkufang.framwork.utils.PayResult;
import com.sydavan.yunkufang.framwork.utils.StringUtil;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.modle.entity.FindPwdEntity;
import com.sydavan.yunkufang.modle.entity.QueryEntity;
import com.sydavan.yunkufang.modle.entity.TokenEntity;
import com.sydavan.yunkufang.modle.entity.ZFSUCEntity;
import com.sydavan.yunkufang.ui.contract.SurePayContract;
import com.sydavan.yunkufang.ui.dialog.CustomProgress;
import com.sydavan.yunkufang.ui.presenter.SurePayPstImpl;

import java.util.Map;

public class SurePayActivity extends BaseActivity<SurePayPstImpl> implements SurePayContract.SurePayView, View.OnClickListener {


    TextView tv_payprice;
    TextView tv_time;
    TextView tv_submit;
    ImageView img_back;
    RelativeLayout linear;
    private int num;
    Handler handler=new Handler();
    /**
     * Seconds left on the countdown, starting at one hour; each tick of update_thread takes one
     * off, so the first label shows 59:59.
     */
    private long  leftTime = 3600;
    private String id, totalMoney, name;
    private int state;
    private PopupWindow mTSPopupWindow;
    /**
     * Values of what for messages sent to mHandler; the pay thread sends SDK_PAY_FLAG.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    private static final int PERMISSIONS_REQUEST_CODE = 1002;
    private String project_id;
    //    线程更新UI
    Runnable update_thread =new Runnable() {
        // Runs once a second through handler. While time remains it rewrites the submit label and
        // reposts itself; at zero it stops reposting and signals handlerStop with what 1.
        public void run() {
            //倒计时时间开始
            leftTime--;
            if (leftTime >0){
                String time = formatLongToTimeStr(leftTime);
                tv_submit.setText("确认支付（" +time+"）");
                handler.postDelayed(this, 1000);
            }else{
                Message message = new Message();
                message.what = 1;
                handlerStop.sendMessage(message);
            }

        }
    };
//    Handler更新UI
    final Handler handlerStop = new Handler(){
        // Ends the countdown: clears leftTime and any pending tick, and disables submit with the
        // inactive background so no payment can start. It then asks the presenter to cancel the
        // order, and getCancelOrder closes the screen if that succeeds.
        public void handleMessage(Message msg){
            switch (msg.what) {
                case 1:
                    leftTime=0;
                    handler.removeCallbacks(update_thread);
                    tv_submit.setEnabled(false);
                    tv_submit.setBackgroundResource(R.drawable.shape_corner_login_bg_nor);
                    mPresenter.cancelOrder(id);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Splits seconds into minutes and seconds without zero padding. For example, 3599 gives
     * "59:59" and 65 gives "1:5", while 3600 gives "60:0" because minutes are only reduced when
     * above 60.
     */
    public String formatLongToTimeStr(Long time) {
        int minute = 0;
        int second = time.intValue();
        if (second >= 60) {
            minute = second / 60;         //取整
            second = second % 60;         //取余
        }
        if (minute > 60) {
            minute = minute % 60;
        }
        String strtime = minute +":" +second;
        return strtime;
    }
    @Override
    protected void doBeforeInitView() {
        setContentView(R.layout.activity_surepay);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        // Pushes the top bar down by the status bar height so content starts below it.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) linear.getLayoutParams();
        lp.setMargins(0, getStatusBarHeight(this), 0, 0);
        linear.setLayoutParams(lp);
        // Each extra is read only if present, and absent ones keep their prior values. A missing
        // MONEY leaves totalMoney null, so the price label shows "null".
        if(getIntent().hasExtra("ID")){
            id=getIntent().getStringExtra("ID");
        }
        if(getIntent().hasExtra("STATE")){
            state=getIntent().getIntExtra("STATE",0);
        }
        if(getIntent().hasExtra("MONEY")){
            totalMoney=getIntent().getStringExtra("MONEY");
        }
        if(getIntent().hasExtra("NAME")){
            name=getIntent().getStringExtra("NAME");
        }
        if(getIntent().hasExtra("PROJECTID")){
            project_id=getIntent().getStringExtra("PROJECTID");
        }
        tv_payprice.setText(""+totalMoney);
    }

    @Override
    protected void doAfterInitView() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        leftTime=0;
        // Drops any pending tick so the countdown no longer touches views or cancels the order
        // once the activity is destroyed.
        handler.removeCallbacks(update_thread);
    }
    @Override
    protected void initListener() {
        // Starts the countdown; the first tick comes one second later.
        handler.postDelayed(update_thread, 1000);
    }

    @Override
    protected SurePayPstImpl createPresenter() {
        return new SurePayPstImpl();
    }

    @Override
    public void getTokenInfo(TokenEntity tokenEntity) {
        // With a token, requests the pay parameters for this order; without one, re-enables submit
        // so the user can try again.
        if(tokenEntity!=null){
            mPresenter.reqCz(id,"1",tokenEntity.operate_token);
        }else {
            tv_submit.setEnabled(true);
        }
    }

    @Override
    public void getCzRes(int flag, QueryEntity queryEntity) {
        // Re-enables submit whatever the outcome; only flag 0 passes the returned query string to
        // the Alipay SDK.
        tv_submit.setEnabled(true);
        if (flag==0){
            payV2(queryEntity.query);
        }
    }

    @Override
    public void onBackPressed() {
        // While an order id exists, back opens the confirmation popup instead of leaving; without
        // an id the screen simply closes.
        if(!StringUtil.isNullOrEmpty(id)){
            showPopBtn();
        }else{
            finish();
        }
    }

    @Override
    public void getZFRes(int code, ZFSUCEntity entity) {
        // Code 0 opens the success screen with amount, state and name and closes this one. Code 1
        // opens the failure screen but keeps this one on the stack. Other codes do nothing.
        switch (code) {
            case 0:
                Intent intent = new Intent(this, PaySucActivity.class);
                intent.putExtra("MONEY",totalMoney);
                intent.putExtra("STATE",state);
                intent.putExtra("NAME",name);
                startActivity(intent);
                finish();
                break;
            case 1:
                Intent intentFail = new Intent(this, PayFailActivity.class);
                startActivity(intentFail);
                break;
            default:
                break;
        }
    }

    @Override
    public void getCancelOrder(int flag, String status) {
        if(flag==0){
            finish();
        }
    }

    @Override
    public void getOrderGJ(int flag, FindPwdEntity entity, int state) {
        // Undoes the progress dialog and disabled submit set up in onClick, whatever the outcome.
        CustomProgress.closePD(this);
        tv_submit.setEnabled(true);
        if(flag==0){
            // Any status other than 5 opens ZZPAYActivity with order id, project id, name and
            // amount; status 5 shows the toast instead. A non-numeric status makes parseInt throw
            // NumberFormatException.
            if(Integer.parseInt(entity.status)!=5){
                Intent intent = new Intent(this,ZZPAYActivity.class);
                intent.putExtra("ORDERID",id);
                intent.putExtra("PROJECTID",project_id);
                intent.putExtra("NAME",name);
                intent.putExtra("TOTALMONEY",totalMoney);
                startActivity(intent);
            }else {
                new ToastUtil(this,"您的订单已超时关闭，请重新下单").show();
            }
        }
    }

    /**
     * 支付宝支付业务
     * @param orderInfo
     */
    public void payV2(final String orderInfo) {
        // PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread. The result
        // map comes back to mHandler on the main thread as SDK_PAY_FLAG.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(SurePayActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo,true);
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

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.img_back:
                    // Same choice as onBackPressed: confirm through the popup while an order id
                    // exists.
                    if (!StringUtil.isNullOrEmpty(id)) {
                        showPopBtn();
                    }else {
                        finish();
                    }
                break;
            case R.id.tv_submit:
                // A progress dialog blocks further input and submit stays disabled until
                // getOrderGJ answers.
                CustomProgress.showNoBack(this, "请稍后",null);
                tv_submit.setEnabled(false);
                mPresenter.reqOrderGJ(id,2);
                break;
        }
    }
    /**
     * 支付处理结果
     */
    private Handler mHandler = new Handler() {
        // Created on the main thread, so it receives the pay thread's result there and can call
        // the presenter. On 9000 it asks the presenter to confirm the payment state for this
        // order, and the answer arrives in getZFRes; other statuses are only logged.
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
                        mPresenter.reqZFState(id,"1");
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
                        mPresenter.reqZFState(id,"1");
                    } else {
                        // 其他状态值则为授权失败
                        Log.e("bbbb","fail"+authResult);
                    }
                    break;
                }
                default:
                    break;
            }
        };
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Re-enables submit when the screen returns to the front, for example from ZZPAYActivity,
        // so another attempt is possible; the null check guards against unbound views.
        if(tv_submit!=null){
            if(!tv_submit.isEnabled()){
                tv_submit.setEnabled(true);
            }
        }
    }

    private void showPopBtn() {
        if (mTSPopupWindow != null && mTSPopupWindow.isShowing()) {
            return;
        }
        // Shows a full-screen confirmation over the activity, which is dimmed to half opacity. The
        // dismiss listener restores full opacity, so every exit path goes through dismiss.
        // tv_cancle dismisses and closes the screen; tv_jx dismisses and opens ZZPAYActivity.
        View popupLayout = LayoutInflater.from(this).inflate(
                R.layout.order_ts_layout, null, false);
        mTSPopupWindow = new PopupWindow(popupLayout, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT,
                true);
        final TextView tv_jx = (TextView) popupLayout.findViewById(R.id.tv_jx);
        final TextView tv_cancle = (TextView) popupLayout.findViewById(R.id.tv_cancle);
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTSPopupWindow.dismiss();
                finish();
            }
        });
        tv_jx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTSPopupWindow.dismiss();
                Intent intent = new Intent(SurePayActivity.this,ZZPAYActivity.class);
                intent.putExtra("ORDERID",id);
                intent.putExtra("PROJECTID",project_id);
                intent.putExtra("NAME",name);
                intent.putExtra("TOTALMONEY",totalMoney);
                startActivity(intent);
            }
        });
        // Although built as focusable, the popup is then made non-focusable, and outside touches
        // do not dismiss it, so its own buttons are the way to close it.
        mTSPopupWindow.setFocusable(false);
        mTSPopupWindow.setOutsideTouchable(false);
        mTSPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);
            }
        });
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        mTSPopupWindow.showAtLocation(popupLayout, Gravity.CENTER, 0, 0);
        mTSPopupWindow.update();
    }
}
