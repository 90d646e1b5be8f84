/*
 * Shows a withdrawal screen. ButterKnife binds the layout's views into the fields before initView
 * runs. initView then moves the top container below the status bar and fills in a styled fee
 * notice. The binder wires clicks on the back and action views: back closes the screen, and the
 * action view opens WriteInfoActivity.
 */
package com.sydavan.yunkufang.ui.activity;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.mvp.BaseActivity;
import com.sydavan.yunkufang.ui.contract.TXContract;
import com.sydavan.yunkufang.ui.presenter.TXPstImpl;

public class TXActivity extends BaseActivity<TXPstImpl> implements TXContract.TXView, View.OnClickListener {

    ImageView img_back;
    EditText et_password;
    TextView tv_ts;
    TextView tv_cz_btn;
    TextView tv_wxts;
    RelativeLayout linear;

    @Override
    public void getTxRes(int flag) {

    }

    @Override
    protected void doBeforeInitView() {
        // The layout must be set before binding, because ButterKnife looks up every field's view
        // in it, and initView relies on linear and tv_wxts already being bound.
        setContentView(R.layout.activity_tx);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        // The cast to RelativeLayout.LayoutParams requires linear's parent to be a RelativeLayout;
        // any other parent makes this line throw.
        RelativeLayout.LayoutParams rp = (RelativeLayout.LayoutParams) linear.getLayoutParams();
        rp.setMargins(0, getStatusBarHeight(this), 0, 0);//顶部留出状态栏高度
        linear.setLayoutParams(rp);
        // Html.fromHtml lets the font tag colour the sentence about the fixed 5 fee for 400 or
        // less, while the 0.6% rate keeps the default colour.
        tv_wxts.setText(Html.fromHtml("温馨提示：提现过程中会收取相应的手续费，手续费为提现金额的0.6%，<font color=#3F7BFF>400元以下(含400元)单笔固定收取5元手续费。</font>"));
    }

    @Override
    protected void doAfterInitView() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected TXPstImpl createPresenter() {
        return new TXPstImpl();
    }

    @Override
    public void onClick(View v) {
        // Only img_back and tv_cz_btn get this listener from the binder, so any other id simply
        // falls through.
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_cz_btn:
                Intent zhIntent = new Intent(this, WriteInfoActivity.class);
                startActivity(zhIntent);
                break;
        }
    }
}
