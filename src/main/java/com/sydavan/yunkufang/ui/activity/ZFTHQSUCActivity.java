/*
 * Fills a result screen from the launching intent: the binder assigns the view fields, then
 * initView pushes the header layout below the status bar and shows the MONEY extra in two text
 * views and the NAME extra in tv_shopname. initView dereferences linear and the text views, so it
 * relies on the ButterKnife.bind call in doBeforeInitView having run first. A tap on the back
 * image reaches onClick through the binder's listener and finishes the activity. showPopBtn builds
 * a centred confirmation popup and dims the window to half opacity while it is shown, and its
 * dismiss listener restores full opacity.
 */
package com.sydavan.yunkufang.ui.activity;

import android.graphics.drawable.BitmapDrawable;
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
import com.sydavan.yunkufang.framwork.utils.StringUtil;
import com.sydavan.yunkufang.modle.entity.ZFSUCEntity;
import com.sydavan.yunkufang.ui.contract.ZFSUCContract;
import com.sydavan.yunkufang.ui.dialog.CustomProgress;
import com.sydavan.yunkufang.ui.presenter.ZFSUCPstImpl;
import com.sydavan.yunkufang.view.CircleImageView;

public class ZFTHQSUCActivity extends BaseActivity<ZFSUCPstImpl> implements ZFSUCContract.ZFSUView,View.OnClickListener{

    // Bound by ZFTHQSUCActivity$$ViewBinder
    CircleImageView image;
    TextView tv_money;
    TextView tv_name;
    TextView tv_shopname;
    TextView tv_sk_money;
    ImageView img_back;
    TextView tv_detail;
    RelativeLayout linear;
    private String name;
    private String money;
    private PopupWindow mTSPopupWindow;
    @Override
    protected void doBeforeInitView() {
       setContentView(R.layout.activity_zfthqsuc);
        // Must follow setContentView, because the binder looks each id up in the layout just set,
        // and a missing required view makes binding fail.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        // The cast holds only while linear's parent is a RelativeLayout; the top margin equal to
        // the status bar height keeps the header from sitting under the bar.
        final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) linear.getLayoutParams();
        layoutParams.setMargins(0,getStatusBarHeight(this),0,0);
        linear.setLayoutParams(layoutParams);
        // When an extra is absent its field stays null, and the matching TextViews then show no
        // text.
        if (getIntent().hasExtra("NAME")){
            name = getIntent().getStringExtra("NAME");
        }
        if (getIntent().hasExtra("MONEY")){
            money = getIntent().getStringExtra("MONEY");
        }
        // The raw extra is shown as given; it is not passed through getMoney.
        tv_money.setText(money);
        tv_shopname.setText(name);
        tv_sk_money.setText(money);
        
    }

    @Override
    protected void doAfterInitView() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected ZFSUCPstImpl createPresenter() {
        return new ZFSUCPstImpl();
    }

    @Override
    public void getZFRes(int rspsCode, ZFSUCEntity item) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.img_back:
                this.finish();
                break;
            
            default:
                break;
        }
    }
    /**
     * Treats the input as hundredths: "1250" gives 1250.0 / 100, so "12.5"; null or empty gives
     * "0.0"; text that is not a number makes parseDouble throw NumberFormatException.
     */
    public String getMoney(String money){
        double lmoney = 0;
        if(!StringUtil.isNullOrEmpty(money)){
            lmoney = Double.parseDouble(money);
        }
        return lmoney/100+"";
    }

    private void showPopBtn(String username,String phone,String money) {
        View popupLayout = LayoutInflater.from(ZFTHQSUCActivity.this).inflate(R.layout.rl_ts_layout, null, false);
        // The final true makes the popup focusable, so it takes key and touch input away from the
        // activity while shown.
        mTSPopupWindow = new PopupWindow(popupLayout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        final TextView tv_jx,tv_cancle;
        tv_jx = (TextView) popupLayout.findViewById(R.id.tv_jx);
        tv_cancle = (TextView) popupLayout.findViewById(R.id.tv_cancle);
        ImageView img= (ImageView) popupLayout.findViewById(R.id.img);
        img.setImageResource(R.drawable.thqzf_icon);
        
        TextView text2 = (TextView) popupLayout.findViewById(R.id.text2);
        // The message is built from money, username and phone as passed in, with no formatting
        // applied to the amount.
        text2.setText("您确定要转账"+money+"学分到“"+username+phone+"”账户吗？");
        tv_jx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // Confirming only shows the progress dialog; the popup is not dismissed here.
              CustomProgress.showNoBack(ZFTHQSUCActivity.this,"请稍后",null);  
            }
        });
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTSPopupWindow.dismiss();
            }
        });
        mTSPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Runs on every dismissal, whether from the cancel button or otherwise, so the dim applied
        // below is always undone.
        mTSPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);
            }
        });

        // Dim the activity while the popup is shown
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);

        mTSPopupWindow.showAtLocation(popupLayout, Gravity.CENTER, 0, 0);
        mTSPopupWindow.update();
    }
    
    
}
