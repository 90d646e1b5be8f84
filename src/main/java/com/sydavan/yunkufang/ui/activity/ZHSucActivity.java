/*
 * Shows a success message for an exchange. initView copies counts and names from the launching
 * Intent's extras, doAfterInitView writes them into tv_des, and a click returns to MyTHQZActivity.
 */
package com.sydavan.yunkufang.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.mvp.BaseActivity;
import com.sydavan.yunkufang.ui.contract.PZZYSucContract;
import com.sydavan.yunkufang.ui.presenter.PZZYSucPstImpl;

/**
 * 置换成功页面
 */
public class ZHSucActivity extends BaseActivity<PZZYSucPstImpl> implements PZZYSucContract.PZZYSucView, View.OnClickListener {

    TextView tv_des;
    TextView tv_bank;
    TextView tv_state;

    private int num, toNum;
    private String name, toName;

    @Override
    protected void doBeforeInitView() {
        setContentView(R.layout.activity_zhsuc);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        // A missing extra leaves the count at 0 or the name null. A null name prints as the text
        // "null" in the message.
        if (getIntent().hasExtra("FROMNUM")) {
            num = getIntent().getIntExtra("FROMNUM", 0);
        }
        if (getIntent().hasExtra("TONUM")) {
            toNum = getIntent().getIntExtra("TONUM", 0);
        }
        if (getIntent().hasExtra("NAME")) {
            name = getIntent().getStringExtra("NAME");
        }
        if (getIntent().hasExtra("TONAME")) {
            toName = getIntent().getStringExtra("TONAME");
        }
    }

    @Override
    protected void doAfterInitView() {
        tv_state.setText("置换成功");
        // For example, FROMNUM 2, NAME "A", TONUM 3 and TONAME "B" give "您已成功将2份A凭证置换成3份B凭证，..."
        // followed by the fixed rest.
        tv_des.setText("您已成功将" + num + "份" + name + "凭证置换成" + toNum + "份" + toName + "凭证，请前往我的创新项目-提货凭证查看");
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected PZZYSucPstImpl createPresenter() {
        return new PZZYSucPstImpl();
    }

    @Override
    public void onClick(View v) {
        Intent intentthpz = new Intent(this, MyTHQZActivity.class);
        // If a MyTHQZActivity already exists in the task, CLEAR_TOP finishes the activities above
        // it, this screen included, instead of stacking a new copy on top.
        intentthpz.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intentthpz);
    }


}
