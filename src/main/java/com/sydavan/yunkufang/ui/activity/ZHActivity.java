/*
 * Shows a voucher exchange between a source item and a target item, and runs it through a
 * confirm-then-password flow against the presenter. The screen loads both items by project id. The
 * action button opens a confirmation popup, and confirming asks the presenter whether a payment
 * password is set. That leads either to a popup pointing to password setup or to a bottom dialog
 * with a custom keypad. The entered password waits in a field until a token arrives; the token
 * triggers the exchange request, and success opens a result screen, while a shared isClick flag
 * keeps one confirmation flow open at a time.
 */
package com.sydavan.yunkufang.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.sydavan.yunkufang.modle.entity.TokenEntity;
import com.sydavan.yunkufang.modle.entity.ZHEntity;
import com.sydavan.yunkufang.ui.contract.ZHContract;
import com.sydavan.yunkufang.ui.dialog.CommonDialog;
import com.sydavan.yunkufang.ui.dialog.zf.CustomerKeyboard;
import com.sydavan.yunkufang.ui.presenter.ZHPstImpl;
import com.sydavan.yunkufang.view.CustomRoundAngleImageView;

import java.lang.reflect.Method;

/**
 * 凭证置换
 */
public class ZHActivity extends BaseActivity<ZHPstImpl> implements View.OnClickListener,ZHContract.ZHView, CustomerKeyboard.CustomerKeyboardClickListener {

    /**
     * These views are filled by ZHActivity$$ViewBinder during ButterKnife.bind in
     * doBeforeInitView, so they are null before that call returns.
     */
    TextView tv_zhaccount;
    TextView tv_xmnum;
    CustomRoundAngleImageView img_good;
    TextView tv_name;
    TextView tv_price;
    TextView tv_gooddes;
    TextView tv_synum;
    ImageView img_back;
    TextView tv_zhxmnum;
    CustomRoundAngleImageView img_zhgood;
    TextView tv_zhname;
    TextView tv_zhprice;
    TextView tv_zhgooddes;
    TextView tv_zhsynum;
    TextView tv_btn;
    LinearLayout linear_zhpz;
    RelativeLayout linear;

    /**
     * Source and target goods names, filled by getZHList and used in the confirmation text.
     */
    private String tozhstring;
    private String zhstring;
    /**
     * Sent unchanged as the operation type of every exchange request.
     */
    private int type=4;
    /**
     * Set only when the dialog's confirm button is pressed with a non-empty entry, and read later
     * by getTokenInfo.
     */
    private String pwd;//支付密码
    private TextView tv_ts;
    /**
     * Target count and name, passed on to the result screen.
     */
    private int toNum;
    private String toName;
    /**
     * Whole remaining count of the source item; num is set only in getZHList, so the exchange
     * request always sends this full amount.
     */
    private int num;
    private SharePrefHelper mSh = SharePrefHelper.getInstance();
    /**
     * Source and target project ids taken from the first list entries and sent with the exchange;
     * projectId below is only the id used to load the lists.
     */
    private String project_id;
    private String to_project_id;
    private PopupWindow mPopupWindow;
    private EditText et_pwd;
    private CommonDialog.Builder builder;
    private CustomerKeyboard mCustomerKeyboard;
    private ImageView img_del;
    private String projectId;
    private PopupWindow TSPopupWindow;
    /**
     * True when no confirmation flow is open. tv_btn clears it before showing the confirmation
     * popup, and every popup or dialog dismissal and dialog button sets it back, so repeated taps
     * don't stack popups.
     */
    private boolean isClick=true;
    private String name;
    @Override
    protected void doBeforeInitView() {
        setContentView(R.layout.activity_zh);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {

        // Pushes the top container down by the status bar height so its content starts below the
        // status bar.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) linear.getLayoutParams();
        lp.setMargins(0, getStatusBarHeight(this), 0, 0);
        linear.setLayoutParams(lp);

        // Without the PROJECTID extra, projectId stays null and is still passed to reqZHList.
        if(getIntent().hasExtra("PROJECTID")){
            projectId=getIntent().getStringExtra("PROJECTID");
        }

    }

    @Override
    protected void doAfterInitView() {
      // Loading starts here, and getZHList receives the reply.
      mPresenter.reqZHList(projectId);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected ZHPstImpl createPresenter() {
        return new ZHPstImpl();
    }


    @Override
    public void getZHList(int flag, ZHEntity res) {
        // Any flag other than 0 leaves the views and the id, count and name fields unchanged.
        if(flag==0){
            // Only the first entries of form_list and to_list are used. Both lists must be
            // non-empty, since get(0) on an empty list throws IndexOutOfBoundsException.
            ZHEntity.FormListItem formListItem = res.form_list.get(0);
            project_id=formListItem.project_id;
            num=formListItem.count;
            tv_zhaccount.setText(res.user_list.mobile);
            tv_xmnum.setText("项目编号："+formListItem.project_sn);
            Glide.with(this).asBitmap().load(formListItem.goods_avatar_url).into(img_good);
            tv_name.setText(formListItem.goods_name);
            name=formListItem.goods_name;
            tv_price.setText(formListItem.price);
            tv_gooddes.setText(formListItem.voucher_desc);
            tv_synum.setText(formListItem.count_desc);
            // zhstring and name hold the same goods name: zhstring feeds the confirmation text,
            // and name goes to the result screen.
            zhstring = formListItem.goods_name;



            ZHEntity.ToListItem toListItem = res.to_list.get(0);
            to_project_id=toListItem.project_id;
            toNum=toListItem.count;
            tozhstring=toListItem.goods_name;
            tv_zhxmnum.setText("项目编号："+toListItem.project_sn);
            Glide.with(this).asBitmap().load(toListItem.goods_avatar_url).into(img_zhgood);
            tv_zhname.setText(toListItem.goods_name);
            toName=toListItem.goods_name;
            tv_zhprice.setText(toListItem.price);
            tv_zhgooddes.setText(toListItem.voucher_desc);
            // The target count gets a unit suffix appended here, while the source shows the
            // server's count_desc text as is.
            tv_zhsynum.setText(toListItem.count+"份");

        }

    }

    @Override
    public void getTokenInfo(TokenEntity res) {
        // Reached after the dialog's confirm button calls getToken, and a null reply drops the
        // exchange without notice. The request pairs the fresh operate_token with the stored pwd
        // and sends the whole source count num toward to_project_id.
        if (res!=null){
            mPresenter.reqZHOperate(project_id,num,type,"","",res.operate_token,pwd,to_project_id);
        }
    }

    @Override
    public void getZfPwdRes(int flag, FindPwdEntity res) {
        if (flag == 0) {
            // Boolean.parseBoolean yields true only for "true", ignoring case, so a null or any
            // other status text is treated as no password set.
            if (!Boolean.parseBoolean(res.status)) {
                // true 已设置过支付密码 false 没有设置过支付密码
                showPopSetPwd();
            } else {
                // A new dialog is built on every call and replaces builder, so the listeners below
                // act on the latest dialog.
                builder = new CommonDialog.Builder(this);
                builder.setView(R.layout.dialog_customer_keyboard)
                        .fromBottom()
                        .fullWidth()
                        .create()
                        .show();
                et_pwd = (EditText) builder.getView(R.id.et_pwd);
                // Must run after et_pwd is looked up, because it works on that field.
                disableShowSoftInput();

                TextView tv_sure = (TextView) builder.getView(R.id.tv_sure);

                img_del = (ImageView) builder.getView(R.id.img_del);
                // Clears the whole entry at once, while the keypad's delete removes one digit.
                img_del.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        isClick=true;
                        et_pwd.setText("");
                        img_del.setVisibility(View.GONE);
                    }
                });


                tv_ts = (TextView) builder.getView(R.id.tv_ts);
                ImageView delete_dialog = (ImageView) builder.getView(R.id.delete_dialog);

                delete_dialog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        isClick=true;
                        builder.dismiss();
                    }
                });
                tv_sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        isClick=true;
                        // The entry is stored in pwd before the token request because getTokenInfo
                        // reads pwd when the token arrives. With an empty entry the dialog stays
                        // open.
                        pwd = et_pwd.getText().toString();
                        if (StringUtil.isNullOrEmpty(pwd)) {
                            new ToastUtil(ZHActivity.this, "密码不能为空").show();
                            return;
                        }else {
                            mPresenter.getToken();
                            builder.dismiss();
                        }
                    }
                });

                TextView tv_forget_pwd = (TextView) builder.getView(R.id.tv_forget_pwd);
                // Clears the entry and opens ForgetPwdActivity, leaving the dialog open behind it.
                tv_forget_pwd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        isClick=true;
                        et_pwd.setText("");
                        Intent foIntent = new Intent(ZHActivity.this, ForgetPwdActivity.class);
                        startActivity(foIntent);
                    }
                });

                // Keypad presses go to click and delete on this activity, which edit et_pwd
                // directly.
                mCustomerKeyboard = (CustomerKeyboard) builder.getView(R.id.custom_key_board);
                mCustomerKeyboard.setOnCustomerKeyboardClickListener(this);

                // Resets isClick however the dialog closes, including by back press or an outside
                // tap.
                builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        isClick=true;
                    }
                });



            }
        }

    }
    /**
     * 显示设置支付密码的Popup
     */
    private void showPopSetPwd() {
        View popupLayout = LayoutInflater.from(this).inflate(R.layout.popup_nor_pwd, null, false);

        // Inflated with no parent, and it is focusable.
        mPopupWindow = new PopupWindow(popupLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

        TextView tvCancel = popupLayout.findViewById(R.id.tv_cancel);
        TextView tvUpdate = popupLayout.findViewById(R.id.tv_update);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });

        tvUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent zfIntent = new Intent(ZHActivity.this, ZFPWDActivity.class);
                // Opens password setup for a result with request code 256.
                startActivityForResult(zfIntent,256);
                mPopupWindow.dismiss();
            }
        });

        // A non-null background lets the focusable popup close on back press or an outside touch.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        // On every dismissal this restores full window opacity and sets isClick back, undoing the
        // dimming below.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                isClick=true;
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });


        // Dims the activity window to half opacity while the popup is shown.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;

        getWindow().setAttributes(lp);
        mPopupWindow.showAtLocation(popupLayout, Gravity.CENTER, 0, 0);
        mPopupWindow.update();

    }

    /**
     * 禁止弹出软键盘
     */
    public void disableShowSoftInput() {
        // Up to API 10 the field gets TYPE_NULL input. Later versions call
        // setShowSoftInputOnFocus(false) by reflection, so focusing et_pwd keeps the system
        // keyboard hidden and the custom keypad supplies the digits.
        if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.GINGERBREAD_MR1) {
            et_pwd.setInputType(InputType.TYPE_NULL);
        } else {
            Class<EditText> cls = EditText.class;
            Method setShowSoftInputOnFocus;
            try {
                setShowSoftInputOnFocus = cls.getMethod("setShowSoftInputOnFocus",
                        boolean.class);
                setShowSoftInputOnFocus.setAccessible(true);
                // Any exception from the method lookup or the call is ignored, which leaves the
                // default keyboard behavior in place.
                setShowSoftInputOnFocus.invoke(et_pwd, false);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void getZHOperate(int flag, FindPwdEntity res) {
        // Only flag 0 opens the result screen, carrying the source and target counts and names,
        // and closes this one.
        if (flag==0){
            Intent intent=new Intent(ZHActivity.this,ZHSucActivity.class);
            intent.putExtra("FROMNUM",num);
            intent.putExtra("NAME",name);
            intent.putExtra("TONUM",toNum);
            intent.putExtra("TONAME",toName);
            startActivity(intent);
            finish();
        }

    }

    @Override
    public void onClick(View v) {
        // Clicks on img_back, linear_zhpz and tv_btn arrive here through the binder's debounced
        // listeners.
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.linear_zhpz:
                // Builds the target's detail-page address with the user token and to_project_id as
                // query values and opens it in X5WebViewActivity.
                String url="https://m.voucher-shop.example/voucherDetail?token=" + mSh.getUserToken()+"&project_id="+to_project_id;
                // the user token is left out of the log
                Log.i("CoolAskWebView", "voucherDetail?project_id="+to_project_id);
                X5WebViewActivity.startMyPj(ZHActivity.this, false, url);
                break;
            case R.id.tv_btn:
                // While isClick is false a confirmation flow is already open, so the tap is
                // ignored.
                if (isClick){
                    isClick=false;
                    showOrderPopBtn(zhstring,tozhstring);
                }
                break;
        }
    }

    @Override
    public void click(String number) {
        String password = et_pwd.getText().toString().trim();
        // The delete icon follows the length once this digit is added, so it shows as soon as
        // the sixth digit is entered and stays shown while the entry is full.
        if (password.length() >= 5) {
            img_del.setVisibility(View.VISIBLE);
        } else {
            img_del.setVisibility(View.GONE);
        }

        // Caps the entry at six digits, so extra presses change nothing.
        if (password.length() >= 6) {
            return;
        }

        password += number;
        et_pwd.setText(password);
    }

    @Override
    public void delete() {
        String password = et_pwd.getText().toString().trim();

        // An empty field has nothing to remove. Otherwise the last digit goes, so "123" becomes
        // "12".
        if (TextUtils.isEmpty(password)) {
            return;
        }

        password = password.substring(0, password.length() - 1);
        et_pwd.setText(password);
    }

    /**
     * Shows a confirmation popup naming both goods. Confirming starts the password-status check,
     * and cancelling just closes it.
     */
    private void showOrderPopBtn(String zhstring, String tozhstring) {
        View popupLayout = LayoutInflater.from(this).inflate(R.layout.zhts_layout, null, false);
        TSPopupWindow = new PopupWindow(popupLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

        TextView tv_jx= popupLayout.findViewById(R.id.tv_jx);
        tv_jx.setText("确定");
        TextView tv_cancle=popupLayout.findViewById(R.id.tv_cancle);

        TextView text2=popupLayout.findViewById(R.id.text2);
        text2.setText("您的"+zhstring+"凭证将置换成"+tozhstring+"凭证，是否确定置换？");

        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TSPopupWindow.dismiss();
            }
        });
        tv_jx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing fires the listener below, which sets isClick back to true and
                // restores the window.
                TSPopupWindow.dismiss();
                    mPresenter.reqZfPwd();
            }
        });

        // With focus and outside touch turned off, only the two buttons close this popup.
        TSPopupWindow.setFocusable(false);
        TSPopupWindow.setOutsideTouchable(false);
        TSPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                isClick=true;
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });


        // Dims the window the same way as the password-setup popup, and the dismiss listener above
        // undoes it.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;

        getWindow().setAttributes(lp);
        TSPopupWindow.showAtLocation(popupLayout, Gravity.CENTER, 0, 0);
        TSPopupWindow.update();
}
}
