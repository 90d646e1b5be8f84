/*
 * Collects the payee name and account for a withdrawal whose amount arrives in the launching
 * Intent, then shows a full-screen confirmation popup before anything is sent. initView reads the
 * amount and fee percentage, onClick checks both input fields, and showBuyPopueWindow computes the
 * fee and net amount from those values. Confirming shows a progress dialog and hands the two
 * inputs to the presenter. The presenter answers through getTX, which closes that dialog and, on
 * success, finishes with result code 200.
 */
package com.sydavan.yunkufang.ui.activity;

import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.filter.EditTextWatchUtil;
import com.sydavan.yunkufang.framwork.mvp.BaseActivity;
import com.sydavan.yunkufang.framwork.utils.StringUtil;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.ui.contract.TXInfoContract;
import com.sydavan.yunkufang.ui.dialog.CustomProgress;
import com.sydavan.yunkufang.ui.presenter.TXInfoPstImpl;

/**
 * The view fields are package-private so the binder class can assign them. That binder also routes
 * the back-image and submit clicks to onClick.
 */
public class TXInfoActivity extends BaseActivity<TXInfoPstImpl> implements TXInfoContract.TXInfoView, View.OnClickListener {

    ImageView img_back;
    TextView tv_money;
    EditText et_zfbname;
    EditText et_zfbzh;
    TextView tv_submit;
    RelativeLayout linear;

    PopupWindow buyPopup;
    TextView tv_txmoney, tv_zfbaccount, tv_zfbname, tv_txsxf,tv_txyjmoney;
    /**
     * drawNum1 is the amount exactly as received and is only displayed. drawNum is the same text
     * with commas removed, so it can be parsed as a number.
     */
    private String drawNum, zfbname, zfbzh,drawNum1;
    /**
     * Fee percentage as a whole number. It stays 0 when the TX_BFB extra is absent, which makes
     * the fee 0 and the net amount equal to the full amount.
     */
    private int bfb;
    private double sxf;

    @Override
    protected void doBeforeInitView() {
        setContentView(R.layout.activity_cxtx);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        // Moves the top layout down by the status-bar height so it does not sit under the status
        // bar.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) linear.getLayoutParams();
        lp.setMargins(0, getStatusBarHeight(this), 0, 0);
        linear.setLayoutParams(lp);

        drawNum1 = getIntent().getStringExtra("drawNum");

        tv_money.setText(drawNum1);

        // Thousands separators would make Double.parseDouble fail later. For example, "1,234.50"
        // becomes "1234.50".
        if(drawNum1.contains(",")){
            drawNum = drawNum1.replace(",","");
        }else {
            drawNum = drawNum1;
        }

        if (getIntent().hasExtra("TX_BFB")) {
            bfb = getIntent().getIntExtra("TX_BFB", 0);
        }
    }

    @Override
    protected void doAfterInitView() {

    }

    @Override
    protected void initListener() {
        et_zfbname.addTextChangedListener(new EditTextWatchUtil(et_zfbname));
        et_zfbzh.addTextChangedListener(new EditTextWatchUtil(et_zfbzh));
    }

    @Override
    protected TXInfoPstImpl createPresenter() {
        return new TXInfoPstImpl();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_submit:
                zfbzh = et_zfbzh.getText().toString();
                zfbname = et_zfbname.getText().toString();
                // The name field is checked before the account field, so only one message shows at
                // a time. The popup opens only when both fields are non-empty.
                if (StringUtil.isNullOrEmpty(zfbname)){
                    new ToastUtil(this,"请输入支付宝姓名").show();
                }else if (StringUtil.isNullOrEmpty(zfbzh)){
                    new ToastUtil(this,"请输入支付宝账号").show();
                }else {
                    showBuyPopueWindow();
                }
                break;
        }
    }


    /**
     * Builds a new popup on every call and stores it in buyPopup. The listeners below dismiss
     * whichever popup was built last.
     */
    private void showBuyPopueWindow() {
        View popViewBuy = View.inflate(this, R.layout.popup_sureinfo, null);
        buyPopup = new PopupWindow(popViewBuy, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        tv_txmoney = (TextView) popViewBuy.findViewById(R.id.tv_txmoney);
        tv_zfbaccount = (TextView) popViewBuy.findViewById(R.id.tv_zfbaccount);
        tv_zfbname = (TextView) popViewBuy.findViewById(R.id.tv_zfbname);
        tv_txsxf = (TextView) popViewBuy.findViewById(R.id.tv_txsxf);
        tv_txyjmoney = (TextView) popViewBuy.findViewById(R.id.tv_txyjmoney);

        tv_txmoney.setText(drawNum);
        tv_zfbname.setText(zfbname);
        tv_zfbaccount.setText(zfbzh);
        // Fee = amount × bfb / 100. Converting bfb through a string to a double keeps the division
        // in floating point; an int division would give 2 / 100 = 0. For example, amount 1000 with
        // bfb 2 gives a fee of 20.
        tv_txsxf.setText(StringUtil.doubleToString(Double.parseDouble(drawNum)*(Double.parseDouble(bfb+"")/100)));
        // Net amount = amount − fee. With the same numbers, 1000 − 20 = 980.
        tv_txyjmoney.setText(StringUtil.doubleToString(Double.parseDouble(drawNum)-(Double.parseDouble(drawNum)*(Double.parseDouble(bfb+"")/100))));

        TextView tv_cancel = (TextView) popViewBuy.findViewById(R.id.tv_cancel);
        TextView tv_update = (TextView) popViewBuy.findViewById(R.id.tv_update);

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buyPopup.dismiss();
            }
        });
        tv_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The progress dialog opens before the request and stays open until getTX closes
                // it. The popup is dismissed right away, which also restores the window alpha.
                CustomProgress.showNoBack(TXInfoActivity.this, "正在提交申请", null);
                mPresenter.reqTx(zfbname,zfbzh);
                buyPopup.dismiss();
            }
        });

        // 设置弹出窗体可点击
        buyPopup.setFocusable(true);
        // Together with the focus settings below, this lets the content view receive key events,
        // so the key listener can catch the back key.
        buyPopup.setOutsideTouchable(true);
        buyPopup.setBackgroundDrawable(null);
        buyPopup.getContentView().setFocusable(true);
        buyPopup.getContentView().setFocusableInTouchMode(true);
        // 返回键关闭弹窗
        buyPopup.getContentView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    buyPopup.dismiss();
                    return true;
                }
                return false;
            }
        });

        // Every way of closing the popup (cancel, confirm, back key, outside touch) ends here.
        // This undoes the 0.5 alpha set just before the popup is shown.
        buyPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
                layoutParams.alpha = 1.0f;
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(layoutParams);
            }
        });



        // Dims the activity window while the popup is visible. The dismiss listener above restores
        // it.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);

        buyPopup.showAtLocation(popViewBuy, Gravity.CENTER, 0, 0);
    }

    /**
     * Flag 0 means success: close the progress dialog, show a toast, set result 200 for the caller
     * and finish. Flag 1 only closes the progress dialog. Any other flag changes nothing here.
     */
    @Override
    public void getTX(int flag) {
        switch (flag) {
            case 0:
                CustomProgress.closePD(this);
                new ToastUtil(this,"申请成功").show();
                setResult(200);
                finish();
                break;
            case 1:
                CustomProgress.closePD(this);
                break;
        }
    }
}
