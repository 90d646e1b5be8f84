/*
 * Runs the transfer-payment screen for one order. It reads the order id, name, total and project
 * id from the launching Intent, asks the presenter for the receiving account, and polls the order
 * status to decide what the single submit button shows and does. Requests go out through
 * mPresenter (reqZfbInfo, reqOrderGJ, reqPayGJ), and their results come back into getZfbInfo,
 * getOrderGJ and getPayGJ. The submit button's label doubles as the state that onClick dispatches
 * on. One MyCountDownTimer is shared across these callbacks and closes the order on screen when
 * the server's countdown runs out.
 */
package com.sydavan.yunkufang.ui.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.CountDownTimer;
import android.text.Html;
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
import android.widget.Toast;

import butterknife.ButterKnife;

import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.mvp.BaseActivity;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.modle.entity.FindPwdEntity;
import com.sydavan.yunkufang.modle.entity.OrderGJEntity;
import com.sydavan.yunkufang.modle.entity.ZFBEntity;
import com.sydavan.yunkufang.ui.contract.ZZPAYContract;
import com.sydavan.yunkufang.ui.presenter.ZZPAYPstImpl;

public class ZZPAYActivity extends BaseActivity<ZZPAYPstImpl> implements ZZPAYContract.ZZPAYView,View.OnClickListener{

    // Views are bound by ZZPAYActivity$$ViewBinder
    ImageView img_back;

    ImageView img1;
    ImageView img2;
    ImageView img3;

    TextView tv1;
    TextView tv2;
    TextView tv3;

    TextView tv_zh;

    ImageView img_copy;

    TextView tv_name;

    TextView tv_des;

    TextView tv_fktj;
    TextView tv_submit;

    TextView tv_dessm;
    RelativeLayout rela_zzbegin;

    TextView tv_price;

    RelativeLayout linear;

    /**
     * Used only to put the user token into the re-order page URL in showOrderPopBtn.
     */
    private SharePrefHelper mSh = SharePrefHelper.getInstance();
    private String order_id;
    private String name;
    private String totalmoney;

    /**
     * The countdown in milliseconds, derived from the server's count_down_s in seconds.
     */
    private long djstime;
    private PopupWindow TSPopupWindow;
    /**
     * Created at most once while null, and every exit path cancels and nulls it so that onFinish
     * cannot redraw a screen the user has already left.
     */
    MyCountDownTimer myCountDownTimer;
    private String project_id;

    /**
     * Used both for the install check and for launching that app once the server accepts a
     * transfer start.
     */
    private static final String ALIPAY_PACKAGE_NAME = "com.eg.android.AlipayGphone";
    @Override
    protected void doBeforeInitView() {
        // The layout must be set before binding, because the binder looks up every field's view in
        // it; doing both here makes the fields non-null by the time initView runs.
        setContentView(R.layout.activity_zzpay);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        // Shifts the content down by the status-bar height so it is not drawn underneath the
        // status bar.
        RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) linear.getLayoutParams(); // 取控件linear当前的布局参数
        relativeParams.setMargins(0, getStatusBarHeight(this), 0, 0);
        linear.setLayoutParams(relativeParams);

        // Each extra is optional; a missing one leaves its field null, so the price would show
        // "￥null" and the presenter calls would get a null order id.
        if(getIntent().hasExtra("ORDERID")){
            order_id = getIntent().getStringExtra("ORDERID");
        }
        if(getIntent().hasExtra("NAME")){
            name = getIntent().getStringExtra("NAME");
        }
        if(getIntent().hasExtra("TOTALMONEY")){
            totalmoney = getIntent().getStringExtra("TOTALMONEY");
        }
        if(getIntent().hasExtra("PROJECTID")){
            project_id = getIntent().getStringExtra("PROJECTID");
        }
        tv_price.setText("￥" + totalmoney);
        String src2 = "<font color=#999999>1、</font><font color=#EF552B>转账时请备注您的认购账户手机号便于我们审核；</font><br/><font color=#999999>2、</font><font color=#EF552B>转账完成后将支付宝账单详情中的订单号提交到支付信息中；</font><br/><font color=#999999>3、审核完成后将发放订单对应的经销权；<br/>4、经销权发放时效为1-2个工作日；<br/>5、请认真填写支付宝订单号和认购账户信息，因用户填写错误而导致的订单问题，平台不负责处理；<br/>6、</font><font color=#EF552B>转账时请仔细核对转账账户和名称，转账到错误账户，平台不负责追回；</font><br/><font color=#999999>7、对于提交虚假体验信息或恶意锁单的用户，平台有权禁止其体验。</font>";
        tv_des.setText(Html.fromHtml(src2));
        // Asynchronous; the account number, holder name and note arrive later in getZfbInfo.
        mPresenter.reqZfbInfo();
    }

    @Override
    protected void doAfterInitView() {
        // act 1 marks the first load, so a status of 2 only relabels the button and does not
        // launch the payment app.
        mPresenter.reqOrderGJ(order_id,1);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(myCountDownTimer != null){
            myCountDownTimer.cancel();
        }
        if(TSPopupWindow != null && TSPopupWindow.isShowing()){
            TSPopupWindow.dismiss();
        }
    }

    @Override
    protected ZZPAYPstImpl createPresenter() {
        return new ZZPAYPstImpl();
    }

    @Override
    public void getZfbInfo(int errcode, ZFBEntity mZfbInfo) {
        // On a nonzero errcode the labels keep whatever the layout gives them.
        if(errcode == 0){
            tv_zh.setText(mZfbInfo.account);
            tv_name.setText(mZfbInfo.name);
            tv_dessm.setText(mZfbInfo.message);
        }
    }

    @Override
    public void getPayGJ(int errcode, FindPwdEntity getpaygj) {
        // Once the server records the pay action, the status is fetched again with act 2 so that
        // getOrderGJ can launch the app (status 2) or move on (status 6).
        if(errcode == 0){
            mPresenter.reqOrderGJ(order_id,2);
        }
    }

    @Override
    public void getOrderGJ(int errcode, OrderGJEntity getorderGJ,int act) {
        // Every response first restores the enabled default look, undoing an earlier timeout
        // style; only status 5 disables the button again.
        tv_submit.setEnabled(true);
        tv_submit.setBackgroundResource(R.drawable.backagree_shaper);
        tv_submit.setTextColor(getResources().getColor(R.color.white));
        if(errcode == 0){
            // For example, count_down_s 90 gives 90000 ms, and the timer fires onFinish about 90 s
            // after the first poll; a value of 0 or less starts no timer.
            djstime = 1000L*getorderGJ.count_down_s;
            if(djstime > 0){
                // Later polls never restart a running timer, so the deadline is counted from the
                // first positive value received.
                if(myCountDownTimer == null) {
                    myCountDownTimer = new MyCountDownTimer(djstime, 1000);
                    myCountDownTimer.start();
                }
            }
            // Statuses other than 1, 2, 5 and 6 leave the button label unchanged.
            int status = Integer.parseInt(getorderGJ.status);
            switch (status){
                case 1:
                    tv_submit.setText("去转账");
                    break;
                case 2:
                    if(act == 1){
                        tv_submit.setText("我已转账");
                    }else if(act == 2){
                        tv_submit.setText("我已转账");
                        Intent intent = getPackageManager().getLaunchIntentForPackage(ALIPAY_PACKAGE_NAME);
                        startActivity(intent);
                    }
                    break;
                case 5://交易失败
                    // Same closed state as MyCountDownTimer.onFinish, reached when the server
                    // reports the order closed before the local timer ends.
                    if(myCountDownTimer != null){
                        myCountDownTimer.cancel();
                        myCountDownTimer = null;
                    }
                    tv_submit.setEnabled(false);
                    tv_submit.setText("订单超时关闭");
                    tv_submit.setPadding(106,34,106,36);
                    tv_submit.setBackgroundResource(R.drawable.backzfb_shaper);
                    tv_submit.setTextColor(getResources().getColor(R.color.text_color_b));
                    showOrderPopBtn();
                    break;
                case 6://交易完成
                    // The timer is stopped before opening the next screen; this activity itself
                    // stays open.
                    if(myCountDownTimer != null){
                        myCountDownTimer.cancel();
                        myCountDownTimer = null;
                    }
                    Intent intent = new Intent(this,SubInfoActivity.class);
                    // The order id is passed on under the key "ID", not "ORDERID".
                    intent.putExtra("ID",order_id);
                    intent.putExtra("PROJECTID",project_id);
                    intent.putExtra("NAME",name);
                    intent.putExtra("TOTALMONEY",totalmoney);
                    startActivity(intent);
                    break;
            }
        }
    }

    @Override
    public void getSubOrder(int errcode, FindPwdEntity suborder) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.img_back:
                // Stops the timer before finishing so that onFinish cannot show the popup over a
                // closed activity.
                if(myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                finish();
                break;
            case R.id.img_copy://复制
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the displayed account number, trimmed, so it can be pasted into the
                // payment app.
                cmb.setText(tv_zh.getText().toString().trim());
                new ToastUtil(this,"复制成功").show();
                break;

            case R.id.tv_fktj://付款推荐

                String url = "https://m.shop.example/payDiagram";
                X5WebViewActivity.startMyPj(ZZPAYActivity.this,false,url);
                break;
            case R.id.tv_submit:
                // Dispatch goes by label, so these strings must match exactly the ones set in
                // getOrderGJ; any other label, such as the timeout one, does nothing here.
                String name = tv_submit.getText().toString();
                if(name.equals("去转账")){
                    // The app is checked before the server is told, so the order is not advanced
                    // when the app cannot be opened.
                    if(hasInstalledAlipayClient(this)){
                        mPresenter.reqPayGJ(order_id,2);
                    }else{
                        Toast.makeText(this,"未检测到支付宝！请安装支付宝app在进行尝试~！",Toast.LENGTH_SHORT).show();
                    }

                }else if(name.equals("我已转账")){
                    // Reports the transfer as done; the reply goes through getPayGJ to
                    // reqOrderGJ(order_id, 2), and status 6 then opens SubInfoActivity.
                    mPresenter.reqPayGJ(order_id,6);
                }
                break;
            default:
                break;


        }

    }

    /**
     * getPackageInfo throws NameNotFoundException when the package is absent, which yields false;
     * otherwise the returned info is non-null and yields true.
     */
    public static boolean hasInstalledAlipayClient(Context context)
    {
        PackageInfo info = null;
        PackageManager manager = context.getPackageManager();
        try
        {
            info = manager.getPackageInfo(ALIPAY_PACKAGE_NAME, 0);
        } catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
            return false;
        }
        if (info != null)
        {
            return true;
        } else
        {
            return false;
        }
    }
    /**
     * Shows a full-screen order-closed popup and dims the activity window to half opacity while it
     * is shown. Cancel only dismisses it and stops the timer; re-order opens the project page in
     * X5WebViewActivity and finishes this screen.
     */
    private void showOrderPopBtn() {
        View mTSPopupBtnView = LayoutInflater.from(this).inflate(R.layout.order_cxxdts_layout, null, false);
        TSPopupWindow = new PopupWindow(mTSPopupBtnView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        TextView tv_jx = (TextView) mTSPopupBtnView.findViewById(R.id.tv_jx);
        tv_jx.setText("重新下单");
        TextView tv_cancle = (TextView) mTSPopupBtnView.findViewById(R.id.tv_cancle);
        TextView text2 = (TextView) mTSPopupBtnView.findViewById(R.id.text2);
        text2.setText("您的订单已关闭，如您已完成转账，请重新下单完成提交转账信息操作");
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TSPopupWindow.dismiss();
                if(myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
            }
        });
        tv_jx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                TSPopupWindow.dismiss();

                // Builds the project page address with the current user token and project_id, so
                // that a new order can be placed for the same project.
                String url ="https://m.shop.example/projectDetail" + "?token=" + mSh.getUserToken() + "&project_id=" + project_id;
                Log.i("CoolAskWebView","projectDetail project_id=" + project_id);
                X5WebViewActivity.startJXQRGCX(ZZPAYActivity.this,false,url,0);
                finish();
            }
        });
        // This overrides the focusable flag passed to the constructor.
        TSPopupWindow.setFocusable(false);
        TSPopupWindow.setOutsideTouchable(false);
        // Restores full opacity whichever button dismisses the popup.
        TSPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);

        TSPopupWindow.showAtLocation(mTSPopupBtnView, Gravity.CENTER, 0, 0);
        TSPopupWindow.update();
    }
    private class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Does nothing on each tick; only the end of the countdown matters.
         */
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            // Turns the button into the disabled timeout state and prompts the user to re-order.
            tv_submit.setEnabled(false);
            tv_submit.setText("订单超时关闭");
            tv_submit.setPadding(106,34,106,36);
            tv_submit.setBackgroundResource(R.drawable.backzfb_shaper);
            tv_submit.setTextColor(getResources().getColor(R.color.text_color_b));
            showOrderPopBtn();
        }
    }
}
