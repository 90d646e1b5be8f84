/*
 * Shows the outcome of a transfer from the THQ, YGQ and NAME extras that DPZZActivity.getRes
 * passes in. initView offsets the top bar below the status bar, then fills five text views: the
 * THQ value appears in two of them and the YGQ value in two others. The presenter is created but
 * never called here, and the back button simply finishes the screen.
 */
package com.sydavan.yunkufang.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.mvp.BaseActivity;
import com.sydavan.yunkufang.ui.contract.DPZZSucContract;
import com.sydavan.yunkufang.ui.presenter.DPZZSucPstImpl;

public class DPZZSucActivity extends BaseActivity<DPZZSucPstImpl> implements DPZZSucContract.DPZZSucView, View.OnClickListener {

    TextView tv_thqnum;
    TextView tv_ygqnum;
    TextView tv_shopname;
    TextView tv_sk_money;
    TextView tv_order_money;
    ImageView img_back;
    RelativeLayout rela;
    private String thq;
    private String ygq;
    private String name;

    @Override
    protected void doBeforeInitView() {
        setContentView(R.layout.activity_dpzzsuc);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        // The cast requires rela's parent to be a LinearLayout.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) rela.getLayoutParams();
        linearParams.setMargins(0, getStatusBarHeight(this), 0, 0);
        rela.setLayoutParams(linearParams);
        // A missing extra leaves its field null, and its text views then show nothing.
        if (getIntent().hasExtra("THQ")) {
            thq = getIntent().getStringExtra("THQ");
        }
        if (getIntent().hasExtra("YGQ")) {
            ygq = getIntent().getStringExtra("YGQ");
        }
        if (getIntent().hasExtra("NAME")) {
            name = getIntent().getStringExtra("NAME");
        }
        tv_thqnum.setText(thq);
        tv_ygqnum.setText(ygq);
        tv_shopname.setText(name);
        // The same values are repeated in a second pair of views.
        tv_sk_money.setText(thq);
        tv_order_money.setText(ygq);
    }

    @Override
    protected void doAfterInitView() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected DPZZSucPstImpl createPresenter() {
        return new DPZZSucPstImpl();
    }

    @Override
    public void onClick(View v) {
        // The back button is the only click this screen handles.
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
        }
    }
}
