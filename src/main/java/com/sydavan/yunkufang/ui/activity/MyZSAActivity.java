/*
 * Shows the account total for type "3" and opens a detail list from it. initView reads the extras
 * and asks the presenter for the count, and getRMBCount writes the returned total into tv_zh. The
 * FLAG extra is carried on to the detail screen.
 */
package com.sydavan.yunkufang.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.mvp.BaseActivity;
import com.sydavan.yunkufang.modle.entity.RMBEntity;
import com.sydavan.yunkufang.ui.contract.MyZSAContract;
import com.sydavan.yunkufang.ui.presenter.MyZSAPstImpl;

public class MyZSAActivity extends BaseActivity<MyZSAPstImpl> implements MyZSAContract.MyZSAView, View.OnClickListener {
    ImageView img_back;
    TextView tv_zh;
    RelativeLayout rela_mx;
    RelativeLayout linear1;
    private String store_id;
    private int flag;
    boolean status;

    @Override
    protected void doBeforeInitView() {
        setContentView(R.layout.activity_myzsa);
        ButterKnife.bind(this);
        // Runs after binding because linear1 is set only by ButterKnife.bind. Its top margin
        // becomes the value of getStatusBarHeight.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) linear1.getLayoutParams();
        lp.setMargins(0, getStatusBarHeight(MyZSAActivity.this), 0, 0);
        linear1.setLayoutParams(lp);
    }

    @Override
    protected void initView() {
        // Each extra is read only when present, so a missing FLAG leaves flag at 0 and a missing
        // STORESTATUS leaves status false.
        if (getIntent().hasExtra("FLAG")) {
            flag = getIntent().getIntExtra("FLAG", 0);
        }
        if (getIntent().hasExtra("SHOPID")) {
            store_id = getIntent().getStringExtra("SHOPID");
        }
        if (getIntent().hasExtra("STORESTATUS")) {
            status = getIntent().getBooleanExtra("STORESTATUS", false);
        }
        //获取证书账户
        mPresenter.reqRMBCount("3");
    }

    @Override
    protected void doAfterInitView() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected MyZSAPstImpl createPresenter() {
        return new MyZSAPstImpl();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            // The detail screen receives type "3", matching the request in initView, plus this
            // screen's flag.
            case R.id.rela_mx:
                //查看明细
                Intent gqIntent = new Intent(MyZSAActivity.this, FHMXActivity.class);
                gqIntent.putExtra("TYPE", "3");
                gqIntent.putExtra("TITLE", "我的证书明细");
                gqIntent.putExtra("FLAG", flag);
                startActivity(gqIntent);
                break;
        }
    }

    @Override
    public void getRMBCount(int flag, RMBEntity common_account) {
        if (flag == 0) {
            //证书
            tv_zh.setText(common_account.total_num);
        }
    }
}
