/*
 * Result screen that builds one message from the TOTAL and DHNUM string extras and then returns to
 * MyTHQActivity. Both the button and the back key clear the stack above MyTHQActivity and close
 * this screen.
 */
package com.sydavan.yunkufang.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.mvp.BaseActivity;
import com.sydavan.yunkufang.framwork.mvp.BasePresenter;
import com.sydavan.yunkufang.framwork.utils.tool.Tools;

public class DHSucActivity extends BaseActivity implements View.OnClickListener{

    TextView tv_shopname;
    @Override
    protected void doBeforeInitView() {
        setContentView(R.layout.activity_dhsuc);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        if (getIntent().hasExtra("TOTAL")) {
            totalxf= getIntent().getStringExtra("TOTAL");
        }
        if (getIntent().hasExtra("DHNUM")) {
            dhxf= getIntent().getStringExtra("DHNUM");
        }
        // Both extras are parsed as numbers, and the first count uses integer division. For TOTAL
        // "10.5" and DHNUM "5", it shows 5/2 = 2 and Tools.twoDecimal(10.5 - 5), the formatted
        // 5.5.
        tv_shopname.setText("您已成功兑换"+Integer.parseInt(dhxf)/2+"证书，剩余"+ Tools.twoDecimal(Double.parseDouble(totalxf)-Integer.parseInt(dhxf))+"学分");
    }

    @Override
    protected void doAfterInitView() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected BasePresenter createPresenter() {
        // This screen makes no requests, so it has no presenter.
        return null;
    }
    RelativeLayout relative_log_btn;

    private String totalxf,dhxf;
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.relative_log_btn:
                Intent intent = new Intent(this, MyTHQActivity.class);
                // CLEAR_TOP reuses an existing MyTHQActivity in the task and removes the
                // activities above it.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                break;
        }
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(this, MyTHQActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
