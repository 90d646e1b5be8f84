/*
 * Shows a completion screen whose only action, the tv_goMain text view, leads back to
 * MainActivity. The layout is set and views bound before initView runs, so tv_goMain is non-null
 * when the click handler is attached. On click, a shared-preference value is reset to 0,
 * MainActivity is started, and this screen closes itself.
 */
package com.sydavan.yunkufang.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.mvp.BaseActivity;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.ui.contract.PZZYSucContract;
import com.sydavan.yunkufang.ui.presenter.PZZYSucPstImpl;

public class DelFinishActivity extends BaseActivity<PZZYSucPstImpl> implements PZZYSucContract.PZZYSucView {

    TextView tv_goMain;

    SharePrefHelper mSh = SharePrefHelper.getInstance();

    @Override
    protected PZZYSucPstImpl createPresenter() {
        return new PZZYSucPstImpl();
    }

    @Override
    protected void doBeforeInitView() {
        setContentView(R.layout.activity_delres);
        // Binding must follow setContentView; otherwise the required tv_goMain view is not found
        // and binding fails.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        tv_goMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 返回主页，并清除主页之上的页面
                mSh.setFirstADStartInto(0);
                Intent intent = new Intent(DelFinishActivity.this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                // Clear-top only removes activities above an existing MainActivity, so finishing
                // here also covers the case where none was below.
                finish();
            }
        });
    }

    @Override
    protected void doAfterInitView() {

    }

    @Override
    protected void initListener() {

    }
}
