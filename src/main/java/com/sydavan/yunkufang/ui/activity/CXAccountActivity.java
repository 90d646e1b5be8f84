/*
 * Shows the user's account balance and handles withdrawal requests. The presenter loads the
 * account through reqAccount and hands it back to getAccount, which caches it in entity and fills
 * the views. Tapping the withdraw view opens TXInfoActivity with the drawable amount, or first
 * shows a dimmed popup when that amount is above max_money. The data is reloaded whenever that
 * screen returns result code 200.
 */
package com.sydavan.yunkufang.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.mvp.BaseActivity;
import com.sydavan.yunkufang.modle.entity.CXAccountBean;
import com.sydavan.yunkufang.ui.contract.CXAccountContract;
import com.sydavan.yunkufang.ui.presenter.CXAccountPstImpl;

public class CXAccountActivity extends BaseActivity<CXAccountPstImpl> implements CXAccountContract.CXAccountView,View.OnClickListener{
    ImageView img_back;
    TextView tv_zd;
    TextView tv_money;
    TextView tv_tx;//提现
    TextView tv_ljjk;//累计结款
    RelativeLayout linear;
    /**
     * Stays null until getAccount receives a non-null bean, so onClick and the popup read amounts
     * only after the first successful load.
     */
    private CXAccountBean entity;
    private PopupWindow mTSPopupWindow;

    @Override
    protected void doBeforeInitView() {
        setContentView(R.layout.activity_cxaccount);
        ButterKnife.bind(this);

    }

    @Override
    protected void initView() {
        // Loading starts here, after the views are bound in doBeforeInitView; the reply arrives
        // through getAccount.
        mPresenter.reqAccount();

    }

    @Override
    protected void doAfterInitView() {
        // Pushes the top container down by the status bar height, which assumes linear sits inside
        // a RelativeLayout.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) linear.getLayoutParams();
        lp.setMargins(0, this.getStatusBarHeight(this),0,0);
        linear.setLayoutParams(lp);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected CXAccountPstImpl createPresenter() {
        return new CXAccountPstImpl();
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()){
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_zd:
                intent = new Intent(this,MYCXZDActivity.class);
               startActivity(intent);
                break;
            case R.id.tv_tx:
                // account data not loaded yet
                if (entity == null){
                    return;
                }
                // Strips thousands separators so parseDouble can read the amount, e.g. "1,250.00"
                // becomes "1250.00"; a value that is still not numeric makes parseDouble throw.
                String money =entity.getDraw_num().contains(",")? entity.getDraw_num().replace(",",""):entity.getDraw_num();
                String money2 =entity.getMax_money().contains(",")? entity.getMax_money().replace(",",""):entity.getMax_money();
                // With draw_num 1250.00 and max_money 1000.00 the popup is shown, and its continue
                // button sends 1000.00 instead of 1250.00; equal amounts go straight to
                // TXInfoActivity.
                if (Double.parseDouble(money)>Double.parseDouble(money2)){
                    showPopBtn();
                    return;
                }
                intent = new Intent(this,TXInfoActivity.class);
                intent.putExtra("drawNum",entity.getDraw_num());
                intent.putExtra("TX_BFB",entity.getCharge_percent());
                startActivityForResult(intent,101);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 101 matches both launch paths for TXInfoActivity, so either path triggers a
        // reload when that screen returns code 200.
        if (requestCode==101 && resultCode==200){
            mPresenter.reqAccount();
        }
    }

    @Override
    public void getAccount(CXAccountBean entity) {
        // A null reply leaves the previous entity and view contents unchanged.
        if (entity != null){
            this.entity = entity;
            tv_money.setText(entity.getTotal_num());
            tv_ljjk.setText(Html.fromHtml(getString(R.string.cx_account_draw,entity.getDraw_num())));
            // Any draw_status other than 0 or 1 leaves the withdraw view's enabled state as it
            // was; 0 also dims the text to white at alpha 0x40, about 25 percent.
            if (entity.getDraw_status()==0){
                tv_tx.setClickable(false);
                tv_tx.setBackgroundResource(R.drawable.tx_shaper);
                tv_tx.setTextColor(Color.parseColor("#40FFFFFF"));
            }else if (entity.getDraw_status()==1){
                tv_tx.setClickable(true);
                tv_tx.setBackgroundResource(R.drawable.tx_shaper_sel);
                tv_tx.setTextColor(Color.parseColor("#FFFFFF"));
            }
        }


    }

    /**
     * Builds a new full-screen popup on each call, replacing the earlier reference in
     * mTSPopupWindow, and relies on entity already being non-null.
     */
    private void showPopBtn() {
        View popupLayout = LayoutInflater.from(this).inflate(R.layout.tx_ts_layout, null, false);
        mTSPopupWindow = new PopupWindow(popupLayout, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
        TextView tv_jx = (TextView) popupLayout.findViewById(R.id.tv_jx);
        TextView text2 = (TextView) popupLayout.findViewById(R.id.text2);
        text2.setText("亲爱的用户，您的累计结款金额已超出提现申请最高额度"+entity.getMax_money()+"元。系统将自动为您调整申请金额，超出部分将滚动到下月提现金额中。");
        TextView tv_cancle = (TextView) popupLayout.findViewById(R.id.tv_cancle);
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTSPopupWindow.dismiss();
            }
        });
        tv_jx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTSPopupWindow.dismiss();
                Intent intent = new Intent(CXAccountActivity.this,TXInfoActivity.class);
                intent.putExtra("drawNum",entity.getMax_money());
                intent.putExtra("TX_BFB",entity.getCharge_percent());
                startActivityForResult(intent,101);
            }
        });
        // Both settings are false, so a touch outside the popup does not dismiss it; only cancel
        // or continue closes it.
        mTSPopupWindow.setFocusable(false);
        mTSPopupWindow.setOutsideTouchable(false);
        mTSPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
        // Halves the window's alpha to dim the activity behind the popup; the dismiss listener
        // sets it back to 1.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        mTSPopupWindow.showAtLocation(popupLayout, Gravity.CENTER, 0, 0);
        mTSPopupWindow.update();
    }
}
