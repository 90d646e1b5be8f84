/*
 * Detail screen that inflates activity_zddetail, shifts its header below the status bar and closes
 * when the back image is tapped. Its text fields are bound but never filled here, and no presenter
 * is created.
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
import com.sydavan.yunkufang.ui.contract.ZDDetailContract;
import com.sydavan.yunkufang.ui.presenter.ZDDetailPstImpl;

public class ZDDetailActivity extends BaseActivity<ZDDetailPstImpl> implements ZDDetailContract.ZDDetailView, View.OnClickListener {
    ImageView img_back;
    TextView tv_name;
    TextView tv_money;
    TextView tv_jyzt;
    TextView tv_order_money;
    TextView tv_shop_zk;
    TextView tv_sx_money;
    TextView tv_zf_count;
    TextView tv_zd_type;
    TextView tv_create_ts;
    TextView tv_zd_bh;
    RelativeLayout rela_ckjl;
    LinearLayout linear;

    @Override
    protected void doBeforeInitView() {
        setContentView(R.layout.activity_zddetail);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        // Adds the status bar height as a top margin. The cast needs linear's parent to be a
        // RelativeLayout, even though linear itself is bound as a LinearLayout.
        RelativeLayout.LayoutParams lp= (RelativeLayout.LayoutParams) linear.getLayoutParams();
        lp.setMargins( 0, getStatusBarHeight(this),0,0 );
        linear.setLayoutParams( lp );
    }

    @Override
    protected void doAfterInitView() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected ZDDetailPstImpl createPresenter() {
        return null;
    }

    /**
     * Only img_back is matched here. Clicks on rela_ckjl also reach this method, but they match no
     * case and do nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
        }
    }
}
