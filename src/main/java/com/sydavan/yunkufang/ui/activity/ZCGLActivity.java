/*
 * Shows a shop's funds and opens the screens that change them. The intent supplies the shop id,
 * whether the account has a shop and a ban flag. When a shop exists, the presenter is asked for
 * the balance and answers through getShopMoney, which caches the result and fills the labels and
 * progress bar. Every action button starts a child screen with FLUSH_CODE, and returning from any
 * of them reloads the balance. When the ban flag is 1, a blocking popup covers the screen once the
 * balance arrives, and its only button closes the activity.
 */
package com.sydavan.yunkufang.ui.activity;

import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.mvp.BaseActivity;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.modle.entity.ZCEntity;
import com.sydavan.yunkufang.ui.contract.ZCGLContract;
import com.sydavan.yunkufang.ui.presenter.ZCGLPstImpl;

public class ZCGLActivity extends BaseActivity<ZCGLPstImpl> implements ZCGLContract.ZCGLView, View.OnClickListener {

    // Views are bound by ZCGLActivity$$ViewBinder
    ImageView img_back;
    RelativeLayout rela_thq;
    TextView text1;
    View view1;
    RelativeLayout rela_ygq;
    TextView text2;
    View view2;
    TextView tv_thqnum;
    ProgressBar progress_money;
    TextView text_ky;
    TextView text_zs;
    TextView tv_gs;
    TextView tv_cz;
    TextView tv_tq;
    TextView tv_zz;
    TextView tv_gqtq;
    TextView text_ygq;


    RelativeLayout linear;
    LinearLayout lin_title;



    /**
     * Taken from the SHOPID extra; stays null when the extra is absent and is then passed on as is
     * to the presenter and child screens.
     */
    private String store_id;
    /**
     * True only when the STORESTATUS extra says the account has a shop; it gates the balance
     * request and every action button.
     */
    boolean  status;

    /**
     * Last successful balance response; it stays null until getShopMoney receives flag 0, and the
     * buttons that forward use_thq or get_stock read it.
     */
    ZCEntity entity;

    /**
     * One request code shared by every child screen, so any return leads to the same reload.
     */
    private static final int FLUSH_CODE=5;
    /**
     * Read from BANSTATUS with default 0; the value 1 turns on the blocking popup and makes back
     * finish the activity.
     */
    private int bans_status;

    @Override
    protected void doBeforeInitView() {
        setContentView(R.layout.activity_zcgl);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {

        // Pushes the top container down by the status bar height so its content starts below the
        // bar.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) linear.getLayoutParams();
        lp.setMargins(0, getStatusBarHeight(this), 0, 0);
        linear.setLayoutParams(lp);


        if(getIntent().hasExtra("SHOPID")){
            store_id = getIntent().getStringExtra("SHOPID");
        }

        if(getIntent().hasExtra("STORESTATUS")){
            status=getIntent().getBooleanExtra("STORESTATUS",false);
        }

        if(getIntent().hasExtra("BANSTATUS")){
            bans_status=getIntent().getIntExtra("BANSTATUS",0);
        }


    }





    @Override
    protected void doAfterInitView() {
        // Without a shop no request is made, so the labels keep their layout defaults.
        if(status){
            mPresenter.reqShopMoney(store_id);
        }
    }









    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // For value 1 the popup, if shown, is dismissed before finish is called.
        if(bans_status==1){
            if(mTSPopupWindow!=null && mTSPopupWindow.isShowing()){
                mTSPopupWindow.dismiss();
            }
            finish();
        }

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected ZCGLPstImpl createPresenter() {
        return new ZCGLPstImpl();
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.img_back:
                finish();
                break;
            // The two tabs change only styling: the chosen tab's text turns white and its
            // underline shows, while the other dims to white80 and loses its underline.
            case R.id.rela_thq:
                text1.setTextColor(getResources().getColor(R.color.white));
                view1.setVisibility(View.VISIBLE);
                text2.setTextColor(getResources().getColor(R.color.white80));
                view2.setVisibility(View.GONE);
                break;

            case R.id.rela_ygq:
                text1.setTextColor(getResources().getColor(R.color.white80));
                view1.setVisibility(View.GONE);
                text2.setTextColor(getResources().getColor(R.color.white));
                view2.setVisibility(View.VISIBLE);
                break;

            // Each action opens a child screen only when status is true, otherwise a toast says
            // the account has no shop; THQActivity learns which action from TYPE, here 1.
            case R.id.tv_gs:
                if(status){
                    if(entity==null) break;
                    Intent czIntent=new Intent(this, THQActivity.class);
                    czIntent.putExtra("STOREID",store_id);
                    czIntent.putExtra("TYPE","1");
                    czIntent.putExtra("THQ",entity.use_thq);//可用
                    startActivityForResult(czIntent,FLUSH_CODE);
                }else{
                    new ToastUtil(this, "您的账户中暂无店铺").show();

                }
                break;
            case R.id.tv_cz://充值
                if(status){
                    Intent czIntent=new Intent(this, THQActivity.class);
                    czIntent.putExtra("STOREID",store_id);
                    czIntent.putExtra("TYPE","2");
                    startActivityForResult(czIntent,FLUSH_CODE);
                }else{
                    new ToastUtil(this, "您的账户中暂无店铺").show();

                }
                break;

            case R.id.tv_tq://提取
                if(status){
                    if(entity==null) break;
                    Intent tqIntent=new Intent(this, THQActivity.class);
                    tqIntent.putExtra("STOREID",store_id);
                    tqIntent.putExtra("TYPE","3");
                    tqIntent.putExtra("THQ",entity.use_thq);
                    startActivityForResult(tqIntent,FLUSH_CODE);
                }else{
                    new ToastUtil(this, "您的账户中暂无店铺").show();
                }
                break;

            case R.id.tv_zz://转账
                if(status){
                    if(entity==null) break;
                    // Unlike the THQActivity launches, no store id is passed, only the store
                    // status and the available amount.
                    Intent intent =new Intent(this, ZZPhoneActivity.class);
                    intent.putExtra("TOTALTHQ",entity.use_thq);
                    intent.putExtra("STORESTATUS",status);
                    startActivityForResult(intent,FLUSH_CODE);
                }else{
                    new ToastUtil(this, "您的账户中暂无店铺").show();

                }

                break;
            case R.id.tv_gqtq:
                if(status){
                    if(entity==null) break;
                    Intent gqIntent=new Intent(this, THQActivity.class);
                    gqIntent.putExtra("STOREID",store_id);
                    gqIntent.putExtra("TYPE","5");
                    // This action sends get_stock, the figure shown in text_ygq, instead of
                    // use_thq.
                    gqIntent.putExtra("THQ",entity.get_stock);
                    startActivityForResult(gqIntent,FLUSH_CODE);
                }else{
                    new ToastUtil(this, "您的账户中暂无店铺").show();

                }
                break;

        }
    }







    @Override
    public void getShopMoney(int flag,ZCEntity zcEntity) {
        // Any flag other than 0 leaves the labels and entity as they were.
        if(flag==0){
            entity=zcEntity;
            tv_thqnum.setText(zcEntity.get_thq);//总数
            text_ky.setText("可用："+zcEntity.use_thq);
            text_zs.setText("在出让："+zcEntity.sale_thq);
            text_ygq.setText(zcEntity.get_stock);
            // The bar works in whole units: each string is parsed as a double, rounded to a long,
            // then parsed back as an int, so a total of "100.4" gives max 100 and an available
            // "37.5" gives progress 38. Both strings must be numeric and fit in an int.
            progress_money.setMax(Integer.parseInt(""+ Math.round(Double.parseDouble(zcEntity.get_thq))));
            progress_money.setProgress(Integer.parseInt(""+ Math.round(Double.parseDouble(zcEntity.use_thq))));
            // showPopBtn builds a new popup on every call, so each successful load while banned
            // shows another one.
            if(bans_status==1){
                showPopBtn();
            }
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code and data are ignored; returning from any child screen refreshes the balance.
        if(requestCode==FLUSH_CODE){
            mPresenter.reqShopMoney(store_id);
        }

    }

    /**
     * Holds the latest popup so onBackPressed can dismiss it.
     */
    private PopupWindow mTSPopupWindow;
    private void showPopBtn() {
        View popupLayout = LayoutInflater.from(this).inflate(R.layout.shopbf_tss_layout, null, false);
         // Full size in both directions, so the popup covers the whole activity.
         mTSPopupWindow = new PopupWindow(popupLayout, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);


        TextView tv_jx= (TextView)popupLayout.findViewById(R.id.tv_jx);
        tv_jx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTSPopupWindow.dismiss();
                finish();
            }
        });

        // The constructor's focusable true is replaced by false, and touches outside do not
        // dismiss the popup, leaving tv_jx and back as the ways out.
        mTSPopupWindow.setFocusable(false);
        mTSPopupWindow.setOutsideTouchable(false);
        // Restores full opacity on any dismissal, undoing the 0.5 dimming applied just before
        // showing.
        mTSPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //变成正常透明度
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
        //设置透明度
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        // Centred with no offset; update applies the focus and touch flags changed after
        // construction.
        mTSPopupWindow.showAtLocation(popupLayout, Gravity.CENTER, 0, 0);
        mTSPopupWindow.update();
    }
}
