/*
 * Runs an order screen for a chosen quantity of one item, identified by intent extras. On start it
 * asks the presenter for item info. The getPZGoodInfo callback stores the entity and fills the
 * views. The quantity in tv_num is held between 1 and max_num by a text watcher and the minus/plus
 * buttons, and each change recomputes the amounts through changeNum, which reads the stored
 * entity. Submitting needs tv_xy selected, then a confirmation popup calls reqTHQZOrder, and
 * getTHQZOrder opens SurePayActivity. Both popups dim the window to half alpha and restore it when
 * dismissed.
 */
package com.sydavan.yunkufang.ui.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.mvp.BaseActivity;
import com.sydavan.yunkufang.framwork.utils.StringUtil;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.modle.entity.PZInfoEntity;
import com.sydavan.yunkufang.modle.entity.THQZOrderEntity;
import com.sydavan.yunkufang.ui.contract.THPZOrderContract;
import com.sydavan.yunkufang.ui.dialog.CustomProgress;
import com.sydavan.yunkufang.ui.presenter.THPZOrderPstImpl;
import com.sydavan.yunkufang.view.CustomRoundAngleImageView;
import com.sydavan.yunkufang.view.weight.LastInputEditText;

public class THPZOrderActivity extends BaseActivity<THPZOrderPstImpl> implements THPZOrderContract.THPZOrderView, View.OnClickListener {
    TextView tv_xy,tv_xynr,tv_cxscsm,tv_submit,tv_xmphone,tv_name,tv_price,tv_goodnum,tv_account,tv_ygqyw,tv_ygq,textview;
    LastInputEditText tv_num;
    CustomRoundAngleImageView img_head,img_good;
    ImageView img_back,img_jian,img_jia;
    TextView tv_des,tv_totalmoney;
    LinearLayout linear_five;
    RelativeLayout linear;
    PZInfoEntity entity;
    private String id;
    /**
     * Initial quantity. It is never reassigned, so the first info request always asks for quantity
     * 1.
     */
    private String num = "1";
    /**
     * Comes from the MAX_NUM extra and is parsed with Integer.parseInt on every clamp, so it must
     * hold an integer string.
     */
    private String max_num;
    private String des;
    /**
     * Kept in a field so the confirm popup's own button listeners can dismiss it.
     */
    private PopupWindow mTSPopupWindow;

    @Override
    protected void doBeforeInitView() {
        setContentView(R.layout.activity_thpzorder);
        // Runs the generated ViewBinder, which fills every view field and attaches click handlers.
        // It must follow setContentView so the ids can be found.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        // Adds a top margin equal to the status-bar height to linear, pushing the header below the
        // status bar.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)linear.getLayoutParams();
        lp.setMargins(0, getStatusBarHeight(this), 0, 0);
        linear.setLayoutParams(lp);

        if (getIntent().hasExtra("SALE_ID")){
            id = getIntent().getStringExtra("SALE_ID");
        }
        if (getIntent().hasExtra("MAX_NUM")){
            max_num = getIntent().getStringExtra("MAX_NUM");
        }
        if (getIntent().hasExtra("DES")){
            des = getIntent().getStringExtra("DES");
        }
        // id stays null if SALE_ID was absent. The presenter answers through getPZGoodInfo.
        mPresenter.reqPZGoodInfo(id,Integer.parseInt(num));
    }

    @Override
    protected void doAfterInitView() {
        tv_xynr.setText(Html.fromHtml("同意<font color=#3F7BFF>《示例商城创新项目服务协议》</font>"));
    }

    @Override
    protected void initListener() {
        tv_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // String.matches needs the whole text to match, so only the exact text "0" is
                // replaced by "1"; "05" is left as is.
                if (s.toString().matches("^0")) {
                    tv_num.setText("1");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            // Empty text skips both the clamp and the recompute, so clearing the field leaves the
            // last totals shown.
            if (!StringUtil.isNullOrEmpty(s.toString())){
                int inputNum;
                try {
                    inputNum = Integer.parseInt(s.toString());
                } catch (NumberFormatException e) {
                    inputNum = Integer.MAX_VALUE;
                }
                // Example: max_num "5" and typed "8" (or a number too long for an int). setText("5")
                // re-enters this watcher with 5, which is not above the limit, so recursion stops
                // after one round and changeNum runs twice on "5".
                if (inputNum>Integer.parseInt(max_num)){
                    tv_num.setText(""+Integer.parseInt(max_num));
                }
                changeNum();
            }
            }
        });

    }

    /**
     * Example: tv_num "3" and goods.price 12.5 show 37.5 in tv_totalmoney. tv_ygq gets 3 ×
     * sale.price followed by "元". It does nothing until getPZGoodInfo has set entity, and needs a
     * non-empty integer in tv_num.
     */
    public void changeNum(){
        if (entity == null) return;
        tv_totalmoney.setText(StringUtil.doubleToString(Integer.parseInt(tv_num.getText().toString()) * entity.goods.price));
        tv_ygq.setText(Integer.parseInt(tv_num.getText().toString())*entity.sale.price+"元");
    }

    @Override
    protected THPZOrderPstImpl createPresenter() {
        return new THPZOrderPstImpl();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_xy:
                // The selected state of tv_xy is the agreement flag that tv_submit checks, and the
                // submit background is switched to mirror it.
                if (tv_xy.isSelected()){
                    tv_xy.setSelected(false);
                    tv_submit.setBackgroundResource(R.drawable.shape_corner_login_bg_nor);
                }else {
                    tv_xy.setSelected(true);
                    tv_submit.setBackgroundResource(R.drawable.shape_corner_login_bg_sel);
                }
                break;
            case R.id.tv_xynr://协议
                String url = "https://m.shop.example/proAgreement";
                Log.i("CoolAskWebView",url);
                X5WebViewActivity.startMyPj(this, false, url);
                break;
            case R.id.tv_cxscsm:
                String url_sm = "https://m.shop.example/explain";
                Log.i("CoolAskWebView",url_sm);
                X5WebViewActivity.startMyPj(this, false, url_sm);
                break;
            case R.id.img_back://返回
                finish();
                break;
            case R.id.tv_ygqyw:{
                String content = "新零售生态系统示例商城平台中的证书，指向的是新零售生态系统平台之上的未来商品式服务，目前只具有记账功能，只有在新零售生态系统建成后才具有实际价值。证书的总量是动态值，会随着加入示例商城体系的企业和商户数量的增加而增加，也会随着时间的推移而增加。原因：所有企业和商户都加入示例商城体系，金融、分销、财务、税收等领域都会实现智能化。金融智能化会使融资成本清零，会给所有智能化创新方向获得量产和普遍应用，从而实现全智能生产与分销，最终，人民为主，机器为辅。";
                showGetJL(content,"认购奖励说明");
            }break;
            case R.id.img_jian:
                // An empty field cannot be decremented, so only the minimum toast is shown.
                if (StringUtil.isNullOrEmpty(tv_num.getText().toString())){
                    new ToastUtil(this,"最少选择1").show();
                    return;
                }
                int num1 = Integer.parseInt(tv_num.getText().toString());
                // At 2 the minus icon is swapped before decrementing, because the result will be
                // the minimum of 1.
                if (num1==2){
                    img_jian.setImageResource(R.drawable.jian_icon);
                }
                // Below 2 this only toasts, so the minus button never takes the quantity under 1.
                if (num1<2){
                    new ToastUtil(this,"最少选择1").show();
                }else {
                    num1=num1-1;
                    tv_num.setText(""+num1);
                    changeNum();
                }
                break;
            case R.id.img_jia:
                // An empty field counts as 0, so plus gives 1. The watcher already caps typed
                // values at max_num, so equality is the only stop this check needs.
                int num2 = StringUtil.isNullOrEmpty(tv_num.getText().toString())?0:Integer.parseInt(tv_num.getText().toString());
                img_jian.setImageResource(R.drawable.fu_select);
                if (num2==Integer.parseInt(max_num)){
                    new ToastUtil(this,"不能超过最大数量").show();
                }else {
                    num2 = num2+1;
                    tv_num.setText(""+num2);
                    changeNum();
                }
                break;
            case R.id.tv_submit:
                // Submission is gated on a quantity and the agreement toggle. The confirm popup does the
                // actual request.
                if (StringUtil.isNullOrEmpty(tv_num.getText().toString())){
                    new ToastUtil(this,"最少选择1").show();
                }else if (tv_xy.isSelected()){
                    showPopBtn();
                }else {
                    new ToastUtil(this,"请阅读协议").show();
                }
                break;

        }
    }


    /**
     * Shows a full-screen info popup with the given title and body text, closed by img_close.
     */
    private void showGetJL(String content,String title) {
        View view = View.inflate(this, R.layout.pop_yiwen, null);
        ImageView img_close = (ImageView) view.findViewById(R.id.img_close);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_title.setText(title);
        TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
        tv_content.setText(content);
        final PopupWindow sucTs = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sucTs.dismiss();
            }
        });
        // Outside touches are switched off, so tapping the dimmed area does not dismiss it.
        sucTs.setFocusable(false);
        sucTs.setOutsideTouchable(false);
        sucTs.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);
            }
        });
        // Dims the activity window to 0.5 alpha. The dismiss listener above sets it back to 1.0.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        sucTs.showAtLocation(view, Gravity.CENTER, 0, 0);
        sucTs.update();
    }

    @Override
    public void getPZGoodInfo(int flag, PZInfoEntity entity) {
        // Only flag 0 updates the screen. The entity is stored here because changeNum and
        // getTHQZOrder read it later.
        if (flag==0){
            this.entity = entity;
            Glide.with(this).asBitmap().load(entity.sell.avatar_url).into(img_head);
            String buymobile = StringUtil.phoneNum(entity.user.mobile);
            String mobile = StringUtil.phoneNum(entity.sell.mobile);
            Glide.with(this).asBitmap().load(entity.goods.avatar_url).into(img_good);
            tv_xmphone.setText(mobile);
            tv_name.setText(entity.goods.name);
            tv_price.setText(StringUtil.doubleToString(entity.goods.price));
            tv_des.setText(entity.goods.desc);
            tv_goodnum.setText("项目编号："+entity.goods.project_sn);
            // Uses whatever quantity tv_num currently holds, normally "1" on first load.
            tv_totalmoney.setText(StringUtil.doubleToString(Integer.parseInt(tv_num.getText().toString()) * entity.goods.price));
            tv_account.setText(""+num);
            tv_account.setText(buymobile);
            tv_ygq.setText(StringUtil.doubleToString(entity.sale.price));
            // Both reward views are hidden when reward.stock is 0 and shown otherwise.
            textview.setVisibility(entity.reward.stock==0?View.GONE:View.VISIBLE);
            linear_five.setVisibility(entity.reward.stock==0?View.GONE:View.VISIBLE);
        }
    }

    @Override
    public void getTHQZOrder(int flag, THQZOrderEntity orderEntity) {
        // Closes the progress dialog opened by the confirm button whatever the flag, so a failure
        // does not leave it on screen.
        CustomProgress.closePD(this);
        if (flag==0){
            Intent intent = new Intent(this, SurePayActivity.class);
            intent.putExtra("ID", orderEntity.id);
            // Passes the new order id, STATE 2, the item name from the stored entity, and the
            // order total to SurePayActivity.
            intent.putExtra("STATE", 2);
            intent.putExtra("NAME", entity.goods.name);
            intent.putExtra("MONEY", orderEntity.total_money);
            startActivity(intent);
        }
    }

    /**
     * Builds the submit confirmation popup. Cancel just dismisses it; continue dismisses it, shows
     * progress, and sends the order.
     */
    private void showPopBtn() {
        View popupLayout = LayoutInflater.from(this).inflate(R.layout.order_ts_layout, null, false);
        mTSPopupWindow = new PopupWindow(popupLayout, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);

        TextView tv_jx = (TextView) popupLayout.findViewById(R.id.tv_jx);//继续
        TextView tv_cancle = (TextView) popupLayout.findViewById(R.id.tv_cancle);//取消
        TextView tv = (TextView) popupLayout.findViewById(R.id.tv);//提示
        tv.setText("确定提交购买提货凭证订单吗？");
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
                CustomProgress.showNoBack(THPZOrderActivity.this,"请稍后",null);
                // The quantity is read at the moment of confirmation, not when the popup opened.
                mPresenter.reqTHQZOrder(id,Integer.parseInt(tv_num.getText().toString()));
            }
        });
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
