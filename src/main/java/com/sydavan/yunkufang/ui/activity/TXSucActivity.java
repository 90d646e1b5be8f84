/*
 * Shows a confirmation screen whose text depends on the TYPE extra. Type 1 shows a fixed title and
 * description. Type 2 shows a fixed title and takes its description from the TXTS extra. The
 * submit button's action also depends on type: type 1 just closes the screen, and type 2 returns
 * to MainActivity. The screen uses no presenter.
 */
package com.sydavan.yunkufang.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.mvp.BaseActivity;
import com.sydavan.yunkufang.framwork.mvp.BasePresenter;

public class TXSucActivity extends BaseActivity implements View.OnClickListener {

    TextView tv_title;
    TextView tv_des;

    /**
     * Stays 0 when the TYPE extra is missing. In that case no text is set and the submit button
     * does nothing.
     */
    private int type;
    private String txTs;

    @Override
    protected void doBeforeInitView() {
        setContentView(R.layout.activity_txsuc);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {

        if (getIntent().hasExtra("TXTS")) {
            txTs = getIntent().getStringExtra("TXTS");
        }

        if (getIntent().hasExtra("TYPE")) {
            type = getIntent().getIntExtra("TYPE", 0);
        }

        switch (type) {
            case 1:
                tv_title.setText("申请成功");
                tv_des.setText("您的退还差额申请已提交，平台将在1~5个工作日内处理，节假日顺延。");
                break;
            case 2:
                tv_title.setText("提现申请成功");
                tv_des.setText(txTs);
                break;


        }


    }

    @Override
    protected void doAfterInitView() {

    }

    @Override
    protected void initListener() {

    }

    /**
     * Returns null because the screen needs no presenter.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_submit:
                switch (type) {
                    case 1:
                        finish();
                        break;
                    case 2:
                        // NEW_TASK together with CLEAR_TOP brings back an existing MainActivity
                        // and removes the activities above it. STATE 3 is passed so MainActivity
                        // can choose what it shows.
                        Intent intent = new Intent(this, MainActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("STATE", 3);
                        startActivity(intent);
                        finish();
                        break;
                }
                break;
        }
    }
}
