/*
 * Shows a project's details and submits a request for it through SQTKPstImpl; submitting needs a
 * bound account and a password of up to six digits typed on an in-dialog CustomerKeyboard. The ID
 * extra read at start drives reqSQDetail, and its callback getSQDetail fills the views and stores
 * num and old_ali for later requests. Submitting calls getToken, then getTokenInfo passes the
 * token with pwd to reqTK, and getTKRes opens TKSUCActivity on success. Binding or changing the
 * account goes from a popup to bindPwdDialog and reqBindZFB, and getBindRes then reloads the
 * details. et_pwd, img_del and builder are replaced each time a keyboard dialog opens, so click
 * and delete always act on the latest dialog.
 */
package com.sydavan.yunkufang.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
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
import com.sydavan.yunkufang.framwork.utils.StringUtil;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.modle.entity.FindPwdEntity;
import com.sydavan.yunkufang.modle.entity.SQDetailEntity;
import com.sydavan.yunkufang.modle.entity.TokenEntity;
import com.sydavan.yunkufang.ui.contract.SQTKContract;
import com.sydavan.yunkufang.ui.dialog.CommonDialog;
import com.sydavan.yunkufang.ui.dialog.CustomProgress;
import com.sydavan.yunkufang.ui.dialog.zf.CustomerKeyboard;
import com.sydavan.yunkufang.ui.presenter.SQTKPstImpl;
import com.sydavan.yunkufang.view.CustomRoundAngleImageView;

import java.lang.reflect.Method;

/**
 * Implements the presenter's view callbacks, the shared click handler for the bound views and the
 * keypad callbacks click and delete; every presenter callback acts only when flag is 0.
 */
public class SPTKActivity extends BaseActivity<SQTKPstImpl> implements SQTKContract.SQTKView, View.OnClickListener,
        CustomerKeyboard.CustomerKeyboardClickListener {
    RelativeLayout linear;
    ImageView iv_Back;
    TextView tv_bm;
    CustomRoundAngleImageView img_goodhead;
    TextView tv_goodms;
    TextView tv_price;
    TextView tv_num;
    TextView tv_state;
    TextView tv_pzknum;
    TextView tv_tkmoney;
    TextView tv_zfbaccount;
    TextView tv_PublishProject;
    TextView tv_des;
    TextView tv_moneysm;
    TextView tv_pznum;
    /**
     * project_id comes from the ID extra and is reused by every request; operate_token is set in
     * getTokenInfo just before reqTK.
     */
    private String project_id, operate_token;
    /**
     * Count as text, copied from repay_info.num in getSQDetail and sent unchanged to reqTK; it
     * stays null until the details arrive.
     */
    private String num;
    /**
     * Last bound account from the details, shown as read-only text in changeBindPop.
     */
    private String old_ali;
    private PopupWindow mChangeWindow;
    private PopupWindow mSurePopupWindow;
    private PopupWindow mTKSMWindow;
    /**
     * Password read when a keyboard dialog's confirm is pressed; in the submit flow it is kept
     * until the token callback passes it to reqTK.
     */
    String pwd;
    EditText et_pwd;
    private CustomerKeyboard mCustomerKeyboard;
    private CommonDialog.Builder builder;
    TextView tv_ts;
    boolean isShowDialog;
    ImageView img_del;
    /**
     * Sent to reqTK as the string "5"; nothing here changes it.
     */
    private int type = 5;

    @Override
    protected void doBeforeInitView() {
        setContentView(R.layout.activity_sqtk);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        // The cast needs linear's layout params to be RelativeLayout.LayoutParams, or it throws
        // ClassCastException; the top margin equals the status bar height.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) linear.getLayoutParams();
        lp.setMargins(0, getStatusBarHeight(this), 0, 0);
        linear.setLayoutParams(lp);
        // Without the extra, project_id stays null and is still passed to reqSQDetail.
        if (getIntent().hasExtra("ID")) {
            project_id = getIntent().getStringExtra("ID");
        }
    }

    @Override
    protected void doAfterInitView() {
        mPresenter.reqSQDetail(project_id);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected SQTKPstImpl createPresenter() {
        return new SQTKPstImpl();
    }

    @Override
    public void getSQDetail(int flag, SQDetailEntity r) {
        // Each block below is skipped when its section is null, and the views then keep their
        // earlier text.
        if (flag == 0) {
            SQDetailEntity.ProjectInfo projectInfo = r.project_info;
            SQDetailEntity.RepayInfo repayInfo = r.repay_info;
            if (projectInfo != null) {
                tv_bm.setText("项目编号：" + projectInfo.project_sn);
                Glide.with(this).load(projectInfo.goods_avatar_url).into(img_goodhead);
                tv_goodms.setText(projectInfo.goods_name);
                tv_price.setText("￥" + projectInfo.price);
                tv_state.setText(projectInfo.status);
            }
            if (repayInfo != null) {
                tv_num.setText(repayInfo.num + "份");
                // The same count feeds three views and num, so the value submitted matches the
                // maximum shown.
                tv_pzknum.setText(repayInfo.num + "");
                tv_pznum.setText("凭证份数（最多可退" + repayInfo.num + "份）");
                num = repayInfo.num + "";
                tv_tkmoney.setText("￥" + repayInfo.sum_price);
                old_ali = repayInfo.ali_account;
                // An empty account shows the placeholder label, and onClick compares against that
                // label to choose bindPop over changeBindPop.
                tv_zfbaccount.setText(StringUtil.isNullOrEmpty(repayInfo.ali_account) ? "绑定支付宝账号" : repayInfo.ali_account);
                // The selected state also gates submitting: onClick refuses tv_PublishProject
                // while it is unselected.
                tv_PublishProject.setSelected(StringUtil.isNullOrEmpty(repayInfo.ali_account) ? false : true);
            }
            // tips.content is rendered as HTML markup, not as plain text.
            tv_des.setText(Html.fromHtml(r.tips.content));
        }
    }

    @Override
    public void getBindRes(int flag, FindPwdEntity r) {
        // The progress opened by bindPwdDialog is closed on every result; on failure both popups
        // stay open so the user can try again.
        CustomProgress.closePD(this);
        if (flag == 0) {
            if (mSurePopupWindow != null)
                mSurePopupWindow.dismiss();
            if (mChangeWindow != null)
                mChangeWindow.dismiss();
            // Reloading refreshes old_ali, the account label and the submit gate.
            mPresenter.reqSQDetail(project_id);
        }
    }

    @Override
    public void getTokenInfo(int flag, TokenEntity r) {
        if (flag == 0) {
            // The fresh token and the pwd read in the keyboard dialog go straight into reqTK, so
            // the password must be read before getToken is called.
            operate_token = r.operate_token;
            mPresenter.reqTK(project_id, num, type + "", operate_token, pwd);
        }
    }

    @Override
    public void getTKRes(int flag, FindPwdEntity r) {
        if (flag == 0) {
            // On success the result screen replaces this one; any other flag leaves the user on
            // the form.
            Intent intent = new Intent(this, TKSUCActivity.class);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Builds a full-screen popup for a new account and name; save checks that both are non-empty
     * before asking for the password.
     */
    public void bindPop() {
        View popupLayout = LayoutInflater.from(this).inflate(R.layout.pop_bingpay, null, false);
        ImageView img_close = popupLayout.findViewById(R.id.img_close);
        EditText et_payaccount = popupLayout.findViewById(R.id.et_payaccount);
        EditText et_payname = popupLayout.findViewById(R.id.et_payname);
        TextView tv_save = popupLayout.findViewById(R.id.tv_save);
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mSurePopupWindow is assigned below before the popup is shown, so it is already
                // set when this runs.
                mSurePopupWindow.dismiss();
            }
        });
//绑定支付宝的点击事件
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String account = et_payaccount.getText().toString();
                String name = et_payname.getText().toString();
                if (StringUtil.isNullOrEmpty(account)) {
                    new ToastUtil(SPTKActivity.this, "账号不能为空").show();
                    return;
                }
                if (StringUtil.isNullOrEmpty(name)) {
                    new ToastUtil(SPTKActivity.this, "姓名不能为空").show();
                    return;
                }
                // The popup stays open behind the password dialog; only a successful result in
                // getBindRes closes it.
                bindPwdDialog(account, name);
            }
        });
        // focusable true lets the popup's EditTexts take keyboard input; with outside touches off,
        // a tap outside the content does not close it.
        mSurePopupWindow = new PopupWindow(popupLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mSurePopupWindow.setFocusable(true);
        mSurePopupWindow.setOutsideTouchable(false);
        // Restores full opacity on every dismissal, undoing the dimming applied just before
        // showing.
        mSurePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
        // Dims the activity window to half opacity while the popup is up.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        mSurePopupWindow.showAtLocation(popupLayout, Gravity.CENTER, 0, 0);
        mSurePopupWindow.update();
    }

    /**
     * Same flow as bindPop, but it also shows old_ali and keeps the popup in mChangeWindow.
     */
    public void changeBindPop(String old_ali) {
        View popupLayout = LayoutInflater.from(this).inflate(R.layout.pop_changeaccount, null, false);
        ImageView img_close = popupLayout.findViewById(R.id.img_close);
        TextView et_albind = popupLayout.findViewById(R.id.et_albind);
        et_albind.setText(old_ali);
        EditText et_payaccount = popupLayout.findViewById(R.id.et_payaccount);
        EditText et_payname = popupLayout.findViewById(R.id.et_payname);
        TextView tv_save = popupLayout.findViewById(R.id.tv_save);
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mChangeWindow.dismiss();
            }
        });
//修改支付宝的点击事件
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String account = et_payaccount.getText().toString();
                String name = et_payname.getText().toString();
                if (StringUtil.isNullOrEmpty(account)) {
                    new ToastUtil(SPTKActivity.this, "账号不能为空").show();
                    return;
                }
                if (StringUtil.isNullOrEmpty(name)) {
                    new ToastUtil(SPTKActivity.this, "姓名不能为空").show();
                    return;
                }
                bindPwdDialog(account, name);
            }
        });
        mChangeWindow = new PopupWindow(popupLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mChangeWindow.setFocusable(true);
        mChangeWindow.setOutsideTouchable(false);
        mChangeWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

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
        mChangeWindow.showAtLocation(popupLayout, Gravity.CENTER, 0, 0);
        mChangeWindow.update();
    }

    /**
     * Information popup closed by tv_know, using the same dim-and-restore steps as the other
     * popups.
     */
    public void tkSMPop() {
        View popupLayout = LayoutInflater.from(this).inflate(R.layout.pop_tksm, null, false);
        TextView tv_know = popupLayout.findViewById(R.id.tv_know);
        tv_know.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTKSMWindow.dismiss();
            }
        });
        mTKSMWindow = new PopupWindow(popupLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mTKSMWindow.setFocusable(true);
        mTKSMWindow.setOutsideTouchable(false);
        mTKSMWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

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
        mTKSMWindow.showAtLocation(popupLayout, Gravity.CENTER, 0, 0);
        mTKSMWindow.update();
    }

    @Override
    public void onClick(View v) {
        // Ids with no case here are ignored.
        switch (v.getId()) {
            case R.id.iv_Back:
                finish();
                break;
            case R.id.tv_PublishProject:
                // Unselected means getSQDetail found no bound account.
                if (!tv_PublishProject.isSelected()) {
                    new ToastUtil(this, "请填写支付宝账号").show();
                    return;
                }
                // Builds the keyboard password dialog; bindPwdDialog repeats the same setup, and
                // only the confirm action differs.
                builder = new CommonDialog.Builder(this);
                builder.setView(R.layout.dialog_customer_keyboard).fromBottom().fullWidth().create().show();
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
                        isShowDialog = false;
                        builder.dismiss();
                    }
                });
                tv_sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        isShowDialog = false;
                        pwd = et_pwd.getText().toString();
                        if (StringUtil.isNullOrEmpty(pwd)) {
                            new ToastUtil(SPTKActivity.this, "密码不能为空").show();
                            return;
                        }
                        // Starts the token request; getTokenInfo then sends the submit request
                        // using this pwd.
                        mPresenter.getToken();
                    }
                });
                TextView tv_forget_pwd = (TextView) builder.getView(R.id.tv_forget_pwd);
                tv_forget_pwd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clears the typed digits before opening ForgetPwdActivity; the dialog
                        // itself stays open.
                        et_pwd.setText("");
                        isShowDialog = false;
                        Intent foIntent = new Intent(SPTKActivity.this, ForgetPwdActivity.class);
                        startActivity(foIntent);
                    }
                });
                mCustomerKeyboard = (CustomerKeyboard) builder.getView(R.id.custom_key_board);
                // Routes keypad presses to click and delete on this activity.
                mCustomerKeyboard.setOnCustomerKeyboardClickListener(this);
                builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        isShowDialog = false;
                    }
                });
                builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        isShowDialog = false;
                    }
                });

                break;
            case R.id.tv_moneysm:
                tkSMPop();
                break;
            case R.id.tv_zfbaccount:
                // The popup is chosen by comparing the label with the placeholder set in
                // getSQDetail, so the two strings must stay identical.
                if (tv_zfbaccount.getText().toString().equals("绑定支付宝账号")) {
                    //绑定支付宝窗口
                    bindPop();
                } else {
                    //修改支付宝账号窗口
                    changeBindPop(old_ali);
                }
                break;
        }
    }

    /**
     * Keeps the system keyboard from opening on et_pwd, so digits come only from CustomerKeyboard:
     * on SDK 10 and lower it sets TYPE_NULL, and later versions call
     * setShowSoftInputOnFocus(false) by reflection, with any exception ignored.
     */
    public void disableShowSoftInput() {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
            et_pwd.setInputType(InputType.TYPE_NULL);
        } else {
            Class<?> cls = EditText.class;
            Method method;
            try {
                method = cls.getMethod("setShowSoftInputOnFocus",
                        new Class[]{boolean.class});
                method.setAccessible(true);
                method.invoke(et_pwd, false);
            } catch (Exception e) {
            }
        }

    }

    /**
     * Appends one keypad digit while the field has fewer than six characters; img_del shows once
     * the press fills the sixth digit, so with "12345" pressing 6 gives "123456" with it shown.
     */
    @Override
    public void click(String number) {
        // trim drops spaces at either end before the length checks.
        String pwd = et_pwd.getText().toString().trim();
        if (pwd.length() >= 5) {
            img_del.setVisibility(View.VISIBLE);
        } else {
            img_del.setVisibility(View.GONE);
        }
        if (pwd.length() >= 6) return;
        pwd = pwd + number;
        et_pwd.setText(pwd);
    }

    @Override
    public void delete() {
        String pwd = et_pwd.getText().toString().trim();
        if (TextUtils.isEmpty(pwd)) {
            return;
        }
        // Removes the last character, so "123" becomes "12"; the early return on empty input keeps
        // substring from getting an end index of -1.
        pwd = pwd.substring(0, pwd.length() - 1);
        et_pwd.setText(pwd);
    }

    /**
     * Password dialog for binding: confirm closes it, shows CustomProgress.showNoBack and sends
     * account, name and pwd to reqBindZFB, and getBindRes later closes the progress.
     */
    public void bindPwdDialog(final String account, final String name) {
        builder = new CommonDialog.Builder(this);
        builder.setView(R.layout.dialog_customer_keyboard).fromBottom().fullWidth().create().show();
        et_pwd = (EditText) builder.getView(R.id.et_pwd);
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
                isShowDialog = false;
                builder.dismiss();
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isShowDialog = false;
                pwd = et_pwd.getText().toString();
                if (StringUtil.isNullOrEmpty(pwd)) {
                    new ToastUtil(SPTKActivity.this, "密码不能为空").show();
                    return;
                }
                // The dialog closes before the request is sent, so after a failed bind the user
                // presses save again to retry.
                builder.dismiss();
                CustomProgress.showNoBack(SPTKActivity.this, "请稍后", null);
                mPresenter.reqBindZFB(account, name, pwd);
            }
        });
        TextView tv_forget_pwd = (TextView) builder.getView(R.id.tv_forget_pwd);
        tv_forget_pwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_pwd.setText("");
                isShowDialog = false;
                Intent foIntent = new Intent(SPTKActivity.this, ForgetPwdActivity.class);
                startActivity(foIntent);
            }
        });
        mCustomerKeyboard = (CustomerKeyboard) builder.getView(R.id.custom_key_board);
        mCustomerKeyboard.setOnCustomerKeyboardClickListener(this);
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                isShowDialog = false;
            }
        });
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                isShowDialog = false;
            }
        });
    }
}
