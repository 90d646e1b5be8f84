/*
 * Shows the detail of one PZDHEntity, lets the user choose a quantity no larger than its can_use,
 * and submits that quantity after a password is entered. The flow is: initView asks the presenter
 * for the detail, and getPZDHDetail hands it to showDetail. Submit calls reqZfPwd. getZfPwdRes
 * then opens either a set-password popup or a keypad dialog. Confirming the dialog calls getToken,
 * getTokenInfo sends reqZY, and getZYRes handles the outcome. The isClick flag lets only one
 * submit chain start at a time. The quantity is also kept in SharePrefHelper under ThNum, so it is
 * restored on the next open and cleared after a successful reqZY.
 */
package com.sydavan.yunkufang.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.mvp.BaseActivity;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.framwork.utils.StringUtil;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.modle.entity.FindPwdEntity;
import com.sydavan.yunkufang.modle.entity.PZDHEntity;
import com.sydavan.yunkufang.modle.entity.TokenEntity;
import com.sydavan.yunkufang.ui.contract.DHPZContract;
import com.sydavan.yunkufang.ui.dialog.CommonDialog;
import com.sydavan.yunkufang.ui.dialog.zf.CustomerKeyboard;
import com.sydavan.yunkufang.ui.presenter.DHPZPstImpl;
import com.sydavan.yunkufang.ui.weiget.SoftHideKeyBoardUtil;
import com.sydavan.yunkufang.view.CustomRoundAngleImageView;
import com.sydavan.yunkufang.view.weight.LastInputEditText;

import java.lang.reflect.Method;

/**
 * The presenter callbacks and the keypad callbacks (click, delete) are all handled on this one
 * instance, so they share the fields below.
 */
public class DHPZActivity extends BaseActivity<DHPZPstImpl>implements DHPZContract.DHPZView, View.OnClickListener, CustomerKeyboard.CustomerKeyboardClickListener{

    ImageView img_back;
    TextView tv_goodnum;
    CustomRoundAngleImageView img_good;
    TextView tv_name;
    TextView tv_price;
    TextView tv_gooddes;
    TextView tv_sjname;
    TextView tv_sjphone;
    TextView tv_direct;
    TextView tv_xxdirect;
    ImageView img_jian;
    LastInputEditText tv_num;
    ImageView img_jia;
    TextView tv_pzbh;
    TextView tv_submit;
    private PopupWindow mPopupWindow;
    private CommonDialog.Builder builder;
    private TextView tv_ts;
    RelativeLayout rela;
    /**
     * Stays null until getPZDHDetail receives flag 0; the plus button, the text watcher and
     * getTokenInfo all read can_use or project_id from it.
     */
    PZDHEntity entity;
    /**
     * id holds the ADDRID extra and is sent with reqZY; pwd is written by the dialog's confirm
     * button and read later in getTokenInfo.
     */
    private String id,pwd;
    private String operate_id;
    private ImageView img_del;
    private CustomerKeyboard mCustomerKeyboard;
    private EditText et_pwd;
    /**
     * Set to false when submit starts the password request; set back to true when the dialog or
     * popup is dismissed, on forgot-password, or when getZYRes reports flag 1.
     */
    private boolean isClick = true;
    /**
     * Stores the chosen quantity (ThNum) so the plus and minus buttons persist it across screens.
     */
    SharePrefHelper mSh = SharePrefHelper.getInstance();
    TextView tv_syb;
    /**
     * Not used on this screen; it is only passed on to PZZYSucActivity as STATE.
     */
    private int state;

    @Override
    protected void doBeforeInitView() {
        setContentView(R.layout.activity_dhpz);
        // Binding must come after setContentView, because the generated binder looks up each view
        // by id in the layout that was just inflated.
        ButterKnife.bind(this);
        SoftHideKeyBoardUtil.assistActivity( this );
    }

    @Override
    protected void initView() {
        // Pushes the top bar down by the status bar height, so the layout starts below the status
        // bar.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) rela.getLayoutParams();
        lp.setMargins(0,getStatusBarHeight(this),0,0);//4个参数按顺序分别是左上右下
        rela.setLayoutParams(lp);
        // Each extra is optional: a missing ID or ADDRID leaves the field null, and a missing
        // STATE leaves state at 0.
        if (getIntent().hasExtra("ID")) {
            operate_id= getIntent().getStringExtra("ID");
        }
        if (getIntent().hasExtra("ADDRID")) {
            id= getIntent().getStringExtra("ADDRID");
        }
        if (getIntent().hasExtra("STATE")) {
            state = getIntent().getIntExtra("STATE",0);
        }
        // The reply comes back asynchronously in getPZDHDetail; until then entity is null.
        mPresenter.reqPZDHDetail(operate_id,id);
        // Restores the stored quantity. A stored value of 3, for example, shows "3" and selects
        // submit; the selected state is what onClick checks as "enabled".
        tv_num.setText(mSh.getThNum()+"");
        if (mSh.getThNum()>0){
            tv_submit.setSelected(true);
        }
    }

    @Override
    protected void doAfterInitView() {

    }
    /**
     * Fills the views from the entity, then adds a watcher that keeps the typed quantity within
     * can_use and in step with the submit button.
     */
    public void showDetail(final PZDHEntity entity){
        tv_goodnum.setText("项目编号："+entity.project_sn);
        Glide.with(this)
                .asBitmap()
                .load(entity.goods_avatar_url)
                .into(img_good);
        tv_name.setText(entity.goods_name);
        tv_price.setText(entity.price);
        tv_gooddes.setText(entity.voucher_desc);
        tv_sjname.setText(entity.consignee);
        tv_sjphone.setText(entity.deliver_mobile);
        tv_direct.setText(entity.address_area);
        tv_xxdirect.setText(entity.address);
        // Only the first voucher serial is shown, and only when the list is non-null and
        // non-empty.
        if (entity.voucher_sn!=null&&entity.voucher_sn.size()>0){
            tv_pzbh.setText(entity.voucher_sn.get(0));
        }
        tv_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text changes nothing, so submit keeps its previous selected state. Typed
                // values are not written to ThNum.
                if (!StringUtil.isNullOrEmpty(s.toString())){
                    int inputNum;
                    try {
                        inputNum = Integer.parseInt(s.toString());
                    } catch (NumberFormatException e) {
                        inputNum = Integer.MAX_VALUE;
                    }
                    // Clamps the input. With can_use 5 and an input of 8, the text is reset to
                    // "5". That re-enters this method with 5, which sets the submit state, and
                    // this call then returns.
                    if (inputNum>entity.can_use){
                        tv_num.setText(entity.can_use+"");
                        return;
                    }
                    if (inputNum>0){
                        tv_submit.setSelected(true);
                    }else {
                        tv_submit.setSelected(false);
                    }
                }
            }
        });
        tv_num.setText(tv_num.getText().toString());
    }
    @Override
    protected void initListener() {

    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (builder!=null){
            builder.dismiss();
        }
    }
    @Override
    protected DHPZPstImpl createPresenter() {
        return new DHPZPstImpl();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.img_back:
                finish();
                break;
            case R.id.img_jia:
                // An empty field counts as 0.
                int num=0;
                if (!StringUtil.isNullOrEmpty(tv_num.getText().toString())){
                    num = Integer.parseInt(tv_num.getText().toString());
                }
                img_jian.setImageResource(R.drawable.fu_select);
                // Stock of 0 or less only shows a toast. Otherwise, with can_use 2, one tap from 1
                // goes to 2 and is saved, and the next tap stops at the limit with a toast.
                if (entity==null){
                    break;
                }
                if (entity.can_use>0){
                    if (num==entity.can_use){
                        new ToastUtil(this,"不能超过最大数量").show();
                        return;
                    }else {
                        num += 1;
                    }
                    tv_num.setText(num+"");
                    mSh.setThNum(num);
                    if (num>0){
                        tv_submit.setSelected(true);

                    }
                }else {
                    new ToastUtil(this,"库存不足").show();
                }
                break;
            case R.id.img_jian:
                // The icon swaps to jian_icon when the value is 1, just before it drops to 0.
                // Reaching 0 deselects submit. Below 1 the method shows a toast and returns.
                if (StringUtil.isNullOrEmpty(tv_num.getText().toString())){
                    new ToastUtil(this,"最少选择1").show();
                    return;
                }
                int number2 = Integer.parseInt(tv_num.getText().toString());
                if (number2==1){
                    img_jian.setImageResource(R.drawable.jian_icon);
                }
                if (number2<1){
                    new ToastUtil(this,"最少为0").show();
                    return;
                }else {
                    number2 = number2-1;
                }
                if (number2==0){
                    tv_submit.setSelected(false);
                }
                tv_num.setText(number2+"");
                mSh.setThNum(number2);
                break;
            case R.id.tv_submit:
                // Submit needs the button selected and a non-empty quantity. isClick then blocks a
                // second reqZfPwd until one of the resets described at the field.
                if (!tv_submit.isSelected()){
                    new ToastUtil(this,"请选择提货数量").show();
                    return;
                }
                if (StringUtil.isNullOrEmpty(tv_num.getText().toString().trim())){
                    new ToastUtil(this,"数量不能为空").show();
                    return;
                }
                if (isClick) {
                    isClick = false;
                    mPresenter.reqZfPwd();
                }
                break;
            case R.id.tv_syb:
                finish();
                break;
        }
    }

    @Override
    public void getPZDHDetail(int flag, PZDHEntity entity) {
        if (flag == 0) {
            this.entity = entity;
            showDetail(entity);
        }
    }

    @Override
    public void getTokenInfo(TokenEntity tokenEntity) {
        if (tokenEntity!=null&&entity!=null){
            mPresenter.reqZY(entity.project_id,tv_num.getText().toString(),2,"",id,tokenEntity.operate_token,pwd);
        }
    }

    @Override
    public void getZYRes(int flag, FindPwdEntity entity) {
        switch (flag) {
            case 0:
                mSh.clear("ThNum");
                Intent intent = new Intent(this, PZZYSucActivity.class);
                intent.putExtra("FLAG",2);
                intent.putExtra("STATE",state);
                startActivity(intent);
                finish();
                break;
            case 1:
                isClick = true;
                break;
        }
    }

    @Override
    public void getZfPwdRes(int flag, FindPwdEntity res) {
        if (flag == 0) {
            // Boolean.parseBoolean is true only for the text "true" (any case), so any other
            // status, including null, opens the set-password popup.
            if (!Boolean.parseBoolean(res.status)) {
                showPopSetPwd();
            } else {
                // The builder is kept in a field so that onBackPressed and the listeners below can
                // dismiss it.
                builder = new CommonDialog.Builder(this);
                builder.setView(R.layout.dialog_customer_keyboard)
                        .fromBottom()
                        .fullWidth()
                        .create()
                        .show();
                et_pwd = (EditText) builder.getView(R.id.et_pwd);
                // Must run after et_pwd is assigned, because it configures that field.
                disableShowSoftInput();
                TextView tv_sure = (TextView) builder.getView(R.id.tv_sure);
                img_del = (ImageView) builder.getView(R.id.img_del);
                img_del.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        et_pwd.setText("");
                        img_del.setVisibility(View.GONE);
                    }
                });
                tv_ts = (TextView) builder.getView(R.id.tv_ts);
                ImageView delete_dialog = (ImageView) builder.getView(R.id.delete_dialog);
                delete_dialog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        isClick = true;
                        builder.dismiss();
                    }
                });
                tv_sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // pwd is stored before getToken because getTokenInfo reads it later.
                        // builder.dismiss also fires the dismiss listener, which sets isClick to
                        // true.
                        DHPZActivity.this.pwd = et_pwd.getText().toString();
                        if (StringUtil.isNullOrEmpty(pwd)){
                            new ToastUtil(DHPZActivity.this,"密码不能为空").show();
                            return;
                        }
                        mPresenter.getToken();
                        builder.dismiss();
                    }
                });
                TextView tv_forget_pwd = (TextView) builder.getView(R.id.tv_forget_pwd);
                tv_forget_pwd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        isClick = true;
                        et_pwd.setText("");
                        Intent foIntent = new Intent(DHPZActivity.this,ForgetPwdActivity.class);
                        startActivity(foIntent);
                    }
                });
                // Taps on the on-screen keypad are routed to this activity's click and delete
                // methods.
                mCustomerKeyboard = (CustomerKeyboard) builder.getView(R.id.custom_key_board);
                mCustomerKeyboard.setOnCustomerKeyboardClickListener(this);
                builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        isClick = true;
                    }
                });
            }
        }
    }

    private void showPopSetPwd() {
        View popupLayout = LayoutInflater.from(this).inflate(R.layout.popup_nor_pwd, null, false);
        // A full-screen, focusable popup. The empty background drawable lets an outside touch or
        // back press dismiss it.
        mPopupWindow = new PopupWindow(popupLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        TextView tvCancel = (TextView) popupLayout.findViewById(R.id.tv_cancel);
        TextView tvUpdate = (TextView) popupLayout.findViewById(R.id.tv_update);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        tvUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent zfIntent = new Intent(DHPZActivity.this, ZFPWDActivity.class);
                // Request code 0x0100, which is 256.
                startActivityForResult(zfIntent, 0x0100);
                mPopupWindow.dismiss();
            }
        });
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Dismissing the popup restores full window opacity, undoing the 0.5 dimming applied
        // below, and re-enables submit.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                isClick = true;
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        mPopupWindow.showAtLocation(popupLayout, Gravity.CENTER, 0, 0);
        mPopupWindow.update();
    }
    public void disableShowSoftInput() {
        // On API 10 and below, input is suppressed with TYPE_NULL. Later APIs call
        // setShowSoftInputOnFocus(false) through reflection so that focusing the field does not
        // raise the system keyboard. Any exception is ignored, which leaves the default keyboard
        // behavior.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
            et_pwd.setInputType(InputType.TYPE_NULL);
        } else {
            Class<EditText> cls = EditText.class;
            Method method;
            try {
                method = cls.getMethod("setShowSoftInputOnFocus", boolean.class);
                method.setAccessible(true);
                method.invoke(et_pwd, false);
            } catch (Exception e) {

            }
        }
    }
    @Override
    public void click(String number) {
        String password = et_pwd.getText().toString().trim();
        if (password.length()>=6) {
            return;
        }
        password = password + number;
        et_pwd.setText(password);
        if (password.length()==6){
            img_del.setVisibility(View.VISIBLE);
        }else {
            img_del.setVisibility(View.GONE);
        }
    }

    @Override
    public void delete() {
        String password = et_pwd.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            return;
        }
        password=password.substring(0, password.length()-1);
        et_pwd.setText(password);
    }
}
