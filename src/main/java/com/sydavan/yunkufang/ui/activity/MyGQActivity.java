/*
 * Shows a balance summary screen. After the layout is bound, initView moves the header below the
 * status bar and asks the presenter for counts with "3". The presenter answers through
 * getRMBCount, which fills four text fields only for result type 0. Clicks reach onClick through
 * listeners attached by the generated binder rather than through initListener, and each navigation
 * click opens FHMXActivity with a TYPE and a TITLE extra.
 */
package com.sydavan.yunkufang.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.mvp.BaseActivity;
import com.sydavan.yunkufang.modle.entity.RMBEntity;
import com.sydavan.yunkufang.ui.contract.MyRMBContract;
import com.sydavan.yunkufang.ui.presenter.MyRMBPstImpl;

public class MyGQActivity extends BaseActivity<MyRMBPstImpl> implements MyRMBContract.MyRMBView, View.OnClickListener {
    TextView tv_zh;
    TextView tv_zd;
    ImageView img_back;
    TextView tv_lj;
    TextView tv_wf;
    TextView tv_yt;
    LinearLayout linear_gqmx;
    LinearLayout linear_fhmx;
    RelativeLayout linear;

    @Override
    protected void doBeforeInitView() {
        // The layout must be set before ButterKnife.bind runs, and initView depends on the fields
        // bound here, such as linear.
        setContentView(R.layout.activity_mygq);
        //绑定当前activity
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        // The cast to RelativeLayout.LayoutParams assumes the header sits inside a RelativeLayout;
        // only the top margin changes, set to the status bar height.
        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) linear.getLayoutParams();
        params1.setMargins(0,
                getStatusBarHeight(this),
                0, 0);  //   0代表 leftMargin 0代表rightMargin
        linear.setLayoutParams(params1);
        //我的余额查询
        mPresenter.reqRMBCount("3");
    }

    @Override
    protected void doAfterInitView() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected MyRMBPstImpl createPresenter() {
        return new MyRMBPstImpl();
    }

    @Override
    public void getRMBCount(int type, RMBEntity rmbEntity) {
        // Other result types are ignored; when profit is null, the three profit fields keep
        // whatever text they already showed.
        if (type == 0) {
            //总点数
            tv_yt.setText(rmbEntity.total_num);
            if (null != rmbEntity.profit) {
                tv_lj.setText(rmbEntity.profit.profit_total);
                tv_wf.setText(rmbEntity.profit.profit_plan);
                tv_zh.setText(rmbEntity.profit.profit_today);
            }
        }
    }

    @Override
    public void czSuc(int type) {

    }

    @Override
    public void txSuc(int type) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // tv_zd and linear_fhmx open the same detail list with TYPE "4", while linear_gqmx
            // opens it with "3".
            case R.id.tv_zd:
                Intent intentt = new Intent(MyGQActivity.this, FHMXActivity.class);
                intentt.putExtra("TYPE", "4");
                intentt.putExtra("TITLE", "产出明细");
                intentt.putExtra("FLAG", 1);
                startActivity(intentt);
                break;
            case R.id.img_back:
                finish();
                break;
            case R.id.linear_gqmx:
                Intent intent = new Intent(MyGQActivity.this, FHMXActivity.class);
                intent.putExtra("TYPE", "3");
                intent.putExtra("TITLE", "证书明细");
                intent.putExtra("FLAG", 1);
                startActivity(intent);
                break;
            case R.id.linear_fhmx:
                Intent intentf = new Intent(MyGQActivity.this, FHMXActivity.class);
                intentf.putExtra("TYPE", "4");
                intentf.putExtra("TITLE", "产出明细");
                intentf.putExtra("FLAG", 1);
                startActivity(intentf);
                break;
        }
    }
}
