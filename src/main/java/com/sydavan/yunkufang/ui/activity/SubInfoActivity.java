/*
 * Collects a transfer's order number and payer account for one order, shows the receiving account
 * details, and drives a chain of presenter calls until the order reaches status 4. initView reads
 * the order extras and asks the presenter for the receiving account, which arrives in getZfbInfo.
 * A valid submit shows a progress dialog and calls reqSubOrder. getSubOrder then calls reqPayGJ
 * with 3, getPayGJ calls reqOrderGJ with 2, and getOrderGJ either repeats reqPayGJ with 4 or, at
 * status 4, opens ComPayActivity with the same extras and finishes. Failure tags on the submit and
 * pay steps only close the dialog.
 */
package com.sydavan.yunkufang.ui.activity;

import android.content.Intent;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.mvp.BaseActivity;
import com.sydavan.yunkufang.framwork.utils.StringUtil;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.modle.entity.FindPwdEntity;
import com.sydavan.yunkufang.modle.entity.OrderGJEntity;
import com.sydavan.yunkufang.modle.entity.ZFBEntity;
import com.sydavan.yunkufang.ui.contract.ZZPAYContract;
import com.sydavan.yunkufang.ui.dialog.CustomProgress;
import com.sydavan.yunkufang.ui.presenter.ZZPAYPstImpl;

public class SubInfoActivity extends BaseActivity<ZZPAYPstImpl> implements ZZPAYContract.ZZPAYView, View.OnClickListener {
    ImageView img_back;
    RelativeLayout rela_zzsubmit;
    ImageView img21;
    ImageView img22;
    ImageView img23;
    TextView tv21;
    TextView tv22;
    TextView tv23;
    TextView tv_surezh;
    TextView tv_surename;
    TextView tv_rgzh;
    EditText et_ordernum;
    EditText et_opezfbaccount;
    TextView tv_submit2;
    TextView tv_copysm;
    RelativeLayout linear;
    /**
     * Copied from the launching Intent in initView; each stays null when its extra is absent, and
     * all four are forwarded unchanged to ComPayActivity.
     */
    private String order_id;
    private String project_id;
    private String name;
    private String totalmoney;

    @Override
    public void onClick(View vv) {
        switch (vv.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_submit2:
                String ddst = et_ordernum.getText().toString();
                String zzzh = et_opezfbaccount.getText().toString();
                // Checks run in order, so with both fields empty only the order-number toast
                // appears and no request is sent.
                if (StringUtil.isNullOrEmpty(ddst)) {
                    new ToastUtil(SubInfoActivity.this, "支付宝订单号不能为空").show();
                } else if (StringUtil.isNullOrEmpty(zzzh)) {
                    new ToastUtil(SubInfoActivity.this, "转账账号不能为空").show();
                } else {
                    // The dialog stays up across the whole request chain and is closed only in
                    // getSubOrder or getPayGJ on tag 1, or in getOrderGJ.
                    CustomProgress.showNoBack(SubInfoActivity.this, "请稍后", null);
                    mPresenter.reqSubOrder(order_id, ddst, zzzh);
                }
                break;
            case R.id.tv_copysm:
                String url = "https://m.shop.example/copyDiagram";
                X5WebViewActivity.startMyPj(SubInfoActivity.this,false,url);
                break;
        }
    }

    @Override
    protected void doBeforeInitView() {
        setContentView(R.layout.activity_subinfo);
        // Binding must follow setContentView, because the binder looks the views up in the
        // inflated layout; every view field used later depends on it.
        ButterKnife.bind(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    protected void initView() {
        RelativeLayout.LayoutParams Params = (RelativeLayout.LayoutParams) linear.getLayoutParams();
        // Sets the top margin of linear to the value of getStatusBarHeight and leaves the other
        // margins at zero.
        Params.setMargins(0, getStatusBarHeight(this), 0, 0);// 通过自定义坐标来放置你的控件
        linear.setLayoutParams(Params);
        if(getIntent().hasExtra("PROJECTID")){
            project_id = getIntent().getStringExtra("PROJECTID");
        }
        if(getIntent().hasExtra("ID")){
            order_id = getIntent().getStringExtra("ID");
        }
        if(getIntent().hasExtra("NAME")){
            name = getIntent().getStringExtra("NAME");
        }
        if(getIntent().hasExtra("TOTALMONEY")){
            totalmoney = getIntent().getStringExtra("TOTALMONEY");
        }
        mPresenter.reqZfbInfo();
    }

    @Override
    protected void doAfterInitView() {
        // 仅允许输入字母、数字和常用符号
        et_ordernum.setKeyListener(new DigitsKeyListener() {
            @Override
            public int getInputType() {
                // Replaces the default input type of DigitsKeyListener with the password
                // variation.
                return InputType.TYPE_TEXT_VARIATION_PASSWORD;
            }

            @Override
            protected char[] getAcceptedChars() {
                String aa = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ~!@#$%^&*()_+{}|:?\"<>/.,';\\][=-`";
                char[] data = aa.toCharArray();
                return data;
            }

        });
        et_opezfbaccount.setKeyListener(new DigitsKeyListener() {
            @Override
            public int getInputType() {
                return InputType.TYPE_TEXT_VARIATION_PASSWORD;
            }

            @Override
            protected char[] getAcceptedChars() {
                String aa = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ~!@#$%^&*()_+{}|:?\"<>/.,';\\][=-`";
                char[] data = aa.toCharArray();
                return data;
            }
        });
    }
    @Override
    protected void initListener() {

    }

    @Override
    protected ZZPAYPstImpl createPresenter() {
        return new ZZPAYPstImpl();
    }

    @Override
    public void getZfbInfo(int Tag, ZFBEntity zfbEntity) {
        //获取支付宝信息
        switch (Tag) {
            // Only tag 0 is handled; any other tag leaves the three views unchanged.
            case 0:
                tv_surezh.setText(zfbEntity.account);
                tv_surename.setText(zfbEntity.name);
                tv_rgzh.setText(zfbEntity.mobile);
                break;
        }
    }

    @Override
    public void getPayGJ(int Tag, FindPwdEntity findPwdEntity) {
        //转账账号准备提交后的恢复接口
        switch (Tag) {
            case 0://获取成功
                // Tag 0 moves the chain on by asking for the order's current status, which arrives
                // in getOrderGJ.
                mPresenter.reqOrderGJ(order_id, 2);
                break;
            case 1:
                CustomProgress.closePD(SubInfoActivity.this);
                break;
        }
    }

    @Override
    public void getOrderGJ(int Tag, OrderGJEntity zzzjEntity, int resultCode) {
        // The dialog closes on every result, so when status 3 triggers reqPayGJ with 4, the next
        // round runs without it. Other tags, and statuses other than 3 and 4, end the chain here.
        CustomProgress.closePD(SubInfoActivity.this);
        switch (Tag) {
            case 0://获取成功
                // status is a string, and a non-numeric value makes parseInt throw
                // NumberFormatException.
                switch (Integer.parseInt(zzzjEntity.status)) {
                    case 3:
                        // For status 3, sends step 4, whose result comes back through getPayGJ and
                        // reqOrderGJ to this method again.
                        mPresenter.reqPayGJ(order_id, 4);
                        break;
                    case 4:
                        Intent intent = new Intent(this, ComPayActivity.class);
                        intent.putExtra("ID", order_id);
                        intent.putExtra("PROJECTID", project_id);
                        intent.putExtra("NAME",name);
                        intent.putExtra("TOTALMONEY",totalmoney);
                        startActivity(intent);
                        // Finishing removes this screen, so Back from ComPayActivity does not
                        // return to the form.
                        finish();
                        break;
                }
                break;
        }
    }

    @Override
    public void getSubOrder(int Tag, FindPwdEntity findPwdEntity) {
        //提交信息信息
        switch (Tag) {
            case 0://获取成功
                // A successful submit moves on to reqPayGJ with 3, whose result arrives in
                // getPayGJ.
                mPresenter.reqPayGJ(order_id, 3);
                break;
            case 1:
                CustomProgress.closePD(SubInfoActivity.this);
                break;
        }
    }
}
