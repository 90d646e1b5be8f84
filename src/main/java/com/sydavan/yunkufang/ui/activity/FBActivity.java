/*
 * Shows the user's account balance and withdrawal notes, and guards the path to TXFBActivity.
 * initView asks the presenter for the account, and getFBAccount stores the amounts, fee ratio and
 * withdrawal flag that a later tap on rela_tx needs. That tap requests the verification status.
 * getRLTypeInfo then either opens TXFBActivity with the stored values, toasts that withdrawal is
 * not yet allowed, or shows a popup whose confirm closes this screen. The withdrawal flag lives in
 * tv_tx's selected state, so getFBAccount must have succeeded first for the check to reflect the
 * account.
 */
package com.sydavan.yunkufang.ui.activity;

import android.content.Intent;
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

import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.mvp.BaseActivity;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.modle.entity.FBEntity;
import com.sydavan.yunkufang.modle.entity.StatusNameEntity;
import com.sydavan.yunkufang.ui.contract.FBContract;
import com.sydavan.yunkufang.ui.presenter.FBPstImpl;

public class FBActivity extends BaseActivity<FBPstImpl> implements FBContract.FBView,View.OnClickListener{


    ImageView img_back;
    TextView tv_zh;
    TextView tv_smcon;
    RelativeLayout rela_tx;
    TextView tv_tx;
    TextView tv_zd;
    RelativeLayout linear;
    /**
     * Prompt popup, created anew on each showPopBtn call.
     */
    private PopupWindow mTSPopupWindow;
    private String money;
    private long maxMoney;
    /**
     * Fee ratio as a fraction; for example, charge_percent 5 gives 0.05.
     */
    private double txbfs;
    private String strMs;

    /**
     * 在此处setContentView
     */
    @Override
    protected void doBeforeInitView() {
        setContentView(R.layout.activity_myfb);
        ButterKnife.bind(this);
        // linear exists only after ButterKnife.bind, so the status-bar margin is applied here,
        // after binding.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) linear.getLayoutParams();
        lp.setMargins(0, getStatusBarHeight(this), 0, 0);
        linear.setLayoutParams(lp);
    }

    @Override
    protected void initView() {
        // The request is made once views are bound, so the reply in getFBAccount can fill them
        // directly.
        mPresenter.reqFBAccount();
    }

    @Override
    protected void doAfterInitView() {

    }

    @Override
    protected void initListener() {
    }

    @Override
    protected FBPstImpl createPresenter() {
        return new FBPstImpl();
    }

    @Override
    public void onClick(View v) {
       switch (v.getId()){
           case R.id.img_back:
               finish();
               break;
           case R.id.rela_tx:
               // Withdrawal first asks for the verification status; the decision is made in
               // getRLTypeInfo.
               mPresenter.reqRLType();
               break;
           case R.id.tv_zd:
               Intent intentJL=new Intent(FBActivity.this,TXJLActivity.class);
               startActivity(intentJL);
               break;
       }
    }

    @Override
    public void getFBAccount(int flag, FBEntity entity) {
      if(flag==0){
          strMs=entity.draw_explain_next;
          tv_smcon.setText(entity.draw_explain);
          money=entity.total_num;
          // The percent goes through its string form and is parsed as a double before dividing, so
          // the division is done in double arithmetic: 5 gives 0.05.
          txbfs=Double.parseDouble(entity.charge_percent+"")/100;
          maxMoney=entity.max_money;
          tv_zh.setText(entity.total_num);
          // The selected state records whether draw_status is non-zero. getRLTypeInfo reads it
          // back as the go-ahead for withdrawal.
          tv_tx.setSelected(entity.draw_status!=0?true:false);
          // With View.GONE the row cannot be tapped, so the status request in onClick is reachable
          // only while open_withdraw is true.
          rela_tx.setVisibility(entity.open_withdraw?View.VISIBLE:View.GONE);
      }
    }

    @Override
    public void getRLTypeInfo(int flag, StatusNameEntity entity) {
        if(flag==0){
            // A verified user reaches TXFBActivity only if the selected flag is set. The extras
            // carry the values stored in getFBAccount plus the returned name.
            if(entity.status){
                if(!tv_tx.isSelected()){
                    new ToastUtil(this,"尚不满足提现要求").show();
                    return;
                }
                Intent intent=new Intent(FBActivity.this,TXFBActivity.class);
                intent.putExtra("MAXMONEY",maxMoney);
                intent.putExtra("MS",strMs);
                intent.putExtra("TOTALMONEY",money);
                intent.putExtra("NAME",entity.name);
                intent.putExtra("TXBFS",txbfs);
                startActivity(intent);
            }else{
                // Type 0 prompt: the cancel button is hidden and confirm closes this screen.
                showPopBtn("您尚未进行实名认证，请前往云账本APP进行实名认证",0);
            }
        }
    }
    /**
     * Inflates the prompt, sets its text and shapes the buttons by type. With 0, cancel is hidden
     * and confirm finishes the activity. With 1, cancel is shown, confirm only dismisses, and
     * cancel finishes. Any other type keeps the layout's own visibility and makes confirm do
     * nothing.
     */
    private void showPopBtn(String content,int type) {
        View popupLayout = LayoutInflater.from(this).inflate(R.layout.rl_ts_layout, null, false);
        mTSPopupWindow = new PopupWindow(popupLayout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        TextView tv_jx=popupLayout.findViewById(R.id.tv_jx);
        TextView tv_cancle=popupLayout.findViewById(R.id.tv_cancle);
        TextView text2=popupLayout.findViewById(R.id.text2);
        switch (type){
            case 0:
                tv_cancle.setVisibility(View.GONE);
                break;
            case 1:
                tv_cancle.setVisibility(View.VISIBLE);
                break;
        }
        text2.setText(content);
        tv_jx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (type){
                    case 0:
                        tv_cancle.setVisibility(View.GONE);
                        mTSPopupWindow.dismiss();
                        finish();
                        break;
                    case 1:
                        tv_cancle.setVisibility(View.VISIBLE);
                        mTSPopupWindow.dismiss();
                        break;
                }
            }
        });
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTSPopupWindow.dismiss();
                finish();
            }
        });
        // The popup was built focusable; these calls, made before it is shown, turn focus off and
        // stop a touch outside it from dismissing it.
        mTSPopupWindow.setFocusable(false);
        mTSPopupWindow.setOutsideTouchable(false);

        // The window is dimmed to half alpha while the popup shows and restored to full alpha when
        // it is dismissed.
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
